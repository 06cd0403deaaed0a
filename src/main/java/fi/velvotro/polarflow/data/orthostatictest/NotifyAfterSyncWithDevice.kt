/*
 * Does only one thing: calls notifyChanged on the service's orthostaticTestsUpdated.
 */
package fi.velvotro.polarflow.data.orthostatictest

internal fun OrthostaticTestService.notifyAfterSyncWithDevice() {
    orthostaticTestsUpdated.notifyChanged()
}
