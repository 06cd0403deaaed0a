/*
 * Carries the features, optional date range and forced flag for a feature sync, and flattens them
 * into a string-keyed map for worker input.
 */
package fi.velvotro.polarflow.models.sync

import org.joda.time.LocalDate

data class FeatureSyncWorkerParameter(
    val features: List<PolarFeatureType> = emptyList(),
    val fromDate: LocalDate? = null,
    val toDate: LocalDate? = null,
    val isForcedSync: Boolean = false
) {

    constructor(list: List<PolarFeatureType>, isForcedSync: Boolean) :
        this(list, fromDate = null, toDate = null, isForcedSync)

    /**
     * Features become an array of enum names, and missing dates are written as empty strings
     * rather than null.
     */
    fun toMap(): Map<String, Any?> {
        val list = this.features.map { it.name }.toTypedArray()
        val fromDateStr: String = this.fromDate?.toString() ?: ""
        val toDateStr: String = this.toDate?.toString() ?: ""
        return mapOf(
            KEY_FEATURE_LIST to list,
            KEY_FROM_DATE to fromDateStr,
            KEY_TO_DATE to toDateStr,
            KEY_IS_FORCED_SYNC to this.isForcedSync
        )
    }
}
