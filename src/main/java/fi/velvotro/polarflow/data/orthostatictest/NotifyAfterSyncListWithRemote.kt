/*
 * Calls notifyChanged on the service's orthostaticTestsUpdated and does nothing else.
 */
package fi.velvotro.polarflow.data.orthostatictest

internal fun OrthostaticTestService.notifyAfterSyncListWithRemote() {
    orthostaticTestsUpdated.notifyChanged()
}
