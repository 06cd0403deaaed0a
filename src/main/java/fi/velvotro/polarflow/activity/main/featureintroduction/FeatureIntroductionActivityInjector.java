/*
 * FeatureIntroductionActivity.inject() casts its generated component to this and calls it once.
 */
package fi.velvotro.polarflow.activity.main.featureintroduction;

public interface FeatureIntroductionActivityInjector {
  void injectFeatureIntroductionActivity(FeatureIntroductionActivity activity);
}
