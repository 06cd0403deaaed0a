/*
 * Helper extensions for changelog sync: they widen and merge per-domain date ranges, build device
 * file paths under /SYNCIN from change events, build and compare DataMetadata, parse 14-digit
 * timestamps back to epoch seconds, and group DataContainers into size-limited batches. The
 * functions keep no state of their own and share only the Logger. Dates are joda LocalDate values,
 * and timestamps are protobuf Timestamp whole seconds read in UTC.
 */
package fi.velvotro.polarflow.data.changelogsync

import com.google.protobuf.Timestamp
import com.velvotro.sync.transport_messages.SyncTransportProto
import com.velvotro.sync.transport_messages.SyncTransportProto.ChangeEvent
import com.velvotro.sync.transport_messages.SyncTransportProto.DataContainer
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogDataItem
import fi.velvotro.polarflow.models.sync.changelogsync.ChangelogDomainSyncParameters
import fi.velvotro.polarflow.models.sync.changelogsync.Domain
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * Utils for ChangelogSynchronizer
 */
internal object ChangelogSynchronizerUtils {

    /**
     * Each domain that allows time-frame sync gets its range widened by one day at both ends,
     * unless both dates are today. For example, days 10..12 become 9..13, while today..today stays
     * unchanged. The output keeps the input order and size.
     */
    fun List<ChangelogDomainSyncParameters>.adjustDatesForSync(): List<ChangelogDomainSyncParameters> {
        val currentDate = LocalDate.now()
        return map { params ->
            val domain = Domain.fromId(params.domainId)
            if (domain.allowTimeFrameSync()) {
                // See if the fromDate and toDate are both today.
                val areDatesTheSame = (
                    params.fromDate == params.toDate &&
                        params.fromDate == currentDate &&
                        params.toDate == currentDate
                    )
                // Otherwise, allow a safety window of 1 day to fromDate and toDate.
                val fromDate = if (!areDatesTheSame) params.fromDate.minusDays(1) else params.fromDate
                val toDate = if (!areDatesTheSame) params.toDate.plusDays(1) else params.toDate
                ChangelogDomainSyncParameters(
                    domainId = params.domainId,
                    fromDate = fromDate,
                    toDate = toDate
                )
            } else {
                // Domains without time-frame sync get both dates set to the LocalDate built from
                // instant zero, so their range carries no real period.
                ChangelogDomainSyncParameters(params.domainId, LocalDate(0), LocalDate(0))
            }
        }
    }

    /**
     * Builds a name of the form /SYNCIN/<yyyyMMddHHmmss in UTC>-<path index>-<domain id>-<type
     * suffix>. For example, pathIndex 10, domain 3 and an UPDATE give
     * /SYNCIN/<time>-0000000A-00000003-01.BPB. The nanos of the event timestamp are dropped.
     */
    fun ChangeEvent.toDevicePath(pathIndex: Int): String {
        val formattedEventTime = DateTime(this.eventTimestamp.seconds * 1000, DateTimeZone.UTC).toString(
            DateTimeFormat.forPattern("yyyyMMddHHmmss")
        )
        val formattedPathIndex = pathIndex.to8DigitHex()
        val formattedDomain = this.metadata.domainId.to8DigitHex()
        val fileSuffix = this.type.fileNameSuffix()

        return "/SYNCIN/$formattedEventTime-$formattedPathIndex-$formattedDomain-$fileSuffix"
    }

    /**
     * Every event type other than UPDATE and DELETE maps to the 00 suffix.
     */
    private fun SyncTransportProto.ChangeEventType.fileNameSuffix(): String {
        return when (this) {
            SyncTransportProto.ChangeEventType.UPDATE -> "01.BPB"
            SyncTransportProto.ChangeEventType.DELETE -> "02.BPB"
            else -> "00.BPB"
        }
    }

    // Padded with zeros
    private fun Int.to8DigitHex(): String {
        // Gives uppercase hex left-padded to 8 characters, so 26 becomes 0000001A. A negative Int
        // yields its two's-complement form, so -1 becomes FFFFFFFF.
        return Integer.toHexString(this).padStart(8, '0').uppercase()
    }

    /**
     * Merges two lists of [ChangelogDomainSyncParameters] together and returns new List of [ChangelogDomainSyncParameters].
     *
     * @param other List of ChangelogDomainSyncParameters to merge
     *
     * @return Merged list of domain changelog sync parameters.
     */
    fun List<ChangelogDomainSyncParameters>.mergeWith(
        other: List<ChangelogDomainSyncParameters>
    ): List<ChangelogDomainSyncParameters> {
        // Update the dates to parameters with the same domainId in other list
        val domainParamsInThis = map { param ->
            val newParam = other.find { it.domainId == param.domainId }?.let { otherParam ->
                ChangelogDomainSyncParameters(
                    domainId = otherParam.domainId,
                    fromDate = if (otherParam.fromDate.isBefore(param.fromDate)) otherParam.fromDate else param.fromDate,
                    toDate = if (otherParam.toDate.isAfter(param.toDate)) otherParam.toDate else param.toDate
                )
            } ?: param
            // For a domain present in both lists, the result takes the earlier fromDate and the
            // later toDate, so this 5..10 and other 3..8 give 3..10. Only the first match found in
            // other is used.
            newParam
        }

        // Copy parameters which are not in `this` list, from list `other`
        val domainParamsInOther = other.filter { p -> this.none { it.domainId == p.domainId } }

        // Entries from this keep their order and come first, followed by the domains of other that
        // are absent from this. Duplicates inside either list are not collapsed.
        return domainParamsInThis + domainParamsInOther
    }

