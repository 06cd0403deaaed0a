package fi.velvotro.polarflow.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData for one-off events: every observer gets each value set after it started observing once,
 * and an observer added later does not get the value that was set before it.
 */
class LiveEvent<T> : MutableLiveData<T>() {

    private val wrappers = mutableSetOf<EventObserver<T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = EventObserver(observer)
        wrappers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val wrapper = EventObserver(observer)
        wrappers.add(wrapper)
        super.observeForever(wrapper)
    }

    /**
     * Takes either the wrapper or the observer the caller passed in, which LiveData only knows
     * through its wrapper.
     */
    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        val iterator = wrappers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper === observer || wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
            }
        }
    }

    /** Marks the value pending for every observer, then hands it to LiveData for delivery. */
    @MainThread
    override fun setValue(value: T?) {
        wrappers.forEach { it.pending = true }
        super.setValue(value)
    }

    /** Sets the event on the main thread; observers that are not active get it when they become active. */
    @MainThread
    fun setEvent(value: T) {
        setValue(value)
    }

    /**
     * Drops the pending delivery for every observer, so the last event is not delivered later to
     * an observer that was inactive when it was set.
     */
    @MainThread
    fun clearEvent() {
        wrappers.forEach { it.pending = false }
    }

    /** Sets the event from any thread; it is delivered on the main thread. */
    fun post(value: T) {
        postValue(value)
    }

    private class EventObserver<T>(val observer: Observer<in T>) : Observer<T> {
        var pending = false

        override fun onChanged(value: T) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }
}
