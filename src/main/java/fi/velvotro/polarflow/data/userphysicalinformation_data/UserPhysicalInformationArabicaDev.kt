/*
 * Reads and writes the user's physical-data protobuf file on a connected device through
 * DeviceFileStore, using one fixed path for both reads and writes. Reads go through
 * loadProtoBytes, which turns a DeviceRecoverableException or an empty file into null.
 * getPhysicalInformationLastModified then parses those bytes and converts their lastModified field
 * to milliseconds, falling back to -1 when nothing can be read or parsed. Writes report success as
 * a Boolean instead of throwing on recoverable device errors, and every device call runs on
 * Dispatchers.IO.
 */
package fi.velvotro.polarflow.data.userphysicalinformation_data

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.utils.Logger
import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.remote.representation.protobuf.PhysData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timeutil.DateTimeUtils.systemDateTimeToMillis

class UserPhysicalInformationArabicaDev(val device: DeviceFileStore) : UserPhysicalInformationDev {
    private val physDataFolder = "/U/0/S/"
    private val physDataFile = "PHYSDATA.BPB"

    /**
     * -1L is the sentinel for "no readable timestamp", so callers compare against it rather than
     * expect null.
     */
    override suspend fun getPhysicalInformationLastModified(): Long =
            withContext(Dispatchers.IO) {
                loadProtoBytes()?.let {
                    // A file that exists but holds bytes that do not parse makes parseFrom throw;
                    // that is treated like an unreadable file.
                    try {
                        // lastModified is a system date-time inside the proto;
                        // systemDateTimeToMillis turns it into a millisecond value.
                        systemDateTimeToMillis(PhysData.PbUserPhysData.parseFrom(it).lastModified)
                    } catch (ex: InvalidProtocolBufferException) {
                        Logger.warn(TAG, "Failed to parse physical information from device.", ex)
                        null
                    }
                } ?: -1L
            }

    /**
     * Hands back the raw bytes unparsed, with the same null cases as loadProtoBytes.
     */
    override suspend fun getUserPhysicalInformationProtoBytes(): ByteArray? = loadProtoBytes()

    // Returns null when the file is empty or cannot be read
    private suspend fun loadProtoBytes(): ByteArray? = withContext(Dispatchers.IO) {
        return@withContext try {
            // The path is the folder joined to the file name, giving /U/0/S/PHYSDATA.BPB; a
            // zero-length read becomes null, just like a failed one.
            device.readFile(physDataFolder + physDataFile).takeIf { it.isNotEmpty() }
        } catch (ex: DeviceRecoverableException) {
            Logger.warn(TAG, "Failed to load physical information from device.", ex)
            null
        }
    }

    override suspend fun writeToDevice(physicalInformationBytes: ByteArray): Boolean =
            withContext(Dispatchers.IO) {
                return@withContext try {
                    // The bytes go to the device as given, with no parsing here.
                    device.writeFile(physDataFolder + physDataFile, physicalInformationBytes)
                    true
                } catch (ex: DeviceRecoverableException) {
                    Logger.warn(TAG, "Failed to write physical information to device.", ex)
                    false
                }
            }

    companion object {
        private const val TAG = "UserPhysicalInformationArabicaDev"
    }
}
