/*
 * Suspending store for the daily activity goal as protobuf bytes, plus its last-modified string
 * and a MetMin value as a Float. Saving declares InvalidProtocolBufferException, which covers
 * bytes that cannot be parsed.
 */
package fi.velvotro.polarflow.data.activity_data.dailyactivitygoal;

import com.google.protobuf.InvalidProtocolBufferException;

import kotlin.coroutines.Continuation;

public interface DailyActivityGoalDao {
    Object saveDailyActivityGoalProtoData(byte[] data, Continuation<? super kotlin.Unit> continuation) throws InvalidProtocolBufferException;

    Object getDailyActivityGoalLastModified(Continuation<? super String> continuation);

    Object getDailyActivityMetMinGoal(Continuation<? super Float> continuation);

    Object getDailyActivityGoalProtoData(Continuation<? super byte[]> continuation);
}
