/*
 * Estimates daily calories from MET samples and checks activity goals. getCalories turns physical
 * information into user data, sets zero-valued samples up to the data end time to a fixed value,
 * and passes them to the converter. The converter's per-sample calories are then summed and
 * floored to whole kcal.
 */
package fi.velvotro.polarflow.data.activity_data.utils

import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationUtils
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarmathadt.UserData
import fi.velvotro.polarmathsmart.calories.CalorieMetConversionAndroidImpl
import fi.velvotro.polarmathsmart.types.Gender
import org.joda.time.LocalTime

object ActivityUtils {

    private fun getPmsCalculatedCalories(
        userData: UserData,
        metData: FloatArray,
        metSamplesSources: List<Int>,
        converter: CalorieMetConversionAndroidImpl
    ): Double {
        // Gender code 0 maps to male, and any other code maps to female.
        val kcal = converter.calculateCaloriesFromMets(
                metData.toList().map(Float::toDouble),
                userData.age,
                if (userData.gender == 0) Gender.MALE else Gender.FEMALE,
                userData.height.toFloat(),
                userData.weight.toFloat(),
                metSamplesSources
        )
        return kcal.sum()
    }

    internal fun getCalories(
        physData: PhysicalInformation,
        dataEndTime: LocalTime,
        metSamples: List<Float>,
        metSamplesSources: List<Int>,
        calorieMetConversionAndroidImpl: CalorieMetConversionAndroidImpl
    ): Double {
        // Without user data there is nothing to calculate, so the result is zero calories.
        val userData = PhysicalInformationUtils.INSTANCE.userDataFromPhysdata(physData) ?: return 0.0

        val metSamplesArray = metSamples.toFloatArray()
        // One sample per 30 seconds up to the data end time; empty samples get a resting MET value
        val realSamples = dataEndTime.millisOfDay / 1000 / 30
        // At 12:00 this is 43,200,000 ms / 1000 / 30 = 1440 samples, and samples after that index
        // keep their zero value.
        for (i in 0 until realSamples) {
            if (metSamplesArray[i] == 0.0f) {
                metSamplesArray[i] = 0.875f
            }
        }

        // Flooring drops the fraction, so 123.9 kcal becomes 123.0.
        return kotlin.math.floor(
            getPmsCalculatedCalories(
                userData,
                metSamplesArray,
                metSamplesSources,
                calorieMetConversionAndroidImpl
            )
        )
    }

    /**
     * Only strictly positive goals are valid, so zero and negative goals fail.
     */
    fun isValidDailyActivityGoal(goal: Float): Boolean {
        return goal > 0
    }

}
