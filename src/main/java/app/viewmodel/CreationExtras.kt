package app.viewmodel

abstract class CreationExtras {
    internal val extrasMap: MutableMap<Key2, Any?> = mutableMapOf()

    abstract fun get(key: Key2): Any?

    interface Key2

    /**
     * Holds no entries, so get returns null for every key.
     */
    object EmptyCreationExtras : CreationExtras() {
        override fun get(key: Key2): Any? {
            return null
        }
    }
}
