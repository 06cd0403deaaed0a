package app.constants;

import fi.velvotro.polarflow.core.utils.HeartRateViewStrings;

import java.util.List;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import kotlin.Lazy;

public final class SensorIdTable {

    /**
     * Single shared instance; the constructor is private.
     */
    public static final SensorIdTable INSTANCE = new SensorIdTable();

    /**
     * Each list is produced by a builder lambda handed to LazyKt.b rather than listed inline.
     */
    private static final Lazy primaryIds =
            LazyKt.lazy(() -> buildPrimaryIds());

    private static final Lazy secondaryIds =
            LazyKt.lazy(() -> buildSecondaryIds());

    private SensorIdTable() {
    }

    /**
     * Holds the 17 primary ids in the order of their numbered constants, 1 through 17.
     */
    private static final List buildPrimaryIds() {
        return CollectionsKt.listOf(new Integer[]{
                HeartRateViewStrings.primaryId1,
                HeartRateViewStrings.primaryId2,
                HeartRateViewStrings.primaryId3,
                HeartRateViewStrings.primaryId4,
                HeartRateViewStrings.primaryId5,
                HeartRateViewStrings.primaryId6,
                HeartRateViewStrings.primaryId7,
                HeartRateViewStrings.primaryId8,
                HeartRateViewStrings.primaryId9,
                HeartRateViewStrings.primaryId10,
                HeartRateViewStrings.primaryId11,
                HeartRateViewStrings.primaryId12,
                HeartRateViewStrings.primaryId13,
                HeartRateViewStrings.primaryId14,
                HeartRateViewStrings.primaryId15,
                HeartRateViewStrings.primaryId16,
                HeartRateViewStrings.primaryId17
        });
    }

    /**
     * Holds the 17 secondary ids in the order of their numbered constants, 1 through 17.
     */
    private static final List buildSecondaryIds() {
        return CollectionsKt.listOf(new Integer[]{
                HeartRateViewStrings.secondaryId1,
                HeartRateViewStrings.secondaryId2,
                HeartRateViewStrings.secondaryId3,
                HeartRateViewStrings.secondaryId4,
                HeartRateViewStrings.secondaryId5,
                HeartRateViewStrings.secondaryId6,
                HeartRateViewStrings.secondaryId7,
                HeartRateViewStrings.secondaryId8,
                HeartRateViewStrings.secondaryId9,
                HeartRateViewStrings.secondaryId10,
                HeartRateViewStrings.secondaryId11,
                HeartRateViewStrings.secondaryId12,
                HeartRateViewStrings.secondaryId13,
                HeartRateViewStrings.secondaryId14,
                HeartRateViewStrings.secondaryId15,
                HeartRateViewStrings.secondaryId16,
                HeartRateViewStrings.secondaryId17
        });
    }

    /**
     * Only indexes 0 to 5 map to an id. Any other index, negatives included, returns null, so
     * callers must handle null.
     */
    public final Integer idForIndex(int index) {
        switch (index) {
            case 0:
                return HeartRateViewStrings.indexedId0;
            case 1:
                return HeartRateViewStrings.indexedId1;
            case 2:
                return HeartRateViewStrings.indexedId2;
            case 3:
                return HeartRateViewStrings.indexedId3;
            case 4:
                return HeartRateViewStrings.indexedId4;
            case 5:
                return HeartRateViewStrings.indexedId5;
            default:
                return null;
        }
    }
}
