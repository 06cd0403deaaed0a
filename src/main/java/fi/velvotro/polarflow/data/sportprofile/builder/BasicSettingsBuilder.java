/*
 * Reads and edits three basic settings of a sport profile: automatic lap, training reminder and
 * volume. The profile is held by the shared BuilderInterface. Each setter compares the wanted
 * value with what the protobuf builder already holds, writes only the parts that differ, and calls
 * updateLastModified only when something changed. Auto lap values are read through the
 * device-specific settings object from SubBuilder. They are written back through
 * SportProfileProtoUtils.updateAutoLapSettings, using the device looked up in the catalogue. The
 * getters fall back to defaults when a field is absent: 1000 or the imperial default distance, the
 * default duration, and 50 calories.
 */
package fi.velvotro.polarflow.data.sportprofile.builder;

import catalogue.DeviceCatalogue;
import fi.velvotro.polarflow.data.sportprofile.SportProfileProtoUtils;
import fi.velvotro.polarflow.models.device.AutomaticLap;
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface;
import fi.velvotro.polarflow.models.sportprofile.SportProfileBuilderDefaultValues;
import fi.velvotro.remote.representation.protobuf.SportProfile;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Types;

/**
 * Uses the mBuilderInterface and mDeviceCatalogue fields inherited from SubBuilder, so each call
 * reads the profile's current state rather than a cached copy.
 */
public class BasicSettingsBuilder extends SubBuilder {

    /**
     * Changes only the lap mode and leaves any stored lap distance and duration as they are. A
     * value other than DISTANCE, DURATION or LOCATION keeps the OFF default. A null argument
     * throws from the switch.
     */
    public void setAutomaticLap(AutomaticLap automaticLap) {
        Types.PbAutoLapSettings.PbAutomaticLap backEndEnum = Types.PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_OFF;
        switch (automaticLap) {
            case DISTANCE:
                backEndEnum = Types.PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_DISTANCE;
                break;
            case DURATION:
                backEndEnum = Types.PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_DURATION;
                break;
            case LOCATION:
                backEndEnum = Types.PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_LOCATION;
                break;
        }
        // If the device settings return no auto lap settings, getAutoLapBuilder gives null and the
        // whole call does nothing, including leaving the modification stamp alone.
        Types.PbAutoLapSettings.Builder autoLapBuilder = getAutoLapBuilder();
        if (autoLapBuilder != null) {
            boolean isChanged = (!autoLapBuilder.hasAutomaticLap() || !autoLapBuilder.getAutomaticLap().equals(backEndEnum));

            if (isChanged) {
                autoLapBuilder.setAutomaticLap(backEndEnum);
            }

            // Runs even when isChanged is false, so the built settings are always handed to the
            // device-aware update. Its result is ORed with isChanged, so the stamp moves if either
            // step reports a change.
            boolean isUpdated = SportProfileProtoUtils.updateAutoLapSettings(mBuilderInterface.getSportProfileBuilder(), autoLapBuilder.build(), mDeviceCatalogue, mDeviceCatalogue.getDevice(mBuilderInterface.getDeviceModel()));

            if (isUpdated || isChanged) {
                mBuilderInterface.updateLastModified();
            }
        }
    }

