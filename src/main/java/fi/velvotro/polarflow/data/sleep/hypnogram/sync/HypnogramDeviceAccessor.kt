/*
 * Adapts a hypnogram device to the DataSynchronizerStore interface, so a synchronizer can list,
 * read, write and delete sleep data for each day. Every operation reduces the reference's dateTime
 * to a local date, which is the key the device uses. Reads wrap the device bytes in one
 * HypnogramProtoData inside a ProtoData.
 */
package fi.velvotro.polarflow.data.sleep.hypnogram.sync

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramDev
import fi.velvotro.polarflow.data.sleep.utils.RoomAccessorUtils
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.HypnogramProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.PolarDomainData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.crop
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData

import org.joda.time.DateTime

/**
 * By default, lastDateToWritePast is midnight 35 days before the accessor is built, so the cutoff
 * stays fixed for that instance's lifetime.
 */
class HypnogramDeviceAccessor(
    private val dev: HypnogramDev,
    private val lastDateToWritePast: DateTime = DateTime.now().minusDays(35).withTimeAtStartOfDay()
) : DataSynchronizerStore {

    override suspend fun delete(reference: DataReference) {
        dev.deleteHypnogram(reference.dateTime.toLocalDate())
    }

    override suspend fun get(reference: DataReference): ProtoData {
        val pb = dev.loadHypnogramData(reference.dateTime.toLocalDate())
            .let { HypnogramProtoData(it) }
        return ProtoData(listOf(pb))
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        val references = dev.getHypnogramReferences()
        // The device's full reference list is cut down to the requested from/to window.
        return references.crop(parameters.fromDate, parameters.toDate)
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        // Entries older than the write limit are skipped unless the reference overrides it
        if (reference.dateTime.isBefore(lastDateToWritePast) && !reference.ignoreDeviceWriteLastDate())
            // Saving returns emptyProtoData on every path, so callers get no data back.
            return emptyProtoData

        data.protos.forEach { proto: PolarDomainData ->
            when (proto) {
                is HypnogramProtoData -> {
                    try {
                        // Parsing is only a validity check and its result is discarded. Bytes that
                        // fail to parse are never written to the device.
                        RoomAccessorUtils.buildPbSleepAnalysisResult(proto.bytes)
                    } catch (e: Exception) {
                        Logger.warn("HypnogramDeviceAccessor", "Invalid hypnogram proto for date: ${reference.dateTime.toLocalDate()}")
                        // This skips only the current proto, and the remaining protos in the list
                        // are still processed.
                        return@forEach
                    }
                    dev.writeHypnogram(proto.bytes, reference.dateTime.toLocalDate())
                }
                is IdentifierProtoData -> {
                    // Identifier bytes are written without any parse check.
                    dev.writeIdentifier(proto.bytes, reference.dateTime.toLocalDate())
                }
                else -> { /* ignored */ }
            }
        }
        return emptyProtoData
    }


}
