/*
 * Declares the call that SettingsFragmentBase.inject makes on the generated component to fill a
 * DeviceSettingsFragment.
 */
package fi.velvotro.polarflow.activity.main.settings;

public interface FragmentEntryPoint {
    void injectMembers(DeviceSettingsFragment deviceSettingsFragment);
}
