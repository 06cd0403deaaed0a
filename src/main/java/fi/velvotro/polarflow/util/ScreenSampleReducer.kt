/*
 * Thins a list of comparable samples to about one or two samples per pixel of usable window width.
 * The width is the window bounds minus the left and right system bar insets, or the display width
 * in pixels otherwise. Lists shorter than twice that width are returned as they are. Longer lists
 * keep one sample per stride, plus the first, last, minimum and maximum samples, so the plotted
 * range is kept.
 */
package fi.velvotro.polarflow.util

import android.content.Context
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager
import fi.velvotro.polarflow.core.utils.DeviceInfo
import java.util.ArrayList
import java.util.Collections

object ScreenSampleReducer {

    fun <T : Comparable<T>> reduceToScreenWidth(
        sampleList: List<T>,
        context: Context,
        androidDeviceInformationAccessor: DeviceInfo
    ): List<T> {
        val screenWidth = if (androidDeviceInformationAccessor.deviceType >= Build.VERSION_CODES.R) {
            // Api Level 30 = Android 11
            val windowMetrics = context.getSystemService(Context.WINDOW_SERVICE).let { it as WindowManager }.currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            context.resources.displayMetrics.widthPixels
        }
        val samplePoints = sampleList

        val fullListSize = samplePoints.size
        // With a width of 1000 px, lists under 2000 samples pass through untouched.
        val maxMlistSize = screenWidth * 2

        if (fullListSize < maxMlistSize) return samplePoints
        // indexOf returns the first occurrence, so with repeated extremes only the first minimum
        // and the first maximum are forced in.
        val minIndex = sampleList.indexOf(Collections.min(sampleList))
        val maxIndex = sampleList.indexOf(Collections.max(sampleList))

        // Past the early return the stride is at least 2. For example, 2500 samples over 1000 px
        // give 2, so every second sample is kept.
        val maxIntervalSize = Math.floorDiv(fullListSize, screenWidth)

        // Keeps every interval's last sample plus the first, last, minimum and maximum samples
        var intervalCounter = 1
        val filteredSampleFrames = ArrayList<T>()
        for (i in 0 until sampleList.size) {
            if (intervalCounter == maxIntervalSize || i == 0 || i == minIndex || i == maxIndex || i == sampleList.size - 1) {
                filteredSampleFrames.add(samplePoints[i])
                intervalCounter = 1
            } else {
                intervalCounter++
            }
        }
        return filteredSampleFrames
    }

}
