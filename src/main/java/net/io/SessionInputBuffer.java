package net.io;

import cz.msebera.android.httpclient.io.HttpTransportMetrics;
import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.io.IOException;

/**
 * Session input buffer.
 */
public interface SessionInputBuffer {

    /**
     * Tests if data is available.
     *
     * @param timeout the maximum time to wait for data.
     *
     * @return {@code true} if data is available.
     */
    @Deprecated
    boolean isDataAvailable(int timeout) throws IOException;

    /**
     * Reads one line into the given buffer.
     *
     * @param buffer a {@link CharArrayBuffer} to hold the line
     */
    int readLine(final CharArrayBuffer buffer) throws IOException;

    /**
     * Reads the next byte.
     */
    int read() throws IOException;

    /**
     * Reads up to <code>len</code> bytes of data into the array.
     *
     * @param b     a byte array to store the read data.
     * @param off   to begin storing the read data
     * @param len   the maximum number of bytes to read.
     */
    int read(byte[] b, int off, int len) throws IOException;

    /**
     * Returns the transport metrics.
     *
     * @return transport metrics
     */
    HttpTransportMetrics getMetrics();

}
