/*
 * Screen state that pairs a loading resource for the introduction data with a billing-launch flag.
 */
package fi.velvotro.polarflow.activity.main.training.programs.introduction.viewmodel

import fi.velvotro.polarflow.core.ui.viewmodel.Resource

data class AtpIntroductionState(
    val loadingState: Resource<AtpIntroductionData?> = Resource.LoadingState,
    val isLaunchingBillingFlow: Boolean = false
)
