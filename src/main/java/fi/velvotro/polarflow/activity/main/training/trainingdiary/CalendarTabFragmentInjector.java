/*
 * Single-method contract that injects members into a CalendarTabFragment instance.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

public interface CalendarTabFragmentInjector {
  void inject(CalendarTabFragment uncheckedFragment);
}
