/*
 * Builds and parses device file paths under "/U/0/", pads and reads numeric file indexes, converts
 * date folder names to ISO strings, and wraps DeviceFileStore writes and existence checks. Every
 * member sits in the companion object, so callers use them as static helpers. The path builders
 * rely on DateTimeUtils returning a date and a time joined by "T". Writes move to the IO
 * dispatcher, while the existence checks run on the caller's thread.
 */
package fi.velvotro.polarflow.core.deviceaccess

import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import timeutil.DateTimeUtils
import java.util.Locale
import java.util.regex.Pattern

abstract class ArabicaDevUtils {
    companion object {
        /**
         * Keeps the last two digits: 7 gives "07", 123 gives "23", and -5 stays "-5".
         */
        private fun padTwoDigits(input: Int): String {
            return when (val inputString = input.toString()) {
                "" -> "00"
                else -> if (inputString.length == 1) "0$inputString" else inputString.takeLast(2)
            }
        }

        fun toCompactDate(date: LocalDate): String = date.toString().replace("-", "")

        /**
         * No slashes are added around folderName, so it must bring its own: date part D, time part
         * T, folder "/E/" and index 3 give "/U/0/D/E/T/03/" followed by fileName. A formatter
         * result without "T" throws IndexOutOfBoundsException.
         */
        fun buildIndexedPath(iso8601Date: String, folderName: String, index: Int, fileName: String = ""): String {
            val dateTimeSplit = DateTimeUtils.formatISO8601toYYYYMMDDTHHMMSS(iso8601Date).split("T")
            val date = dateTimeSplit[0]
            val time = dateTimeSplit[1]
            val formattedIndex = padTwoDigits(index)
            return "/U/0/$date$folderName$time/$formattedIndex/$fileName"
        }

        /**
         * Same layout as buildIndexedPath, but without the index segment.
         */
        fun buildDatedPath(iso8601Date: String, folderName: String, fileName: String = ""): String {
            val dateTimeSplit = DateTimeUtils.formatISO8601toYYYYMMDDTHHMMSS(iso8601Date).split("T")
            val date = dateTimeSplit[0]
            val time = dateTimeSplit[1]
            return "/U/0/$date$folderName$time/$fileName"
        }

        /**
         * Runs the store write on the IO dispatcher and suspends until it finishes.
         */
        suspend fun DeviceFileStore.writeFile(path: String, bytes: ByteArray) {
            withContext(Dispatchers.IO) {
                writeFile(path, bytes)
            }
        }

        /** The same write for callers that pass the device as the first argument. */
        @JvmName("writeFileTo")
        suspend fun writeFile(device: DeviceFileStore, path: String, bytes: ByteArray) {
            withContext(Dispatchers.IO) {
                device.writeFile(path, bytes)
            }
        }

        /**
         * Reads the getSettingsEntry listing once and returns false at the first name that is
         * missing; an empty list throws instead of returning true.
         */
        fun DeviceFileStore.filesExist(path: String, files: List<String>) : Boolean {
            if (files.isEmpty()) throw DeviceNoSuchFileOrDirectoryException("Trying to check if filesExists with empty files list")
            val entries = getSettingsEntry(path).entries
            files.forEach { fileName ->
                if (entries.none { it.name == fileName })  return false
            }
            return true
        }

        /** The same check for callers that pass the device as the first argument. */
        @JvmName("filesExistOn")
        fun filesExist(device: DeviceFileStore, path: String, files: List<String>): Boolean = device.filesExist(path, files)

        /**
         * Same check as filesExist, but against the getFileEntry listing of path.
         */
        fun DeviceFileStore.filesExistInFolder(path: String, files: List<String>) : Boolean {
            if (files.isEmpty()) throw DeviceNoSuchFileOrDirectoryException("Trying to check if filesExists with empty files list")
            val entries = getFileEntry(path).entries
            files.forEach { folderName ->
                if (entries.none { it.name == folderName }) return false
            }
            return true
        }

        /**
         * Formats index integer for path. Result string is padded with zeroes
         * e.g. (index = 2, width = 3) = "002"
         *
         */
        fun formatFileIndex(index: Int, width: Int): String {
            // Compares the decimal length to width, so -5 with width 2 passes and formats as "-5".
            if(index.toString().length > width) throw IllegalArgumentException("Invalid file index: $index")

            // Locale.ROOT keeps ASCII digits whatever the device locale; index 2 with width 3
            // gives "002".
            return String.format(Locale.ROOT, "%0" + width + "d", index)
        }

        /**
         * Takes indexWidth characters right after the prefix length without checking the prefix
         * text: "ab012x" with prefix "ab" and width 3 gives 12. A name that is too short or has
         * non-digits there gives -1.
         */
        fun parseFileIndex(fileName: String, prefix: String, indexWidth: Int): Int {
            try {
                val pattern = Pattern.compile("[0-9]{$indexWidth}")
                val chunk = fileName.substring(prefix.length, prefix.length + indexWidth)

                if (pattern.matcher(chunk).matches()) {
                    return chunk.toInt()
                }
            } catch (e: IndexOutOfBoundsException) {
                Logger.warn("ArabicaDevUtils", "Invalid filename format: $fileName")
            }
            return -1
        }

        fun toIso8601DateTime(dateFolder: String, timeFolder: String) : String {
            val date = dateFolder.replace("/", "")
            val time  = timeFolder.replace("/", "")
            return DateTimeUtils.formatYYYYMMDDandHHMMSStoISO8601(date, time)
        }

        /**
         * Splits the converted string on "-", reads the first part as the year and the last as the
         * week, and returns the Monday of that week in yyyy-MM-dd form.
         */
        fun yearWeekToDate(yearWeekFolder: String): String {
            val isoYearWeek = yearWeekFolder.replace("/", "")
            val isoYearMonth = DateTimeUtils.formatYYYYWWtoISO8601(isoYearWeek)

            val yearWeekSplit = isoYearMonth.split("-")
            val year = yearWeekSplit.first().toInt()
            val week = yearWeekSplit.last().toInt()

            return LocalDate()
                .withWeekyear(year).withWeekOfWeekyear(week).withDayOfWeek(1)
                .toString()
        }
    }
}
