/*
 * Lazily created singleton over the "LocationPrefs" shared preferences file, holding GPS values:
 * distance, horizontal accuracy and speed as floats, start time as a long, and latitude and
 * longitude as raw double bits. Each setter logs its value at debug level and saves with apply(),
 * which updates memory at once and writes to disk in the background.
 */
package fi.velvotro.polarflow.service.mobilegps;

import android.content.SharedPreferences;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.utils.Logger;

class MobileGpsPrefs
{
  static MobileGpsPrefs getInstance()
  {
    if (instance == null) {
      instance = new MobileGpsPrefs();
    }
    return instance;
  }
  
  /**
   * Mode 0 is Context.MODE_PRIVATE; this initialiser reads BaseApplication.context, so that must
   * be set before the first getInstance call.
   */
  private final SharedPreferences wpreferences = BaseApplication.context.getSharedPreferences("LocationPrefs", 0);
  
  private static MobileGpsPrefs instance;
  
  void clear()
  {
    // Removes every key in the file, not just those these setters write.
    wpreferences.edit().clear().apply();
  }
  
  void setDistance(float value)
  {
    Logger.debug("MobileGpsPrefs", "setDistance: " + value);
    wpreferences.edit().putFloat("gps_distance", value).apply();
  }
  
  void setHorizontalAccuracy(float value)
  {
    Logger.debug("MobileGpsPrefs", "setHorizontalAccuracy: " + value);
    wpreferences.edit().putFloat("gps_horizontal_accuracy", value).apply();
  }
  
  // SharedPreferences has no double type, so coordinates are stored as raw long bits
  void setLatitude(double value)
  {
    Logger.debug("MobileGpsPrefs", "setLatitude: " + value);
    wpreferences.edit().putLong("gps_latitude", Double.doubleToRawLongBits(value)).apply();
  }
  
  void setLongitude(double value)
  {
    Logger.debug("MobileGpsPrefs", "setLongitude: " + value);
    wpreferences.edit().putLong("gps_longitude", Double.doubleToRawLongBits(value)).apply();
  }
  
  void setSpeed(float value)
  {
    Logger.debug("MobileGpsPrefs", "setSpeed: " + value);
    wpreferences.edit().putFloat("gps_speed", value).apply();
  }
  
  void setStartTime(long value)
  {
    Logger.debug("MobileGpsPrefs", "setStartTime: " + value);
    wpreferences.edit().putLong("gps_starttime", value).apply();
  }
  
  /**
   * Private so instances come only from getInstance.
   */
  private MobileGpsPrefs() {}
}
