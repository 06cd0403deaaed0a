package app.viewmodel

abstract class CreationExtras {
    internal val extrasMap: MutableMap<Key2, Any?> = mutableMapOf()

    abstract fun get2(key: Key2): Any?

    interface Key2

    /**
     * Holds no entries, so get2 returns null for every key.
     */
    object EmptyCreationExtras : CreationExtras() {
        override fun get2(key: Key2): Any? {
            return null
        }
    }
}
