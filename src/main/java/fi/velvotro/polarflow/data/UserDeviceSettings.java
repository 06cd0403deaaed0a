/*
 * Keeps one device's user settings as a serialized PbUserDeviceSettings protobuf held by the
 * ProtoEntity base and stored through Sugar ORM. It offers typed getters that fall back to
 * defaults and setters for wear location, alarm, do-not-disturb, media control, smart
 * notifications and segment notifications. Each setter copies the current proto into a builder,
 * replaces one sub-message, stamps lastModified, writes the bytes back with setProtoBytes and
 * calls save, which also notifies EntityManager. Several paths broadcast
 * INTENT_DEVICE_SETTINGS_UPDATED in-process. The inner sync task compares the lastModified values
 * of the device file, the local record and the remote copy, and copies the newest one to the
 * others.
 */
package fi.velvotro.polarflow.data;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.google.protobuf.MessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.orm.SugarRecord;
import com.velvotro.pftp.PftpDeviceManager;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.DateOffsetUtils;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.util.ProtoUtils;
import fi.velvotro.remote.representation.protobuf.Types;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbDoNotDisturbSettings;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbMediaControlSettings;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbTimedDoNotDisturbSettings;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceAlarmSettings;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceDaylightSaving;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceDoNotDisturbSettings_v2;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceDoNotDisturbSettings_v2.PbDoNotDisturbState;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceGeneralSettings;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceStravaSegmentsSettings;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserSmartWatchNotificationSettings;

import fi.velvotro.polarflow.network.response.HttpResponse;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

/**
 * Stores the user settings of a single device as a protobuf entity.
 */
public class UserDeviceSettings extends ProtoEntity<PbUserDeviceSettings> {

    /**
     * Action of the in-process broadcast sent after smart-notification or media-control settings
     * are written; the three EXTRA_ keys below are put on this same intent.
     */
    public static final String INTENT_DEVICE_SETTINGS_UPDATED = "fi.velvotro.polarflow.data.INTENT_DEVICE_SETTINGS_UPDATED";
    public static final String EXTRA_SMART_NOTIFICATION_SETTINGS_UPDATED = "fi.velvotro.polarflow.data.EXTRA_SMART_NOTIFICATION_SETTINGS_UPDATED";
    public static final String EXTRA_SMART_NOTIFICATION_SETTINGS_ENABLED = "fi.velvotro.polarflow.data.EXTRA_SMART_NOTIFICATION_SETTINGS_ENABLED";
    public static final String EXTRA_MEDIA_CONTROL_SETTINGS_UPDATED = "fi.velvotro.polarflow.data.EXTRA_MEDIA_CONTROL_SETTINGS_UPDATED";
    private static final String TAG = "UserDeviceSettings";

    /**
     * Identifier of the device these settings belong to; in this class it is only parceled and
     * printed in sync log lines.
     */
    public String deviceId;

    /**
     * When false, the sync task never reads the device file, so deviceProto stays null, the device
     * timestamp stays -1 and nothing is written to the device.
     */
    public boolean syncToDevice = false;

    public UserDeviceSettings() {
    }

    /**
     * Builds the entity straight from serialized PbUserDeviceSettings bytes handed to the
     * ProtoEntity base.
     */
    public UserDeviceSettings(final byte[] protoData) {
        super(protoData);
    }

    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public boolean isSyncToDevice() {
        return syncToDevice;
    }

    public void setSyncToDevice(final boolean syncToDevice) {
        this.syncToDevice = syncToDevice;
    }

    /**
     * Prefers deviceLocation and falls back to the obsolete handedness field, mapping
     * WU_IN_RIGHT_HAND to DEVICE_LOCATION_WRIST_RIGHT and any other value to the left wrist.
     * General settings that lack both fields also end in the left-wrist default, but without the
     * warning logged when the proto or its general settings are missing.
     */
    public Types.PbDeviceLocation getDeviceLocation() {
        PbUserDeviceSettings proto = getProto();
        if (proto != null && proto.hasGeneralSettings()) {
            PbUserDeviceGeneralSettings pbGeneralSettings = proto.getGeneralSettings();
            if (pbGeneralSettings.hasDeviceLocation()) {
                return pbGeneralSettings.getDeviceLocation();
            } else if (pbGeneralSettings.hasOBSOLETEHandedness()) {
                if (pbGeneralSettings.getOBSOLETEHandedness().equals(Types.PbHandedness.WU_IN_RIGHT_HAND)) {
                    return Types.PbDeviceLocation.DEVICE_LOCATION_WRIST_RIGHT;
                } else {
                    return Types.PbDeviceLocation.DEVICE_LOCATION_WRIST_LEFT;
                }
            }
        } else {
            AppLogger.w(TAG, "No UserDeviceSettings available.");
        }
        return Types.PbDeviceLocation.DEVICE_LOCATION_WRIST_LEFT;
    }

    /**
     * Get device handedness setting
     * @return true if right handed
     */
    public boolean isRightHanded() {
        // Reads the same two fields in the same order as getDeviceLocation. When neither is set it
        // returns false, so an unknown hand counts as left-handed.
        PbUserDeviceSettings proto = getProto();
        if (proto != null && proto.hasGeneralSettings()) {
            PbUserDeviceGeneralSettings pbGeneralSettings = proto.getGeneralSettings();
            if (pbGeneralSettings.hasDeviceLocation()) {
                return pbGeneralSettings.getDeviceLocation().equals(Types.PbDeviceLocation.DEVICE_LOCATION_WRIST_RIGHT);
            } else if (pbGeneralSettings.hasOBSOLETEHandedness()) {
                return pbGeneralSettings.getOBSOLETEHandedness().equals(Types.PbHandedness.WU_IN_RIGHT_HAND);
            }
        }
        return false;
    }

