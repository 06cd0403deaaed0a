package fi.velvotro.polarflow.activity.main.ftu;

import androidx.compose.runtime.Composer;

import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuViewModel;

import app.functions.l_2;
import app.functions.p_2;

// Re-invokes the setting-up page with the captured arguments on recomposition.
public final class FtuSettingUpPageLambda implements p_2 {
    public final z8.a_2 $onRetry;
    public final z8.a_2 $onSetToWatchNavigate;
    public final l_2 $retryUIState;
    public final l_2 $setToWatchGuidanceUIState;
    public final l_2 $troubleshootingGuidanceUIState;
    public final FtuViewModel $viewModel;
    public final l_2 $welcomeUIState;
    public final l_2 $watchAddedUIState;
    /**
     * Passed through unchanged to restartSettingUpPage together with the other captured values.
     */
    public final int $flags;

    public FtuSettingUpPageLambda(FtuViewModel viewModel, l_2 welcomeUIState, l_2 watchAddedUIState, l_2 troubleshootingGuidanceUIState, l_2 setToWatchGuidanceUIState, z8.a_2 onSetToWatchNavigate, l_2 retryUIState, z8.a_2 onRetry, int flags) {
        this.$viewModel = viewModel;
        this.$welcomeUIState = welcomeUIState;
        this.$watchAddedUIState = watchAddedUIState;
        this.$troubleshootingGuidanceUIState = troubleshootingGuidanceUIState;
        this.$setToWatchGuidanceUIState = setToWatchGuidanceUIState;
        this.$onSetToWatchNavigate = onSetToWatchNavigate;
        this.$retryUIState = retryUIState;
        this.$onRetry = onRetry;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return FtuSettingUpPageKt.restartSettingUpPage(this.$viewModel, this.$welcomeUIState, this.$watchAddedUIState, this.$troubleshootingGuidanceUIState, this.$setToWatchGuidanceUIState, this.$onSetToWatchNavigate, this.$retryUIState, this.$onRetry, this.$flags, (Composer) composer, (Integer) changed);
    }
}
