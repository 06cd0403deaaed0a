package fi.velvotro.polarflow.core.exercisedatacalculator

import fi.velvotro.polarmathsmart.types.Gender

/**
 * The user's physical values an exercise calculator works from. Heights are in centimetres and
 * weights in kilograms; zero thresholds let the calculator derive defaults from the maximum heart
 * rate.
 */
data class ExerciseCalculatorParams(
    val age: Int,
    val gender: Gender,
    val height: Float,
    val weight: Float,
    val maximumHeartRate: Int,
    val restingHeartRate: Int,
    val vo2max: Int,
    val aerobicThreshold: Int,
    val anaerobicThreshold: Int
)
