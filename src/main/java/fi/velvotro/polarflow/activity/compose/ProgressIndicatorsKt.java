/*
 * Two composable progress indicators, a fixed-size circular spinner and a thin linear bar, both
 * coloured through PolarColors. Each follows the Compose restart-group pattern: it opens a group
 * with a fixed key, folds the changed and defaults bit masks into a dirty mask, then either runs
 * the body or skips to the group end. Afterwards it registers a lambda that calls the same
 * function again when the group is recomposed. The body passes the size, stroke and colour values
 * set here to CircularProgressIndicator or LinearProgressIndicator, between optional trace events.
 */
package fi.velvotro.polarflow.activity.compose;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.ProgressIndicatorDefaults;
import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.platform.TestTagKt;

import kotlin.Unit;

public abstract class ProgressIndicatorsKt {
    public static final void redCircularProgressIndicator(
            androidx.compose.ui.Modifier modifier,
            androidx.compose.runtime.Composer composer,
            final int changed,
            final int defaults) {
        int dirty;
        androidx.compose.ui.Modifier modifier2;
        androidx.compose.runtime.Composer compositionLocalGroup;
        // The same key is passed to traceEventStart below, and each branch ends at the single
        // endRestartGroup call, so the group is always closed.
        androidx.compose.runtime.Composer restartComposer = composer.startRestartGroup(46195734);
        // When bit 0 of defaults is set, the passed modifier is replaced by Modifier.Companion and its change
        // bits are forced to 6.
        int useDefaultModifier = defaults & 1;
        if (useDefaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // Reached only when changed carries no bits under mask 6: 4 if
            // restartComposer.changed(modifier) is true, else 2.
            dirty = changed | (restartComposer.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Skip the body when nothing changed and the composer allows skipping
        if ((dirty & 3) != 2 || !restartComposer.getSkipping()) {
            // The body runs unless dirty & 3 equals 2 while skipping is allowed; for example, a
            // changed modifier gives dirty 4 and 4 & 3 = 0, so it runs, and the forced default 6
            // gives 6 & 3 = 2, so it can skip. Default substitution happens only in this branch,
            // and the skip branch keeps the caller's modifier.
            if (useDefaultModifier != 0) {
                modifier = androidx.compose.ui.Modifier.Companion;
            }
            // traceEventStart and traceEventEnd are guarded by the same isTraceInProgress() check, so they run as a pair or not
            // at all.
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(
                        46195734,
                        dirty,
                        -1,
                        "fi.velvotro.polarflow.activity.compose.RedCircularProgressIndicator (ProgressIndicators.kt:18)");
            }
            // The modifier goes through SizeKt.q with 70 dp and gets the test tag
            // redCircularProgressIndicator, which UI tests can search for.
            androidx.compose.ui.Modifier sizedModifier =
                    TestTagKt.testTag(SizeKt.q(modifier, new androidx.compose.ui.unit.Dp(70)), "redCircularProgressIndicator");
            // The 6 dp stroke is unwrapped to its raw float for the strokeWidth argument.
            float strokeWidth = new androidx.compose.ui.unit.Dp(6).getValue();
            // modifier2 records the modifier actually drawn, which is Modifier.Companion when the
            // default was taken, and the restart lambda passes that on.
            modifier2 = modifier;
            ProgressIndicatorKt.CircularProgressIndicator(
                    sizedModifier,
                    PolarColors.progressColor(),
                    strokeWidth,
                    0L,
                    0,
                    restartComposer,
                    432,
                    24);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
            compositionLocalGroup = restartComposer;
        } else {
            compositionLocalGroup = restartComposer;
            compositionLocalGroup.skipToGroupEnd();
            modifier2 = modifier;
        }
        // The restart lambda is registered only when endRestartGroup returns a scope; on null,
        // nothing is scheduled.
        ScopeUpdateScope scope = compositionLocalGroup.endRestartGroup();
        if (scope != null) {
            final androidx.compose.ui.Modifier modifier3 = modifier2;
            // The lambda captures the caller's changed and defaults, not dirty, so a restart
            // computes the dirty mask again from scratch.
            scope.updateScope((composerArg, changedArg) -> recomposeRedCircularProgressIndicator(
                    modifier3,
                    changed,
                    defaults,
                    (androidx.compose.runtime.Composer) composerArg,
                    (Integer) changedArg));
        }
    }

    /**
     * recomposeChanged is unused. The original changed, with bit 0 set, goes through updateChangedFlags, so
     * the restarted call takes the run branch.
     */
    private static final Unit recomposeRedCircularProgressIndicator(
            androidx.compose.ui.Modifier modifier,
            int changed,
            int defaults,
            androidx.compose.runtime.Composer composer,
            int recomposeChanged) {
        redCircularProgressIndicator(modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        // Returning Unit lets the method serve as the body of the two-argument lambda that
        // updateScope takes.
        return Unit.INSTANCE;
    }

    public static final void redProgressBar(
            androidx.compose.ui.Modifier modifier,
            float f,
            androidx.compose.runtime.Composer composer,
            final int changed,
            final int defaults) {
        int dirty;
        androidx.compose.ui.Modifier modifier2;
        androidx.compose.ui.Modifier modifier3;
        androidx.compose.runtime.Composer compositionLocalGroup;
        androidx.compose.runtime.Composer composer2;
        androidx.compose.runtime.Composer restartComposer = composer.startRestartGroup(92437283);
        // Bit 0 of defaults selects the default modifier and bit 1 the default f; in dirty the
        // modifier owns mask 6 (bits 1-2) and f owns mask 48 (bits 4-5).
        int useDefaultModifier = defaults & 1;
        if (useDefaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            // Forcing f's slot to 48 mirrors the modifier's forced 6, but the body never replaces
            // f, so f is still used as passed.
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            // 32 marks f as changed and 16 as unchanged; with changed 0, defaults 0 and neither
            // argument changed, dirty becomes 2 | 16 = 18.
            dirty |= restartComposer.changed(f) ? 32 : 16;
        }
        // Skip the body when nothing changed and the composer allows skipping
        if ((dirty & 19) != 18 || !restartComposer.getSkipping()) {
            // dirty & 19 keeps bit 0 and the low bit pair of each slot (1 + 2 + 16), and it equals
            // 18 only when both slots report unchanged; for example, dirty 18 can skip, while
            // dirty 20 (modifier changed) gives 20 & 19 = 16, so the body runs. composer2 is
            // restartComposer in both branches, and only modifier3 differs.
            if (useDefaultModifier != 0) {
                composer2 = restartComposer;
                modifier3 = androidx.compose.ui.Modifier.Companion;
            } else {
                modifier3 = modifier;
                composer2 = restartComposer;
            }
            // In the body below, ((dirty >> 3) & 14) moves f's change bits from bits 4-5 into the
            // first-argument slot of animateFloatAsState; for example, dirty 32 gives (32 >> 3) &
            // 14 = 4.
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(
                        92437283,
                        dirty,
                        -1,
                        "fi.velvotro.polarflow.activity.compose.RedProgressBar (ProgressIndicators.kt:33)");
            }
            // The bar shows the value AnimateAsStateKt.animateFloatAsState returns for f, not f itself. f is not
            // clamped here.
            ProgressIndicatorKt.LinearProgressIndicator(
                    ((Number) AnimateAsStateKt.animateFloatAsState(
                            f,
                            ProgressIndicatorDefaults.INSTANCE.getProgressAnimationSpec(),
                            0.0f,
                            "redProgressBarAnimatedProgress",
                            null,
                            composer2,
                            ((dirty >> 3) & 14) | 3072,
                            20).getValue()).floatValue(),
                    SizeKt.height(modifier3, new androidx.compose.ui.unit.Dp(6)),
                    PolarColors.progressColor(),
                    PolarColors.trackColor(),
                    StrokeCap.Companion.getRound(),
                    composer2,
                    3456,
                    0);
            // The bar's height is fixed at 6 dp on top of whatever modifier was used, and its
            // colours come from PolarColors.progressColor and trackColor.
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
            compositionLocalGroup = composer2;
            // modifier2 keeps the modifier actually drawn, so the restart lambda passes
            // Modifier.Companion again when the default was used.
            modifier2 = modifier3;
        } else {
            compositionLocalGroup = restartComposer;
            // The skip branch keeps the caller's modifier unchanged and jumps past the group's
            // content.
            modifier2 = modifier;
            compositionLocalGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scope = compositionLocalGroup.endRestartGroup();
        if (scope != null) {
            final androidx.compose.ui.Modifier modifier4 = modifier2;
            // Along with the caller's changed and defaults, the lambda captures f, so a restart
            // animates toward the same target value.
            scope.updateScope((composerArg, changedArg) -> recomposeRedProgressBar(
                    modifier4,
                    f,
                    changed,
                    defaults,
                    (androidx.compose.runtime.Composer) composerArg,
                    (Integer) changedArg));
        }
    }

    private static final Unit recomposeRedProgressBar(
            androidx.compose.ui.Modifier modifier,
            float f,
            int changed,
            int defaults,
            androidx.compose.runtime.Composer composer,
            int recomposeChanged) {
        // Bit 0 is set in changed before updateChangedFlags, as in
        // recomposeRedCircularProgressIndicator, and f is passed on unchanged.
        redProgressBar(modifier, f, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
