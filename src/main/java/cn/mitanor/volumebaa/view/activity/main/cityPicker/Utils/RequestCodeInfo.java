/*
 * Holds two integer request-code constants, each equal to 1.
 */
package cn.mitanor.volumebaa.view.activity.main.cityPicker.Utils;

/**
 * 说明 定义的请求编码
 */

public class RequestCodeInfo {
    public static final int GETCITY = 1;
    public static final int CONTEXT = 1;
}
