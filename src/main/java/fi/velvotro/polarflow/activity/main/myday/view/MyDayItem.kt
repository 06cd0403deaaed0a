/*
 * Builds a My Day list card in code as a RelativeLayout. A full-size data layout holds a rounded
 * card (animation slot, header, sub-header, data type name), a glyph row with a timestamp dash and
 * a message box with action buttons, and feedback and footer sections are stacked below it. The
 * init block creates every child once in a fixed order, because later views use the ids or fields
 * of earlier ones in their layout rules. Callers then fill and show parts through the public
 * setters, or hand the whole item to MyDayItemBinder through bind. Text set through styleText gets
 * a fixed size first and auto-sizing afterwards, and animation calls only act once
 * setAnimationComponent has supplied a real component.
 */
package fi.velvotro.polarflow.activity.main.myday.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.transition.TransitionManager

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.myday.BookFirstTargetItem
import fi.velvotro.polarflow.data.myday.MyDayData
import fi.velvotro.polarflow.data.myday.MyDayMessageData
import fi.velvotro.polarflow.data.myday.SettingsMyDayMessageData
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.view.custom.GlyphUtils
import fi.velvotro.polarflow.view.custom.PolarGlyphView

import androidx.appcompat.view.ContextThemeWrapper

import java.util.Locale
import java.util.UUID

import org.jetbrains.anko.AnkoException
import org.jetbrains.anko.below

