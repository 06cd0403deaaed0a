/*
 * Base for database entities whose payload is a serialized protobuf message of type E, which the
 * subclass's parseFrom decodes. At save time, a payload over 1000000 bytes is moved into a file
 * under the proto directory, its path is kept in bytesFileName, and getProtoBytes reads it back
 * lazily; smaller payloads stay in the row. Each instance is tied to a parent row through
 * parentClassName and fieldNameAtParent, and its device path is the parent's device path plus its
 * own file name. getProto, getProtoBytes, save, setProtoBytes and writeToParcel serialize their
 * use of the bytes on mBytesLock, and the Parcel constructor must read fields in the order
 * writeToParcel writes them.
 */
package fi.velvotro.polarflow.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;
import files.FileProviderUtils;

public abstract class ProtoEntity<E> extends Entity implements Parcelable
{
    public static final String FILE_EXTENSION_BPB = "BPB";
    public static final String FILE_EXTENSION_GZB = "GZB";
    static final String FILENAME_ID_SEPARATOR = "_";
    private static final String TAG = "ProtoEntity";
    /**
     * Same value as the literal limit in save; writeToParcel leaves out in-memory bytes larger
     * than this when a backing file also exists.
     */
    private static final int MAX_BYTES_TO_BLOB = 1000000;

    private byte[] protoBytes;
    private String fieldNameAtParent;
    private String parentClassName = "";

    /**
     * Sugar ORM's Ignore keeps this out of the table; it guards protoBytes and bytesFileName so
     * lazy loading, saving and parcelling see a consistent pair.
     */
    @Ignore
    private final Object mBytesLock = new Object();
    /**
     * Path of the file holding a payload too large for the row, or null while the bytes live in
     * protoBytes.
     */
    private String bytesFileName;


    public ProtoEntity()
    {
    }

    public ProtoEntity(byte[] protoBytes)
    {
        this.protoBytes = protoBytes;
    }

    /**
     * Reads id, length-prefixed bytes, devicePath, remotePath, fieldNameAtParent, parentClassName,
     * bytesFileName and the deleted flag, in exactly the order writeToParcel writes them.
     */
    protected ProtoEntity(Parcel in)
    {
        setId((Long) in.readValue(Long.class.getClassLoader()));

        int length = in.readInt();
        // A length of 0 means the sender sent no bytes, either because there were none or because
        // they live in the file named by bytesFileName, which getProtoBytes loads later.
        if (length > 0)
        {
            byte[] byteArray = new byte[length];
            in.readByteArray(byteArray);
            setProtoBytes(byteArray);
        }

        devicePath = (String) in.readValue(String.class.getClassLoader());
        remotePath = (String) in.readValue(String.class.getClassLoader());
        fieldNameAtParent = (String) in.readValue(String.class.getClassLoader());
        parentClassName = (String) in.readValue(String.class.getClassLoader());
        bytesFileName = (String) in.readValue(String.class.getClassLoader());
        deleted = in.readInt() == 1;
    }

    public void associateToParentEntity(String className, String fieldName)
    {
        fieldNameAtParent = fieldName;
        parentClassName = className;
        // Saves at once so the two association fields survive a reload of this entity from the
        // database.
        SugarRecord.save(this);
    }

