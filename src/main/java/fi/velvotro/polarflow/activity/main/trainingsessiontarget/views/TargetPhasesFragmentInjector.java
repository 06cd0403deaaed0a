/*
 * Declares the hook a Hilt component uses to field-inject TargetPhasesRecyclerViewFragment.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget.views;

public interface TargetPhasesFragmentInjector {
    void inject(TargetPhasesRecyclerViewFragment targetPhasesRecyclerViewFragment);
}
