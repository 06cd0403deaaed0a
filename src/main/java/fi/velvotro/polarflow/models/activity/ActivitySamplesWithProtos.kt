/*
 * Bundles a samples container with separate lists of device samples and service samples.
 */
package fi.velvotro.polarflow.models.activity

data class ActivitySamplesWithProtos(val samples: ActivitySamplesContainer,
                                     val deviceSamples: List<ActivitySampleData>,
                                     val serviceSamples: List<ActivitySampleData>)
