/*
 * Keeps a user's localization preferences (language, unit system, 12- or 24-hour time, first day
 * of week) as serialized PbGeneralPreferences bytes in a persisted entity, with plain fields
 * caching values read from them. Getters read the proto when data exists and otherwise fall back
 * to the cached field or a fixed default. Each setter copies the current proto into builders,
 * changes one localization field, stamps a new last-modified value, writes the bytes back and
 * saves, and that save also notifies EntityManager. The cached fields travel through a Parcel in a
 * fixed order that the Parcel constructor reads back in the same order.
 */
package fi.velvotro.polarflow.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.remote.representation.protobuf.Preferences;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Types;

public class UserPreferences
    extends ProtoEntity<Preferences.PbGeneralPreferences>
{
    private static final String TAG = "UserPreferences";

    /**
     * Cached language, empty until the proto supplies one or setLanguage stores one; getLanguage
     * returns it whenever the proto has no language.
     */
    private String language = "";

    private boolean imperialUnits = false;
    private boolean isTwelveHourTimeFormat = false;

    /**
     * Not persisted by the ORM; it only lives in memory and in the Parcel, and once true it makes
     * isImperialUnits skip the proto.
     */
    @Ignore
    private boolean imperialReadFromProto = false;
    public User user;

    public UserPreferences()
    {
    }

    /**
     * Starts from the stored localization preferences so a setter that edits one field keeps every
     * other localization field as it was.
     */
    private Preferences.PbLocalizationPreferences.Builder getBuilder()
    {
        return Preferences.PbLocalizationPreferences.newBuilder(getProto().getLocalizationPreferences());
    }

    @Override
    public String getFileBaseName()
    {
        return "PREFS";
    }

    @Override
    public String getDevicePath()
    {
        // Appends the file name to the inherited devicePath prefix.
        return devicePath + getFileName();
    }

    public Types.PbStartDayOfWeek getFirstDayOfWeek()
    {
        if (hasData())
        {
            Preferences.PbGeneralPreferences proto = getProto();
            if (proto != null && proto.hasLocalizationPreferences() && proto.getLocalizationPreferences().hasFirstdayOfWeek())
            {
                return getProto().getLocalizationPreferences().getFirstdayOfWeek();
            }
        }
        // Used both when there is no data and when the proto lacks the field.
        return Types.PbStartDayOfWeek.MONDAY;
    }


    public String getLanguage()
    {
        if (hasData())
        {
            Preferences.PbGeneralPreferences proto = getProto();
            if (proto != null && proto.hasLocalizationPreferences() && proto.getLocalizationPreferences().hasLanguage())
            {
                // Refreshes the cache so the last language seen is still returned if a later proto
                // has none.
                language = proto.getLocalizationPreferences().getLanguage().getLanguage();
            }
        }
        return language;
    }


    public boolean initDefaultProto()
    {
        AppLogger.info(TAG, "initDefaultProto()");
        // Read before the proto is replaced, so the current unit choice survives the reset;
        // language and time format are not carried over.
        final boolean fImperial = isImperialUnits();
        try
        {
            Preferences.PbLocalizationPreferences.Builder lBuilder = Preferences.PbLocalizationPreferences.newBuilder(
                Preferences.PbLocalizationPreferences.getDefaultInstance());

            lBuilder.setUnitSystem(fImperial ? Types.PbUnitSystem.IMPERIAL : Types.PbUnitSystem.METRIC);
            // Also read from the old proto before setProtoBytes overwrites it.
            lBuilder.setFirstdayOfWeek(getFirstDayOfWeek());

            Preferences.PbGeneralPreferences.Builder builder = Preferences.PbGeneralPreferences.newBuilder(
                Preferences.PbGeneralPreferences.getDefaultInstance());
            builder.setLocalizationPreferences(lBuilder);
            // Uses the default last-modified value, whereas each setter stamps the current one.
            builder.setLastModified(DateTimeUtils.defaultLastModified());
            setProtoBytes(builder.build().toByteArray());
            // Persists through the static SugarRecord.save rather than this class's save()
            // override, which is the one that calls EntityManager.notifyUpdated.
            SugarRecord.save(this);
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public boolean is12HourTimeFormat()
    {
        if (hasData())
        {
            Preferences.PbGeneralPreferences proto = getProto();
            if (proto != null && proto.hasLocalizationPreferences() && proto.getLocalizationPreferences().hasTimeFormat())
            {
                // Updates the cache only when the field is present; otherwise the previous cached
                // value is returned.
                isTwelveHourTimeFormat = getProto().getLocalizationPreferences().getTimeFormat() == Types.PbTimeFormat.TIME_FORMAT_12H;
            }
        }
        return isTwelveHourTimeFormat;
    }

    public boolean isImperialUnits()
    {
        // Once the unit system has been read, later calls return the cached flag until
        // setImperialReadFromProto(false) clears the flag; if the proto has no unit system, every
        // call tries again.
        if (!imperialReadFromProto && hasData())
        {
            Preferences.PbGeneralPreferences proto = getProto();
            if (proto != null && proto.hasLocalizationPreferences() && proto.getLocalizationPreferences().hasUnitSystem())
            {
                imperialUnits = getProto().getLocalizationPreferences().getUnitSystem() == Types.PbUnitSystem.IMPERIAL;
                imperialReadFromProto = true;
            }
        }
        return imperialUnits;
    }

    @Override
    public long save()
    {
        long success = super.save();
        // Notifies only after the superclass save has run, and passes its return value through
        // unchanged.
        EntityManager.notifyUpdated(this);
        return success;
    }

    public boolean setFirstDayOfWeek(Types.PbStartDayOfWeek startOfWeek)
    {
        // Compares against the getter, including its MONDAY fallback, so setting MONDAY on a
        // record with no data returns false and writes nothing.
        if (startOfWeek == getFirstDayOfWeek())
        {
            return false;
        }

        try
        {
            Preferences.PbLocalizationPreferences.Builder localBuilder =
                Preferences.PbLocalizationPreferences.newBuilder(getProto().getLocalizationPreferences());

            localBuilder.setFirstdayOfWeek(startOfWeek);
            Preferences.PbGeneralPreferences.Builder builder = Preferences.PbGeneralPreferences.newBuilder(getProto());
            builder.setLocalizationPreferences(localBuilder);
            builder.setLastModified(DateTimeUtils.currentLastModified());
            setProtoBytes(builder.build().toByteArray());
            save();
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    public void setImperialReadFromProto(boolean imperialReadFromProto)
    {
        this.imperialReadFromProto = imperialReadFromProto;
    }

    public boolean setImperialUnits(boolean value)
    {
        // This call may also fill the cache from the proto before comparing.
        if (value == isImperialUnits())
        {
            return false;
        }

        try
        {
            // The cache and the read flag are set before the proto is rewritten, so they keep the
            // new value even if a later step throws.
            imperialUnits = value;
            imperialReadFromProto =true;
            Preferences.PbLocalizationPreferences.Builder localBuilder =
                getBuilder();
            localBuilder.setUnitSystem(value ? Types.PbUnitSystem.IMPERIAL : Types.PbUnitSystem.METRIC);
            Preferences.PbGeneralPreferences.Builder builder = Preferences.PbGeneralPreferences.newBuilder(getProto());
            builder.setLocalizationPreferences(localBuilder);
            builder.setLastModified(DateTimeUtils.currentLastModified());
            setProtoBytes(builder.build().toByteArray());
            save();
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike the unit and first-day setters there is no equality check, so every call rewrites the
     * proto and saves.
     */
    public boolean setLanguage(String language)
    {
        this.language = language;
        try
        {
            Preferences.PbLocalizationPreferences.Builder localBuilder =
                getBuilder();

            Structures.PbLanguageId.Builder pbLanguageIdBuilder =
                localBuilder.getLanguage().toBuilder();
            pbLanguageIdBuilder.setLanguage(this.language);
            localBuilder.setLanguage(pbLanguageIdBuilder.build());


            Preferences.PbGeneralPreferences.Builder builder = Preferences.PbGeneralPreferences.newBuilder(getProto());
            builder.setLocalizationPreferences(localBuilder);
            builder.setLastModified(DateTimeUtils.currentLastModified());
            setProtoBytes(builder.build().toByteArray());
            save();
            return true;
        }
        catch (Exception e)
        {
            AppLogger.error(TAG, "Failed to set language to user preferences " + e.getMessage());
        }
        return false;
    }

    public boolean setTimeFormat(boolean isTwelveHourTimeFormat)
    {
        // The cache is updated first, so it holds the new value even when the write below fails.
        this.isTwelveHourTimeFormat = isTwelveHourTimeFormat;
        try
        {
            Preferences.PbLocalizationPreferences.Builder localBuilder =
                getBuilder();
            localBuilder.setTimeFormat(isTwelveHourTimeFormat ? Types.PbTimeFormat.TIME_FORMAT_12H : Types.PbTimeFormat.TIME_FORMAT_24H);
            Preferences.PbGeneralPreferences.Builder builder = Preferences.PbGeneralPreferences.newBuilder(getProto());
            builder.setLocalizationPreferences(localBuilder);
            builder.setLastModified(DateTimeUtils.currentLastModified());
            setProtoBytes(builder.build().toByteArray());
            save();
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public SyncTask syncTask()
    {
        // Fails on every call.
        throw new IllegalStateException("Should not call syncTask() on UserPreferences!");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // The write order must match the reads in the Parcel constructor; booleans are written as
        // 1 or 0.
        dest.writeString(this.language);
        dest.writeInt(this.imperialUnits ? 1 : 0);
        dest.writeInt(this.isTwelveHourTimeFormat ? 1 : 0);
        dest.writeInt(this.imperialReadFromProto ? 1 : 0);
    }

    @Override
    public Preferences.PbGeneralPreferences parseFrom(byte[] bytes) throws InvalidProtocolBufferException
    {
        return Preferences.PbGeneralPreferences.parseFrom(bytes);
    }

    /**
     * Hands the raw proto bytes to ProtoEntity; the cached fields keep their defaults until a
     * getter reads the proto.
     */
    public UserPreferences(byte[] data)
    {
        super(data);
    }

    public UserPreferences(Parcel in)
    {
        super(in);
        this.language = in.readString();
        // Any stored value other than 1 reads back as false.
        this.imperialUnits = in.readInt() == 1;
        this.isTwelveHourTimeFormat = in.readInt() == 1;
        this.imperialReadFromProto = in.readInt() == 1;
    }

    @Override
    public int describeContents()
    {
        // No special objects such as file descriptors are written to the Parcel.
        return 0;
    }

    /**
     * Required by Parcelable to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<UserPreferences> CREATOR = new Parcelable.Creator<UserPreferences>()
    {
        @Override
        public UserPreferences createFromParcel(Parcel source)
        {
            return new UserPreferences(source);
        }

        @Override
        public UserPreferences[] newArray(int size)
        {
            return new UserPreferences[size];
        }
    };
}
