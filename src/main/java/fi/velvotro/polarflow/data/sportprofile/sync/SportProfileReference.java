/*
 * Holds one sport profile's sync record (position index, profile and sport ids, modification time
 * and deleted flag) and adapts it to SyncItem. The index decides the profile's file path on the
 * device, and the profile id decides the service URLs. isSupportedByDevice combines the device
 * catalogue's sport list, the device's sport-profile capability and a cap on how many profiles
 * fit. resetIdentifier rewrites the id inside serialized profile bytes.
 */
package fi.velvotro.polarflow.data.sportprofile.sync;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.models.sports.SportId;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.sync.SyncItem;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities;
import fi.velvotro.remote.representation.protobuf.SportProfile;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.joda.time.DateTime;

import catalogue.DeviceCatalogue;

import fi.velvotro.polarflow.models.device.spec.DeviceSpec;

import dagger.hilt.android.EntryPointAccessors;

public class SportProfileReference implements SyncItem
{
    private static final String TAG = "SportProfileReference";

    /**
     * Profiles at indexes 0..19 fit; sub-sport profiles are exempt from this cap.
     */
    private static final int MAX_NUMBER_OF_PROFILES_AT_DEVICE = 20;

    static final Comparator<SportProfileReference> INDEX_COMPARATOR = (spr1, spr2) -> spr1.getIndex() - spr2.getIndex();

    public interface HiltEntryPoint {
        SportCoroutineAdapter getSportCoroutineAdapter();
        DeviceCatalogue getDeviceCatalogue();
    }

    private final boolean mDeleted;
    private int mIndex;
    private Long mProfileId;

    private Long mSportId;

    private final DateTime mModified;

    /**
     * Not carried over by the copy constructor, which leaves it empty.
     */
    private Set<String> mIncludedModels = new HashSet<>();

    private Long mNewProfileId;

    SportProfileReference(final int index, final Long id, final Long sportId, final DateTime modified, final boolean deleted)
    {
        mIndex = index;
        // Zero, negative or null ids are all stored as null, so an id of 0 counts as no id.
        mProfileId = (id != null && id > 0) ? id : null;
        mSportId = (sportId != null && sportId > 0) ? sportId : null;
        mModified = modified;
        mDeleted = deleted;
    }

    @Override
    public String getDevicePath()
    {
        // For example, index 3 gives /U/0/SPROF/3/PROFILE.BPB, so changing the index moves the
        // profile to another file.
        return String.format(Locale.US, "/U/0/SPROF/%d/PROFILE.BPB", mIndex);
    }

    @Override
    public Long getIdentifier()
    {
        return mProfileId;
    }

    Set<String> getIncludedModels()
    {
        return mIncludedModels;
    }

    public int getIndex()
    {
        return mIndex;
    }

    @Override
    public DateTime getLastModified()
    {
        return mModified;
    }

    @Override
    public Long getNewIdentifier()
    {
        return mNewProfileId;
    }

    @Override
    public String getRemotePath(final String userBaseUrl, final int method)
    {
        // Code 0 builds the create URL, 1 builds the update URL for this id, and 2 and 3 build the
        // plain resource URL. For example, id 42 with code 1 appends /sport-profiles/42/update.
        // Any other code throws.
        switch(method)
        {
            case 0:
                return String.format(Locale.US, "%s%s", userBaseUrl, "/sport-profiles/create");
            case 1:
                return String.format(Locale.US, "%s%s", userBaseUrl, String.format(Locale.US, "/sport-profiles/%d/update", mProfileId));
            case 2:
            case 3:
                return String.format(Locale.US, "%s%s", userBaseUrl, String.format(Locale.US, "/sport-profiles/%d", mProfileId));
            default:
                throw new IllegalArgumentException("Unknown method " + method);
        }
    }

    public Long getSportId()
    {
        return mSportId;
    }

    public boolean isDeleted()
    {
        return mDeleted;
    }

