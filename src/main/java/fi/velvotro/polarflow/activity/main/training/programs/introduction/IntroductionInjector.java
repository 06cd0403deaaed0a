/*
 * Declares the component method that injects members into AtpIntroductionActivity.
 */
package fi.velvotro.polarflow.activity.main.training.programs.introduction;

public interface IntroductionInjector {
  void injectIntroductionActivity(AtpIntroductionActivity atpIntroductionActivity);
}