    /**
     * The msg argument is only a fallback. checkAndSetReminderText keeps an existing reminder text
     * that passes checkReminderText, so an existing "Drink" survives and reminderTextChanged stays
     * false.
     */
    public void setTrainingReminder(int calories, String msg) {
        SportProfile.PbTrainingReminder.Builder trainingReminderBuilder = mBuilderInterface.getSportProfileSettingsBuilder().getTrainingReminder().toBuilder();
        SportProfile.PbTrainingReminder.PbTrainingReminderType typeToSet = SportProfile.PbTrainingReminder.PbTrainingReminderType.TRAINING_REMINDER_CALORIES_BASED;
        boolean reminderTextChanged = checkAndSetReminderText(trainingReminderBuilder, typeToSet, msg);

        // Any single difference triggers a full rewrite of both the type and the calorie value.
        // For example, a stored calorie reminder of 50 with a new value of 60 rewrites both
        // fields.
        if (reminderTextChanged
                || !trainingReminderBuilder.hasReminderType()
                || !trainingReminderBuilder.hasCalorieReminderValue()
                || trainingReminderBuilder.getReminderType() != typeToSet
                || trainingReminderBuilder.getCalorieReminderValue() != calories) {
            trainingReminderBuilder.setReminderType(typeToSet);
            trainingReminderBuilder.setCalorieReminderValue(calories);
            // toBuilder gave a separate copy, so the edited reminder has to be put back into the
            // settings builder. That builder is then handed back to the interface, or the change
            // would be lost.
            mBuilderInterface.setSportProfileSettingsBuilder(mBuilderInterface.getSportProfileSettingsBuilder().setTrainingReminder(trainingReminderBuilder));
            mBuilderInterface.updateLastModified();
        }
    }

    /**
     * The distance is compared and stored as a float. For example, 1000.0 matches a stored 1000.0f
     * and causes no update, and precision beyond float is dropped on store.
     */
    public void setTrainingReminder(double distance, String msg) {
        SportProfile.PbTrainingReminder.Builder trainingReminderBuilder = mBuilderInterface.getSportProfileSettingsBuilder().getTrainingReminder().toBuilder();
        SportProfile.PbTrainingReminder.PbTrainingReminderType typeToSet = SportProfile.PbTrainingReminder.PbTrainingReminderType.TRAINING_REMINDER_DISTANCE_BASED;
        boolean reminderTextChanged = checkAndSetReminderText(trainingReminderBuilder, typeToSet, msg);

        if (reminderTextChanged
                || !trainingReminderBuilder.hasReminderType()
                || !trainingReminderBuilder.hasDistanceReminderValue()
                || trainingReminderBuilder.getReminderType() != typeToSet
                || trainingReminderBuilder.getDistanceReminderValue() != (float)distance) {
            trainingReminderBuilder.setReminderType(typeToSet);
            trainingReminderBuilder.setDistanceReminderValue((float)distance);
            mBuilderInterface.setSportProfileSettingsBuilder(mBuilderInterface.getSportProfileSettingsBuilder().setTrainingReminder(trainingReminderBuilder));
            mBuilderInterface.updateLastModified();
        }
    }

    /**
     * The duration is compared with message equals, so two durations with the same field values
     * count as unchanged.
     */
    public void setTrainingReminder(Types.PbDuration duration, String msg) {
        SportProfile.PbTrainingReminder.Builder trainingReminderBuilder = mBuilderInterface.getSportProfileSettingsBuilder().getTrainingReminder().toBuilder();
        SportProfile.PbTrainingReminder.PbTrainingReminderType typeToSet = SportProfile.PbTrainingReminder.PbTrainingReminderType.TRAINING_REMINDER_TIME_BASED;
        boolean reminderTextChanged = checkAndSetReminderText(trainingReminderBuilder, typeToSet, msg);

        if (reminderTextChanged
                || !trainingReminderBuilder.hasReminderType()
                || !trainingReminderBuilder.hasTimeReminderValue()
                || trainingReminderBuilder.getReminderType() != typeToSet
                || !trainingReminderBuilder.getTimeReminderValue().equals(duration)) {
            trainingReminderBuilder.setReminderType(typeToSet);
            trainingReminderBuilder.setTimeReminderValue(duration);
            mBuilderInterface.setSportProfileSettingsBuilder(mBuilderInterface.getSportProfileSettingsBuilder().setTrainingReminder(trainingReminderBuilder));
            mBuilderInterface.updateLastModified();
        }
    }