    /**
     * Creates DataMetadata for the given domain and id
     */
    fun createMetadata(
        domain: Domain,
        id: String,
        lastModified: DateTime,
        startTime: DateTime? = null,
        endTime: DateTime? = null,
    ): SyncTransportProto.DataMetadata {
        // Timestamps carry whole seconds only: millis / 1000 truncates and nanos stay unset. Start
        // and end timestamps are set only when given and otherwise stay unset.
        val builder = SyncTransportProto.DataMetadata.newBuilder()
            .setId(id)
            .setDomainId(domain.domainId)
            .setModifiedTimestamp(
                Timestamp.newBuilder()
                    .setSeconds(lastModified.millis / 1000)
                    .build()
            )
        startTime?.let {
            builder.setStartTimestamp(
                Timestamp.newBuilder()
                    .setSeconds(it.millis / 1000)
                    .build()
            )
        }
        endTime?.let {
            builder.setEndTimestamp(
                Timestamp.newBuilder()
                    .setSeconds(it.millis / 1000)
                    .build()
            )
        }
        return builder.build()
    }

    /**
     * Returns true when domain id, id, start timestamp and modified timestamp all match.
     * Timestamps are compared by protobuf value equality, so both seconds and nanos count.
     */
    fun SyncTransportProto.DataMetadata.isSameAs(other: SyncTransportProto.DataMetadata): Boolean = (
        this.getDomainId() == other.getDomainId() &&
            this.getId() == other.getId() &&
            this.getStartTimestamp() == other.getStartTimestamp() &&
            this.getModifiedTimestamp() == other.getModifiedTimestamp()
        )

    /**
     * Parses 14-digit timestamp string to seconds (1632905156)
     */
    internal fun String.timestampToSeconds(): Long {
        // Timestamp format is YYYYMMDDHHMMSS
        return try {
            // Fields are cut by fixed position and read as UTC because of the trailing Z. A string
            // shorter than 14 characters throws in substring, and any characters past 14 are
            // ignored.
            val year = this.take(4)
            val month = this.substring(4, 6)
            val day = this.substring(6, 8)
            val hours = this.substring(8, 10)
            val minutes = this.substring(10, 12)
            val seconds = this.substring(12, 14)
            val datetime = DateTime.parse("$year-$month-${day}T$hours:$minutes:$seconds.000Z")
            datetime.millis / 1000
        } catch (e: Exception) {
            Logger.error(ChangelogSynchronizerUtils::class.java.simpleName, "Error when parsing device path timestamp to seconds: $this", e)
            // Any parse failure, including non-digit or out-of-range fields, is logged and yields
            // 0 instead of throwing.
            0
        }
    }

    /**
     * Splits list of data containers to batches with defined max size per batch.
     */
    fun List<DataContainer>.splitToBatches(maximumBatchFileSize: Long): List<List<DataContainer>> {
        // Batches are filled in input order, and currentIndex always points at the last batch in
        // allBatches.
        var currentIndex = 0
        // Add first batch
        val allBatches = mutableListOf(mutableListOf<DataContainer>())

        this.forEach { item ->
            val fileSize = item.toByteArray().size
            // An item larger than the limit is logged and dropped, so it is not placed in any
            // batch.
            if (fileSize > maximumBatchFileSize) {
                Logger.error(ChangelogSynchronizerUtils::class.java.simpleName, "DataContainer file size: $fileSize bytes exceeds batch max size " +
                    "$maximumBatchFileSize bytes! domainId: ${item.metadata.domainId} " +
                    "metadata id: ${item.metadata.id}")
            } else {
                // The size of the current batch is recomputed by serialising every item in it
                // again. A new batch starts when the sum would reach or pass the limit. For
                // example, with a limit of 100 and sizes 40, 50 and 30, the first two share a
                // batch (90), and 30 opens a second because 120 >= 100.
                val currentBatchSize = allBatches[currentIndex].sumOf { it.toByteArray().size }
                if ((currentBatchSize + fileSize) >= maximumBatchFileSize) {
                    currentIndex++
                    // Add new batch to the list of all batches
                    allBatches.add(mutableListOf(item))
                } else {
                    allBatches[currentIndex].add(item)
                }
            }
        }

        // Empty input, or input whose items were all dropped, returns an empty list rather than
        // one empty batch.
        return if (allBatches.size > 0 && allBatches[0].size > 0) {
            Logger.verbose(ChangelogSynchronizerUtils::class.java.simpleName, "DataContainers split to ${allBatches.size} batches")
            allBatches
        } else {
            emptyList()
        }
    }

    /**
     * Resolves the event's domain id through Domain.fromId and pairs it with the metadata id.
     */
    fun ChangeEvent.toChangelogDataItem(): ChangelogDataItem {
        val domain = Domain.fromId(this.getMetadata().getDomainId())
        val id = this.getMetadata().getId()
        return ChangelogDataItem(domain, id)
    }

}
