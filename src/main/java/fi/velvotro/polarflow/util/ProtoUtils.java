/*
 * Helpers that turn decoded protobuf data into app values: a list of activity classes, one per
 * 30-second slot, built from activity samples; a combined power series from two measurement lists;
 * the user parameters for the math library; seconds from time and duration messages; and firmware
 * version order and the software version string. It also holds path and file-name patterns,
 * gunzips compressed payloads, and merges or logs messages field by field through their
 * descriptors. Every member is static and no call keeps state for a later one. The only shared
 * pieces are the constants and the private clamp that both power methods use.
 */
package fi.velvotro.polarflow.util;

import androidx.annotation.Nullable;

import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import fi.velvotro.polarflow.core.utils.MathUtils;
import fi.velvotro.polarflow.core.utils.VersionUtils;
import fi.velvotro.polarmathadt.UserData;
import fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivityInfo;
import fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivitySamples;
import fi.velvotro.remote.representation.protobuf.Device;
import fi.velvotro.remote.representation.protobuf.ExerciseSamples;
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserGender.Gender;
import fi.velvotro.remote.representation.protobuf.PhysData.PbUserPhysData;
import fi.velvotro.remote.representation.protobuf.Structures.PbVersion;
import fi.velvotro.remote.representation.protobuf.Types.PbDate;
import fi.velvotro.remote.representation.protobuf.Types.PbDuration;
import fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime;
import fi.velvotro.remote.representation.protobuf.Types.PbTime;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.joda.time.LocalDate;

public class ProtoUtils {

    /**
     * Log tag for the FlowLog calls in getSoftwareVersion and mergeMessageToBuilder;
     * logGeneratedMessage takes its tag from the caller instead.
     */
    private static final String TAG = ProtoUtils.class.getSimpleName();

    public static final String PATH_USER_ROOT = "/U/0/";
    /**
     * The %s placeholder has to be filled in, for example with String.format, before this is a
     * usable directory path under the user root.
     */
    public static final String PATH_ACTIVITY = "/U/0/%s/ACT/";

    public static final String REGEXP_ASAMPL = "ASAMPL[0-9]{1,2}.BPB";
    public static final String REGEXP_ID = "ID.BPB";

    /**
     * The lookahead keeps .BPB out of the match, so find() on "ASAMPL12.BPB" yields just "12" and
     * on "ASAMPL7.BPB" just "7".
     */
    public static final Pattern PATTERN_ASAMPL_INDEX = Pattern.compile("[0-9]{1,2}(?=\\.BPB)");

