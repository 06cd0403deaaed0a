/*
 * Pairs a device-side path with the automatic sample sessions read from it. The day of those
 * sessions is formatted once, at construction, so later code can compare or log by date without
 * formatting again. toString reports the path, the formatted date and the sample count.
 */
package fi.velvotro.polarflow.data.automaticsamples.sync;

import timeutil.DateFormatter;
import fi.velvotro.remote.representation.protobuf.AutomaticSamples;

class DeviceReference {
    final String mDevicePath;
    final AutomaticSamples.PbAutomaticSampleSessions mAutomaticSampleSessions;
    final String mDate;

    DeviceReference(String devicePath, AutomaticSamples.PbAutomaticSampleSessions automaticSampleSessions) {
        this.mDevicePath = devicePath;
        this.mAutomaticSampleSessions = automaticSampleSessions;
        // The date is read from the sessions object, so a null sessions argument fails here with a
        // NullPointerException rather than later.
        this.mDate = DateFormatter.format(automaticSampleSessions.getDay());
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("DeviceReference{")
                .append("devicePath='").append(mDevicePath).append('\'')
                .append(", date='").append(mDate).append('\'')
                .append(", samplesCount=").append(mAutomaticSampleSessions.getSamplesCount())
                .append('}').toString();
    }
}
