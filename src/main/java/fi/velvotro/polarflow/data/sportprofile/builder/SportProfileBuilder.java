/*
 * Edits one sport profile for one device as a mutable protobuf builder, seeded from the stored
 * SportProfile's proto or started empty when there is none. Seven section builders are created
 * with this object as their BuilderInterface, so they all read and write the same
 * mPbSportProfileBuilder. The per-device settings getters hand out copies that must be written
 * back. save() persists the built proto when it differs from the stored one, while update()
 * reconciles a newly stored profile with unsaved edits by last-modified time. The whole state,
 * including the proto bytes, can travel through a Parcel.
 */
package fi.velvotro.polarflow.data.sportprofile.builder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import catalogue.DeviceCatalogue;
import timeutil.DateTimeUtils;
import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.ProfileSettingsMerger;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface;
import fi.velvotro.polarflow.models.sportprofile.SportProfile;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings.PbSpeedView;
import fi.velvotro.remote.representation.protobuf.SportprofileAbarthSettings.PbAbarthSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileAceSettings.PbAceSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileAmperaSettings.PbAmperaSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileArcherSettings.PbArcherSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileAstraSettings.PbAstraSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileAvalonSettings.PbAvalonSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileBugattiSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileCayenneSettings.PbCayenneSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileChironSettings.PbChironSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileGuitarSettings.PbGuitarSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileIconSettings.PbIconSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileInfo.PbSportProfileInfo;
import fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileMacanSettings.PbMacanSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileMaseratiSettings.PbMaseratiSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileMessiSettings.PbMessiSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileScarletSettings.PbScarletSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileSniperSettings.PbSniperSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileVectraSettings.PbVectraSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime;
import dagger.hilt.android.EntryPointAccessors;

public class SportProfileBuilder implements BuilderInterface, Parcelable
{
    private static final String TAG = "SportProfileBuilder";

    private final int mSportId;
    /**
     * Only held, parcelled and reported through isImperialUnits; nothing here converts the proto
     * by it.
     */
    private boolean mImperialUnits = false;
    private DeviceModel mDeviceModel;

    public interface HiltEntryPoint {
        SportCoroutineAdapter getSportCoroutineAdapter();

        DeviceCatalogue getDeviceCatalogue();
    }
    /**
     * Field initializers run before either constructor body, so the Hilt entry point is ready when
     * the constructors look up the sport and the device catalogue.
     */
    final HiltEntryPoint hiltEntryPoint = EntryPointAccessors.fromApplication(BaseApplication.context, HiltEntryPoint.class);

    private SportProfile mSportProfile;
    /**
     * The single working copy of the profile; the section builders reach it through
     * getSportProfileBuilder and the settings getters.
     */
    private PbSportProfile.Builder mPbSportProfileBuilder;

    private final BasicSettingsBuilder mBasicSettingsBuilder;
    private final GesturesAndFeedBackBuilder mGesturesAndFeedBackBuilder;
    private final TrainingDisplaySettingsBuilder mTrainingDisplaySettingsBuilder;
    private final GpsAndAltitudeBuilder mGpsAndAltitudeBuilder;
    private final UnitOfMeasureBuilder mUnitOfMeasureBuilder;
    private final UnitsWhileTrainingBuilder mUnitsWhileTrainingBuilder;
    private final TrainingZonesBuilder mTrainingZonesBuilder;

    /**
     * Looked up from the sport id at construction; getSportId and getParentSportId answer -1 when
     * it is not a valid sport.
     */
    private final SportReference mSport;

