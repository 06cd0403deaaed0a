package fi.velvotro.polarflow.activity.main.settings;

/**
 * Implemented by the component that supplies the fragment's dependencies.
 */
public interface DeviceBluetoothSettingsFragmentInjector {
  void injectDeviceBluetoothSettingsFragment(DeviceBluetoothSettingsFragment fragment);
}