    /**
     * Set device handedness.
     * @param rightHanded  device to right handed, if false set to left hand.
     * @return true if was successful othervise false.
     */
    public boolean setRightHanded(boolean rightHanded) {
        // Because an unset hand reads as left, setRightHanded(false) on settings without
        // handedness returns false here and saves nothing. Any call that matches the current value
        // leaves lastModified untouched.
        if (rightHanded == isRightHanded()) {
            return false;
        }

        try {
            // The general-settings builder starts empty rather than from the stored message, so
            // any other general-settings fields are not carried over. Both the obsolete handedness
            // and deviceLocation are written, so the two getters above agree whichever field they
            // read.
            PbUserDeviceGeneralSettings.Builder pbUserDeviceGeneralSettings = PbUserDeviceGeneralSettings.newBuilder();
            pbUserDeviceGeneralSettings.setOBSOLETEHandedness(rightHanded ? Types.PbHandedness.WU_IN_RIGHT_HAND : Types.PbHandedness.WU_IN_LEFT_HAND);
            pbUserDeviceGeneralSettings.setDeviceLocation(rightHanded ? Types.PbDeviceLocation.DEVICE_LOCATION_WRIST_RIGHT : Types.PbDeviceLocation.DEVICE_LOCATION_WRIST_LEFT);

            // Every other top-level field of the current proto is copied. Only general settings
            // and lastModified change.
            PbUserDeviceSettings.Builder pbUserDeviceSettingsBuilder = PbUserDeviceSettings.newBuilder(getProto());
            pbUserDeviceSettingsBuilder.setGeneralSettings(pbUserDeviceGeneralSettings);
            // lastModified is the value the sync task compares, so stamping it now lets this local
            // change win over older device and remote copies.
            pbUserDeviceSettingsBuilder.setLastModified(DateTimeUtils.getCurrentTimestamp());
            setProtoBytes(pbUserDeviceSettingsBuilder.build().toByteArray());
            // Persists the record and then notifies EntityManager through the save override below.
            save();

            return true;
        } catch (Exception e) {
            AppLogger.e(TAG, "Unable to set device handedness!", e);
            return false;
        }
    }

    /**
     * wearLocation is a protobuf enum number for PbDeviceLocation. For a number the enum does not
     * define, valueOf returns null and the builder setter throws, which ends in the catch and
     * returns false. Unlike setRightHanded, this saves even when the location is unchanged, and it
     * drops the obsolete handedness field because the general-settings builder starts empty.
     */
    public boolean setWearLocation(int wearLocation){
        // A zero value is rejected before anything is built or saved.
        if(wearLocation == 0) return false;
        try{
            AppLogger.d(TAG, "Setting device wear location to: " + wearLocation);

            PbUserDeviceGeneralSettings.Builder pbUserDeviceGeneralSettings = PbUserDeviceGeneralSettings.newBuilder();
            pbUserDeviceGeneralSettings.setDeviceLocation(Types.PbDeviceLocation.valueOf(wearLocation));
            PbUserDeviceSettings.Builder pbUserDeviceSettingsBuilder = PbUserDeviceSettings.newBuilder(getProto());
            pbUserDeviceSettingsBuilder.setGeneralSettings(pbUserDeviceGeneralSettings);
            pbUserDeviceSettingsBuilder.setLastModified(DateTimeUtils.getCurrentTimestamp());
            setProtoBytes(pbUserDeviceSettingsBuilder.build().toByteArray());
            save();
            return true;
        } catch (Exception e){
            AppLogger.e(TAG, "Unable to set device location!", e);
            return false;
        }
    }

    /**
     * @return UserDeviceAlarmSettings
     */
    public PbUserDeviceAlarmSettings getAlarmClockSettings() {
        // Returns the default instance instead of null when the proto or its alarm settings are
        // missing, so callers can read fields without null checks.
        PbUserDeviceSettings proto = getProto();
        if (proto != null && proto.hasAlarmSettings()) {
            return proto.getAlarmSettings();
        } else return PbUserDeviceAlarmSettings.getDefaultInstance();
    }

    /**
     * @return alarm mode, or ALARM_MODE_OFF if no alarm settings exist.
     */
    public PbUserDeviceAlarmSettings.PbAlarmMode getAlarmMode() {
        // When no alarm settings exist, the alarm reads as ALARM_MODE_OFF instead of the enum's
        // stored value.
        if(getProto() != null  && getProto().hasAlarmSettings()) {
            return getProto().getAlarmSettings().getAlarmMode();
        } else return PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_OFF;
    }

    /**
     * Without stored alarm settings this reports the current hour and minute, as built by
     * DateTimeUtils.createPbTime, instead of a fixed time.
     */
    public Types.PbTime getAlarmTime(){
        if(getProto() != null && getProto().hasAlarmSettings()) {
            return getProto().getAlarmSettings().getAlarmTime();
        } else return DateTimeUtils.createPbTime(
                DateTimeUtils.getNowDateTime().getTime().getHour(),
                DateTimeUtils.getNowDateTime().getTime().getMinute());
    }

