/*
 * Collects AutoCloseable resources, some under string keys, and closes them when clear runs;
 * anything added after that is closed at once instead of being stored. The volatile flag gives a
 * quick exit without locking, and it is checked again under the lock, so an add that races with
 * clear is either stored before clear loops over the collections or closed by the caller that
 * added it. Putting a value under an existing key closes the value it replaces.
 */
package app.lifecycle.closeable

class CloseableRegistry {

    @Volatile
    private var closed = false
    private val lock = Any()
    private val keyedCloseables = mutableMapOf<String, AutoCloseable>()
    private val closeables = mutableSetOf<AutoCloseable>()


    /**
     * Any exception from close comes back out wrapped in a RuntimeException, so callers only ever
     * see unchecked failures; a null argument does nothing.
     */
    private fun closeAutoCloseable(closeable: AutoCloseable?) {
        try {
            closeable?.close()
        } catch (exception: Exception) {
            throw RuntimeException(exception)
        }
    }

    fun addCloseable(closeable: AutoCloseable) {
        if (closed) {
            closeAutoCloseable(closeable)
            return
        }
        // The flag is read again inside the lock because clear may have run since the unlocked
        // check; if it did, the closeable is not stored and is closed below.
        val stored = synchronized(lock) {
            if (!closed) closeables.add(closeable)
            !closed
        }
        if (!stored) closeAutoCloseable(closeable)
    }

    fun addCloseable(key: String, closeable: AutoCloseable) {
        if (closed) {
            closeAutoCloseable(closeable)
            return
        }
        val previous: AutoCloseable? = synchronized(lock) {
            if (closed) closeable else keyedCloseables.put(key, closeable)
        }
        // The replaced value (or the new one, when clear already ran) is closed outside the lock.
        closeAutoCloseable(previous)
    }

    fun clear() {
        if (closed) return
        // The flag is set before the lock is taken, so adds that arrive from here on close their
        // argument instead of storing it.
        closed = true
        synchronized(lock) {
            keyedCloseables.values.forEach { closeable -> closeAutoCloseable(closeable) }
            closeables.forEach { closeable -> closeAutoCloseable(closeable) }
            closeables.clear()
        }
    }

    fun getCloseable(key: String): AutoCloseable? = synchronized(lock) { keyedCloseables[key] }

}
