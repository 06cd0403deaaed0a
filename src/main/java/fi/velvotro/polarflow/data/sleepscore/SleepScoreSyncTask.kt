/*
 * Synchronises one sleep score between local storage, the remote service and the connected device,
 * choosing sources and targets from bits 1, 2 and 4 of syncFrom. call() is the single entry point.
 * It first loads the score proto into sleepScoreBytes, and the identifier into idBytes when one
 * exists, from local storage, the service or the device. It then posts to the service or writes to
 * the device. Those two byte fields are the state shared between the loaders and the writers, so a
 * loader must run before postToRemote, writeToDevice or writeScoreProtoToDevice. A 400 reply to
 * the post sets protoCorrupted, and call() then deletes the score locally and on the device
 * instead of listing it.
 */
package fi.velvotro.polarflow.data.sleepscore

import com.google.protobuf.InvalidProtocolBufferException
import com.velvotro.pftp.PftpFileOps.ByteRef
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.data.sleep.Hypnogram
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier
import fi.velvotro.remote.representation.protobuf.SleepScore.PbSleepScore
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult.PbSleepAnalysisResult
import fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime
import org.joda.time.LocalDate
import retrofit2.HttpException
import java.util.concurrent.ExecutionException

/**
 * SleepScore sync task
 * Loads sleepscore proto from remote or from device.
 *
 *
 * Remove SLEEPSCO.BPB file from device if bad request is received from the server.
 * Delete local sleepscore proto if bad request is received from the server.
 */

