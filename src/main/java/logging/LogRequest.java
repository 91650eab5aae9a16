package logging;

/**
 * Body of a remote log call: the logged entry as text and its type ("Request", "Final Response"...).
 */
public class LogRequest {
    private final String message;
    private final String logType;

    /**
     * Both values are kept as given. Nothing here checks them for null or empty.
     */
    public LogRequest(String message, String logType) {
        this.message = message;
        this.logType = logType;
    }

    public String getMessage() {
        return message;
    }

    public String getLogType() {
        return logType;
    }
}
