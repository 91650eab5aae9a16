/*
 * Writes per-tag log lines gated by level flags that the constructor sets to false and that no
 * method in this class changes. Only debug reaches android.util.Log, and at error priority through
 * Log.e, optionally with the throwable. The trace, info and warn methods only convert the message
 * to a string when enabled and write nothing. There is no error method despite the errorEnabled
 * flag.
 */
package app.logging;

import android.util.Log;

public class Logger {
    private boolean traceEnabled;
    private boolean debugEnabled;
    private boolean errorEnabled;
    private boolean infoEnabled;
    private boolean warnEnabled;
    private String tag;

    public Logger(Object tag) {
        // The tag argument must be non-null, because toString is called on it directly.
        this.tag = tag.toString();
        this.traceEnabled = false;
        this.debugEnabled = false;
        this.errorEnabled = false;
        this.infoEnabled = false;
        this.warnEnabled = false;
    }

    public void trace(Object message) {
        if (isTraceEnabled()) {
            message = message.toString();
        }
    }

    public void trace(Object message, Throwable exception) {
        if (isTraceEnabled()) {
            message = message.toString();
        }
    }

    public void debug(Object message) {
        if (isDebugEnabled()) {
            // Debug output goes through Log.e, so it appears at error priority rather than debug.
            Log.e(tag, message.toString());
        }
    }

    public void debug(Object message, Throwable exception) {
        if (isDebugEnabled()) {
            Log.e(tag, message.toString(), exception);
        }
    }

    public void info(Object message) {
        if (isInfoEnabled()) {
            message = message.toString();
        }
    }

    public boolean isTraceEnabled() {
        return traceEnabled;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isInfoEnabled() {
        return infoEnabled;
    }

    public boolean isWarnEnabled() {
        return warnEnabled;
    }

    public void warn(Object message) {
        if (isWarnEnabled()) {
            message = message.toString();
        }
    }
}
