/*
 * Defines the numeric sport ids as public int constants and groups them with static predicates.
 * The ids run from RUNNING (1) to BEACH_TENNIS (197) with gaps, and getMinSportId and
 * getMaxSportId mark those two ends. isValidSportId, and getSportId through it, check only that
 * range, so an id that falls in a gap still counts as valid. isLesMillsSport tests the 128 to 143
 * block the same way. The other predicates test membership in fixed lists, and isOutdoorSport is
 * just the negation of isIndoorSport. getSportIdName maps an id back to its constant name by
 * reflection over these fields.
 */
package fi.velvotro.polarflow.models.sports;

import fi.velvotro.polarflow.core.utils.Logger;

import java.lang.reflect.Field;

/**
 * Abstract with a private constructor, so no code outside this class can create or extend it, and
 * every member is static.
 */
public abstract class SportId {
    /**
     * Log tag, used only by the warning in getSportIdName.
     */
    private static final String TAG = "SportId";
    /**
     * Returned by getSportIdName when no public int field holds the requested id. Being private,
     * it is not among the fields that getFields returns.
     */
    private static final String UNKNOWN_SPORT_NAME = "UNKNOWN_SPORT";

    /**
     * Sits below getMinSportId, so isValidSportId rejects it and getSportId turns it into
     * OTHER_OUTDOOR. Because it is a public int field, getSportIdName(-1) returns "UNKNOWN".
     */
    public static final int UNKNOWN = -1;

