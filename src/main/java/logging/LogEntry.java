package logging;

import com.google.gson.JsonObject;

/**
 * One remote log line: a tag naming the step and the message logged under it. Its string form is
 * the JSON object that the log request carries.
 */
public class LogEntry {
    private final String tag;
    private final String message;

    public LogEntry(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    @Override
    public String toString() {
        // Gson escapes quotes and newlines in the values, so the text stays one valid JSON object.
        JsonObject entry = new JsonObject();
        entry.addProperty("tag", tag);
        entry.addProperty("message", message);
        return entry.toString();
    }
}
