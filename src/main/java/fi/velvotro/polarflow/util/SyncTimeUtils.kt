/*
 * True once a full day has passed since the stored account-verify-shown timestamp; exactly one day
 * already counts as expired.
 */
package fi.velvotro.polarflow.util

import android.text.format.DateUtils
import fi.velvotro.polarflow.db.UserDataRepository

object SyncTimeUtils {
    fun isVerifyTimeExpired(userdata: UserDataRepository): Boolean {
        val currentTime = System.currentTimeMillis()
        return (userdata.getAccountVerifyShownTimestamp() + DateUtils.DAY_IN_MILLIS) <= currentTime
    }
}
