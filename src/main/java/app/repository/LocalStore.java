package app.repository;

/**
 * Small values that have to outlive the process, such as a wait the server asked the app to keep.
 */
public interface LocalStore {

  long getLong(String key, long defaultValue);

  void putLong(String key, long value);

  void remove(String key);
}
