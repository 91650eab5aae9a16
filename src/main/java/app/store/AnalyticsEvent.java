/*
 * Room entity for table tsc_analytics that records one analytics event: its name, type and
 * timestamp, plus two insertion-ordered string maps of properties, with Gson key names for JSON.
 * Room assigns the id on insert, and the map columns are stored through MapConverters. Every field
 * except id is set once in the constructor and then only read.
 */
package app.store;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;

import converters.MapConverters;

import java.util.LinkedHashMap;

@TypeConverters({MapConverters.class})
@Entity(tableName = "tsc_analytics")
public class AnalyticsEvent {

    // The constructor leaves this at 0, so Room generates the key on insert. setId is the only way
    // to change it afterwards.
    @PrimaryKey(autoGenerate = true)
    private int id;

    @NonNull
    @SerializedName("eventName")
    private String eventName;

    @NonNull
    @SerializedName("type")
    private String type;

    // A LinkedHashMap keeps insertion order, so properties iterate and print in the order they
    // were added.
    @SerializedName("eventProperties")
    private LinkedHashMap<String, String> eventProperties;

    @SerializedName("timeStamp")
    private long timeStamp;

    @SerializedName("eventPropertiesClevertap")
    private LinkedHashMap<String, String> eventPropertiesClevertap;

    // The maps are kept as passed, not copied. Later changes made by the caller show through the
    // getters and toString.
    public AnalyticsEvent(@NonNull String eventName, @NonNull String type, LinkedHashMap<String, String> eventProperties, LinkedHashMap<String, String> eventPropertiesClevertap, long timeStamp) {
        this.eventName = eventName;
        this.type = type;
        this.eventProperties = eventProperties;
        this.timeStamp = timeStamp;
        this.eventPropertiesClevertap = eventPropertiesClevertap;
    }

    @NonNull
    public String getEventName() {
        return eventName;
    }

    public LinkedHashMap<String, String> getEventProperties() {
        return eventProperties;
    }

    public LinkedHashMap<String, String> getEventPropertiesClevertap() {
        return eventPropertiesClevertap;
    }

    public int getId() {
        return id;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    @Override
    public String toString() {
        return "TscAnalyticEventModel{" +
                "id=" + id +
                ", eventName='" + eventName + '\'' +
                ", type='" + type + '\'' +
                ", eventProperties=" + eventProperties +
                ", eventPropertiesClevertap=" + eventPropertiesClevertap +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
