/*
 * Turns the resend-email-verification call into a boolean. It is true only for HTTP 200, while
 * other status codes and thrown exceptions give false, and exceptions are also logged.
 */
package fi.velvotro.polarflow.data.account

import fi.velvotro.polarflow.core.utils.Logger
import javax.inject.Inject

class AccountRepository @Inject constructor(
    private val api: AccountApi
) {
    suspend fun resendEmailVerification(): Boolean {
        return try {
            val response = api.resendEmailVerification()
            response.code() == 200
        } catch (e: Exception) {
            Logger.error("AccountRepository", "Resending email failed!", e)
            false
        }
    }
}
