/*
 * Reads the remote list of perceived recovery status entries into entityListStatus. For each entry
 * it records the date, the normalized modification time, the id and a remote path built from the
 * current user's path. It then completes mWebFuture, so a waiting caller resumes on both parsed
 * and empty responses, while a request error fails the future instead.
 */
package fi.velvotro.polarflow.data.perceivedrecoverystatus

import com.android.volley.VolleyError
import fi.velvotro.polarflow.data.EntityListStatus
import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.http.listener.FlowJsonListener
import fi.velvotro.polarflow.util.FormatUtils
import fi.velvotro.polarflow.network.response.JsonResponse
import timeutil.DateTimeUtils
import org.json.JSONException
import org.json.JSONObject

internal class RemoteStatusListListener(private val entityListStatus: EntityListStatus) : FlowJsonListener() {
    override fun onResponse(response: JsonResponse?) {
        if (response != null) {
            try {
                val perceivedRecoveryStatusList = (response.json as JSONObject).getJSONArray("perceivedRecoveryStatusList")

                if (perceivedRecoveryStatusList.length() > 0) {
                    val remotePath = EntityManager.getCurrentUser().getRemotePath()
                    for (i in 0 until perceivedRecoveryStatusList.length()) {
                        val prsJsonObject = perceivedRecoveryStatusList.getJSONObject(i)
                        // startTime is reduced to a local date string by
                        // FormatUtils.parseLocalDate2.
                        val date = FormatUtils.parseLocalDate2(prsJsonObject.getString("startTime")).toString()
                        val modified = DateTimeUtils.normalizeIsoDateTime(prsJsonObject.getString("modified"))
                        val id = prsJsonObject.getLong("id").toString()
                        // For id 123 this gives the user path plus
                        // "/calendar/perceived-recovery-status/123", the same form the sync task
                        // derives from a 205 Location header.
                        val path = remotePath + "/calendar/perceived-recovery-status/" + id
                        entityListStatus.add(date, modified, id, path, false)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        mWebFuture.complete()
    }

    override fun onErrorResponse(error: VolleyError?) {
        mWebFuture.fail(error)
    }
}
