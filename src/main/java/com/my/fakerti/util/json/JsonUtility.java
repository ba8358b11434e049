package com.my.fakerti.util.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Reads server data into beans; unreadable input or a shape that does not fit gives null.
 */
public class JsonUtility {
    private static final Gson gson = new Gson();

    public static <T> T fromBean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> fromList(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
