/*
 * Builds and parses the paths and names of files on a synced device, and adds two SyncDevice
 * extensions, one that checks for files and one that writes a file. Both path builders turn an ISO
 * 8601 timestamp into date and time parts with DateTimeUtils. They then place the date before the
 * folder name and the time after it, under a fixed "/U/0/" prefix. The index helpers pad and read
 * the zero-filled number inside a file name. All members are stateless companion functions, so no
 * call order is required.
 */
package fi.velvotro.polarflow.util.device

import devicescan.SyncDevice
import fi.velvotro.polarflow.core.deviceaccess.DeviceNoSuchFileOrDirectoryException
import fi.velvotro.polarflow.core.deviceaccess.DeviceNotConnectedException
import fi.velvotro.polarflow.core.deviceaccess.DeviceOperationNotPermittedException
import fi.velvotro.polarflow.core.deviceaccess.DeviceUnknownStateException
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateTimeUtils
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate

class ArabicaDevUtils {

    companion object {

        /**
         * Joda's LocalDate.toString gives yyyy-MM-dd, so removing the dashes leaves an
         * eight-character yyyyMMdd string.
         */
        fun toCompactDate(date: LocalDate): String {
            return date.toString().replace("-", "")
        }
        /**
         * The formatted timestamp must contain a "T". Without one, the destructuring throws an
         * IndexOutOfBoundsException. The default empty fileName leaves the path ending in a slash
         * after the two-digit index folder.
         */
        fun buildIndexedPath(iso8601Date: String, folderName: String, index: Int, fileName: String = ""): String {
            val (date, time) = DateTimeUtils.formatISO8601toYYYYMMDDTHHMMSS(iso8601Date).split("T")
            return "/U/0/$date$folderName$time/${toTwoDigits(index)}/$fileName"
        }

        /**
         * This is the same as buildIndexedPath, but without the index folder between the date-time
         * folder and the file name.
         */
        fun buildPath(iso8601Date: String, folderName: String, fileName: String = ""): String {
            val (date, time) = DateTimeUtils.formatISO8601toYYYYMMDDTHHMMSS(iso8601Date).split("T")
            return "/U/0/$date$folderName$time/$fileName"
        }

        /**
         * Keeps the last two characters of longer numbers, so 7 gives "07" and 123 gives "23".
         */
        private fun toTwoDigits(index: Int): String {
            val index = index.toString()
            return when (index.length) {
                0 -> "00"
                1 -> "0$index"
                else -> index.takeLast(2)
            }
        }

        @Throws(
            DeviceNoSuchFileOrDirectoryException::class,
            DeviceOperationNotPermittedException::class,
            DeviceNotConnectedException::class,
            DeviceUnknownStateException::class
        )
        /**
         * Lists the directory once and requires every name to match an entry exactly. An empty
         * list throws instead of returning the vacuous true that all() would give.
         */
        fun SyncDevice.filesExist(path: String, files: List<String>): Boolean {
            if (files.isEmpty()) throw DeviceNoSuchFileOrDirectoryException("Trying to check if filesExists with empty files list")
            return listDirectory(path).entries.let { entries -> files.all { fileName -> entries.any { it.name == fileName } } }
        }

        /**
         * Locale.ROOT keeps the digits ASCII. For example, index 7 with 3 digits gives "007", and
         * index 1234 with 3 digits throws.
         */
        fun formatFileIndex(index: Int, digits: Int): String {
            if (index.toString().length > digits) throw IllegalArgumentException("Invalid file index: $index")
            return String.format(Locale.ROOT, "%0${digits}d", index)
        }

        /**
         * Reads exactly `digits` characters right after the prefix, without checking the prefix
         * text itself. For example, "ab012x" with a two-character prefix and 3 digits gives 12. A
         * non-digit slice returns -1, and so does a name that is too short, which is also logged.
         */
        fun parseFileIndex(fileName: String, prefix: String, digits: Int): Int {
            return try {
                val indexRegex = Pattern.compile("[0-9]{$digits}")
                val s = fileName.substring(prefix.length, prefix.length + digits)
                if (indexRegex.matcher(s).matches()) s.toInt()
                else -1
            } catch (e: IndexOutOfBoundsException) {
                AppLogger.i("ArabicaDevUtils", "Invalid filename format: $fileName")
                -1
            }
        }

        /**
         * Slashes are removed first so that folder names taken from paths can be passed in as they
         * are.
         */
        fun joinDateAndTime(dateFolder: String, timeFolder: String): String {
            return DateTimeUtils.formatYYYYMMDDandHHMMSStoISO8601(
                dateFolder.replace("/", ""),
                timeFolder.replace("/", "")
            )
        }

        /**
         * The first part of the ISO string is the week-year and the last part is the week number.
         * These are applied to today's date, which is then moved to Monday, and the result is
         * returned as yyyy-MM-dd.
         */
        fun yearWeekToMondayDate(yearWeekFolder: String): String {
            val parts = DateTimeUtils.formatYYYYWWtoISO8601(yearWeekFolder.replace("/", "")).split("-")
            return LocalDate()
                .withWeekyear(parts.first().toInt())
                .withWeekOfWeekyear(parts.last().toInt())
                .withDayOfWeek(DateTimeConstants.MONDAY)
                .toString()

        }

        /**
         * Runs the blocking write on the IO dispatcher so that callers on the main thread do not
         * stall, and returns whatever write returns.
         */
        suspend fun SyncDevice.writeFile(path: String, bytes: ByteArray) =
            withContext(Dispatchers.IO) { write(path, bytes) }
    }
}
