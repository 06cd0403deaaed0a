/*
 * Plain pair of a sport id and its parent sport id.
 */
package fi.velvotro.polarflow.models.sports

data class SportIds(
        val parentSportId: Int,
        val sportId: Int
)
