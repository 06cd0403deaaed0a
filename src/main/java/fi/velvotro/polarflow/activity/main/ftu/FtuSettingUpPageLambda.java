/*
 * Stores every argument of the setting-up page so the page can be called again. invoke passes the
 * stored view model, the five UI-state functions, the navigate and retry actions and the flags,
 * together with the composer and change mask it receives, to
 * FtuSettingUpPageKt.restartSettingUpPage. The fields are final, so each restart reuses exactly
 * the values given at construction.
 */
package fi.velvotro.polarflow.activity.main.ftu;

import androidx.compose.runtime.Composer;

import fi.velvotro.polarflow.activity.main.ftu.viewmodel.FtuViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-invokes the setting-up page with the captured arguments on recomposition.
public final class FtuSettingUpPageLambda implements Function2 {
    public final kotlin.jvm.functions.Function0 $onRetry;
    public final kotlin.jvm.functions.Function0 $onSetToWatchNavigate;
    public final Function1 $retryUIState;
    public final Function1 $setToWatchGuidanceUIState;
    public final Function1 $troubleshootingGuidanceUIState;
    public final FtuViewModel $viewModel;
    public final Function1 $welcomeUIState;
    public final Function1 $watchAddedUIState;
    /**
     * Passed through unchanged; only restartSettingUpPage interprets its bits.
     */
    public final int $flags;

    /**
     * Parameters come in the same order restartSettingUpPage takes them, which differs from the
     * field declaration order.
     */
    public FtuSettingUpPageLambda(FtuViewModel viewModel, Function1 welcomeUIState, Function1 watchAddedUIState, Function1 troubleshootingGuidanceUIState, Function1 setToWatchGuidanceUIState, kotlin.jvm.functions.Function0 onSetToWatchNavigate, Function1 retryUIState, kotlin.jvm.functions.Function0 onRetry, int flags) {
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
        // composer must be a Composer and changed an Integer, or the casts throw
        // ClassCastException.
        return FtuSettingUpPageKt.restartSettingUpPage(this.$viewModel, this.$welcomeUIState, this.$watchAddedUIState, this.$troubleshootingGuidanceUIState, this.$setToWatchGuidanceUIState, this.$onSetToWatchNavigate, this.$retryUIState, this.$onRetry, this.$flags, (Composer) composer, (Integer) changed);
    }
}
