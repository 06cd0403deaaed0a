package app.viewmodel

abstract class CreationExtras {
    internal val extrasMap: MutableMap<Key, Any?> = mutableMapOf()

    abstract fun get(key: Key): Any?

    interface Key

    /**
     * Holds no entries, so get returns null for every key.
     */
    object EmptyCreationExtras : CreationExtras() {
        override fun get(key: Key): Any? {
            return null
        }
    }
}
