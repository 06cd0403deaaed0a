/*
 * Bundles hard-coded sample graphs as composable lambdas held in a single object, so each lambda
 * is built once when the object is first accessed and then reused. dataPreview hands one
 * GraphHoverData to GraphHoverDataPrev. Each of the five private lambdas calls drawGraph with a
 * 320 dp tall modifier on the theme's onPrimary background, plus literal data. Together they cover
 * bar and point styles, week and month modes, Decimal and Percentage types, null slots and empty
 * weeks. The lambdas share no state, and MaterialTheme.colors is read only when a lambda runs
 * inside composition.
 */
package fi.velvotro.polarflow.activity.compose.graph

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.tintA
import fi.velvotro.polarflow.activity.compose.tintB
import fi.velvotro.polarflow.activity.compose.tintC
import fi.velvotro.polarflow.activity.compose.tintD
import fi.velvotro.polarflow.activity.compose.tintE
import fi.velvotro.polarflow.activity.compose.tintF
import fi.velvotro.polarflow.models.common.InfoHoverPeakDirection
import labels.GraphAxisLabels

/**
 * Fixed composable content for the graph previews, created once and reused.
 */
object GraphComposableSingletons {

  /**
   * Renders a single hover data entry.
   */
  val dataPreview: @Composable (GraphHoverData) -> Unit =
    @Composable { data ->
      GraphHoverDataPrev(data)
    }

  /**
   * Seven daily bars with one value each and the Boolean flag alternating true and false, starting
   * with true. The values are only -0.1, 0 and 0.1, so every bar stays within a tenth of the
   * dashed zero line on a -2 to 3 scale. Each label holds a newline between the day number and its
   * letter.
   */
  private val barWeekPreview: @Composable () -> Unit =
    @Composable {
      // verticalColors lists value-to-tint stops from the top of the range (3) down to the bottom
      // (-2), mostly in pairs sharing a tint: tintC at 3 and 2.1, tintD at 1.9 and 1.1, tintB at
      // 0.9 and -1, with a single tintA stop at -2.
      drawGraph(
        modifier = Modifier
          .height(320.dp)
          .background(MaterialTheme.colors.onPrimary),
        dataItems = listOf(
          GraphData("28\nM", true, listOf(GraphDataValue(-0.1f)), emptyList()),
          GraphData("29\nT", false, listOf(GraphDataValue(0f)), emptyList()),
          GraphData("30\nW", true, listOf(GraphDataValue(0.1f)), emptyList()),
          GraphData("1\nT", false, listOf(GraphDataValue(0f)), emptyList()),
          GraphData("2\nF", true, listOf(GraphDataValue(-0.1f)), emptyList()),
          GraphData("3\nS", false, listOf(GraphDataValue(0f)), emptyList()),
          GraphData("4\nS", true, listOf(GraphDataValue(0.1f)), emptyList())
        ),
        type = GraphDataType.Decimal,
        style = GraphStyle.Bar,
        mode = GraphMode.WEEK_MODE,
        min = -2f,
        max = 3f,
        aggregationTextLimit = 6,
        verticalAxis = GraphAxisLabels.minMaxLabels(),
        verticalDiv = 3,
        horizontalLines = listOf(GraphHelperLine(0f, style = GraphHelperLineStyle.Dashed)),
        verticalColors = listOf(
          3f to tintC,
          2.1f to tintC,
          1.9f to tintD,
          1.1f to tintD,
          0.9f to tintB,
          -1f to tintB,
          -2f to tintA
        ),
        alignment = Alignment.Center
      )
    }

