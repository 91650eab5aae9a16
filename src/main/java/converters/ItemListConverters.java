/*
 * Room type converters that store lists of frequently bought items and widget content items as
 * JSON strings in one column and rebuild them on read. Each direction builds a TypeToken so Gson
 * knows the element type, which the erased List class alone does not carry.
 */
package converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dornerel.jo.data_model.new_homestore_model.FrequentlyboughtItem;

import java.lang.reflect.Type;
import java.util.List;

import app.widget.model.WidgetContentItem2;

public class ItemListConverters {

    @TypeConverter
    public static String toFrequentlyBoughtJson(List<FrequentlyboughtItem> list) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<FrequentlyboughtItem>>() {
        }.getType();
        return gson.toJson(list, type);
    }

    @TypeConverter
    public static List<FrequentlyboughtItem> fromFrequentlyBoughtJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<FrequentlyboughtItem>>() {
        }.getType();
        // Reverses toFrequentlyBoughtJson; both must use the same element type for stored rows to
        // read back.
        return gson.fromJson(json, type);
    }


    @TypeConverter
    public static List<WidgetContentItem2> fromItemJson(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<WidgetContentItem2>>() {
        }.getType();
        // Reverses toItemJson with the same WidgetContentItem2 list type.
        return gson.fromJson(json, type);
    }


    @TypeConverter
    public static String toItemJson(List<WidgetContentItem2> list) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<WidgetContentItem2>>() {
        }.getType();
        return gson.toJson(list, type);
    }
}
