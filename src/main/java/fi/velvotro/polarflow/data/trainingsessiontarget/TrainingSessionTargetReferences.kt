/*
 * Holds a mutable, ordered list of target references with lookups, deleted and non-deleted views,
 * and removals by date, id or range.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import org.joda.time.LocalDate

/**
 * Collection of training session target references.
 */
abstract class TrainingSessionTargetReferences<T : TrainingSessionTargetReference> {
    private val references = ArrayList<T>()

    fun add(ref: T) { references.add(ref) }

    /**
     * Returns the backing list itself, so later adds and removals show through; the deleted views
     * are fresh copies.
     */
    val allReferences: List<T>
        get() = references

    val deletedReferences: List<T>
        get() = references.filter { it.deleted }.toList()

    val nonDeletedReferences: List<T>
        get() = references.filterNot { it.deleted }.toList()

    /**
     * Matches exactly against stored dates, which always end in Z, so a date without Z finds
     * nothing.
     */
    fun containsReference(date: String): Boolean = references.any { it.date == date }
    fun containsReference(ecosystemId: Long): Boolean = references.any { it.ecosystemId == ecosystemId }

    fun getReferenceByEcosystemId(ecosystemId: Long): T? = references.firstOrNull { it.ecosystemId == ecosystemId }

    fun getReferencesByDateTime(date: String): List<T> = references.filter { it.date == date }

    /**
     * Both bounds are inclusive: a reference dated on startDate or endDate is kept.
     */
    fun removeOutOfRangeReferences(startDate: LocalDate, endDate: LocalDate) {
        references.removeAll { it.isReferenceOutOfRange(startDate, endDate) }
    }

    fun removeReference(ecosystemId: Long): Boolean = references.removeAll { it.ecosystemId == ecosystemId }

    fun removeReference(date: String): Boolean = references.removeAll { it.date == date }
}
