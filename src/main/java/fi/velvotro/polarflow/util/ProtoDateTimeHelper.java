package fi.velvotro.polarflow.util;

import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;
import fi.velvotro.remote.representation.protobuf.Types;

import java.io.IOException;

import org.joda.time.DateTime;

/**
 * Small helpers between Joda date-times and proto messages, and for the zipped device files.
 */
public class ProtoDateTimeHelper {

    private ProtoDateTimeHelper() {
    }

    /**
     * The date and time fields are those of the given DateTime in its own zone; its offset at that
     * instant goes into time_zone_offset (minutes).
     */
    public static Types.PbLocalDateTime toPbLocalDateTime(DateTime dateTime) {
        int offsetMinutes = dateTime.getZone().getOffset(dateTime.getMillis()) / 60000;
        return DateTimeUtils.buildPbLocalDateTime(dateTime.getMillis(), offsetMinutes);
    }

    public static void setStartTime(DateTime startTime, TrainingSessionTarget.PbTrainingSessionTarget.Builder target) {
        target.setStartTime(toPbLocalDateTime(startTime));
    }

    /**
     * A target's time is its start time.
     */
    public static void setTargetTime(DateTime targetTime, TrainingSessionTarget.PbTrainingSessionTarget.Builder target) {
        setStartTime(targetTime, target);
    }

    /**
     * Device files ending in .GZB are gzip streams; an empty file stays empty.
     */
    public static byte[] unzip(byte[] data) throws IOException {
        if (data == null || data.length == 0) {
            return data;
        }
        return ProtoUtils.unzipGZB(data);
    }
}
