package fi.velvotro.polarflow.service.tests;

import fi.velvotro.polarflow.models.sensor_model.PPData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend-style source of test data; each method takes a Continuation and returns its result as
 * Object.
 */
public interface TestDataSource {
    Object getTestData(Continuation<? super Unit> continuation);

    Object getTestState(Continuation<? super String> continuation);

    Object processPpData(PPData ppData, Continuation<? super Integer> continuation);

    /**
     * Adds the heart rate and its intervals to the test; returns the test's progress.
     */
    Object saveSamples(int bpm, List<Integer> intervals, Continuation<? super Integer> continuation);
}
