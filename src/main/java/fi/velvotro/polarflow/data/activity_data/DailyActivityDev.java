/*
 * Suspending accessor that lists DeviceDailyActivity entries, reads and writes one day's raw
 * bytes, writes an identifier for a day and deletes a day. Reading a single day resumes with a
 * list of byte arrays rather than a single array.
 */
package fi.velvotro.polarflow.data.activity_data;

import fi.velvotro.polarflow.data.activity_data.device.DeviceDailyActivity;

import java.util.List;

import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface DailyActivityDev {
    Object getDailyActivities(Continuation<? super List<DeviceDailyActivity>> continuation);

    Object readDailyActivity(LocalDate date, Continuation<? super List<byte[]>> continuation);

    Object writeDailyActivity(byte[] sampleData,
                           LocalDate date,
                           Continuation<? super kotlin.Unit> continuation);

    Object writeIdentifier(byte[] identifier,
                           LocalDate date,
                           Continuation<? super kotlin.Unit> continuation);

    Object deleteDailyActivity(LocalDate date,
                               Continuation<? super kotlin.Unit> continuation);
}
