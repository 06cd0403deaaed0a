/*
 * Groups stored SensorDevice rows by their SENSOR_LIST column and queries them through SugarRecord
 * using this list's id. Devices are linked to a list in memory by addSensorDevice, and
 * getValidSensorDevices and its count skip rows whose DELETED column is not "0".
 */
package fi.velvotro.polarflow.data.sensor;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.AppLogger;

import java.util.List;

public class SensorList extends Entity
{

    private static final String TAG = "SensorList";

    @Override
    public SyncTask syncTask() {
        return null;
    }


    public SensorList() {
    }

    public List<SensorDevice> getValidSensorDevices() {
        // Keeps only rows in this list that are not flagged deleted; getValidSensorDeviceCount
        // uses the same filter but only counts.
        return SugarRecord.find(SensorDevice.class, "SENSOR_LIST = ? AND DELETED = ?", String.valueOf(this.getId()), "0");
    }

    public long getValidSensorDeviceCount() {
        return SugarRecord.count(SensorDevice.class, "SENSOR_LIST = ? AND DELETED = ?", new String[]{String.valueOf(this.getId()), "0"});
    }

    public List<SensorDevice> getSensorDevices() {
        // Unlike getValidSensorDevices, this also returns rows flagged deleted.
        return SugarRecord.find(SensorDevice.class, "SENSOR_LIST = ?", this.getId().toString());
    }
    
    public SensorDevice getSensorDevice(String id) {
        // Looks up by list and deviceId together and returns the first match, or null when there
        // is none; deleted rows are not excluded.
        final List<SensorDevice> sensorDeviceList = SugarRecord.find(SensorDevice.class, "SENSOR_LIST = ? AND DEVICE_ID = ?", this.getId().toString(), id);

        if (sensorDeviceList.isEmpty()) {
            return null;
        } else {
            return sensorDeviceList.get(0);
        }
    }

    public boolean hasSensorDevice(String deviceId)
    {
        AppLogger.log(TAG, "Trying to find scale with id " + deviceId);
        return getSensorDevice(deviceId) != null;
    }


    /**
     * Links the device only if it has no list yet, so a device already in another list keeps it.
     * Nothing is saved here, and the link reaches storage only when the device itself is saved.
     */
    public void addSensorDevice(SensorDevice sensorDevice){
        if (sensorDevice.sensorList==null) {
            sensorDevice.sensorList = this;
        }
    }
    @Override
    public String getDevicePath() {
        return "/SYS/BT/";
    }

}
