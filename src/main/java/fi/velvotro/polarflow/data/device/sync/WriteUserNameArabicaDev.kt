/*
 * Writes the user's first and last name to a device by rewriting its user-identifier protobuf
 * file. The file is read, changed and written back on the IO dispatcher.
 */
package fi.velvotro.polarflow.data.device.sync

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.remote.representation.protobuf.UserIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WriteUserNameArabicaDev(private val device: DeviceFileStore) : WriteUserNameDev {
    override suspend fun writeUserNameToDevice(firstName: String, lastName: String) {
        withContext(Dispatchers.IO) {
            try {
                // The existing file is parsed and rebuilt, so every field other than the two names
                // keeps its stored value.
                val userId = UserIds.PbUserIdentifier.parseFrom(device.readFile("/U/0/USERID.BPB")).toBuilder()
                        .setFirstName(firstName)
                        .setLastName(lastName)
                        .build()

                device.writeFile("/U/0/USERID.BPB", userId.toByteArray())
            } catch (exception: Exception) {
                Logger.warn(
                        "WriteUserNameArabicaDev",
                        "Failed to write user name to device firstName: $firstName lastName: $lastName",
                        exception
                )
                // The exception is rethrown after logging, so WriteUserNameSyncTask's catch
                // reports the task as Failed.
                throw exception
            }
        }
    }
}
