/*
 * Holds one user's answered flags for the short and long queries and whether the query was
 * cancelled.
 */
package fi.velvotro.polarflow.core.database.domains.atp

data class AdaptiveTrainingProgramNPSQueryData (
  val userId: Long,
  val isShortQueryAnswered: Boolean,
  val isLongQueryAnswered: Boolean,
  val isQueryCancelled: Boolean
)
