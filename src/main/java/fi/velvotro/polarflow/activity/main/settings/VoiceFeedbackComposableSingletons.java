/*
 * Holds two Compose content lambdas that each draw a single icon. They are created once as static
 * fields and handed out through getters, so every caller shares the same instance. Each lambda
 * wraps a stateless singleton whose invoke casts its arguments to a Composer and an int change
 * mask and calls Content. Content either draws the icon, with optional trace events keyed by the
 * same number used when the lambda was created, or tells the composer to skip to the end of its
 * group.
 */
package fi.velvotro.polarflow.activity.main.settings;

import app.icons.ca;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class VoiceFeedbackComposableSingletons {
    public static final VoiceFeedbackComposableSingletons INSTANCE = new VoiceFeedbackComposableSingletons();
    /**
     * Created at class load with tracking off; the key passed here matches the one given to
     * traceEventStart in VoiceFeedbackIconOne.
     */
    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(1806669692, false, VoiceFeedbackIconOne.INSTANCE);
    private static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-229585016, false, VoiceFeedbackIconTwo.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }

    static final class VoiceFeedbackIconOne implements Function2 {
        public static final VoiceFeedbackIconOne INSTANCE = new VoiceFeedbackIconOne();

        VoiceFeedbackIconOne() {
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            // A first argument that is not a Composer, or a second that is not a Number, throws
            // ClassCastException here.
            Content((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void Content(Composer composer, int changed) {
            // Skip only when the inputs are unchanged and the composer allows skipping
            if ((changed & 3) != 2 || !composer.getSkipping()) {
                // Tracing is optional; a traceEventStart here must always be matched by the
                // ComposerKt.traceEventEnd() call below.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1806669692, changed, -1, "fi.velvotro.polarflow.activity.main.settings.ComposableSingletons$VoiceFeedbackSettingsActivityKt.lambda-1.<anonymous> (VoiceFeedbackSettingsActivity.kt:330)");
                }
                IconKt.Icon(ca.fm(a6.m_2.a), "", null, 0, composer, 48, 12);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            // Reached only when the skip test holds, so the composer moves past this group without
            // drawing.
            composer.skipToGroupEnd();
        }
    }

    static final class VoiceFeedbackIconTwo implements Function2 {
        public static final VoiceFeedbackIconTwo INSTANCE = new VoiceFeedbackIconTwo();

        VoiceFeedbackIconTwo() {
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            Content((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        /**
         * Same as VoiceFeedbackIconOne except for the icon source and the trace key, which matches
         * lambda2's creation key.
         */
        public final void Content(Composer composer, int changed) {
            // Skip only when the inputs are unchanged and the composer allows skipping
            if ((changed & 3) != 2 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-229585016, changed, -1, "fi.velvotro.polarflow.activity.main.settings.ComposableSingletons$VoiceFeedbackSettingsActivityKt.lambda-2.<anonymous> (VoiceFeedbackSettingsActivity.kt:418)");
                }
                IconKt.Icon(ca.Tn(a6.m_2.a), "", null, 0, composer, 48, 12);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            composer.skipToGroupEnd();
        }
    }
}
