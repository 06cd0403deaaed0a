package fi.velvotro.polarflow.models.device

import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbTrainingDisplayItem

/**
 * Maps training display items between the protobuf enum and the model enum by constant name. A
 * model item that the protobuf enum does not hold is left out of a protobuf list.
 */
object TrainingDisplayItemMapper {

    @JvmStatic
    fun toEnum(item: PbTrainingDisplayItem): TrainingDisplayItem = TrainingDisplayItem.valueOf(item.name)

    /** The item must be one the protobuf enum holds (valueOf throws for any other). */
    @JvmStatic
    fun toProto(item: TrainingDisplayItem): PbTrainingDisplayItem = PbTrainingDisplayItem.valueOf(item.name)

    @JvmStatic
    fun toEnumList(items: List<PbTrainingDisplayItem>): List<TrainingDisplayItem> = items.map { toEnum(it) }

    @JvmStatic
    fun toProtoList(items: List<TrainingDisplayItem>): List<PbTrainingDisplayItem> =
        items.mapNotNull { item -> PbTrainingDisplayItem.values().firstOrNull { it.name == item.name } }
}
