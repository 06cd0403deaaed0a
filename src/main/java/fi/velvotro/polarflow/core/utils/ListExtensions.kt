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