    /**
     * Returns false and changes nothing when msg fails checkReminderText. Returns true for any
     * valid text, even when it equals the stored one and nothing is written. Unlike the typed
     * setters, this replaces a valid existing text.
     */
    public boolean setTrainingReminderMessage(String msg) {
        if (checkReminderText(msg)) {
            SportProfile.PbTrainingReminder.Builder trainingReminderBuilder = mBuilderInterface.getSportProfileSettingsBuilder().getTrainingReminder().toBuilder();
            Structures.PbOneLineText oneLineText = Structures.PbOneLineText.newBuilder()
                    .setText(msg).build();
            boolean reminderTextChanged = (!trainingReminderBuilder.hasReminderText() || !trainingReminderBuilder.getReminderText().equals(oneLineText));
            if (reminderTextChanged) {
                trainingReminderBuilder.setReminderText(oneLineText);
                mBuilderInterface.setSportProfileSettingsBuilder(mBuilderInterface.getSportProfileSettingsBuilder().setTrainingReminder(trainingReminderBuilder));
                mBuilderInterface.updateLastModified();
            }
            return true;
        }
        return false;
    }

    /**
     * Only the type is switched to OFF. The stored calorie, distance and time values and the text
     * stay, so a later setter can compare against them.
     */
    public void setTrainingReminderOff() {
        SportProfile.PbTrainingReminder.Builder trainingReminderBuilder = mBuilderInterface.getSportProfileSettingsBuilder().getTrainingReminder().toBuilder();
        SportProfile.PbTrainingReminder.PbTrainingReminderType typeToSet = SportProfile.PbTrainingReminder.PbTrainingReminderType.TRAINING_REMINDER_OFF;

        if (!trainingReminderBuilder.hasReminderType() || trainingReminderBuilder.getReminderType() != typeToSet) {
            trainingReminderBuilder.setReminderType(typeToSet);
            mBuilderInterface.setSportProfileSettingsBuilder(mBuilderInterface.getSportProfileSettingsBuilder().setTrainingReminder(trainingReminderBuilder));
            mBuilderInterface.updateLastModified();
        }
    }

    /**
     * Clamps volume into 0..100 before comparing. For example, 150 becomes 100 and -5 becomes 0.
     */
    public void setVolume(int volume) {
        int correctedVolume = volume;
        if (volume < 0) {
            correctedVolume = 0;
        } else if (volume > 100) {
            correctedVolume = 100;
        }
        SportProfile.PbSportProfileSettings.Builder sportProfileSettingsBuilder = mBuilderInterface.getSportProfileSettingsBuilder();
        boolean isSet = (sportProfileSettingsBuilder.hasVolume()
                        && sportProfileSettingsBuilder.getVolume().hasVolume()
                        && sportProfileSettingsBuilder.getVolume().getVolume() == correctedVolume);

        if (!isSet) {
            // This mutates the interface's settings builder in place. The settings are then also
            // pushed into the sport profile builder directly, rather than through
            // setSportProfileSettingsBuilder as the reminder setters do.
            sportProfileSettingsBuilder.setVolume(Types.PbVolume.newBuilder().setVolume(correctedVolume));
            mBuilderInterface.getSportProfileBuilder().setSettings(sportProfileSettingsBuilder);
            mBuilderInterface.updateLastModified();
        }
    }

    public BasicSettingsBuilder(BuilderInterface builderInterface, DeviceCatalogue deviceCatalogue) {
        super(builderInterface, deviceCatalogue);
    }

