package fi.velvotro.polarflow.core.sync.executedsyncs;

import fi.velvotro.polarflow.models.sync.FeatureSyncType;
import fi.velvotro.polarflow.models.sync.PolarFeatureType;

import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface ExecutedSyncsSource {

    /**
     * Suspend-style signature: the trailing Continuation receives the result, and the returned
     * Object is either that result or a suspension marker.
     */
    Object syncFeatureData(PolarFeatureType featureType, FeatureSyncType syncType, LocalDate startDate, LocalDate endDate, Continuation continuation);

    Object fetchFeatureData(PolarFeatureType featureType, Continuation continuation);

    Object fetchFeatureDataForRange(PolarFeatureType featureType, LocalDate startDate, LocalDate endDate, Continuation continuation);

    /**
     * Takes no feature or date filter, unlike the feature-scoped fetches above.
     */
    Object fetchExecutedSyncs(Continuation continuation);

}