    public SportProfileBuilder(SportProfile sportProfile, DeviceModel deviceModel, int sportId)
    {
        // The device model can later change through setDeviceModel, but the sport id stays fixed
        // for the builder's life and drives equals and hashCode.
        mDeviceModel = deviceModel;
        mSportProfile = sportProfile;
        mSportId = sportId;

        mSport = hiltEntryPoint.getSportCoroutineAdapter().getSport(sportId);

        final PbSportProfile pbSportProfile = getPbSportProfile();

        // With no stored profile or proto, editing starts from an empty message, and hasChanged
        // then reports true because a built message never equals null.
        if (pbSportProfile != null)
        {
            mPbSportProfileBuilder = PbSportProfile.newBuilder(pbSportProfile);
        }
        else
        {
            mPbSportProfileBuilder = PbSportProfile.newBuilder();
        }

        // Every section builder shares this object and the same device catalogue, so an edit made
        // through one is visible to the others at once.
        final DeviceCatalogue deviceCatalogue = hiltEntryPoint.getDeviceCatalogue();
        mBasicSettingsBuilder = new BasicSettingsBuilder(this, deviceCatalogue);
        mGesturesAndFeedBackBuilder = new GesturesAndFeedBackBuilder(this, deviceCatalogue);
        mTrainingDisplaySettingsBuilder = new TrainingDisplaySettingsBuilder(this, deviceCatalogue);
        mGpsAndAltitudeBuilder = new GpsAndAltitudeBuilder(this, deviceCatalogue);
        mUnitOfMeasureBuilder = new UnitOfMeasureBuilder(this, deviceCatalogue);
        mUnitsWhileTrainingBuilder = new UnitsWhileTrainingBuilder(this, deviceCatalogue);
        mTrainingZonesBuilder = new TrainingZonesBuilder(this, deviceCatalogue);
    }

    private SportProfileBuilder(Parcel source)
    {
        // Fields are read back in exactly the order writeToParcel writes them; the device model
        // travels as its enum ordinal, so the enum order must match between writer and reader.
        mDeviceModel = DeviceModel.values()[source.readInt()];
        mSportId = source.readInt();
        mSportProfile = source.readParcelable(SportProfile.class.getClassLoader());
        mImperialUnits = source.readByte() != 0;
        try
        {
            // The proto travels as a serialized byte array and is parsed into a fresh builder; a
            // parse failure is only logged.
            mPbSportProfileBuilder = PbSportProfile.parseFrom((byte[]) source.readSerializable()).toBuilder();
        }
        catch (InvalidProtocolBufferException ex)
        {
            Logger.error(TAG, "InvalidProtocolBufferException", ex);
        }

        final DeviceCatalogue deviceCatalogue = hiltEntryPoint.getDeviceCatalogue();
        mBasicSettingsBuilder = new BasicSettingsBuilder(this, deviceCatalogue);
        mGesturesAndFeedBackBuilder = new GesturesAndFeedBackBuilder(this, deviceCatalogue);
        mTrainingDisplaySettingsBuilder = new TrainingDisplaySettingsBuilder(this, deviceCatalogue);
        mGpsAndAltitudeBuilder = new GpsAndAltitudeBuilder(this, deviceCatalogue);
        mUnitOfMeasureBuilder = new UnitOfMeasureBuilder(this, deviceCatalogue);
        mUnitsWhileTrainingBuilder = new UnitsWhileTrainingBuilder(this, deviceCatalogue);
        mTrainingZonesBuilder = new TrainingZonesBuilder(this, deviceCatalogue);

        // The sport reference is not parcelled but looked up again from the restored sport id.
        mSport = hiltEntryPoint.getSportCoroutineAdapter().getSport(mSportId);
    }

    private PbSportProfile getPbSportProfile()
    {
        return mSportProfile != null ? mSportProfile.getSportProfileProto() : null;
    }

    public PbSportProfile build()
    {
        // Produces an immutable snapshot of the current edits; section builders such as
        // GpsAndAltitudeBuilder call it before each device-specific query.
        return mPbSportProfileBuilder.build();
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        final SportProfileBuilder other = (SportProfileBuilder) obj;
        // Equality looks only at the sport id, so two builders for the same sport but with
        // different devices or edits compare equal; hashCode follows the same rule.
        return mSportId == other.mSportId;
    }

    @Override
    public PbAbarthSportProfileSettings.Builder getAbarthSettingsBuilder()
    {
        // Like the other device settings getters, this returns a new builder made from the
        // section, so changes to it do not reach the profile by themselves.
        return mPbSportProfileBuilder.getAbarthSettings().toBuilder();
    }

    @Override
    public PbAceSportProfileSettings.Builder getAceSettingsBuilder()
    {
        return mPbSportProfileBuilder.getAceSettings().toBuilder();
    }

    @Override
    public PbAmperaSportProfileSettings.Builder getAmperaSettingsBuilder()
    {
        return mPbSportProfileBuilder.getAmperaSettings().toBuilder();
    }

    @Override
    public PbArcherSportProfileSettings.Builder getArcherSettingsBuilder()
    {
        return mPbSportProfileBuilder.getArcherSettings().toBuilder();
    }

    @Override
    public PbAstraSportProfileSettings.Builder getAstraSettingsBuilder()
    {
        return mPbSportProfileBuilder.getAstraSettings().toBuilder();
    }

