/*
 * Reads and edits a sport profile's gesture and feedback settings: auto pause, heart touch, tap
 * button action and vibration. Most reads and writes are handed to the device-specific settings
 * object from getDeviceSportProfileSettings, together with the shared BuilderInterface.
 * setAutoPause is the involved path. For the M400 it also keeps ACE auto start in step with the
 * trigger. It writes auto pause both to the obsolete profile field and through the device
 * settings, then calls updateLastModified once if either part changed.
 */
package fi.velvotro.polarflow.data.sportprofile.builder;

import com.google.protobuf.Internal;

import catalogue.DeviceCatalogue;

import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface;
import fi.velvotro.remote.representation.protobuf.SportprofileAceSettings;
import fi.velvotro.remote.representation.protobuf.Types;

public class GesturesAndFeedBackBuilder extends SubBuilder {
    /**
     * Returned by getAutoPause when the device holds no auto pause. It is not written into the
     * profile.
     */
    private static final Types.PbAutoPause DEFAULT_AUTO_PAUSE_OFF = Types.PbAutoPause.newBuilder().setTrigger(Types.PbAutoPause.PbAutoPauseTrigger.AUTO_PAUSE_OFF).setSpeedThreshold(0.0f).build();

    GesturesAndFeedBackBuilder(BuilderInterface builderInterface, DeviceCatalogue deviceCatalogue) {
        super(builderInterface, deviceCatalogue);
    }

    /**
     * Builds a full profile message on each call to query the device settings. Falls back to an
     * empty builder, so it never returns null.
     */
    private Types.PbAutoPause.Builder getAutoPauseBuilder() {
        Types.PbAutoPause autoPause = getDeviceSportProfileSettings().getAutoPause(mBuilderInterface.getSportProfileBuilder().build());
        Types.PbAutoPause.Builder builder = autoPause != null ? autoPause.toBuilder() : Types.PbAutoPause.newBuilder();
        return builder;
    }

    private Types.PbAutoPause getAutoPauseFromProto() {
        Types.PbAutoPause autoPause = getDeviceSportProfileSettings().getAutoPause(mBuilderInterface.getSportProfileBuilder().build());
        return autoPause;
    }

    /**
     * Stores through the device-specific settings, which decide where this device keeps auto
     * pause.
     */
    private void setAutoPauseBuilder(Types.PbAutoPause.Builder builder) {
        getDeviceSportProfileSettings().setAutoPause(mBuilderInterface, builder);
    }

    private Types.PbHeartTouch getHeartTouchEnum() {
        return getDeviceSportProfileSettings().getHeartTouch(mBuilderInterface);
    }

    private Types.PbTapButtonAction getTapButtonActionEnum() {
        return getDeviceSportProfileSettings().getTapButtonAction(mBuilderInterface);
    }

    private boolean hasHeartTouch() {
        return getDeviceSportProfileSettings().hasHeartTouch(mBuilderInterface);
    }

    private boolean hasTapButtonAction() {
        return getDeviceSportProfileSettings().hasTapButtonAction(mBuilderInterface);
    }

    private boolean hasVibration() {
        return getDeviceSportProfileSettings().hasVibration(mBuilderInterface);
    }

    public Types.PbAutoPause getAutoPause() {
        Types.PbAutoPause autoPause = getAutoPauseFromProto();
        if (autoPause == null) {
            autoPause = DEFAULT_AUTO_PAUSE_OFF;
        }
        return autoPause;
    }

    /**
     * Turns the enum's wire number into a zero-based index by subtracting one; for example, number
     * 2 gives index 1. Returns 0 when the device reports no heart touch.
     */
    public int getHeartTouchTypeIndex() {
        int index = 0;
        Internal.EnumLite backEndEnum = getHeartTouchEnum();
        if (backEndEnum != null) {
            index = backEndEnum.getNumber() - 1;
        }
        return index;
    }

    /**
     * Same number-minus-one mapping as heart touch; returns 0 when nothing is stored.
     */
    public int getTapButtonActionIndex() {
        int index = 0;
        Internal.EnumLite backEndEnum = getTapButtonActionEnum();
        if (backEndEnum != null) {
            index = backEndEnum.getNumber() - 1;
        }
        return index;
    }

    public boolean getVibration() {
        boolean vibration =  getDeviceSportProfileSettings().getVibration(mBuilderInterface);
        return vibration;
    }

