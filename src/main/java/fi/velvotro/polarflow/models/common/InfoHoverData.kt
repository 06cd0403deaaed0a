/*
 * Pairs generic hover data with a start percentage and a peak direction.
 */
package fi.velvotro.polarflow.models.common

data class InfoHoverData<T>(val startPercent: Float, val data: T, val peakDirection: InfoHoverPeakDirection)