    /**
     * Expands the activity-info change points into one class per 30-second slot, running from the
     * first info's time of day to the last's. Only hour, minute and second are read, so the date
     * part of the timestamps plays no role. No infos gives an empty list.
     */
    public static List<Integer> getActivityClassesFromPbActivitySamples(PbActivitySamples samples) {
        List<Integer> activityClassValues;
        if (samples.getActivityInfoCount() < 1) {
            activityClassValues = new ArrayList<>();
        } else {
            PbActivityInfo firstInfo = samples.getActivityInfo(0);
            PbActivityInfo lastInfo = samples.getActivityInfo(samples.getActivityInfoCount() - 1);

            PbLocalDateTime start = firstInfo.getTimeStamp();
            PbLocalDateTime end = lastInfo.getTimeStamp();

            // Span in seconds between the first and last timestamps; for example, 08:00:00 to
            // 08:01:30 gives 90, which is 3 slots after the division below.
            int numActivityClassSamples = (end.getTime().getHour() * 60 * 60 + end.getTime().getMinute() * 60 + end.getTime().getSeconds())
                    - (start.getTime().getHour() * 60 * 60 + start.getTime().getMinute() * 60 + start.getTime().getSeconds());

            // One activity class sample per 30 seconds, at most 2880 per day
            numActivityClassSamples /= 30;
            // Utils.clamp bounds the slot count using the MET sample count and the daily maximum;
            // the list size and every loop below use the clamped value.
            numActivityClassSamples = Utils.clamp(numActivityClassSamples, samples.getMetSamplesCount(), 2880);

            activityClassValues = new ArrayList<>(numActivityClassSamples);

            // Pre-filling gives the list its size so the set calls below have valid indexes; no
            // NON_WEAR value survives, because the final loop overwrites every slot still left.
            for (int i = 0; i < numActivityClassSamples; i++) {
                activityClassValues.add(PbActivityInfo.ActivityClass.NON_WEAR.getNumber());
            }

            int seenClassSamples = 0;
            // Each info owns the slots up to the next info's time. With infos at 08:00:00 (A),
            // 08:00:45 (B) and 08:01:30 (C), A gets 45/30 = 1 slot and B gets 1 slot, since the
            // integer division drops each 15-second remainder.
            for (int j = 0; j < samples.getActivityInfoCount() - 1; j++) {
                PbActivityInfo currentActivity = samples.getActivityInfo(j);
                PbActivityInfo nextActivity = samples.getActivityInfo(j + 1);
                PbLocalDateTime currentTime = currentActivity.getTimeStamp();
                PbLocalDateTime nextTime = nextActivity.getTimeStamp();
                int currentDuration = (nextTime.getTime().getHour() * 60 * 60 + nextTime.getTime().getMinute() * 60 + nextTime.getTime().getSeconds())
                        - (currentTime.getTime().getHour() * 60 * 60 + currentTime.getTime().getMinute() * 60 + currentTime.getTime().getSeconds());
                // A later info with an earlier time of day, such as one past midnight, gives a
                // negative span, which counts as zero slots instead of cutting the running count.
                currentDuration = (currentDuration > 0) ? currentDuration : 0;
                currentDuration /= 30;

                for (int s = 0; s < currentDuration; s++) {
                    // Stops writes past the clamped count when the per-pair slots add up to more
                    // than it.
                    if (seenClassSamples < numActivityClassSamples) {
                        activityClassValues.set(seenClassSamples, currentActivity.getValue().getNumber());
                        seenClassSamples++;
                    }
                }
            }
            // The last info has no successor to bound it, so it fills every slot still unset,
            // including those lost to rounding; in the example above that is the third slot, set
            // to C.
            PbActivityInfo.ActivityClass value = lastInfo.getValue();
            while (seenClassSamples < numActivityClassSamples) {
                activityClassValues.set(seenClassSamples, value.getNumber());
                seenClassSamples++;
            }
        }
        return activityClassValues;
    }

    /**
     * Gives each listed class a fixed index from 0 to 7 that does not depend on the enum's
     * getNumber value; any other constant maps to -1.
     */
    public static int mapActivityClass(PbActivityInfo.ActivityClass activityClass) {
        int mappedClass;

        if (activityClass == PbActivityInfo.ActivityClass.SLEEP) {
            mappedClass = 0;
        } else if (activityClass == PbActivityInfo.ActivityClass.SEDENTARY) {
            mappedClass = 1;
        } else if (activityClass == PbActivityInfo.ActivityClass.LIGHT) {
            mappedClass = 2;
        } else if (activityClass == PbActivityInfo.ActivityClass.CONTINUOUS_MODERATE) {
            mappedClass = 3;
        } else if (activityClass == PbActivityInfo.ActivityClass.INTERMITTENT_MODERATE) {
            mappedClass = 4;
        } else if (activityClass == PbActivityInfo.ActivityClass.CONTINUOUS_VIGOROUS) {
            mappedClass = 5;
        } else if (activityClass == PbActivityInfo.ActivityClass.INTERMITTENT_VIGOROUS) {
            mappedClass = 6;
        } else if (activityClass == PbActivityInfo.ActivityClass.NON_WEAR) {
            mappedClass = 7;
        } else {
            mappedClass = -1;
        }
        return mappedClass;
    }

    /**
     * Copies the physical data into the math library's UserData, and a null message returns null.
     * The birthday must be a valid calendar date, because the Joda LocalDate constructor throws on
     * out-of-range fields.
     */
    public static UserData userDataFromPhysdata(PbUserPhysData physData) {
        if (physData == null) {
            return null;
        }
        UserData userData = new UserData();
        userData.weight = physData.getWeight().getValue();
        userData.height = physData.getHeight().getValue();
        userData.hrMax = (short) physData.getMaximumHeartrate().getValue();
        // Training background numbers above 3 are capped at 3, so 5 becomes 3 while 2 stays 2.
        final int MAX_LEVEL = 3;
        userData.activityLevel = physData.getTrainingBackground().getValue().getNumber() < MAX_LEVEL
                ? physData.getTrainingBackground().getValue().getNumber() : MAX_LEVEL;
        PbDate birthday = physData.getBirthday().getValue();
        userData.age = Utils.ageFromBirthday(new LocalDate(birthday.getYear(), birthday.getMonth(), birthday.getDay()));
        // Only MALE gives 0; every other gender value, including an unset one, gives 1.
        userData.gender = (physData.getGender().getValue() == Gender.MALE) ? (short) 0 : (short) 1;
        userData.hrRest = (short) physData.getRestingHeartrate().getValue();
        userData.vo2max = (short) physData.getVo2Max().getValue();
        return userData;
    }

