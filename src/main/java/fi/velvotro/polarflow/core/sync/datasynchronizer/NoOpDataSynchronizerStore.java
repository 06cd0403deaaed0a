package fi.velvotro.polarflow.core.sync.datasynchronizer;

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference;
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData;
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoDataKt;
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters;

import kotlin.collections.u_2;

import o8.s_2;

import s8.c_2;

/**
 * Store that keeps nothing: reads return empty data and writes are discarded.
 */
public final class NoOpDataSynchronizerStore implements DataSynchronizerStore {
    public static final NoOpDataSynchronizerStore INSTANCE = new NoOpDataSynchronizerStore();

    @Override
    public Object delete(DataReference dataReference, c_2 continuation) {
        // Delete reports completion with the unit value and does nothing.
        return s_2.a;
    }

    @Override
    public Object get(DataReference dataReference, c_2 continuation) {
        return ProtoDataKt.getEmptyProtoData();
    }

    @Override
    public Object getReferences(ReferenceParameters referenceParameters, c_2 continuation) {
        // No references are ever found, so callers always get an empty list.
        return u_2.k();
    }

    @Override
    public Object save(DataReference dataReference, ProtoData protoData, c_2 continuation) {
        // Save discards the input and returns empty proto data instead of the saved data.
        return ProtoDataKt.getEmptyProtoData();
    }

    /**
     * Private constructor, so INSTANCE is the only instance.
     */
    private NoOpDataSynchronizerStore() {
    }
}
