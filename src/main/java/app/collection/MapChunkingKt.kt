/*
 * Splits a map's keys into batches of up to 999 entries and hands each batch to fetchBlock. The
 * same loop is written three times, for ArrayMap, LongSparseArray and HashMap. One chunk object is
 * reused for every batch: it is filled, passed to fetchBlock, optionally merged back into the
 * source map, then cleared, so fetchBlock must be done with it before it returns. A final partial
 * batch is sent after the loop, and an empty map never calls fetchBlock.
 */
package app.collection

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray

/**
 * The functions below pass the keys of [map] to [fetchBlock] in chunks of at most this many entries.
 * When values are not taken over, the chunk filled by [fetchBlock] is copied back into [map].
 */
private const val maximumNumberOfPlaceholders = 999

/**
 * With 2500 entries, fetchBlock sees batches of 999, 999 and 502 entries; withValues decides
 * whether a batch carries the map's current values or only its keys mapped to null.
 */
internal inline fun <K, V> chunkedFetchArrayMap(
    map: ArrayMap<K, V?>,
    withValues: Boolean,
    fetchBlock: (ArrayMap<K, V?>) -> Unit,
) {
    val chunk = ArrayMap<K, V?>(maximumNumberOfPlaceholders)
    var counter = 0
    for (i in 0 until map.size) {
        if (withValues) {
            chunk.put(map.keyAt(i), map.valueAt(i))
        } else {
            chunk.put(map.keyAt(i), null)
        }
        counter++
        if (counter == maximumNumberOfPlaceholders) {
            fetchBlock(chunk)

            // Every chunk key came from map, so this only overwrites existing keys with whatever
            // fetchBlock stored for them.
            if (!withValues) {
                map.putAll(chunk as Map<K, V?>)
            }

            counter = 0
            chunk.clear()
        }
    }
    // Sends the remainder that did not fill a batch; when the size is an exact multiple of 999,
    // counter is 0 here and nothing extra is sent.
    if (counter > 0) {
        fetchBlock(chunk)

        if (!withValues) {
            map.putAll(chunk as Map<K, V?>)
        }
    }
}

/**
 * The same chunking as chunkedFetchArrayMap, for LongSparseArray.
 */
internal inline fun <V> chunkedFetchSparseArray(
    map: LongSparseArray<V?>,
    withValues: Boolean,
    fetchBlock: (LongSparseArray<V?>) -> Unit,
) {
    val chunk = LongSparseArray<V?>(maximumNumberOfPlaceholders)
    var counter = 0
    for (i in 0 until map.size()) {
        if (withValues) {
            chunk.put(map.keyAt(i), map.valueAt(i))
        } else {
            chunk.put(map.keyAt(i), null)
        }
        counter++
        if (counter == maximumNumberOfPlaceholders) {
            fetchBlock(chunk)

            if (!withValues) map.putAll(chunk)

            counter = 0
            chunk.clear()
        }
    }
    if (counter > 0) {
        fetchBlock(chunk)

        if (!withValues) {
            map.putAll(chunk)
        }
    }
}

internal fun <K, V> chunkedFetchHashMap(
    map: HashMap<K, V?>,
    withValues: Boolean,
    fetchBlock: (HashMap<K, V?>) -> Unit,
) {
    val chunk = HashMap<K, V?>(maximumNumberOfPlaceholders)
    var counter = 0

    val keys = map.keys

    for (key in keys) {
        if (withValues) {
            chunk[key] = map[key]
        } else {
            chunk[key] = null
        }
        counter++
        if (counter == maximumNumberOfPlaceholders) {
            fetchBlock(chunk)

            if (!withValues) {
                map.putAll(chunk)
            }

            counter = 0
            chunk.clear()
        }
    }
    if (counter > 0) {
        fetchBlock(chunk)

        if (!withValues) {
            map.putAll(chunk)
        }
    }
}
