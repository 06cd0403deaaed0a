/*
 * Holds the user's physical profile as a serialized PbUserPhysData protobuf inside a Sugar ORM
 * record, and answers profile questions with a fallback when a field is missing. Static readers
 * take a proto that may be null and return one of three things: the stored value, a default (a
 * fixed constant or an HR value from the shared calculator), or an estimate chained from other
 * fields. In that chain, VO2max comes from age, gender, height and weight; FTP and MAS come from
 * VO2max; and MAP comes from MAS. Instance getters pass getProto() to those readers. Most setters
 * skip unchanged input, copy the current proto into a builder, replace one field with a
 * timestamped sub-message, reserialize with setProtoBytes and call save(), which also notifies
 * EntityManager.
 */
package fi.velvotro.polarflow.data;

import timeutil.DateTimeUtils;

import app.units.PowerZoneCalculator;
import app.units.SpeedZoneUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.Vo2MaxUtils;
import fi.velvotro.polarflow.models.userphysicalinformation.FunctionalThresholdPower;
import fi.velvotro.polarflow.models.userphysicalinformation.HeartRate;
import fi.velvotro.polarflow.models.userphysicalinformation.MaximumAerobicPower;
import fi.velvotro.polarflow.models.userphysicalinformation.MaximumAerobicSpeed;
import fi.velvotro.polarflow.models.userphysicalinformation.Vo2Max;
import fi.velvotro.polarflow.util.DateUtils2;
import fi.velvotro.polarmathsmart.heartrate.DefaultHRValuesCalculator;
import fi.velvotro.polarmathsmart.heartrate.DefaultHRValuesCalculatorAndroidImpl;
import fi.velvotro.polarmathsmart.types.Gender;
import fi.velvotro.remote.representation.protobuf.PhysData;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.Locale;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Instances start empty, from serialized bytes, or from a Parcel through CREATOR; parseFrom
 * supplies the PbUserPhysData parser for the stored bytes.
 */
public class UserPhysicalInformation extends ProtoEntity<PhysData.PbUserPhysData> {
    private static final String TAG = UserPhysicalInformation.class.getSimpleName();
    @Ignore
    private static final DefaultHRValuesCalculator mDefaultHrValuesCalc = new DefaultHRValuesCalculatorAndroidImpl();
    /**
     * Rebuilds an entity through the private Parcel constructor, which hands the parcel to
     * ProtoEntity.
     */
    public static final Parcelable.Creator<UserPhysicalInformation> CREATOR = new Parcelable.Creator<UserPhysicalInformation>() {

        @Override
        public UserPhysicalInformation createFromParcel(Parcel parcel) {
            return new UserPhysicalInformation(parcel);
        }

        @Override
        public UserPhysicalInformation[] newArray(int size) {
            return new UserPhysicalInformation[size];
        }
    };
    public User user;

    /**
     * A missing resting HR and a stored 0 are treated alike; both return the calculator default,
     * so 0 is never read back as a real resting rate.
     */
    public static int getRestHr(PhysData.PbUserPhysData physData) {
        if (physData == null || !physData.hasRestingHeartrate() || physData.getRestingHeartrate().getValue() == 0) {
            return mDefaultHrValuesCalc.getDefaultHrRest();
        }
        return physData.getRestingHeartrate().getValue();
    }

    public LocalDate getBirthDate() {
        return getBirthDate(getProto());
    }

    public float getHeight() {
        return getHeight(getProto());
    }

    /**
     * Pairs the effective max HR with its source. A stored value that has no setting source is
     * also reported as SOURCE_DEFAULT, the same as the age-based fallback.
     */
    public HeartRate getMaximumHeartRate() {
        return new HeartRate(getMaxHr(getProto()), getMaximumHeartRateSource(getProto()));
    }

    public static HeartRate getMaximumHeartRate(PhysData.PbUserPhysData physData) {
        return new HeartRate(getMaxHr(physData), getMaximumHeartRateSource(physData));
    }

    public float getWeight() {
        return getWeight(getProto());
    }

    public UserPhysicalInformation() {
    }

    public UserPhysicalInformation(byte[] data) {
        super(data);
    }

