/*
 * Moves fitness test records between a synchronizer store interface and a device, addressing each
 * record by its date-time rendered as an ISO string in UTC. References come from the device's full
 * test list, cropped to a date window. get reads the test and identifier blobs for one key and
 * wraps whichever exist. save writes only tests newer than a cutoff and returns emptyProtoData on
 * every path. delete removes a record by the same key.
 */
package fi.velvotro.polarflow.data.fitnesstest.sync

import fi.velvotro.polarflow.core.deviceaccess.DeviceInvalidStateException
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestDev
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.FitnessTestProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.crop
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

class FitnessTestDeviceAccessor(
    private val dev: FitnessTestDev,
    private val lastDateToWritePast: DateTime = DateTime.now().minusDays(35).withTimeAtStartOfDay()
) : DataSynchronizerStore {

    /**
     * Crops from the date part of parameters.since through today's date, with LocalDate() taken in
     * the default time zone.
     */
    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> = dev.readAllFitnessTests().crop(parameters.since.toLocalDate(), LocalDate())

    override suspend fun get(reference: DataReference): ProtoData {
        val fitnessTestProto = dev.getFitnessTest(reference.dateTime.toString(ISODateTimeFormat.dateTime().withZoneUTC()))
        val identifier = dev.getFitnessTestIdentifier(reference.dateTime.toString(ISODateTimeFormat.dateTime().withZoneUTC()))
        // listOfNotNull drops whichever part is missing, so a test without an identifier is still
        // returned.
        val protos = listOfNotNull(fitnessTestProto?.let { FitnessTestProtoData(it) }, identifier?.let { IdentifierProtoData(it) })
        return ProtoData(protos).also {
            // A result equal to emptyProtoData is treated as a device error rather than returned.
            if (it == emptyProtoData) {
                throw DeviceInvalidStateException("Error when getting fitness test $reference from device, content is empty!")
            }
        }
    }

    override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
        // Tests older than the write limit are not written to the device
        if (reference.dateTime.isBefore(lastDateToWritePast)) {
            return emptyProtoData
        }
        // Matching on the exact class excludes subclasses. first throws when nothing matches, and
        // runCatching turns that into null with a debug log.
        val identifier = runCatching { data.protos.first { it::class.java == IdentifierProtoData::class.java } }
            .onFailure { Logger.debug("FitnessTestDeviceAccessor", "No identifier proto found for fitness test: $reference") }
            .getOrNull()
        val fitnessTestData = runCatching { data.protos.first { it::class.java == FitnessTestProtoData::class.java } }
            .onFailure { Logger.debug("FitnessTestDeviceAccessor", "No fitness test proto found for fitness test: $reference") }
            .getOrNull()
        // Without fitness test bytes nothing is written, while the identifier may be null.
        val content = fitnessTestData?.bytes ?: return emptyProtoData

        // Write failures are only logged, so save still returns normally.
        runCatching { dev.writeToDevice(reference.dateTime.toString(ISODateTimeFormat.dateTime().withZoneUTC()), content, identifier?.bytes) }
            .onFailure { Logger.warn("FitnessTestDeviceAccessor", "Error when saving fitness test information for $reference : $it") }

        return emptyProtoData
    }

    override suspend fun delete(reference: DataReference) {
        // This call is not wrapped, so any exception from the device reaches the caller.
        dev.deleteFromDevice(reference.dateTime.toString(ISODateTimeFormat.dateTime().withZoneUTC()))
    }
}
