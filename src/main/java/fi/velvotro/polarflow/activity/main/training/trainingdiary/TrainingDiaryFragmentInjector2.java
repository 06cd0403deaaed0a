package fi.velvotro.polarflow.activity.main.training.trainingdiary;

/**
 * Component entry point that fills the fields of a CalendarTabFragment.
 */
public interface TrainingDiaryFragmentInjector2 {
  void inject(CalendarTabFragment uncheckedFragment);
}
