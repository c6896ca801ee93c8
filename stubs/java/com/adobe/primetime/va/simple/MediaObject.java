// Stand-in for the Adobe media heartbeat SDK (com.adobe.primetime.va.simple), which no registry
// serves: a media, ad, ad break or QoS description and the values set on it.
package com.adobe.primetime.va.simple;

import java.util.HashMap;

public class MediaObject extends HashMap<String, Object> {
    public void setValue(String key, Object value) {
        put(key, value);
    }

    public Object getValue(String key) {
        return get(key);
    }
}
