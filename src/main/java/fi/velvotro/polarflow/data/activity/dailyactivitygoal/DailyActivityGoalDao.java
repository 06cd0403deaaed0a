/*
 * Declares the suspend-style storage contract for the daily activity goal: its raw protobuf bytes,
 * their last-modified string, the MET-minute goal value, and a per-device support check.
 */
package fi.velvotro.polarflow.data.activity.dailyactivitygoal;

import com.google.protobuf.InvalidProtocolBufferException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DailyActivityGoalDao {
    Object getDailyActivityGoalLastModified(Continuation<? super String> continuation);

    Object getDailyActivityGoalProtoData(Continuation<? super byte[]> continuation);

    Object getDailyActivityMetMinGoal(Continuation<? super Float> continuation);

    Object isDeviceSupportingActivity(String deviceId, Continuation<? super Boolean> continuation);

    /**
     * Saving takes raw bytes and declares InvalidProtocolBufferException, so an implementation may
     * parse them before storing.
     */
    Object saveDailyActivityGoalProtoData(byte[] protoBytes, Continuation<? super Unit> continuation) throws InvalidProtocolBufferException;
}
