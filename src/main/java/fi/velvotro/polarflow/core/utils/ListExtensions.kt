package fi.velvotro.polarflow.core.utils

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Runs every transformation at once; results keep the input order, and one failure cancels the
 * others and is rethrown.
 */
suspend fun <T, R> List<T>.mapAsync(transformation: suspend (T) -> R): List<R> = coroutineScope {
    map { item -> 
        async { transformation(item) }
    }.awaitAll()
}

/**
 * Runs the transformation on one item after another; results keep the input order.
 */
suspend fun <T, R> List<T>.mapSuspend(transformation: suspend (T) -> R): List<R> {
    val results = ArrayList<R>(size)
    for (item in this) {
        results.add(transformation(item))
    }
    return results
}
