/*
 * Holds header fields in a case-insensitive, name-sorted map, built either from a connection's
 * header fields or from a Bundle. It can be turned back into a Bundle with lower-case names, so
 * headers can pass through a Bundle and be rebuilt with the same lookups.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * HTTP headers with case-insensitive names. The null name that HttpURLConnection uses for the
 * status line is left out.
 */
public final class HeaderMap {

    /**
     * Lookups ignore case, so getHeaderValue("content-type") finds a "Content-Type" entry. If the
     * input holds two names that differ only in case, the later value replaces the earlier one and
     * the first spelling is kept.
     */
    private final TreeMap<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public HeaderMap(Map<String, List<String>> fields) {
        if (fields != null) {
            for (Map.Entry<String, List<String>> entry : fields.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    // Copies each value list, so later changes to the source map's lists do not
                    // show here.
                    headers.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                }
            }
        }
    }

    public HeaderMap(Bundle bundle) {
        if (bundle != null) {
            for (String name : bundle.keySet()) {
                List<String> values = bundle.getStringArrayList(name);
                if (values != null) {
                    headers.put(name, values);
                }
            }
        }
    }

    public boolean hasHeader(String name) {
        // The null check is needed because the case-insensitive comparator cannot compare a null
        // key.
        return name != null && headers.containsKey(name);
    }

    /**
     * Several values of one header are joined with ", ".
     */
    public String getHeaderValue(String name) {
        List<String> values = name == null ? null : headers.get(name);
        if (values == null) {
            return null;
        }
        // An empty value list gives an empty string, not null; only an absent header gives null.
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(value);
        }
        return sb.toString();
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            // The lower-cased names are still found regardless of case when the Bundle is read
            // back through the Bundle constructor.
            bundle.putStringArrayList(entry.getKey().toLowerCase(Locale.US), new ArrayList<>(entry.getValue()));
        }
        return bundle;
    }
}
