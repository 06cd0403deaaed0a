/*
 * Sport reference for the UI. parentId defaults to -1, and sportId counts as valid only above
 * zero.
 */
package fi.velvotro.polarflow.models.sports

data class SportReference(
        val sportId: Int,
        var parentId: Int = -1,
        var type: String = "",
        var translation: String = ""
) {
    fun isValidSportId(): Boolean = sportId > 0
}
