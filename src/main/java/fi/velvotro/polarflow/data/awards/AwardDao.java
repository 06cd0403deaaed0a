/*
 * Local storage contract for awards. Weekly awards are keyed by LocalDate and event awards by
 * DateTime. Each award keeps two separate byte arrays, an identifier and the protobuf data, and
 * each has its own getter and saver, so a caller that stores both must make two calls. Range
 * queries return AwardLocalReference lists, and the delete calls prune stored awards older than a
 * given date. Every method is a Kotlin suspend function that completes through its Continuation.
 */
package fi.velvotro.polarflow.data.awards;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException;

import java.util.List;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface AwardDao {
    /**
     * The cutoff is a String rather than a LocalDate, so the caller must supply it in the format
     * the store compares against.
     */
    Object deleteEventAwardsBefore(String date, Continuation<? super Unit> continuation);

    Object deleteWeeklyAwardsBefore(String date, Continuation<? super Unit> continuation);

    /**
     * Lets a caller check whether a device supports awards before running any award sync for it.
     */
    Object deviceSupportsAwards(
            DeviceUuid deviceUuid,
            Continuation<? super Boolean> continuation
    );

    Object getEventAwardIdentifier(
            DateTime dateTime,
            Continuation<? super byte[]> continuation
    );

    Object getEventAwardProtoData(
            DateTime dateTime,
            Continuation<? super byte[]> continuation
    );

    /**
     * Range queries take LocalDate bounds even for event awards, which are otherwise keyed by
     * DateTime.
     */
    Object getEventAwardReferencesInRange(
            LocalDate from,
            LocalDate to,
            Continuation<? super List<AwardLocalReference>> continuation
    );

    Object getWeeklyAwardIdentifier(
            LocalDate localDate,
            Continuation<? super byte[]> continuation
    );

    Object getWeeklyAwardProtoData(
            LocalDate localDate,
            Continuation<? super byte[]> continuation
    );

    Object getWeeklyAwardReferencesInRange(
            LocalDate from,
            LocalDate to,
            Continuation<? super List<AwardLocalReference>> continuation
    );

    /**
     * Declares checked exceptions, so Java callers must handle invalid protobuf identifier bytes
     * and a database state error.
     */
    Object saveEventAwardIdentifier(
            DateTime dateTime,
            byte[] identifier,
            Continuation<? super Unit> continuation
    ) throws InvalidProtocolBufferException, DatabaseIllegalStateException;

    /**
     * Unlike the identifier saver, this declares no checked exceptions, so saving proto data needs
     * no try/catch in Java.
     */
    Object saveEventAwardProtoData(
            DateTime dateTime,
            byte[] protoData,
            Continuation<? super Unit> continuation
    );

    Object saveWeeklyAwardIdentifier(
            LocalDate localDate,
            byte[] identifier,
            Continuation<? super Unit> continuation
    ) throws InvalidProtocolBufferException, DatabaseIllegalStateException;

    Object saveWeeklyAwardProtoData(
            LocalDate localDate,
            byte[] protoData,
            Continuation<? super Unit> continuation
    );
}
