package fi.velvotro.polarflow.service.tests;

import androidx.lifecycle.w_2;

import java.util.List;

import kotlinx.coroutines.flow.d_2;

/**
 * One running test's data, view model and cancellation.
 */
public interface TestSession {

    List getTestData(TestDataType testDataType);
    d_2 getTestDataFlow(TestDataType testDataType);

    void clearTestData();

    void cancel();

    w_2 getTestViewModel();
}
