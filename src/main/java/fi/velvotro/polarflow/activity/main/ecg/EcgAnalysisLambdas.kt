/*
 * Supplies ready-made composable lambdas for an ECG analysis screen: button labels, two result
 * texts, three small tinted icons and a column of measurement rows. Each top-level val only
 * forwards to one composable function in a nested object, so callers can pass the val straight
 * into a Compose slot parameter. Nothing is shared between them. Each call resolves string
 * resources and MaterialTheme colors at composition time, so it must be invoked from inside a
 * composition.
 */
package fi.velvotro.polarflow.activity.main.ecg

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import icons.IconSet
import app.icons.VectorIcons

/**
 * Composable lambdas used by the ECG analysis view.
 */
internal object EcgAnalysisLambdas {
    /**
     * The RowScope receiver lets these lambdas fill row-content slots, such as a button's content
     * parameter. The bodies never use the receiver.
     */
    val textButtonLambda1: @Composable (RowScope.() -> Unit) = { TextButtonLambda1.renderTextButton() }
    val textButtonLambda2: @Composable (RowScope.() -> Unit) = { TextButtonLambda2.renderTextButton() }
    /**
     * These two text lambdas take no receiver and set their color explicitly, unlike the button
     * labels.
     */
    val textLambda3: @Composable (() -> Unit) = { TextLambda3.renderText() }
    val textLambda4: @Composable (() -> Unit) = { TextLambda4.renderText() }
    /**
     * The three icon lambdas differ only in which VectorIcons getter supplies the image.
     */
    val iconLambda5: @Composable (() -> Unit) = { IconLambda5.renderIcon() }
    val iconLambda6: @Composable (() -> Unit) = { IconLambda6.renderIcon() }
    val iconLambda7: @Composable (() -> Unit) = { IconLambda7.renderIcon() }
    val textButtonLambda8: @Composable (RowScope.() -> Unit) = { TextButtonLambda8.renderTextButton() }
    /**
     * Builds the full list of measurement rows. See MetricsLambda9 for the layout.
     */
    val metricsLambda9: @Composable (() -> Unit) = { MetricsLambda9.renderMetrics() }

    internal object TextButtonLambda1 {
        @Composable
        fun renderTextButton() {
            // The label color is not set here, so the Text takes whatever content color the
            // enclosing slot provides.
            androidx.compose.material.Text(androidx.compose.ui.res.stringResource(R.string.ecg_show_inline_tips))
        }
    }

    internal object TextButtonLambda2 {
        @Composable
        fun renderTextButton() {
            // This button label reuses the string resource named training_goal_done, not an
            // ECG-specific one.
            androidx.compose.material.Text(androidx.compose.ui.res.stringResource(R.string.training_goal_done))
        }
    }

    internal object TextLambda3 {
        @Composable
        fun renderText() {
            // The explicit onSurface color keeps this text readable on a surface-colored container
            // whatever content color the caller provides.
            androidx.compose.material.Text(
                text = androidx.compose.ui.res.stringResource(R.string.ecg_result_symmetrical),
                color = MaterialTheme.colors.onSurface,
            )
        }
    }

    internal object TextLambda4 {
        @Composable
        fun renderText() {
            androidx.compose.material.Text(
                text = androidx.compose.ui.res.stringResource(R.string.ecg_not_conclusive),
                color = MaterialTheme.colors.onSurface,
            )
        }
    }

    internal object IconLambda5 {
        @Composable
        fun renderIcon() {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it. Every icon here is fixed at 18 dp.
            androidx.compose.material.Icon(
                imageVector = VectorIcons.getActionIcon(IconSet),
                contentDescription = null,
                modifier = androidx.compose.ui.Modifier.size(18.dp),
                tint = MaterialTheme.colors.onSurface,
            )
        }
    }

    internal object IconLambda6 {
        @Composable
        fun renderIcon() {
            androidx.compose.material.Icon(
                imageVector = VectorIcons.getSecondaryActionIcon(IconSet),
                contentDescription = null,
                modifier = androidx.compose.ui.Modifier.size(18.dp),
                tint = MaterialTheme.colors.onSurface,
            )
        }
    }

    internal object IconLambda7 {
        @Composable
        fun renderIcon() {
            androidx.compose.material.Icon(
                imageVector = VectorIcons.getHomeIcon(IconSet),
                contentDescription = null,
                modifier = androidx.compose.ui.Modifier.size(18.dp),
                tint = MaterialTheme.colors.onSurface,
            )
        }
    }

    internal object TextButtonLambda8 {
        @Composable
        fun renderTextButton() {
            // Plain label with no color or style override, matching the other two button lambdas.
            androidx.compose.material.Text(androidx.compose.ui.res.stringResource(R.string.ecg_done))
        }
    }

    internal object MetricsLambda9 {
        @Composable
        fun renderMetrics() {
            // Stacks five AnalysisRow entries with a full-width Divider between each pair. That
            // gives four dividers, with none above the first row or below the last. The column is
            // painted with the theme background color.
            Column(modifier = androidx.compose.ui.Modifier.background(MaterialTheme.colors.background)) {
                // Each AnalysisRow receives an icon, a localized label, a fixed value string and a
                // unit string. The values are literal text and are not computed from any
                // recording.
                AnalysisRow(
                    VectorIcons.getMetricIcon(IconSet),
                    androidx.compose.ui.res.stringResource(R.string.ecg_heart_rate),
                    "69",
                    "bpm",
                )
                // The divider color comes from PolarColors rather than MaterialTheme, so it does
                // not follow theme changes made through MaterialTheme.
                androidx.compose.material.Divider(
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                    color = PolarColors.getDividerColor(),
                )
                // Only this QRS-duration row uses the duration icon. The other four rows use the
                // metric icon.
                AnalysisRow(
                    VectorIcons.getDurationIcon(IconSet),
                    androidx.compose.ui.res.stringResource(R.string.ecg_qrs_duration),
                    "100",
                    "ms",
                )
                androidx.compose.material.Divider(
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                    color = PolarColors.getDividerColor(),
                )
                AnalysisRow(
                    VectorIcons.getMetricIcon(IconSet),
                    androidx.compose.ui.res.stringResource(R.string.ecg_rr_interval),
                    "1075",
                    "ms",
                )
                androidx.compose.material.Divider(
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                    color = PolarColors.getDividerColor(),
                )
                // The minimum and maximum RR rows both pass the literal "17" with the unit "ms".
                AnalysisRow(
                    VectorIcons.getMetricIcon(IconSet),
                    androidx.compose.ui.res.stringResource(R.string.ecg_min_rr),
                    "17",
                    "ms",
                )
                androidx.compose.material.Divider(
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                    color = PolarColors.getDividerColor(),
                )
                AnalysisRow(
                    VectorIcons.getMetricIcon(IconSet),
                    androidx.compose.ui.res.stringResource(R.string.ecg_max_rr),
                    "17",
                    "ms",
                )
            }
        }
    }
}
