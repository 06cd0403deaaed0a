package fi.velvotro.polarflow.core.devicecache

/**
 * Filter for determining which device paths should be excluded.
 */
class CachePathFilter {
    /**
     * A path is excluded when it begins with any of these prefixes; a match is case-sensitive.
     */
    private val ignoredPrefixes = listOf<String>(
        "/SYNCIN/",
        )

    /**
     * Empty for now, so only the prefix rule can exclude a path.
     */
    private val exactPaths = listOf<String>()

    fun isExcluded(path: String): Boolean =
        ignoredPrefixes.any { path.startsWith(it) } ||
            exactPaths.any { it == path }
}
