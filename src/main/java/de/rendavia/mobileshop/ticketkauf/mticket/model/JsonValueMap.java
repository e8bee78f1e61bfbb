package de.rendavia.mobileshop.ticketkauf.mticket.model;

import java.util.HashMap;

/**
 * A JSON object read as a map of plain values: String, Double, Boolean, null, nested
 * JsonValueMaps and Lists of these.
 */
public class JsonValueMap extends HashMap<String, Object> {
}
