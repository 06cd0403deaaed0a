/*
 * Converts automatic measurement protobuf messages into app model objects. The top-level toModel
 * reads the state and the two timed setting groups and hands each to an overload, and every
 * overload returns null for null input. A field is read only when its has-check passes, so an
 * unset protobuf field becomes null in the model instead of a protobuf default. Start and end
 * times go through DateTimeUtils.toLocalTime to become Joda LocalTime values.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.polarflow.core.utils.DateTimeUtils;
import fi.velvotro.remote.representation.protobuf.Types;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.LocalTime;

public final class AutomaticOhrMeasurementSettingsModelsKt {
    public static final AutomaticMeasurementSettings toModel(UserDeviceSettings.PbAutomaticMeasurementSettings settings) {
        if (settings == null) {
            return null;
        }
        // An unset state stays null rather than taking the protobuf's default enum value.
        AutomaticMeasurementState state = settings.hasState() ? toModel(settings.getState()) : null;
        TimedMeasurementSettings timedSettings = settings.hasTimedSettings() ? toModel(settings.getTimedSettings()) : null;
        // The constructor takes its arguments in this order: state, timed settings, then
        // intelligent timed settings.
        return new AutomaticMeasurementSettings(state, timedSettings, settings.hasIntelligentTimedSettings() ? toModel(settings.getIntelligentTimedSettings()) : null);
    }

    public static final AutomaticMeasurementState toModel(UserDeviceSettings.PbAutomaticMeasurementSettings.PbAutomaticMeasurementState state) {
        if (state == null) {
            return null;
        }
        switch (state) {
            case OFF:
                return AutomaticMeasurementState.OFF;
            case ALWAYS_ON:
                return AutomaticMeasurementState.ALWAYS_ON;
            case INTELLIGENT_TIMED:
                return AutomaticMeasurementState.INTELLIGENT_TIMED;
            case TIMED:
                return AutomaticMeasurementState.TIMED;
            // Any protobuf state other than the four handled ones throws
            // NoWhenBranchMatchedException rather than mapping to null.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final IntelligentTimedMeasurementSettings toModel(UserDeviceSettings.PbIntelligentTimedMeasurementSettings settings) {
        if (settings == null) {
            return null;
        }
        // A missing start time gives a model whose time is null.
        Types.PbTime startTime = settings.hasStartTime() ? settings.getStartTime() : null;
        LocalTime localTime = startTime != null ? DateTimeUtils.toLocalTime(startTime) : null;
        return new IntelligentTimedMeasurementSettings(localTime);
    }

    public static final TimedMeasurementSettings toModel(UserDeviceSettings.PbTimedMeasurementSettings settings) {
        if (settings == null) {
            return null;
        }
        Types.PbTime startTime = settings.hasStartTime() ? settings.getStartTime() : null;
        LocalTime localTime = startTime != null ? DateTimeUtils.toLocalTime(startTime) : null;
        Types.PbTime endTime = settings.hasEndTime() ? settings.getEndTime() : null;
        // Start and end are converted independently, so one can be null while the other is set.
        return new TimedMeasurementSettings(localTime, endTime != null ? DateTimeUtils.toLocalTime(endTime) : null);
    }
}
