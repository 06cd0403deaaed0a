/*
 * Converts automatic training detection protobuf settings into the model and keeps each unset
 * field as null; it also declares default values for the minimum duration and the sensitivity.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;

public final class AutomaticTrainingDetectionSettingsModelsKt {
    /**
     * The default minimum training duration is 600 seconds, which is 10 minutes.
     */
    public static final int DEFAULT_ATD_MIN_TRAINING_DURATION_IN_SECONDS = 600;
    public static final int DEFAULT_ATD_SENSITIVITY_PERCENT = 25;

    public static final AutomaticTrainingDetectionSettings toModel(UserDeviceSettings.PbAutomaticTrainingDetectionSettings settings) {
        if (settings == null) {
            return null;
        }
        // The arguments are state, sensitivity, then minimum training duration; the two ints are
        // boxed so that an absent value can be passed as null.
        return new AutomaticTrainingDetectionSettings(settings.hasState() ? toModel(settings.getState()) : null, settings.hasSensitivity() ? Integer.valueOf(settings.getSensitivity()) : null, settings.hasMinimumTrainingDurationSeconds() ? Integer.valueOf(settings.getMinimumTrainingDurationSeconds()) : null);
    }

    public static final AutomaticTrainingDetectionState toModel(UserDeviceSettings.PbAutomaticTrainingDetectionSettings.PbAutomaticTrainingDetectionState state) {
        if (state == null) {
            return null;
        }
        switch (state) {
            case OFF:
                return AutomaticTrainingDetectionState.OFF;
            case ON:
                return AutomaticTrainingDetectionState.ON;
            // A protobuf state other than OFF or ON throws instead of returning null.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
