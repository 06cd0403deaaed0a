/*
 * Backs LocalStore with one private SharedPreferences file, whose name is PREFERENCES_NAME. Reads
 * return the stored long or the caller's default.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.repository.LocalStore;

/**
 * LocalStore kept in the app's private shared preferences.
 */
public class LocalStoreImpl implements LocalStore {
  private static final String PREFERENCES_NAME = "local_store";

  private final SharedPreferences preferences;

  public LocalStoreImpl(Context context) {
    this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  @Override
  public long getLong(String key, long defaultValue) {
    return preferences.getLong(key, defaultValue);
  }

  @Override
  public void putLong(String key, long value) {
    // apply changes the in-memory values at once and writes to disk in the background, so a
    // following getLong already sees the value.
    preferences.edit().putLong(key, value).apply();
  }

  @Override
  public void remove(String key) {
    preferences.edit().remove(key).apply();
  }
}
