/*
 * Holds a single heart rate value together with the timestamp it belongs to.
 */
package fi.velvotro.polarflow.data.heartratetracking

data class HrSample(val timeMillis: Long, val hrValue: Int)
