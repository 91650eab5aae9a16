/*
 * Immutable Event holding an optional integer code, a required payload and a required priority.
 * The constructor rejects a null payload or priority, so equals, hashCode and toString use them
 * without null checks, and only code is treated as nullable. equals accepts any Event, not just
 * this class, and compares all three fields through the getters.
 */
package app.transport;

import androidx.annotation.Nullable;

import com.google.android.datatransport.Priority;

final class PayloadEvent<T> extends Event<T> {

    PayloadEvent(@Nullable Integer code, T payload, Priority priority) {
        this.code = code;
        // Payload is checked before priority, so when both are null the exception message names
        // payload.
        if (payload == null) {
            throw new NullPointerException("Null payload");
        } else {
            this.payload = payload;
            if (priority == null) {
                throw new NullPointerException("Null priority");
            }
            this.priority = priority;
        }
    }

    private final @Nullable Integer code;

    @Override
    public @Nullable Integer getCode() {
        return code;
    }

    private final T payload;

    @Override
    public T getPayload() {
        return payload;
    }

    private final Priority priority;

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof Event) {
            Event<?> that = (Event<?>) o;
            // A null code matches only another null code. A non-null code is compared with equals.
            if (this.code == null) {
                if (that.getCode() != null) {
                    return false;
                }
            } else if (!this.code.equals(that.getCode())) {
                return false;
            }
            return this.payload.equals(that.getPayload())
                    && this.priority.equals(that.getPriority());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order code, payload, priority: multiply the running value by
        // 1000003, then XOR in the field's hash, using 0 for a null code.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (code == null) ? 0 : code.hashCode();
        h$ *= 1000003;
        h$ ^= payload.hashCode();
        h$ *= 1000003;
        h$ ^= priority.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "Event{"
                + "code=" + code + ", "
                + "payload=" + payload + ", "
                + "priority=" + priority
                + "}";
    }

}
