package fi.velvotro.polarflow.activity.main.settings;

/**
 * Implemented by the component that supplies the fragment's dependencies.
 */
public interface DeviceSettingsFragment_GeneratedInjector {
  void injectDeviceSettingsFragment(DeviceSettingsFragment fragment);
}
