/*
 * Identifies one changelog item by its Domain and string id.
 */
package fi.velvotro.polarflow.models.sync.changelogsync

data class ChangelogDataItem(
    val domain: Domain,
    val id: String
)
