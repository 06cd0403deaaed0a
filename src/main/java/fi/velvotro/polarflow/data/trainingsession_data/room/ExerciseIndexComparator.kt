/*
 * Sorts exercise room entities in ascending order of exercise index, whatever type argument the
 * comparator is declared with.
 */
package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.ExerciseRoomEntity

/**
 * Orders exercises by their exercise index.
 */
class ExerciseIndexComparator<T>
    : Comparator<T> {

    /**
     * Both arguments are cast to ExerciseRoomEntity, so comparing any other type throws
     * ClassCastException; indexes 1 and 3 give a negative result.
     */
    override fun compare(o1: T, o2: T) =
            compareValues((o1 as ExerciseRoomEntity).exerciseIndex,
                    (o2 as ExerciseRoomEntity).exerciseIndex)

}
