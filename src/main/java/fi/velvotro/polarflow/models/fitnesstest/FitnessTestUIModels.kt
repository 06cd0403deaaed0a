/*
 * Maps database fitness test references to UI references, singly or as a list, preserving order.
 */
package fi.velvotro.polarflow.models.fitnesstest

fun FitnessTestDatabaseReference.toUIReference() = FitnessTestUIReference(
    ecosysId,
    date,
    modified,
    deleted,
    ownIndex
)

fun List<FitnessTestDatabaseReference>.toUIReferences() = map { it.toUIReference() }
