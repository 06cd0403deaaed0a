/*
 * Adapts a NightlyRechargeDev to the DataSynchronizerStore interface, so that nightly recharge
 * records can be listed, read, written and deleted. Each reference's dateTime is reduced to a
 * local date, and that date is the key passed to dev. Reads wrap the loaded bytes in a single
 * NightlyRecoveryStatusProtoData. Saves route each proto to the matching device write and return
 * emptyProtoData.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sync

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeDev
import fi.velvotro.polarflow.models.sync.datasynchronizer.crop
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.NightlyRecoveryStatusProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData

import org.joda.time.DateTime

class NightlyRechargeStatusDeviceAccessor(
    private val dev: NightlyRechargeDev,
    private val lastDateToWritePast: DateTime = DateTime.now().minusDays(35).withTimeAtStartOfDay()
) : DataSynchronizerStore {

    override suspend fun delete(reference: DataReference) {
        val date = reference.dateTime.toLocalDate()
        dev.deleteNightlyRecharge(date)
    }

    override suspend fun get(reference: DataReference): ProtoData {
        val date = reference.dateTime.toLocalDate()
        val bytes = dev.loadNightlyRechargeData(date)
        return ProtoData(listOf(NightlyRecoveryStatusProtoData(bytes)))
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        // The device's references are narrowed by crop to the parameters' date window.
        return dev.getNightlyRechargeReferences().crop(parameters.fromDate, parameters.toDate)
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        // Writes older than the cutoff are skipped unless the reference opts out. For example, a
        // reference 40 days old returns without writing anything.
        if (reference.dateTime.isBefore(lastDateToWritePast) && !reference.ignoreDeviceWriteLastDate()) {
            return emptyProtoData
        }
        // Protos are written in list order, and proto types not listed below are ignored.
        data.protos.forEach { proto ->
            when (proto) {
                is NightlyRecoveryStatusProtoData -> {
                    val date = reference.dateTime.toLocalDate()
                    dev.writeNightlyRecharge(proto.bytes, date)
                }
                is IdentifierProtoData -> {
                    val date = reference.dateTime.toLocalDate()
                    dev.writeIdentifier(proto.bytes, date)
                }
                else -> {
                    // Do nothing
                }
            }
        }
        return emptyProtoData
    }
}