    /**
     * Falls back to 1 January 1980 when there is no proto or no birthday. That date also sets the
     * age used by the HR and VO2max fallbacks and is the birthday written by initDefaultProto.
     * Stored year, month and day go straight into LocalDate, so an out-of-range stored date makes
     * the Joda-Time constructor throw.
     */
    public static LocalDate getBirthDate(PhysData.PbUserPhysData physData) {
        if (physData == null || !physData.hasBirthday()) {
            return new LocalDate(1980, 1, 1);
        }
        PhysData.PbUserBirthday birthday = physData.getBirthday();
        Types.PbDate date = birthday.getValue();
        LocalDate ld = new LocalDate(date.getYear(), date.getMonth(), date.getDay());
        return ld;
    }

    /**
     * Returns 170 cm when no height is stored. Only presence is checked, so a stored 0 is returned
     * as 0.
     */
    public static float getHeight(PhysData.PbUserPhysData physData) {
        if (physData == null || !physData.hasHeight()) {
            return 170.0f;
        }
        return physData.getHeight().getValue();
    }

    /**
     * Falls back to SOURCE_DEFAULT when there is no max-HR message or it has no setting source.
     */
    private static PhysData.PbUserHrAttribute.HrSettingSource getMaximumHeartRateSource(PhysData.PbUserPhysData physData) {
        if (physData == null || !physData.hasMaximumHeartrate() || !physData.getMaximumHeartrate().hasSettingSource()) {
            return PhysData.PbUserHrAttribute.HrSettingSource.SOURCE_DEFAULT;
        }
        return physData.getMaximumHeartrate().getSettingSource();
    }

    public PhysData.PbUserGender.Gender getGender() {
        return getGender(getProto());
    }

    public int getSleepGoalMinutes() {
        return getSleepGoalMinutes(getProto());
    }

    public PhysData.PbUserTrainingBackground.TrainingBackground getTrainingBackground() {
        return getTrainingBackground(getProto());
    }

    public PhysData.PbUserTypicalDay.TypicalDay getTypicalDay() {
        return getTypicalDay(getProto());
    }

    public int getMaxHr() {
        return getMaxHr(getProto());
    }

    public int getRestHr() {
        return getRestHr(getProto());
    }

    private UserPhysicalInformation(Parcel in) {
        super(in);
    }

    public FunctionalThresholdPower getFunctionalThresholdPower() {
        return getFunctionalThresholdPower(getProto());
    }

    public MaximumAerobicSpeed getMaximumAerobicSpeed() {
        return getMaximumAerobicSpeed(getProto());
    }

    public Vo2Max getVo2max() {
        return getVo2max(getProto());
    }

    public MaximumAerobicPower getMaximumAerobicPower() {
        return getMaximumAerobicPower(getProto());
    }

    /**
     * Copies the current proto into a builder so a setter changes one field and keeps all the
     * others. The FTP, MAP and MAS setters do the same copy inline with newBuilder, while
     * initDefaultProto starts from an empty builder instead.
     */
    private PhysData.PbUserPhysData.Builder getBuilder() {
        return PhysData.PbUserPhysData.newBuilder(getProto());
    }

    /**
     * Returns FEMALE when no gender is stored. setGender relies on hasGender rather than this
     * fallback to detect an unset field.
     */
    public static PhysData.PbUserGender.Gender getGender(PhysData.PbUserPhysData physData) {
        if (physData == null || !physData.hasGender()) {
            return PhysData.PbUserGender.Gender.FEMALE;
        }
        return physData.getGender().getValue();
    }

    /**
     * Returns MOSTLY_SITTING when no typical day is stored.
     */
    public static PhysData.PbUserTypicalDay.TypicalDay getTypicalDay(PhysData.PbUserPhysData physData) {
        if (physData == null || !physData.hasTypicalDay()) {
            return PhysData.PbUserTypicalDay.TypicalDay.MOSTLY_SITTING;
        }
        return physData.getTypicalDay().getValue();
    }

    /**
     * Returns OCCASIONAL when no training background is stored.
     */
    public static PhysData.PbUserTrainingBackground.TrainingBackground getTrainingBackground(PhysData.PbUserPhysData physData) {
        if (physData == null || !physData.hasTrainingBackground()) {
            return PhysData.PbUserTrainingBackground.TrainingBackground.OCCASIONAL;
        }
        return physData.getTrainingBackground().getValue();
    }

    /**
     * Age comes from yearsSince(getBirthDate(...)), so with no proto the age is counted from the
     * 1980 default. With a proto, getMaximumHeartrate() is read without a has-check, and a value
     * of 0 takes the same age-based branch.
     */
    public static int getMaxHr(PhysData.PbUserPhysData physData) {
        if (physData == null) {
            return mDefaultHrValuesCalc.getDefaultHrMax(DateTimeUtils.yearsSince(getBirthDate(physData)));
        }
        if (physData.getMaximumHeartrate().getValue() == 0) {
            return mDefaultHrValuesCalc.getDefaultHrMax(DateTimeUtils.yearsSince(getBirthDate(physData)));
        }
        return physData.getMaximumHeartrate().getValue();
    }