  /**
   * Four weekly groups, each holding seven values and a hover list of the same length whose
   * entries line up index by index with the values. Hover texts are preformatted with an explicit
   * sign and one decimal. Entries for negative values pass InfoHoverPeakDirection.Down, while zero
   * and positive ones leave that argument out. In the "15\nM" week, the third and sixth slots are
   * null in both lists, which keeps the two lists aligned.
   */
  private val barMonthPreview: @Composable () -> Unit =
    @Composable {
      // In the hover lists, -2.0 is given tintA, -1.0 through +1.2 tintB, +2.0 tintD, and +2.5 and
      // +3.0 tintC. The stop pairs here are 2.2/2 and 1.2/1 rather than the week graph's 2.1/1.9
      // and 1.1/0.9, and CenterStart replaces the week graph's Center alignment.
      drawGraph(
        modifier = Modifier
          .height(320.dp)
          .background(MaterialTheme.colors.onPrimary),
        dataItems = listOf(
          GraphData("1\nM", false, listOf(GraphDataValue(-2f), GraphDataValue(-1f), GraphDataValue(0f), GraphDataValue(1f), GraphDataValue(2f), GraphDataValue(3f), GraphDataValue(2f)), listOf(
            GraphHoverData(R.string.sleep, "-2.0", tintA, InfoHoverPeakDirection.Down),
            GraphHoverData(R.string.sleep, "-1.0", tintB, InfoHoverPeakDirection.Down),
            GraphHoverData(R.string.sleep, "0.0", tintB),
            GraphHoverData(R.string.sleep, "+1.0", tintB),
            GraphHoverData(R.string.sleep, "+2.0", tintD),
            GraphHoverData(R.string.sleep, "+3.0", tintC),
            GraphHoverData(R.string.sleep, "+2.0", tintD)
          )),
          GraphData("8\nM", false, listOf(GraphDataValue(3f), GraphDataValue(2f), GraphDataValue(1f), GraphDataValue(0f), GraphDataValue(-1f), GraphDataValue(-2f), GraphDataValue(-1f)), listOf(
            GraphHoverData(R.string.sleep, "+3.0", tintC),
            GraphHoverData(R.string.sleep, "+2.0", tintD),
            GraphHoverData(R.string.sleep, "+1.0", tintB),
            GraphHoverData(R.string.sleep, "0.0", tintB),
            GraphHoverData(R.string.sleep, "-1.0", tintB, InfoHoverPeakDirection.Down),
            GraphHoverData(R.string.sleep, "-2.0", tintA, InfoHoverPeakDirection.Down),
            GraphHoverData(R.string.sleep, "-1.0", tintB, InfoHoverPeakDirection.Down)
          )),
          GraphData("15\nM", false, listOf(GraphDataValue(0.5f), GraphDataValue(0.7f), null, GraphDataValue(-1f), GraphDataValue(1f), null, GraphDataValue(2.5f)), listOf(
            GraphHoverData(R.string.sleep, "+0.5", tintB),
            GraphHoverData(R.string.sleep, "+0.7", tintB),
            null,
            GraphHoverData(R.string.sleep, "-1.0", tintB, InfoHoverPeakDirection.Down),
            GraphHoverData(R.string.sleep, "+1.0", tintB),
            null,
            GraphHoverData(R.string.sleep, "+2.5", tintC)
          )),
          GraphData("22\nM", false, listOf(GraphDataValue(1f), GraphDataValue(1.1f), GraphDataValue(1f), GraphDataValue(.9f), GraphDataValue(.8f), GraphDataValue(1f), GraphDataValue(1.2f)), listOf(
            GraphHoverData(R.string.sleep, "+1.0", tintB),
            GraphHoverData(R.string.sleep, "+1.1", tintB),
            GraphHoverData(R.string.sleep, "+1.0", tintB),
            GraphHoverData(R.string.sleep, "+0.9", tintB),
            GraphHoverData(R.string.sleep, "+0.8", tintB),
            GraphHoverData(R.string.sleep, "+1.0", tintB),
            GraphHoverData(R.string.sleep, "+1.2", tintB)
          ))
        ),
        type = GraphDataType.Decimal,
        style = GraphStyle.Bar,
        mode = GraphMode.MONTH_MODE,
        min = -2f,
        max = 3f,
        aggregationTextLimit = 6,
        verticalAxis = GraphAxisLabels.minMaxLabels(),
        verticalDiv = 3,
        horizontalLines = listOf(GraphHelperLine(0f, style = GraphHelperLineStyle.Dashed)),
        verticalColors = listOf(
          3f to tintC,
          2.2f to tintC,
          2f to tintD,
          1.2f to tintD,
          1f to tintB,
          -1f to tintB,
          -2f to tintA
        ),
        alignment = Alignment.CenterStart
      )
    }