    @Override
    public PbAustinSportProfileSettings.Builder getAustinSettingsBuilder()
    {
        return mPbSportProfileBuilder.getAustinSettings().toBuilder();
    }

    @Override
    public PbAvalonSportProfileSettings.Builder getAvalonSettingsBuilder()
    {
        return mPbSportProfileBuilder.getAvalonSettings().toBuilder();
    }

    public BasicSettingsBuilder getBasicSettingsBuilder()
    {
        return mBasicSettingsBuilder;
    }

    @Override
    public SportprofileBugattiSettings.PbBugattiSportProfileSettings.Builder getBugattiSettingsBuilder()
    {
        return mPbSportProfileBuilder.getBugattiSettings().toBuilder();
    }

    @Override
    public PbSportProfileInfo.Builder getBullSettingsBuilder()
    {
        // This and the Evo, Honda, Orbit, Triumph, Vector and Vigor getters each return a copy of
        // the same sport profile info section rather than a family-specific one.
        return mPbSportProfileBuilder.getSportProfileInfo().toBuilder();
    }

    @Override
    public PbCayenneSportProfileSettings.Builder getCayenneSettingsBuilder()
    {
        return mPbSportProfileBuilder.getCayenneSettings().toBuilder();
    }

    @Override
    public PbChironSportProfileSettings.Builder getChironSettingsBuilder()
    {
        return mPbSportProfileBuilder.getChironSettings().toBuilder();
    }

    @Override
    public DeviceModel getDeviceModel()
    {
        return mDeviceModel;
    }

    /**
     * The legacy training computer type of the profile's device model, as its device spec gives it.
     */
    @Override
    public int getDeviceType()
    {
        // Resolved on every call, so after setDeviceModel it reports the new model's type.
        return hiltEntryPoint.getDeviceCatalogue().getDevice(mDeviceModel).getDeviceType();
    }

    @Override
    public PbSportProfileInfo.Builder getEvoSettingsBuilder()
    {
        return mPbSportProfileBuilder.getSportProfileInfo().toBuilder();
    }

    public GesturesAndFeedBackBuilder getGesturesAndFeedBackBuilder()
    {
        return mGesturesAndFeedBackBuilder;
    }

    public GpsAndAltitudeBuilder getGpsAndAltitudeBuilder()
    {
        return mGpsAndAltitudeBuilder;
    }

    @Override
    public PbGuitarSportProfileSettings.Builder getGuitarSettingsBuilder()
    {
        return mPbSportProfileBuilder.getGuitarSettings().toBuilder();
    }

    @Override
    public PbSportProfileInfo.Builder getHondaSettingsBuilder()
    {
        return mPbSportProfileBuilder.getSportProfileInfo().toBuilder();
    }

    @Override
    public PbIconSportProfileSettings.Builder getIconSettingsBuilder()
    {
        return mPbSportProfileBuilder.getIconSettings().toBuilder();
    }

    @Override
    public PbJeepSportProfileSettings.Builder getJeepSettingsBuilder()
    {
        return mPbSportProfileBuilder.getJeepSettings().toBuilder();
    }

    public PbSystemDateTime getLastModified()
    {
        return mPbSportProfileBuilder.getLastModified();
    }

    @Override
    public PbMacanSportProfileSettings.Builder getMacanSettingsBuilder()
    {
        return mPbSportProfileBuilder.getMacanSettings().toBuilder();
    }

    @Override
    public PbMaseratiSportProfileSettings.Builder getMaseratiSettingsBuilder()
    {
        return mPbSportProfileBuilder.getMaseratiSettings().toBuilder();
    }

    @Override
    public PbMessiSportProfileSettings.Builder getMessiSettingsBuilder()
    {
        return mPbSportProfileBuilder.getMessiSettings().toBuilder();
    }

    @Override
    public PbMetroSportProfileSettings.Builder getMetroSettingsBuilder()
    {
        return mPbSportProfileBuilder.getMetroSettings().toBuilder();
    }

    @Override
    public PbSportProfileInfo.Builder getOrbitSettingsBuilder()
    {
        return mPbSportProfileBuilder.getSportProfileInfo().toBuilder();
    }

    @Override
    public int getParentSportId()
    {
        // Returns -1 instead of a parent id when the sport reference reports itself invalid.
        return mSport.isValidSportId() ? mSport.getParentId() : -1;
    }