    /**
     * Changes are collected in one flag, so the modification stamp is updated at most once even
     * when both ACE and auto pause change.
     */
    public void setAutoPause(Types.PbAutoPause.PbAutoPauseTrigger pbAutoPauseTrigger, float autoPauseUpperSpeed) {
        Types.PbAutoPause.Builder autoPauseBuilder = getAutoPauseBuilder();
        boolean newSpeedThresholdIsOnlyReliableSourceForAutoStart = false;

        if (mBuilderInterface.getDeviceModel() == DeviceModel.M400) {
            SportprofileAceSettings.PbAceSportProfileSettings.Builder pbAceSportProfileSettingsBuilder = mBuilderInterface.getAceSettingsBuilder();
            // M400 keeps auto start in its ACE settings in step with the auto pause trigger
            boolean autoStartIsChanged = (!pbAceSportProfileSettingsBuilder.hasAutoStart()
                    || (pbAceSportProfileSettingsBuilder.getAutoStart() && pbAutoPauseTrigger == Types.PbAutoPause.PbAutoPauseTrigger.AUTO_PAUSE_OFF)
                    || (!pbAceSportProfileSettingsBuilder.getAutoStart() && pbAutoPauseTrigger == Types.PbAutoPause.PbAutoPauseTrigger.AUTO_PAUSE_TRIGGER_SPEED));

            // Any trigger other than AUTO_PAUSE_OFF turns auto start on, not only the speed
            // trigger.
            if (autoStartIsChanged) {
                boolean autoStartValue = false;
                if (pbAutoPauseTrigger == Types.PbAutoPause.PbAutoPauseTrigger.AUTO_PAUSE_OFF) {
                    autoStartValue = false;
                } else {
                    autoStartValue = true;
                }
                pbAceSportProfileSettingsBuilder.setAutoStart(autoStartValue);
                // The ACE builder is built and set back into the profile, so the auto start change
                // takes effect there.
                mBuilderInterface.getSportProfileBuilder().setAceSettings(pbAceSportProfileSettingsBuilder.build());
                newSpeedThresholdIsOnlyReliableSourceForAutoStart = true;
            }
        }


        if (autoPauseBuilder != null) {
            // The speed is compared exactly as a float. A missing threshold or trigger always
            // counts as a change, even when the new values equal the proto defaults.
            boolean autoPauseIsChanged = (!autoPauseBuilder.hasSpeedThreshold() ||  autoPauseBuilder.getSpeedThreshold() != autoPauseUpperSpeed
                    || !autoPauseBuilder.hasTrigger()
                    || autoPauseBuilder.getTrigger() != pbAutoPauseTrigger);

            if (autoPauseIsChanged) {
                autoPauseBuilder.setSpeedThreshold(autoPauseUpperSpeed);
                autoPauseBuilder.setTrigger(pbAutoPauseTrigger);
                // Written to the obsolete profile field and then through the device settings, so
                // both places hold the same auto pause.
                mBuilderInterface.getSportProfileBuilder().setOBSOLETEAutoPause(autoPauseBuilder);
                setAutoPauseBuilder(autoPauseBuilder);
                newSpeedThresholdIsOnlyReliableSourceForAutoStart = true;
            }
        }

        if (newSpeedThresholdIsOnlyReliableSourceForAutoStart) {
            mBuilderInterface.updateLastModified();
        }
    }

    /**
     * The index is passed on unchecked; range handling is left to the device settings.
     */
    public void setHeartTouchType(int index) {
        getDeviceSportProfileSettings().setHeartTouchType(mBuilderInterface, index);
    }

    /**
     * Picks by position in values(). An out-of-range index, including a negative one, is silently
     * ignored.
     */
    public void setTapButtonAction(int index) {
        Types.PbTapButtonAction[] values = Types.PbTapButtonAction.values();
        if (index >= 0 && index < values.length) {
            getDeviceSportProfileSettings().setTapButtonAction(mBuilderInterface, values[index]);
        }
    }

    public void setVibration(boolean enabled) {
        getDeviceSportProfileSettings().setVibration(mBuilderInterface, enabled);
    }

    /**
     * Heart touch, tap action and vibration appear only when the device reports them stored. Auto
     * pause is always appended, using the raw read without the default.
     */
    public String toString() {
        StringBuilder output = new StringBuilder();
        output.append("Gestures and feedback {");
        output.append(LINE_SEPARATOR);
        if (hasHeartTouch()) {
            output.append(protocolMessageEnumToString(getHeartTouchEnum()));
        }
        if (hasTapButtonAction()) {
            output.append(protocolMessageEnumToString(getTapButtonActionEnum()));
        }
        output.append(generatedMessageToString(getAutoPauseFromProto()));
        if (hasVibration()) {
            output.append(fieldToString("Vibration", getVibration()));
        }
        output.append("}");
        return output.toString();
    }
}