  /**
   * Reuses the first two weeks of the month bar data unchanged and gives the last two weeks empty
   * value and hover lists, so drawGraph receives four labels but data for only two of them. Scale,
   * stops, helper line and alignment match the month graph, so the empty weeks are the only
   * difference.
   */
  private val barMonthEmptyPreview: @Composable () -> Unit =
    @Composable {
      // An empty week has zero entries, whereas a null slot in the month graph keeps its position
      // within a seven-entry list.
      drawGraph(
        modifier = Modifier
          .height(320.dp)
          .background(MaterialTheme.colors.onPrimary),
        dataItems = listOf(
          GraphData("1\nM", false, listOf(GraphDataValue(-2f), GraphDataValue(-1f), GraphDataValue(0f), GraphDataValue(1f), GraphDataValue(2f), GraphDataValue(3f), GraphDataValue(2f)), listOf(
            GraphHoverData(R.string.sleep, "-2.0", tintA, InfoHoverPeakDirection.Down),
            GraphHoverData(R.string.sleep, "-1.0", tintB, InfoHoverPeakDirection.Down),
            GraphHoverData(R.string.sleep, "0.0", tintB),
            GraphHoverData(R.string.sleep, "+1.0", tintB),
            GraphHoverData(R.string.sleep, "+2.0", tintD),
            GraphHoverData(R.string.sleep, "+3.0", tintC),
            GraphHoverData(R.string.sleep, "+2.0", tintD)
          )),
          GraphData("8\nM", false, listOf(GraphDataValue(3f), GraphDataValue(2f), GraphDataValue(1f), GraphDataValue(0f), GraphDataValue(-1f), GraphDataValue(-2f), GraphDataValue(-1f)), listOf(
            GraphHoverData(R.string.sleep, "+3.0", tintC),
            GraphHoverData(R.string.sleep, "+2.0", tintD),
            GraphHoverData(R.string.sleep, "+1.0", tintB),
            GraphHoverData(R.string.sleep, "0.0", tintB),
            GraphHoverData(R.string.sleep, "-1.0", tintB, InfoHoverPeakDirection.Down),
            GraphHoverData(R.string.sleep, "-2.0", tintA, InfoHoverPeakDirection.Down),
            GraphHoverData(R.string.sleep, "-1.0", tintB, InfoHoverPeakDirection.Down)
          )),
          GraphData("15\nM", false, emptyList(), emptyList()),
          GraphData("22\nM", false, emptyList(), emptyList())
        ),
        type = GraphDataType.Decimal,
        style = GraphStyle.Bar,
        mode = GraphMode.MONTH_MODE,
        min = -2f,
        max = 3f,
        aggregationTextLimit = 6,
        verticalAxis = GraphAxisLabels.minMaxLabels(),
        verticalDiv = 3,
        horizontalLines = listOf(GraphHelperLine(0f, style = GraphHelperLineStyle.Dashed)),
        verticalColors = listOf(
          3f to tintC,
          2.2f to tintC,
          2f to tintD,
          1.2f to tintD,
          1f to tintB,
          -1f to tintB,
          -2f to tintA
        ),
        alignment = Alignment.CenterStart
      )
    }

