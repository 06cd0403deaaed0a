/*
 * Syncs one perceived recovery status entity, made of a base proto, an optional sleep rating proto
 * and an identifier proto, between the device, the local database and the remote service. The
 * constructor turns parent.syncFrom bits into flags. call reads the device features and picks a
 * handler from those flags. The handler loads the bytes from one source, then posts to remote
 * and/or writes to the device. Handlers set remoteSynced and deviceSynced, and call reads them for
 * its result. call also saves the entity locally when loading worked and it was not already local.
 */
package fi.velvotro.polarflow.data.perceivedrecoverystatus

import com.google.protobuf.InvalidProtocolBufferException
import com.velvotro.pftp.PftpUtils.ByteArrayWrapper
import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.data.ProtoEntity
import fi.velvotro.polarflow.http.listener.FlowProtoListener
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.sync.LegacySyncTask
import fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier
import fi.velvotro.remote.representation.protobuf.PerceivedRecoveryStatus.PbPerceivedRecoveryStatus
import fi.velvotro.remote.representation.protobuf.SleepRatingOnly.PbSleepRatingOnly
import fi.velvotro.polarflow.network.response.HttpResponse
import java.net.HttpURLConnection
import java.util.Locale
import java.util.concurrent.ExecutionException
import org.joda.time.LocalDate

/**
 * Each instance serves only its parent entity, and its source flags are fixed at construction, so
 * a later change to parent.syncFrom is not seen by an existing task.
 */
class PerceivedRecoveryStatusSyncTask(private val parent: PerceivedRecoveryStatus, private val currentDeviceProvider: CurrentDeviceProvider) : LegacySyncTask() {

