/*
 * The result of creating a target: either a success singleton, or an error that carries one of
 * three reasons.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data

sealed class CreateTargetResult {
    object Success : CreateTargetResult()
    data class Error(val cause: ErrorReason) : CreateTargetResult()

    enum class ErrorReason {
        TARGET_ALREADY_EXISTS,
        TARGET_NAME_MISSING,
        UNKNOWN_REASON
    }
}
