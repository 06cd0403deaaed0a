/*
 * Component contract whose single method injects dependencies into a TestService.
 */
package fi.velvotro.polarflow.service.tests;

public interface TestServiceComponent {
    void injectTestService(TestService testService);
}