    /**
     * Applies only to non-OFF types. An existing text is kept when it is present, has text and
     * passes checkReminderText. Otherwise msg is written as given and true is returned so the
     * caller saves and stamps the change.
     */
    private boolean checkAndSetReminderText(SportProfile.PbTrainingReminder.Builder trainingReminderBuilder, SportProfile.PbTrainingReminder.PbTrainingReminderType typeToSet, String msg) {
        if (typeToSet != SportProfile.PbTrainingReminder.PbTrainingReminderType.TRAINING_REMINDER_OFF) {
            boolean isOldSet = (trainingReminderBuilder.hasReminderText()
                    && trainingReminderBuilder.getReminderText().hasText()
                    && checkReminderText(trainingReminderBuilder.getReminderText().getText()));

            if (!isOldSet) {
                trainingReminderBuilder.setReminderText(Structures.PbOneLineText.newBuilder().setText(msg).build());
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a builder copy of the device's auto lap settings, so edits stay local until passed
     * to updateAutoLapSettings. Returns null when the device settings give none.
     */
    private Types.PbAutoLapSettings.Builder getAutoLapBuilder() {
        Types.PbAutoLapSettings lapSettings = getDeviceSportProfileSettings().getAutoLapSettings(mBuilderInterface.getSportProfileBuilder());
        Types.PbAutoLapSettings.Builder builder = lapSettings != null ? lapSettings.toBuilder() : null;
        return builder;
    }

    /**
     * Raw read that may return null. toString relies on it to show only what is actually stored,
     * without defaults.
     */
    private Types.PbAutoLapSettings getAutoLapSettingsFromProto() {
        Types.PbAutoLapSettings autoLapSettings = getDeviceSportProfileSettings().getAutoLapSettings(mBuilderInterface.getSportProfileBuilder());
        return autoLapSettings;
    }


    //region PbAutoLapSettings
    private Types.PbAutoLapSettings getDefaultAutoLapSettings() {
        // Built fresh on each call and never stored. The distance follows the current unit
        // setting, so it can differ between calls if the units change.
        Types.PbAutoLapSettings defaultSettings = Types.PbAutoLapSettings.newBuilder()
            .setAutomaticLap(Types.PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_OFF)
            .setAutomaticLapDistance(isImperialUnits() ? SportProfileBuilderDefaultValues.INSTANCE.getDEFAULT_DISTANCE_IMPERIAL() : 1000.0f)
            .setAutomaticLapDuration(SportProfileBuilderDefaultValues.INSTANCE.getDEFAULT_DURATION())
            .build();
        return defaultSettings;
    }
    //endregion

    //region SportProfileSettings.TrainingReminder
    private SportProfile.PbTrainingReminder getDefaultTrainingReminder() {
        // Defaults mirror the fallbacks in the getTrainingReminder* getters: OFF, 50 calories,
        // unit-dependent distance and the default duration.
        SportProfile.PbTrainingReminder defaultTrainingReminder = SportProfile.PbTrainingReminder.newBuilder()
            .setReminderType(SportProfile.PbTrainingReminder.PbTrainingReminderType.TRAINING_REMINDER_OFF)
            .setCalorieReminderValue(50)
            .setDistanceReminderValue(isImperialUnits() ? SportProfileBuilderDefaultValues.INSTANCE.getDEFAULT_DISTANCE_IMPERIAL() : 1000.0f)
            .setTimeReminderValue(SportProfileBuilderDefaultValues.INSTANCE.getDEFAULT_DURATION())
            .build();
        return defaultTrainingReminder;
    }

    /**
     * Returns null instead of the protobuf default instance when unset, so getTrainingReminder can
     * tell absence apart from a stored empty reminder.
     */
    private SportProfile.PbTrainingReminder getTrainingReminderFromProto() {
        SportProfile.PbTrainingReminder readTrainingReminder = null;
        SportProfile.PbSportProfileSettings.Builder readSportProfileSettingsBuilder = mBuilderInterface.getSportProfileSettingsBuilder();
        if (readSportProfileSettingsBuilder.hasTrainingReminder()) {
            readTrainingReminder = readSportProfileSettingsBuilder.getTrainingReminder();
        }
        return readTrainingReminder;
    }
    //endregion

    //region SportProfileSettings.Volume
    private Types.PbVolume getVolumeFromProto() {
        // Same null-on-absence rule as the reminder read, used by getVolume and toString.
        Types.PbVolume readVolume = null;
        SportProfile.PbSportProfileSettings.Builder readSportProfileSettingsBuilder = mBuilderInterface.getSportProfileSettingsBuilder();
        if (readSportProfileSettingsBuilder.hasVolume()) {
            readVolume = readSportProfileSettingsBuilder.getVolume();
        }
        return readVolume;
    }
    //endregion

    public boolean checkReminderText(String msg) {
        // Text is valid when it contains at least one non-whitespace character and its untrimmed
        // length is 1 to 45. For example, "   " fails, and 46 characters fail even if trimming
        // would shorten them. A null msg throws.
        String trimmed = msg.trim();
        return (trimmed.length() > 0
                && msg.length() <= 45
                && msg.length() > 0);
    }

    /**
     * Falls back to 1000, or the imperial default, when the settings carry no distance. The
     * fallback is not written back.
     */
    public float getAutoLapDistance(Types.PbAutoLapSettings lapSettings) {
        float autoLapDistance;
        if (lapSettings.hasAutomaticLapDistance()) {
            autoLapDistance = lapSettings.getAutomaticLapDistance();
        } else {
            autoLapDistance = isImperialUnits() ? SportProfileBuilderDefaultValues.INSTANCE.getDEFAULT_DISTANCE_IMPERIAL() : 1000.0f;
        }
        return autoLapDistance;
    }

    /**
     * Falls back to the shared default duration when none is stored.
     */
    public Types.PbDuration getAutoLapDuration(Types.PbAutoLapSettings lapSettings) {
        Types.PbDuration autoLapDuration;
        if (lapSettings.hasAutomaticLapDuration()) {
            autoLapDuration = lapSettings.getAutomaticLapDuration();
        } else {
            autoLapDuration = SportProfileBuilderDefaultValues.INSTANCE.getDEFAULT_DURATION();
        }
        return autoLapDuration;
    }

    /**
     * Gives the device's stored settings, or defaults built on the fly, so callers never receive
     * null.
     */
    public Types.PbAutoLapSettings getAutoLapSettings() {
        Types.PbAutoLapSettings autoLapSettings = getAutoLapSettingsFromProto();
        if (autoLapSettings == null) {
            autoLapSettings = getDefaultAutoLapSettings();
        }
        return autoLapSettings;
    }

    /**
     * Returns the stored reminder, or an OFF reminder with default values, and never null. The
     * default is not saved into the profile.
     */
    public SportProfile.PbTrainingReminder getTrainingReminder() {
        SportProfile.PbTrainingReminder trainingReminder = getTrainingReminderFromProto();
        if (trainingReminder == null) {
            trainingReminder = getDefaultTrainingReminder();
        }
        return trainingReminder;
    }

    /**
     * Reads the value regardless of reminder type, so a distance-based reminder can still report a
     * stored calorie value.
     */
    public int getTrainingReminderCalories(SportProfile.PbTrainingReminder reminder) {
        int calories;
        if (reminder.hasCalorieReminderValue()) {
            calories = reminder.getCalorieReminderValue();
        } else {
            calories = 50;
        }
        return calories;
    }

    /**
     * Unit-dependent fallback, matching the default reminder's distance.
     */
    public float getTrainingReminderDistance(SportProfile.PbTrainingReminder reminder) {
        float distance;
        if (reminder.hasDistanceReminderValue()) {
            distance = reminder.getDistanceReminderValue();
        } else {
            distance = isImperialUnits() ? SportProfileBuilderDefaultValues.INSTANCE.getDEFAULT_DISTANCE_IMPERIAL() : 1000.0f;
        }
        return distance;
    }

    /**
     * Falls back to the shared default duration when no time value is stored.
     */
    public Types.PbDuration getTrainingReminderDuration(SportProfile.PbTrainingReminder reminder) {
        Types.PbDuration duration;
        if (reminder.hasTimeReminderValue()) {
            duration = reminder.getTimeReminderValue();
        } else {
            duration = SportProfileBuilderDefaultValues.INSTANCE.getDEFAULT_DURATION();
        }
        return duration;
    }

    /**
     * Unlike the other getters, a missing volume is written back as 0 and the profile is stamped
     * as modified. A plain read can therefore change the profile once; later reads find the stored
     * value.
     */
    public int getVolume() {
        Types.PbVolume readVolume = getVolumeFromProto();
        int volume;
        if (readVolume == null || !readVolume.hasVolume()) {
            readVolume = Types.PbVolume.newBuilder().setVolume(0).build();
            mBuilderInterface.setSportProfileSettingsBuilder(mBuilderInterface.getSportProfileSettingsBuilder().setVolume(readVolume));
            mBuilderInterface.updateLastModified();
        }
        volume = readVolume.getVolume();
        return volume;
    }

    /**
     * Sets the mode to DURATION and the duration together. A stored duration under another mode
     * still counts as a change, because the mode differs.
     */
    public void setAutomaticLap(Types.PbDuration automaticLapDuration) {
        Types.PbAutoLapSettings.Builder autoLapBuilder = getAutoLapBuilder();
        if (autoLapBuilder != null) {
            boolean isChanged = !autoLapBuilder.hasAutomaticLap() || !autoLapBuilder.hasAutomaticLapDuration() || !autoLapBuilder.getAutomaticLap().equals(Types.PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_DURATION) || !autoLapBuilder.getAutomaticLapDuration().equals(automaticLapDuration);

            if (isChanged) {
                autoLapBuilder.setAutomaticLap(Types.PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_DURATION);
                autoLapBuilder.setAutomaticLapDuration(automaticLapDuration);
            }

            boolean isUpdated = SportProfileProtoUtils.updateAutoLapSettings(mBuilderInterface.getSportProfileBuilder(), autoLapBuilder.build(), mDeviceCatalogue, mDeviceCatalogue.getDevice(mBuilderInterface.getDeviceModel()));

            if (isUpdated || isChanged) {
                mBuilderInterface.updateLastModified();
            }

        }
    }

    /**
     * Sets the mode to DISTANCE and the distance as a float. The comparison uses the same float
     * cast, so a repeated call with the same double is not seen as a change.
     */
    public void setAutomaticLap(double automaticLapDistance) {
        Types.PbAutoLapSettings.Builder autoLapBuilder = getAutoLapBuilder();
        if (autoLapBuilder != null) {
            boolean isChanged = (!autoLapBuilder.hasAutomaticLap() || !autoLapBuilder.hasAutomaticLapDistance() || !autoLapBuilder.getAutomaticLap().equals(Types.PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_DISTANCE) || autoLapBuilder.getAutomaticLapDistance() != (float)automaticLapDistance);

            if (isChanged) {
                autoLapBuilder.setAutomaticLap(Types.PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_DISTANCE);
                autoLapBuilder.setAutomaticLapDistance((float)automaticLapDistance);
            }
            boolean isUpdated = SportProfileProtoUtils.updateAutoLapSettings(mBuilderInterface.getSportProfileBuilder(), autoLapBuilder.build(), mDeviceCatalogue, mDeviceCatalogue.getDevice(mBuilderInterface.getDeviceModel()));

            if (isUpdated || isChanged) {
                mBuilderInterface.updateLastModified();
            }
        }
    }

    /**
     * Lists only values actually stored, using the FromProto reads rather than defaults. The
     * obsolete auto lap block is appended only when present.
     */
    @Override
    public String toString() {
        SportProfile.PbSportProfileSettings.Builder sportProfileSettingsBuilder = mBuilderInterface.getSportProfileSettingsBuilder();
        String oldValuesToString = sportProfileSettingsBuilder.hasOBSOLETEAutolapSettings() ? obsoleteGeneratedMessageToString(sportProfileSettingsBuilder.getOBSOLETEAutolapSettings()) : "";
        return "Basic settings {" + LINE_SEPARATOR
                + generatedMessageToString(getAutoLapSettingsFromProto())
                + generatedMessageToString(getTrainingReminderFromProto())
                + generatedMessageToString(getVolumeFromProto())
                + oldValuesToString + "}";
    }

}
