package de.rendavia.mobileshop.ticketkauf.mticket.model;

/**
 * One parameter of a log message, sent as {"key": ..., "value": ...}.
 */
public class KeyValueParam {
    private String key;
    private String value;

    public KeyValueParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }
}