    @Override
    public PbPeleSportProfileSettings.Builder getPeleSettingsBuilder()
    {
        return mPbSportProfileBuilder.getPeleSettings().toBuilder();
    }

    @Override
    public PbScarletSportProfileSettings.Builder getScarletSettingsBuilder()
    {
        return mPbSportProfileBuilder.getScarletSettings().toBuilder();
    }

    @Override
    public PbSniperSportProfileSettings.Builder getSniperSettingsBuilder()
    {
        return mPbSportProfileBuilder.getSniperSettings().toBuilder();
    }

    @Override
    public PbSpeedView getSpeedView()
    {
        // Reads the speed view straight from the settings section without making a builder copy.
        return mPbSportProfileBuilder.getSettings().getSpeedView();
    }

    @Override
    public int getSportId()
    {
        // Answers from the sport reference, not from mSportId, and gives -1 when that reference is
        // invalid.
        return mSport.isValidSportId() ? mSport.getSportId() : -1;
    }

    public SportProfile getSportProfile()
    {
        return mSportProfile;
    }

    @Override
    public PbSportProfile.Builder getSportProfileBuilder()
    {
        // Returns the live builder itself, not a copy, so edits made through it change the profile
        // directly.
        return mPbSportProfileBuilder;
    }

    @Override
    public PbSportProfileSettings.Builder getSportProfileSettingsBuilder()
    {
        // Returns a copy; callers store their changes with setSportProfileSettingsBuilder, as
        // GpsAndAltitudeBuilder does.
        return mPbSportProfileBuilder.getSettings().toBuilder();
    }

    @Override
    public PbTaycanSportProfileSettings.Builder getTaycanSettingsBuilder()
    {
        return mPbSportProfileBuilder.getTaycanSettings().toBuilder();
    }

    public TrainingDisplaySettingsBuilder getTrainingDisplaySettingsBuilder()
    {
        return mTrainingDisplaySettingsBuilder;
    }

    public TrainingZonesBuilder getTrainingZonesBuilder()
    {
        return mTrainingZonesBuilder;
    }

    @Override
    public PbSportProfileInfo.Builder getTriumphSettingsBuilder()
    {
        return mPbSportProfileBuilder.getSportProfileInfo().toBuilder();
    }

    public UnitOfMeasureBuilder getUnitOfMeasureBuilder()
    {
        return mUnitOfMeasureBuilder;
    }

    public UnitsWhileTrainingBuilder getUnitsWhileTrainingBuilder()
    {
        return mUnitsWhileTrainingBuilder;
    }

    @Override
    public PbSportProfileInfo.Builder getVectorSettingsBuilder()
    {
        return mPbSportProfileBuilder.getSportProfileInfo().toBuilder();
    }

    @Override
    public PbVectraSportProfileSettings.Builder getVectraSettingsBuilder()
    {
        return mPbSportProfileBuilder.getVectraSettings().toBuilder();
    }

    @Override
    public PbSportProfileInfo.Builder getVigorSettingsBuilder()
    {
        return mPbSportProfileBuilder.getSportProfileInfo().toBuilder();
    }

    public boolean hasChanged()
    {
        // Compares the current edits with the stored proto; when no stored proto exists the
        // comparison with null is false, so this reports a change.
        return !build().equals(getPbSportProfile());
    }

    @Override
    public int hashCode()
    {
        return mSportId;
    }

    @Override
    public boolean isImperialUnits()
    {
        return mImperialUnits;
    }

    public boolean save()
    {
        boolean changed = false;
        final PbSportProfile pbSportProfile = build();
        // Nothing is written when the edits equal the stored proto, and the method then returns
        // false.
        if (!pbSportProfile.equals(getPbSportProfile()))
        {
            // The new SportProfile keeps the stored index and deleted flag but takes the current
            // device model and the serialized edits; it replaces mSportProfile so later hasChanged
            // and update calls compare against what was just saved.
            mSportProfile = new SportProfile(mSportProfile.getProfileIndex(),
                    mDeviceModel,
                    mSportProfile.getDeleted(),
                    pbSportProfile.toByteArray());

            SportProfileLegacyAccess.updateSportProfile(mSportProfile);
            changed = true;
        }
        return changed;
    }

    public void setDeviceModel(DeviceModel deviceModel)
    {
        // Later getDeviceType calls and saves use the new model; the proto itself is not touched.
        if (mDeviceModel != deviceModel)
        {
            mDeviceModel = deviceModel;
        }
    }