  /**
   * Seven single-value points, all labelled "28\nM" with the flag false, rising from 0.9 to 1.0.
   * Each GraphDataValue carries its own tint, tintE or tintF, as a second argument, whereas the
   * bar graphs pass only the value.
   */
  private val pointWeekPreview: @Composable () -> Unit =
    @Composable {
      // With min 0.9 and max 1, the dashed helper at 0.97 lies 70% of the way through the range:
      // (0.97 - 0.9) / (1 - 0.9) = 0.7. verticalColors is a single pair with tintA at 0 and at 1.
      // verticalDiv and alignment are omitted, so drawGraph's defaults apply.
      drawGraph(
        modifier = Modifier
          .height(320.dp)
          .background(MaterialTheme.colors.onPrimary),
        dataItems = listOf(
          GraphData("28\nM", false, listOf(GraphDataValue(0.9f, tintE)), emptyList()),
          GraphData("28\nM", false, listOf(GraphDataValue(0.92f, tintF)), emptyList()),
          GraphData("28\nM", false, listOf(GraphDataValue(0.94f, tintF)), emptyList()),
          GraphData("28\nM", false, listOf(GraphDataValue(0.95f, tintE)), emptyList()),
          GraphData("28\nM", false, listOf(GraphDataValue(0.96f, tintF)), emptyList()),
          GraphData("28\nM", false, listOf(GraphDataValue(0.98f, tintF)), emptyList()),
          GraphData("28\nM", false, listOf(GraphDataValue(1f, tintE)), emptyList())
        ),
        type = GraphDataType.Percentage,
        style = GraphStyle.Point,
        mode = GraphMode.WEEK_MODE,
        min = 0.9f,
        max = 1f,
        aggregationTextLimit = 6,
        verticalAxis = GraphAxisLabels.minMaxLabels(),
        horizontalLines = listOf(GraphHelperLine(0.97f, style = GraphHelperLineStyle.Dashed)),
        verticalColors = listOf(0f to tintA, 1f to tintA)
      )
    }

  /**
   * Four identical weekly groups, each with seven tinted points stepping by 0.01 from 0.9 to 0.96,
   * so no point here reaches the 0.97 helper line or the 1.0 maximum.
   */
  private val pointMonthPreview: @Composable () -> Unit =
    @Composable {
      // Settings repeat the point week graph apart from MONTH_MODE. As there, verticalDiv and
      // alignment fall back to defaults and every hover list is empty.
      drawGraph(
        modifier = Modifier
          .height(320.dp)
          .background(MaterialTheme.colors.onPrimary),
        dataItems = listOf(
          GraphData("1\nM", false, listOf(GraphDataValue(0.9f, tintE), GraphDataValue(0.91f, tintF), GraphDataValue(0.92f, tintF), GraphDataValue(0.93f, tintE), GraphDataValue(0.94f, tintE), GraphDataValue(0.95f, tintE), GraphDataValue(0.96f, tintF)), emptyList()),
          GraphData("8\nM", false, listOf(GraphDataValue(0.9f, tintE), GraphDataValue(0.91f, tintF), GraphDataValue(0.92f, tintF), GraphDataValue(0.93f, tintE), GraphDataValue(0.94f, tintE), GraphDataValue(0.95f, tintE), GraphDataValue(0.96f, tintF)), emptyList()),
          GraphData("15\nM", false, listOf(GraphDataValue(0.9f, tintE), GraphDataValue(0.91f, tintF), GraphDataValue(0.92f, tintF), GraphDataValue(0.93f, tintE), GraphDataValue(0.94f, tintE), GraphDataValue(0.95f, tintE), GraphDataValue(0.96f, tintF)), emptyList()),
          GraphData("22\nM", false, listOf(GraphDataValue(0.9f, tintE), GraphDataValue(0.91f, tintF), GraphDataValue(0.92f, tintF), GraphDataValue(0.93f, tintE), GraphDataValue(0.94f, tintE), GraphDataValue(0.95f, tintE), GraphDataValue(0.96f, tintF)), emptyList())
        ),
        type = GraphDataType.Percentage,
        style = GraphStyle.Point,
        mode = GraphMode.MONTH_MODE,
        min = 0.9f,
        max = 1f,
        aggregationTextLimit = 6,
        verticalAxis = GraphAxisLabels.minMaxLabels(),
        horizontalLines = listOf(GraphHelperLine(0.97f, style = GraphHelperLineStyle.Dashed)),
        verticalColors = listOf(0f to tintA, 1f to tintA)
      )
    }
}
