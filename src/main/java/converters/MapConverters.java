/*
 * Room type converters that store a string-to-string LinkedHashMap as a JSON object string and
 * read it back. The LinkedHashMap TypeToken makes Gson return that type, so the key order in the
 * JSON is kept.
 */
package converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

public class MapConverters {
    @TypeConverter
    public static LinkedHashMap<String, String> fromJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<LinkedHashMap<String, String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }


    @TypeConverter
    public static String toJson(LinkedHashMap<String, String> map) {
        Gson gson = new Gson();
        Type type = new TypeToken<LinkedHashMap<String, String>>() {
        }.getType();
        return gson.toJson(map, type);
    }
}
