/*
 * Checks that integer level numbers from the service map onto the training program and alertness
 * level enums, and what each lookup does with numbers outside its known range.
 */
package fi.velvotro.polarflow.models.atp

import fi.velvotro.polarflow.models.alertness.AlertnessLevel
import org.junit.Assert.assertEquals
import org.junit.Test

class TrainingProgramLevelTest {

    @Test
    fun serviceLevelNumbersMapToLevelsAndOutOfRangeToTheNearest() {
        assertEquals(TrainingProgramLevel.LEVEL_1, TrainingProgramLevel.fromInt(1))
        assertEquals(17, TrainingProgramLevel.fromInt(17).value)
        assertEquals(TrainingProgramLevel.LEVEL_35, TrainingProgramLevel.fromInt(35))
        // Out-of-range input is clamped rather than rejected: 0 falls below the first level and
        // resolves to LEVEL_1, and 99 lies above the last level and resolves to LEVEL_35.
        assertEquals(TrainingProgramLevel.LEVEL_1, TrainingProgramLevel.fromInt(0))
        assertEquals(TrainingProgramLevel.LEVEL_35, TrainingProgramLevel.fromInt(99))
    }

    @Test
    fun alertnessLevelNumbersMapToLevelsAndUnknownOtherwise() {
        assertEquals(AlertnessLevel.MINIMAL, AlertnessLevel.fromValue(1))
        assertEquals(AlertnessLevel.VERY_HIGH, AlertnessLevel.fromValue(5))
        // Unlike fromInt, fromValue does not clamp, so a negative number gives UNKNOWN.
        assertEquals(AlertnessLevel.UNKNOWN, AlertnessLevel.fromValue(-3))
    }
}
