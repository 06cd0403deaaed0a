package fi.velvotro.polarflow.core.sync.datasynchronizer;

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference;
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData;
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters;
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException;

import s8.c_2;

/**
 * Persistence for synchronizer proto data, keyed by DataReference; all methods are suspend-style.
 */
public interface DataSynchronizerStore {
    Object delete(DataReference dataReference, c_2 continuation);

    Object get(DataReference dataReference, c_2 continuation);

    /**
     * May throw DatabaseIllegalStateException when the database is in an invalid state.
     */
    Object getReferences(ReferenceParameters referenceParameters, c_2 continuation) throws DatabaseIllegalStateException;

    Object save(DataReference dataReference, ProtoData protoData, c_2 continuation);
}
