/*
 * Copies each emitted wrist-unit flag onto the view model's hasUserWristUnit, overwriting the
 * previous value.
 */
package fi.velvotro.polarflow.activity.main.myday

import kotlinx.coroutines.flow.FlowCollector

internal class TcInfoCollector(private val viewModel: MyDayViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(hasUserWristUnit: Boolean) {
        viewModel.hasUserWristUnit = hasUserWristUnit
    }
}
