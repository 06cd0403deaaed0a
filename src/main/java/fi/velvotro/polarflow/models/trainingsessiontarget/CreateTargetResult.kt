/*
 * Outcome of creating a target: one Success object, or an Error carrying one of three listed
 * reasons.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

sealed class CreateTargetResult {
    object Success : CreateTargetResult()

    data class Error(val cause: ErrorReason) : CreateTargetResult()

    @Suppress("EnumEntryName")
    enum class ErrorReason {
        TARGET_ALREADY_EXISTS,
        TARGET_NAME_MISSING,
        UNKNOWN_REASON
    }
}
