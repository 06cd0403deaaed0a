/*
 * Replaces the view model's data types, cancels running collection, then launches a sync job kept
 * in remoteSyncJob.
 */
package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.models.myday.MyDayDataType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun MyDayViewModel.handleDataTypeList(scope: CoroutineScope, list: List<MyDayDataType>) {
    dataTypes = list
    cancelDataCollection()
    remoteSyncJob = scope.launch { list.syncWithModel() }
}
