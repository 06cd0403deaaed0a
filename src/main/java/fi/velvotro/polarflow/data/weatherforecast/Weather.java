/*
 * Groups the enums that describe a forecast's sky, icon, precipitation and time of day under one
 * singleton holder with a private constructor. The first constant of each enum is an UNKNOWN
 * value, so it sits at ordinal 0 and serves as the fallback when nothing better applies. Each enum
 * caches its entries once in a static field.
 */
package fi.velvotro.polarflow.data.weatherforecast;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public final class Weather {
    /**
     * Sole instance. The private constructor stops any other instance from being made.
     */
    public static final Weather INSTANCE = new Weather();
    public static final int $stable = 0;

    /**
     * Listed from unknown to fully covered sky. Code that relies on ordinal order would break if
     * constants were reordered.
     */
    public enum Cloudiness {
        UNKNOWN_CLOUDINESS,
        NO_CLOUDS,
        FEW_CLOUDS,
        SCATTERED_CLOUDS,
        BROKEN_CLOUDS,
        OVERCAST_CLOUDS;
        
        private static final EnumEntries<Cloudiness> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<Cloudiness> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * The three values distinguish an unknown icon, the standard set and a mist-specific one.
     */
    public enum IconType {
        UNKNOWN_ICON_TYPE,
        STANDARD,
        MIST;
        
        private static final EnumEntries<IconType> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<IconType> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * UNKNOWN_PRECIPITATION_TYPE sits first, at ordinal 0, like the fallback in every enum here.
     */
    public enum PrecipitationType {
        UNKNOWN_PRECIPITATION_TYPE,
        DRIZZLE,
        RAIN,
        SNOW,
        SLEET;
        
        private static final EnumEntries<PrecipitationType> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<PrecipitationType> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * Volumes run from unknown through light to heavy, so ordinal order follows intensity.
     */
    public enum PrecipitationVolume {
        UNKNOWN_PRECIPITATION_VOLUME,
        LIGHT_PRECIPITATION,
        MODERATE_PRECIPITATION,
        HEAVY_PRECIPITATION;
        
        private static final EnumEntries<PrecipitationVolume> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<PrecipitationVolume> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * DAY and NIGHT together with the unknown fallback.
     */
    public enum TimeOfDay {
        UNKNOWN_TIME_OF_DAY,
        DAY,
        NIGHT;
        
        private static final EnumEntries<TimeOfDay> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<TimeOfDay> getEntries() {
            return $ENTRIES;
        }
    }

    private Weather() {
    }
}
