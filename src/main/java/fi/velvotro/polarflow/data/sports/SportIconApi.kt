/*
 * Downloads a sport icon's raw bytes over the app's shared HTTP client, returning null when the
 * server answers unsuccessfully or sends no body.
 */
package fi.velvotro.polarflow.data.sports

import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

class SportIconApi {
    suspend fun getSportIcon(url: String): ByteArray? =
        withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url(url)
                .get()
                .build()
            // execute blocks, which is why this runs on the IO dispatcher, and use closes the
            // response on every path, including thrown errors.
            BaseApplication.getInstance().getNetworkManager().getHttpClient().newCall(request).execute().use { response ->
            val body = response.body
            if (response.isSuccessful && body != null) {
                body.bytes()
            } else {
                AppLogger.i("SportApi", "Sport icon fetch failed, response: $response")
                null
            }
            }
        }
}
