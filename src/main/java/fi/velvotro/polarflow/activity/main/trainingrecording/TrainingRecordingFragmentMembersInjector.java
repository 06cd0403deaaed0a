/*
 * Static setters that write injected dependencies straight into MapFragment fields, so those
 * fields must be visible from this package. Each setter only assigns, with no checks.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences;
import fi.velvotro.polarflow.util.MapStyleHelper;

public abstract class TrainingRecordingFragmentMembersInjector implements dagger.MembersInjector {
  /**
   * The MapStyleHelper argument is stored in the huaWeiMapUtils field.
   */
  public static void injectUnitSettings(MapFragment instance, MapStyleHelper huaWeiMapUtils) {
    instance.huaWeiMapUtils = huaWeiMapUtils;
  }

  public static void injectPreferences(MapFragment instance,
      TrainingRecordingPreferences trainingRecordingPreferences) {
    instance.trainingRecordingPreferences = trainingRecordingPreferences;
  }
}
