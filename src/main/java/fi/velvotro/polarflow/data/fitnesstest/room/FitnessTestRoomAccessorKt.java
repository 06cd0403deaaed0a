/*
 * Holds one private string constant, named for the fitness test Room accessor, and nothing else.
 */
package fi.velvotro.polarflow.data.fitnesstest.room;

public final class FitnessTestRoomAccessorKt {
    private static final String TAG = "FitnessTestRoomAccessor";
}