    /**
     * A stored FTP wins and is tagged SOURCE_DEFAULT if it carries no source. Otherwise FTP is
     * derived from the effective VO2max (stored or estimated, see getVo2max) and the effective
     * weight, then logged and tagged SOURCE_ESTIMATE. A null proto yields 0 tagged
     * SOURCE_ESTIMATE, unlike MAP and MAS, which return 0 as SOURCE_DEFAULT.
     */
    public static FunctionalThresholdPower getFunctionalThresholdPower(PhysData.PbUserPhysData physData) {
        if (physData != null) {
            if (physData.hasFunctionalThresholdPower()) {
                PhysData.PbUserFunctionalThresholdPower ftp = physData.getFunctionalThresholdPower();
                return new FunctionalThresholdPower(ftp.getValue(), ftp.hasSettingSource() ? ftp.getSettingSource() : PhysData.PbUserFunctionalThresholdPower.FTPSettingSource.SOURCE_DEFAULT);
            }
            int ftp2 = PowerZoneCalculator.ftpFromVo2Max(getVo2max(physData).getValue(), getWeight(physData));
            Logger.info(TAG, String.format(Locale.US, "Estimated FTP: %d", Integer.valueOf(ftp2)));
            return new FunctionalThresholdPower(ftp2, PhysData.PbUserFunctionalThresholdPower.FTPSettingSource.SOURCE_ESTIMATE);
        }
        return new FunctionalThresholdPower(0, PhysData.PbUserFunctionalThresholdPower.FTPSettingSource.SOURCE_ESTIMATE);
    }

    /**
     * Follows the same precedence as FTP, but the estimate passes through two derivations: VO2max
     * to MAS in getMaximumAerobicSpeed, then MAS and weight to MAP. If masToMap throws
     * IllegalArgumentException, the error is logged and the method falls through to 0 with
     * SOURCE_DEFAULT, the same result as a null proto.
     */
    public static MaximumAerobicPower getMaximumAerobicPower(PhysData.PbUserPhysData physData) {
        if (physData != null) {
            if (physData.hasRunningMaximumAerobicPower()) {
                PhysData.PbUserMaximumAerobicPower map = physData.getRunningMaximumAerobicPower();
                return new MaximumAerobicPower(map.getValue(), map.hasSettingSource() ? map.getSettingSource() : PhysData.PbUserMaximumAerobicPower.MAPSettingSource.SOURCE_DEFAULT);
            }
            // Estimate MAP from the (possibly estimated) MAS and the stored weight
            try {
                // Weight is read through getWeight, so an unset weight uses the 70 kg default.
                int map2 = PowerZoneCalculator.masToMap(getMaximumAerobicSpeed(physData).getValue(), getWeight(physData));
                Logger.info(TAG, String.format(Locale.US, "Estimated MAP: %d", Integer.valueOf(map2)));
                return new MaximumAerobicPower(map2, PhysData.PbUserMaximumAerobicPower.MAPSettingSource.SOURCE_ESTIMATE);
            } catch (IllegalArgumentException e) {
                Logger.error(TAG, "Error when getting estimated map value!", e);
            }
        }
        return new MaximumAerobicPower(0, PhysData.PbUserMaximumAerobicPower.MAPSettingSource.SOURCE_DEFAULT);
    }

    /**
     * A stored MAS is returned with its source, or SOURCE_DEFAULT if it has none. Otherwise MAS is
     * converted from the effective VO2max integer, kept as a float, and logged with two decimals.
     */
    public static MaximumAerobicSpeed getMaximumAerobicSpeed(PhysData.PbUserPhysData physData) {
        if (physData != null) {
            if (physData.hasRunningMaximumAerobicSpeed()) {
                PhysData.PbUserMaximumAerobicSpeed mas = physData.getRunningMaximumAerobicSpeed();
                return new MaximumAerobicSpeed(mas.getValue(), mas.hasSettingSource() ? mas.getSettingSource() : PhysData.PbUserMaximumAerobicSpeed.MASSettingSource.SOURCE_DEFAULT);
            }
            int vo2max = getVo2max(physData).getValue();
            float mas2 = SpeedZoneUtils.vo2MaxToMas(vo2max);
            Logger.info(TAG, String.format(Locale.US, "Estimated MAS: %.2f vo2max: %d", Float.valueOf(mas2), Integer.valueOf(vo2max)));
            return new MaximumAerobicSpeed(mas2, PhysData.PbUserMaximumAerobicSpeed.MASSettingSource.SOURCE_ESTIMATE);
        }
        return new MaximumAerobicSpeed(0.0f, PhysData.PbUserMaximumAerobicSpeed.MASSettingSource.SOURCE_DEFAULT);
    }

