package fi.velvotro.polarflow.models.sync.changelogsync

/**
 * Reflects domain sync operation status
 *
 * @property success successful full sync. There was no issues
 * @property slowSyncRequired full sync failure which requires slow sync or sync retry.
 */
internal data class DomainSyncOperationStatus(val success: Boolean, val slowSyncRequired: Boolean)
