/*
 * Builds a writable extras map, seeded by copying every entry of the given extras and defaulting
 * to the empty one.
 */
package app.viewmodel

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.EmptyCreationExtras) : CreationExtras() {
    init {
        extrasMap.putAll(initialExtras.extrasMap)
    }

    override fun get(key: CreationExtras.Key): Any? {
        return extrasMap[key]
    }

    fun set(key: CreationExtras.Key, value: Any?) {
        extrasMap[key] = value
    }
}
