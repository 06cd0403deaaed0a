/*
 * Estimates a default VO2max from age, gender, height and weight by delegating to the math
 * library's Android calculator. Every overload funnels into getDefaultVo2Max, which creates a new
 * calculator on each call. Float body values are widened to doubles, and a PhysicalInformation
 * record supplies age from its birthday through yearsSince.
 */
package fi.velvotro.polarflow.core.utils

import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarmathsmart.respiration.Vo2MaxCalculator
import fi.velvotro.polarmathsmart.respiration.Vo2MaxCalculatorAndroidImpl
import fi.velvotro.polarmathsmart.types.Gender
import timeutil.DateTimeUtils

public abstract class Vo2MaxUtils {

  public companion object {
    public fun getDefaultVo2Max(age: Int, gender: Gender, heightCm: Double, weightKilos: Double): Int {
      val calculator = Vo2MaxCalculatorAndroidImpl()
      return calculateVo2Max(calculator, age, gender, heightCm, weightKilos)
    }

    /**
     * The estimate for stored body values, which are kept as floats (centimetres and kilograms).
     */
    public fun estimateVo2Max(age: Int, gender: Gender, height: Float, weight: Float): Int =
        getDefaultVo2Max(age, gender, height.toDouble(), weight.toDouble())

    public fun estimateVo2Max(physInfo: PhysicalInformation): Int = getDefaultVo2MaxFor(physInfo)

    public fun getDefaultVo2MaxFor(physInfo: PhysicalInformation): Int {
      // A false isMale maps to FEMALE; there is no third option.
      val gender = if (physInfo.isMale) Gender.MALE else Gender.FEMALE
      return getDefaultVo2Max(
          DateTimeUtils.yearsSince(physInfo.birthday), gender, physInfo.height.toDouble(), physInfo.weight.toDouble())
    }

    /**
     * Takes the calculator through its interface, so the call works with any Vo2MaxCalculator
     * implementation.
     */
    private fun calculateVo2Max(
        calculator: Vo2MaxCalculator,
        age: Int,
        gender: Gender,
        height: Double,
        weight: Double
    ) = calculator.getDefaultVo2Max(age, gender, height, weight)
  }
}