    /**
     * Lowest id; getMinSportId returns it, which makes it the lower bound for isValidSportId.
     */
    public static final int RUNNING = 1;
    public static final int CYCLING = 2;
    public static final int WALKING = 3;
    public static final int JOGGING = 4;
    public static final int MOUNTAIN_BIKING = 5;
    public static final int CROSS_COUNTRY_SKIING = 6;
    public static final int DOWNHILL_SKIING = 7;
    public static final int ROWING = 8;
    public static final int NORDIC_WALKING = 9;
    public static final int SKATING = 10;
    public static final int HIKING = 11;
    public static final int TENNIS = 12;
    public static final int SQUASH = 13;
    public static final int BADMINTON = 14;
    public static final int STRENGTH_TRAINING = 15;
    public static final int OTHER_OUTDOOR = 16;
    public static final int TREADMILL_RUNNING = 17;
    public static final int INDOOR_CYCLING = 18;
    public static final int ROAD_RUNNING = 19;
    public static final int CIRCUIT_TRAINING = 20;
    /**
     * No constant has the value 21, yet isValidSportId accepts 21 because it checks only the
     * range, and getSportIdName(21) returns UNKNOWN_SPORT.
     */
    public static final int SNOWBOARDING = 22;
    public static final int SWIMMING = 23;
    public static final int XC_SKIING_FREESTYLE = 24;
    public static final int XC_SKIING_CLASSIC = 25;
    public static final int TRAIL_RUNNING = 27;
    public static final int ICE_SKATING = 28;
    public static final int INLINE_SKATING = 29;
    public static final int ROLLER_BLADING = 30;
    public static final int GROUP_EXERCISE = 32;
    public static final int YOGA = 33;
    public static final int CROSS_FIT = 34;
    public static final int GOLF = 35;
    public static final int TRACK_AND_FIELD_RUNNING = 36;
    public static final int ROAD_BIKING = 38;
    public static final int SOCCER = 39;
    public static final int CRICKET = 40;
    public static final int BASKETBALL = 41;
    public static final int BASEBALL = 42;
    public static final int RUGBY = 43;
    public static final int FIELD_HOCKEY = 44;
    public static final int VOLLEYBALL = 45;
    public static final int ICE_HOCKEY = 46;
    public static final int AMERICAN_FOOTBALL = 47;
    public static final int HANDBALL = 48;
    public static final int BEACH_VOLLEYBALL = 49;
    public static final int FUTSAL = 50;
    public static final int FLOORBALL = 51;
    public static final int DANCING = 52;
    public static final int TROTTING = 53;
    public static final int RIDING = 54;
    public static final int CROSS_TRAINER = 55;
    public static final int FITNESS_MARTIAL_ARTS = 56;
    public static final int FUNCTIONAL_TRAINING = 57;
    public static final int BOOTCAMP = 58;
    public static final int ROLLER_SKIING_FREESTYLE = 59;
    public static final int ROLLER_SKIING_CLASSIC = 60;
    public static final int AEROBICS = 61;
    public static final int AQUATICS = 62;
    public static final int FITNESS_STEP = 63;
    public static final int BODY_AND_MIND = 64;
    public static final int PILATES = 65;
    public static final int STRETCHING = 66;
    public static final int FITNESS_DANCING = 67;
    public static final int TRIATHLON = 68;
    public static final int DUATHLON = 69;
    public static final int OFFROADTRIATHLON = 70;
    public static final int OFFROADDUATHLON = 71;
    public static final int TRIATHLON_RUNNING = 72;
    public static final int TRIATHLON_SWIMMING = 73;
    public static final int TRIATHLON_CYCLING = 74;
    public static final int DUATHLON_RUNNING = 75;
    public static final int DUATHLON_CYCLING = 76;
    public static final int OFFROADTRIATHLON_RUNNING = 77;
    public static final int OFFROADTRIATHLON_SWIMMING = 78;
    public static final int OFFROADTRIATHLON_CYCLING = 79;
    public static final int OFFROADDUATHLON_RUNNING = 80;
    public static final int OFFROADDUATHLON_CYCLING = 81;
    public static final int FREE_MULTISPORT = 82;
    public static final int OTHER_INDOOR = 83;
    public static final int ORIENTEERING = 84;
    public static final int ORIENTEERING_SKI = 85;
    public static final int ORIENTEERING_MTB = 86;
    public static final int BIATHLON = 87;
    public static final int WATERSPORTS_SAILING = 88;
    public static final int PARASPORTS_WHEELCHAIR = 89;
    public static final int FRISBEEGOLF = 90;
    public static final int TABLE_TENNIS = 91;
    public static final int ULTRARUNNING_RUNNING = 92;
    public static final int VERTICALSPORTS_WALLCLIMBING = 94;
    public static final int WATERSPORTS_KAYAKING = 95;
    public static final int WATERSPORTS_CANOEING = 96;
    public static final int WATERSPORTS_KITESURFING = 100;
    public static final int WATERSPORTS_WINDSURFING = 101;
    public static final int WATERSPORTS_SURFING = 102;
    public static final int POOL_SWIMMING = 103;
    public static final int FINNISH_BASEBALL = 104;
    public static final int OPEN_WATER_SWIMMING = 105;
    public static final int WATERSPORTS_WAKEBOARDING = 107;
    public static final int WATERSPORTS_WATERSKI = 108;
    public static final int BOXING = 109;
    public static final int KICKBOXING_MARTIAL_ARTS = 110;
    public static final int MOBILITY_DYNAMIC = 111;
    public static final int TELEMARK_SKIING = 112;
    public static final int BACKCOUNTRY_SKIING = 113;
    public static final int GYMNASTICK = 114;
    public static final int JUDO_MARTIAL_ARTS = 115;
    public static final int SNOWSHOE_TREKKING = 116;
    public static final int INDOOR_ROWING = 117;
    public static final int SPINNING = 118;
    public static final int STREET_DANCING = 119;
    public static final int LATIN_DANCING = 120;
    public static final int SHOW_DANCING = 121;
    public static final int BALLET_DANCING = 122;
    public static final int JAZZ_DANCING = 123;
    public static final int MODERN_DANCING = 124;
    public static final int BALLROOM_DANCING = 125;
    public static final int CORE = 126;
    public static final int MOBILITY_STATIC = 127;

