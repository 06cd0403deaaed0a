/*
 * Builds a score submission from the score, the feedback and tags derived from the current user
 * and the optional inputs, then posts it through the injected API with a Bearer header built from
 * the key. Tags follow a fixed order, with country and product category added last and only when
 * present. The returned Completable runs on the network scheduler once subscribed.
 */
package fi.velvotro.polarflow.data.nps

import android.util.Base64
import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.data.UserPhysicalInformation
import fi.velvotro.polarflow.scheduler.FlowSchedulers
import fi.velvotro.polarflow.util.TimeUtils
import fi.velvotro.remote.representation.protobuf.PhysData
import io.reactivex.Completable
import org.json.JSONObject
import java.util.Locale

class NpsScoreService(private val api: NpsScoreApi) : BaseService() {
    private fun authorizationHeader(key: String): String {
        // NO_WRAP keeps the Base64 output free of line breaks, so it stays valid as a single
        // header value.
        return "Bearer ${Base64.encodeToString(key.toByteArray(), Base64.NO_WRAP)}"
    }

    fun postNpsScore(scoreValue: String, feedback: String, clickTag: String?, productCategory: String?, apikey: String): Completable {
        val tags = ArrayList<NpsScoreTag>()
        val userPhysicalInformation: UserPhysicalInformation = EntityManager.getCurrentUser().userPhysicalInformation

        // Any gender other than MALE, including an unset one, is tagged "female".
        val sex = when (userPhysicalInformation.gender) {
            PhysData.PbUserGender.Gender.MALE -> "male"
            else -> "female"
        }
        tags.add(NpsScoreTag("sex", sex))

        val age = ageGroup(TimeUtils.getAge(userPhysicalInformation.birthDate))
        tags.add(NpsScoreTag("age", age))

        tags.add(NpsScoreTag("touchpoint", "flowapp"))
        tags.add(NpsScoreTag("sync", "android"))

        if (clickTag != null) {
            // A clickTag that is not a JSON object makes JSONObject throw here, before any
            // Completable is returned.
            val countryCode = JSONObject(clickTag).let {
                if (it.has("countryCode")) {
                    JSONObject(clickTag).getString("countryCode")
                } else {
                    null
                }
            }
            countryCode?.let {
                // The code becomes the Locale's region, and displayCountry names it in the
                // device's default display language; an unknown code comes back unchanged.
                val countryName: String = Locale("en_EN", it).displayCountry
                tags.add(NpsScoreTag("country", countryName))
            }
        }

        if (productCategory != null) {
            tags.add(NpsScoreTag("productcategory", productCategory))
        }

        val npsScore = NpsScoreResponse(scoreValue, feedback, tags)
        return api.postNpsScore(npsScore, this.authorizationHeader(apikey))
                .subscribeOn(FlowSchedulers.network())
    }

    /**
     * For example, 37 matches 30..39 and gives "30-39"; every age of 90 or more, and any negative
     * age, reaches the else branch.
     */
    private fun ageGroup(age: Int): String {
        return when (age) {
            in 0..9 -> "0-9"
            in 10..19 -> "10-19"
            in 20..29 -> "20-29"
            in 30..39 -> "30-39"
            in 40..49 -> "40-49"
            in 50..59 -> "50-59"
            in 60..69 -> "60-69"
            in 70..79 -> "70-79"
            in 80..89 -> "80-89"
            else -> "90-"
        }
    }
}
