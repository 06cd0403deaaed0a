package pool

/**
 * Synchronized pool of objects.
 *
 * @param T The concrete type of the objects being managed by the pool.
 */
open class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {

    /**
     * A private lock cannot be held by outside code that synchronizes on the pool itself.
     */
    private val lock = Any()

    /**
     * @see Pool.acquire
     */
    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    /**
     * @see Pool.release
     */
    override fun release(instance: T): Boolean {
        synchronized(lock) {
            // The duplicate check and the store in super.release run under one lock, so they are
            // atomic.
            return super.release(instance)
        }
    }
}
