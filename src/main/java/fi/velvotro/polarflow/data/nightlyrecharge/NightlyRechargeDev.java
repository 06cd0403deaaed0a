/*
 * Suspend operations on nightly recharge data held as raw bytes keyed by date, plus identifiers,
 * history and a reference listing. Each takes a Continuation last and completes with Unit, bytes
 * or references.
 */
package fi.velvotro.polarflow.data.nightlyrecharge;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.joda.time.LocalDate;

public interface NightlyRechargeDev {

    Object writeNightlyRecharge(byte[] data, LocalDate date, Continuation<? super Unit> continuation);

    Object loadNightlyRechargeData(LocalDate date, Continuation<? super byte[]> continuation);

    Object getNightlyRechargeReferences(Continuation<? super List<NightlyRechargeDeviceReference>> continuation);

    Object deleteNightlyRecharge(LocalDate date, Continuation<? super Unit> continuation);

    Object writeIdentifier(byte[] data, LocalDate date, Continuation<? super Unit> continuation);

    /**
     * Unlike the other writes, history takes no date, so one payload covers every day.
     */
    Object writeNightlyRechargeHistory(byte[] data, Continuation<? super Unit> continuation);
}
