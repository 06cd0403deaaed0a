/*
 * Holds the lower and higher limits of one list of heart-rate, speed or power zones as float
 * arrays, validates them and rebuilds zone messages from them. The constructor copies the limits
 * from the protobuf zones, detecting the type from the first element, and marks every limit valid.
 * getValidationResult first checks each limit against its type's range and, only if all pass,
 * checks that adjacent zones meet and are wide enough. Each check rewrites the per-limit validity
 * arrays that the getters expose. The object can travel in a Parcel, and equality ignores
 * validity.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingzones;

import app.units.HeartRateZones;
import app.units.PowerZoneCalculator;
import app.units.SpeedZoneUtils;

import android.os.Parcel;
import android.os.Parcelable;

import fi.velvotro.remote.representation.protobuf.Structures.PbHeartRateZone;
import fi.velvotro.remote.representation.protobuf.Structures.PbPowerZone;
import fi.velvotro.remote.representation.protobuf.Structures.PbSpeedZone;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Wraps the zone limits to provide validity evaluation.
 */
public class ZoneListWrapper implements Parcelable
{
    /**
     * A source-retention annotation with no members; the compiler discards it and it carries no
     * runtime data.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ValidityValue
    {
    }

    /**
     * Parcelable factory; createFromParcel delegates to the private Parcel constructor, which must
     * read fields in the order writeToParcel writes them.
     */
    public static final Creator<ZoneListWrapper> CREATOR = new Creator<ZoneListWrapper>()
    {
        @Override
        public ZoneListWrapper createFromParcel(Parcel parcel)
        {
            return new ZoneListWrapper(parcel);
        }

        @Override
        public ZoneListWrapper[] newArray(int i)
        {
            return new ZoneListWrapper[i];
        }
    };

    /**
     * Parallel arrays indexed by zone position, all the same length as the wrapped list; the
     * limits never change, while the validity entries are rewritten by each check.
     */
    private final float[] mHigherLimits;
    private final float[] mLowerLimits;
    private final boolean[] mHigherLimitValidity;
    private final boolean[] mLowerLimitValidity;
    private final int mZoneType;

    /**
     * Constructor to wrap zones to this class.
     *
     * @param zones The training zones to wrap.
     */
    public <T> ZoneListWrapper(List<T> zones)
    {
        // An empty list is rejected because the type is detected from element 0.
        if (zones.isEmpty())
        {
            throw new IllegalArgumentException("Zone list should not be empty");
        }
        mHigherLimits = new float[zones.size()];
        mLowerLimits = new float[zones.size()];
        mHigherLimitValidity = new boolean[zones.size()];
        mLowerLimitValidity = new boolean[zones.size()];
        // Every limit starts valid, so the validity getters report all true until
        // getValidationResult runs.
        for (int i = 0; i < mHigherLimitValidity.length; i++)
        {
            mHigherLimitValidity[i] = true;
            mLowerLimitValidity[i] = true;
        }

        // Only the first element's class is tested; the loops cast every element to that class, so
        // a list mixing zone types fails with ClassCastException.
        T zone = zones.get(0);
        if (zone instanceof PbHeartRateZone)
        {
            mZoneType = 0; // heart rate
            for (int i = 0; i < zones.size(); i++)
            {
                // Heart-rate and power limits are stored as float here and cast back to int by
                // their zone getters.
                mHigherLimits[i] = ((PbHeartRateZone) zones.get(i)).getHigherLimit();
                mLowerLimits[i] = ((PbHeartRateZone) zones.get(i)).getLowerLimit();
            }
        }
        else if (zone instanceof PbSpeedZone)
        {
            mZoneType = 1; // speed
            for (int i = 0; i < zones.size(); i++)
            {
                mHigherLimits[i] = ((PbSpeedZone) zones.get(i)).getHigherLimit();
                mLowerLimits[i] = ((PbSpeedZone) zones.get(i)).getLowerLimit();
            }
        }
        else if (zone instanceof PbPowerZone)
        {
            mZoneType = 2; // power
            for (int i = 0; i < zones.size(); i++)
            {
                mHigherLimits[i] = ((PbPowerZone) zones.get(i)).getHigherLimit();
                mLowerLimits[i] = ((PbPowerZone) zones.get(i)).getLowerLimit();
            }
        }
        else
        {
            throw new IllegalArgumentException("Unknown zone type: " + zone);
        }
    }

