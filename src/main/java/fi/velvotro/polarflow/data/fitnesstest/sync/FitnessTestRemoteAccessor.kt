/*
 * Adapts a remote fitness-test API to the DataSynchronizerStore contract for one user, with userId
 * and api fixed at construction. getReferences pages through remote references starting at a given
 * time. It then appends deleted references built from change logs by getChangeLogs and
 * changeLogsToReferenceParameters, and sorts them all together. get downloads a test and its
 * identifier unless the reference is older than loadFitnessTestsSince. save uploads a test and
 * reads back the identifier of the created resource, and delete removes a test by ecosystem id.
 */
package fi.velvotro.polarflow.data.fitnesstest.sync

import app.sync.ApiResponseChecker
import data.FitnessTestResult
import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizerStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestApi
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestChangeLog
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestRemoteReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.FitnessTestProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.getEmptyProtoData
import fi.velvotro.polarflow.models.sync.exceptions.RemoteErrorInRequestException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidStateException
import java.io.IOException
import java.util.NoSuchElementException
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class FitnessTestRemoteAccessor(
    private val userId: Long,
    private val api: FitnessTestApi,
    private val loadFitnessTestsSince: DateTime
) : DataSynchronizerStore {

    // Each change log with a DELETED change becomes a deleted reference, using its newest such change
    private fun changeLogsToReferenceParameters(changeLogs: List<FitnessTestChangeLog>): List<DataReference> {
        // Missing old or new start times become empty strings, and logs with no DELETED change add
        // nothing.
        val refs = mutableListOf<FitnessTestRemoteReference>()
        changeLogs.forEach { changeLog ->
            changeLog.changes.sortedByDescending { it.changeTime }
                .firstOrNull { it.changeType == "DELETED" }?.let { change ->
                refs.add(FitnessTestRemoteReference(changeLog.id, change.oldStartTime ?: "", change.newStartTime ?: "", change.changeTime, 0, true))
            }
        }
        return refs.toList()
    }

    private suspend fun getChangeLogs(parameters: ReferenceParameters): List<DataReference> {
        // The time is written as full ISO date-time text in UTC, so the request does not depend on
        // the device time zone.
        val timeDateString = parameters.since.toString(ISODateTimeFormat.dateTime().withZoneUTC())
        val changeLogs = api.getFitnessTestChangeLogs(userId, timeDateString)
        return changeLogsToReferenceParameters(changeLogs.changeLogs)
    }

    override suspend fun delete(reference: DataReference) {
        val response = api.deleteFitnessTest(userId, reference.ecosystemId)
        // Only a failed response reaches the code below.
        if (response.isSuccessful) return

        // A 404 is only logged, so deleting a test already gone from remote does not fail; any
        // other error code throws.
        if (response.code() != 404) {
            throw RemoteErrorInRequestException("Error when deleting training session $reference from remote: $response")
        } else {
            Logger.warn(TAG, "Tried to delete fitness test that is not found from remote: $reference")
        }
    }

    override suspend fun get(reference: DataReference): ProtoData {
        // Older references get empty proto data without any network call.
        if (reference.dateTime.isBefore(loadFitnessTestsSince)) {
            Logger.verbose(TAG, "Not fetching data for: ${reference.print()}. Loading only fitness tests since $loadFitnessTestsSince")
            return getEmptyProtoData()
        }

        val result = api.getFitnessTest(userId, reference.ecosystemId).toByteArray()
        val identifier = api.getFitnessTestIdentifier(userId, reference.ecosystemId).toByteArray()

        // Each part is added only when its bytes are non-null, so the result can hold zero, one or
        // two entries.
        val protoData = listOfNotNull(
            result?.let { FitnessTestProtoData(it) },
            identifier?.let { IdentifierProtoData(it) }
        )

        return ProtoData(protoData)
    }

    override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> {
        return try {
            // Page size sent to the server, also used to cap the kept references below.
            val pageMax = 50
            val referenceList = mutableListOf<FitnessTestRemoteReference>()

            var paginationKey = parameters.since.toString(ISODateTimeFormat.dateTime().withZoneUTC())

            do {
                val pageOne = api.getFitnessTestReferencesPaginated(userId, pageMax, paginationKey)
                // An empty page ends paging.
                if (pageOne.remoteReferenceList.isEmpty()) break

                referenceList.addAll(pageOne.remoteReferenceList)
                // The next request starts from the natural key of the last reference received.
                paginationKey = pageOne.remoteReferenceList.last().naturalKey

            } while (referenceList.size >= pageMax)

            val changeLogs = getChangeLogs(parameters)
            // Only the first pageMax paged references are kept, and the change-log deletions are
            // added after them.
            val plusChangeLogs = referenceList.take(pageMax) + changeLogs

            // Newest lastModified comes first.
            plusChangeLogs.sortedByDescending { it.lastModified }

        } catch (e: IOException) {
            // IO and runtime failures from paging or change logs are rethrown as
            // RemoteInvalidStateException that includes the parameters.
            throw RemoteInvalidStateException("Error when performing get paginated references from fitness test: $parameters. Reason: $e")
        } catch (e: RuntimeException) {
            throw RemoteInvalidStateException("Error when performing get paginated references from fitness test: $parameters. Reason: $e")
        }
    }

    override suspend fun save(reference: DataReference, protoData: ProtoData): ProtoData {
        // Matching uses the exact runtime class, and the call throws when no FitnessTestProtoData
        // is present.
        val fitnessTestProtoData = protoData.protos.firstOrNull {
            it.javaClass == FitnessTestProtoData::class.java
        } ?: throw NoSuchElementException("Could not find ${FitnessTestProtoData::class} Content: ${protoData.protos}")

        // The stored bytes are parsed into the protobuf message the create call takes.
        val fitnessTest = FitnessTestResult.PbFitnessTestResult.parseFrom(fitnessTestProtoData.bytes)

        val resource = api.createFitnessTest(userId, fitnessTest)
        // The created test's id is read from the Location header; without that header no
        // identifier is fetched.
        val extractedResourceId = resource.headers()["Location"]?.let { url ->
            ApiResponseChecker.extractId(url)
        }

        val identifierPbD = extractedResourceId?.let {
            val identifier = api.getFitnessTestIdentifier(userId, extractedResourceId)
            IdentifierProtoData(identifier.toByteArray())
        }

        // The returned data holds the input test bytes and, when an id was found, the remote
        // identifier.
        val protoData = listOfNotNull(
            fitnessTestProtoData,
            identifierPbD
        )
        return ProtoData(protoData)
    }

    companion object {
        private const val TAG = "FitnessTestRemoteAccessor"
    }
}
