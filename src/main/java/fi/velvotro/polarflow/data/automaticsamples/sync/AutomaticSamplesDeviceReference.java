/*
 * Wraps one protobuf day of automatic sample sessions read from the device, together with the
 * device file index and the compression flag of the file it came from. The constructor turns the
 * protobuf day into a date string once, up front. AutomaticSamplesSyncReference reads these
 * package-private fields to build its own date and byte payload.
 */
package fi.velvotro.polarflow.data.automaticsamples.sync;

import timeutil.DateTimeUtils;

import fi.velvotro.remote.representation.protobuf.AutomaticSamples;

public class AutomaticSamplesDeviceReference {
    final AutomaticSamples.PbAutomaticSampleSessions automaticSampleSessions;
    /**
     * AutomaticSamplesSyncReference passes this string to LocalDate.parse, so the format that
     * DateTimeUtils.dateToString produces must be one that parse accepts.
     */
    final String date;
    final int deviceFileIndex;
    final boolean isCompressedFile;

    public AutomaticSamplesDeviceReference(
            int deviceFileIndex, AutomaticSamples.PbAutomaticSampleSessions pbAutomaticSampleSessions, boolean isCompressedFile) {
        this.deviceFileIndex = deviceFileIndex;
        this.automaticSampleSessions = pbAutomaticSampleSessions;
        // A null protobuf fails here with a NullPointerException, before any field that follows is
        // set.
        this.date = DateTimeUtils.dateToString(pbAutomaticSampleSessions.getDay());
        this.isCompressedFile = isCompressedFile;
    }

    public int getDeviceFileIndex() {
        return this.deviceFileIndex;
    }

    public boolean getIsCompressedFile() {
        return this.isCompressedFile;
    }

    /**
     * Logs only the count of samples, not their content, which keeps the output short.
     */
    @Override
    public String toString() {
        return "DeviceReference{file index ='" + this.deviceFileIndex + "', date ='" +
                this.date + "', samplesCount =" + this.automaticSampleSessions.getSamplesCount() + "}";
    }
}
