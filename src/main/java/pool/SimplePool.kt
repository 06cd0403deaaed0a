package pool

import androidx.core.util.Pools.Pool

/**
 * Simple (non-synchronized) pool of objects.
 *
 * @param maxPoolSize The maximum number of objects held by the pool.
 *
 * @param T The concrete type of the objects being managed by the pool.
 */
open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {

    private val pool: Array<Any?>

    private var _currentPoolSize = 0

    init {
        // Throws IllegalArgumentException for zero or negative sizes.
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxPoolSize)
    }

    private fun containsInstance(instance: T): Boolean {
        // Linear scan by identity, so release costs O(current size).
        for (i in 0 until _currentPoolSize) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }

    /**
     * @see Pool.acquire
     */
    override fun acquire(): T? {
        if (_currentPoolSize > 0) {
            val topIndex = _currentPoolSize - 1
            @Suppress("UNCHECKED_CAST")
            val instance = pool[topIndex] as T
            // Clear the slot so the pool keeps no reference to a handed-out instance.
            pool[topIndex] = null
            _currentPoolSize--
            return instance
        }
        return null
    }

    /**
     * @see Pool.release
     */
    override fun release(instance: T): Boolean {
        // Releasing the same instance twice throws IllegalStateException rather than storing a
        // duplicate.
        check(!containsInstance(instance)) { "Already in the pool!" }
        // When full, the instance is not kept and false is returned.
        if (_currentPoolSize < pool.size) {
            pool[_currentPoolSize++] = instance
            return true
        }
        return false
    }
}
