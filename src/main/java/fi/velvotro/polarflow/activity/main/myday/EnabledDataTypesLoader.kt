/*
 * Takes only the first enabled data type list and passes it to syncRelatedFeatures.
 */
package fi.velvotro.polarflow.activity.main.myday

import kotlinx.coroutines.flow.first

private suspend fun MyDayViewModel.loadEnabledDataTypes() =
    syncRelatedFeatures(myDaySettings.getEnabledDataTypes(false).first())
