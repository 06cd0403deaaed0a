/*
 * Single-method contract used to inject members into a WeekTrainingDiaryFragment.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

public interface DayFragmentInjector {
  void inject(WeekTrainingDiaryFragment uncheckedFragment);
}
