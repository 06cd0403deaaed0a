/*
 * Stores exercise files under the app's private files directory in folders named from a start
 * time, as exercisedata/<yyyyMMdd>/<HHmmss>/<index>/<name>. writeExerciseFile builds that relative
 * path with getExerciseDirectoryPath and returns it. readFile and writeFile take such relative
 * paths and resolve them against filesDir again. deleteExerciseData removes the whole start-time
 * folder and every index subfolder inside it.
 */
package fi.velvotro.polarflow.core.utils

import android.content.Context
import java.io.File
import org.joda.time.DateTime

class ExerciseFileManager(private val context: Context) {
    fun deleteExerciseData(startTime: DateTime) {
        // Formats in the DateTime's own time zone, so the same instant carrying another zone maps
        // to a different folder.
        val fileName = startTime.toString("yyyyMMdd/HHmmss")
        val file = File(context.filesDir, "exercisedata/$fileName")

        if (file.exists()) {
            Logger.debug(TAG, "Deleting folder ${file.absolutePath}")
            file.deleteRecursively()
        } else {
            Logger.info(TAG, "Cannot delete ${file.absolutePath}; does not exist")
        }
    }

    fun getExerciseDirectoryPath(startTime: DateTime, index: Int): String =
        "exercisedata/${startTime.toString("yyyyMMdd/HHmmss")}/$index/"

    fun writeExerciseFile(
        startTime: DateTime,
        index: Int,
        name: String,
        data: ByteArray?
    ): String {
        val directoryPath = getExerciseDirectoryPath(startTime, index)
        val filePath = "$directoryPath$name"
        val directory = File(context.filesDir, directoryPath)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = File(context.filesDir, filePath)
        Logger.debug(TAG, "Writing to file: ${file.absolutePath}")
        // A null data deletes any existing file instead of writing, yet the relative path is still
        // returned.
        if (!file.exists() && data != null) {
            file.createNewFile()
        }
        if (data == null) {
            if (file.exists()) {
                file.delete()
            }
        } else {
            file.writeBytes(data)
        }
        return filePath
    }

    fun readFile(path: String?): ByteArray? {
        // A null path and a missing file both give null, so callers cannot tell them apart.
        path ?: return null
        val file = File(context.filesDir, path)
        if (!file.exists()) {
            return null
        }
        Logger.debug(TAG, "Reading from file: ${file.absolutePath}")
        return file.readBytes()
    }


    fun writeFile(path: String, bytes: ByteArray) {
        // Unlike writeExerciseFile, this creates no parent folders, so writeBytes throws if the
        // path's directory does not exist yet.
        File(context.filesDir, path).writeBytes(bytes)
    }

    companion object {
        private const val TAG = "ExerciseFileManager"
    }
}