class SleepScoreSyncTask(private val service: SleepScoreService,
                         private val sleepScore: SleepScore) : SyncTask() {

    /**
     * Bytes of the score proto being synced. Each loader replaces them, and so does postToRemote
     * when the service points to another record; every writer then reads them.
     */
    private var sleepScoreBytes: ByteRef = ByteRef(byteArrayOf())
    /**
     * Bytes of the identifier proto. They stay empty unless loadFromLocal, loadFromRemote or
     * postToRemote fills them, and writeToDevice skips the identifier file while they are empty.
     */
    private var idBytes: ByteRef = ByteRef(ByteArray(0))
    private val supportedByDevice: Boolean
    private val dayCountToWritePast: Int
    /**
     * Set only by postToRemote on an HTTP 400. Once true, call() deletes the score instead of
     * adding it to the user's list.
     */
    private var protoCorrupted: Boolean = false

    override fun getName(): String {
        return "SleepScoreSyncTask"
    }

    /**
     * Device capabilities are read once at construction, so the task uses the values that held
     * when it was created.
     */
    init {
        this.supportedByDevice = trainingComputer.isSleepScoreWriteSupported
        dayCountToWritePast = trainingComputer.deviceCapabilitiesProto.getProtoSafe(trainingComputer).dayCountToWritePast
    }

    /**
     * Reads the score file from the device, checks it by parsing and stores the bytes in
     * sleepScore. The parse result is discarded; parsing only makes a corrupt file fail here with
     * false. If overrideDeviceProtoWithLocal swaps in the local bytes, those bytes are stored and
     * then written back to the device, and the write result becomes the return value.
     */
    private fun loadFromDevice(): Boolean {
        try {
            logger.beginEntry()
            logger.log("Reading from DEVICE")
            logger.beginEntry()
            logger.log("READ")
            logger.log(sleepScore.devicePath + sleepScore.sleepScoreProto?.fileName)
            sleepScoreBytes = deviceManager.loadFile(sleepScore.devicePath + sleepScore.sleepScoreProto?.fileName)
            PbSleepScore.parseFrom(sleepScoreBytes.bytes)
            logger.log("OK")
            val overrideProto = overrideDeviceProtoWithLocal()
            sleepScore.setSleepScoreProtoBytes(sleepScoreBytes.bytes)
            var result = true
            if (overrideProto) {
                result = writeToDevice()
            }
            return result
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            logger.log("FAILED")
            logger.log("Parsing proto failed")
            logger.log(e)
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            logger.log("FAILED")
            logger.log(e)
            return false
        }
    }

    /**
     * Copies the stored score proto bytes into sleepScoreBytes and, if an identifier proto exists,
     * its bytes into idBytes. A missing score proto is turned into an exception so it takes the
     * same false-returning path as any other failure.
     */
    private fun loadFromLocal(): Boolean {
        try {
            if (sleepScore.sleepScoreProto == null) {
                throw NullPointerException("No proto for SLEEPSCO.BPB")
            }
            sleepScoreBytes = ByteRef(sleepScore.sleepScoreProto!!.protoBytes)
            val idProto = sleepScore.idProto
            if (idProto != null) {
                val proto = idProto.proto as PbIdentifier?
                if (proto != null) {
                    idBytes = ByteRef(proto.toByteArray())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logger.log("Failed to load Sleep score from LOCAL")
            logger.log(e)
            return false
        }

        return true
    }

    /**
     * Fetches the score and its identifier from the service for the current ecosystemIdentifier,
     * parses both to check them, then stores and saves them. A null response body fails the
     * non-null cast, and the generic catch turns that into false. The more specific
     * InvalidProtocolBufferException handler has to stay first.
     */
    private fun loadFromRemote(): Boolean {
        try {
            logger.beginEntry()
            logger.log("Get from SERVICE")
            sleepScoreBytes = ByteRef((service.getSleepScore(user.remoteIdentifier, sleepScore.ecosystemIdentifier).body() as PbSleepScore).toByteArray())
            idBytes = ByteRef((service.getSleepScoreIdentifier(user.remoteIdentifier, sleepScore.ecosystemIdentifier).body() as PbIdentifier).toByteArray())
            PbSleepScore.parseFrom(sleepScoreBytes.bytes)
            PbIdentifier.parseFrom(idBytes.bytes)
            sleepScore.setSleepScoreProtoBytes(sleepScoreBytes.bytes)
            sleepScore.setIdentifier(idBytes.bytes)
            sleepScore.save()
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
            logger.log("Failed")
            logger.log("Unparsable proto")
            logger.log(e)
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            logger.log("Failed")
            logger.log(e)
            return false
        }

        return true
    }

    /**
     * Decides whether the local proto should replace the one just read from the device, and only
     * when the service cannot be reached. The reference stamp is the hypnogram identifier's
     * created time, or the sleep analysis result's lastModified when there is no identifier.
     * Example: the device proto was created at T1, the local one at T2, and the hypnogram stamp is
     * T2. The device copy differs and the local one matches, so the local bytes are loaded and
     * true is returned. If both match, or neither does, the device copy is kept.
     */
    private fun overrideDeviceProtoWithLocal(): Boolean {
        if (!isRemoteAvailable && sleepScore.sleepScoreProto != null) {
            if (sleepScore.sleepScoreProto!!.proto != null) {
                val deviceProto = SleepScoreProto(sleepScoreBytes.bytes)
                val hypnogram: Hypnogram?
                hypnogram = user.hypnogramList.getHypnogram(sleepScore.date)
                if (hypnogram != null) {
                    var deviceCreated: PbSystemDateTime? = null
                    if (hypnogram.identifier != null) {
                        deviceCreated = (hypnogram.identifier.proto as PbIdentifier?)?.created
                    } else {
                        deviceCreated = (hypnogram.sleepAnalysisResultProto.proto as PbSleepAnalysisResult?)?.lastModified
                    }
                    // Generated protobuf messages compare by value, so these checks compare the
                    // timestamp contents, not object identity.
                    if (deviceProto.proto!!.createdTimestamp != deviceCreated) {
                        if ((sleepScore.sleepScoreProto!!.proto as PbSleepScore?)!!.createdTimestamp == deviceCreated) {
                            logger.beginEntry()
                            logger.log("Local has better sleep result proto, override device's sleep score proto with local")
                            loadFromLocal()
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Posts the loaded score and records the identifier the service returns. When the service is
     * unavailable it returns true without doing anything, so call() still reports success for an
     * offline sync.
     */
    private fun postToRemote(): Boolean {
        if (!isRemoteAvailable)
            return true

        logger.beginEntry()
        logger.log("Posting to SERVICE")
        try {
            val response = service.postSleepScore(user.remoteIdentifier, SleepScoreProto(sleepScoreBytes.bytes).proto!!).body() as SleepScoreResponse
            if (response.idProto != null) {
                idBytes = ByteRef(response.idProto.toByteArray())
                sleepScore.setIdentifier(idBytes.bytes)
                // A non-negative changedId means the service keeps the score under another record.
                // The task then switches to that id and downloads that proto in place of the
                // posted one. If the device can take it, bit 1 of syncFrom is cleared, so the
                // check further down also writes the new score proto to the device; for example, 3
                // becomes 2.
                if (response.changedId != null && response.changedId.toLong() > -1) {
                    sleepScore.ecosystemIdentifier = response.changedId.toLong()
                    logger.beginEntry()
                    logger.log("Get better score proto from SERVICE")
                    sleepScoreBytes = ByteRef((service.getSleepScore(user.remoteIdentifier, sleepScore.ecosystemIdentifier).body() as PbSleepScore).toByteArray())
                    PbSleepScore.parseFrom(sleepScoreBytes.bytes)
                    sleepScore.setSleepScoreProtoBytes(sleepScoreBytes.bytes)
                    if (deviceAvailable && supportedByDevice && sleepScore.syncFrom and 1 == 1) {
                        sleepScore.syncFrom = sleepScore.syncFrom xor 1
                    }
                }
                sleepScore.save()
            } else {
                logger.beginEntry()
                logger.log("Failed to get ID proto from SERVICE")
                return false
            }

            var success = true
            // The identifier file is written whenever the device is present and supports it. The
            // score proto itself is written only while bit 1 of syncFrom is clear.
            if (deviceAvailable && supportedByDevice) {
                logger.beginEntry()
                logger.log("WRITE")
                logger.log(sleepScore.idProto?.devicePath)
                success = deviceManager.writeFile(sleepScore.idProto?.devicePath ?: throw IllegalArgumentException("Required value was null."),
                        idBytes.bytes)
                logger.log(if (success) "OK" else "Failed")
                val scoreWrite = if (sleepScore.syncFrom and 1 == 0) writeScoreProtoToDevice() else true
                success = success && scoreWrite
            }
            return success
        } catch (e: HttpException) {
            if (e.code() == 400) {
                protoCorrupted = true
                logger.beginEntry()
                logger.log("Sleep score should be purged from database!")
                logger.log(e)
            }
            return false
        } catch (e: Exception) {
            logger.log("Failed")
            logger.log(e)
            return false
        }

    }

    /**
     * Deletes the score file from the device when one is connected and a local proto exists to
     * name the file. Only interruption and execution failures are caught here; anything else
     * propagates out of call().
     */
    private fun removeSleepScoreFromDevice() {
        if (deviceAvailable) {
            try {
                if (sleepScore.sleepScoreProto != null) {
                    logger.beginEntry()
                    logger.log("Deleting sleepscore from device")
                    deviceManager.deleteFile(sleepScore.devicePath + sleepScore.sleepScoreProto?.fileName)
                }
            } catch (e: InterruptedException) {
                logger.log("FAILED")
                logger.log(e)
            } catch (e: ExecutionException) {
                logger.log("FAILED")
                logger.log(e)
            }

        }
    }

    /**
     * Writes only scores dated strictly after today minus dayCountToWritePast. With a value of 7,
     * a score from 6 days ago falls after the cutoff and is written. A score from exactly 7 days
     * ago is not, because isBefore is false for equal dates. scoreDate must be in a form
     * LocalDate.parse accepts.
     */
    private fun shouldBeWrittenToDevice(scoreDate: String): Boolean {
        var shouldWrite = false
        if (supportedByDevice) {
            shouldWrite = LocalDate().minusDays(dayCountToWritePast).isBefore(LocalDate.parse(scoreDate))
            logger.beginEntry()
            logger.log("Write sleep score to device: " + shouldWrite)
        } else {
            logger.beginEntry()
            logger.log("Writing sleep score is not supported by device")
        }
        return shouldWrite
    }

    /**
     * Writes sleepScoreBytes to the score proto's device path. A missing path throws inside the
     * try and is reported as false.
     */
    private fun writeScoreProtoToDevice(): Boolean {
        try {
            logger.beginEntry()
            logger.log("WRITE")
            logger.log(sleepScore.sleepScoreProto?.devicePath)
            val writeSuccess = deviceManager.writeFile(sleepScore.sleepScoreProto?.devicePath ?: throw IllegalArgumentException("Required value was null."),
                    sleepScoreBytes.bytes)
            logger.log("OK")
            return writeSuccess
        } catch (e: Exception) {
            logger.log("Failed")
            logger.log(e)
            e.printStackTrace()
            return false
        }

    }

    /**
     * Writes the score proto and then, if idBytes holds anything, the identifier file. It returns
     * true when no device is connected or the date is outside the write window, since there is
     * nothing to do. A null date throws out of this method.
     */
    private fun writeToDevice(): Boolean {
        if (deviceAvailable) {
            val scoreDate = sleepScore.date!!
            if (shouldBeWrittenToDevice(scoreDate)) {
                logger.beginEntry()
                logger.log("Writing to DEVICE")
                val scoreWriteSuccess = writeScoreProtoToDevice()
                try {
                    var idFileWriteSuccess = true
                    if (idBytes.bytes != null && idBytes.bytes.isNotEmpty()) {
                        logger.beginEntry()
                        logger.log("WRITE")
                        logger.log(sleepScore.idProto?.devicePath)
                        idFileWriteSuccess = deviceManager.writeFile(sleepScore.idProto?.devicePath ?: throw IllegalArgumentException("Required value was null."),
                                idBytes.bytes)
                        logger.log("OK")
                    }
                    val success = scoreWriteSuccess && idFileWriteSuccess
                    if (!success) {
                        logger.log("Failed to write to DEVICE")
                    }
                    return success
                } catch (e: Exception) {
                    logger.log("Failed")
                    logger.log(e)
                    e.printStackTrace()
                    return false
                }

            }
        }
        return true
    }

    /**
     * Bit 4 of syncFrom marks a score created locally, and bits 1 and 2 choose where it is loaded
     * from and where it goes. Example: syncFrom 5 loads from local and posts to the service, 1
     * loads from the device and posts, and 2 loads from the service and writes to the device. 7 is
     * already up to date, and 0 throws.
     */
    override fun call(): SyncTaskResult {
        var result: SyncTaskResult
        var hasProto = false
        val newScore = (sleepScore.syncFrom and 4) != 0
        val ecosystemId = sleepScore.ecosystemIdentifier
        logger.logItem(sleepScore.toString())
        logger.log(if (ecosystemId > -1) "Id: $ecosystemId" else "Not synced")

        if ((sleepScore.syncFrom and 1) != 0 && newScore && (sleepScore.syncFrom and 2) != 0) {
            logger.log("OK: Up-to-date")
            result = SyncTaskResult.Success(false, false)
            hasProto = true
        } else if ((sleepScore.syncFrom and 1) == 0 && !newScore && (sleepScore.syncFrom and 2) == 0) {
            throw IllegalStateException("Logic error: Should not create sync tasks for sleep scores which do not exist. SleepScore: " + sleepScore.date)
        } else if ((sleepScore.syncFrom and 1) != 0) {
            var loadSuccess: Boolean
            loadSuccess = if (newScore) {
                loadFromLocal()
            } else if ((sleepScore.syncFrom and 2) != 0) {
                loadFromRemote()
            } else {
                loadFromDevice()
            }
            // The result starts as Failed and becomes Success only when the post succeeds or is
            // skipped because bit 2 is set. hasProto is still true, so the loaded score is kept
            // and listed even if the post fails.
            if (loadSuccess) {
                result = SyncTaskResult.Failed
                hasProto = true
                var postSuccess = true
                if ((sleepScore.syncFrom and 2) == 0) {
                    postSuccess = postToRemote()
                }
                if (postSuccess) {
                    result = SyncTaskResult.Success(false, false)
                }
            } else {
                result = SyncTaskResult.Failed
            }
        } else if ((sleepScore.syncFrom and 1) == 0) {
            var loadSuccess: Boolean
            // Bit 1 is clear here, so the score is loaded from local storage or the service, never
            // from the device.
            loadSuccess = if (newScore) loadFromLocal() else loadFromRemote()
            if (loadSuccess) {
                result = SyncTaskResult.Success(false, false)
                hasProto = true
                var writeSucces = true
                // Without bit 2 the score goes to the service, which may also write it to the
                // device. With bit 2 it came from the service, and only the device write remains.
                if ((sleepScore.syncFrom and 2) == 0)
                    writeSucces = postToRemote()
                else
                    writeSucces = writeToDevice()

                if (!writeSucces)
                    result = SyncTaskResult.Failed
            } else {
                result = SyncTaskResult.Failed
            }
        } else {
            result = SyncTaskResult.Failed
        }

        // An existing score that could not be loaded from any source is removed from local
        // storage.
        if (!newScore && hasProto == false) {
            sleepScore.delete()
        }
        // Only scores that are not locally created and were not rejected by the service are listed
        // and merged into the detailed sleep data.
        if ((result is SyncTaskResult.Success || hasProto) && !newScore && !protoCorrupted) {
            user.sleepScoreList.addSleepScore(sleepScore)
            DetailedSleepData.updateWithSleepScore(sleepScore)
        }
        // Handled last so that a 400 from the server removes the local row and the device file,
        // and such a score is not added to the list above.
        if (protoCorrupted) {
            logger.beginEntry()
            logger.log("Deleting sleepScore from local database")
            sleepScore.delete()
            removeSleepScoreFromDevice()
        }
        logger.endEntry()
        return result
    }
}
