/*
 * Exposes a device's sleep score storage through the DataSynchronizerStore interface, where each
 * DataReference is reduced to its calendar date. Reads wrap the device bytes for that date in a
 * single SleepScoreProtoData, and reference listing crops the device's references to the requested
 * date range. Saves write the sleep score and identifier protos to the device and always return
 * empty data.
 */
package fi.velvotro.polarflow.data.sleep.sleepscore.sync

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreDev
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.SleepScoreProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.crop
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData

import org.joda.time.DateTime

class SleepScoreDeviceAccessor(
    private val dev: SleepScoreDev,
    private val lastDateToWritePast: DateTime = DateTime.now().minusDays(35).withTimeAtStartOfDay()
) : DataSynchronizerStore {

    override suspend fun delete(reference: DataReference) {
        val date = reference.dateTime.toLocalDate()
        dev.deleteSleepScore(date)
    }

    override suspend fun get(reference: DataReference): ProtoData {
        val date = reference.dateTime.toLocalDate()
        val bytes = dev.loadSleepScoreData(date)
        return ProtoData(listOf(SleepScoreProtoData(bytes)))
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        val referenceList = dev.getSleepScoreReferences()
        return referenceList.crop(parameters.fromDate, parameters.toDate)
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        // Writes dated before the cutoff are dropped without touching the device unless the
        // reference opts out, and the caller still gets empty data as if the save had succeeded.
        if (reference.dateTime.isBefore(lastDateToWritePast) && !reference.ignoreDeviceWriteLastDate()) {
            return emptyProtoData
        }
        // Protos of any other type are skipped silently, and both kinds that are written lose the
        // reference's time of day.
        data.protos.forEach {
            if (it is SleepScoreProtoData) {
                val bytes = it.bytes
                val date = reference.dateTime.toLocalDate()
                dev.writeSleepScore(bytes, date)
            } else if (it is IdentifierProtoData) {
                val bytes = it.bytes
                val date = reference.dateTime.toLocalDate()
                dev.writeIdentifier(bytes, date)
            }
        }
        return emptyProtoData
    }
}
