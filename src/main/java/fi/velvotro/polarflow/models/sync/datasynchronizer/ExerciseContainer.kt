/*
 * Keeps an exercise's ExerciseData parts in a list and looks one up by its type.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

import java.util.NoSuchElementException

data class ExerciseContainer(val exercisesProtos: List<ExerciseData>) {
    // Matches the exact runtime class, not subclasses
    inline fun <reified T : ExerciseData> getFirst(): ExerciseData =
        exercisesProtos.firstOrNull { it.javaClass == T::class.java }
            ?: throw NoSuchElementException("Could not find ${T::class} Content: $exercisesProtos")

    /**
     * Returns false where getFirst would throw, so use it to guard optional parts.
     */
    inline fun <reified T : ExerciseData> contains(): Boolean = exercisesProtos.any { it.javaClass == T::class.java }
}