    // les mills sports
    public static final int LES_MILLS_BODYPUMP = 128;
    public static final int LES_MILLS_BODYATTACK = 129;
    public static final int LES_MILLS_BODYCOMBAT = 130;
    public static final int LES_MILLS_GRIT_CARDIO = 131;
    public static final int LES_MILLS_GRIT_STRENGTH = 132;
    public static final int LES_MILLS_GRIT_PLYO = 133;
    public static final int LES_MILLS_SHBAM = 134;
    public static final int LES_MILLS_RPM = 135;
    public static final int LES_MILLS_BODYJAM = 136;
    public static final int LES_MILLS_BODYSTEP = 137;
    public static final int LES_MILLS_SPRINT = 138;
    public static final int LES_MILLS_TONE = 139;
    public static final int LES_MILLS_BODYBALANCE = 140;
    public static final int LES_MILLS_TRIP = 141;
    public static final int LES_MILLS_CXWORKS = 142;
    /**
     * Last id of the block that getMaxLesMillsSportId closes. A new id in this block must stay
     * within 128 to 143, or the two bounds must change so that isLesMillsSport counts it.
     */
    public static final int LES_MILLS_BARRE = 143;

    /**
     * First id after the Les Mills block, so isLesMillsSport(144) is false.
     */
    public static final int FITNESS_BOXING = 144;
    public static final int CURLING = 147;
    public static final int KETTLEBELL = 148;
    public static final int KICKBIKE = 149;
    public static final int OBSTACLE_COURSE_RACING = 153;
    public static final int RINGETTE = 154;
    public static final int SHOOTING_SPORT_OUTDOOR = 155;
    public static final int SKATEBOARDING = 156;
    public static final int SUP = 157; // Stand-up-paddling
    public static final int TAEKWONDO_MARTIAL_ARTS = 158;

    public static final int WATER_RUNNING = 163;
    public static final int WATER_EXERCISE = 164;

    /**
     * Ids 165 to 172 have no constants; they still pass isValidSportId, and getSportIdName returns
     * UNKNOWN_SPORT for them.
     */
    public static final int MOTORSPORTS = 173;
    public static final int MOTORSPORTS_HARD_ENDURO = 174;
    public static final int MOTORSPORTS_CAR_RACING = 175;
    public static final int PADEL = 176;
    public static final int E_BIKE = 177;
    public static final int CROSS_COUNTRY_RUNNING = 178;
    public static final int VERTICALSPORTS_OUTCLIMBING = 179;
    public static final int MOTORSPORTS_ENDURO = 180;
    public static final int MOTORSPORTS_ROADRACING = 181;
    public static final int MOTORSPORTS_SNOCROSS = 182;
    public static final int MOTORSPORTS_MOTOCROSS = 183;
    public static final int JUMP_ROPE = 184;
    public static final int STAIR_WORKOUT = 185;
    public static final int ULTIMATE = 186;
    public static final int PARASPORTS_SLED_HOCKEY = 187;
    public static final int PICKLEBALL = 188;
    public static final int PARASPORTS_HAND_CYCLING = 189;
    public static final int AGILITY = 190;
    public static final int ESPORTS = 191;
    public static final int PARASPORTS_WHEELCHAIR_BASKETBALL = 192;
    public static final int PARASPORTS_WHEELCHAIR_TENNIS = 193;
    public static final int SHOOTING_SPORT_INDOOR = 194;
    public static final int GRAVEL = 195;
    public static final int PARASPORTS_WATER_SKIING = 196;
    /**
     * Highest id; getMaxSportId returns it. Any constant added above 197 also needs getMaxSportId
     * updated, otherwise isValidSportId rejects it and getSportId maps it to OTHER_OUTDOOR.
     */
    public static final int BEACH_TENNIS = 197;

    /**
     * Inclusive upper bound (143) for isLesMillsSport, which reads it through this getter.
     */
    public static int getMaxLesMillsSportId() {
        return LES_MILLS_BARRE;
    }

    // Empty Private Constructor to prevent creating instances
    private SportId() {
    }

    /**
     * Inclusive upper bound (197) used by isValidSportId.
     */
    public static int getMaxSportId() {
        return BEACH_TENNIS;
    }

    /**
     * Inclusive lower bound (128) for isLesMillsSport.
     */
    public static int getMinLesMillsSportId() {
        return LES_MILLS_BODYPUMP;
    }

