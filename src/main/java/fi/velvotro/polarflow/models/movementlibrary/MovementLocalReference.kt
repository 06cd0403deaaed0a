/*
 * Immutable value pairing a numeric ecosystem id with a name, compared by value.
 */
package fi.velvotro.polarflow.models.movementlibrary

data class MovementLocalReference(
    val ecosystemId: Long,
    val name: String
)
