/*
 * Holds one batch of heart rate values with its start time and trigger type.
 */
package fi.velvotro.polarflow.data.automaticsamples

data class AutomaticHeartRateSamples(val secondsFromMidnight: Int, val triggerType: TriggerType, val heartRateList: List<Int>)
