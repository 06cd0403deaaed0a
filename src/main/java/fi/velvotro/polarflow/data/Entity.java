/*
 * Stores a syncable record through Sugar ORM along with what the sync needs: device and remote
 * paths and a soft-delete flag as columns, plus two unpersisted bit fields built from the DEVICE,
 * REMOTE and LOCAL flags. Subclasses must supply syncTask. The Parcel constructor and
 * writeToParcel must keep the same field order. delete and deleteAllEntities use reflection over
 * the table fields to remove child records before the row itself. initializeProtoFields fills
 * ProtoEntity-typed fields with fresh instances linked back to this entity, and the string methods
 * render the flags for debugging.
 */
package fi.velvotro.polarflow.data;

import android.os.Parcel;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.util.NamingHelper;
import com.orm.util.ReflectionUtil;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.FormatUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Base class for all entities that can be synchronized.
 *
 * @see fi.velvotro.polarflow.data.ProtoEntity ProtoEntity
 */
@SuppressWarnings("unused")
public abstract class Entity extends SugarRecord {

    /**
     * Each flag is a distinct power of two so flags can be OR-ed into syncFrom and exists; ALL is
     * 7.
     */
    public static final int NONE = 0;
    public static final int DEVICE = 1;
    public static final int REMOTE = 2;
    public static final int LOCAL = 4;
    public static final int ALL = DEVICE | REMOTE | LOCAL;
    @Ignore
    private static final String TAG = "Entity";
    /**
     * Path on the device.
     */
    @SuppressWarnings({"MismatchedQueryAndUpdateOfCollection", "UnusedDeclaration"})
    protected String devicePath = "";
    /**
     * Remote path.
     */
    @SuppressWarnings({"MismatchedQueryAndUpdateOfCollection", "UnusedDeclaration"})
    protected String remotePath = "";
    /**
     * Soft-delete marker, persisted with the row and carried through the parcel as 1 or 0.
     */
    @SuppressWarnings({"MismatchedQueryAndUpdateOfCollection", "UnusedDeclaration"})
    protected boolean deleted = false;
    @Ignore
    public int syncFrom = 0; // bit field for storing where the entity exists (was fetched from)
    @Ignore
    public int exists = 0; // bit field for storing where the entity exists (fetched or modified)

    /**
     * Covers all eight combinations of the three flags, 0 through 7; only values with other bits
     * set, or negative ones, reach the question-mark form. For example, DEVICE | REMOTE (3) shows
     * LOCAL receiving from the service.
     */
    public static String toString(int syncFrom) {
        if (syncFrom == DEVICE) {
            return "DEVICE -> LOCAL -> SERVICE";
        } else if (syncFrom == LOCAL) {
            return "DEVICE <- LOCAL -> SERVICE";
        } else if (syncFrom == REMOTE) {
            return "DEVICE <- LOCAL <- SERVICE";
        } else if (syncFrom == (DEVICE | LOCAL)) {
            return "DEVICE    LOCAL -> SERVICE";
        } else if (syncFrom == (LOCAL | REMOTE)) {
            return "DEVICE <- LOCAL    SERVICE";
        } else if (syncFrom == (DEVICE | REMOTE)) {
            return "DEVICE    LOCAL <- SERVICE";
        } else if (syncFrom == NONE) {
            return "DEVICE XX LOCAL XX SERVICE";
        } else if (syncFrom == ALL) {
            return "DEVICE    LOCAL    SERVICE";
        } else {
            return "DEVICE  ? LOCAL ?  SERVICE";
        }
    }

    /**
     * Restores the entity from a parcel.
     *
     * @param parcel container of properties to be restored in this object
     */
    @SuppressWarnings({"CallToSuperConstructorInIncompatibleContext", "ConstantConditions"})
    protected Entity(android.os.Parcel parcel) {
        // Reads in the order writeToParcel wrote: id, device path, remote path, deleted int.
        // Changing one side alone misreads every later value.
        this();
        setId((Long) parcel.readValue(Long.class.getClassLoader()));
        this.devicePath = (String) parcel.readValue(String.class.getClassLoader());
        this.remotePath = (String) parcel.readValue(String.class.getClassLoader());
        this.deleted = (parcel.readInt() == 1);
    }

    /**
     * Blanks parts of the diagram by text replacement. For syncFrom DEVICE the text is "DEVICE ->
     * LOCAL -> SERVICE": a false lastChange turns its first nine characters "DEVICE ->" into
     * "------   ", and a false inService turns everything from index 16, "-> SERVICE", into "
     * -------".
     */
    public static String toString(int syncFrom, boolean lastChange, boolean inService) {

        String ret = toString(syncFrom);
        if (!lastChange) {
            ret = ret.replace(ret.substring(0, 9), "------   ");
        }
        if (!inService) {
            ret = ret.replace(ret.substring(16), "   -------");
        }
        return ret;
    }

    public Entity() {
    }

    /**
     * @return Description of the {@link Entity}
     */
    @Override
    public String toString() {
        return "Entity [id=" + getId() + "]";
    }