    private ZoneListWrapper(Parcel parcel)
    {
        // Reads in exactly the order writeToParcel writes: type, higher limits, lower limits,
        // higher validity, lower validity.
        mZoneType = parcel.readInt();
        mHigherLimits = parcel.createFloatArray();
        mLowerLimits = parcel.createFloatArray();
        mHigherLimitValidity = parcel.createBooleanArray();
        mLowerLimitValidity = parcel.createBooleanArray();
    }

    /**
     * Evaluate if the limits for each zone are in correct order.
     * The limits are in order if each zone's higher limit is the same as the
     * following zone's lower limit and the zone is wide enough.
     *
     * @return True if all zones are in right order.
     */
    private boolean checkLimitDifferences()
    {
        boolean validity = true;
        for (int i = 0; i < mHigherLimits.length; ++i)
        {
            // Higher limits are not evaluated here
            mHigherLimitValidity[i] = true;
            float higher = mHigherLimits[i];
            float lower = mLowerLimits[i];
            // Problems are recorded only on the zone's lower limit. Example: a zone from 140 to
            // 120 marks index i invalid here.
            if (lower >= higher)
            {
                mLowerLimitValidity[i] = false;
            }
            // If the difference between zone edges is too small, consider it invalid
            else if (mZoneType == 1 &&
                     higher - lower < 0.01)
            {
                // Example: a speed zone from 10.000 to 10.005 has a width of 0.005, below 0.01,
                // and is marked invalid.
                mLowerLimitValidity[i] = false;
            }
            else if (i < mHigherLimits.length - 1)
            {
                // Compare against the lower limit of the following zone
                float previousHigher = mLowerLimits[i + 1];
                // Compare higher and lower limit between two zones to see if they're correctly aligned
                if (previousHigher == higher)
                {
                    // Zones other than speed zones must be at least 2 wide
                    if (mZoneType != 1 && (previousHigher - lower < 2))
                    {
                        // Example: heart-rate zones 120-121 then 121-140 meet exactly, but the
                        // first is only 1 wide, so index 0 is invalid; 120-122 then 122-140
                        // passes.
                        mLowerLimitValidity[i] = false;
                    }
                    else
                    {
                        mLowerLimitValidity[i] = true;
                    }
                }
                else
                {
                    // Adjacent limits are compared with exact float equality, so heart-rate zones
                    // 100-120 then 121-140 leave a gap and mark index 0 invalid.
                    mLowerLimitValidity[i] = false;
                }
            }
            else
            {
                // Last zone is correct as long as zone edges are not the opposite.
                mLowerLimitValidity[i] = true;
            }

            if (!mLowerLimitValidity[i])
            {
                validity = false;
            }
        }
        return validity;
    }

    /**
     * Check the range for a single zone limit.
     * @param limit The limit value to evaluate for range.
     * @return True if limit is in range.
     */
    private boolean checkValue(float limit)
    {
        switch (mZoneType)
        {
            case 0: // heart rate
                // The int cast drops any fraction before the helper checks plausibility, while the
                // floor of 15 is tested on the float; each type adds its own floor to the helper's
                // check.
                return HeartRateZones.isPlausibleHeartRate((int)limit) && limit >= 15;
            case 1: // speed
                // Speed limits must also be at least 1, in addition to passing the helper's pace
                // check.
                return SpeedZoneUtils.isPaceValid(limit) && limit >= 1;
            case 2: // power
                return PowerZoneCalculator.isPowerDeltaInRange((int) limit) && limit >= 0;
            default:
                return false;
        }
    }

    /**
     * Evaluate each limit if they're in range. Range depends on the zone type.
     *
     * @return False if any zone limit is outside of allowed range.
     */
    private boolean checkValueRanges()
    {
        boolean validity = true;
        for (int i = 0; i < mHigherLimits.length; ++i)
        {
            // Both arrays are overwritten, replacing any earlier order result; the loop checks
            // every zone even after a failure, so all bad limits get marked.
            mLowerLimitValidity[i] = checkValue(mLowerLimits[i]);
            mHigherLimitValidity[i] = checkValue(mHigherLimits[i]);
            if (!mLowerLimitValidity[i] || !mHigherLimitValidity[i])
            {
                validity = false;
            }
        }
        return validity;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        ZoneListWrapper wrapper = (ZoneListWrapper) o;

        // Validity arrays are left out, so wrappers with the same type and limits are equal
        // however they have been validated; hashCode uses the same fields.
        return mZoneType == wrapper.mZoneType &&
                Arrays.equals(mHigherLimits, wrapper.mHigherLimits) &&
                Arrays.equals(mLowerLimits, wrapper.mLowerLimits);
    }

