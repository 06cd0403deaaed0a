/*
 * Keeps per-device firmware and software information as Sugar ORM rows with one row per device id.
 * updateDeviceInfo turns a JSON array into records: the private JSON constructor fills each one
 * and writes it at once through the overridden update(), which also notifies EntityManager. When
 * every entry parses, rows whose ids are missing from the array are deleted.
 * getUpdateAvailableSensorDeviceIds uses raw SQL to list a user's sensors that have an update or
 * need a software-update API call, and isDeviceUpdateAvailable makes a similar version check for
 * one record in memory.
 */
package fi.velvotro.polarflow.data.device;

import android.database.SQLException;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.util.IdListFormatter;
import fi.velvotro.polarflow.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSwInfo extends SugarRecord {

    /**
     * Same text as the 'SENSOR_DEVICE' literal in the sensor update query.
     */
    public static final String DEVICE_TYPE_SENSOR = "SENSOR_DEVICE";

    public static final String DEVICE_TYPE_TRAINING_COMPUTER = "TRAINING_COMPUTER_DEVICE";

    private static final String TAG = "DeviceSwInfo";

    private String currentVersion;

    @Unique
    private String deviceId;

    private String deviceType;

    private String deviceName;

    private String deviceDescription;

    private String deviceColor;

    /**
     * Epoch milliseconds read from the JSON "registered" value in UTC; it stays 0 when that key is
     * absent.
     */
    private long deviceRegistrationTime;

    private String deviceRemoteId;

    private boolean firmwareIsUpdatable;

    private String newVersion;

    private String newVersionWithLangUrl;

    private String newVersionNoLangUrl;

    private boolean softwareUpdateAPICallRequired;

    public DeviceSwInfo() {
    }

    public static ArrayList<String> getUpdateAvailableSensorDeviceIds(User user) {
        ArrayList<String> sensorDeviceIdList = new ArrayList<>();

        // Inside the parentheses AND binds tighter than OR, so a row qualifies either through the
        // full firmware branch or through SOFTWARE_UPDATE_API_CALL_REQUIRED = 1 alone, whatever
        // its type or versions. The outer AND then keeps only ids listed in SENSOR_DEVICE under
        // the user's SENSOR_LIST. The <> 'null' tests compare against the text null, and a SQL
        // NULL in any compared column also makes the firmware branch fail.
        String query =
                "SELECT * FROM DEVICE_SW_INFO WHERE (" +

                        "FIRMWARE_IS_UPDATABLE = 1" +
                        " AND DEVICE_TYPE = 'SENSOR_DEVICE' " +
                        "AND CURRENT_VERSION <> NEW_VERSION AND NEW_VERSION <> 'null' AND NEW_VERSION_NO_LANG_URL <> 'null' " +

                        "OR " +
                        "SOFTWARE_UPDATE_API_CALL_REQUIRED = 1" +
                        ")" +

                        "AND DEVICE_ID IN (SELECT DEVICE_ID FROM SENSOR_DEVICE WHERE SENSOR_LIST = (SELECT SENSOR_LIST FROM USER " +
                        "WHERE ID = ?))";

        List<DeviceSwInfo> deviceInfos = SugarRecord.findWithQuery(DeviceSwInfo.class, query, user.getId().toString());
        if (!deviceInfos.isEmpty()) {
            for (DeviceSwInfo deviceInfo : deviceInfos) {
                sensorDeviceIdList.add(deviceInfo.deviceId);
            }
        }
        AppLogger.log(TAG, "getUpdateAvailableSensorDeviceIds List: " + sensorDeviceIdList);
        return sensorDeviceIdList;
    }

    /**
     * Appends each parsed record to the caller's list. A failing entry is logged, skipped and
     * makes the result false, but the other entries are still written, because the constructor
     * writes them.
     */
    public static boolean updateDeviceInfo(JSONArray data, List<DeviceSwInfo> deviceSwInfoList) {
        List<String> dbKeepList = new ArrayList<>();
        boolean isOk = true;
        for (int i = 0; i < data.length(); i++) {
            try {
                DeviceSwInfo deviceSwInfo = new DeviceSwInfo(data.getJSONObject(i));
                dbKeepList.add(deviceSwInfo.getDeviceId());
                deviceSwInfoList.add(deviceSwInfo);
            } catch (JSONException e) {
                AppLogger.logError(TAG, "Failed to update device software info", e);
                isOk = false;
            }
        }

        // Deletion runs only when every entry parsed and at least one id was collected. Example:
        // with ids a and b against stored rows a, b and c, row c is removed; if b fails, nothing
        // is removed and false is returned; an empty array deletes nothing and returns true.
        if (isOk && dbKeepList.size() > 0) {
            try {
                String idList = IdListFormatter.toSqlList(dbKeepList);
                DeviceSwInfo.deleteAll(DeviceSwInfo.class, "DEVICE_ID NOT IN " + idList);
            } catch (SQLException e) {
                AppLogger.logError(TAG, "Failed to clean database", e);
            }
        }
        return isOk;
    }

    public String getCurrentVersion() {
        return this.currentVersion;
    }

    public String getDeviceColor() {
        return this.deviceColor;
    }

    public String getDeviceDescription() {
        return this.deviceDescription;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public long getDeviceRegistrationTime() {
        return this.deviceRegistrationTime;
    }

    public String getDeviceRemoteId() {
        return this.deviceRemoteId;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getNewVersion() {
        return this.newVersion;
    }

    public String getNewVersionNoLangUrl() {
        return this.newVersionNoLangUrl;
    }

    public String getNewVersionWithLangUrl() {
        return this.newVersionWithLangUrl;
    }

    /**
     * Example: newVersion "2.0", currentVersion "1.9" and a non-null no-language URL give true;
     * equal versions, or a null newVersion or URL, give false.
     */
    public boolean isDeviceUpdateAvailable() {
        return (this.newVersion == null || this.newVersion.equals(this.currentVersion) || this.newVersionNoLangUrl == null) ? false : true;
    }

    public boolean isFirmwareUpdatable() {
        return this.firmwareIsUpdatable;
    }

    public boolean isSoftwareUpdateAPICallRequired() {
        return this.softwareUpdateAPICallRequired;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setNewVersionNoLangUrl(String newVersionNoLangUrl) {
        this.newVersionNoLangUrl = newVersionNoLangUrl;
    }

    public void setNewVersionWithLangUrl(String newVersionWithLangUrl) {
        this.newVersionWithLangUrl = newVersionWithLangUrl;
    }

    public void setSoftwareUpdateAPICallRequired(boolean softwareUpdateAPICallRequired) {
        this.softwareUpdateAPICallRequired = softwareUpdateAPICallRequired;
    }

    /**
     * EntityManager is notified only after the Sugar write returns, and the write's result is
     * passed back unchanged.
     */
    @Override
    public long update() {
        long updateResult = super.update();
        AppLogger.log(TAG, "update");
        EntityManager.notifyUpdated(this);
        return updateResult;
    }

    /**
     * getString and getBoolean throw JSONException when a required key is missing, and
     * updateDeviceInfo catches that for each entry.
     */
    private DeviceSwInfo(JSONObject serverJson) throws JSONException {
        AppLogger.log(TAG, "DeviceSwInfo: " + serverJson);
        this.deviceId = serverJson.getString("deviceId");
        this.deviceType = serverJson.getString("deviceType");
        this.deviceName = serverJson.getString("deviceName");
        this.deviceDescription = serverJson.getString("deviceDescription");
        this.deviceColor = serverJson.getString("deviceColor");
        // "registered" must be a full ISO date-time with milliseconds and offset; a malformed
        // value makes Joda throw IllegalArgumentException, which the JSONException catch in
        // updateDeviceInfo does not handle.
        if (serverJson.has("registered")) {
            DateTime deviceRegistrationDateTime = ISODateTimeFormat.dateTime().withZoneUTC().parseDateTime(serverJson.getString("registered"));
            this.deviceRegistrationTime = deviceRegistrationDateTime.getMillis();
        }
        this.deviceRemoteId = serverJson.getString("remoteId");
        this.firmwareIsUpdatable = serverJson.getBoolean("firmwareIsUpdatable");
        this.currentVersion = serverJson.getString("currentVersion");
        this.newVersion = serverJson.getString("newVersion");
        this.newVersionWithLangUrl = serverJson.getString("newVersionWithLangUrl");
        this.newVersionNoLangUrl = serverJson.getString("newVersionNoLangUrl");
        this.softwareUpdateAPICallRequired = serverJson.getBoolean("softwareUpdateAPICallRequired");

        // The write comes last, after every field is set, so a throw earlier in parsing writes
        // nothing for this entry.
        update();
    }
}
