/*
 * Sugar ORM record of a favourite file on the training computer, keyed by its unique device path.
 * The static helpers keep the table in step with the device: they refresh a row's modified time or
 * insert it when missing, delete rows under a path prefix, and log what is stored. Device-origin
 * rows are written and queried with source 1. When a row is inserted, its created date is parsed
 * from the path's shape, with the identifier proto as a fallback.
 */
package fi.velvotro.polarflow.data.favourite;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Unique;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.remote.representation.protobuf.Identifier;

import java.util.List;

public class FavouriteReference extends SugarRecord {
    public static final String TAG = "FavouriteReference";

    private String deviceId;
    private int source;
    private String dateString;
    private String ecosystemId;
    private String lastModified;
    /**
     * A position of -1 means none is known; positionFromDevicePath also yields -1 for a
     * non-numeric last segment.
     */
    private int position = -1;
    @Unique
    private String path;
    private boolean deleted = false;
    private boolean syncToDevice = true;
    private long  stravaRouteSegmentId = 0;

    /**
     * Not persisted by Sugar, so it only lives on the in-memory object.
     */
    @Ignore
    private boolean cached = false;

    /**
     * Builds a source-1 row for the current training computer and saves it once. Created date
     * comes from the path when it matches a known shape, and the modified time comes from the
     * identifier.
     */
    private static void addMissingDeviceFavouriteReference(String path, Identifier.PbIdentifier identifier) {
        FavouriteReference favouriteReference = new FavouriteReference();

        favouriteReference.setSource(1);
        favouriteReference.setDeviceId(EntityManager.getCurrentTrainingComputer()
                                                    .getDeviceId());
        favouriteReference.setCreatedDate(dateStringFromDevicePath(path));
        favouriteReference.setEcosystemId(String.valueOf(identifier.getEcosystemId()));
        favouriteReference.setModifiedDate(DateTimeUtils.toDateTimeString(identifier.getLastModified()));
        favouriteReference.setPath(path);
        favouriteReference.setDeleted(false);
        favouriteReference.setSyncToDevice(true);
        favouriteReference.setPosition(-1);

        // path without a date: use the identifier's creation date and the position from the path
        if (favouriteReference.getCreatedDate() == null) {
            favouriteReference.setCreatedDate(DateTimeUtils.toDateString(identifier.getCreated()));
            favouriteReference.setPosition(positionFromDevicePath(path));
        }

        favouriteReference.save();
    }

    /**
     * Matches rows on source 1, the current device id and the exact path. If there are several,
     * the first is kept and updated and the rest are deleted, so duplicates collapse to one row;
     * if there are none, a new row is inserted.
     */
    public static void updateDeviceFavouriteReferenceLastModified(String path, Identifier.PbIdentifier identifier) {
        String lastModified = DateTimeUtils.toDateTimeString(identifier.getLastModified());
        List<FavouriteReference> favouriteReferences = FavouriteReference.findWithQuery(FavouriteReference.class,
                "SELECT * FROM FAVOURITE_REFERENCE WHERE SOURCE = ? AND DEVICE_ID = ? AND PATH = ?", String.valueOf(1), EntityManager.getCurrentTrainingComputer().getDeviceId(), path);
        Logger.info(TAG, "Updating FavouriteReference: " + path);
        if (favouriteReferences.size() > 0) {
            if (favouriteReferences.size() > 1) {
                for (int i = 1; i< favouriteReferences.size(); i++) {
                    favouriteReferences.get(i).delete();
                }
            }
            favouriteReferences.get(0).setModifiedDate(lastModified);
            favouriteReferences.get(0).save();
        } else {
            addMissingDeviceFavouriteReference(path, identifier);
        }
    }

    /**
     * LIKE with a trailing % removes the row for this path and every row whose path starts with
     * it, so deleting a folder path also removes the entries beneath it.
     */
    public static void deleteDeviceFavouriteReference(String path) {
        List<FavouriteReference> favouriteReferences = FavouriteReference.findWithQuery(FavouriteReference.class,
                "SELECT * FROM FAVOURITE_REFERENCE WHERE SOURCE = ? AND DEVICE_ID = ? AND PATH LIKE ?", String.valueOf(1), EntityManager.getCurrentTrainingComputer().getDeviceId(), path + "%");

        for (FavouriteReference favReference : favouriteReferences) {
            Logger.info(TAG, "Deleting FavouriteReference: " + favReference.getPath());
            favReference.delete();
        }
    }

    /**
     * Filters on source only, so rows from every device are included.
     */
    public static void debugPrintDeviceFavouriteReferences() {
        List<FavouriteReference> favouriteReferences =
                find(FavouriteReference.class,
                        "SOURCE = ?",
                        String.valueOf(1));

        String msg = "Device FavouriteReferences:";
        for (FavouriteReference favouriteReference : favouriteReferences) {
            msg += "\n" + favouriteReference.getPath() + " " + favouriteReference.getCreatedDate();
        }

        Logger.info(TAG, msg);
    }

    /**
     * The patterns must match the whole path. Splitting on "/" puts an empty string at index 0, so
     * for /U/digit/eight digits/name/six digits/ the eight digits sit at index 3 and the six
     * digits at index 5. The second shape gives a date only, and the third takes a six-digit
     * segment as year and month. Any other path returns null, which makes
     * addMissingDeviceFavouriteReference fall back to the identifier's creation date.
     */
    private static String dateStringFromDevicePath(String path) {
        if (path.matches("/U/[0-9]/[0-9]{8}/[^/]*/[0-9]{6}/")) {
            String[] tmp = path.split("/");
            return timeutil.DateTimeUtils.formatIsoDateTimeFromParts(tmp[3], tmp[5]);
        }

        else if (path.matches("/U/[0-9]/[0-9]{8}/[^/]*/")) {
            String[] tmp = path.split("/");
            return timeutil.DateTimeUtils.formatIsoDate(tmp[3]);
        }

        else if (path.matches("/U/[0-9]/[0-9]{6}/[^/]*/[^/]*/")) {
            String[] tmp = path.split("/");
            return timeutil.DateTimeUtils.formatIsoYearMonth(tmp[3]);
        }

        return null;
    }

    /**
     * Parses the segment returned by getLastPathSegment after stripping slashes, so a last segment
     * of "07" gives 7.
     */
    private static int positionFromDevicePath(String path) {
        // -1 when the path part is not a number
        try {
            return Integer.valueOf(fi.velvotro.polarflow.util.DateUtils2.getLastPathSegment(path).replace("/", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Created and modified accessors are backed by the fields dateString and lastModified.
     */
    public String getCreatedDate() {
        return dateString;
    }

    public void setCreatedDate(String dateString) {
        this.dateString = dateString;
    }

    public String getEcosystemId() {
        return ecosystemId;
    }

    public void setEcosystemId(String ecosystemId) {
        this.ecosystemId = ecosystemId;
    }

    public String getModifiedDate() {
        return lastModified;
    }

    public void setModifiedDate(String lastModified) {
        this.lastModified = lastModified;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    };

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean getSyncToDevice() {
        return syncToDevice;
    }

    public void setSyncToDevice(boolean syncToDevice) {
        this.syncToDevice = syncToDevice;
    }

    public void setStravaRouteSegmentId (long id) {
        this.stravaRouteSegmentId = id;
    }

    public long getStravaRouteSegmentId() { return this.stravaRouteSegmentId; }
}