    int getValidationResult()
    {
        // Range is checked first; on failure the order check is skipped, so the validity arrays
        // hold the range result. Otherwise the order check overwrites them and sets all higher
        // limits valid. Result codes are 0 valid, 1 out of range and 2 zones not aligned.
        if (!checkValueRanges())
        {
            // Invalid range
            return 1;
        }
        else if (!checkLimitDifferences())
        {
            // Zone limits are not matching within adjacent zones
            return 2;
        }
        else
        {
            // All limits are valid
            return 0;
        }
    }

    boolean[] getHigherLimitValidity()
    {
        // Returns the internal array, so its contents change whenever getValidationResult runs
        // again.
        return mHigherLimitValidity;
    }

    boolean[] getLowerLimitValidity()
    {
        return mLowerLimitValidity;
    }

    /**
     * Lazily built caches that are not written to the Parcel; since the limits never change, a
     * cached list stays in step with them.
     */
    private List<PbHeartRateZone> mHeartRateZones;

    public List<PbHeartRateZone> getHeartRateZones()
    {
        // Built on the first call and then returned as is; for a wrapper of another type, the
        // cached list is empty.
        if (mHeartRateZones == null)
        {
            mHeartRateZones = new ArrayList<>();
            if (mZoneType == 0) // heart rate
            {
                for (int i = 0; i < mHigherLimits.length; ++i)
                {
                    // Float limits are cast to int, which truncates any fraction.
                    mHeartRateZones.add(PbHeartRateZone.newBuilder()
                            .setHigherLimit((int) mHigherLimits[i])
                            .setLowerLimit((int) mLowerLimits[i])
                            .build());
                }
            }
        }
        return mHeartRateZones;
    }

    private List<PbPowerZone> mPowerZones;

    public List<PbPowerZone> getPowerZones()
    {
        if (mPowerZones == null)
        {
            mPowerZones = new ArrayList<>();
            if (mZoneType == 2) // power
            {
                for (int i = 0; i < mHigherLimits.length; ++i)
                {
                    mPowerZones.add(PbPowerZone.newBuilder()
                            .setHigherLimit((int) mHigherLimits[i])
                            .setLowerLimit((int) mLowerLimits[i])
                            .build());
                }
            }
        }
        return mPowerZones;
    }

    private List<PbSpeedZone> mSpeedZones;

    public List<PbSpeedZone> getSpeedZones()
    {
        if (mSpeedZones == null)
        {
            mSpeedZones = new ArrayList<>();
            if (mZoneType == 1) // speed
            {
                for (int i = 0; i < mHigherLimits.length; ++i)
                {
                    // Speed limits keep their float values.
                    mSpeedZones.add(PbSpeedZone.newBuilder()
                            .setHigherLimit(mHigherLimits[i])
                            .setLowerLimit(mLowerLimits[i])
                            .build());
                }
            }
        }
        return mSpeedZones;
    }

    @Override
    public int hashCode()
    {
        // Combines the same fields as equals with the usual 31 multiplier, so equal wrappers hash
        // equally.
        int result = Arrays.hashCode(mHigherLimits);
        result = 31 * result + Arrays.hashCode(mLowerLimits);
        result = 31 * result + mZoneType;
        return result;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Training zones {");
        sb.append("\n");
        // Zones are listed from the last to the first, and an invalid limit is wrapped in
        // parentheses, for example " 100.0 - (250.0)".
        for (int i = mHigherLimits.length - 1; i >= 0; i--)
        {
            sb.append(" ");
            if (!mLowerLimitValidity[i])
            {
                sb.append("(");
                sb.append(mLowerLimits[i]);
                sb.append(")");
            }
            else
            {
                sb.append(mLowerLimits[i]);
            }
            sb.append(" - ");
            if (!mHigherLimitValidity[i])
            {
                sb.append("(");
                sb.append(mHigherLimits[i]);
                sb.append(")");
            }
            else
            {
                sb.append(mHigherLimits[i]);
            }
            sb.append("\n");
        }
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // The field order here defines the Parcel layout that the private constructor reads back;
        // validity is written too, so a restored wrapper keeps its last validation marks.
        parcel.writeInt(mZoneType);
        parcel.writeFloatArray(mHigherLimits);
        parcel.writeFloatArray(mLowerLimits);
        parcel.writeBooleanArray(mHigherLimitValidity);
        parcel.writeBooleanArray(mLowerLimitValidity);
    }
}
