package fi.velvotro.polarflow.widgets

import fi.velvotro.polarflow.R

/** Drawables that the home screen widgets draw (plain colours in res/values/drawables.xml). */
object WidgetResourceIds {
    const val activeBackground = R.drawable.widget_active_background
    const val backgroundImage = R.drawable.widget_background_image
    const val barBackground = R.drawable.widget_bar_background
    const val barProgress = R.drawable.widget_bar_progress
    const val centerCircleBackground = R.drawable.widget_center_circle_background
    const val centerImage = R.drawable.widget_center_image
    const val headerIcon = R.drawable.widget_header_icon
    const val inactiveBackground = R.drawable.widget_inactive_background
    const val quarterOneImage = R.drawable.widget_quarter_one_image
    const val quarterTwoImage = R.drawable.widget_quarter_two_image
    const val quarterThreeImage = R.drawable.widget_quarter_three_image
    const val quarterFourImage = R.drawable.widget_quarter_four_image
    const val sportIcon = R.drawable.widget_sport_icon
    const val widgetBackground = R.drawable.widget_window_background
}
