package fi.velvotro.polarflow.service.tests;

import fi.velvotro.polarflow.models.sensor_model.PPData;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style source of test data; each method takes a Continuation and returns its result as
 * Object.
 */
public interface TestDataSource {
    Object getTestData(Continuation continuation);

    Object getTestState(Continuation continuation);

    Object processPpData(PPData ppData, Continuation continuation);

    /**
     * Stores the given samples under the test identified by testId.
     */
    Object saveSamples(int testId, List samples, Continuation continuation);
}
