package fi.velvotro.polarflow.models.sync.datasynchronizer;

public final class ProtoDataKt {
    /**
     * One shared empty instance, so callers can compare against it without allocating.
     */
    private static final ProtoData EmptyProtoData = new ProtoData(kotlin.collections.CollectionsKt.emptyList());

    public static final ProtoData getEmptyProtoData() {
        return EmptyProtoData;
    }
}
