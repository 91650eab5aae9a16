/*
 * Sends events of payload type T, with or without a failure callback.
 */
package app.transport;

public interface EventSender<T> {

    void send(Event<T> event, FailureCallback failureCallback);

    void sendWithoutCallback(Event<T> event);
}
