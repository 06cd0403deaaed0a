package fi.velvotro.polarflow.models.atp

/**
 * Level of an adaptive training program period, 1 to 35; [value] is the number the service uses.
 */
enum class TrainingProgramLevel(val value: Int) {
    LEVEL_1(1),
    LEVEL_2(2),
    LEVEL_3(3),
    LEVEL_4(4),
    LEVEL_5(5),
    LEVEL_6(6),
    LEVEL_7(7),
    LEVEL_8(8),
    LEVEL_9(9),
    LEVEL_10(10),
    LEVEL_11(11),
    LEVEL_12(12),
    LEVEL_13(13),
    LEVEL_14(14),
    LEVEL_15(15),
    LEVEL_16(16),
    LEVEL_17(17),
    LEVEL_18(18),
    LEVEL_19(19),
    LEVEL_20(20),
    LEVEL_21(21),
    LEVEL_22(22),
    LEVEL_23(23),
    LEVEL_24(24),
    LEVEL_25(25),
    LEVEL_26(26),
    LEVEL_27(27),
    LEVEL_28(28),
    LEVEL_29(29),
    LEVEL_30(30),
    LEVEL_31(31),
    LEVEL_32(32),
    LEVEL_33(33),
    LEVEL_34(34),
    LEVEL_35(35);

    companion object {
        /**
         * The level with the given number; a number outside 1..35 gives the nearest level.
         */
        @JvmStatic
        fun fromInt(value: Int): TrainingProgramLevel = entries[value.coerceIn(1, entries.size) - 1]
    }
}
