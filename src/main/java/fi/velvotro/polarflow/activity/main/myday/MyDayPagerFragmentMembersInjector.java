/*
 * Holds one static setter that places a SleepSkinTemperatureRepository on a MyDayPagerFragment.
 */
package fi.velvotro.polarflow.activity.main.myday;

import fi.velvotro.polarflow.data.sleepskintemperature.SleepSkinTemperatureRepository;

/**
 * MyDayPagerFragment Members Injector
 */
public abstract class MyDayPagerFragmentMembersInjector implements dagger.MembersInjector {


    /**
     * Writes the field directly and replaces any earlier value; null is stored as given.
     */
    public static void injectSleepSkinTemperatureRepository(MyDayPagerFragment instance,
                                                            SleepSkinTemperatureRepository sleepSkinTemperatureRepository) {
        instance.sleepSkinTemperatureRepository = sleepSkinTemperatureRepository;
    }


}
