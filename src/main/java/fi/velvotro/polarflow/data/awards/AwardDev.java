/*
 * Device-side contract for awards: it lists the weekly and event award references stored on the
 * device and writes award data and identifiers back to it. Weekly awards are keyed by LocalDate
 * and event awards by DateTime, matching AwardDao. Every method is a Kotlin suspend function.
 */
package fi.velvotro.polarflow.data.awards;

import java.util.List;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface AwardDev {
    Object getEventAwardReferences(Continuation<? super List<AwardDeviceReference>> continuation);

    Object getWeeklyAwardReferences(Continuation<? super List<AwardDeviceReference>> continuation);

    /**
     * Only event awards can be read back from the device; there is no matching loader for weekly
     * award data.
     */
    Object loadEventAwardData(
            DateTime dateTime,
            Continuation<? super byte[]> continuation
    );

    /**
     * Takes the payload first and the key second, the reverse of AwardDao's save methods, so
     * arguments must not be passed in the DAO's order.
     */
    Object writeEventAward(
            byte[] awardData,
            DateTime dateTime,
            Continuation<? super Unit> continuation
    );

    Object writeEventAwardIdentifier(
            byte[] identifier,
            DateTime dateTime,
            Continuation<? super Unit> continuation
    );

    Object writeWeeklyAward(
            byte[] awardData,
            LocalDate localDate,
            Continuation<? super Unit> continuation
    );

    Object writeWeeklyAwardIdentifier(
            byte[] identifier,
            LocalDate localDate,
            Continuation<? super Unit> continuation
    );
}
