/*
 * Abstracts local payable-feature storage: a Flow that streams the stored features, plus suspend
 * calls that upsert or delete a whole list of features in one call.
 */
package fi.velvotro.polarflow.data.payablefeatures;

import fi.velvotro.polarflow.models.payablefeatures.PayableFeature;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface PayableFeaturesDao {
    Object deletePayableFeatures(List<PayableFeature> payableFeatures, Continuation<? super Unit> continuation);

    Flow<List<PayableFeature>> getPayableFeatures();

    Object upsertPayableFeatures(List<PayableFeature> payableFeatures, Continuation<? super Unit> continuation);
}
