/*
 * Estimates calorie burn from heart rate with the polarmathsmart calorie models, which are built
 * once from a user's physical information. setupHrCaloriesCalculator first derives the model
 * parameters and a resting metabolic rate. It then builds the heart-rate calculator from them and
 * passes that calculator's change points into the fusion calculator. calculateHrCaloriesPerSecond
 * runs each heart-rate sample through both calculators and uses the fields set during setup, so
 * setup must run first.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.utils

import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarmathsmart.calories.BasalMetabolicRateCalculatorAndroidImpl
import fi.velvotro.polarmathsmart.calories.FusionCaloriesCalculatorAndroidImpl
import fi.velvotro.polarmathsmart.calories.HrCaloriesCalculatorAndroidImpl
import fi.velvotro.polarmathsmart.calories.HrCaloriesModelParameters
import fi.velvotro.polarmathsmart.calories.HrCaloriesModelParametersCalculatorAndroidImpl
import fi.velvotro.polarmathsmart.types.Gender
import fi.velvotro.polarmathsmart.types.PmsSportId

class PmsCaloriesCalculator {

    /**
     * Both calculators stay null until setupHrCaloriesCalculator runs, and until then callers get
     * zero calories.
     */
    private var fusionCaloriesCalculator: FusionCaloriesCalculatorAndroidImpl?  = null
    private var hrCaloriesCalculator: HrCaloriesCalculatorAndroidImpl? = null
    /**
     * Shared between setup and every per-sample call, where it is passed to the fusion step; it
     * stays 0.0 before setup.
     */
    private var restingMetabolicRate = 0.0

    fun setupHrCaloriesCalculator(physicalInformation: PhysicalInformation) {

        val modelParameterHolder = calculateHrCaloriesModelParameters(physicalInformation.restingHeartRate.value.toFloat(),
                physicalInformation.vo2max.value.toFloat(), physicalInformation.maximumHeartRate.value.toFloat(), physicalInformation.weight.toFloat())
        restingMetabolicRate = calculateRestingMetabolicRate(physicalInformation.age, physicalInformation.height.toDouble(), physicalInformation.weight.toDouble(),
                physicalInformation.genderForPms)

        hrCaloriesCalculator =
                HrCaloriesCalculatorAndroidImpl(physicalInformation.restingHeartRate.value.toInt().toShort(), restingMetabolicRate.toFloat(),
                        modelParameterHolder.kk.toFloat(), modelParameterHolder.b.toFloat(), physicalInformation.weight.toFloat())
        // Change points are always taken for cycling, whatever sport is being recorded.
        val sportId = PmsSportId.PMS_SPORT_ID_CYCLING
        val hrChangePoint = hrCaloriesCalculator!!.getHrChangePoint(true, sportId)
        val eeChangePoint = hrCaloriesCalculator!!.getEeChangePoint(true, sportId)
        fusionCaloriesCalculator = FusionCaloriesCalculatorAndroidImpl(hrChangePoint, eeChangePoint, false)
    }

     fun calculateHrCaloriesPerSecond(heartRate: Short) : Float {
        var kcalDeltaPerSample = 0f
        // If setup has not run, this returns 0 instead of failing.
        if (hrCaloriesCalculator != null && fusionCaloriesCalculator != null) {
            val hrKcalDelta = hrCaloriesCalculator!!.calculateHrCalories(heartRate)
            // The fusion result is divided by 60, so a fusion result of 6.0 gives 0.1 per call.
            kcalDeltaPerSample = fusionCaloriesCalculator!!.calculateFusionCalories(restingMetabolicRate.toFloat(), hrKcalDelta, heartRate, true) / 60
        }
        return kcalDeltaPerSample
    }

    private fun calculateHrCaloriesModelParameters(restHr: Float, vo2Max: Float, maxHr: Float, bodyMass: Float): HrCaloriesModelParameters
            = HrCaloriesModelParametersCalculatorAndroidImpl().calculateHrCaloriesModelParameters(restHr, vo2Max, maxHr, bodyMass)

    private fun calculateRestingMetabolicRate(age: Int, height: Double, weight: Double, genderForPms: Gender) : Double
            = BasalMetabolicRateCalculatorAndroidImpl().calculateBmrRmrSmr(age, height, weight, genderForPms).rmr
}