    /**
     * The value 30 survives only when the proto is null. A stored VO2max is wrapped by Vo2Max's
     * proto constructor. Otherwise it is estimated from age, gender, height and weight, each read
     * through its own fallback, so an empty proto estimates for a female born 1 January 1980 who
     * is 170 cm and 70 kg. All non-stored results, including the null-proto 30, are tagged
     * SOURCE_ESTIMATE.
     */
    public static Vo2Max getVo2max(PhysData.PbUserPhysData physData) {
        int value = 30;
        if (physData != null) {
            if (physData.hasVo2Max()) {
                return new Vo2Max(physData.getVo2Max());
            }
            // Only MALE maps to the calculator's MALE; FEMALE and every other enum value are
            // estimated as female.
            Gender gender = getGender(physData) == PhysData.PbUserGender.Gender.MALE ? Gender.MALE : Gender.FEMALE;
            Vo2MaxUtils.Companion instance = Vo2MaxUtils.Companion;
            int yearsSince = DateTimeUtils.yearsSince(getBirthDate(physData));
            float height = getHeight(physData);
            float weight = getWeight(physData);
            value = instance.estimateVo2Max(yearsSince, gender, height, weight);
        }
        return new Vo2Max(value, PhysData.PbUserVo2Max.Vo2MaxSettingSource.SOURCE_ESTIMATE);
    }

    /**
     * Returns 70 kg when no weight is stored. This fallback feeds the VO2max and FTP estimates as
     * well as MAP.
     */
    public static float getWeight(PhysData.PbUserPhysData physData) {
        if (physData == null || !physData.hasWeight()) {
            return 70.0f;
        }
        return physData.getWeight().getValue();
    }

    /**
     * Returns 0 when no sleep goal minutes are stored, so 0 doubles as "no goal" for
     * setSleepGoal's comparison.
     */
    public static int getSleepGoalMinutes(PhysData.PbUserPhysData physData) {
        if (physData == null || physData.getSleepGoal() == null || !physData.getSleepGoal().hasSleepGoalMinutes()) {
            return 0;
        }
        return physData.getSleepGoal().getSleepGoalMinutes();
    }

    /**
     * getDevicePath builds its path as the inherited devicePath followed directly by
     * getFileName(), with no separator added here.
     */
    @Override
    public String getFileBaseName() {
        return "PHYSDATA";
    }

    @Override
    public String getDevicePath() {
        return devicePath + getFileName();
    }

    @Override
    public PhysData.PbUserPhysData parseFrom(byte[] protoBytes) throws InvalidProtocolBufferException {
        return PhysData.PbUserPhysData.parseFrom(protoBytes);
    }

    /**
     * Returns the raw stored FTP with no estimate or source attached, unlike
     * getFunctionalThresholdPower; it returns 0 when the entity has no data.
     */
    public int getFtp() {
        if (!hasData()) {
            return 0;
        }
        return getProto().getFunctionalThresholdPower().getValue();
    }

    /**
     * Returns the raw stored running MAP with no estimate; it returns 0 when the entity has no
     * data.
     */
    public int getMap() {
        if (!hasData()) {
            return 0;
        }
        return getProto().getRunningMaximumAerobicPower().getValue();
    }