    /**
     * setAlarmClock: sets alarm mode and time to the settings proto
     * @param mode PbAlarmMode
     * @param time PbTime
     * @return true if alarm mode or time was changed
     */
    public boolean setAlarmClock(PbUserDeviceAlarmSettings.PbAlarmMode mode, Types.PbTime time) {
        // The comparison runs against the default instance when no alarm is stored, so the checks
        // below never see null.
        PbUserDeviceAlarmSettings alarmSettings = getAlarmClockSettings();
        // Both the mode and the time must match for this early exit. A different time with the
        // same mode goes on to the OFF checks.
        if(alarmSettings.getAlarmMode().equals(mode) && alarmSettings.getAlarmTime().equals(time)) {
            AppLogger.i("DeviceSettingsFragment", "setAlarmClock: no need for updated");
            return false;
        }
        // Turning off an alarm that is already off or not set needs no update
        if(alarmSettings.getAlarmMode().equals(PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_OFF)
                && mode.equals(PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_OFF)) {
            // Example: the stored alarm is OFF at 07:00 and the call is (OFF, 08:00). The first
            // check fails on the time, this branch returns false, and the new time is not saved
            // while the alarm stays off.
            AppLogger.i("DeviceSettingsFragment", "setAlarmClock: no need for updated");
            return false;
        } else if(!alarmSettings.hasAlarmMode() && mode.equals(PbUserDeviceAlarmSettings.PbAlarmMode.ALARM_MODE_OFF)) {
            AppLogger.i("DeviceSettingsFragment", "setAlarmClock: no need for updated");
            return false;
        }

        try {
            // A fresh alarm builder replaces the whole alarm message, so only the new time and
            // mode remain in it.
            PbUserDeviceAlarmSettings.Builder alarmSettingsBuilder = PbUserDeviceAlarmSettings.newBuilder();
            alarmSettingsBuilder.setAlarmTime(time);
            alarmSettingsBuilder.setAlarmMode(mode);
            PbUserDeviceSettings.Builder pbUserDeviceSettingsBuilder = PbUserDeviceSettings.newBuilder(getProto());
            pbUserDeviceSettingsBuilder.setAlarmSettings(alarmSettingsBuilder);
            pbUserDeviceSettingsBuilder.setLastModified(DateTimeUtils.getCurrentTimestamp());
            // Builds both messages once just for logging; the build on the next statement is the
            // one that gets stored.
            AppLogger.d(TAG, "alarmSettings write: " + alarmSettingsBuilder.build() + " pbuserset: " + pbUserDeviceSettingsBuilder.build());
            setProtoBytes(pbUserDeviceSettingsBuilder.build().toByteArray());
            save();
        } catch (Exception e) {
            // Any failure while building or saving leaves the method returning false. The caller
            // cannot tell this apart from the no-change case.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * @return PbUserDeviceDoNotDisturbSettings(_v2) or the default instance if not in proto
     */
    public PbUserDeviceDoNotDisturbSettings_v2 getGeneralDndSettings() {
        // Returns the v2 do-not-disturb message or its default instance, never null.
        PbUserDeviceSettings proto = getProto();
        if (proto != null && proto.hasDoNotDisturbSettingsV2()) {
            return proto.getDoNotDisturbSettingsV2();
        } else return PbUserDeviceDoNotDisturbSettings_v2.getDefaultInstance();
    }

    /**
     * Set watch do not disturb (general) settings
     * @param state Do not disturb state
     * @param start Start time in hours, minutes and seconds
     * @param end End time in hours, minutes and seconds
     * @return true if dnd was set successfully, false otherwise
     */
    public boolean setGeneralDndSettings(PbDoNotDisturbState state, Types.PbTime start, Types.PbTime end) {
        // Without a proto there is nothing to merge into, so nothing is saved.
        if (getProto() == null) {
            AppLogger.w(TAG, "setGeneralDndSettings: proto is null!");
            return false;
        }
        // Both builders start from the stored v2 message and its timed settings. When v2 is
        // absent, the protobuf getters hand back default instances, so the update begins from an
        // empty message.
        PbUserDeviceDoNotDisturbSettings_v2.Builder pbDndBuilder = PbUserDeviceDoNotDisturbSettings_v2.newBuilder(getProto().getDoNotDisturbSettingsV2());
        PbUserDeviceSettings.Builder userDeviceSettingsBuilder = PbUserDeviceSettings.newBuilder(getProto());
        PbTimedDoNotDisturbSettings.Builder dndTimedSettingsBuilder = PbTimedDoNotDisturbSettings.newBuilder(getProto().getDoNotDisturbSettingsV2().getTimedSettings());

        pbDndBuilder.setState(state);

        // A null start or end keeps the stored time; only the state is always overwritten.
        if (start != null) dndTimedSettingsBuilder.setStart(start);
        if (end != null) dndTimedSettingsBuilder.setEnd(end);

        // Set timed settings to block settings
        pbDndBuilder.setTimedSettings(dndTimedSettingsBuilder);

        // Check if update is needed
        MessageLite doNotDisturbSettings = pbDndBuilder.build();
        AppLogger.v(TAG, "do no disturb settings: " + doNotDisturbSettings);
        // Protobuf equals compares field values. An unchanged state and times return false without
        // stamping lastModified or saving, so a no-op call does not make local look newer during
        // sync.
        if (doNotDisturbSettings.equals(getProto().getDoNotDisturbSettingsV2())) {
            return false;
        } else {
            try {
                // The updated v2 message replaces the old one; all other top-level fields come
                // from the copied proto.
                userDeviceSettingsBuilder.setDoNotDisturbSettingsV2(pbDndBuilder);
                userDeviceSettingsBuilder.setLastModified(DateTimeUtils.getCurrentTimestamp());
                setProtoBytes(userDeviceSettingsBuilder.build().toByteArray());
                save();
                AppLogger.v(TAG, "Do not disturb settings updated");
            } catch (Exception e) {
                AppLogger.e(TAG, "Error in set: ", e);
                return false;
            }
            return true;
        }
    }

    /**
     * Writes only when the stored proto already has media control settings with a mode and that
     * mode differs. Settings that have never had a mode get no new one here, and the method
     * returns false.
     */
    public boolean setMediaControlSettings(PbMediaControlSettings.PbMediaControlMode mediaControlMode) {
        try {
            if (getProto() != null && getProto().hasMediaControlSettings() && getProto().getMediaControlSettings().hasMode()
                    && getProto().getMediaControlSettings().getMode() != mediaControlMode) {
                PbUserDeviceSettings.Builder userDeviceSettingsBuilder = PbUserDeviceSettings.newBuilder(getProto());
                // The media control message is rebuilt from scratch, so only the mode survives in
                // it.
                PbMediaControlSettings.Builder mediaControlSettingsBuilder = PbMediaControlSettings.newBuilder();
                mediaControlSettingsBuilder.setMode(mediaControlMode);
                userDeviceSettingsBuilder.setMediaControlSettings(mediaControlSettingsBuilder);
                updatedDeviceSettingsProto(userDeviceSettingsBuilder);
                // The broadcast extra is true for every new mode other than ALWAYS_OFF and false
                // for ALWAYS_OFF.
                sendMediaControlSettingsUpdated(mediaControlMode != PbMediaControlSettings.PbMediaControlMode.ALWAYS_OFF);
                return true;
            }
        } catch (Exception e) {
            // A failure during the update is logged and falls through to return false.
            AppLogger.e(TAG, "Error in set: ", e);
        }
        return false;
    }

    /**
     * @return PbUserSmartWatchNotificationSettings in current proto
     */
    public PbUserSmartWatchNotificationSettings getSmartNotificationsSettings() {
        // Returns the stored smart-notification message or its default instance, never null.
        PbUserDeviceSettings proto = getProto();
        if (proto != null && proto.hasSmartWatchNotificationSettings()) {
            return proto.getSmartWatchNotificationSettings();
        } else return PbUserSmartWatchNotificationSettings.getDefaultInstance();
    }

    /**
     * setSmartNotificationsSettings: sets smart notification settings to the settings proto,
     * intent is sent if the settings were updated
     *
     * @param enabled                        true if smart notifications enabled
     * @param previewEnabled                 true if smart notification preview enabled
     * @param doNotDisturbEnabled            true if do not disturb enabled
     * @param doNotDisturbStartTimePbTime    PbTime
     * @param doNotDisturbEndTimePbTime      PbTime
     * @param smartNotificationsOnDuringTraining when set to off, smart notifications are not received during training
     * @param smartNotificationsOnWhenNotTraining when set to off, smart notifications are not received when user is not training
     * @return true if smart notifications settings updated
     */
    public boolean setSmartNotificationsSettings(boolean enabled, boolean previewEnabled, boolean doNotDisturbEnabled,
                                                 Types.PbTime doNotDisturbStartTimePbTime, Types.PbTime doNotDisturbEndTimePbTime,
                                                 boolean smartNotificationsOnDuringTraining, boolean smartNotificationsOnWhenNotTraining) {

        // Stops without saving or broadcasting when there is no proto to copy from.
        if (getProto() == null) {
            AppLogger.w(TAG, "setSmartNotificationsSettings: proto is null!");
            return false;
        }
        // The notification builder and its do-not-disturb sub-builder both start from the stored
        // values, so fields not passed in here are kept.
        PbUserSmartWatchNotificationSettings.Builder updatedSmartWatchNotificationBuilder =
                PbUserSmartWatchNotificationSettings.newBuilder(getProto().getSmartWatchNotificationSettings());
        PbUserDeviceSettings.Builder userDeviceSettingsBuilder = PbUserDeviceSettings.newBuilder(getProto());
        PbDoNotDisturbSettings.Builder doNotDisturbSettingsBuilder = PbDoNotDisturbSettings.newBuilder(getProto().getSmartWatchNotificationSettings().getDoNotDisturbSettings());

        updatedSmartWatchNotificationBuilder.setEnabled(enabled);
        updatedSmartWatchNotificationBuilder.setPreviewEnabled(previewEnabled);
        updatedSmartWatchNotificationBuilder.setOnDuringTraining(smartNotificationsOnDuringTraining);
        updatedSmartWatchNotificationBuilder.setOnWhenNotTraining(smartNotificationsOnWhenNotTraining);
        doNotDisturbSettingsBuilder.setEnabled(doNotDisturbEnabled);
        // A null start or end time keeps the stored do-not-disturb time, while the enabled flags
        // are always overwritten.
        if (doNotDisturbStartTimePbTime != null) doNotDisturbSettingsBuilder.setStart(doNotDisturbStartTimePbTime);
        if (doNotDisturbEndTimePbTime != null) doNotDisturbSettingsBuilder.setEnd(doNotDisturbEndTimePbTime);
        updatedSmartWatchNotificationBuilder.setDoNotDisturbSettings(doNotDisturbSettingsBuilder);

        MessageLite smartNotificationsSettings = updatedSmartWatchNotificationBuilder.build();
        AppLogger.d(TAG, "smartNotificationsSettings: " + smartNotificationsSettings);

        // If the rebuilt message equals the stored one, nothing is saved and no broadcast is sent.
        if (smartNotificationsSettings.equals(getProto().getSmartWatchNotificationSettings())) {
            return false;
        } else {
            try {
                userDeviceSettingsBuilder.setSmartWatchNotificationSettings(updatedSmartWatchNotificationBuilder);
                userDeviceSettingsBuilder.setLastModified(DateTimeUtils.getCurrentTimestamp());
                setProtoBytes(userDeviceSettingsBuilder.build().toByteArray());
                save();
                AppLogger.i(TAG, "Smart notifications settings updated");
                // Broadcasts only after a successful save, carrying the enabled flag read back
                // from the builder that was stored.
                sendSmartSettingsChangedIntent(true, updatedSmartWatchNotificationBuilder.getEnabled());
                return true;
            } catch (Exception e) {
                AppLogger.e(TAG, "Error in set: ", e);
                return false;
            }
        }
    }

    /**
     * Changes only onDuringTraining and saves through updatedDeviceSettingsProto. Unlike
     * setSmartNotificationsSettings it sends no broadcast, so listeners of
     * INTENT_DEVICE_SETTINGS_UPDATED are not told.
     */
    public boolean setSmartNotificationsOnDuringTraining(boolean onDuringTraining) {
        if (getProto() == null) {
            AppLogger.w(TAG, "setSmartNotificationsOnDuringTraining: proto is null!");
            return false;
        }
        PbUserSmartWatchNotificationSettings.Builder updatedSmartWatchNotificationBuilder =
                PbUserSmartWatchNotificationSettings.newBuilder(getProto().getSmartWatchNotificationSettings());
        PbUserDeviceSettings.Builder userDeviceSettingsBuilder = PbUserDeviceSettings.newBuilder(getProto());

        // Every other smart-notification field is kept from the stored message.
        updatedSmartWatchNotificationBuilder.setOnDuringTraining(onDuringTraining);

        MessageLite smartNotificationsSettings = updatedSmartWatchNotificationBuilder.build();
        AppLogger.d(TAG, "smartNotificationsSettings: " + smartNotificationsSettings);

        // Setting the value it already has returns false and leaves lastModified alone.
        if (smartNotificationsSettings.equals(getProto().getSmartWatchNotificationSettings())) {
            return false;
        } else {
            try {
                userDeviceSettingsBuilder.setSmartWatchNotificationSettings(updatedSmartWatchNotificationBuilder);
                updatedDeviceSettingsProto(userDeviceSettingsBuilder);
                AppLogger.i(TAG, "Smart notifications settings updated");
                return true;
            } catch (Exception e) {
                AppLogger.e(TAG, "Error in set: ", e);
                return false;
            }
        }
    }

    /**
     * An unset field reads as false, so notifications count as off during training until the field
     * is written.
     */
    public boolean isSmartNotificationsOnDuringTraining() {
        PbUserDeviceSettings proto = getProto();
        if (proto != null && proto.hasSmartWatchNotificationSettings() && proto.getSmartWatchNotificationSettings().hasOnDuringTraining()) {
            return proto.getSmartWatchNotificationSettings().getOnDuringTraining();
        }
        return false;
    }

    /**
     * Same flow as setSmartNotificationsOnDuringTraining but for onWhenNotTraining; it also sends
     * no broadcast.
     */
    public boolean setSmartNotificationsOnOutsideTraining(boolean onOutsideTraining) {
        if (getProto() == null) {
            AppLogger.w(TAG, "setSmartNotificationsOnDuringTraining: proto is null!");
            return false;
        }
        PbUserSmartWatchNotificationSettings.Builder updatedSmartWatchNotificationBuilder =
                PbUserSmartWatchNotificationSettings.newBuilder(getProto().getSmartWatchNotificationSettings());
        PbUserDeviceSettings.Builder userDeviceSettingsBuilder = PbUserDeviceSettings.newBuilder(getProto());

        updatedSmartWatchNotificationBuilder.setOnWhenNotTraining(onOutsideTraining);

        MessageLite smartNotificationsSettings = updatedSmartWatchNotificationBuilder.build();
        AppLogger.d(TAG, "smartNotificationsSettings: " + smartNotificationsSettings);

        // Returns false without saving when the flag already has this value.
        if (smartNotificationsSettings.equals(getProto().getSmartWatchNotificationSettings())) {
            return false;
        } else {
            try {
                userDeviceSettingsBuilder.setSmartWatchNotificationSettings(updatedSmartWatchNotificationBuilder);
                updatedDeviceSettingsProto(userDeviceSettingsBuilder);
                AppLogger.i(TAG, "Smart notifications settings updated");
                return true;
            } catch (Exception e) {
                AppLogger.e(TAG, "Error in set: ", e);
                return false;
            }
        }
    }

    /**
     * An unset onWhenNotTraining reads as false.
     */
    public boolean isSmartNotificationsOnOutsideTraining() {
        PbUserDeviceSettings proto = getProto();
        if (proto != null && proto.hasSmartWatchNotificationSettings() && proto.getSmartWatchNotificationSettings().hasOnWhenNotTraining()) {
            return proto.getSmartWatchNotificationSettings().getOnWhenNotTraining();
        }
        return false;
    }

    /**
     * Shared tail of several setters. lastModified is stamped before build so the saved bytes
     * carry the new time, then the bytes are stored and save notifies EntityManager.
     */
    private void updatedDeviceSettingsProto(PbUserDeviceSettings.Builder userDeviceSettingsBuilder) {
        userDeviceSettingsBuilder.setLastModified(DateTimeUtils.getCurrentTimestamp());
        setProtoBytes(userDeviceSettingsBuilder.build().toByteArray());
        save();
    }

    /**
     * Replaces any existing data with a new proto holding only left-hand general settings and a
     * fresh lastModified. It stores through the static SugarRecord.save rather than this class's
     * save override.
     */
    public boolean initDefaultProto() {
        try {
            PbUserDeviceGeneralSettings.Builder genSettingsBuilder = PbUserDeviceGeneralSettings.newBuilder();
            genSettingsBuilder.setOBSOLETEHandedness(Types.PbHandedness.WU_IN_LEFT_HAND);
            genSettingsBuilder.setDeviceLocation(Types.PbDeviceLocation.DEVICE_LOCATION_WRIST_LEFT);

            PbUserDeviceSettings.Builder pbUserDeviceSettingsBuilder = PbUserDeviceSettings.newBuilder();
            pbUserDeviceSettingsBuilder.setGeneralSettings(genSettingsBuilder);
            pbUserDeviceSettingsBuilder.setLastModified(DateTimeUtils.getCurrentTimestamp());
            byte[] udevBytes = pbUserDeviceSettingsBuilder.build().toByteArray();
            setProtoBytes(udevBytes);
            SugarRecord.save(this);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns the stored segment settings or the default instance when missing.
     */
    public PbUserDeviceStravaSegmentsSettings getStravaSegmentSettings() {
        if (getProto() != null && getProto().hasStravaSegmentsSettings()) {
            return getProto().getStravaSegmentsSettings();
        } else {
            return PbUserDeviceStravaSegmentsSettings.getDefaultInstance();
        }
    }

    /**
     * The segment settings message is rebuilt with only the enabled flag. The method saves and
     * stamps lastModified on every successful call, even when the value is unchanged.
     */
    public boolean setStravaSegmentNotification(boolean enabled) {
        try {
            PbUserDeviceStravaSegmentsSettings.Builder stravaSegmentsSettings = PbUserDeviceStravaSegmentsSettings.newBuilder();
            stravaSegmentsSettings.setEnabled(enabled);
            PbUserDeviceSettings.Builder userDeviceSettingsbuilder = PbUserDeviceSettings.newBuilder(this.getProto());
            userDeviceSettingsbuilder.setStravaSegmentsSettings(stravaSegmentsSettings);
            userDeviceSettingsbuilder.setLastModified(DateTimeUtils.getCurrentTimestamp());
            byte[] udevBytes = userDeviceSettingsbuilder.build().toByteArray();
            setProtoBytes(udevBytes);
            save();
            return true;
        } catch (Exception e) {
            // Failures are logged and reported as false; the stored proto is then not replaced.
            AppLogger.logException(TAG, "Error setting strava segment notifications: ", e);
            return false;
        }
    }

    /**
     * Delivers the intent through LocalBroadcastManager, so only receivers registered in this
     * process get it.
     */
    private void sendMediaControlSettingsUpdated(boolean update) {
        Intent intent = new Intent(INTENT_DEVICE_SETTINGS_UPDATED);
        intent.putExtra(EXTRA_MEDIA_CONTROL_SETTINGS_UPDATED, update);
        LocalBroadcastManager.getInstance(BaseApplication.i).sendBroadcast(intent);
    }

    /**
     * sendSmartSettingsChangedIntent: broadcasts intent to update smart settings UI
     *
     * @param smartSettingsUpdated true when smart settings is updated.
     * @param enabled true if smart notifications enabled
     */
    private void sendSmartSettingsChangedIntent(boolean smartSettingsUpdated, boolean enabled) {
        // smartSettingsUpdated and enabled travel as separate extras, so a receiver can read the
        // enabled state even when the settings did not change.
        Intent intent = new Intent(INTENT_DEVICE_SETTINGS_UPDATED);
        intent.putExtra(EXTRA_SMART_NOTIFICATION_SETTINGS_UPDATED, smartSettingsUpdated);
        intent.putExtra(EXTRA_SMART_NOTIFICATION_SETTINGS_ENABLED, enabled);
        LocalBroadcastManager.getInstance(BaseApplication.i).sendBroadcast(intent);
    }

    /**
     * Decodes stored bytes as PbUserDeviceSettings; a malformed payload raises
     * InvalidProtocolBufferException to the caller.
     */
    @Override
    public PbUserDeviceSettings parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return PbUserDeviceSettings.parseFrom(bytes);
    }

    @Override
    public long save() {
        // Notification runs only after the base save returns, so listeners see the persisted
        // state. The id from the base save is passed through.
        long entityId = super.save();

        EntityManager.notifyUpdated(this);

        return entityId;
    }

    @Override
    public SyncTask syncTask() {
        // A new inner task is created on each call, so remoteProto and deviceProto start null for
        // every sync run.
        return new UserDeviceSettingsSyncTask();
    }

    @Override
    public String getFileBaseName() {
        // Base of the file name the sync task appends to devicePath when reading and writing the
        // device copy.
        return "UDEVSET";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class data is written first, then deviceId as a value and syncToDevice as 1 or 0.
        // The Parcel constructor below reads in exactly this order, so both must change together.
        super.writeToParcel(dest, flags);

        dest.writeValue(deviceId);
        dest.writeInt(syncToDevice ? 1 : 0);
    }

    public static final Parcelable.Creator<UserDeviceSettings> CREATOR = new Parcelable.Creator<UserDeviceSettings>() {
        @Override
        public UserDeviceSettings createFromParcel(final Parcel source) {
            // Rebuilds the entity through the Parcel constructor, which reads fields in
            // writeToParcel order.
            return new UserDeviceSettings(source);
        }

        @Override
        public UserDeviceSettings[] newArray(final int size) {
            // Creates the typed array the Parcelable contract requires.
            return new UserDeviceSettings[size];
        }
    };

    /**
     * Reads the base class data first, then deviceId, then syncToDevice from an int where only 1
     * means true.
     */
    public UserDeviceSettings(final Parcel in) {
        super(in);
        this.deviceId = (String) in.readValue(String.class.getClassLoader());
        syncToDevice = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        // No file descriptors are parceled, so no content flags are reported.
        return 0;
    }

    /**
     * UserDeviceSettingsSyncTask: syncs the settings between device, local storage and remote
     */
    private class UserDeviceSettingsSyncTask extends fi.velvotro.polarflow.sync.LegacySyncTask {

        /**
         * Settings from a remote GET, or the body a remote POST returned. It stays null when
         * remote is unavailable or the response is empty, and then the timestamp reconciliation at
         * the end of call is skipped.
         */
        PbUserDeviceSettings remoteProto = null;
        /**
         * Parsed device file. It is null when the device is unavailable, syncing to the device is
         * off, or the read or parse failed, and writes to the device are skipped while it is null.
         */
        PbUserDeviceSettings deviceProto = null;

        @Override
        public String getName() {
            // Fixed task name reported through getName.
            return "UserDeviceSettingsSyncTask";
        }

        /**
         * Updates the local daylight saving time from the current time zone, or removes it
         * when none applies. Returns true if local settings were saved.
         */
        private boolean updateLocalDaylightSavingTime() {
            // A missing proto yields false with no change, so the caller can rely on the return
            // value to know whether a save happened.
            PbUserDeviceSettings proto = getProto();
            if (proto == null) {
                return false;
            }

            boolean updated = false;
            PbUserDeviceSettings.Builder updatedProto = PbUserDeviceSettings.newBuilder(proto);
            // A null result from DateOffsetUtils.getDaylightSaving means no daylight saving
            // applies; that case removes a stored value.
            PbUserDeviceDaylightSaving dst = DateOffsetUtils.getDaylightSaving();
            PbUserDeviceDaylightSaving oDst = (proto.hasDaylightSaving() ? proto.getDaylightSaving() : null);

            if (dst != null) {
                // Equality against a null oDst is false, so a proto with no stored daylight saving
                // counts as changed and gets the current one.
                if (!dst.equals(oDst)) {
                    AppLogger.d(TAG, "Update daylight saving time: " + dst);
                    updatedProto.setDaylightSaving(dst);
                    updated = true;
                }
            } else if (oDst != null) {
                // Example: stored settings carry a daylight saving entry, but the current zone
                // returns null. The entry is cleared, lastModified is restamped, the proto is
                // saved, and true is returned.
                AppLogger.d(TAG, "Remove daylight saving time");
                updatedProto.clearDaylightSaving();
                updated = true;
            }

            if (updated) {
                // Restamping lastModified here makes local settings newer than device and remote
                // copies whenever the daylight saving data changed.
                updatedProto.setLastModified(DateOffsetUtils.toPbSystemDateTime(System.currentTimeMillis()));
                setProtoBytes(updatedProto.build().toByteArray());
                save();
            }

            return updated;
        }

        /**
         * Replace local settings with the given settings and broadcast the changes
         */
        private void updateLocalUserDeviceSettings(PbUserDeviceSettings newUserSettings) {
            // Overwrites local settings with the given message and then always sends both
            // broadcasts.
            AppLogger.i(TAG, "updateLocalUserDeviceSettings");

            boolean smartSettingsUpdated = false;
            // Compared before the overwrite, because afterwards getProto would already return the
            // new settings. A missing old proto or a message without smart settings leaves the
            // flag false.
            if (getProto() != null && newUserSettings.hasSmartWatchNotificationSettings() &&
                    !newUserSettings.getSmartWatchNotificationSettings().equals(getProto().getSmartWatchNotificationSettings())) {
                smartSettingsUpdated = true;
            }

            setProtoBytes(newUserSettings.toByteArray());
            // The daylight saving update saves on its own when it changes something, so save is
            // called here only when it did not; either way the new bytes are stored exactly once.
            // When it does change something, the adopted settings get a fresh lastModified.
            if (!updateLocalDaylightSavingTime()) {
                save();
            }

            // Sent even when nothing changed in smart notifications, with the flag false and
            // enabled taken from the new settings.
            sendSmartSettingsChangedIntent(smartSettingsUpdated, newUserSettings.hasSmartWatchNotificationSettings() &&
                    newUserSettings.getSmartWatchNotificationSettings().getEnabled());

            // Also sent on every local replace; the extra is true only when the new settings carry
            // a mode other than ALWAYS_OFF.
            sendMediaControlSettingsUpdated(newUserSettings.hasMediaControlSettings() && newUserSettings.getMediaControlSettings().hasMode() &&
                    newUserSettings.getMediaControlSettings().getMode() != PbMediaControlSettings.PbMediaControlMode.ALWAYS_OFF);

        }

        /**
         * Updates proto settings and writes them back to device in order to sync the possible new fields with old settings
         * @param deviceLastModifiedTs device lastModified in milliseconds
         * @param localLastModifiedTs local lastModified in milliseconds
         * @return true if was successful
         */
        private boolean updateProtoSettingsNoRemote(long deviceLastModifiedTs, long localLastModifiedTs) {
            // Used when remote is unreachable but the device was read. Example: device 1000 ms and
            // local 2000 ms means local is written to the device, and the merged result is adopted
            // locally if it differs. Device 3000 ms and local 2000 ms means the device copy
            // replaces local. Equal stamps change nothing and return true.
            boolean status = true;
            AppLogger.i(TAG, "updateProtoSettingsNoRemote");
            if (localLastModifiedTs > deviceLastModifiedTs) {
                // writeToDevice returns null on a failed write, which turns into a false status
                // for the caller.
                PbUserDeviceSettings updatedProto = writeToDevice(getProto());
                if (updatedProto == null) {
                    status = false;
                } else {
                    // The merged message can hold device fields the local copy lacked, so local
                    // adopts it to stay identical to what the device now has.
                    if (!updatedProto.equals(getProto())) {
                        AppLogger.i(TAG, "Update local proto because of missing fields");
                        updateLocalUserDeviceSettings(updatedProto);
                    }
                }
            }

            if (deviceLastModifiedTs > localLastModifiedTs) {
                updateLocalUserDeviceSettings(deviceProto);
            }

            return status;
        }

        /**
         * Update device with new protobuf
         * @param updatedProto updated protoBuf which is written to device
         * @return the proto written to device, merged with the device proto, or null if write failed
         */
        private PbUserDeviceSettings writeToDevice(PbUserDeviceSettings updatedProto) {
            AppLogger.i(TAG, "writeToDevice");

            // deviceProto is merged into a builder seeded with updatedProto by
            // ProtoUtils.mergeMessageToBuilder. The merged message, not updatedProto alone, is
            // written and returned, and every caller reaches this only with deviceProto set.
            PbUserDeviceSettings.Builder mergedProto = PbUserDeviceSettings.newBuilder(updatedProto);
            ProtoUtils.mergeMessageToBuilder(mergedProto, deviceProto, false);
            PbUserDeviceSettings mergedProtoResult = mergedProto.build();

            boolean status = false;
            try {
                // Writes to devicePath plus the entity file name. An exception is treated the same
                // as a false result, giving null.
                status = deviceManager.writeFileWithRetry(devicePath + getFileName(), mergedProtoResult.toByteArray());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(!status) return null;

            return mergedProtoResult;
        }

        @Override
        public SyncTaskResult call() throws Exception {
            // Starts as success and is replaced by Failed at each failing step. Later steps still
            // run after a failure, so a partial sync can still update local or remote.
            SyncTaskResult status = new SyncTaskResult.Success(false, false);

            // Protobuf timestamps are turned into ISO strings and parsed in UTC, so all three
            // sources become epoch milliseconds on one scale.
            final DateTimeFormatter dateTimeFormatter = ISODateTimeFormat.dateTime().withZoneUTC();
            // Remote settings live under the parent entity's remote path with the "/settings"
            // suffix, used for both GET and POST.
            String remotePath = getParentEntity().getRemotePath() + "/settings";

            // For a current training computer whose device type is 8, the task returns at once,
            // before even the daylight saving update.
            if (EntityManager.getCurrentTrainingComputer().getDeviceType() == 8) {
                return status;
            }

            // Check if daylight saving has changed; this updates the local lastModified timestamp
            // before the timestamps are compared.
            updateLocalDaylightSavingTime();

            // A read or parse failure marks the run failed but continues with deviceProto null, so
            // the rest proceeds as if no device were present.
            if (deviceAvailable && isSyncToDevice()) {
                try {
                    deviceProto = PbUserDeviceSettings.parseFrom((deviceManager.readFile(devicePath + getFileName())));
                } catch (Exception e) {
                    e.printStackTrace();
                    status = SyncTaskResult.Failed.INSTANCE;
                    AppLogger.error(TAG, "deviceManager.loadFilefailed: " + e.toString());
                }
            }

            // Get last modified timestamps from device and local
            long deviceLastModifiedTS = -1;
            // Only a device copy that was read gets a real timestamp; -1 stays as the marker for
            // "no device data" and is below any parsed time.
            if (deviceProto != null) {
                DateTime lastModifiedDT = dateTimeFormatter.parseDateTime(DateTimeUtils.toIsoString(deviceProto.getLastModified()));
                deviceLastModifiedTS = lastModifiedDT.getMillis();
            }

            // Local stays -1 when there is no stored data or the bytes cannot be parsed. It is
            // read from a re-parsed copy of the current proto, which already includes any daylight
            // saving restamp.
            long localLastModifiedTS = -1;
            try {
                if (hasData()) {
                    PbUserDeviceSettings userDeviceSettings = PbUserDeviceSettings.parseFrom(getProto().toByteArray());
                    DateTime lastModifiedDT = dateTimeFormatter.parseDateTime(DateTimeUtils.toIsoString(userDeviceSettings.getLastModified()));
                    localLastModifiedTS = lastModifiedDT.getMillis();
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.error(TAG, "PbUserDeviceSettings.parseFrom failed: " + e.toString());
                status = SyncTaskResult.Failed.INSTANCE;
            }

            // Without device and local data, get the settings from remote.
            if (deviceLastModifiedTS == -1 && localLastModifiedTS == -1) {
                // With nothing on the device or locally, remote is only read with GET, never
                // written. The call waits on the returned future, and the listener fills ref
                // before completing it.
                if (isRemoteAvailable) {
                    // Starts with an empty array so that an error response, which never sets data,
                    // leaves length 0 and remoteProto unset.
                    PftpDeviceManager.FileData ref = new PftpDeviceManager.FileData(new byte[0]);
                    try {
                        remoteManager.getAsync(remotePath, new RemoteListener(ref)).get();
                    } catch (Exception e) {
                        AppLogger.e(TAG, "Could not get proto from remote", e);
                        status = SyncTaskResult.Failed.INSTANCE;
                    }
                    byte[] data = ref.data;
                    // An empty body leaves remoteProto null, so the reconciliation block is
                    // skipped and nothing is stored locally this run.
                    if (data.length > 0) {
                        remoteProto = PbUserDeviceSettings.parseFrom(data);
                        AppLogger.i(TAG, "GET Proto settings: " + remoteProto);
                    }
                }
            } else {
                // we should if needed merge proto settings between local and device
                if (isRemoteAvailable) {
                    // If remote is online, send the newer of device and local settings to remote
                    byte[] dataBytes = null;

                    // Ties go to the device because of >=. Example: device 5000 and local 5000
                    // posts the device bytes; local 6000 and device 5000 posts the local bytes.
                    if (deviceProto != null && (deviceLastModifiedTS >= localLastModifiedTS)) {
                        // Newer data is reachable through device
                        AppLogger.d(TAG, "Proto settings from device " + deviceId);
                        AppLogger.d(TAG, "device Proto settings: " + deviceProto);
                        dataBytes = deviceProto.toByteArray();
                    } else if (hasData()) {
                        // Newer data is in local db
                        AppLogger.d(TAG, "Proto settings from local");
                        AppLogger.d(TAG, "Proto local settings: " + getProto());
                        dataBytes = getProto().toByteArray();
                    }

                    // The POST body returned by the server becomes remoteProto, and its
                    // lastModified is what the reconciliation below compares.
                    if (dataBytes != null) {
                        PftpDeviceManager.FileData ref = new PftpDeviceManager.FileData(new byte[0]);
                        try {
                            remoteManager.postAsync(remotePath, dataBytes, new RemoteListener(ref)).get();
                        } catch (Exception e) {
                            e.printStackTrace();
                            status = SyncTaskResult.Failed.INSTANCE;
                        }
                        byte[] data = ref.data;
                        if (data.length > 0) {
                            remoteProto = PbUserDeviceSettings.parseFrom(data);
                            AppLogger.i(TAG, "POST Proto settings: " + remoteProto);
                        }
                    } else {
                        AppLogger.w(TAG, "No proto data available!");
                        // Reached when neither source produced bytes to post; the run is marked
                        // failed and remote is left alone.
                        status = SyncTaskResult.Failed.INSTANCE;
                    }
                } else if (deviceProto != null) {
                    // Update the settings to correct state
                    if (!updateProtoSettingsNoRemote(deviceLastModifiedTS, localLastModifiedTS)) {
                        // With remote offline, device and local are reconciled directly. With
                        // neither remote nor device data, nothing is done here.
                        status = SyncTaskResult.Failed.INSTANCE;
                    }
                }
            }

            // Continue sync between remote, local and device
            if (remoteProto != null) {
                // Remote time uses the same ISO/UTC conversion as the other two, so the three
                // values are comparable.
                DateTime dateTime = dateTimeFormatter.parseDateTime(DateTimeUtils.toIsoString(remoteProto.getLastModified()));
                long remoteLastModifiedTS = dateTime.getMillis();

                AppLogger.d(TAG, "deviceLastModified: " + deviceLastModifiedTS + " deviceID " + deviceId);
                AppLogger.d(TAG, "localLastModified: " + localLastModifiedTS + " deviceID " + deviceId);
                AppLogger.d(TAG, "remoteLastModified: " + remoteLastModifiedTS + " deviceID " + deviceId);

                // syncFrom is a bit set, and more than one source can be newest. Ties favour
                // remote over device and local, and device over local, because local needs a
                // strictly greater time than the device. Example: remote 3000, device 3000, local
                // 1000 sets REMOTE and DEVICE, and the DEVICE branch runs first.
                syncFrom = 0;
                if ((remoteLastModifiedTS >= deviceLastModifiedTS && remoteLastModifiedTS >= localLastModifiedTS))
                    syncFrom |= Entity.REMOTE;
                if ((deviceLastModifiedTS >= localLastModifiedTS && deviceLastModifiedTS >= remoteLastModifiedTS))
                    syncFrom |= Entity.DEVICE;
                if ((localLastModifiedTS > deviceLastModifiedTS && localLastModifiedTS >= remoteLastModifiedTS))
                    syncFrom |= Entity.LOCAL;

                /*
                 * If device has newest data then store it to local
                 * if remote has newest data then store it to device and local
                 * if local has newest data then store it to device
                 */
                if ((syncFrom & Entity.DEVICE) > 0) {
                    // The device copy is newest, so local takes it. Remote is not written here,
                    // because in this path the POST above already sent the device copy whenever
                    // device time was at least local time.
                    AppLogger.i(TAG, "Entity.DEVICE");

                    if ((syncFrom & Entity.LOCAL) == 0) {
                        AppLogger.i(TAG, "Update Proto DEV settings to local");
                        updateLocalUserDeviceSettings(deviceProto);
                    }
                } else if ((syncFrom & Entity.REMOTE) > 0) {
                    AppLogger.i(TAG, "Entity.REMOTE");

                    if (((syncFrom & Entity.DEVICE) == 0) && deviceProto != null) {
                        // The remote copy is written to the device merged with device fields, and
                        // the merged result replaces remoteProto so local ends up with exactly
                        // what the device received.
                        AppLogger.i(TAG, "Update Proto REMOTE settings to device");
                        PbUserDeviceSettings updatedProto = writeToDevice(remoteProto);
                        boolean success = updatedProto != null;
                        if (success && !remoteProto.equals(updatedProto)) {
                            remoteProto = updatedProto;
                        }
                        if (!success) {
                            // A failed device write marks the run failed but still lets local take
                            // the remote copy below.
                            status = SyncTaskResult.Failed.INSTANCE;
                        }
                    }

                    // Local is replaced when it is missing or differs from the chosen remote copy;
                    // identical settings cause no save or broadcasts.
                    if (getProto() == null || !getProto().equals(remoteProto)) {
                        AppLogger.i(TAG, "Update Proto REMOTE settings to local");
                        updateLocalUserDeviceSettings(remoteProto);
                    }

                } else if ((syncFrom & Entity.LOCAL) > 0) {
                    // Local is newest; remote already got it through the POST above, so only the
                    // device is brought up to date.
                    AppLogger.i(TAG, "Entity.LOCAL");

                    if (((syncFrom & Entity.DEVICE) == 0) && deviceProto != null) {
                        AppLogger.i(TAG, "Update Proto LOCAL settings to device");
                        // The device gets local merged with its own fields. If that merge added or
                        // changed fields, local adopts the merged message so both sides match.
                        PbUserDeviceSettings updatedProto = writeToDevice(getProto());
                        boolean success = updatedProto != null;
                        if (success && !getProto().equals(updatedProto)) {
                            AppLogger.i(TAG, "Update local proto because of missing fields");
                            updateLocalUserDeviceSettings(updatedProto);
                        }
                        if (!success) {
                            status = SyncTaskResult.Failed.INSTANCE;
                        }
                    }
                }
            }

            return status;
        }


        /**
         * Response listener for remote requests
         */
        private class RemoteListener extends FlowProtoListener {
            /**
             * FileData shared with the caller. It is filled on success and read after the caller's
             * wait returns.
             */
            PftpDeviceManager.FileData refToData;

            RemoteListener(PftpDeviceManager.FileData fileData) {
                // Holds the caller's FileData rather than a copy, so the body set in onResponse is
                // visible to the caller.
                refToData = fileData;
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                // After the base class handles the error, refToData keeps its empty array, so the
                // caller leaves remoteProto unchanged.
                super.onErrorResponse(e);
                AppLogger.error(TAG, "RemoteListener handleErrorResponse = " + e.toString());
            }

            @Override
            public void onResponse(final HttpResponse serverResponse) {
                AppLogger.d(TAG, "RemoteListener handleSuccessResponse = " + serverResponse.toString());
                AppLogger.d(TAG, "ServerResponse.getStatusCode() " + serverResponse.getStatusCode());
                try {
                    // The body is stored before mWebFuture completes, so the caller sees the data
                    // once its wait ends. If reading the body throws, mWebFuture is failed with
                    // that exception instead.
                    refToData.data = serverResponse.getData();
                    mWebFuture.complete();
                } catch (Exception e) {
                    e.printStackTrace();
                    mWebFuture.fail(e);
                }
            }
        }
    }
}
