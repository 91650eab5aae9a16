/*
 * Writes one HTTP message of type T and reports write failures as IOException.
 */
package net.io;

import cz.msebera.android.httpclient.HttpMessage;

import java.io.IOException;

/**
 * Interface for message writer.
 */
public interface MessageConsumer<T extends HttpMessage> {

    void writeMessage(T message) throws IOException;

}
