package fi.velvotro.polarflow.models.trainingsessiontarget

import org.joda.time.LocalDate

/**
 * Dynamic list of references
 */
@Suppress("unused")
abstract class TrainingSessionTargetReferences<T : TrainingSessionTargetReference> {

    private val references = mutableListOf<T>()

    fun containsReference(date: String): Boolean {
        // Comparison is on the exact normalized string, so the caller must pass the date with its
        // trailing "Z" or nothing matches.
        return references.any { it.date == date }
    }

    fun removeReference(ecosystemId: Long): Boolean {
        // Removes every reference with this ID, not just the first; returns false if none matched.
        return references.removeAll { it.ecosystemId == ecosystemId }
    }

    fun removeReference(date: String): Boolean {
        return references.removeAll { it.date == date }
    }

    fun containsReference(ecosystemId: Long): Boolean {
        return references.any { it.ecosystemId == ecosystemId }
    }

    fun add(ref: T) {
        references.add(ref)
    }

    /**
     * Returns a list of all references including deleted
     */
    fun getAllReferences(): List<T> {
        // This returns the live backing list rather than a copy, so later add or remove calls are
        // visible through it.
        return references
    }

    /**
     * Returns sublist of references that are marked as deleted
     */
    fun getDeletedReferences(): List<T> {
        // The filtered result is a new list, so later changes to the references do not affect it.
        return references.filter { it.deleted }.toList()
    }

    /**
     * Returns sublist of references that are not marked as deleted
     */
    fun getNonDeletedReferences(): List<T> {
        return references.filter { !it.deleted }.toList()
    }

    /**
     * Finds the first result with the given ecosystem ID
     * @param ecosystemId ID of the result in ecosystem
     * @return First result that matches with the given parameter, or null if no match found
     */
    fun getReferenceByEcosystemId(ecosystemId: Long): T? {
        return references.firstOrNull { it.ecosystemId == ecosystemId }
    }

    /**
     * Finds the results matching the UTC dateTimeString
     * @param date Date string (UTC ISO)
     * @return List of results with matching UTC date, or empty if no match found
     */
    fun getReferencesByDateTime(date: String): List<T> {
        return references.filter { it.date == date }
    }

    /**
     * An explicit iterator is used so elements can be removed while traversing without a
     * ConcurrentModificationException.
     */
    fun removeOutOfRangeReferences(startDate: LocalDate, endDate: LocalDate) {
        val referenceIterator = references.iterator()
        while (referenceIterator.hasNext()) {
            val reference = referenceIterator.next()
            // An unparseable date throws here and stops the loop, leaving references before it
            // already removed.
            if (reference.isReferenceOutOfRange(startDate, endDate)) {
                referenceIterator.remove()
            }
        }
    }
}
