/*
 * A process-wide, lazily created map from string keys to weakly held values, so caching an object
 * does not keep it from being garbage-collected.
 */
package fi.velvotro.polarflow.util;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakCache {
    private static WeakCache instance;
    private final Map<String, WeakReference<Object>> entries;

    private WeakCache() {
        entries = new HashMap<>();
    }

    public static WeakCache getInstance() {
        if (instance == null) {
            instance = new WeakCache();
        }
        return instance;
    }

    /**
     * Returns null both for an unknown key and for a key whose value was collected; such entries
     * stay in the map until they are removed or overwritten.
     */
    public Object get(String key) {
        final WeakReference<Object> reference = entries.get(key);
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    public void put(String key, Object value) {
        entries.put(key, new WeakReference<>(value));
    }

    public void remove(String key) {
        entries.remove(key);
    }
}
