/*
 * Turns an ownindex value into a FitnessLevel and its text resource, using an
 * ExerciseDataCalculator built from the user's physical data. getUpperLimits supplies the limit
 * list that fitnessLevelFromLimits reads, while fitnessLevelForIndex asks the calculator for the
 * class directly.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationUtils
import fi.velvotro.polarflow.models.fitnesstest.FitnessLevel
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarmathadt.ExerciseDataCalculator

object FitnessLevelCalculator {

    /**
     * Expects at least six ascending exclusive limits, and an empty list throws
     * IndexOutOfBoundsException. With limits 30, 36, 42, 48, 54 and 60, a value of 45 falls in 42
     * until 48 and gives MODERATE. Every value from 60 up gives ELITE.
     */
    fun fitnessLevelFromLimits(value: Int, upperLimits: ArrayList<Int>): FitnessLevel =
        if (value in (0 until upperLimits[0])) {
            FitnessLevel.VERY_LOW
        } else {
            when (value) {
                in upperLimits[0] until upperLimits[1] -> FitnessLevel.LOW
                in upperLimits[1] until upperLimits[2] -> FitnessLevel.FAIR
                in upperLimits[2] until upperLimits[3] -> FitnessLevel.MODERATE
                in upperLimits[3] until upperLimits[4] -> FitnessLevel.GOOD
                in upperLimits[4] until upperLimits[5] -> FitnessLevel.VERY_GOOD
                in upperLimits[5] until 95 -> FitnessLevel.ELITE
                else -> FitnessLevel.ELITE
            }
        }

    fun fitnessLevelForIndex(ownindexValue: Int, userPhysicalInformation: PhysicalInformation): FitnessLevel {
        val exerciseDataCalculator = ExerciseDataCalculator.exerciseDataCalculatorWithUserData(
            PhysicalInformationUtils.INSTANCE.userDataFromPhysdata(userPhysicalInformation)
        )
        // The calculator's class starts at 1, so class 3 picks values()[2] in declaration order. A
        // class outside 1 to the enum size throws.
        return FitnessLevel.values()[
            exerciseDataCalculator.getOwnindexClassForOwnindexValue(ownindexValue) - 1
        ]
    }

    fun getFitnessLevelTextResId(fitnessLevel: FitnessLevel): Int = when (fitnessLevel) {
        FitnessLevel.VERY_LOW -> 2131952948
        FitnessLevel.LOW -> 2131952945
        FitnessLevel.FAIR -> 2131952943
        FitnessLevel.MODERATE -> 2131952946
        FitnessLevel.GOOD -> 2131952944
        FitnessLevel.VERY_GOOD -> 2131952947
        FitnessLevel.ELITE -> 2131952942
    }

    fun getUpperLimits(userPhysicalInformation: PhysicalInformation): ArrayList<Int> {
        val physdata = PhysicalInformationUtils.INSTANCE.userDataFromPhysdata(userPhysicalInformation)
        // Without user data this returns an empty list rather than limits.
        return if (physdata == null) {
            ArrayList()
        } else {
            ExerciseDataCalculator.exerciseDataCalculatorWithUserData(physdata).ownindexClassExclusiveUpperLimits
        }
    }
}
