/*
 * Builds a Net Promoter Score submission and sends it through the API with a bearer token. The
 * score and feedback text are wrapped with descriptive tags. The tags come from the locally stored
 * physical information (sex and age band), the touchpoint flags, a fixed platform tag, and an
 * optional country and product category. The returned Completable subscribes on the provider's
 * scheduler, but the physical information is read synchronously when postNpsScore is called,
 * before anything subscribes.
 */
package fi.velvotro.polarflow.data.nps

import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.models.useraccount.Address
import kotlinx.coroutines.runBlocking
import providers.SchedulerProvider
import timeutil.DateTimeUtils
import java.util.Locale

class NpsScoreRepository(
        private val api: NpsScoreApi,
        private val physicalInformationRepository: UserPhysicalInformationRepository
    ) {

    /**
     * Buckets an age into ten-year bands, so 34 falls in 30..39 and gives "30-39". Any age of 90
     * or more falls to the else branch and gives "90-".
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

    private fun authorizationHeader(apiKey: String?) = "Bearer $apiKey"

    fun postNpsScore(
        scoreValue: String,
        feedback: String,
        address: Address?,
        productCategory: String?,
        apiKey: String,
        isFitnessProgram: Boolean,
        isSixWeeks: Boolean
    ): io.reactivex.rxjava3.core.Completable {
        // Touchpoint is the origin of NPS Score
        val touchpoint = if (isFitnessProgram) {
            // isSixWeeks matters only when isFitnessProgram is true; otherwise the touchpoint is
            // "flowapp".
            if (isSixWeeks) {
                "fitnessprogram6weeks"
            } else {
                "fitnessprogram12days"
            }
        } else {
            "flowapp"
        }

        val tags = ArrayList<NpsScoreTag>()

        // runBlocking holds the calling thread until the stored information is read, so this work
        // is not moved onto the scheduler.
        val userInfo = runBlocking { physicalInformationRepository.getLocalPhysicalInformation() }

        val sex = if (userInfo.isMale) "male" else "female"
        tags.add(NpsScoreTag("sex", sex))

        val userAge = DateTimeUtils.yearsSince(userInfo.birthday)
        val ageGroup = ageGroup(userAge)
        tags.add(NpsScoreTag("age", ageGroup))

        tags.add(NpsScoreTag("touchpoint", touchpoint))

        tags.add(NpsScoreTag("sync", "android"))

        // The country tag is added only when both the address and its country code are present,
        // and it holds the Locale's display name rather than the code.
        address?.countryCode?.let { countryCode ->
            tags.add(NpsScoreTag("country", Locale("en_EN", countryCode).displayCountry))
        }

        val platformLabel: String
        if (productCategory != null) {
            platformLabel = productCategory

            tags.add(NpsScoreTag("productcategory", platformLabel))
        }

        val npsScoreBody = NpsScoreResponse(scoreValue, feedback, tags)

        return api.postNpsScore(npsScoreBody, authorizationHeader(apiKey)).subscribeOn(SchedulerProvider.scheduler())
    }
}
