/*
 * Builds an EventSender for a named transport that turns payloads of type T into bytes with the
 * given encoding and transformer.
 */
package app.transport;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;

public interface TransportFactory {

    <T> EventSender<T> getTransport(
            String name,
            Class<T> payloadType,
            Encoding encoder,
            Transformer<T, byte[]> transfomer);
}
