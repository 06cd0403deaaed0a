/*
 * Downloads a sport icon's raw bytes from a URL with the shared HTTP client, running the blocking
 * call on Dispatchers.IO.
 */
package fi.velvotro.polarflow.data.sports_data

import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sync.FlowClientFactory
import okhttp3.Request

class SportIconApi(private val flowHttpClient: FlowClientFactory) {

    suspend fun getSportIcon(url: String): ByteArray? {
        return withContext(Dispatchers.IO) {
            val request = Request.Builder().url(url).get().build()
            val response = flowHttpClient.client.newCall(request).execute()
            // A non-2xx reply or a missing body yields null. Network failures from execute() are
            // IOExceptions and are not caught here.
            if (response.isSuccessful && response.body != null) {
                return@withContext response.body!!.bytes()
            }
            Logger.warn("SportApi", "Sport icon fetch failed, response: $response")
            response.close()
            return@withContext null
        }
    }
}