    /**
     * Unlike toString(int), this reads both bit fields. Trace syncFrom = DEVICE, exists = 0: the
     * device label becomes dashes, and the second arrow is "->" because DEVICE is set and REMOTE
     * is not, giving "------    LOCAL -> REMOTE". With exists = DEVICE the label and first arrow
     * show, giving "DEVICE -> LOCAL -> REMOTE".
     */
    public String debugStringFromSyncFrom() {
        String ret = "";
        if (!this.deleted) {
            ret =
                    (((exists & DEVICE) > 0) || (((syncFrom & DEVICE) <= 0))
                            ? "DEVICE "
                            + ((syncFrom & DEVICE) > 0 && (syncFrom & LOCAL) == 0 ? "->" : (((syncFrom & LOCAL) > 0 || (syncFrom & REMOTE) > 0) && (syncFrom & DEVICE) == 0 ? "<-" : "  "))
                            : "------   ")
                            + " LOCAL "
                            + (((syncFrom & DEVICE) > 0 || (syncFrom & LOCAL) > 0) && (syncFrom & REMOTE) == 0 ? "->" : ((syncFrom & REMOTE) > 0 && (syncFrom & LOCAL) == 0 ? "<-" : "  "))
                            + " REMOTE";
        } else {
            // A soft-deleted entity ignores both bit fields.
            ret = "DEVICE XX LOCAL XX REMOTE";
        }
        return ret;
    }

    /**
     * Delete an entity from the database
     *
     * @return True if deleting is successful
     */
    @Override
    public boolean delete() {

        // Deletes each ProtoEntity held in a mapped column before the parent row. Any exception
        // ends the loop and leaves later children, but it is only logged and the row is still
        // deleted.
        Class<?> table = this.getClass();
        List<Field> fields = ReflectionUtil.getTableFields(table);
        try {
            for (Field field : fields) {
                Object res = field.get(this);
                if (res instanceof ProtoEntity) {
                    ((ProtoEntity) res).delete();
                }
            }
        } catch (Exception e) {
            Logger.d(TAG, "Exception when deleting fields from entity: " + FormatUtils.getExceptionStackTrace(e));
        }

        return super.delete();
    }

    public boolean deleteAllEntities() {

        // Same walk as delete, but it cascades to fields holding any Entity, whose own delete then
        // removes their ProtoEntity fields.
        Class<?> table = this.getClass();
        List<Field> fields = ReflectionUtil.getTableFields(table);
        try {
            for (Field field : fields) {
                Object res = field.get(this);
                if (res instanceof Entity) {
                    ((Entity) res).delete();
                }
            }
        } catch (Exception e) {
            Logger.d(TAG, "Exception when deleting fields from entity: " + FormatUtils.getExceptionStackTrace(e));
        }

        return super.delete();
    }

    public String getDevicePath() {
        return this.devicePath;
    }

    public String getRemotePath() {
        return this.remotePath;
    }

    /**
     * Unboxes the Long id, so calling this before the row has an id throws NullPointerException.
     */
    public long id() {
        return getId();
    }

    /**
     * This method assigns values to protoFields in implementations.
     */
    public void initializeProtoFields() {
        // Scans only fields declared on the runtime class, not inherited ones. Each ProtoEntity
        // field gets a no-argument instance, which is then linked through associateToParentEntity
        // with this class name and the field's SQL column name. The first reflective failure is
        // logged and stops the rest.
        try {
            String parentClass = this.getClass().getName();
            Field[] fields = this.getClass().getDeclaredFields();
            for (Field f : fields) {
                if (ProtoEntity.class.isAssignableFrom(f.getType())) {
                    Method associateToParentFunction = f.getType().getMethod("associateToParentEntity", String.class, String.class);
                    ProtoEntity protoEntity = (ProtoEntity) f.getType().newInstance();
                    f.setAccessible(true);
                    f.set(this, protoEntity);
                    associateToParentFunction.invoke(protoEntity, parentClass, NamingHelper.toSQLName(f));
                }
            }
        } catch (IllegalAccessException | NoSuchMethodException | InstantiationException | InvocationTargetException e) {
            Logger.e(TAG, "initializeProtoFields: Exception", e);
        }
    }

    /**
     * Returns whether the entity has been deleted
     *
     * @return Is entity deleted
     */
    public boolean isDeleted() {
        return this.deleted;
    }

    /**
     * Sets whether the entity has been deleted
     */
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDevicePath(String devicePath) {
        this.devicePath = devicePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    /**
     * @return Correct task for the {@link Entity}
     */
    @Deprecated
    public abstract SyncTask syncTask();

    /**
     * Writes a "flattened" version of this object to a provided container.
     *
     * @param dest  container where all attributes of this {@link Entity} instance will be written to
     * @param flags additional flags
     */

    @SuppressWarnings("WeakerAccess")
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // writeValue is used for the id and paths so null values survive the round trip.
        dest.writeValue(getId());
        dest.writeValue(this.devicePath);
        dest.writeValue(this.remotePath);
        dest.writeInt(this.deleted ? 1 : 0);
    }

}
