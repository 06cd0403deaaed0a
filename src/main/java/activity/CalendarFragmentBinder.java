/*
 * Static injection helpers, called by Dagger member injection, that store each adapter into the
 * matching ActivityDayFragment field.
 */
package activity;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;

public abstract class CalendarFragmentBinder implements MembersInjector {
    /**
     * Stores the physical information adapter in the fragment's userPreferencesObserver field.
     */
    public static void setPhysicalInformationAdapter(ActivityDayFragment activityDayFragment, PhysicalInformationCoroutineJavaAdapter physicalInformationCoroutineJavaAdapter) {
        activityDayFragment.userPreferencesObserver = physicalInformationCoroutineJavaAdapter;
    }

    /**
     * Stores the hypnogram adapter in the fragment's automaticSamplesAdapter field.
     */
    public static void setHypnogramAdapter(ActivityDayFragment activityDayFragment, HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter hypnogramRepositoryCoroutineJavaAdapter) {
        activityDayFragment.automaticSamplesAdapter = hypnogramRepositoryCoroutineJavaAdapter;
    }
}
