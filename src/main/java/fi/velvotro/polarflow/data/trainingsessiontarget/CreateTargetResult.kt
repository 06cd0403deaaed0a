/*
 * Outcome of creating a target: success, or an error carrying its reason.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

sealed class CreateTargetResult {
    object Success : CreateTargetResult()
    data class Error(val cause: ErrorReason) : CreateTargetResult()

    enum class ErrorReason {
        TARGET_ALREADY_EXISTS,
        UNKNOWN_REASON
    }
}
