/*
 * Bundles nightly recovery samples, the detailed sleep record and automatic sample sessions into
 * one value, with data-class equality and copy.
 */
package app.sleep.graph

import fi.velvotro.polarflow.data.automaticsamples.AutomaticSampleSessions
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRecoverySamples
import fi.velvotro.polarflow.models.sleep.DetailedSleepData

data class AnsGraphDataDelivery(val graphData: NightlyRecoverySamples, val sleepData: DetailedSleepData, val autoSamples: List<AutomaticSampleSessions>)
