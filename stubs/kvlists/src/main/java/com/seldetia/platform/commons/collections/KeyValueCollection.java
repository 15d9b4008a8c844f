// Stand-in for the platform's kvlists module.
package com.seldetia.platform.commons.collections;

import java.util.LinkedHashMap;
import java.util.Map;

public class KeyValueCollection {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void addString(String key, String value) {
        values.put(key, value);
    }

    public String getAsString(String key) {
        return values.get(key);
    }
}