    public void setImperialUnits(boolean imperialUnits)
    {
        // Only stored and parcelled; no value in the proto is converted.
        mImperialUnits = imperialUnits;
    }

    @Override
    public void setSportProfileSettingsBuilder(PbSportProfileSettings.Builder builder)
    {
        // Replaces the settings section of the live builder, which is how edited settings copies
        // become part of the profile.
        mPbSportProfileBuilder.setSettings(builder);
    }

    public boolean update(SportProfile sportProfile)
    {
        // The stored profile is replaced even when the merge below is skipped, so later hasChanged
        // and save calls compare against it.
        mSportProfile = sportProfile;

        boolean hasUpdatedData = false;

        final PbSportProfile pbSportProfile = getPbSportProfile();

        // A missing proto or a deleted profile leaves the edits untouched, and the method returns
        // false.
        if (pbSportProfile != null && !sportProfile.getDeleted())
        {
            final PbSportProfile builderProtoMessage = build();
            // A missing timestamp counts as -1, so a side stamped with a real time wins over an
            // unstamped one.
            long builderLastModified = -1;
            if (builderProtoMessage.hasLastModified())
            {
                builderLastModified = DateTimeUtils.systemDateTimeToMillis(builderProtoMessage.getLastModified());
            }
            long dbLastModified = -1;
            if (pbSportProfile.hasLastModified())
            {
                dbLastModified = DateTimeUtils.systemDateTimeToMillis(pbSportProfile.getLastModified());
            }

            // Both stamps are logged in milliseconds to trace which side the merge starts from.
            Logger.debug(TAG, "Last modified builder: " + builderLastModified);
            Logger.debug(TAG, "Last modified database: " + dbLastModified);
            Logger.debug(TAG, builderLastModified > dbLastModified
                    ? "Use builders proto"
                    : "Use proto from database");

            // Start from the newer proto and merge the older one into it
            final PbSportProfile.Builder profileBuilder = PbSportProfile.newBuilder(builderLastModified > dbLastModified
                    ? builderProtoMessage
                    : pbSportProfile);
            
            // The builder's proto wins only when strictly newer; on a tie, including both lacking
            // a timestamp (-1 and -1), the database proto is the base and the builder's proto is
            // merged into it. For example, builder 2000 ms against database 1000 ms starts from
            // the builder and merges the database copy in.
            final boolean valueChanged = ProfileSettingsMerger.mergeIfChanged(profileBuilder, builderLastModified > dbLastModified
                            ? pbSportProfile
                            : builderProtoMessage, false);
            
            if (valueChanged)
            {
                Logger.debug(TAG, "Some value changed when merging proto with builder");
                // When merging altered any value, the result is stamped with the current time so
                // it counts as newest in later comparisons.
                profileBuilder.setLastModified(DateTimeUtils.nowSystemDateTime());
            }
            // Reports whether the merged result differs from the edits held before this call, then
            // makes it the working builder.
            hasUpdatedData = !profileBuilder.build().equals(mPbSportProfileBuilder.build());
            mPbSportProfileBuilder = profileBuilder;
        }
        
        Logger.debug(TAG, "Data changed after updating: " + hasUpdatedData);

        return hasUpdatedData;
    }

    @Override
    public PbSystemDateTime updateLastModified()
    {
        // The same timestamp is stored and returned, so callers can reuse exactly the value
        // written.
        final PbSystemDateTime now = DateTimeUtils.nowSystemDateTime();
        mPbSportProfileBuilder.setLastModified(now);
        return now;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // The write order must match the Parcel constructor's read order; the proto goes last as a
        // Serializable byte array.
        dest.writeInt(mDeviceModel.ordinal());
        dest.writeInt(mSportId);
        dest.writeParcelable(mSportProfile, flags);
        // The flag travels as a byte, 1 for imperial and 0 otherwise, which the reader turns back
        // with a != 0 test.
        dest.writeByte((byte) (mImperialUnits ? 1 : 0));
        dest.writeSerializable(mPbSportProfileBuilder.build().toByteArray());
    }

    /**
     * Required by Parcelable; rebuilds an instance through the private Parcel constructor.
     */
    public static final Creator<SportProfileBuilder> CREATOR = new Creator<SportProfileBuilder>()
    {
        @Override
        public SportProfileBuilder createFromParcel(final Parcel source)
        {
            return new SportProfileBuilder(source);
        }

        @Override
        public SportProfileBuilder[] newArray(final int size)
        {
            return new SportProfileBuilder[size];
        }
    };
}