    /**
     * Inclusive lower bound (1) for isValidSportId, so ids 0 and below fall outside it.
     */
    public static int getMinSportId() {
        return RUNNING;
    }

    /**
     * Return sport id, replace to 'other' if sport id is not valid.
     *
     * @param sportId Original sport ID
     * @return Valid sport ID
     */
    public static int getSportId(int sportId) {
        // Example: getSportId(25) returns 25, while getSportId(0), getSportId(-1) and
        // getSportId(198) each return 16.
        if (isValidSportId(sportId)) {
            return sportId;
        }
        return OTHER_OUTDOOR;
    }

    /**
     * Finds the name of the public int constant whose value equals sportId by scanning the class's
     * public fields with reflection, and falls back to UNKNOWN_SPORT_NAME. Each call walks the
     * whole field array, so its cost grows with the number of constants.
     */
    public static String getSportIdName(int sportId) {
        // getFields returns only public fields, in no specified order. The id values are all
        // distinct, so the order does not change which name is found.
        Field[] fields = SportId.class.getFields();
        for (Field field : fields) {
            // Skips fields that are not int; every public field here is an int, so this filter
            // matters only if fields of other types are added.
            if (field.getType() == int.class) {
                try {
                    // Passing null works because every field is static; an instance field would
                    // make getInt throw.
                    int id = field.getInt(null);
                    if (sportId == id) {
                        return field.getName();
                    }
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is logged and skipped, and the scan goes on.
                    Logger.warn(TAG, "Could not get value from " + field.getName());
                }
            }
        }
        // Reached for ids in the gaps, such as 21, and for out-of-range values such as 0 or 198.
        return UNKNOWN_SPORT_NAME;
    }

    /**
     * Returns true for a fixed set of ids: 147, 148, 156, 157, 158, 163, 164 and 173 to 183.
     * Several of these also appear in other predicates, such as E_BIKE in isCyclingSport and
     * CROSS_COUNTRY_RUNNING in isRunningSport, so the results are not exclusive.
     */
    public static boolean isBrabusEraSport(int sportId) {
        switch (sportId) {
            case CURLING:
            case KETTLEBELL:
            case WATER_RUNNING:
            case WATER_EXERCISE:

            case SKATEBOARDING:
            case SUP:
            case TAEKWONDO_MARTIAL_ARTS:

            case MOTORSPORTS:
            case MOTORSPORTS_HARD_ENDURO:
            case MOTORSPORTS_CAR_RACING:
            case PADEL:
            case E_BIKE:
            case CROSS_COUNTRY_RUNNING:
            case VERTICALSPORTS_OUTCLIMBING:
            case MOTORSPORTS_ENDURO:
            case MOTORSPORTS_ROADRACING:
            case MOTORSPORTS_SNOCROSS:
            case MOTORSPORTS_MOTOCROSS:
                return true;

            default:
                return false;
        }
    }

    /**
     * A fixed list of eleven ids, including the triathlon and duathlon cycling subsports. For
     * example, CYCLING (2) gives true and SPINNING (118) gives false.
     */
    public static boolean isCyclingSport(int sportId) {
        switch (sportId) {
            case CYCLING:
            case INDOOR_CYCLING:
            case MOUNTAIN_BIKING:
            case ROAD_BIKING:
            case TRIATHLON_CYCLING:
            case DUATHLON_CYCLING:
            case OFFROADTRIATHLON_CYCLING:
            case OFFROADDUATHLON_CYCLING:
            case KICKBIKE:
            case GRAVEL:
            case E_BIKE:
                return true;

            default:
                return false;
        }
    }

