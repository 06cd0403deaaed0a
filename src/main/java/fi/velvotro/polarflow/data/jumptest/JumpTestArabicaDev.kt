/*
 * Stores, lists and deletes jump test results on a device file store, with each test in a folder
 * /U/0/<day>/JUMPTEST/<time>/ holding a result file and an identifier file. Every public method
 * switches to Dispatchers.IO and turns a DeviceRecoverableException into a logged warning plus
 * false, null or an empty list. readAllJumpTests walks the tree in three passes: it lists /U/0/,
 * keeps day folders that have a JUMPTEST subfolder, and collects the time folders inside them. A
 * final pass turns each time folder back into a timestamp and notes whether it holds an identifier
 * file.
 */
package fi.velvotro.polarflow.data.jumptest

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.DeviceFolderEntry
import fi.velvotro.polarflow.core.deviceaccess.DeviceNotConnectedException
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.device.ArabicaDevicePaths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import timeutil.DateTimeUtils

class JumpTestArabicaDev(private val polarDevice: DeviceFileStore) : JumpTestDev {
    /**
     * The existence check comes first, so a missing folder returns false without a delete attempt.
     * A failed check also returns false. Because the path ends in a slash, the whole time folder
     * is deleted, not a single file.
     */
    override suspend fun deleteFromDevice(dateTime: DateTime): Boolean = withContext(Dispatchers.IO) {
        val dir = getArabicaPathFromDateTime(dateTime)
        try {
            if (!polarDevice.hasFile(dir)) {
                return@withContext false
            }
        } catch (e: DeviceRecoverableException) {
            Logger.warn(TAG, "Failed to check jump test folder: $dir", e)
            return@withContext false
        }

        return@withContext try {
            polarDevice.deleteFile(dir)
            true
        } catch (e: DeviceRecoverableException) {
            Logger.warn(TAG, "Failed to delete jump test from folder: $dir")
            false
        }
    }

    /**
     * The path from getArabicaPathFromDateTime ends in a slash, so appending the file name gives
     * /U/0/<day>/JUMPTEST/<time>/ID.BPB; a read failure yields null.
     */
    override suspend fun getIdentifier(dateTime: DateTime): ByteArray? = withContext(Dispatchers.IO) {
        return@withContext try {
            polarDevice.readFile(getArabicaPathFromDateTime(dateTime) + ID_FILE)
        } catch (e: DeviceRecoverableException) {
            Logger.warn(TAG, "Failed to load proto bytes from ${getArabicaPathFromDateTime(dateTime) + ID_FILE}:", e)
            null
        }
    }

    override suspend fun getJumpTest(dateTime: DateTime): ByteArray? = withContext(Dispatchers.IO) {
        return@withContext try {
            polarDevice.readFile(getArabicaPathFromDateTime(dateTime) + JUMPTEST_FILE)
        } catch (e: DeviceRecoverableException) {
            Logger.warn(TAG, "Failed to load proto bytes from ${getArabicaPathFromDateTime(dateTime) + JUMPTEST_FILE}:", e)
            null
        }
    }

    override suspend fun readAllJumpTests(): List<JumpTestDeviceReference> = withContext(Dispatchers.IO) {
        val userFolders = try {
            // A failure at this root level aborts the scan with an empty list, while failures on
            // later, deeper folders only skip that one folder.
            polarDevice.getSettingsEntry("/U/0/").entries.toMutableList()
        } catch (e: DeviceRecoverableException) {
            Logger.warn(TAG, "Failed to load device folder /U/0/: ", e)
            return@withContext emptyList()
        }

        val jumpFolders = readJumpFolderEntries(userFolders)
        val resultFolders = readJumpTestFolders(jumpFolders)
        return@withContext readJumpTestReferences(resultFolders)
    }

    /**
     * Writes only the identifier file. Unlike writeToDevice, it also catches
     * DeviceNotConnectedException, so a disconnected device yields false.
     */
    override suspend fun writeIdentifier(dateTime: DateTime, identifierBytes: ByteArray): Boolean = withContext(Dispatchers.IO) {
        val dest = getArabicaPathFromDateTime(dateTime)
        var result = false
        try {
            polarDevice.writeFile(dest + ID_FILE, identifierBytes)
            result = true
        } catch (e: DeviceRecoverableException) {
            Logger.warn(TAG, "Failed to write IdentifierProto to device: ", e)
        } catch (e: DeviceNotConnectedException) {
            Logger.warn(TAG, "Device not connected.", e)
        }
        return@withContext result
    }

