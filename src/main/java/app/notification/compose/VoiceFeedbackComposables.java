/*
 * Holds eight composable lambda wrappers, each built once at class initialization by
 * composableLambdaInstance, with tracked set to false, around a renderer singleton that has no
 * state. Four draw single icons, two build preview notification objects and pass them to the
 * maximized views, and two wrap those previews in a Surface that fills the available size. The
 * Surface lambdas do not capture their content: at render time they call getLambda5 and getLambda7
 * on INSTANCE.
 */
package app.notification.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class VoiceFeedbackComposables {

    public static final VoiceFeedbackComposables INSTANCE = new VoiceFeedbackComposables();

    /**
     * Each key here is repeated in the ComposerKt.traceEventStart call of its lambda class. Change them in
     * pairs.
     */
    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1731011516, false, VoiceFeedbackFirstLambda.INSTANCE);

    private static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-696734342, false, VoiceFeedbackSecondLambda.INSTANCE);

    private static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(428494085, false, VoiceFeedbackThirdLambda.INSTANCE);

    private static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(-1739408146, false, VoiceFeedbackFourthLambda.INSTANCE);

    private static Function2 lambda5 = ComposableLambdaKt.composableLambdaInstance(-790708355, false, VoiceFeedbackNotificationPreviewLambda.INSTANCE);

    /**
     * SurfacePreviewLambda composes lambda5 as the content of its Surface.
     */
    private static Function2 lambda6 = ComposableLambdaKt.composableLambdaInstance(-971153855, false, SurfacePreviewLambda.INSTANCE);

    private static Function2 lambda7 = ComposableLambdaKt.composableLambdaInstance(1322248835, false, VoiceFeedbackIntroductionPreviewLambda.INSTANCE);

    /**
     * SurfaceLambda8 composes lambda7 as the content of its Surface. Because that content is read
     * through a getter when rendering, the order of these field initializers does not matter for
     * the link.
     */
    private static Function2 lambda8 = ComposableLambdaKt.composableLambdaInstance(-782073017, false, SurfaceLambda8.INSTANCE);

    /**
     * Each getter returns the same static object on every call, so the composition sees an
     * unchanged lambda between passes.
     */
    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }

    public final Function2 getLambda3() {
        return lambda3;
    }

    public final Function2 getLambda4() {
        return lambda4;
    }

    public final Function2 getLambda5() {
        return lambda5;
    }

    public final Function2 getLambda7() {
        return lambda7;
    }
}
