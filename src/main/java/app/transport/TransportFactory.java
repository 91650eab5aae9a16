package app.transport;

/**
 * The transformer turns each payload into bytes before it is sent.
 */
public interface TransportFactory {

    <T> EventSender<T> getTransport(
            String name,
            Class<T> payloadType,
            HomeDeliveryAdapter encoder,
            Transformer<T, byte[]> transfomer);
}
