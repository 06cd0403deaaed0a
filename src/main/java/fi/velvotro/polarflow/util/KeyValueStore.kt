/*
 * Holds values for a one-shot handoff. A put overwrites any earlier value for the key, and each
 * value can be read once.
 */
package fi.velvotro.polarflow.util

import java.util.LinkedHashMap

class KeyValueStore {

    private val store: MutableMap<String, Any> = LinkedHashMap()

    /**
     * The entry is removed on read, so a second call with the same key returns null.
     */
    fun getAndRemove(key: String): Any? {
        val ret = store[key]
        store.remove(key)
        return ret
    }

    fun put(key: String, any: Any) {
        store[key] = any
    }

}
