/*
 * Invoking this block only fires the service's jumpTestsUpdated trigger.
 */
package fi.velvotro.polarflow.data.jumptest

private class JumpTestSyncWithDeviceBlock(private val service: JumpTestService) {

    suspend operator fun invoke() {
        service.jumpTestsUpdated.trigger()
    }
}
