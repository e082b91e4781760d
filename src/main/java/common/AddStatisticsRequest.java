package common;

import org.json.JSONObject;

/**
 * One event sent to the server's statistics endpoint; the extra object travels as JSON text.
 */
public class AddStatisticsRequest {
    public final String name;
    public final String action;
    public final String label;
    public final String extra;

    public AddStatisticsRequest(String name, String action, String label, JSONObject extra) {
        this.name = name;
        this.action = action;
        this.label = label;
        this.extra = extra == null ? null : extra.toString();
    }
}
