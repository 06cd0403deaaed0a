/*
 * Gathers the color labels that device specs compare against a reported color string to pick a
 * product image, as the when branches in the spec objects do. Those comparisons use exact string
 * equality. So the spelling and letter case of each value, not the constant name, decide whether a
 * color is recognised.
 */
package fi.velvotro.polarflow.models.device.spec

/**
 * Common source for different devices color names
 */
class PolarDeviceColors {
    companion object {
        const val DEVICE_COLOR_BLACK = "Black"
        const val DEVICE_COLOR_WHITE = "White"
        const val DEVICE_COLOR_GREEN = "Green"
        const val DEVICE_COLOR_ORANGE = "Orange"
        const val DEVICE_COLOR_PINK = "Pink"

        // V800 device colors
        const val DEVICE_V800_COLOR_RED = "RED"
        const val DEVICE_V800_COLOR_BLUE_RED = "Blue/Red"
        const val DEVICE_V800_COLOR_MATT_BLACK = "BLK EDITION"

        /**
         * DEVICE_COLOR_RED differs from DEVICE_V800_COLOR_RED only in letter case, so an exact
         * comparison treats them as separate colors.
         */
        const val DEVICE_COLOR_RED = "Red"
        const val DEVICE_COLOR_BLUE = "Blue"

        const val DEVICE_COLOR_SILVER = "Silver"
        const val DEVICE_COLOR_GOLD = "Gold"

        /**
         * The value of DEVICE_COLOR_BLACKCURRANT does not spell its constant name, so callers must
         * compare against the value itself.
         */
        const val DEVICE_COLOR_BLACKCURRANT = "PurWhi"

        const val DEVICE_COLOR_GREY = "Grey"
        const val DEVICE_COLOR_BLUE_WHITE = "BluWhi"

        const val DEVICE_COLOR_GRAPHITE = "Graphite"
        const val DEVICE_COLOR_OLIVE = "Olive"
        const val DEVICE_COLOR_BROWN = "Brown"

        const val DEVICE_COLOR_LILA = "Lila"
        const val DEVICE_COLOR_TEAL = "Teal"

        // Ignite devices colors
        const val DEVICE_IGNITE_COLOR_BLACK_BLACK = "BLK/BLK"
        const val DEVICE_IGNITE_COLOR_BLACK_SILVER = "BLK/SLR"
        const val DEVICE_IGNITE_COLOR_PINK_ROSE = "PNK/ROSE"

        // Grit X 2 Pro color
        const val DEVICE_COLOR_GRIT_X2_PRO_TITAN = "Titan"

        // Scarlet device colors
        const val DEVICE_SCARLET_COLOR_LILAC = "Lilac"
        const val DEVICE_COLOR_SCARLET_TITANIUM = "Titanium"

        // Grit X device colors
        const val DEVICE_GRIT_X_COLOR_TUNDRA = "Tundra"

        // Vantage V device colors
        const val DEVICE_COLOR_VANTAGE_V_BLUE = "BLU"

        const val DEVICE_COLOR_COPPER = "Copper"
        const val DEVICE_COLOR_CHAMPAGNE = "Champagne"
        const val DEVICE_COLOR_BLACK_COPPER = "BLK/COP"
        const val DEVICE_COLOR_GREIGE = "Greige"
    }
}
