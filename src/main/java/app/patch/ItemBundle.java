/*
 * Holds a key and value plus a mutable LinkedList of items that starts empty; each Item records a
 * name, a size and an untyped attribute map, all fixed at construction.
 */
package app.patch;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ItemBundle {
    public static class Item {
        public final String name;
        public final long size;
        public final Map attributes;

        public Item(String name, long size, Map attributes) {
            this.name = name;
            this.size = size;
            this.attributes = attributes;
        }
    }

    public final List items = new LinkedList();
    public final String key;
    public final String value;

    public ItemBundle(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
