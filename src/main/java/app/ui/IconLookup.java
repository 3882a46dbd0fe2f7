package app.ui;

import java.util.HashMap;

/**
 * Maps icon names to drawable ids, built from two arrays that line up by index.
 */
public final class IconLookup {
    public final HashMap<String, Integer> ids = new HashMap<>();

    public IconLookup(String[] keys, int[] values) {
        for (int i = 0; i < keys.length; i++) ids.put(keys[i], values[i]);
    }

    /** Returns the id for name, or fallback for an unknown name. */
    public int get(String name, int fallback) {
        Integer id = ids.get(name);
        return id != null ? id : fallback;
    }
}
