/*
 * Picks one hypnogram from a list by dropping entries that lack any of six required fields and
 * sorting the rest with a four-level comparator. The comparator orders by calendar date, then by
 * the ecosystem id read from the identifier proto, then by last-modified time, then by row id. The
 * result is the first element of an ascending sort, so among valid entries it is the one with the
 * earliest date, then the lowest ecosystem id, then the oldest modification.
 */
package fi.velvotro.polarflow.data.sleep

import fi.velvotro.remote.representation.protobuf.Identifier
import kotlin.math.sign
import org.joda.time.DateTime
import org.joda.time.LocalDate

class HypnogramResolver(val hypnograms: List<Hypnogram>) {

    fun resolve(): Hypnogram? {
        hypnograms
                .filter(::filterInvalid)
                .apply {
                    // The return statements inside the inline apply block return from resolve
                    // itself, so null comes back when no entry passes the filter.
                    if (isEmpty()) return null
                    return sortedWith(HypnogramComparator).first()
                }
    }

    private fun filterInvalid(sleep: Hypnogram): Boolean =
            sleep.hypnogramList != null
                    && sleep.date != null
                    && sleep.sleepAnalysisResultProto != null
                    && sleep.ecosystemId != null
                    && sleep.identifier != null
                    && sleep.lastModified != null


    /**
     * The date and last-modified fields are parsed again on every comparison; the filter has
     * already guaranteed they are non-null before sorting.
     */
    private object HypnogramComparator : Comparator<Hypnogram> {
        override fun compare(o1: Hypnogram?, o2: Hypnogram?): Int {
            val dateComparison = LocalDate.parse(o1?.date).compareTo(LocalDate.parse(o2?.date))
            if (dateComparison != 0) {
                return dateComparison
            }
            // A missing or absent identifier proto counts as ecosystem id 0, so such entries sort
            // before any positive id.
            val ecosystemId1 = (o1?.identifier?.proto as Identifier.PbIdentifier?)?.ecosystemId ?: 0L
            val ecosystemId2 = (o2?.identifier?.proto as Identifier.PbIdentifier?)?.ecosystemId ?: 0L
            val ecosystemComparison = ecosystemId1 - ecosystemId2
            if (ecosystemComparison != 0L) {
                // The Long difference is reduced to -1, 0 or 1 because compare must return an Int;
                // for example 7 - 3 = 4 gives 1.
                return ecosystemComparison.sign
            }
            val lastModifiedComparison = DateTime.parse(o1?.lastModified).compareTo(DateTime.parse(o2?.lastModified))
            if (lastModifiedComparison != 0) {
                return lastModifiedComparison
            }
            // The final tie-break uses row ids, with null treated as 0.
            val id = (o1?.id ?: 0L) - (o2?.id ?: 0L)

            return id.sign
        }
    }
}
