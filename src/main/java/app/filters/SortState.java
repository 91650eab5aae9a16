/*
 * Keeps one process-wide, lazily created set of public sort fields, starting with key "position"
 * and order "asc". getInstance creates it on the first call, and every caller then shares and may
 * change the same fields.
 */
package app.filters;

import android.widget.CheckBox;

public class SortState {
    private static SortState instance;

    public String sortKey = "position";
    public String sortOrder = "asc";
    public int count = 0;
    public boolean selected;
    public CheckBox checkBox;
    private String extra = "";
    public String idLabel;
    public String typeLabel;
    public String nameLabel;
    public String orderLabel;
    public com.google.gson.JsonArray jsonPayload;
    public String categoryLabel;
    public String searchLabel;
    public String queryLabel;

    private SortState() {
    }

    public static SortState getInstance() {
        if (instance == null) {
            instance = new SortState();
        }
        return instance;
    }
}
