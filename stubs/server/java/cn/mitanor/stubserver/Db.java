// Part of the stand-in for the app's backend, which can't be had: an in-memory store of named tables of
// JSON rows, each seeded on first use from stubserver/<table>.json on the class path (arrays of objects).
package cn.mitanor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Db {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Long> issued = new HashMap<>();

    /** The live rows of a table (empty when there is no data file); add and remove rows on this list. */
    public List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) tables.put(name, t = load(name));
        return t;
    }

    private static List<JsonObject> load(String name) {
        List<JsonObject> rows = new ArrayList<>();
        try {
            InputStream in = Db.class.getClassLoader().getResourceAsStream("stubserver/" + name + ".json");
            File f = new File("stubs/server/data/" + name + ".json");
            if (in == null && f.exists()) in = new FileInputStream(f);
            if (in == null) return rows;
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                for (JsonElement e : JsonParser.parseReader(r).getAsJsonArray()) rows.add(e.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rows;
    }

    /** The first row whose field equals value, or null. */
    public JsonObject get(String table, String field, String value) {
        for (JsonObject o : table(table)) if (value != null && value.equals(str(o, field))) return o;
        return null;
    }

    /** All rows whose field equals value. */
    public List<JsonObject> all(String table, String field, String value) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : table(table)) if (value != null && value.equals(str(o, field))) r.add(o);
        return r;
    }

    public JsonObject add(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    /** One more than the largest numeric id in the table or issued before (so ids of removed rows stay unused). */
    public String nextId(String table, String field) {
        String key = table + "." + field;
        long max = issued.containsKey(key) ? issued.get(key) : 0;
        for (JsonObject o : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(o, field)));
            } catch (NumberFormatException ignored) {
            }
        }
        issued.put(key, max + 1);
        return String.valueOf(max + 1);
    }

    /** A value of the single row of the settings table, "" when missing. */
    public String setting(String key) {
        List<JsonObject> t = table("settings");
        return t.isEmpty() ? "" : str(t.get(0), key);
    }

    /** A number field, 0 when the row or field is missing or empty. */
    static double num(JsonObject row, String field) {
        String s = str(row, field);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** The field as text: "" when the row or field is missing or null, compact JSON for objects and arrays. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A new object with copies of the named fields that the row has. */
    public static JsonObject pick(JsonObject o, String... fields) {
        JsonObject r = new JsonObject();
        for (String f : fields) if (o.has(f)) r.add(f, o.get(f).deepCopy());
        return r;
    }

    /** The current time as yyyy-MM-dd HH:mm. */
    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }
}