    /**
     * Returns true only for the ids in the true groups below; every other id, including invalid
     * ones, returns false. isOutdoorSport depends on this list, so adding or removing an id here
     * also flips its outdoor result.
     */
    public static boolean isIndoorSport(int sportId) {
        switch (sportId) {
            case STRENGTH_TRAINING:
            case TENNIS:
            case SQUASH:
            case BADMINTON:
            case TREADMILL_RUNNING:
            case INDOOR_CYCLING:
            case CIRCUIT_TRAINING:
            case SWIMMING:
            case INDOOR_ROWING:
            case SPINNING:
            case BASKETBALL:
            case ICE_SKATING:
            case PILATES:
            case STRETCHING:
            case OTHER_INDOOR:
            case TABLE_TENNIS:
            case VERTICALSPORTS_WALLCLIMBING:
            case POOL_SWIMMING:
            case VOLLEYBALL:
            case BEACH_VOLLEYBALL:
            case FUTSAL:
            case FLOORBALL:
            case YOGA:
            case DANCING:
            case CROSS_TRAINER:
            case FITNESS_MARTIAL_ARTS:
            case FUNCTIONAL_TRAINING:
            case BOOTCAMP:
            case AEROBICS:
            case AQUATICS:
            case FITNESS_STEP:
            case BODY_AND_MIND:
            case FITNESS_DANCING:
            case KICKBOXING_MARTIAL_ARTS:
            case MOBILITY_DYNAMIC:
            case STREET_DANCING:
            case LATIN_DANCING:
            case SHOW_DANCING:
            case BALLET_DANCING:
            case JAZZ_DANCING:
            case MODERN_DANCING:
            case BALLROOM_DANCING:
            case CORE:
            case MOBILITY_STATIC:
            case ICE_HOCKEY:
            case GYMNASTICK:
            case JUDO_MARTIAL_ARTS:
            case LES_MILLS_BODYPUMP:
            case LES_MILLS_BODYATTACK:
            case LES_MILLS_BODYCOMBAT:
            case LES_MILLS_GRIT_CARDIO:
            case LES_MILLS_GRIT_STRENGTH:
            case LES_MILLS_GRIT_PLYO:
            case LES_MILLS_SHBAM:
            case LES_MILLS_RPM:
            case LES_MILLS_BODYJAM:
            case LES_MILLS_BODYSTEP:
            case LES_MILLS_SPRINT:
            case LES_MILLS_TONE:
            case LES_MILLS_BODYBALANCE:
            case LES_MILLS_TRIP:
            case LES_MILLS_CXWORKS:
            case FITNESS_BOXING:
            case CURLING:
            case KETTLEBELL:
            case RINGETTE:
            case SKATEBOARDING:
            case TAEKWONDO_MARTIAL_ARTS:
            case WATER_RUNNING:
            case WATER_EXERCISE:
            case PADEL:
            case VERTICALSPORTS_OUTCLIMBING:
            case JUMP_ROPE:
            case PICKLEBALL:
            case PARASPORTS_SLED_HOCKEY:
            case ESPORTS:
            case PARASPORTS_WHEELCHAIR_BASKETBALL:
            case PARASPORTS_WHEELCHAIR_TENNIS:
            case SHOOTING_SPORT_INDOOR:
            case BEACH_TENNIS:
                return true;

            case BOXING:
                return true;

            case GROUP_EXERCISE:
            case CROSS_FIT:
                return true;

            case HANDBALL:
                return true;

            case LES_MILLS_BARRE:
                return true;

            // These ids return false, exactly as the default would, so listing them changes no
            // result.
            case FINNISH_BASEBALL:
            case OPEN_WATER_SWIMMING:

            case WATERSPORTS_WAKEBOARDING:
            case WATERSPORTS_WATERSKI:
            case WATERSPORTS_SURFING:

            case WATERSPORTS_KITESURFING:
            case WATERSPORTS_KAYAKING:
            case WATERSPORTS_CANOEING:
            case WATERSPORTS_WINDSURFING:
            case WATERSPORTS_SAILING:
                return false;

            default:
                return false;
        }
    }

    /**
     * Takes a long, so a stored long id can be tested without a cast, and the int bounds widen to
     * long for the comparison. Example: 128 and 143 give true, while 127 and 144 give false.
     */
    public static boolean isLesMillsSport(long sportId) {
        return sportId >= getMinLesMillsSportId() && sportId <= getMaxLesMillsSportId();
    }

