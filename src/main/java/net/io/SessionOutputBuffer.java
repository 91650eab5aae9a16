package net.io;

import cz.msebera.android.httpclient.io.HttpTransportMetrics;
import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.io.IOException;

/**
 * Session output buffer.
 */
public interface SessionOutputBuffer {

    /**
     * Writes a line.
     *
     * @param s the line of text to write.
     */
    void writeLine(String s) throws IOException;

    /**
     * Writes a line held in the char buffer.
     *
     * @param buffer the line of text to write.
     */
    void writeBuffer(CharArrayBuffer buffer) throws IOException;

    /**
     * Flushes the output buffer.
     */
    void flush() throws IOException;

    /**
     * Writes a byte to the output buffer.
     *
     * @param b the byte to write.
     */
    void write(int b) throws IOException;

    /**
     * Writes <code>len</code> bytes from the specified byte array, starting at
     * offset <code>off</code> to the output buffer.
     *
     * @param b   byte array from which data is written.
     * @param off the start offset in the byte array.
     * @param len the number of bytes to write.
     */
    void write(byte[] b, int off, int len) throws IOException;

    /**
     * Returns the transport metrics.
     *
     * @return transport metrics
     */
    HttpTransportMetrics getMetrics();

}