    @Override
    public boolean isSupportedByDevice(final TrainingComputer trainingComputer)
    {
        // A sport id is required; the constructor turns non-positive ids into null, so such
        // references throw here.
        if(mSportId == null)
        {
            throw new IllegalStateException("mSportId == null");
        }
        SportProfileReference.HiltEntryPoint entryPoint = EntryPointAccessors.fromApplication(BaseApplication.appContext, SportProfileReference.HiltEntryPoint.class);
        SportCoroutineAdapter sportCoroutineAdapter = entryPoint.getSportCoroutineAdapter();
        DeviceCatalogue deviceCatalogue = entryPoint.getDeviceCatalogue();
        // The device model and firmware version decide first whether the sport exists on this
        // device at all.
        DeviceSpec dde = deviceCatalogue.getDeviceSpec(trainingComputer.getModelName());
        if(!dde.isSupportedSport(mSportId.intValue(), trainingComputer.getFirmwareVersion()))
        {
            AppLogger.log(TAG, "SportProfile with SportId: " + mSportId + ", is not supported by current device: " + dde.getModelName() + " / firmware: " + trainingComputer.getFirmwareVersion());
            return false;
        }

        SportReference sr = sportCoroutineAdapter.getSport(mSportId.intValue());
        DeviceCapabilities.PbSportProfileCapability pbSportProfileCapability = trainingComputer.getDeviceCapabilitiesProto().getSportProfileCapability();
        // Unfolded, this is true when the device supports multisport profiles, or when it supports
        // single-sport profiles and this sport is neither a multisport nor a sub-sport. Any other
        // capability value rejects every sport.
        boolean isSupportedType = !(!pbSportProfileCapability.equals(DeviceCapabilities.PbSportProfileCapability.MULTISPORT) &&
                (!pbSportProfileCapability.equals(DeviceCapabilities.PbSportProfileCapability.SINGLE_SPORT) ||
                        sportCoroutineAdapter.isMultiSport(sr.getSportId()) ||
                        sportCoroutineAdapter.isSubSport(sr.getSportId())));
        // For example, a profile that is not a sub-sport passes at index 19 and fails at index 20.
        boolean isSupportedAmount = sportCoroutineAdapter.isSubSport(sr.getSportId()) || mIndex < MAX_NUMBER_OF_PROFILES_AT_DEVICE;
        return isSupportedType && isSupportedAmount;
    }

    @Override
    public byte[] resetIdentifier(final byte[] data, final Long newId)
    {
        try
        {
            // A non-null newId sets the identifier and a null one clears it.
            final SportProfile.PbSportProfile.Builder builder = SportProfile.PbSportProfile.parseFrom(data).toBuilder();
            if(newId != null)
            {
                builder.setIdentifier(newId).build().toByteArray();
            }
            else
            {
                builder.clearIdentifier();
            }
            return builder.build().toByteArray();
        }
        catch(final InvalidProtocolBufferException e)
        {
            e.printStackTrace();
        }
        // Bytes that fail to parse are returned unchanged.
        return data;
    }

    @Override
    public void setIdentifier(final Long id)
    {
        mProfileId = id;
    }

    void setIncludedModels(Set<String> includedModels)
    {
        this.mIncludedModels = includedModels;
    }

    public void setIndex(final int index)
    {
        mIndex = index;
    }

    @Override
    public void setNewIdentifier(final Long id)
    {
        mNewProfileId = id;
    }

    public void setSportId(final Long id)
    {
        mSportId = id;
    }

    @Override
    public String toString()
    {
        // Log label shaped as #index name(sportId) profileId; sport names over 18 characters are
        // cut so log columns stay aligned.
        String sportIdName = "UNKNOWN";
        if(mSportId != null)
        {
            sportIdName = SportId.getSportIdName(mSportId.intValue());
            if(sportIdName.length() > 18)
            {
                sportIdName = sportIdName.substring(0, 18);
            }
        }
        return "#" + mIndex + " " + sportIdName + "(" + mSportId + ") " + mProfileId;
    }

    /**
     * Copies the index, ids, modified time and deleted flag; the new identifier stays null and
     * included models start empty.
     */
    SportProfileReference(SportProfileReference source)
    {
        this.mIndex = source.getIndex();
        this.mProfileId = source.getIdentifier();
        this.mSportId = source.getSportId();
        this.mModified = source.getLastModified();
        this.mDeleted = source.isDeleted();
    }
}