    @Override
    public boolean delete()
    {
        // The backing file is removed first, and the row is deleted even if the file deletion
        // reports false.
        if ((bytesFileName != null) && (bytesFileName.length() > 0))
        {
            boolean deleted = (new File(bytesFileName)).delete();
            Logger.debug(TAG, "Proto file deleted: " + deleted);
        }

        return super.delete();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public String getDevicePath()
    {
        // Needs getParentEntity to return a row; when it returns null, this line throws
        // NullPointerException.
        return getParentEntity().getDevicePath() + getFileName();
    }

    public String getDevicePathZipped()
    {
        return getParentEntity().getDevicePath() + getFileNameZipped();
    }

    public abstract String getFileBaseName();

    public String getFileName()
    {
        return getFileBaseName() + "." + FILE_EXTENSION_BPB;
    }

    public String getFileNameZipped()
    {
        return getFileBaseName() + "." + FILE_EXTENSION_GZB;
    }

    public Entity getParentEntity()
    {
        List<? extends Entity> results;

        try
        {
            // parentClassName starts empty and is only filled by associateToParentEntity or
            // setParentClassName.
            if (parentClassName.isEmpty())
            {
                throw new IllegalStateException("No parent entity associated to proto entity " +
                        TAG + " (" + getFileName() + "). Use associateToParentEntity method to associate " +
                        "parent entity for this proto entity.");
            }

            Class<? extends Entity> clazz = Class.forName(parentClassName).asSubclass(Entity.class);
            // Finds rows of the parent class whose column named by fieldNameAtParent holds this
            // entity's id; for a field "userId" and id 7 the query is "userId = ?" with argument
            // "7".
            results = find(clazz, String.format("%s = ?", fieldNameAtParent), String.valueOf(getId()));

            // No match is an error only when the in-memory bytes are non-empty; with null or empty
            // protoBytes the method returns null. The field is read directly, so a payload that
            // save moved to a file does not count.
            if ((results.size() == 0) && (protoBytes != null) && (protoBytes.length != 0))
            {
                throw new IllegalStateException("No parent entity found for " + TAG + " (" + getFileName() + ")");
            }
            if ((results.size() > 1))
            {
                throw new IllegalStateException("Multiple parent for " + getFileName());
            }

            if (results.size() > 0)
            {
                return results.get(0);
            }
        }
        catch (ClassNotFoundException e)
        {
            Logger.error(TAG, "Failed to get parent entity", e);
            return null;
        }
        return null;
    }

    public E getProto()
    {
        synchronized (mBytesLock)
        {
            // hasData may first load the bytes from the backing file; Java locks are reentrant, so
            // the nested synchronized block in getProtoBytes does not block.
            if (hasData())
            {
                try
                {
                    return parseFrom(protoBytes);
                }
                catch (InvalidProtocolBufferException ipbe)
                {
                    Logger.error(TAG, "Failed to parse data for " + this, ipbe);
                    // Bytes that fail to parse give null, the same result as having no data, so
                    // callers cannot tell the two apart.
                    return null;
                }
            }
            else
            {
                Logger.debug(TAG, "No LOCAL data for: " + this);
                return null;
            }
        }
    }

    public byte[] getProtoBytes()
    {
        synchronized (mBytesLock)
        {
            // Loads from the file only when save has moved the payload there. On IOException,
            // protoBytes stays null, so the next call tries the file again.
            if ((protoBytes == null) && (bytesFileName != null))
            {
                File file = new File(bytesFileName);

                try
                {
                    protoBytes = FileUtils.readFileToByteArray(file);
                }
                catch (IOException e)
                {
                    Logger.error(TAG, "Failed to read proto bytes from file", e);
                }
            }
            return protoBytes;
        }
    }

    public boolean hasData()
    {
        byte[] bytes = getProtoBytes();
        return (bytes != null) && (bytes.length > 0);
    }

    public abstract E parseFrom(byte[] data) throws InvalidProtocolBufferException;

    @Override
    public long save()
    {
        synchronized (mBytesLock)
        {
            byte[] bytes = protoBytes;
            // A payload of exactly 1000000 bytes stays in the row; only larger ones go to a file.
            int blobSize = 1000000;

            // If payload is larger than defined blobSize, persist it to a file named by bytesFileName instead
            if ((bytes != null) && (bytes.length > blobSize))
            {
                // Cleared before any database write so the row is stored without the large blob.
                protoBytes = null;
                Long id = getId();
                if (id == null)
                {
                    // An unsaved entity has no id yet, and the id names the file, so the row is
                    // inserted first.
                    SugarRecord.save(this);
                }
                try
                {
                    id = getId();
                    if (id == null)
                    {
                        throw new IllegalStateException("Id not found");
                    }

                    // For example, class fi.velvotro.polarflow.data.UserId with id 42 gives the
                    // proto directory path followed by fi.velvotro.polarflow.data.UserId_42.
                    String filepath = FileProviderUtils.getProtoDirectoryPath(BaseApplication.context) + this.getClass().getName() + FILENAME_ID_SEPARATOR + id;
                    Logger.debug(TAG, "Save proto bytes to file " + filepath + " (" + bytes.length + " bytes)");
                    File bytesFile = new File(filepath);
                    FileUtils.writeByteArrayToFile(bytesFile, bytes);

                    // After a successful write, protoBytes stays null in memory, and later reads
                    // come from this file through getProtoBytes.
                    this.bytesFileName = filepath;
                }
                catch (Exception e)
                {
                    Logger.error(TAG, "Failed to write proto bytes to file", e);
                    // On any failure the bytes go back into the field and the file name is
                    // cleared, so the payload is saved in the row instead.
                    protoBytes = bytes;
                    bytesFileName = null;
                }
            }

        }
        // Runs outside the lock and stores whatever protoBytes and bytesFileName now hold.
        return super.save();
    }

    public void setParentClassName(String parentClassName)
    {
        // Sets only the class; fieldNameAtParent is left as is and nothing is saved.
        this.parentClassName = parentClassName;
    }

    public void setProtoBytes(byte[] protoBytes)
    {
        synchronized (mBytesLock)
        {
            // Neither clears bytesFileName nor saves; the new bytes reach the database at the next
            // save, which may move them to a file again.
            this.protoBytes = protoBytes;
        }
    }

    @Override
    public String toString()
    {
        // hasData may read the backing file, so printing the entity can cause disk reads.
        return getFileBaseName() + " [id=" + this.getId() + ", hasData=" + hasData() + "]";
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeValue(getId());

        synchronized (mBytesLock)
        {
            // Bytes are sent when there is no backing file or when in-memory bytes are within the
            // limit. With a file and protoBytes null or over the limit, only a zero length is
            // written, and the receiver reloads from bytesFileName.
            if ((bytesFileName == null) || ((protoBytes != null) && (protoBytes.length <= MAX_BYTES_TO_BLOB))) // do not add blob if it is large enough to live in the file
            {
                if ((protoBytes != null) && (protoBytes.length > 0))
                {
                    out.writeInt(protoBytes.length);
                    out.writeByteArray(protoBytes);
                }
                else
                {
                    out.writeInt(0);
                }
            }
            else
            {
                out.writeInt(0);
            }
        }

        out.writeValue(devicePath);
        out.writeValue(remotePath);
        out.writeValue(fieldNameAtParent);
        out.writeValue(parentClassName);
        // Sent whether or not the bytes were, so the receiving copy can still reload or delete the
        // file.
        out.writeValue(bytesFileName);
        out.writeInt(deleted ? 1 : 0);
    }
}
