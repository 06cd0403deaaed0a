/*
 * A single void method hands an implementer the privacy consents settings activity.
 */
package fi.velvotro.polarflow.activity.main.settings;

public interface PrivacyConsentsSettingActivityInjector {
  void injectPrivacyConsentsSettingActivity(PrivacyConsentsSettingActivity activity);
}