    /**
     * Decompresses a whole gzip payload into a new array. GZIPInputStream reads the header in its
     * constructor, so input that is not gzip throws IOException there, before the try. Once the
     * stream is built, it is closed even if reading fails.
     */
    public static byte[] unzipGZB(byte[] data) throws IOException {
        GZIPInputStream gzipInputStream = new GZIPInputStream(new BufferedInputStream(new ByteArrayInputStream(data)));
        try {
            return Utils.readToBytes(gzipInputStream);
        } finally {
            gzipInputStream.close();
        }
    }

    /**
     * Combines two power series index by index into an array as long as the longer series, and two
     * empty lists give an empty array. When only one series has data, its value is capped at 1000
     * and doubled, so 600 gives 1200. With both, the sum is capped at 2000, so 700 + 800 gives
     * 1500. Negative sums become 0.
     */
    public static int[] getPowerSamples(List<ExerciseSamples.PbPowerMeasurements> powerSamples1, List<ExerciseSamples.PbPowerMeasurements> powerSamples2) {
        boolean single = powerSamples1.size() == 0 || powerSamples2.size() == 0;
        int numSamples = Math.max(powerSamples1.size(), powerSamples2.size());
        int[] power = new int[numSamples];
        // Declared outside the loop, so past the end of the shorter list the last value carries
        // on: with lengths 3 and 2, index 2 adds list 1's third value to list 2's second.
        int sample1 = 0;
        int sample2 = 0;
        for (int i = 0; i < numSamples; i++) {
            if (i < powerSamples1.size()) {
                sample1 = powerSamples1.get(i).getCurrentPower();
            }
            if (i < powerSamples2.size()) {
                sample2 = powerSamples2.get(i).getCurrentPower();
            }
            int maxValue = single ? 1000 : 2000;
            power[i] = (single ? 2 : 1) * clamp(sample1 + sample2, 0, maxValue);
        }
        return power;
    }

    /**
     * Same computation as getPowerSamples but returns boxed values in a list, so any change to the
     * scaling has to be made in both.
     */
    public static List<Integer> getPowerSamplesInList(List<ExerciseSamples.PbPowerMeasurements> powerSamples1, List<ExerciseSamples.PbPowerMeasurements> powerSamples2) {
        boolean single = powerSamples1.size() == 0 || powerSamples2.size() == 0;
        int numSamples = Math.max(powerSamples1.size(), powerSamples2.size());
        List<Integer> power = new ArrayList<>();
        int sample1 = 0;
        int sample2 = 0;
        for (int i = 0; i < numSamples; i++) {
            if (i < powerSamples1.size()) {
                sample1 = powerSamples1.get(i).getCurrentPower();
            }
            if (i < powerSamples2.size()) {
                sample2 = powerSamples2.get(i).getCurrentPower();
            }
            int maxValue = single ? 1000 : 2000;
            power.add((single ? 2 : 1) * clamp(sample1 + sample2, 0, maxValue));
        }
        return power;
    }

    /**
     * Bounds value to [min, max]; if min exceeds max the result is min.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Seconds since midnight, so 01:02:03 gives 3723.
     */
    public static int pbTimeToSeconds(PbTime time) {
        return time.getHour() * 60 * 60 + time.getMinute() * 60 + time.getSeconds();
    }

    /**
     * Same arithmetic for a duration, so hours are not limited to 24: 25 h 0 min 10 s gives 90010.
     */
    public static int pbDurationToSeconds(PbDuration duration) {
        return duration.getHours() * 60 * 60 + duration.getMinutes() * 60 + duration.getSeconds();
    }

