/*
 * Component contract that CyclingTestUpdateDataFragmentBase.inject calls at most once per
 * fragment.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

public interface CyclingTestUpdateDataFragmentInjector {
  void injectFragment(CyclingTestUpdateDataFragment fragment);
}
