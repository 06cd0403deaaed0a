/*
 * Display-side sport reference, where only positive sport ids count as valid.
 */
package fi.velvotro.polarflow.data.sports

data class SportReference(
    val sportId: Int,
    var parentId: Int = -1,
    var type: String = "",
    var translation: String = ""
) {

    val isValidSportId: Boolean
        get() = sportId > 0
}
