/*
 * Keeps references in an insertion-ordered mutable list and offers lookup, filtering and removal
 * by ecosystem id or date. Date matching is exact string equality against each reference's stored,
 * 'Z'-normalised date.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data

import org.joda.time.LocalDate

abstract class TrainingSessionTargetReferences<T : TrainingSessionTargetReference> {

    private val references: MutableList<T> = mutableListOf()


    /**
     * Duplicates are not checked, so the same date or id can appear more than once.
     */
    fun add(ref: T) {
        references.add(ref)
    }

    fun containsReference(date: String): Boolean {
        return references
                .firstOrNull { it.date == date } != null
    }

    /**
     * Returns the backing list itself, so later add and remove calls show through it.
     */
    fun getAllReferences(): List<T> {
        return references
    }

    fun getDeletedReferences(): List<T> {
        return references
                .filter { it.deleted }
                .toList()
    }

    fun getNonDeletedReferences(): List<T> {
        return references
                .filter { !it.deleted }
                .toList()
    }

    fun getReferenceByEcosystemId(ecosystemId: Long): T? {
        // Returns the first match in insertion order, or null if none matches.
        return references
                .firstOrNull { it.ecosystemId == ecosystemId }
    }

    fun getReferencesByDateTime(date: String): List<T> {
        return references
                .filter { it.date == date }
    }

    fun removeOutOfRangeReferences(startDate: LocalDate, endDate: LocalDate) {
        references.removeAll { it.isReferenceOutOfRange(startDate, endDate) }
    }

    /**
     * Removes every match and returns true if at least one was removed.
     */
    fun removeReference(ecosystemId: Long): Boolean {
        return references.removeAll { it.ecosystemId == ecosystemId }
    }

    fun removeReference(date: String): Boolean {
        return references.removeAll { it.date == date }
    }

    fun containsReference(ecosystemId: Long): Boolean {
        return references.firstOrNull { it.ecosystemId == ecosystemId } != null
    }
}
