/*
 * Pairs a numeric sport id with its translated text.
 */
package fi.velvotro.polarflow.models.sports

data class SportTranslation(
    val sportId: Int,
    val translation: String
)
