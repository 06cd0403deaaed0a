/*
 * Declares suspend operations that list hypnogram references and read, write or delete hypnogram
 * bytes and identifiers for a Joda LocalDate. Each Continuation parameter makes the method a
 * Kotlin suspend function.
 */
package fi.velvotro.polarflow.data.sleep.hypnogram;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.joda.time.LocalDate;

public interface HypnogramDev {
    Object deleteHypnogram(LocalDate localDate, Continuation<? super Unit> continuation);

    Object getHypnogramReferences(Continuation<? super List<HypnogramDeviceReference>> continuation);

    Object loadHypnogramData(LocalDate localDate, Continuation<? super byte[]> continuation);

    /**
     * Writes raw hypnogram bytes for one date; writeIdentifier takes the same date key.
     */
    Object writeHypnogram(byte[] data, LocalDate localDate, Continuation<? super Unit> continuation);

    Object writeIdentifier(byte[] data, LocalDate localDate, Continuation<? super Unit> continuation);
}
