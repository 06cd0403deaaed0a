package myday

/**
 * How much of a SegmentedCircleIcon is active: a number of whole segments (Count) or a share of
 * the whole sweep in percent (Percent).
 */
sealed class TimeFormatter {
    /** The first [count] segments are active; the last of them is the one drawn animating. */
    data class Count(val count: Int) : TimeFormatter()

    /** [percent] (0..100) of the sweep is active, drawn from the start angle. */
    data class Percent(val percent: Float) : TimeFormatter()
}
