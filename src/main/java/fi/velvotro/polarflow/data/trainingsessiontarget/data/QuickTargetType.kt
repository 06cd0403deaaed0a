/*
 * The three kinds of quick volume target. The companion maps a volume target proto to one of them,
 * or to null.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data

import fi.velvotro.remote.representation.protobuf.Structures

enum class QuickTargetType {
    TARGET_DURATION,
    TARGET_DISTANCE,
    TARGET_CALORIES;

    companion object {
        @JvmStatic
        fun fromExerciseTargetType(exerciseTargetType: Structures.PbVolumeTarget?): QuickTargetType? {
            // Checks distance first, then calories, then duration, unlike
            // parseFromQuickTargetProto, which checks duration first. A null proto, or one with
            // none of these fields set, gives null.
            when {
                exerciseTargetType == null -> {
                    return null
                }
                exerciseTargetType.hasDistance() -> {
                    return TARGET_DISTANCE
                }
                exerciseTargetType.hasCalories() -> {
                    return TARGET_CALORIES
                }
                exerciseTargetType.hasDuration() -> {
                    return TARGET_DURATION
                }
                else -> return null
            }
        }
    }
}
