/*
 * Represents an ATP edit load as one of four singleton states, so a when over them needs no else
 * branch.
 */
package fi.velvotro.polarflow.models.atp

/**
 * ATP edit loading status
 */
sealed class AtpEditLoadingStatus {
    data object Loading : AtpEditLoadingStatus()
    data object Success : AtpEditLoadingStatus()
    data object Error : AtpEditLoadingStatus()
    data object Offline : AtpEditLoadingStatus()
}
