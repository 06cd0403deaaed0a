/*
 * Pairs a starting position, zero by default, with hover entries that all share the type parameter
 * T.
 */
package fi.velvotro.polarflow.models.common

data class InfoHoverSettings<T>(
    val initialPosition: Float = 0f,
    val data: List<InfoHoverData<T>>
)
