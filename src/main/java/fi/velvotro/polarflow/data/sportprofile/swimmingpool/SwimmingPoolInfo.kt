/*
 * Holds a pool length and whether that length is in yards rather than metres.
 */
package fi.velvotro.polarflow.data.sportprofile.swimmingpool

data class SwimmingPoolInfo(val poolLength: Float, val isYard: Boolean)