    /**
     * True only for the five parent ids 68, 69, 70, 71 and 82. Their subsport ids (72 to 81) are
     * tested by isMultiSportSubsport and return false here.
     */
    public static boolean isMultiSport(int sportId) {
        if (sportId == TRIATHLON
                || sportId == DUATHLON
                || sportId == OFFROADTRIATHLON
                || sportId == OFFROADDUATHLON
                || sportId == FREE_MULTISPORT
                ) {
            return true;
        }
        return false;
    }

    /**
     * True only for the contiguous ids 72 to 81. No subsport constants exist for FREE_MULTISPORT,
     * so nothing here pairs with 82.
     */
    public static boolean isMultiSportSubsport(int sportId) {
        if (sportId == TRIATHLON_RUNNING
                || sportId == TRIATHLON_SWIMMING
                || sportId == TRIATHLON_CYCLING
                || sportId == DUATHLON_RUNNING
                || sportId == DUATHLON_CYCLING
                || sportId == OFFROADTRIATHLON_RUNNING
                || sportId == OFFROADTRIATHLON_SWIMMING
                || sportId == OFFROADTRIATHLON_CYCLING
                || sportId == OFFROADDUATHLON_RUNNING
                || sportId == OFFROADDUATHLON_CYCLING
                ) {
            return true;
        }
        return false;
    }

    /**
     * A subset of isSwimmingSport: the three ids 105, 78 and 73, leaving out POOL_SWIMMING and
     * SWIMMING.
     */
    public static boolean isOpenWaterSwimmingSport(int sportId) {
        return (sportId == OPEN_WATER_SWIMMING
                || sportId == OFFROADTRIATHLON_SWIMMING
                || sportId == TRIATHLON_SWIMMING);
    }

    /**
     * Because it negates isIndoorSport, any id not on the indoor list counts as outdoor, including
     * UNKNOWN (-1) and values outside the valid range.
     */
    public static boolean isOutdoorSport(int sportId) {
        return !isIndoorSport(sportId);
    }

    /**
     * Thirteen ids count as running, including STAIR_WORKOUT and the multisport running subsports.
     * TREADMILL_RUNNING gives true here and also in isIndoorSport.
     */
    public static boolean isRunningSport(int sportId) {
        switch (sportId) {
            case RUNNING:
            case JOGGING:
            case TREADMILL_RUNNING:
            case ROAD_RUNNING:
            case TRIATHLON_RUNNING:
            case DUATHLON_RUNNING:
            case OFFROADTRIATHLON_RUNNING:
            case OFFROADDUATHLON_RUNNING:
            case ULTRARUNNING_RUNNING:
            case TRACK_AND_FIELD_RUNNING:
            case TRAIL_RUNNING:
            case CROSS_COUNTRY_RUNNING:
            case STAIR_WORKOUT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Sports that use swim components
     *
     * @param sportId The sport id of int type
     * @return Boolean.TRUE if the sport requires swim components
     */
    public static boolean isSwimmingSport(int sportId) {
        // Five ids: the three from isOpenWaterSwimmingSport plus POOL_SWIMMING (103) and SWIMMING
        // (23).
        return sportId == OPEN_WATER_SWIMMING
                || sportId == OFFROADTRIATHLON_SWIMMING
                || sportId == TRIATHLON_SWIMMING
                || sportId == POOL_SWIMMING
                || sportId == SWIMMING;
    }

    /**
     * Checks only the inclusive range 1 to 197; it does not check that a constant exists for the
     * id.
     */
    public static boolean isValidSportId(int sportId) {
        return sportId >= getMinSportId() && sportId <= getMaxSportId();
    }

    /**
     * Return if sport/subsport has swimming statistics
     *
     * @param sportId The sport/subsport id of int type
     * @return Boolean.TRUE if the sport/subsport has swimming stats
     */
    public static boolean swimmingStatsNeeded(int sportId) {
        // Narrower than isSwimmingSport: only 103 and 23 give true, so the open-water and
        // multisport swimming ids (105, 73, 78) give false.
        return sportId == POOL_SWIMMING || sportId == SWIMMING;
    }
}