    override val name: String
        get() = "PerceivedRecoveryStatus"

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun call(): SyncTaskResult {
        logger.appendBracketed("Starting PRS syncTask")
        val features = currentDeviceProvider.get().features
        // Both fields must be set before a handler runs, because isWriteSupportedByDevice reads
        // them; with their defaults (false, 0) it returns false.
        isSupportedByDevice = features.supportsRecoveryPro()
        dayCountToWritePast = features.dayCountToWritePast

        // syncFrom 0x07 takes the first branch and does no I/O, and 0x00 throws. Any other value
        // is routed on the 0x01 bit alone, so the final else cannot be reached.
        val status: PhaseStatus = if (foundFromAllDomains) {
            logger.appendBracketed("PRS found from all domains!")
            PhaseStatus(true, true)
        } else if (doesNotExist) {
            throw IllegalStateException("Trying to sync non-existent entity!")
        } else if (foundFromDevice) {
            handleFoundFromDevice()
        } else if (!foundFromDevice) {
            handleNotFoundFromDevice()
        } else {
            throw IllegalStateException("This does not happen")
        }

        // The entity is stored locally even when the write phase failed, as long as loading
        // succeeded.
        if (status.loadPhaseOk && !foundFromLocal) {
            logger.appendBracketed("Load phase OK").appendField("Saving PRS object to local database")
            EntityManager.getCurrentUser().perceivedRecoveryStatusList.addPerceivedRecoveryStatus(parent)
        }
        logger.endLine()

        // remoteSynced and deviceSynced start true and keep that value on paths that never assign
        // them, such as the all-domains case.
        return if (status.allOk()) {
            SyncTaskResult.Success(remoteSynced, deviceSynced,
                    setOf(PolarFeatureType.PERCEIVED_RECOVERY_STATUS))
        } else SyncTaskResult.Failed
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    private fun handleFoundFromDevice(): PhaseStatus {
        var loadingOk: Boolean = if (foundFromLocal) {
            loadFromLocal()
        } else if (foundFromRemote) {
            loadFromRemote()
        } else {
            loadFromDevice()
        }

        // Seeding posted with loadingOk makes a failed load return PhaseStatus(false, false).
        var posted = loadingOk

        if (loadingOk) {
            posted = if (!foundFromRemote) postToRemote() else true
            remoteSynced = posted
            // When there are no identifier bytes, deviceSynced is not assigned and keeps its
            // earlier value.
            if (posted && parent.idProto?.protoBytes != null) {
                posted = writeProtoDataToDevice(parent.idProto)
                deviceSynced = posted
            }
        }
        return PhaseStatus(loadingOk, posted)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    private fun handleNotFoundFromDevice(): PhaseStatus {
        val loadingOk: Boolean = if (foundFromLocal) {
            loadFromLocal()
        } else {
            loadFromRemote()
        }

        var posted = false

        if (loadingOk) {
            posted = if (!foundFromRemote) {
                // Short-circuit evaluation means a failed post skips the device write entirely.
                postToRemote() && writeToDevice()
            } else {
                writeToDevice()
            }
            // Both flags get the same combined result, so one failing side marks both as unsynced.
            remoteSynced = posted
            deviceSynced = posted

        }
        return PhaseStatus(loadingOk, posted)
    }

    /**
     * Writable only when the device supports it and the date falls strictly after today minus
     * dayCountToWritePast. With 7, a date 6 days ago passes and a date exactly 7 days ago does
     * not.
     */
    private fun isWriteSupportedByDevice(date: String): Boolean {
        if (isSupportedByDevice) {
            val start = LocalDate().minusDays(dayCountToWritePast)
            return start.isBefore(LocalDate.parse(date))

            // Might throw a nasty exception
        }
        return false
    }

    @Throws(InterruptedException::class)
    private fun loadBaseProtoFromRemote(): Boolean {
        try {
            val path = parent.baseProto?.remotePath ?: throw IllegalStateException("Unable to determine remote path for query!")
            logger.appendBracketed("GET").appendField("remote path").appendField(path)

            val listener = FlowProtoListener()
            remoteManager.getAsync(path, listener).get()
            val responseBytes = (listener.response as HttpResponse).bytes
            logger.appendInt((listener.response as HttpResponse).statusCode)

            // The parsed message is discarded; parsing only makes malformed bytes throw before
            // they are stored.
            PbPerceivedRecoveryStatus.parseFrom(responseBytes)
            parent.setBaseProtoBytes(responseBytes!!)
            parent.save()
            return true
        } catch (e: InvalidProtocolBufferException) {
            logger.appendField("Failed to parse proto!").setException(e)
        } catch (e: ExecutionException) {
            logger.appendField("Error in network request!").setException(e)
        } catch (e: IllegalStateException) {
            logger.setException(e)
        }
        return false
    }

    private fun loadFromDevice(): Boolean {
        // The sleep rating is read only if the base proto was read successfully.
        return readBaseProtoFromDevice() && readSleepRatingFromDevice()
    }

    /**
     * Copies stored bytes into the wrappers without touching parent. The base proto is required,
     * and its absence is thrown and caught as false. The sleep rating and identifier are optional
     * and only logged when missing.
     */
    private fun loadFromLocal(): Boolean {
        return try {
            logger.appendBracketed("Load from local")
            baseProtoBytes = ByteArrayWrapper((parent.baseProto
                    ?: throw NullPointerException("No PRS.BPB found from local!")).protoBytes)
            parent.sleepProto?.let { sleepProto ->
                sleepProtoBytes = ByteArrayWrapper(sleepProto.protoBytes)
            } ?: logger.appendField("No SLEEPRAT.BPB found from local!")
            parent.idProto?.let { identifier ->
                idProtoBytes = ByteArrayWrapper(identifier.protoBytes)
            } ?: logger.appendField("No ID.BPB found from local!")
            true
        } catch (e: Exception) {
            logger.appendField("Error loading data from local").setException(e)
            false
        }
    }

    @Throws(InterruptedException::class)
    private fun loadFromRemote(): Boolean {
        // Fetched in this order and stopped at the first failure; parts fetched before the failure
        // are already saved on parent.
        return loadBaseProtoFromRemote() && loadSleepProtoFromRemote() && loadIdProtoFromRemote()
    }

    @Throws(InterruptedException::class)
    private fun loadIdProtoFromRemote(): Boolean {
        try {
            val path = parent.idProto?.remotePath ?: throw IllegalStateException("Unable to determine remote path for query!")
            logger.appendBracketed("GET").appendField("remote path").appendField(path)

            val listener = FlowProtoListener()
            remoteManager.getAsync(path, listener).get()
            val responseBytes = (listener.response as HttpResponse).bytes
            logger.appendInt((listener.response as HttpResponse).statusCode)

            PbIdentifier.parseFrom(responseBytes)
            parent.setIdentifier(responseBytes!!)
            parent.save()
            return true
        } catch (e: InvalidProtocolBufferException) {
            logger.appendField("Failed to parse proto!").setException(e)
        } catch (e: ExecutionException) {
            logger.appendField("Error in network request!").setException(e)
        } catch (e: IllegalStateException) {
            logger.setException(e)
        }
        return false
    }

    @Throws(InterruptedException::class)
    private fun loadSleepProtoFromRemote(): Boolean {
        try {
            val path = parent.sleepProto?.remotePath ?: throw IllegalStateException("Unable to determine remote path for query!")
            logger.appendBracketed("GET").appendField("remote path").appendField(path)

            val listener = FlowProtoListener()
            remoteManager.getAsync(path, listener).get()
            val responseBytes = (listener.response as HttpResponse).bytes
            logger.appendInt((listener.response as HttpResponse).statusCode)

            PbSleepRatingOnly.parseFrom(responseBytes)
            parent.setSleepRatingProto(responseBytes!!)
            parent.save()
            return true
        } catch (e: InvalidProtocolBufferException) {
            logger.appendField("Failed to parse proto!").setException(e)
        } catch (e: ExecutionException) {
            logger.appendField("Error in network request!").setException(e)
        } catch (e: IllegalStateException) {
            logger.setException(e)
        }
        return false
    }

    /**
     * Posts baseProtoBytes for parent.date. On 200 the response body becomes the identifier. On
     * 205 the Location header minus "/base" becomes the remote path, for example
     * ".../perceived-recovery-status/123/base" becomes ".../perceived-recovery-status/123", and
     * the base and identifier are then re-fetched. Any other status continues as if posted.
     */
    private fun postBaseProtoToRemote(): Boolean {
        try {
            val postPath = String.format(Locale.getDefault(), "%s/calendar/perceived-recovery-status/base?date=%s",
                EntityManager.getCurrentUser().remotePath, parent.date)
            logger.appendBracketed("POST").appendField(postPath)

            val listener = FlowProtoListener()
            remoteManager.postAsync(postPath, baseProtoBytes.bytes, listener).get()
            val httpResponse: HttpResponse = listener.response as HttpResponse
            logger.appendInt(httpResponse.statusCode)

            if (httpResponse.statusCode == HttpURLConnection.HTTP_OK) {
                parent.setIdentifier(httpResponse.bytes)
                parent.save()
            } else if (httpResponse.statusCode == HttpURLConnection.HTTP_RESET) {
                val location = httpResponse.headers?.get("Location")?.replace("/base", "")
                // The elvis return exits the whole method with false when the 205 response has no
                // Location header.
                parent.setRemotePath(location ?: return false)
                if (!loadBaseProtoFromRemote() || !loadIdProtoFromRemote()) {
                    return false
                }
            }
            logger.appendBracketed("Base proto posting done")
            return if (parent.date != null) {
                // The base proto is written to the device only after a 205 response for a writable
                // date; otherwise the method returns true, and a null date returns false.
                if (isWriteSupportedByDevice(parent.date!!) && (listener.response as HttpResponse).statusCode == HttpURLConnection.HTTP_RESET) {
                    writeProtoDataToDevice(parent.baseProto)
                } else true
            } else false
        } catch (e: Exception) {
            logger.appendField("FAILED").setException(e)
        }
        return false
    }

    private fun postSleepProtoToRemote(): Boolean {
        // A missing or empty sleep rating counts as success with nothing posted, since
        // loadFromLocal and readSleepRatingFromDevice both allow it to be absent.
        if (sleepProtoBytes.bytes == null || sleepProtoBytes.bytes?.size == 0) {
            logger.appendBracketed("POST").appendField("SLEEPRAT data not found locally")
            return true
        }

        try {
            val postPath = String.format(Locale.getDefault(), "%s/calendar/perceived-recovery-status/sleep-rating?date=%s",
                EntityManager.getCurrentUser().remotePath, parent.date)
            logger.appendBracketed("POST").appendField(postPath)

            val listener = FlowProtoListener()
            remoteManager.postAsync(postPath, sleepProtoBytes.bytes, listener).get()
            val httpResponse: HttpResponse = listener.response as HttpResponse
            logger.appendInt(httpResponse.statusCode)

            // Unlike the base post, a 200 response here does not update the identifier; only 205
            // redirects and re-fetches.
            if (httpResponse.statusCode == HttpURLConnection.HTTP_RESET) {
                val location = httpResponse.headers?.get("Location")?.replace("/sleep-rating", "")
                parent.setRemotePath(location ?: return false)
                if (!loadSleepProtoFromRemote() || !loadIdProtoFromRemote()) {
                    return false
                }
            }
            logger.appendBracketed("Sleep proto posting done")
            return if (parent.date != null) {
                if (isWriteSupportedByDevice(parent.date!!) && (listener.response as HttpResponse).statusCode == HttpURLConnection.HTTP_RESET) {
                    writeProtoDataToDevice(parent.sleepProto)
                } else true
            } else false
        } catch (e: Exception) {
            logger.appendField("FAILED").setException(e)
        }
        return false
    }

    private fun postToRemote(): Boolean {
        // When remote is unavailable this reports success, so the callers set remoteSynced to
        // true. The sleep post runs only after the base post succeeds.
        return if (isRemoteAvailable) {
             postBaseProtoToRemote() && postSleepProtoToRemote()
        } else true
    }

    /**
     * Reads the base file, validates it by parsing, and only then stores and saves it. Interrupts
     * and load failures are caught and return false here, unlike the remote loaders, which let
     * InterruptedException through.
     */
    private fun readBaseProtoFromDevice(): Boolean {
        return try {
            val path = parent.devicePath + parent.baseProto?.fileName
            logger.appendBracketed("READ").appendField(path)
            baseProtoBytes = deviceManager.loadFile(path)

            PbPerceivedRecoveryStatus.parseFrom(baseProtoBytes.bytes)
            logger.appendField("OK")

            parent.setBaseProtoBytes(baseProtoBytes.bytes)
            parent.save()
            true
        } catch (e: InvalidProtocolBufferException) {
            logger.appendField("Failed to parse proto!").setException(e)
            false
        } catch (e: InterruptedException) {
            logger.appendField("Proto loading interrupted!").setException(e)
            false
        } catch (e: ExecutionException) {
            logger.appendField("Failed to load proto").setException(e)
            false
        }
    }

    /**
     * A missing sleep file is not an error: the method returns true and leaves sleepProtoBytes as
     * it was, so an empty wrapper later makes postSleepProtoToRemote skip the post.
     */
    private fun readSleepRatingFromDevice(): Boolean {
        return try {
            val path = parent.devicePath + parent.sleepProto?.fileName
            logger.appendBracketed("READ").appendField(path)
            if (deviceManager.fileExists(path)) {
                sleepProtoBytes = deviceManager.loadFile(path)

                PbSleepRatingOnly.parseFrom(sleepProtoBytes.bytes)
                logger.appendField("OK")

                parent.setSleepRatingProto(sleepProtoBytes.bytes)
                parent.save()
            } else {
                logger.appendField("File does not exist")
            }
            true
        } catch (e: InvalidProtocolBufferException) {
            logger.appendField("Failed to parse proto!").setException(e)
            false
        } catch (e: InterruptedException) {
            logger.appendField("Proto loading interrupted!").setException(e)
            false
        } catch (e: ExecutionException) {
            logger.appendField("Failed to load proto").setException(e)
            false
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    private fun <T : ProtoEntity<*>> writeProtoDataToDevice(entity: T?): Boolean {
        return try {
            if (!deviceAvailable) {
                return true
            }
            if (entity != null) {
                logger.appendBracketed("WRITE").appendField(entity.devicePath)
                val success: Boolean = deviceManager.writeFileWithRetry(entity.devicePath, entity.protoBytes)
                logger.appendField(if (success) "SUCCESS" else "FAILED")
                return success
            }
            false
        } catch (e: Exception) {
            if (e is ExecutionException || e is InterruptedException) {
                logger.appendField("FAILED").setException(e)
            } else {
                throw e
            }
            false
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    private fun writeToDevice(): Boolean {

        return if (parent.date != null) {
            if (isWriteSupportedByDevice(parent.date!!)) {
                val success = parent.baseProto?.let { writeProtoDataToDevice(it) } == true &&
                        parent.sleepProto?.let { writeProtoDataToDevice(it) } == true

                if (success) {
                    parent.idProto?.let { writeProtoDataToDevice(it) }
                }
            }
            true
        } else false
    }

    /**
     * These start empty and are filled by loadFromLocal or the device readers;
     * postBaseProtoToRemote and postSleepProtoToRemote send their contents.
     */
    private var baseProtoBytes: ByteArrayWrapper = ByteArrayWrapper(ByteArray(0))
    private var sleepProtoBytes: ByteArrayWrapper = ByteArrayWrapper(ByteArray(0))
    private var idProtoBytes: ByteArrayWrapper = ByteArrayWrapper(ByteArray(0))
    /**
     * Overwritten at the start of call from the current device features.
     */
    var isSupportedByDevice: Boolean = false
    var dayCountToWritePast: Int = 0

    private val syncFrom = parent.syncFrom
    /**
     * The three bits drive foundFromDevice (0x01), foundFromRemote (0x02) and foundFromLocal
     * (0x04). For example, 0x05 sets the device and local flags, so call goes to
     * handleFoundFromDevice, which loads from local and posts to remote.
     */
    private val foundFromAllDomains = syncFrom and 0x01 > 0 && syncFrom and 0x04 > 0 && syncFrom and 0x02 > 0
    private val doesNotExist = syncFrom and 0x01 == 0 && syncFrom and 0x04 == 0 && syncFrom and 0x02 == 0
    private val foundFromDevice = syncFrom and 0x01 > 0
    private val foundFromLocal = syncFrom and 0x04 > 0
    private val foundFromRemote = syncFrom and 0x02 > 0

    /**
     * These start true so that branches which never assign them still report synced.
     */
    private var remoteSynced: Boolean = true
    private var deviceSynced: Boolean = true

    /**
     * The load and write phases are tracked separately: call saves locally on loadPhaseOk alone
     * but returns Success only when both phases are true.
     */
    private data class PhaseStatus(var loadPhaseOk: Boolean, var writePhaseOk: Boolean) {
        fun allOk() = loadPhaseOk && writePhaseOk
    }

}
