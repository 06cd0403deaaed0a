/*
 * Defines the local store of a user's preferences, with every member keyed by user id. It offers
 * suspend reads and writes of single settings, of the whole record, or of its raw protobuf bytes,
 * plus Flow streams for values that are observed.
 */
package fi.velvotro.polarflow.data.userpreferences_data;

import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement;
import fi.velvotro.polarflow.models.userpreferences.UserPreferencesData;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UserPreferencesDao {
    Object getLanguage(long userId, Continuation<? super String> continuation);

    Object getPreferences(long userId, Continuation<? super UserPreferencesData> continuation);

    Flow<UserPreferencesData> getPreferencesFlow(long userId);

    /**
     * Gives the raw serialized protobuf form of the preferences, the counterpart of the bytes
     * passed to savePreferences.
     */
    Object getPreferencesProto(long userId, Continuation<? super byte[]> continuation);

    Object getStartDayOfWeek(long userId, Continuation<? super StartDayOfWeek> continuation);

    Flow<StartDayOfWeek> getStartDayOfWeekFlow(long userId);

    /**
     * Despite the get prefix, this returns a stream rather than a suspend result.
     */
    Flow<SystemOfMeasurement> getUsedUnits(long userId);

    Object is12HourTimeFormat(long userId, Continuation<? super Boolean> continuation);

    Object isImperial(long userId, Continuation<? super Boolean> continuation);

    /**
     * Stores the preferences given as serialized protobuf bytes.
     */
    Object savePreferences(long userId, byte[] preferencesProto, Continuation<? super Unit> continuation);

    Object setImperialUnits(long userId, boolean imperial, Continuation<? super Unit> continuation);

    Object setIs12HourTimeFormat(long userId, boolean is12HourTimeFormat, Continuation<? super Unit> continuation);

    Object setLanguage(long userId, String language, Continuation<? super Unit> continuation);

    Object setStartDayOfWeek(long userId, StartDayOfWeek startDayOfWeek, Continuation<? super Unit> continuation);
}
