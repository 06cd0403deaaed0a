/*
 * Fills the popup energy nutrients graph with fixed sample data. Three hard-coded series each
 * become a CurveData, using a paint from the parent graph and one shared 0 to 10 range. They go to
 * setGraphCurves together with six axis labels. All of this runs in the init block, after the
 * parent constructor, so the inherited paints already exist here. The empty drawTimeLabels
 * override leaves out time labels.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Range
import app.chart.CurveData
import fi.velvotro.polarflow.R

class InfoPopupEnergyNutrientsGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TrainingAnalysisSummaryEnergyNutrientsGraph(context, attrs, defStyleAttr) {

    // The popup graph intentionally draws nothing here.
    override fun drawTimeLabels(canvas: Canvas) {}

    init {
        // All three curves share this one range. Every sample below falls inside it, and the
        // largest is 9.62 in the carbohydrate series.
        val recommendedRange = Range.create(0.0, 10.0)
        // Listed from 10 down to 0 in steps of 2, spanning the same 0 to 10 range as
        // recommendedRange.
        val labels = listOf(
            "10",
            "8",
            "6",
            "4",
            "2",
            "0"
        )

        // Ninety samples, one per point, running from 2.47 up to 9.62.
        val carbData = listOf(
            4.54,
            3.96,
            4.82,
            3.68,
            4.77,
            6.3,
            6.61,
            5.48,
            3.96,
            5.59,
            5.84,
            4.25,
            4.92,
            6.39,
            8.35,
            9.62,
            8.2,
            5.57,
            6.11,
            5.24,
            5.71,
            5.42,
            4.93,
            3.86,
            4.53,
            5.16,
            4.35,
            2.82,
            3.55,
            4.81,
            5.06,
            4.05,
            4.54,
            5.26,
            6.13,
            5.67,
            5.54,
            7.31,
            6.18,
            5.78,
            6.48,
            8.29,
            7.85,
            6.38,
            5.84,
            6.42,
            7.88,
            8.31,
            5.88,
            5.75,
            4.78,
            4.76,
            4.61,
            4.33,
            3.22,
            2.82,
            2.89,
            3.52,
            3.74,
            3.72,
            4.16,
            4.61,
            3.37,
            3.51,
            4.78,
            3.93,
            3.83,
            3.1,
            3.86,
            3.97,
            4.03,
            4.3,
            5.42,
            5.67,
            5.47,
            4.65,
            4.19,
            4.72,
            4.27,
            3.21,
            3.66,
            3.75,
            4.15,
            4.66,
            4.28,
            4.19,
            3.92,
            2.47,
            3.23,
            3.41
        )

        // Also ninety samples, so each fat point pairs with a carbohydrate point at the same
        // index. The dip to 0.49 through 0.72 falls near the middle of the series.
        val fatData = listOf(
            5.15,
            3.76,
            5.53,
            7.33,
            6.23,
            5.51,
            5.2,
            6.17,
            5.89,
            5.73,
            5.97,
            5.75,
            6.56,
            6.23,
            5.07,
            4.27,
            4.88,
            4.24,
            2.87,
            2.92,
            4.26,
            4.39,
            4.22,
            3.16,
            3.64,
            3.65,
            3.97,
            3.55,
            4.29,
            3.68,
            3.26,
            4.27,
            4.10,
            5.67,
            5.28,
            3.62,
            4.07,
            3.25,
            2.26,
            3.48,
            4.42,
            3.55,
            3.83,
            3.85,
            2.25,
            1.32,
            0.49,
            0.53,
            0.72,
            2.17,
            3.82,
            4.66,
            4.15,
            4.6,
            3.93,
            4.33,
            4.26,
            4.75,
            4.54,
            5.21,
            6.89,
            6.76,
            5.23,
            5.25,
            4.77,
            2.37,
            2.31,
            3.06,
            3.42,
            3.63,
            4.07,
            4.11,
            3.13,
            2.53,
            2.74,
            3.59,
            4.21,
            5.63,
            5.6,
            4.39,
            6.7,
            6.62,
            6.21,
            5.69,
            6.23,
            5.83,
            5.94,
            5.13,
            5.67,
            5.64
        )

        // Ninety samples that stay between 0.03 and 0.22, so on the 0 to 10 scale this curve runs
        // just above the zero line.
        val proteinData = listOf(
            0.03,
            0.03,
            0.04,
            0.04,
            0.04,
            0.05,
            0.06,
            0.05,
            0.05,
            0.06,
            0.06,
            0.05,
            0.06,
            0.07,
            0.09,
            0.12,
            0.10,
            0.07,
            0.08,
            0.08,
            0.08,
            0.08,
            0.08,
            0.06,
            0.07,
            0.08,
            0.08,
            0.06,
            0.07,
            0.08,
            0.09,
            0.08,
            0.09,
            0.11,
            0.12,
            0.11,
            0.11,
            0.15,
            0.13,
            0.13,
            0.14,
            0.19,
            0.19,
            0.15,
            0.15,
            0.16,
            0.20,
            0.22,
            0.16,
            0.16,
            0.13,
            0.14,
            0.14,
            0.14,
            0.11,
            0.10,
            0.10,
            0.13,
            0.13,
            0.14,
            0.16,
            0.17,
            0.13,
            0.14,
            0.17,
            0.12,
            0.13,
            0.11,
            0.13,
            0.15,
            0.14,
            0.16,
            0.19,
            0.20,
            0.20,
            0.17,
            0.17,
            0.20,
            0.18,
            0.14,
            0.18,
            0.18,
            0.20,
            0.20,
            0.20,
            0.20,
            0.19,
            0.14,
            0.17,
            0.17
        )

        val carbGraphData = CurveData(
            carbData,
            carbohydratePaint,
            recommendedRange,
            label = resources.getString(R.string.carbs)
        )

        val fatGraphData = CurveData(
            fatData,
            fatPaint,
            recommendedRange,
            label = resources.getString(R.string.fat)
        )

        // Unlike the other two curves, the protein curve is built without a label argument.
        val proGraphData = CurveData(
            proteinData,
            proteinPaint,
            recommendedRange
        )

        val curves = listOf(carbGraphData, fatGraphData, proGraphData)
        // The point count is taken from the last curve, protein, which holds 90 values. It fits
        // every curve only because all three lists have 90 samples. A list of another length added
        // here would not match the count.
        setGraphCurves(curves, curves.last().values.size, labels)
    }
}