    /**
     * Null sorts before any version, two nulls are equal, and equal messages return 0 at once.
     * Otherwise the first of major, minor and patch that MathUtils.compare finds different
     * decides, so 2.1.0 against 2.0.5 is settled by the minor number.
     */
    public static int compareFirmWareVersions(@Nullable PbVersion fwVersion1, @Nullable PbVersion fwVersion2) {
        if (fwVersion1 == null && fwVersion2 == null) {
            return 0;
        } else if (fwVersion1 == null) {
            return -1;
        } else if (fwVersion2 == null) {
            return 1;
        } else if (fwVersion1.equals(fwVersion2)) {
            return 0;
        }

        int result = MathUtils.compare(fwVersion1.getMajor(), fwVersion2.getMajor());
        if (result == 0) {
            result = MathUtils.compare(fwVersion1.getMinor(), fwVersion2.getMinor());
            if (result == 0) {
                result = MathUtils.compare(fwVersion1.getPatch(), fwVersion2.getPatch());
            }
        }
        return result;
    }

    /**
     * The software version a device info file (DEVICE.BPB) carries: its device version as
     * "major.minor.patch". Null when the bytes are missing or unreadable, or hold no version.
     */
    @Nullable
    public static String getSoftwareVersion(@Nullable byte[] deviceInfoBytes) {
        if (deviceInfoBytes == null) {
            return null;
        }
        try {
            // A parse failure is logged as a warning and ends in null instead of propagating, so
            // callers only need the null check.
            Device.PbDeviceInfo deviceInfo = Device.PbDeviceInfo.parseFrom(deviceInfoBytes);
            return deviceInfo.hasDeviceVersion() ? VersionUtils.toVersionString(deviceInfo.getDeviceVersion()) : null;
        } catch (InvalidProtocolBufferException e) {
            FlowLog.w(TAG, "Device info could not be parsed: " + e.getMessage());
            return null;
        }
    }

    /**
     * @param replaceDifferentFields If set to false old field values are kept and only missing fields are merged.
     */
    public static boolean mergeMessageToBuilder(Message.Builder builder, Message messageUpdates, boolean replaceDifferentFields) {
        boolean mergeHappened = false;

        if (messageUpdates == null || builder == null) {
            return mergeHappened;
        }

        // getAllFields lists only the fields set in the update, so the update's unset fields never
        // clear the builder. Fields the builder lacks are always copied. Fields it already has are
        // overwritten only when replacing is on and the values differ. The result is true when at
        // least one field was written, and false for null arguments.
        Map<Descriptors.FieldDescriptor, Object> updatedFields = messageUpdates.getAllFields();
        for (Map.Entry<Descriptors.FieldDescriptor, Object> entry : updatedFields.entrySet()) {
            Descriptors.FieldDescriptor field = entry.getKey();
            if (builder.hasField(field)) {
                // Equal values are skipped even when replacing, so the result reports only real
                // changes.
                if (replaceDifferentFields && !builder.getField(field).equals(entry.getValue())) {
                    FlowLog.i(TAG, "Merge " + field.getName() + " from message to builder (replace == " + replaceDifferentFields + ").");
                    mergeHappened = true;
                    builder.setField(field, entry.getValue());
                }
            } else {
                FlowLog.i(TAG, "Merge " + field.getName() + " from message to builder (replace == " + replaceDifferentFields + ").");
                mergeHappened = true;
                builder.setField(field, entry.getValue());
            }
        }

        return mergeHappened;
    }

    /**
     * Writes each set field at debug level under the caller's tag, as its name and toString value
     * between separator lines. Start and end lines naming the message type bracket the output.
     */
    public static void logGeneratedMessage(Message message, String tag) {
        Map<Descriptors.FieldDescriptor, Object> updatedFields = message.getAllFields();
        String messageName = message.getDescriptorForType().getName();
        FlowLog.d(tag, "### Start logging of message: " + messageName + " ###");
        for (Map.Entry<Descriptors.FieldDescriptor, Object> entry : updatedFields.entrySet()) {
            FlowLog.d(tag, "**********************");
            FlowLog.d(tag, "Field name: " + entry.getKey().getName());
            FlowLog.d(tag, entry.getValue().toString());
            FlowLog.d(tag, "**********************");
        }
        FlowLog.d(tag, "#### End logging of message: " + messageName + " ####");
    }
}
