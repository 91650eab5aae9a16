/*
 * Renders the raw bytes of HTTP traffic as readable debug log lines, one line per LF-terminated
 * segment. The input and output methods wrap the bytes in a stream and pass a direction marker,
 * "<< " or ">> ", to logStream. That method escapes control and non-ASCII bytes and writes each
 * line through the shared logger at debug level.
 */
package app.connection;

import cz.msebera.android.httpclient.extras.HttpClientAndroidLog;
import cz.msebera.android.httpclient.util.Args;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class WireLogger {
    public  HttpClientAndroidLog logger;
    /**
     * Written ahead of every line, followed by a space and then the direction marker; the
     * one-argument constructor leaves it empty.
     */
    private final String prefix;

    public WireLogger(HttpClientAndroidLog logger) {
        this(logger, "");
    }

    public WireLogger(HttpClientAndroidLog logger, String prefix) {
        this.logger = logger;
        this.prefix = prefix;
    }

    /**
     * The parameter prefix is the direction marker and hides the field. Example: field "p", marker
     * ">> " and bytes "GET /\r\n" produce the line p >> "GET /[\r][\n]".
     */
    private void logStream(final String prefix, final InputStream instream) throws IOException {

        final StringBuilder buffer = new StringBuilder();
        int ch;
        while ((ch = instream.read()) != -1) {
            if (ch == 13) {
                buffer.append("[\\r]");
            }
            else if (ch == 10) {
                buffer.append("[\\n]\"");
                buffer.insert(0, "\"");
                buffer.insert(0, prefix);
                this.logger.debug(this.prefix + " " + buffer.toString());
                buffer.setLength(0);
            }
            else if ((ch < 32) || (ch > 127)) {
                buffer.append("[0x");
                buffer.append(Integer.toHexString(ch));
                buffer.append("]");
            }
            else {
                buffer.append((char)ch);
            }
        }
        // Writes out bytes left after the last LF, so input without a trailing newline is still
        // logged.
        if (buffer.length() > 0) {
            buffer.append('\"');
            buffer.insert(0, '\"');
            buffer.insert(0, prefix);
            this.logger.debug(this.prefix + " " + buffer.toString());
        }
    }

    public boolean isEnabled() {
        return this.logger.isDebugEnabled();
    }

    public void logInputByte(final int b) throws IOException {
        // The cast keeps only the low eight bits of the int.
        final byte[] tmp = { (byte)b };
        this.logInput(tmp);
    }

    public void logInput(final byte[] b) throws IOException {
        Args.notNull(b, "Input");
        this.logStream("<< ", new ByteArrayInputStream(b));
    }

    public void logInputRange(final byte[] b, final int off, final int len) throws IOException {
        Args.notNull(b, "Input");
        this.logStream("<< ", new ByteArrayInputStream(b, off, len));
    }

    public void logOutputByte(final int b) throws IOException {
        final byte[] tmp = {(byte) b};
        this.logOutput(tmp);
    }

    public void logOutput(final byte[] b) throws IOException {
        Args.notNull(b, "Output");
        this.logStream(">> ", new ByteArrayInputStream(b));
    }

    public void logOutputRange(final byte[] b, final int off, final int len) throws IOException {
        Args.notNull(b, "Output");
        this.logStream(">> ", new ByteArrayInputStream(b, off, len));
    }
}
