/*
 * Builds a new list in which every element matching block becomes replacement.
 */
package fi.velvotro.polarflow.notifications.inappnotification

internal fun <T> List<T>.replaceMatching(replacement: T, block: (T) -> Boolean): List<T> {
    return map {
        if (block(it)) replacement else it
    }
}
