package app.transport;

import androidx.annotation.Nullable;

import com.google.android.datatransport.Priority;
import com.google.auto.value.AutoValue;

/**
 * A wrapper class containing the payload of an event.
 *
 * @param <T> Type of the payload of the event.
 */
@AutoValue
public abstract class Event<T> {

    /**
     * Both factories leave the code null and differ only in priority. A null payload throws
     * NullPointerException.
     */
    public static <T> Event<T> ofVeryLow(T payload) {
        return new PayloadEvent<>(null, payload, Priority.VERY_LOW);
    }

    public static <T> Event<T> ofHighest(T payload) {
        return new PayloadEvent<>(null, payload, Priority.HIGHEST);
    }

    /**
     * Null for events built by the factories here.
     */
    public abstract @Nullable
    Integer getCode();

    /** Returns the payload of the event. */
    public abstract T getPayload();

    public abstract Priority getPriority();
}
