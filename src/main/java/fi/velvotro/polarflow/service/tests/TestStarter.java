/*
 * Suspending entry point that starts a test from a TestsHolder.
 */
package fi.velvotro.polarflow.service.tests;

import kotlin.coroutines.Continuation;

public interface TestStarter {
    Object startTest(TestsHolder testsHolder, Continuation continuation);
}
