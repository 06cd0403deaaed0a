/*
 * A single static setter stores a SportCoroutineAdapter in the fragment's sportRepository field,
 * assigning it directly, so null is kept as is and a repeat call overwrites it.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget;

import dagger.MembersInjector;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;

public abstract class PhasedTrainingSessionTargetFragmentMembersInjector implements MembersInjector {

    /**
     * Injects dependencies into the given {@link PhasedTrainingSessionTargetFragment}.
     */
    public static void injectSportCoroutineAdapter(PhasedTrainingSessionTargetFragment instance,
            SportCoroutineAdapter sportCoroutineAdapter) {
        instance.sportRepository = sportCoroutineAdapter;
    }
}
