/*
 * Reads and writes files under the app's private files directory on the IO dispatcher, passing
 * their contents through KeyStoreEncryptor. Empty data is written as an empty, unencrypted file,
 * and an empty file reads back as an empty array; the two methods rely on that pairing.
 */
package fi.velvotro.polarflow.encryption

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class EncryptedFileAccessor(private val context: Context, private val encryptionHandler: KeyStoreEncryptor) {

    suspend fun readEncryptedFile(path: String): ByteArray? {
        return withContext(Dispatchers.IO) {
            val file = File(context.filesDir, path)
            // A missing file yields null, which callers can tell apart from empty content.
            if (!file.exists()) {
                return@withContext null
            }
            if (file.length() == 0L) {
                return@withContext byteArrayOf()
            }
            val bytes: ByteArray = file.readBytes()
            encryptionHandler.decrypt(bytes)
        }
    }

    suspend fun writeEncryptedFile(path: String, data: ByteArray) {
        withContext(Dispatchers.IO) {
            // Empty data skips encryption because decrypt needs at least one IV block to read.
            val encryptedData = if (data.isEmpty()) data else encryptionHandler.encrypt(data)
            val file = File(context.filesDir, path)
            // Parent directories are created only for a new file; an existing file is deleted and
            // recreated so that no old bytes remain.
            if (!file.exists()) {
                file.parentFile?.mkdirs()
            }
            else {
                file.delete()
            }
            file.createNewFile()
            file.writeBytes(encryptedData)
        }
    }
}
