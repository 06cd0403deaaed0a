/*
 * Injector contract that the generated component implements to fill an edit-setting activity's
 * members.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

public interface EditSettingBaseActivity_GeneratedInjector {
    void injectEditSettingBaseActivity(EditSettingBaseActivity editSettingBaseActivity);
}
