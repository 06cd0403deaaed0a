/*
 * Device-side contract for automatic samples: one call reads the sample files from the connected
 * device as references, and the other deletes a single file. Both are Kotlin suspend functions
 * seen from Java, so each one returns its result or a suspension marker and finishes through the
 * Continuation.
 */
package fi.velvotro.polarflow.data.automaticsamples;

import fi.velvotro.polarflow.core.deprecatedsync.utils.SyncLogBuilder;
import fi.velvotro.polarflow.data.automaticsamples.sync.AutomaticSamplesDeviceReference;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AutomaticSamplesDev {
    /**
     * Each returned AutomaticSamplesDeviceReference carries the file index and compression flag
     * that the delete call needs.
     */
    Object readAutomaticSamplesFromDevice(SyncLogBuilder syncLogBuilder, Continuation<? super List<? extends AutomaticSamplesDeviceReference>> continuation);

    /**
     * Takes the values from getDeviceFileIndex and getIsCompressedFile of a reference that the
     * read call returned; the Boolean reports the outcome of the delete.
     */
    Object deleteAutomaticSamplesFromDevice(
            int deviceFileIndex,
            boolean isCompressedFile,
            Continuation<? super Boolean> continuation
    );
}
