/*
 * Receives a failed send; the exception may be null.
 */
package app.transport;

import androidx.annotation.Nullable;

public interface FailureCallback {

    void onError(@Nullable Exception e);
}
