package fi.velvotro.polarflow.activity.main.myday.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import fi.velvotro.polarflow.data.atp.utils.AtpDrawableUtils
import fi.velvotro.polarflow.models.atp.LevelResourceIconSize
import fi.velvotro.polarflow.models.atp.WeekAwardStarSize
import fi.velvotro.polarflow.models.atp.WeekAwardType
import fi.velvotro.polarflow.models.atp.WeekRewardData

/**
 * One week's reward: the week's shield with the earned stars over it. startAnimation pops the
 * shield in and then the stars one by one; showRewardImmediately jumps to the end state. Without
 * data the slot stays empty.
 */
class AtpWeekRewardAnimationComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val weekRewardData: WeekRewardData? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    private val shieldView = ImageView(context)
    private val starLayout = LinearLayout(context)
    private val starViews = mutableListOf<ImageView>()
    private var boundData: WeekRewardData? = null

    init {
        shieldView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        addView(shieldView)
        starLayout.orientation = LinearLayout.HORIZONTAL
        starLayout.gravity = Gravity.CENTER
        starLayout.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        addView(starLayout)
        weekRewardData?.let { bind(it) }
    }

    /**
     * Replaces the shown reward: the old stars are dropped and the new data is bound.
     */
    fun setData(data: WeekRewardData) {
        starViews.clear()
        starLayout.removeAllViews()
        bind(data)
    }

    private fun bind(data: WeekRewardData) {
        boundData = data
        shieldView.setImageResource(data.shieldIcon)
        // Stars exist only in medium and large; a small reward uses the medium stars.
        val iconSize = if (data.iconSize == LevelResourceIconSize.SMALL) LevelResourceIconSize.MEDIUM else data.iconSize
        starSizes(data.weekAwardType).forEach { starSize ->
            val star = ImageView(context)
            star.setImageResource(AtpDrawableUtils.getWeekAwardStarIconResource(starSize, iconSize))
            star.layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            starViews.add(star)
            starLayout.addView(star)
        }
    }

    /**
     * One star is a large one, two are small, three have the large star between two small ones.
     */
    private fun starSizes(type: WeekAwardType): List<WeekAwardStarSize> = when (type) {
        WeekAwardType.NONE -> emptyList()
        WeekAwardType.STARS_1 -> listOf(WeekAwardStarSize.LARGE)
        WeekAwardType.STARS_2 -> listOf(WeekAwardStarSize.SMALL, WeekAwardStarSize.SMALL)
        WeekAwardType.STARS_3 -> listOf(WeekAwardStarSize.SMALL, WeekAwardStarSize.LARGE, WeekAwardStarSize.SMALL)
    }

    fun startAnimation() {
        if (boundData == null) return
        shieldView.animate().cancel()
        shieldView.scaleX = 0f
        shieldView.scaleY = 0f
        shieldView.animate().scaleX(1f).scaleY(1f)
            .setStartDelay(SHIELD_DELAY_MS)
            .setDuration(SHIELD_DURATION_MS)
            .setInterpolator(OvershootInterpolator())
            .start()
        starViews.forEachIndexed { index, star ->
            star.animate().cancel()
            star.alpha = 0f
            star.scaleX = 0f
            star.scaleY = 0f
            star.animate().alpha(1f).scaleX(1f).scaleY(1f)
                .setStartDelay(SHIELD_DELAY_MS + SHIELD_DURATION_MS + index * STAR_DELAY_MS)
                .setDuration(STAR_DURATION_MS)
                .setInterpolator(OvershootInterpolator())
                .start()
        }
    }

    fun showRewardImmediately() {
        (listOf<View>(shieldView) + starViews).forEach {
            it.animate().cancel()
            it.alpha = 1f
            it.scaleX = 1f
            it.scaleY = 1f
        }
    }

    companion object {
        private const val SHIELD_DELAY_MS = 150L
        private const val SHIELD_DURATION_MS = 300L
        private const val STAR_DELAY_MS = 150L
        private const val STAR_DURATION_MS = 250L
    }
}
