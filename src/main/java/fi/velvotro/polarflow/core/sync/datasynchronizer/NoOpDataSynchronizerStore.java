/*
 * DataSynchronizerStore that keeps nothing: every method returns at once without using its
 * Continuation, so it never suspends. get and save yield empty proto data, getReferences yields an
 * empty list, and delete yields Unit.
 */
package fi.velvotro.polarflow.core.sync.datasynchronizer;

import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference;
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData;
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoDataKt;
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class NoOpDataSynchronizerStore implements DataSynchronizerStore {
    public static final NoOpDataSynchronizerStore INSTANCE = new NoOpDataSynchronizerStore();

    @Override
    public Object delete(DataReference dataReference, Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object get(DataReference dataReference, Continuation continuation) {
        return ProtoDataKt.getEmptyProtoData();
    }

    @Override
    public Object getReferences(ReferenceParameters referenceParameters, Continuation continuation) {
        return CollectionsKt.emptyList();
    }

    /**
     * The passed protoData is dropped, so callers get empty proto data back rather than what they
     * saved.
     */
    @Override
    public Object save(DataReference dataReference, ProtoData protoData, Continuation continuation) {
        return ProtoDataKt.getEmptyProtoData();
    }

    /**
     * The private constructor keeps INSTANCE the only object.
     */
    private NoOpDataSynchronizerStore() {
    }
}