    override suspend fun writeToDevice(
        dateTime: DateTime,
        testResultProtoBytes: ByteArray,
        identifierProtoBytes: ByteArray
    ): Boolean = withContext(Dispatchers.IO) {
        val dest = getArabicaPathFromDateTime(dateTime)
        return@withContext try {
            // The result file is written before the identifier. If the second write fails, the
            // method returns false but the result file already written stays on the device.
            polarDevice.writeFile(dest + JUMPTEST_FILE, testResultProtoBytes)
            polarDevice.writeFile(dest + ID_FILE, identifierProtoBytes)
            true
        } catch (e: DeviceRecoverableException) {
            Logger.warn(TAG, "Failed to write $dateTime jump test to device: ", e)
            false
        }
    }

    // Builds the device folder path /U/0/<date>/JUMPTEST/<time>/ for the given time
    private fun getArabicaPathFromDateTime(time: DateTime): String {
        // The formatted string is split on "T". date[0] becomes the day folder and date[1] the
        // time folder, so the formatted text must contain a T, or date[1] throws.
        val date = DateTimeUtils.formatISO8601toYYYYMMDDTHHMMSS(time.toString()).split("T")

        return "/U/0/" + date[0] + "/JUMPTEST/" + date[1] + "/"
    }

    private suspend fun readJumpFolderEntries(rootEntries: List<DeviceFolderEntry>): List<String> = withContext(Dispatchers.IO) {
        val jumpFolders = mutableListOf<String>()

        for (item in rootEntries) {
            if (item.name.matches(ArabicaDevicePaths.arabicaDayFolderRegex)) {
                // Collapsing "//" keeps the path well formed if an entry name already carries its
                // own leading or trailing slash.
                val nextFolder = ("/U/0/" + item.name + "/JUMPTEST/").replace("//", "/")
                try {
                    if (polarDevice.hasFile(nextFolder)) {
                        jumpFolders.add(nextFolder)
                    }
                } catch (e: DeviceRecoverableException) {
                    Logger.warn(TAG, "Failed to determine is $nextFolder device folder: ", e)
                }
            }
        }

        return@withContext jumpFolders
    }

    private suspend fun readJumpTestFolders(jumpFolderEntries: List<String>): List<String> = withContext(Dispatchers.IO) {
        val resultFolders = mutableListOf<String>()

        for (item in jumpFolderEntries) {
            try {
                polarDevice.getSettingsEntry(item).entries.forEach {
                    if (it.name.matches(ArabicaDevicePaths.arabicaTimeFolderRegex)) {
                        // item ends in "/JUMPTEST/", so the stored path is
                        // /U/0/<day>/JUMPTEST/<time> with no trailing slash, which
                        // readJumpTestReferences depends on when it strips slashes.
                        resultFolders.add(item + it.name)
                    }
                }
            } catch (e: DeviceRecoverableException) {
                Logger.warn(TAG, "Failed to load device folder $item: ", e)
            }
        }

        return@withContext resultFolders
    }

    private suspend fun readJumpTestReferences(resultEntries: List<String>): List<JumpTestDeviceReference> = withContext(Dispatchers.IO) {
        val data = mutableListOf<JumpTestDeviceReference>()

        for (item in resultEntries) {
            var idFileFound = false
            // A DeviceRecoverableException while listing this folder skips it, like the
            // per-folder failures in the earlier steps.
            try {
                polarDevice.getSettingsEntry(item).entries.forEach {
                    // Only the identifier file is looked for, and its presence becomes
                    // hasEcosystemId. The result file is not checked here.
                    if (it.name == ID_FILE) {
                        idFileFound = true
                    }
                }
            } catch (e: DeviceRecoverableException) {
                Logger.warn(TAG, "Failed to load device folder $item: ", e)
                continue
            }

            // Stripping "/U/0/", "/JUMPTEST/" and any remaining slashes leaves the day name joined
            // directly to the time name. The first 8 characters are taken as the day part and the
            // rest as the time, and the !! throws if the parser returns null.
            val timeStr = item.replace("/U/0/", "")
                .replace("/JUMPTEST/", "").replace("/", "")

            val parsedTime = DateTimeUtils.formatIsoDateTimeFromParts(
                timeStr.substring(0, 8), timeStr.substring(8)
            )!!

            data.add(JumpTestDeviceReference(date = parsedTime, hasEcosystemId = idFileFound))
        }

        return@withContext data
    }

    companion object {
        private const val TAG = "JumpTestArabicaDev"
        /**
         * Both file names are appended to folder paths that already end in a slash.
         */
        private const val ID_FILE = "ID.BPB"
        private const val JUMPTEST_FILE = "JTRES.BPB"
    }
}
