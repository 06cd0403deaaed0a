/*
 * Reads automatic-sample references from the device and groups them by their date string in a map
 * that callers get through references. Each read clears the earlier results and logs how long it
 * took. Each reference adds one device-synced success to the combined SyncTaskResult.
 */
package fi.velvotro.polarflow.data.automaticsamples.sync

import fi.velvotro.polarflow.core.deprecatedsync.utils.SyncLogBuilder
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesDev
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlin.collections.setOf
import org.joda.time.LocalDate

class DeviceReferenceMapBuilder(
    private val logger: SyncLogBuilder,
    private val dev: AutomaticSamplesDev
) {
    private val deviceReferences: MutableMap<String, MutableList<AutomaticSamplesDeviceReference>> = HashMap()

    /**
     * Returns the same mutable map the builder fills, so holders see later clears and reads.
     */
    val references: MutableMap<String, MutableList<AutomaticSamplesDeviceReference>> get() = deviceReferences

    suspend fun readAutomaticSamplesFromDevice(): SyncTaskResult {
        val startTime: Long = System.currentTimeMillis()
        // Stays Skipped when the device returns no references.
        var result: SyncTaskResult = SyncTaskResult.Skipped
        deviceReferences.clear()
        logger.appendBracketed("Read automatic samples from device")
        try {
            val automaticSamplesDeviceReferences: List<AutomaticSamplesDeviceReference> =
                dev.readAutomaticSamplesFromDevice(logger)
            automaticSamplesDeviceReferences.forEach {
                // References with the same date go into one shared list.
                deviceReferences.getOrPut(it.date) { mutableListOf() }.add(it)
                result = result.and(
                    SyncTaskResult.Success(remoteSynced = false, deviceSynced = true,
                        syncedFeatures = setOf(PolarFeatureType.AUTOMATIC_SAMPLES),
                        syncedFrom = LocalDate(it.date), syncedTo = LocalDate(it.date)
                    )
                )
            }
        } catch (e: Exception) {
            logger.endLine().appendField("FAILED").setException(e)
            // Any exception replaces the result with Failed, but references added before the
            // failure stay in the map.
            result = SyncTaskResult.Failed
        } finally {
            val elapsedTime = System.currentTimeMillis() - startTime
            // The finally block makes the timing line flush on both success and failure.
            logger.appendField("Reading from device finished").appendField("Took $elapsedTime ms").flush()
        }

        return result
    }
}
