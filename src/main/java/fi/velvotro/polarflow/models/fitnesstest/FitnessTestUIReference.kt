/*
 * A fitness test reference for the UI. Only deleted is a var, so a held instance can be flagged in
 * place.
 */
package fi.velvotro.polarflow.models.fitnesstest

import org.joda.time.DateTime

data class FitnessTestUIReference(
    val id: Long,
    val date: DateTime,
    val modified: DateTime,
    var deleted: Boolean = false,
    val ownIndex: Int
)