class MyDayItem @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0) :
        RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Generated from a random UUID on first read and then fixed for the life of this instance,
     * whatever data is later bound.
     */
    val uniqueId: String by lazy { UUID.randomUUID().toString() }

    /**
     * Every view below is assigned in init. Reading one before its create call has run throws
     * UninitializedPropertyAccessException, which is why the create calls must keep their order.
     */
    private lateinit var cardLayout: LinearLayout
    private lateinit var headerText: AppCompatTextView
    private lateinit var subHeaderText: AppCompatTextView
    private lateinit var dataTypeNameText: AppCompatTextView
    private lateinit var glyphLayout: RelativeLayout
    private lateinit var glyphView: PolarGlyphView
    private lateinit var smallGlyphView: PolarGlyphView
    private lateinit var dataLayout: RelativeLayout
    private lateinit var footerImageItem: MyDayImageItem
    private lateinit var feedBackLayout: RelativeLayout
    private lateinit var feedBackText: TextView
    private lateinit var footerLayout: RelativeLayout
    private lateinit var footerText: TextView
    private lateinit var footerButton: Button
    private lateinit var timestampText: TextView
    private lateinit var timestampLine: RelativeLayout
    private lateinit var messageLayout: LinearLayout
    private lateinit var messageText: TextView
    private lateinit var messageButtonLayout: ConstraintLayout
    private lateinit var onBoardAcceptButton: Button
    private lateinit var onBoardDeclineButton: Button
    private lateinit var settingsButton: ImageButton
    /**
     * Starts as a hidden placeholder and is swapped out by setAnimationComponent.
     */
    private lateinit var animationComponent: MyDayItemAnimationComponent
    /**
     * Stays false until setAnimationComponent is called, so start, pause and stop are ignored
     * while only the placeholder is present.
     */
    private var hasComponent: Boolean = false
    /**
     * Set by startAnimation only when a component exists, cleared by stopAnimation in every case,
     * and reported by isAnimating.
     */
    private var animating: Boolean = false

    private val textStyle = R.style.MyDayTextStyle


    /**
     * These margins and minWidthHelper are declared above init, so Kotlin initialises them first.
     * Moved below it, the create calls would read 0 for the margins and null for the helper.
     */
    private val marginSmall = resources.getDimensionPixelSize(R.dimen.margin_small)
    private val marginHalf = resources.getDimensionPixelSize(R.dimen.margin_half)
    private val marginNormal = resources.getDimensionPixelSize(R.dimen.margin_normal)
    private val marginLarge = resources.getDimensionPixelSize(R.dimen.margin_large)
    private val marginDouble = resources.getDimensionPixelSize(R.dimen.margin_double)
    private val marginQuad = resources.getDimensionPixelSize(R.dimen.margin_quad)

    /**
     * Built with the same constructor arguments as this item and later placed inside the message
     * button layout to work on the two onboarding buttons.
     */
    private val minWidthHelper = MinWidthHelper(context, attrs, defStyleAttr)

    init {
        // Default params for when the item is added without its own: full width, content height,
        // and marginNormal above and below.
        layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            setMargins(0, marginNormal, 0, marginNormal)
        }

        // The data layout must exist before the card, glyph and message views, which are added
        // into it.
        dataLayout = createDataLayout()
        cardLayout = createCardLayout(dataLayout)

        // Created before the header, so the placeholder takes index 0 of the vertical card, above
        // the texts.
        animationComponent = createAnimationComponent(cardLayout)
        headerText = createHeaderText(cardLayout)
        subHeaderText = createSubHeaderText(cardLayout)
        dataTypeNameText = createDataTypeNameText(cardLayout)

        // glyphView goes into glyphLayout and smallGlyphView into glyphView, so each needs its
        // parent built first.
        glyphLayout = createGlyphLayout(dataLayout)
        glyphView = createGlyphView(glyphLayout)
        smallGlyphView = createSmallGlyphView(glyphView)
        // timestampLine must come first, because createTimestampText reads its id for the END_OF
        // rule.
        timestampLine = createTimestampLine(glyphLayout)
        timestampText = createTimestampText(glyphLayout)

        // feedBackLayout is created before the footer because the footer layout is placed BELOW
        // its id.
        feedBackLayout = createFeedbackLayout(dataLayout)
        feedBackText = createFeedbackText(feedBackLayout)

        // Order within the footer follows the BELOW chain: the text, then the image below the
        // text, then the button below the image.
        footerLayout = createFooterLayout(dataLayout)
        footerText = createFooterText(footerLayout)
        footerImageItem = createFooterImageItem(footerLayout)
        footerButton = createFooterButton(footerLayout)

        // messageLayout is placed below glyphLayout, which must already be built.
        messageLayout = createMessageLayout(dataLayout)
        messageText = createMessageText(messageLayout)
        messageButtonLayout = createMessageButtons(messageLayout)
    }

    private fun createAnimationComponent(parent: LinearLayout): MyDayItemAnimationComponent {
        // The placeholder holds the animation slot and the shared id until setAnimationComponent
        // swaps it out. It stays GONE, and hasComponent stays false.
        val component = PlaceholderAnimationComponent(context)

        component.apply {
            id = R.id.my_day_item_animation_component
            visibility = View.GONE

            parent.addView(this)
        }

        return component
    }

    private fun createCardLayout(parent: RelativeLayout): LinearLayout {
        val layout = LinearLayout(context)

        layout.apply {
            id = R.id.my_day_item_card_layout
            orientation = LinearLayout.VERTICAL

            this.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                setMargins(marginDouble, marginQuad, marginDouble, 0)
            }

            setPadding(marginNormal, marginQuad, marginNormal, marginNormal)
            background = ContextCompat.getDrawable(context, R.drawable.rounded_corners_shape)
            // The rounded_corners_shape drawable is tinted with white_bg, so the card colour comes
            // from the tint and not from the drawable.
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white_bg))

            parent.addView(this)
        }

        return layout
    }

    private fun createDataLayout(): RelativeLayout {
        val layout = RelativeLayout(context)

        layout.apply {
            id = R.id.my_day_item_data_layout

            // Fills the item, so the glyph, card and message rules resolve against its full size.
            this.layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }

        // Added directly to this item, unlike the card, glyph and message views, which go inside
        // it.
        addView(layout)

        return layout
    }

    private fun createDataTypeNameText(parent: LinearLayout): AppCompatTextView {
        val textView = AppCompatTextView(context)

        textView.apply {
            id = R.id.my_day_item_data_type_name_text
            // Added last among the card texts, so in the vertical card it sits below the header
            // and sub-header.
            configureTextView(this, parent, R.dimen.text_small, resources.getDimensionPixelSize(R.dimen.margin_normal), marginNormal, visibility = View.VISIBLE)

            maxLines = 1
        }

        return textView
    }

    private fun createFeedbackLayout(parent: RelativeLayout): RelativeLayout {
        val layout = RelativeLayout(context)

        layout.apply {
            id = R.id.my_day_item_feedback_layout

            gravity = Gravity.CENTER_HORIZONTAL

            this.layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                setMargins(marginNormal, marginNormal, marginNormal, 0)
                // parent is used only for its id. The feedback block is placed BELOW the data
                // layout inside this item, not inside the data layout.
                addRule(RelativeLayout.BELOW, parent.id)
            }

            this@MyDayItem.addView(this)
        }

        return layout
    }

    private fun createFeedbackText(parent: RelativeLayout): TextView {
        val textView = TextView(context)

        textView.apply {
            id = R.id.my_day_item_feedback_text
            configureTextView(this, parent, R.dimen.text_small_big, marginSmall, marginNormal, visibility = View.VISIBLE)
        }

        return textView
    }

    private fun createFooterButton(parent: RelativeLayout): Button {
        // The MyDayRounderButton style comes in through the wrapping ContextThemeWrapper, the same
        // pattern the message buttons use.
        val button = Button(ContextThemeWrapper(context, R.style.MyDayRounderButton), null, R.style.MyDayRounderButton)

        button.apply {
            id = R.id.my_day_item_footer_button

            // Fixed pixel size from dimens, centred under the footer image.
            val buttonHeight = resources.getDimensionPixelSize(R.dimen.my_day_button_height)
            val buttonWidth = resources.getDimensionPixelSize(R.dimen.my_day_button_width)

            this.layoutParams = RelativeLayout.LayoutParams(buttonWidth, buttonHeight).apply {
                addRule(RelativeLayout.BELOW, footerImageItem.id)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                setMargins(marginNormal, marginNormal, marginNormal, marginNormal)
            }

            parent.addView(this)
        }

        return button
    }

    private fun createFooterImageItem(parent: RelativeLayout): MyDayImageItem {
        val imageItem = MyDayImageItem(context)

        imageItem.apply {
            id = R.id.my_day_item_footer_image

            this.layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                addRule(RelativeLayout.BELOW, footerText.id)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }

            parent.addView(this)
        }

        return imageItem
    }

    private fun createFooterLayout(parent: RelativeLayout): RelativeLayout {
        val layout = RelativeLayout(context)

        layout.apply {
            id = R.id.my_day_item_footer_layout

            gravity = Gravity.CENTER_HORIZONTAL

            // Hidden by default, and setFooter decides its visibility.
            visibility = View.GONE

            this.layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                setMargins(marginNormal, marginNormal, marginNormal, marginNormal)
                addRule(RelativeLayout.BELOW, feedBackLayout.id)
            }

            this@MyDayItem.addView(this)
        }

        return layout
    }

    private fun createFooterText(parent: RelativeLayout): TextView {
        val textView = TextView(context)

        textView.apply {
            id = R.id.my_day_item_footer_text
            configureTextView(this, parent, R.dimen.text_small_big, 0, marginNormal, visibility = View.VISIBLE)
        }

        return textView
    }

    private fun createGlyphLayout(parent: RelativeLayout): RelativeLayout {
        val layout = RelativeLayout(context)

        layout.apply {
            id = R.id.my_day_item_glyph_layout
            // Forced left-to-right so the timestamp text stays to the right of the dash even in
            // right-to-left locales.
            layoutDirection = View.LAYOUT_DIRECTION_LTR

            this.layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }

            parent.addView(this)
        }

        return layout
    }

    private fun createGlyphView(parent: RelativeLayout): PolarGlyphView {
        val glyphSize = resources.getDimensionPixelSize(R.dimen.my_day_glyph_width)
        val textSize = resources.getDimension(R.dimen.my_day_glyph_size)

        val glyph = PolarGlyphView(context)

        glyph.apply {
            id = R.id.my_day_item_glyph_view
            // A square view of my_day_glyph_width pixels. The size of the glyph character comes
            // from a separate dimen.
            this.layoutParams = RelativeLayout.LayoutParams(glyphSize, glyphSize).apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
            setGlyphTextSize(textSize)

            parent.addView(this)
        }

        return glyph
    }

    private fun createHeaderText(parent: LinearLayout): AppCompatTextView {
        // Built on a context themed with MyDayTextStyle, as the sub-header is. Later styleText
        // calls set the size and colour explicitly.
        val textView = AppCompatTextView(ContextThemeWrapper(context, textStyle), null, textStyle)

        textView.apply {
            id = R.id.my_day_item_header_text
            configureTextView(this, parent, R.dimen.text_huge, marginSmall, marginSmall, visibility = View.VISIBLE)

            gravity = Gravity.CENTER
            // At most two lines, and styleText's auto-size then shrinks the text to fit.
            maxLines = 2
        }

        return textView
    }

    private fun createMessageButtons(parent: LinearLayout): ConstraintLayout {
        val layout = ConstraintLayout(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // Forced left-to-right so the decline button stays on the left and the accept button
            // on the right whatever the locale.
            layoutDirection = ConstraintLayout.LAYOUT_DIRECTION_LTR
            id = R.id.my_day_item_message_button_layout
        }

        val buttonHeight = resources.getDimensionPixelSize(R.dimen.my_day_button_height)
        val buttonWidth = resources.getDimensionPixelSize(R.dimen.my_day_button_width_half)

        settingsButton = ImageButton(ContextThemeWrapper(context, R.style.MyDayRounderButton), null, R.style.MyDayRounderButton).apply {
            id = R.id.my_day_item_message_settings_button
            visibility = View.GONE
            // Half-button width, centred in the row by the first ConstraintSet below.
            layoutParams = ConstraintLayout.LayoutParams(buttonWidth, buttonHeight).apply {
                setMargins(0, marginNormal, 0, marginDouble)
            }
            setPadding(marginNormal, marginNormal, marginNormal, marginNormal)
            setImageResource(R.drawable.icon_settings)
            setColorFilter(context.resources.getColor(R.color.default_black, null))
        }


        onBoardAcceptButton = Button(ContextThemeWrapper(context, R.style.MyDayRounderButton), null, R.style.MyDayRounderButton).apply {
            id = R.id.my_day_item_message_accept_button
            visibility = View.GONE
            // A width of 0 means match constraints: the chain and a maximum of buttonWidth decide
            // the size, and MinWidthHelper can raise the narrower button.
            layoutParams = ConstraintLayout.LayoutParams(0, buttonHeight).apply {
                setMargins(marginNormal, marginNormal, marginNormal, marginDouble)
            }
            setPadding(marginLarge, 0, marginLarge, 0)
            text = context.resources.getString(R.string.ps_my_day_info_content_sure_button)
        }

        onBoardDeclineButton = Button(ContextThemeWrapper(context, R.style.MyDayRounderButton), null, R.style.MyDayRounderButton).apply {
            id = R.id.my_day_item_message_decline_button
            visibility = View.GONE
            layoutParams = ConstraintLayout.LayoutParams(0, buttonHeight).apply {
                setMargins(marginNormal, marginNormal, marginNormal, marginDouble)
            }
            setPadding(marginLarge, 0, marginLarge, 0)
            text = context.resources.getString(R.string.ps_my_day_info_content_no_button)
        }



        // The helper references only the two onboarding buttons, so settingsButton is not touched
        // by it.
        minWidthHelper.setReferencedIds(intArrayOf(onBoardAcceptButton.id, onBoardDeclineButton.id))
        layout.addView(minWidthHelper)

        layout.addView(settingsButton)
        // Each ConstraintSet clones the layout's current children, so a view must be added before
        // the set that constrains it is cloned. clone also requires every child to have an id.
        ConstraintSet().apply {
            clone(layout)
            connect(settingsButton.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            connect(settingsButton.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            connect(settingsButton.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(settingsButton.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            applyTo(layout)
        }

        layout.addView(onBoardAcceptButton)
        ConstraintSet().apply {
            clone(layout)
            // ConstraintSet keys constraints by view id, so the accept button can point at the
            // decline button before that button is added.
            connect(onBoardAcceptButton.id, ConstraintSet.START, onBoardDeclineButton.id, ConstraintSet.END)
            connect(onBoardAcceptButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(onBoardAcceptButton.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(onBoardAcceptButton.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constrainedWidth(onBoardAcceptButton.id, true)
            // constrainedWidth together with this cap keeps each button at most buttonWidth wide,
            // even when its text would need more.
            constrainMaxWidth(onBoardAcceptButton.id, buttonWidth)
            applyTo(layout)
        }

        layout.addView(onBoardDeclineButton)
        ConstraintSet().apply {
            clone(layout)
            connect(onBoardDeclineButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(onBoardDeclineButton.id, ConstraintSet.END, onBoardAcceptButton.id, ConstraintSet.START)
            connect(onBoardDeclineButton.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(onBoardDeclineButton.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constrainedWidth(onBoardDeclineButton.id, true)
            constrainMaxWidth(onBoardDeclineButton.id, buttonWidth)
            applyTo(layout)
        }

        // A packed chain from the parent's left to its right centres the decline and accept pair
        // as one group.
        ConstraintSet().apply {
            clone(layout)
            createHorizontalChain(
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    intArrayOf(onBoardDeclineButton.id, onBoardAcceptButton.id),
                    null,
                    ConstraintSet.CHAIN_PACKED)
            applyTo(layout)
        }

        parent.addView(layout)

        return layout
    }

    // Gives every referenced view at least the measured width of the widest one
    class MinWidthHelper(ctx: Context, attr: AttributeSet?, defStyleAttr: Int) : ConstraintHelper(ctx, attr, defStyleAttr) {
        /**
         * ConstraintSet.clone in createMessageButtons needs every child to carry an id, so the
         * helper generates one for itself.
         */
        init {
            id = View.generateViewId()
        }

        /**
         * ConstraintLayout calls this ahead of laying out its children. setMinimumWidth requests a
         * new layout, so the raised width appears on the following pass.
         */
        override fun updatePreLayout(container: ConstraintLayout) {
            // With nothing referenced there is no width to copy, so it falls back to the base
            // behaviour.
            if (mIds.isEmpty()) {
                super.updatePreLayout(container)
                return
            }

            var maxIndex = 0
            // A view the container cannot find counts as width -1, so it never beats a measured
            // view.
            var maxHashWidth = container.getViewById(mIds.get(0))?.measuredWidth ?: -1

            // Worked case: decline measured at 180 px and accept at 240 px gives maxIndex 1 and
            // maxWidth 240, and the decline button then gets a minimum width of 240.
            for (i in 1..mIds.size-1) {
                val curView = container.getViewById(mIds[i])
                val width = curView?.measuredWidth ?: -1
                if (maxHashWidth < width) {
                    maxIndex = i
                    maxHashWidth = width
                }
            }

            val maxWidth = container.getViewById(mIds.get(maxIndex)).measuredWidth

            // Views whose current laid-out width, from getWidth and not the measured width,
            // already equals maxWidth are skipped.
            for (i in 0..mCount-1) {
                container.getViewById(mIds[i])?.let {
                    if (it.getWidth() != maxWidth) {
                        it.setMinimumWidth(maxWidth);
                    }
                }

            }
        }
    }

    private fun createMessageLayout(parent: RelativeLayout): LinearLayout {
        val layout = LinearLayout(context)

        layout.apply {
            val params = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                setMargins(marginDouble, marginSmall, marginDouble, 0)
            }

            // Same rounded, tinted background as the card, with backgroundTintList decided later
            // by setMessage.
            setPadding(marginSmall, marginSmall, marginSmall, marginSmall)
            background = ContextCompat.getDrawable(context, R.drawable.rounded_corners_shape)
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white_bg))

            // Anko layout rule relative to the glyph layout
            params.below(glyphLayout)

            this.layoutParams = params
            orientation = LinearLayout.VERTICAL
            // Hidden until setMessageVisibility shows it. setMessage only fills in text and
            // colours.
            visibility = View.GONE
            id = R.id.my_day_item_message_layout
        }

        parent.addView(layout)

        return layout
    }

    private fun createMessageText(parent: LinearLayout): TextView {
        val textView = TextView(context)

        textView.apply {
            id = R.id.my_day_item_message_text
            // Hidden and centred by default, and setMessageVisibility toggles it together with its
            // layout.
            configureTextView(this, parent, R.dimen.text_medium, marginLarge, marginLarge, View.GONE, Gravity.CENTER)
        }

        return textView
    }

    private fun createSmallGlyphView(parent: PolarGlyphView): PolarGlyphView {
        val glyphSize = resources.getDimensionPixelSize(R.dimen.my_day_small_glyph_width)
        val textSize = resources.getDimension(R.dimen.my_day_small_glyph_size)

        val glyph = PolarGlyphView(context)

        glyph.apply {
            id = R.id.my_day_item_small_glyph_view
            // The small glyph gets FrameLayout params with END gravity and is added inside the
            // large glyph view. It stays hidden until setSmallGlyph.
            layoutParams = FrameLayout.LayoutParams(glyphSize, glyphSize).apply {
                gravity = Gravity.END
            }
            setGlyphTextSize(textSize)
            visibility = View.GONE

            parent.addView(this)
        }

        return glyph
    }

    private fun createSubHeaderText(parent: LinearLayout): AppCompatTextView {
        val textView = AppCompatTextView(ContextThemeWrapper(context, textStyle), null, textStyle)

        textView.apply {
            id = R.id.my_day_item_sub_header_text
            // Starts hidden with no top padding, unlike the header, which is visible from the
            // start.
            configureTextView(this, parent, R.dimen.text_huge, 0, marginSmall, visibility = View.GONE)

            maxLines = 1
        }

        return textView
    }

    private fun createTimestampLine(parent: RelativeLayout): RelativeLayout {
        val lineHeight = resources.getDimensionPixelSize(R.dimen.my_day_timeline_dash_height)
        val lineWidth = resources.getDimensionPixelSize(R.dimen.my_day_timeline_dash_width)
        // A colour resource loaded as a drawable, which gives the dash a solid text_gray fill.
        val backgroundDrawable = ContextCompat.getDrawable(context, R.color.text_gray)

        val layout = RelativeLayout(context)

        layout.apply {
            id = R.id.my_day_item_timestamp_line

            this.background = backgroundDrawable
            this.layoutParams = RelativeLayout.LayoutParams(lineWidth, lineHeight).apply {
                setMargins(0, marginDouble, 0, 0)
            }

            parent.addView(this)
        }

        return layout
    }

    private fun createTimestampText(parent: RelativeLayout): TextView {
        val textView = TextView(context)

        textView.apply {
            id = R.id.my_day_item_timestamp_text
            // configureTextView adds the view with default params, and the params set next replace
            // them.
            configureTextView(this, parent, R.dimen.text_small, 0, marginSmall, visibility = View.VISIBLE)

            this.layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                val lineId = timestampLine.id
                // Without an id on the line the END_OF rule could not point at it, so construction
                // fails with an AnkoException instead.
                if (lineId == View.NO_ID) {
                    throw AnkoException("Id is not set for $timestampLine")
                }
                addRule(RelativeLayout.END_OF, lineId)
                setMargins(marginHalf, marginNormal, 0, 0)
            }
        }

        return textView
    }

    /**
     * Shared setup for each code-built text view. Left, right and bottom padding use padding while
     * the top uses paddingTop, so createFooterText's (0, marginNormal) gives a top of 0 and
     * marginNormal elsewhere. The size is read as an absolute pixel dimension, and the view is
     * added to parent last.
     */
    private fun configureTextView(textView: TextView, parent: ViewGroup, textSizeResource: Int, paddingTop: Int = 0, padding: Int = marginSmall, visibility: Int = View.VISIBLE, gravity: Int = Gravity.CENTER_HORIZONTAL) {
        textView.apply {
            setPadding(padding, paddingTop, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSizeResource))
            this.gravity = gravity
            this.visibility = visibility
            parent.addView(this)
        }
    }

    fun isAnimating() : Boolean {
        return animating
    }

    /**
     * Does nothing until a real component is set, and only then marks animating as true.
     */
    fun startAnimation() {
        if (hasComponent) {
            animationComponent.start()
            animating = true
        }
    }

    /**
     * Pausing leaves animating true, so isAnimating still reports true after a pause.
     */
    fun pauseAnimation() {
        if (hasComponent) {
            animationComponent.pause()
        }
    }

    /**
     * Puts the component in the card's first slot, or after the texts when placeToEnd is true, and
     * the new view takes over the shared id.
     */
    fun setAnimationComponent(component: MyDayItemAnimationComponent, placeToEnd: Boolean = false) {
        // The previous component, placeholder or not, is detached first so only one view with the
        // animation id stays in the card.
        cardLayout.removeView(animationComponent)
        animationComponent = component

        animationComponent.id = R.id.my_day_item_animation_component
        if (placeToEnd) {
            cardLayout.addView(animationComponent)
        } else {
            cardLayout.addView(animationComponent, 0)
        }

        // From here on, start, pause and stop reach the component.
        hasComponent = true
    }

    /**
     * animating is cleared even without a component, so isAnimating is false after any stop.
     */
    fun stopAnimation() {
        if (hasComponent) {
            animationComponent.stop()
        }
        animating = false
    }

    /**
     * Text is upper-cased with the default locale, and auto-size may shrink it from text_small
     * down to text_extra_small.
     */
    fun setDataTypeName(color: Int = R.color.text_gray, dataTypeNameString: String = "", visibility: Int = View.VISIBLE) {
        styleText(dataTypeNameText,
                color,
                dataTypeNameString.toUpperCase(Locale.getDefault()),
                visibility,
                R.dimen.text_small,
                R.dimen.text_extra_small)
    }

    /**
     * Visibility applies to the whole feedback layout, not just the text, and color is a colour
     * resource id resolved here.
     */
    fun setFeedbackText(color: Int = R.color.text_gray, feedBackString: String = "", visibility: Int = View.VISIBLE) {
        feedBackText.setTextColor(ContextCompat.getColor(context, color))
        feedBackText.text = feedBackString
        feedBackLayout.visibility = visibility
    }

    /**
     * Visibility is set on the footer layout as a whole. The image, title and listener go to
     * MyDayImageItem, and a null buttonClickListener clears any listener set before.
     */
    fun setFooter(visibility: Int,
                  imageBitmap: Bitmap?,
                  footerImageTitle: String,
                  footerDataText: String,
                  imageClickListener: View.OnClickListener?,
                  buttonText: String,
                  buttonClickListener: View.OnClickListener?) {
        footerLayout.visibility = visibility
        footerImageItem.setData(imageBitmap, footerImageTitle, imageClickListener)
        footerText.text = footerDataText
        footerButton.text = buttonText
        footerButton.setOnClickListener(buttonClickListener)
    }

    /**
     * All colour and background arguments are resource ids resolved here. glyphTextResource is
     * read as a string resource unless isPolarIconGlyph is true, in which case
     * GlyphUtils.getIconGlyph maps it.
     */
    fun setGlyph(visibility: Int,
                 backgroundResource: Int,
                 backgroundTintResource: Int,
                 glyphTextResource: Int,
                 glyphTextColorResource: Int,
                 isPolarIconGlyph: Boolean) {
        glyphView.visibility = visibility
        glyphView.background = ContextCompat.getDrawable(context, backgroundResource)
        glyphView.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, backgroundTintResource))
        glyphView.setGlyphTextColor(ContextCompat.getColor(context, glyphTextColorResource))
        if (isPolarIconGlyph) {
            glyphView.setGlyph(GlyphUtils.getIconGlyph(glyphTextResource))
        } else {
            glyphView.setGlyph(resources.getString(glyphTextResource))
        }
    }

    /**
     * The header auto-sizes between text_medium and text_huge.
     */
    fun setHeaderText(textColorResource: Int, headerString: String, visibility: Int) {
        styleText(this.headerText, textColorResource, headerString, visibility, R.dimen.text_huge, R.dimen.text_medium)
    }

    /**
     * textColor and backgroundColor are colour resource ids. The background is applied as a tint
     * on the message layout's rounded shape, and visibility is left to setMessageVisibility.
     */
    fun setMessage(text: String, textColor: Int, backgroundColor: Int) {
        messageText.text = text
        messageText.setTextColor(resources.getColor(textColor, null))
        messageLayout.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, backgroundColor))
    }

    /**
     * Only visibility, tint and glyph change, so the background drawable stays whatever the view
     * already has. glyphTextResource must be a string resource.
     */
    fun setSmallGlyph(visibility: Int = View.VISIBLE, backgroundColor: Int = R.color.white_bg, glyphTextResource: Int) {
        smallGlyphView.visibility = visibility
        smallGlyphView.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, backgroundColor))
        smallGlyphView.setGlyph(resources.getString(glyphTextResource))
    }

    /**
     * Same size range as the header.
     */
    fun setSubHeaderText(textColorResource: Int, subHeaderString: String, visibility: Int) {
        styleText(subHeaderText, textColorResource, subHeaderString, visibility, R.dimen.text_huge, R.dimen.text_medium)
    }

    /**
     * Sets a fixed size with auto-size turned off, then re-enables uniform auto-size on a posted
     * call. The value behind paddingResource is the auto-size minimum and textSizeResource the
     * maximum, in steps of 1 px, since unit 0 is TypedValue.COMPLEX_UNIT_PX.
     */
    private fun styleText(textView: TextView, colorResource: Int, text: String, visibility: Int, textSizeResource: Int, paddingResource: Int) {
        // Auto-size must be off here, because while uniform auto-size is on a plain setTextSize
        // does not take effect.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, 0)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSizeResource))
        textView.setTextColor(ContextCompat.getColor(context, colorResource))
        textView.text = text
        textView.visibility = visibility

        // Posting defers the auto-size setup to the view's message queue, so it runs after this
        // call returns and the fixed size is in place.
        textView.post {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView,
                    resources.getDimensionPixelSize(paddingResource),
                    resources.getDimensionPixelSize(textSizeResource),
                    1,
                    0)
        }
    }

    /**
     * Begins a delayed transition rooted at the component, so the visibility change below is
     * animated rather than applied at once.
     */
    fun setAnimationComponentData(visibility: Int) {
        TransitionManager.beginDelayedTransition(animationComponent)
        animationComponent.visibility = visibility
    }

    fun setCardViewVisibility(visibility: Int) {
        cardLayout.visibility = visibility
    }

    /**
     * The text and its container change together, since showing only the layout would leave the
     * text GONE as createMessageText set it.
     */
    fun setMessageVisibility(visibility: Int) {
        messageText.visibility = visibility
        messageLayout.visibility = visibility
    }

    /**
     * Upper-cased with the device default locale before display.
     */
    fun setTimestampText(text: String) {
        timestampText.text = text.toUpperCase(Locale.getDefault())
    }

    /**
     * The dash and the text are shown or hidden as a pair.
     */
    fun setTimestampVisibility(visibility: Int) {
        timestampText.visibility = visibility
        timestampLine.visibility = visibility
    }

    /**
     * Picks the buttons from the concrete message type. Settings data shows the centred settings
     * button, a BookFirstTargetItem shows decline and accept, and anything else hides the whole
     * button row.
     */
    fun setupOnBoardButtons(item: MyDayMessageData) {
        // Checked first, so a settings message never reaches the accept and decline branch.
        val settings = item is SettingsMyDayMessageData
        if (settings) {
            settingsButton.setOnClickListener {
                (item as SettingsMyDayMessageData).openSettingsListener.onClick()
            }
            settingsButton.visibility = View.VISIBLE
            messageButtonLayout.visibility = View.VISIBLE
            onBoardAcceptButton.visibility = View.GONE
            onBoardDeclineButton.visibility = View.GONE
        } else if (item is BookFirstTargetItem) {
            // Listeners are replaced on each call, so a reused item forwards clicks only to the
            // item bound last.
            onBoardAcceptButton.setOnClickListener {
                (item as BookFirstTargetItem).acceptListener.onClick()
            }
            onBoardDeclineButton.setOnClickListener {
                (item as BookFirstTargetItem).declineListener.onClick()
            }

            settingsButton.visibility = View.GONE
            onBoardAcceptButton.visibility = View.VISIBLE
            onBoardDeclineButton.visibility = View.VISIBLE
            messageButtonLayout.visibility = View.VISIBLE
        } else {
            // Every button and the row itself are hidden, so no earlier listener can be clicked
            // while the row is gone.
            settingsButton.visibility = View.GONE
            onBoardAcceptButton.visibility = View.GONE
            onBoardDeclineButton.visibility = View.GONE
            messageButtonLayout.visibility = View.GONE
        }
    }

    /**
     * A new MyDayItemBinder is made on each call with this item and the data, and what gets shown
     * is decided there.
     */
    fun bind(myDayData: MyDayData, startAwaitingAnimation: Boolean, startDayOfWeek: StartDayOfWeek) {
        MyDayItemBinder(context, this, myDayData, startAwaitingAnimation, startDayOfWeek).bind()
    }

}
