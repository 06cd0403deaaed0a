package fi.velvotro.polarflow.core.sync.datasynchronizer;

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference;
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData;
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters;
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException;

import kotlin.coroutines.Continuation;

/**
 * Persistence for synchronizer proto data, keyed by DataReference; all methods are suspend-style.
 */
public interface DataSynchronizerStore {
    Object delete(DataReference dataReference, Continuation continuation);

    Object get(DataReference dataReference, Continuation continuation);

    /**
     * May throw DatabaseIllegalStateException when the database is in an invalid state.
     */
    Object getReferences(ReferenceParameters referenceParameters, Continuation continuation) throws DatabaseIllegalStateException;

    Object save(DataReference dataReference, ProtoData protoData, Continuation continuation);
}
