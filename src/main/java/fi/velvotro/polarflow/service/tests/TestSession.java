/*
 * Session view of a test: per-type data as a list or a flow, clearing data, cancelling, and a
 * LiveData view model.
 */
package fi.velvotro.polarflow.service.tests;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface TestSession {

    List<TestsHolder> getTestData(TestDataType testDataType);
    Flow<TestsHolder> getTestDataFlow(TestDataType testDataType);

    void clearTestData();

    void cancel();

    LiveData getTestViewModel();
}
