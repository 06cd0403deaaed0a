/*
 * Translates numeric sport ids into Google Fit activity strings through a fixed table that is
 * filled once when the class loads. After that, the table is only read, by the single lookup
 * method. That method logs each request and falls back to FitnessActivities.OTHER for any id
 * without an entry. Many ids share one activity, so the table cannot be inverted to recover an id
 * from an activity string.
 */
package fi.velvotro.polarflow.service.thirdparty.googlefit;

import android.util.SparseArray;

import com.google.android.gms.fitness.FitnessActivities;

import fi.velvotro.polarflow.util.FlowLog;

/**
 * Every member is static, and the class is visible only inside its own package.
 */
class GoogleFitSportIdMapper
{
    //
    // Mapping Polar To Google Fit ID
    //

    private static final SparseArray<String> PolarSportIDGoogleFit;

    static {
        // SparseArray keys on primitive int, so lookups avoid boxing. The static block fills it
        // once at class load, and nothing in the class writes to it afterwards. Every key put
        // below is distinct, so no entry overwrites an earlier one.
        PolarSportIDGoogleFit = new SparseArray<>();
        // Ids 1 to 15 each have an entry. Id 16 has none, so it resolves to OTHER through the
        // lookup fallback.
        PolarSportIDGoogleFit.put(1, FitnessActivities.RUNNING);
        PolarSportIDGoogleFit.put(2, FitnessActivities.BIKING);
        PolarSportIDGoogleFit.put(3, FitnessActivities.WALKING);
        PolarSportIDGoogleFit.put(4, FitnessActivities.RUNNING_JOGGING);
        PolarSportIDGoogleFit.put(5, FitnessActivities.BIKING_MOUNTAIN);
        PolarSportIDGoogleFit.put(6, FitnessActivities.SKIING_CROSS_COUNTRY);
        PolarSportIDGoogleFit.put(7, FitnessActivities.SKIING_DOWNHILL);
        PolarSportIDGoogleFit.put(8, FitnessActivities.ROWING);
        PolarSportIDGoogleFit.put(9, FitnessActivities.WALKING_NORDIC);
        PolarSportIDGoogleFit.put(10, FitnessActivities.SKATING);
        PolarSportIDGoogleFit.put(11, FitnessActivities.HIKING);
        PolarSportIDGoogleFit.put(12, FitnessActivities.TENNIS);
        PolarSportIDGoogleFit.put(13, FitnessActivities.SQUASH);
        PolarSportIDGoogleFit.put(14, FitnessActivities.BADMINTON);
        PolarSportIDGoogleFit.put(15, FitnessActivities.STRENGTH_TRAINING);

        // Entries resume at 17. Ids 21, 26 and 31 in this stretch have no entry and resolve to
        // OTHER.
        PolarSportIDGoogleFit.put(17, FitnessActivities.RUNNING_TREADMILL);
        PolarSportIDGoogleFit.put(18, FitnessActivities.BIKING_STATIONARY);
        // RUNNING is the target of ids 1, 19, 27, 36, 72, 75, 77, 80, 84 and 92, so a RUNNING
        // result alone does not identify which id was given.
        PolarSportIDGoogleFit.put(19, FitnessActivities.RUNNING);
        PolarSportIDGoogleFit.put(20, FitnessActivities.CIRCUIT_TRAINING);
        PolarSportIDGoogleFit.put(22, FitnessActivities.SNOWBOARDING);
        PolarSportIDGoogleFit.put(23, FitnessActivities.SWIMMING);
        // SKIING_CROSS_COUNTRY is shared by ids 6, 24, 25 and 85.
        PolarSportIDGoogleFit.put(24, FitnessActivities.SKIING_CROSS_COUNTRY);

        PolarSportIDGoogleFit.put(25, FitnessActivities.SKIING_CROSS_COUNTRY); //NordicWalking -> CrossCountrySkii

        PolarSportIDGoogleFit.put(27, FitnessActivities.RUNNING);
        PolarSportIDGoogleFit.put(28, FitnessActivities.ICE_SKATING);
        PolarSportIDGoogleFit.put(29, FitnessActivities.SKATING_INLINE);
        PolarSportIDGoogleFit.put(30, FitnessActivities.SKATING_INLINE);
        PolarSportIDGoogleFit.put(32, FitnessActivities.AEROBICS);   //Aerobictraining -> Aerobics
        PolarSportIDGoogleFit.put(33, FitnessActivities.YOGA);
        PolarSportIDGoogleFit.put(34, FitnessActivities.CALISTHENICS);
        PolarSportIDGoogleFit.put(35, FitnessActivities.GOLF);

        // Ids 36 and 38 have entries, but 37 does not.
        PolarSportIDGoogleFit.put(36, FitnessActivities.RUNNING);
        PolarSportIDGoogleFit.put(38, FitnessActivities.BIKING_ROAD);

        PolarSportIDGoogleFit.put(39, FitnessActivities.FOOTBALL_SOCCER);
        PolarSportIDGoogleFit.put(40, FitnessActivities.CRICKET);
        PolarSportIDGoogleFit.put(41, FitnessActivities.BASKETBALL);
        PolarSportIDGoogleFit.put(42, FitnessActivities.BASEBALL);
        PolarSportIDGoogleFit.put(43, FitnessActivities.RUGBY);
        PolarSportIDGoogleFit.put(44, FitnessActivities.HOCKEY);
        PolarSportIDGoogleFit.put(45, FitnessActivities.VOLLEYBALL);
        // HOCKEY is the result for ids 44, 46 and 51.
        PolarSportIDGoogleFit.put(46, FitnessActivities.HOCKEY);                  //IceHockeyOrFloorball -> IceHockey
        PolarSportIDGoogleFit.put(47, FitnessActivities.FOOTBALL_AMERICAN);
        PolarSportIDGoogleFit.put(48, FitnessActivities.HANDBALL);
        PolarSportIDGoogleFit.put(49, FitnessActivities.VOLLEYBALL_BEACH);
        PolarSportIDGoogleFit.put(50, FitnessActivities.FOOTBALL_SOCCER);
        PolarSportIDGoogleFit.put(51, FitnessActivities.HOCKEY);

        // DANCING is also the target of 67, 119 to 125, 134 and 136, making it one of the most
        // widely shared activities in the table.
        PolarSportIDGoogleFit.put(52, FitnessActivities.DANCING);
        PolarSportIDGoogleFit.put(53, FitnessActivities.HORSEBACK_RIDING);
        PolarSportIDGoogleFit.put(54, FitnessActivities.HORSEBACK_RIDING);    //HorseRiding/Riding -> HorseBackRiding
        PolarSportIDGoogleFit.put(55, FitnessActivities.ELLIPTICAL);          //CrossTrainer -> Elliptical
        PolarSportIDGoogleFit.put(56, FitnessActivities.MARTIAL_ARTS);        //MartialArts -> MartialArts
        PolarSportIDGoogleFit.put(57, FitnessActivities.CALISTHENICS);        //PushUps -> Calisthenics
        PolarSportIDGoogleFit.put(58, FitnessActivities.CALISTHENICS);        //SitUps -> Calisthenics

        // Each pair 59 and 60, and 61 and 62, maps to the same activity.
        PolarSportIDGoogleFit.put(59, FitnessActivities.SKIING_ROLLER);
        PolarSportIDGoogleFit.put(60, FitnessActivities.SKIING_ROLLER);
        PolarSportIDGoogleFit.put(61, FitnessActivities.AEROBICS);
        PolarSportIDGoogleFit.put(62, FitnessActivities.AEROBICS);
        PolarSportIDGoogleFit.put(63, FitnessActivities.STAIR_CLIMBING_MACHINE);
        PolarSportIDGoogleFit.put(64, FitnessActivities.MEDITATION);  //Meditation -> Meditation
        PolarSportIDGoogleFit.put(65, FitnessActivities.PILATES);     //Pilates -> Pilates
        PolarSportIDGoogleFit.put(66, FitnessActivities.YOGA);        //Yoga -> Yoga
        PolarSportIDGoogleFit.put(67, FitnessActivities.DANCING);


        // After 67 the keys jump to 72, so ids 68 to 71 fall back to OTHER.
        PolarSportIDGoogleFit.put(72, FitnessActivities.RUNNING);
        PolarSportIDGoogleFit.put(73, FitnessActivities.SWIMMING_OPEN_WATER);
        PolarSportIDGoogleFit.put(74, FitnessActivities.BIKING_ROAD);
        PolarSportIDGoogleFit.put(75, FitnessActivities.RUNNING);
        PolarSportIDGoogleFit.put(76, FitnessActivities.BIKING_ROAD);
        PolarSportIDGoogleFit.put(77, FitnessActivities.RUNNING);
        PolarSportIDGoogleFit.put(78, FitnessActivities.SWIMMING_OPEN_WATER);
        PolarSportIDGoogleFit.put(79, FitnessActivities.BIKING_MOUNTAIN);
        PolarSportIDGoogleFit.put(80, FitnessActivities.RUNNING);
        PolarSportIDGoogleFit.put(81, FitnessActivities.BIKING_MOUNTAIN);

        // Id 83 maps explicitly to OTHER, the same result as an absent id such as 82, so the
        // return value cannot tell these two cases apart.
        PolarSportIDGoogleFit.put(83, FitnessActivities.OTHER);  //Other
        PolarSportIDGoogleFit.put(84, FitnessActivities.RUNNING);
        PolarSportIDGoogleFit.put(85, FitnessActivities.SKIING_CROSS_COUNTRY);
        PolarSportIDGoogleFit.put(86, FitnessActivities.BIKING_MOUNTAIN);
        PolarSportIDGoogleFit.put(87, FitnessActivities.BIATHLON);

        PolarSportIDGoogleFit.put(88, FitnessActivities.SAILING);

        PolarSportIDGoogleFit.put(89, FitnessActivities.WHEELCHAIR);     //Wheelchair -> WheelChair
        PolarSportIDGoogleFit.put(90, FitnessActivities.FRISBEE_DISC);
        PolarSportIDGoogleFit.put(91, FitnessActivities.TABLE_TENNIS);
        PolarSportIDGoogleFit.put(92, FitnessActivities.RUNNING);

        // Ids 93 and 97 to 99 are absent, while 95 and 96 both map to KAYAKING.
        PolarSportIDGoogleFit.put(94, FitnessActivities.ROCK_CLIMBING);

        PolarSportIDGoogleFit.put(95, FitnessActivities.KAYAKING);
        PolarSportIDGoogleFit.put(96, FitnessActivities.KAYAKING);

        PolarSportIDGoogleFit.put(100, FitnessActivities.KITESURFING);
        PolarSportIDGoogleFit.put(101, FitnessActivities.WINDSURFING);
        PolarSportIDGoogleFit.put(102, FitnessActivities.SURFING);
        PolarSportIDGoogleFit.put(103, FitnessActivities.SWIMMING_POOL);
        PolarSportIDGoogleFit.put(104, FitnessActivities.TEAM_SPORTS);
        PolarSportIDGoogleFit.put(105, FitnessActivities.SWIMMING_OPEN_WATER);
        // Ids 106, 108 and 111 have no entry around here and resolve to OTHER.
        PolarSportIDGoogleFit.put(107, FitnessActivities.WAKEBOARDING);

        PolarSportIDGoogleFit.put(109, FitnessActivities.BOXING);
        PolarSportIDGoogleFit.put(110, FitnessActivities.KICKBOXING);

        PolarSportIDGoogleFit.put(112, FitnessActivities.SKIING_DOWNHILL);
        PolarSportIDGoogleFit.put(113, FitnessActivities.SKIING_BACK_COUNTRY);

        PolarSportIDGoogleFit.put(114, FitnessActivities.GYMNASTICS);

        PolarSportIDGoogleFit.put(115, FitnessActivities.MARTIAL_ARTS);
        PolarSportIDGoogleFit.put(116, FitnessActivities.SNOWSHOEING);
        PolarSportIDGoogleFit.put(117, FitnessActivities.ROWING_MACHINE);
        PolarSportIDGoogleFit.put(118, FitnessActivities.BIKING_SPINNING);

        // Seven consecutive ids, 119 to 125, all map to DANCING.
        PolarSportIDGoogleFit.put(119, FitnessActivities.DANCING);
        PolarSportIDGoogleFit.put(120, FitnessActivities.DANCING);
        PolarSportIDGoogleFit.put(121, FitnessActivities.DANCING);
        PolarSportIDGoogleFit.put(122, FitnessActivities.DANCING);
        PolarSportIDGoogleFit.put(123, FitnessActivities.DANCING);
        PolarSportIDGoogleFit.put(124, FitnessActivities.DANCING);
        PolarSportIDGoogleFit.put(125, FitnessActivities.DANCING);

        // Ids 126 and 127 are absent. From 128 to 142, every id has an entry, and 142 is the
        // highest key in the table, so any larger id returns OTHER.
        PolarSportIDGoogleFit.put(128, FitnessActivities.STRENGTH_TRAINING);
        PolarSportIDGoogleFit.put(129, FitnessActivities.AEROBICS);
        PolarSportIDGoogleFit.put(130, FitnessActivities.MARTIAL_ARTS);       //MartialArts -> MartialArts
        PolarSportIDGoogleFit.put(131, FitnessActivities.AEROBICS);           //Aerobics -> Aerobics
        PolarSportIDGoogleFit.put(132, FitnessActivities.STRENGTH_TRAINING);  //Strength -> Strength Training
        PolarSportIDGoogleFit.put(133, FitnessActivities.CALISTHENICS);
        PolarSportIDGoogleFit.put(134, FitnessActivities.DANCING);            //BrazilianMusicAndDances -> Dancing
        PolarSportIDGoogleFit.put(135, FitnessActivities.BIKING_SPINNING);
        PolarSportIDGoogleFit.put(136, FitnessActivities.DANCING);            //Dance -> Dancing
        PolarSportIDGoogleFit.put(137, FitnessActivities.AEROBICS);
        PolarSportIDGoogleFit.put(138, FitnessActivities.BIKING_SPINNING);
        PolarSportIDGoogleFit.put(139, FitnessActivities.AEROBICS);
        PolarSportIDGoogleFit.put(140, FitnessActivities.YOGA);               //Yoga -> Yoga
        PolarSportIDGoogleFit.put(141, FitnessActivities.BIKING_SPINNING);
        PolarSportIDGoogleFit.put(142, FitnessActivities.CALISTHENICS);       //Calisthenics -> Calisthenics
    }

    /**
     * Never returns null, because a missing key yields FitnessActivities.OTHER. Negative or very
     * large ids are simply absent and take that fallback. Each call writes an info log line with
     * the requested id, so calls in a loop add one log line per id.
     */
    static String getGoogleFitIdForPolarId(final int argPolarId)
    {
        FlowLog.i("GoogleFitSportIdMapper", "getGoogleFitIdForPolarSportId: " + argPolarId);
        // SparseArray.get returns null for an absent key, and the check below relies on that to
        // choose the fallback.
        final String googleFitId = PolarSportIDGoogleFit.get(argPolarId);
        if (googleFitId == null) {
            return FitnessActivities.OTHER;
        }
        return googleFitId;
    }

}
