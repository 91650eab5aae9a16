/*
 * Reads and returns one HTTP message of type T, and can fail with ProtocolException or
 * IOException.
 */
package net.io;

import cz.msebera.android.httpclient.ProtocolException;
import cz.msebera.android.httpclient.HttpMessage;

import java.io.IOException;

/**
 * Interface for message supplier.
 */
public interface MessageSupplier<T extends HttpMessage> {

    T readMessage() throws ProtocolException, IOException;

}
