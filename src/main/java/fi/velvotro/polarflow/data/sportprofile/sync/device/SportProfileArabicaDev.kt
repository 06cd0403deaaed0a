/*
 * Reads, writes and deletes sport profiles kept on the device under one directory, with one
 * numbered subdirectory per profile holding a PROFILE.BPB protobuf file. Reading lists that
 * directory, parses each profile and wraps it with its index, sport id, reference id and
 * last-modified time. Writing and deleting address a profile by that same index. All three calls
 * switch to the IO dispatcher before touching the device store.
 */
package fi.velvotro.polarflow.data.sportprofile.sync.device

import fi.velvotro.polarflow.core.deviceaccess.ArabicaDevUtils
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.exceptions.PolarDataTransferException
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SportProfileArabicaDev(
    private val dev: DeviceFileStore
) : SportProfileDev {

    override suspend fun getSportProfiles(): List<SportProfileDeviceEntry> {
        return withContext(Dispatchers.IO) {
            val profileList = mutableListOf<SportProfileDeviceEntry>()
            try {
                val sportProfileEntries = dev.getSettingsEntry(SPROF_DIRECTORY)
                // For an entry named "3/", the path read is /U/0/SPROF/3/PROFILE.BPB, which is the
                // same path writeSportProfile(3, ...) builds.
                sportProfileEntries.entries.forEach { entry ->
                    val profileBytes = dev.readFile("$SPROF_DIRECTORY${entry.name}PROFILE.BPB")
                    val sportProfile = PbSportProfile.parseFrom(profileBytes)
                    // A profile without an identifier gets -1 as its reference id.
                    profileList.add(
                        SportProfileDeviceEntry(
                            sportProfile.sportIdentifier.value,
                            // Directory entries are named like "3/"; the number is the profile index
                            entry.name.replace("/", "").toInt(),
                            if (sportProfile.hasIdentifier()) sportProfile.identifier else -1,
                            sportProfile,
                            DateTimeUtils.fromProtoSystemDateTime(sportProfile.lastModified)
                        )
                    )
                }
            } catch (e: PolarDataTransferException) {
                // Only transfer failures are caught, and profiles parsed before the failure are
                // still returned, so the list may be partial or empty.
                Logger.warn(TAG, "Failed to read sport profiles from the device", e)
            }
            profileList
        }
    }

    override suspend fun writeSportProfile(index: Int, bytes: ByteArray) {
        withContext(Dispatchers.IO) {
            ArabicaDevUtils.writeFile(dev, "$SPROF_DIRECTORY$index/$SPROF_FILE", bytes)
        }
    }

    override suspend fun deleteProfileAtIndex(index: Int) {
        withContext(Dispatchers.IO) {
            // The trailing slash targets the index directory itself rather than the profile file
            // inside it.
            dev.deleteFile("$SPROF_DIRECTORY$index/")
        }
    }

    companion object {
        private const val TAG = "SportProfileArabicaDev"
        private const val SPROF_DIRECTORY = "/U/0/SPROF/"
        private const val SPROF_FILE = "PROFILE.BPB"
    }
}
