package fi.velvotro.polarflow.sync.syncsequence.devicesync.task

import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.sync.LegacySyncTask
import fi.velvotro.polarflow.sync.syncsequence.AbstractSyncSequence
import fi.velvotro.polarflow.sync.syncsequence.devicesync.loop.SyncLoopListener
import fi.velvotro.remote.representation.protobuf.SyncInfo
import kotlinx.coroutines.runBlocking
import timeutil.DateTimeUtils

/**
 * Last task of a loop sync: once the tasks of the sequence before it have all succeeded, the
 * device's SYNCINFO is written back as synchronized now, with no full sync required and no changed
 * paths, so the next sync can be skipped or limited to activity. After a failed task the file is
 * left as it is and the next sync is a full one again.
 */
class WriteSyncInfoTask(
    private val sequence: AbstractSyncSequence,
    private val syncInfoDev: SyncLoopListener,
) : LegacySyncTask() {

    override val name: String get() = "WriteSyncInfoTask"

    override fun call(): SyncTaskResult {
        if (!deviceAvailable) {
            return SyncTaskResult.Skipped
        }
        if (!sequence.currentResult.isValid()) {
            logger.appendBracketed("Sync info not written").appendField("Sequence result: ${sequence.currentResult}").flush()
            return SyncTaskResult.Skipped
        }
        return try {
            runBlocking {
                val current = syncInfoDev.readSyncInfoProto()
                val builder = current?.toBuilder() ?: SyncInfo.PbSyncInfo.newBuilder()
                val syncInfo = builder
                    .clearChangedPath()
                    .setFullSyncRequired(false)
                    .setLastSynchronized(DateTimeUtils.nowSystemDateTime())
                    .build()
                syncInfoDev.writeSyncInfoProto(syncInfo.toByteArray())
            }
            logger.appendBracketed("Sync info written").flush()
            SyncTaskResult.Success(false, true)
        } catch (e: Exception) {
            logger.appendBracketed("Writing sync info failed").setException(e).flush()
            SyncTaskResult.Failed
        }
    }
}