    /**
     * Replaces any existing proto with a fresh one holding only the four fallback values: birthday
     * 1980-01-01, FEMALE, 70 kg and 170 cm. Each sub-message and the root are stamped with
     * DateTimeUtils.epochSystemDateTime(), whereas the setters use nowSystemDateTime(). It
     * persists through SugarRecord.save(this) rather than calling save() directly. Any exception
     * is printed and reported as false.
     */
    public boolean initDefaultProto() {
        Logger.info(TAG, "initDefaultProto()");
        // Passing null forces each static reader into its default branch.
        int day = getBirthDate(null).getDayOfMonth();
        int month = getBirthDate(null).getMonthOfYear();
        int year = getBirthDate(null).getYear();
        try {
            Types.PbDate.Builder builder = Types.PbDate.newBuilder();
            builder.setDay(day);
            builder.setMonth(month);
            builder.setYear(year);
            PhysData.PbUserBirthday.Builder birthday = PhysData.PbUserBirthday.newBuilder();
            birthday.setValue(builder.build());
            birthday.setLastModified(DateTimeUtils.epochSystemDateTime());
            PhysData.PbUserGender.Builder genderBuilder = PhysData.PbUserGender.newBuilder();
            genderBuilder.setValue(getGender(null));
            genderBuilder.setLastModified(DateTimeUtils.epochSystemDateTime());
            PhysData.PbUserWeight.Builder weightBuilder = PhysData.PbUserWeight.newBuilder();
            weightBuilder.setValue(getWeight(null));
            weightBuilder.setLastModified(DateTimeUtils.epochSystemDateTime());
            PhysData.PbUserHeight.Builder heightBuilder = PhysData.PbUserHeight.newBuilder();
            heightBuilder.setValue(getHeight(null));
            heightBuilder.setLastModified(DateTimeUtils.epochSystemDateTime());
            PhysData.PbUserPhysData.Builder data = PhysData.PbUserPhysData.newBuilder();
            data.setBirthday(birthday);
            data.setGender(genderBuilder);
            data.setWeight(weightBuilder);
            data.setHeight(heightBuilder);
            data.setLastModified(DateTimeUtils.epochSystemDateTime());
            setProtoBytes(data.build().toByteArray());
            SugarRecord.save(this);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Compares against the effective birthday. On a record without a birthday, setting 1 January
     * 1980 matches the fallback, so the method returns false and writes nothing. A null argument
     * throws from equals before the try block is reached.
     */
    public boolean setBirthdate(LocalDate birthdate) {
        if (birthdate.equals(getBirthDate())) {
            return false;
        }
        int day = birthdate.getDayOfMonth();
        int month = birthdate.getMonthOfYear();
        int year = birthdate.getYear();
        try {
            Types.PbDate.Builder builder = Types.PbDate.newBuilder();
            builder.setDay(day);
            builder.setMonth(month);
            builder.setYear(year);
            PhysData.PbUserBirthday.Builder birthday = PhysData.PbUserBirthday.newBuilder();
            birthday.setValue(builder.build());
            birthday.setLastModified(DateTimeUtils.nowSystemDateTime());
            PhysData.PbUserPhysData.Builder data = getBuilder();
            data.setBirthday(birthday);
            data.setLastModified(DateTimeUtils.nowSystemDateTime());
            setProtoBytes(data.build().toByteArray());
            save();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks run in order: FTP range, proto presence, then equality with a stored value. Only the
     * value is compared, so the same watts with a different source returns false and keeps the old
     * source. A single timestamp stamps both the FTP field and the root, unlike setHeight and
     * similar setters that call nowSystemDateTime() twice.
     */
    public boolean setFunctionalThresholdPower(FunctionalThresholdPower functionalThresholdPower) {
        if (!PowerZoneCalculator.isFtpInRange(functionalThresholdPower.getValue())) {
            return false;
        }
        PhysData.PbUserPhysData pbUserPhysData = getProto();
        if (pbUserPhysData == null) {
            return false;
        }
        // An existing FTP message without a value never counts as a match, so the new value is
        // written.
        if (pbUserPhysData.hasFunctionalThresholdPower()) {
            PhysData.PbUserFunctionalThresholdPower oldFunctionalThresholdPower = pbUserPhysData.getFunctionalThresholdPower();
            if (oldFunctionalThresholdPower.hasValue() && oldFunctionalThresholdPower.getValue() == functionalThresholdPower.getValue()) {
                return false;
            }
        }
        Types.PbSystemDateTime systemDateTime = fi.velvotro.polarflow.util.DateTimeUtils.currentSystemDateTime();
        PhysData.PbUserPhysData.Builder dataBuilder = PhysData.PbUserPhysData.newBuilder(pbUserPhysData);
        dataBuilder.setLastModified(systemDateTime);
        PhysData.PbUserFunctionalThresholdPower.Builder ftpBuilder = PhysData.PbUserFunctionalThresholdPower.newBuilder();
        ftpBuilder.setLastModified(systemDateTime);
        ftpBuilder.setSettingSource(functionalThresholdPower.getSource());
        ftpBuilder.setValue(functionalThresholdPower.getValue());
        dataBuilder.setFunctionalThresholdPower(ftpBuilder);
        setProtoBytes(dataBuilder.build().toByteArray());
        save();
        return true;
    }

    /**
     * Requires existing data. The hasGender check matters: a record with no gender reads as FEMALE
     * through the fallback, yet setting FEMALE there still writes the field instead of being taken
     * as no change.
     */
    public boolean setGender(PhysData.PbUserGender.Gender sex) {
        if (!hasData() || (getProto().hasGender() && sex.equals(getGender()))) {
            return false;
        }
        try {
            PhysData.PbUserGender.Builder gender = PhysData.PbUserGender.newBuilder();
            gender.setValue(sex);
            gender.setLastModified(DateTimeUtils.nowSystemDateTime());
            PhysData.PbUserPhysData.Builder data = getBuilder();
            data.setGender(gender);
            data.setLastModified(DateTimeUtils.nowSystemDateTime());
            setProtoBytes(data.build().toByteArray());
            save();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Requires existing data. Heights are compared as exact floats: with 175.0 stored, 175.0 is a
     * no-op and 175.1 writes. An unset height is written even when it equals the 170 fallback.
     */
    public boolean setHeight(float heightCm) {
        if (!hasData() || (getProto().hasHeight() && heightCm == getHeight())) {
            return false;
        }
        PhysData.PbUserHeight.Builder height = PhysData.PbUserHeight.newBuilder();
        height.setValue(heightCm);
        height.setLastModified(DateTimeUtils.nowSystemDateTime());
        PhysData.PbUserPhysData.Builder data = getBuilder();
        data.setHeight(height);
        data.setLastModified(DateTimeUtils.nowSystemDateTime());
        setProtoBytes(data.build().toByteArray());
        save();
        return true;
    }

    /**
     * Compares against the effective max HR, which may be the age default. So with no stored value
     * or a stored 0, passing exactly the age default writes nothing. No hasData check is made
     * here, and the stored source is always SOURCE_USER whatever the caller intended.
     */
    public boolean setMaxHr(int maxhr) {
        if (maxhr == getMaxHr()) {
            return false;
        }
        PhysData.PbUserHrAttribute.Builder maxHr = PhysData.PbUserHrAttribute.newBuilder();
        maxHr.setValue(maxhr);
        maxHr.setLastModified(DateTimeUtils.nowSystemDateTime());
        maxHr.setSettingSource(PhysData.PbUserHrAttribute.HrSettingSource.SOURCE_USER);
        PhysData.PbUserPhysData.Builder data = getBuilder();
        data.setMaximumHeartrate(maxHr);
        data.setLastModified(DateTimeUtils.nowSystemDateTime());
        setProtoBytes(data.build().toByteArray());
        save();
        return true;
    }

    /**
     * Follows the same order as the FTP setter, but the range check is isPowerInRange. Only the
     * value is compared with a stored MAP, and one timestamp stamps both the field and the root.
     */
    public boolean setMaximumAerobicPower(MaximumAerobicPower maximumAerobicPower) {
        if (!PowerZoneCalculator.isPowerInRange(maximumAerobicPower.getValue())) {
            return false;
        }
        PhysData.PbUserPhysData pbUserPhysData = getProto();
        if (pbUserPhysData == null) {
            return false;
        }
        if (pbUserPhysData.hasRunningMaximumAerobicPower()) {
            PhysData.PbUserMaximumAerobicPower oldRunningMap = pbUserPhysData.getRunningMaximumAerobicPower();
            if (oldRunningMap.hasValue() && oldRunningMap.getValue() == maximumAerobicPower.getValue()) {
                return false;
            }
        }
        Types.PbSystemDateTime systemDateTime = fi.velvotro.polarflow.util.DateTimeUtils.currentSystemDateTime();
        PhysData.PbUserPhysData.Builder dataBuilder = PhysData.PbUserPhysData.newBuilder(pbUserPhysData);
        dataBuilder.setLastModified(systemDateTime);
        PhysData.PbUserMaximumAerobicPower.Builder mapBuilder = PhysData.PbUserMaximumAerobicPower.newBuilder();
        mapBuilder.setLastModified(systemDateTime);
        mapBuilder.setSettingSource(maximumAerobicPower.getSource());
        mapBuilder.setValue(maximumAerobicPower.getValue());
        dataBuilder.setRunningMaximumAerobicPower(mapBuilder);
        setProtoBytes(dataBuilder.build().toByteArray());
        save();
        return true;
    }

    /**
     * Follows the same order as the FTP setter, with validity checked by isSpeedValid. Stored and
     * new MAS floats are compared exactly, so 3.5 versus 3.50001 writes.
     */
    public boolean setMaximumAerobicSpeed(MaximumAerobicSpeed maximumAerobicSpeed) {
        if (!SpeedZoneUtils.isSpeedValid(maximumAerobicSpeed.getValue())) {
            return false;
        }
        PhysData.PbUserPhysData pbUserPhysData = getProto();
        if (pbUserPhysData == null) {
            return false;
        }
        if (pbUserPhysData.hasRunningMaximumAerobicSpeed()) {
            PhysData.PbUserMaximumAerobicSpeed oldRunningMas = pbUserPhysData.getRunningMaximumAerobicSpeed();
            if (oldRunningMas.hasValue() && oldRunningMas.getValue() == maximumAerobicSpeed.getValue()) {
                return false;
            }
        }
        Types.PbSystemDateTime systemDateTime = fi.velvotro.polarflow.util.DateTimeUtils.currentSystemDateTime();
        PhysData.PbUserPhysData.Builder dataBuilder = PhysData.PbUserPhysData.newBuilder(pbUserPhysData);
        dataBuilder.setLastModified(systemDateTime);
        PhysData.PbUserMaximumAerobicSpeed.Builder masBuilder = PhysData.PbUserMaximumAerobicSpeed.newBuilder();
        masBuilder.setLastModified(systemDateTime);
        masBuilder.setSettingSource(maximumAerobicSpeed.getSource());
        masBuilder.setValue(maximumAerobicSpeed.getValue());
        dataBuilder.setRunningMaximumAerobicSpeed(masBuilder);
        setProtoBytes(dataBuilder.build().toByteArray());
        save();
        return true;
    }

    /**
     * Compares against getSleepGoalMinutes, which returns 0 when unset. Setting 0 on a record with
     * no goal therefore writes nothing, while any other value replaces the whole sleep-goal
     * message.
     */
    public boolean setSleepGoal(int sleepGoalMinutes) {
        if (sleepGoalMinutes == getSleepGoalMinutes()) {
            return false;
        }
        PhysData.PbSleepGoal.Builder sleepGoal = PhysData.PbSleepGoal.newBuilder();
        sleepGoal.setSleepGoalMinutes(sleepGoalMinutes);
        sleepGoal.setLastModified(DateTimeUtils.nowSystemDateTime());
        PhysData.PbUserPhysData.Builder data = getBuilder();
        data.setSleepGoal(sleepGoal);
        data.setLastModified(DateTimeUtils.nowSystemDateTime());
        setProtoBytes(data.build().toByteArray());
        save();
        return true;
    }

    /**
     * Converts epoch milliseconds to a local date and time in the default zone and stores 0
     * millis, so sub-second precision is lost. The zone offset is stored in minutes: +2 h is
     * 7,200,000 ms, and 7,200,000 / 60000 = 120. Unlike the other setters, it writes even when the
     * value is unchanged. It also sets the obsolete trusted flag to false.
     */
    public boolean setSnapshotStartTime(long startTide) {
        try {
            LocalDateTime date = new LocalDateTime(startTide);
            Types.PbDate.Builder d = Types.PbDate.newBuilder();
            Types.PbTime.Builder t = Types.PbTime.newBuilder();
            d.setDay(date.getDayOfMonth());
            d.setMonth(date.getMonthOfYear());
            d.setYear(date.getYear());
            t.setHour(date.getHourOfDay());
            t.setMinute(date.getMinuteOfHour());
            t.setSeconds(date.getSecondOfMinute());
            t.setMillis(0);
            Types.PbLocalDateTime.Builder localDateTimeBuilder = Types.PbLocalDateTime.newBuilder();
            localDateTimeBuilder.setDate(d);
            localDateTimeBuilder.setTime(t);
            localDateTimeBuilder.setOBSOLETETrusted(false);
            // Time zone offset at the start time in minutes
            localDateTimeBuilder.setTimeZoneOffset(DateTimeZone.getDefault().getOffset(startTide) / 60000);
            PhysData.PbUserPhysData.Builder data = getBuilder();
            data.setSnapshotStartTime(localDateTimeBuilder);
            data.setLastModified(DateTimeUtils.nowSystemDateTime());
            setProtoBytes(data.build().toByteArray());
            save();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Requires existing data. Enums are compared by identity. An unset background is written even
     * when it equals the OCCASIONAL fallback, because hasTrainingBackground is false.
     */
    public boolean setTrainingBackground(PhysData.PbUserTrainingBackground.TrainingBackground trainingBackground) {
        if (!hasData() || (getProto().hasTrainingBackground() && trainingBackground == getTrainingBackground())) {
            return false;
        }
        try {
            PhysData.PbUserTrainingBackground.Builder trainingBack = PhysData.PbUserTrainingBackground.newBuilder();
            trainingBack.setValue(trainingBackground);
            trainingBack.setLastModified(DateTimeUtils.nowSystemDateTime());
            PhysData.PbUserPhysData.Builder data = getBuilder();
            data.setTrainingBackground(trainingBack);
            data.setLastModified(DateTimeUtils.nowSystemDateTime());
            setProtoBytes(data.build().toByteArray());
            save();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Requires existing data. An unset typical day is written even when it equals the
     * MOSTLY_SITTING fallback, because hasTypicalDay is false.
     */
    public boolean setTypicalDay(PhysData.PbUserTypicalDay.TypicalDay typicalDay) {
        if (!hasData() || (getProto().hasTypicalDay() && typicalDay == getTypicalDay())) {
            return false;
        }
        try {
            PhysData.PbUserTypicalDay.Builder typicalDayBuilder = PhysData.PbUserTypicalDay.newBuilder();
            typicalDayBuilder.setValue(typicalDay);
            typicalDayBuilder.setLastModified(DateTimeUtils.nowSystemDateTime());
            PhysData.PbUserPhysData.Builder data = getBuilder();
            data.setTypicalDay(typicalDayBuilder);
            data.setLastModified(DateTimeUtils.nowSystemDateTime());
            setProtoBytes(data.build().toByteArray());
            save();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Compares value and source against the effective VO2max, which is an estimate tagged
     * SOURCE_ESTIMATE when none is stored. Resubmitting that estimated number with SOURCE_ESTIMATE
     * is a no-op, while the same number with another source is stored. Exceptions return false.
     */
    public boolean setVo2max(Vo2Max vo2Max) {
        Vo2Max current = getVo2max(getProto());
        if (vo2Max.getValue() == current.getValue() && vo2Max.getSource() == current.getSource()) {
            return false;
        }
        try {
            PhysData.PbUserVo2Max.Builder vo2maxBuilder = PhysData.PbUserVo2Max.newBuilder();
            vo2maxBuilder.setValue(vo2Max.getValue());
            vo2maxBuilder.setLastModified(DateTimeUtils.nowSystemDateTime());
            vo2maxBuilder.setSettingSource(vo2Max.getSource());
            PhysData.PbUserPhysData.Builder data = getBuilder();
            data.setVo2Max(vo2maxBuilder);
            data.setLastModified(DateTimeUtils.nowSystemDateTime());
            setProtoBytes(data.build().toByteArray());
            save();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Requires existing data. Only the weight is compared, not src, so resubmitting 80.0 kg with a
     * new source returns false and keeps the old source. An unset weight is written even at 70.0,
     * the fallback.
     */
    public boolean setWeight(float weightKg, PhysData.PbUserWeight.WeightSettingSource src) {
        if (!hasData() || (getProto().hasWeight() && weightKg == getWeight())) {
            return false;
        }
        PhysData.PbUserWeight.Builder weight = PhysData.PbUserWeight.newBuilder();
        weight.setValue(weightKg);
        weight.setLastModified(DateTimeUtils.nowSystemDateTime());
        weight.setSettingSource(src);
        PhysData.PbUserPhysData.Builder data = getBuilder();
        data.setWeight(weight);
        data.setLastModified(DateTimeUtils.nowSystemDateTime());
        setProtoBytes(data.build().toByteArray());
        save();
        return true;
    }

    /**
     * Every setter persists through this override, so EntityManager is notified after the Sugar
     * ORM write. The row id from super.save() is returned unchanged.
     */
    @Override
    public long save() {
        long ret = super.save();
        EntityManager.notifyUpdated(this);
        return ret;
    }

    /**
     * Always throws. Sync tasks for this entity come from
     * UserPhysicalInformationService.createPhysicalInformationSyncTask(), as the message states.
     */
    @Override
    @Deprecated
    public SyncTask syncTask() {
        throw new IllegalStateException("Should not call syncTask() on UserPhysicalInformation, use UserPhysicalInformationService.createPhysicalInformationSyncTask() instead!");
    }
}
