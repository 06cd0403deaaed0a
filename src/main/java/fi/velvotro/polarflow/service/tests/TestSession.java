package fi.velvotro.polarflow.service.tests;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * One running test's data, view model and cancellation.
 */
public interface TestSession {

    List getTestData(TestDataType testDataType);
    Flow getTestDataFlow(TestDataType testDataType);

    void clearTestData();

    void cancel();

    LiveData getTestViewModel();
}
