/*
 * A plain bean of string, int and boolean fields, each with a getter and setter and no other
 * logic.
 */
package fi.velvotro.polarflow.data;

import com.orm.dsl.Unique;

public class EntityReference {

    public static final String TAG = "EntityReference";

    @Unique
    private String path;
    private String lastModified;
    private String dateString;
    private String ecosystemId;
    private String deviceUuid;
    private int source;
    /**
     * Stays -1 until setPosition is called.
     */
    private int position = -1;
    /**
     * isDeleted returns false until setDeleted(true) is called.
     */
    private boolean deleted = false;
    /**
     * getSyncToDevice returns true until setSyncToDevice(false) is called.
     */
    private boolean syncToDevice = true;

    public String getDateString() {
        return dateString;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getEcosystemId() {
        return ecosystemId;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getPath() {
        return path;
    }

    public int getPosition() {
        return position;
    }

    public int getSource() {
        return source;
    }

    public boolean getSyncToDevice() {
        return syncToDevice;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setEcosystemId(String ecosystemId) {
        this.ecosystemId = ecosystemId;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSyncToDevice(boolean syncToDevice) {
        this.syncToDevice = syncToDevice;
    }
}
