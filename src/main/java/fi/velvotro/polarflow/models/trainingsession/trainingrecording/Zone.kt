package fi.velvotro.polarflow.models.trainingsession.trainingrecording

/**
 * Training zone of a recorded value; [value] is the zone's index 0..6, also used to index the
 * per-zone colour and view lists.
 */
enum class Zone(val value: Int) {
    ZONE_0(0),
    ZONE_1(1),
    ZONE_2(2),
    ZONE_3(3),
    ZONE_4(4),
    ZONE_5(5),
    ZONE_6(6),
}
