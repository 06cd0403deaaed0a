/*
 * A transparent overlay that fills its parent and shows an info card, swapping in one of several
 * content layouts. The card can be placed above or below an anchor view with an arrow pointing at
 * it, or centered with no arrow. The setup methods replace the children of contentLayout, and
 * showAboveAnchor, showBelowAnchor and showCentered record the arrow state and anchor and flag a
 * pending layout. The next onLayout measures the anchor relative to this view, positions the arrow
 * and content row once, and clears the flag. Any touch on the overlay hides it.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import timeutil.DateTimeUtils;

import app.binding.ImageCardBinding;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.models.activity.ActivityData;
import fi.velvotro.polarmathadt.types.ActivityFeedback;

import providers.CalculatedDataProvider;

import java.util.Arrays;

public class ActivityInfoLayout extends RelativeLayout {
    /**
     * Arrow modes: FROM_BOTTOM puts the card above the anchor with firstImage as the arrow,
     * FROM_TOP puts it below using secondImage, and CENTERED has no arrow.
     */
    private static final int FROM_BOTTOM = 0;
    private static final int FROM_TOP = 1;
    private static final int CENTERED = 2;
    private CalculatedDataProvider feedbackHelper;
    protected Context context;
    private int arrowState;
    /**
     * Set by resetArrowLayout and cleared once onLayout has positioned the card, so the anchor is
     * measured once per show call and not on every layout pass.
     */
    private boolean needsLayout = true;
    private int arrowWidth;
    private ImageCardBinding binding;
    /**
     * Remains set after showCentered, but onLayout positions against it only in the two arrow
     * modes.
     */
    private View anchorView;

    public ActivityInfoLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * Puts the arrow's center on the anchor point. For example, an anchor x of 300 and an arrow
     * width of 40 give a left margin of 280.
     */
    private void alignBottomArrow(int horizontalAnchorPoint, View parentView) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)binding.firstImage.getLayoutParams();
        params.leftMargin = horizontalAnchorPoint - arrowWidth / 2;
        params.width = arrowWidth;
        clampToScreen(params, parentView);
    }

    private void init(Context context) {
        this.context = context;
        // Fills the parent from its top down to the bottom edge of the sibling with id
        // bottomControls, so this only works inside a RelativeLayout that has that sibling.
        RelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_BOTTOM, R.id.bottomControls);
        setLayoutParams(params);
        setBackgroundColor(Color.TRANSPARENT);
        setAlpha(0.9f);
        setGravity(Gravity.LEFT);
        setTag("ActivityInfoLayout");
        // Starts hidden until one of the show methods is called.
        setVisibility(GONE);
        binding = ImageCardBinding.inflate(LayoutInflater.from(context), this);
        // Subclass hook that receives the content layout, called before arrowWidth and the
        // feedback helper are set.
        onInflated(findViewById(R.id.content_layout));
        // Both arrows are given the intrinsic width of secondImage's drawable.
        arrowWidth = getArrowWidth();
        feedbackHelper = new CalculatedDataProvider();
        // Every touch is consumed and closes the overlay, so touches never reach the views
        // underneath while it is shown.
        setOnTouchListener((view, event) -> onTouch(view, event));
    }

    private boolean onTouch(View v, MotionEvent event) {
        hide();
        return true;
    }

    /**
     * Shifts contentLayout's side margins so the card follows the arrow near either edge, keeping
     * their sum at twice the side margin. With side 32, arrow 40 and left margin 50, 50-40 < 32,
     * so the left margin becomes 10 and the right margin 54. params is only read for its left
     * margin.
     */
    private void clampToScreen(LinearLayout.LayoutParams params, View parentView) {
        int startMargin = params.leftMargin;
        int endMargin = startMargin + arrowWidth;
        if (startMargin - arrowWidth < getSideMargin()) {
            startMargin = Math.max(0, startMargin - arrowWidth);
            endMargin = getSideMargin() * 2 - startMargin;
            ((LinearLayout.LayoutParams)binding.contentLayout.getLayoutParams()).leftMargin = startMargin;
            ((LinearLayout.LayoutParams)binding.contentLayout.getLayoutParams()).rightMargin = endMargin;
        } else if (endMargin + arrowWidth > parentView.getRight() - getSideMargin()) {
            // Near the right edge the computed values go to the opposite sides. With parent right
            // 1080 and left margin 1010, endMargin is 1050 and max(0, 1080-1050-40) is 0, so the
            // content gets left margin 64 and right margin 0.
            startMargin = Math.max(0, parentView.getRight() - endMargin - arrowWidth);
            endMargin = getSideMargin() * 2 - startMargin;
            ((LinearLayout.LayoutParams)binding.contentLayout.getLayoutParams()).leftMargin = endMargin;
            ((LinearLayout.LayoutParams)binding.contentLayout.getLayoutParams()).rightMargin = startMargin;
        } else {
            ((LinearLayout.LayoutParams)binding.contentLayout.getLayoutParams()).leftMargin = getSideMargin();
            ((LinearLayout.LayoutParams)binding.contentLayout.getLayoutParams()).rightMargin = getSideMargin();
        }

    }

    /**
     * Clears the alignment rules and margins from the previous show. Otherwise rules such as
     * ALIGN_PARENT_TOP and ALIGN_PARENT_BOTTOM could both be active on the content row.
     */
    private void resetArrowLayout() {
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams)binding.contentRow.getLayoutParams();
        contentParams.removeRule(ALIGN_PARENT_TOP);
        contentParams.removeRule(CENTER_IN_PARENT);
        contentParams.removeRule(ALIGN_PARENT_BOTTOM);
        contentParams.topMargin = 0;
        contentParams.bottomMargin = 0;
        binding.contentRow.setPadding(0, 0, 0, 0);
        needsLayout = true;
    }

    private void alignTopArrow(int horizontalAnchorPoint, View parentView) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)binding.secondImage.getLayoutParams();
        params.leftMargin = horizontalAnchorPoint - arrowWidth / 2;
        params.width = arrowWidth;
        clampToScreen(params, parentView);
    }

    /**
     * Subtracts the two on-screen positions. For example, input at (100, 500) of size 50x40 and
     * relative at (0, 200) give Rect(100, 300, 150, 340).
     */
    public Rect getBoundsRelativeTo(View input, View relative) {
        int[] inputPos = new int[2];
        input.getLocationOnScreen(inputPos);

        int[] relativePos = new int[2];
        relative.getLocationOnScreen(relativePos);
        return new Rect(
                inputPos[0] - relativePos[0],
                inputPos[1] - relativePos[1],
                inputPos[0] - relativePos[0] + input.getWidth(),
                inputPos[1] - relativePos[1] + input.getHeight()
        );
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * INVISIBLE hides both arrows but keeps the space they take in the layout. The content margins
     * go back to symmetric side margins.
     */
    public void resetArrows() {
        binding.secondImage.setVisibility(INVISIBLE);
        binding.firstImage.setVisibility(INVISIBLE);
        ((LinearLayout.LayoutParams)binding.contentLayout.getLayoutParams()).leftMargin = getSideMargin();
        ((LinearLayout.LayoutParams)binding.contentLayout.getLayoutParams()).rightMargin = getSideMargin();
    }

    /**
     * Empty by default; subclasses can override it to adjust the content layout after inflation.
     */
    protected void onInflated(RelativeLayout contentLayout) {}

    protected int getArrowWidth() {
        return binding.secondImage.getDrawable().getIntrinsicWidth();
    }

    protected int getSideMargin() {
        return getResources().getDimensionPixelSize(2131166117);
    }

    /**
     * Shows statistics content. Each comment index comes from the helper after setMet(calories)
     * and is used both to compute that level's time and to select its comment, so each time and
     * comment pair matches. Each time is divided by 1000 before it is split into hour and minute
     * strings.
     */
    public void bindStatsValues(float weeklyMinutes, float calories) {
        binding.contentLayout.removeAllViews();
        LayoutInflater.from(context).inflate(2131558439, binding.contentLayout, true);
        feedbackHelper.setMet(calories);
        int highActivityIndex = feedbackHelper.randomBelow7();
        int moderateActivityIndex = feedbackHelper.randomBelow8();
        int lightActivityIndex = feedbackHelper.randomBelow9();
        String[] highActivityTimeDivided = DateTimeUtils.splitHoursMinutes(feedbackHelper.vigorousActivityTime(highActivityIndex, weeklyMinutes) / 1000L, false);
        String[] moderateActivityTimeDivided = DateTimeUtils.splitHoursMinutes(feedbackHelper.moderateActivityTime(moderateActivityIndex, weeklyMinutes) / 1000L, false);
        String[] lightActivityTimeDivided = DateTimeUtils.splitHoursMinutes(feedbackHelper.lightActivityTime(lightActivityIndex, weeklyMinutes) / 1000L, false);
        TextView highActivityTime = binding.contentLayout.findViewById(R.id.activity_information_statistics_high_activity_time);
        TextView moderateActivityTime = binding.contentLayout.findViewById(R.id.activity_information_statistics_moderate_activity_time);
        TextView lightActivityTime = binding.contentLayout.findViewById(R.id.activity_information_statistics_light_activity_time);
        TextView highActivityComment = binding.contentLayout.findViewById(R.id.activity_information_statistics_high_activity_comment);
        TextView moderateActivityComment = binding.contentLayout.findViewById(R.id.activity_information_statistics_moderate_activity_comment);
        TextView lightActivityComment = binding.contentLayout.findViewById(R.id.activity_information_statistics_light_activity_comment);
        // The typed arrays are recycled at the end of this method once their strings have been
        // read.
        TypedArray highActivityTypedArray = getResources().obtainTypedArray(2130903071);
        TypedArray moderateActivityTypedArray = getResources().obtainTypedArray(2130903058);
        TypedArray lightActivityTypedArray = getResources().obtainTypedArray(2130903057);
        highActivityTime.setText(getResources().getString(2131953220, highActivityTimeDivided[0], highActivityTimeDivided[1]));
        moderateActivityTime.setText(getResources().getString(2131953220, moderateActivityTimeDivided[0], moderateActivityTimeDivided[1]));
        lightActivityTime.setText(getResources().getString(2131953220, lightActivityTimeDivided[0], lightActivityTimeDivided[1]));
        highActivityComment.setText(highActivityTypedArray.getString(highActivityIndex));
        moderateActivityComment.setText(moderateActivityTypedArray.getString(moderateActivityIndex));
        lightActivityComment.setText(lightActivityTypedArray.getString(lightActivityIndex));
        highActivityTypedArray.recycle();
        moderateActivityTypedArray.recycle();
        lightActivityTypedArray.recycle();
    }

    /**
     * Replaces any current content with the empty-state layout.
     */
    public void setupEmptyContent() {
        binding.contentLayout.removeAllViews();
        LayoutInflater.from(context).inflate(2131558442, binding.contentLayout, true);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Shows only the lower arrow. resetArrowLayout sets needsLayout, so the next onLayout places
     * the card above the anchor.
     */
    public void showAboveAnchor(View anchor) {
        arrowState = FROM_BOTTOM;
        anchorView = anchor;
        binding.secondImage.setVisibility(INVISIBLE);
        binding.firstImage.setVisibility(VISIBLE);
        resetArrowLayout();
        show();
    }

    /**
     * contentParams is the same object that resetArrowLayout clears, so CENTER_IN_PARENT has to be
     * added after the reset or it would be removed again.
     */
    public void showCentered() {
        arrowState = CENTERED;
        resetArrows();
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams)binding.contentRow.getLayoutParams();
        resetArrowLayout();
        contentParams.addRule(CENTER_IN_PARENT);
        show();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (anchorView != null && needsLayout) {
            Rect targetViewBounds = getBoundsRelativeTo(anchorView, this);
            int targetCenterX = Math.round((float)targetViewBounds.right - (float)(targetViewBounds.right - targetViewBounds.left) / 2.0F);
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams)binding.contentRow.getLayoutParams();
            if (arrowState == FROM_BOTTOM) {
                alignBottomArrow(targetCenterX, this);
                contentParams.addRule(ALIGN_PARENT_BOTTOM);
                // Pins the card's bottom edge to the anchor's top. For example, a height of 1800
                // and an anchor top of 1200 give a bottom margin of 600.
                contentParams.bottomMargin = getHeight() - targetViewBounds.top;
            } else if (arrowState == FROM_TOP) {
                alignTopArrow(targetCenterX, this);
                contentParams.addRule(ALIGN_PARENT_TOP);
                contentParams.topMargin = targetViewBounds.bottom;
            }

            // Cleared before requestLayout, so the layout pass that follows does not position the
            // card again.
            needsLayout = false;
            binding.contentRow.requestLayout();
        }

    }

    /**
     * Shows only the upper arrow, and the next onLayout places the card below the anchor.
     */
    public void showBelowAnchor(View anchor) {
        arrowState = FROM_TOP;
        anchorView = anchor;
        binding.firstImage.setVisibility(INVISIBLE);
        binding.secondImage.setVisibility(VISIBLE);
        resetArrowLayout();
        show();
    }

    /**
     * The array length picks the source. One entry uses daily texts and that entry's own feedback,
     * with a null entry leaving both indices at 0. More than 7 entries use monthly texts and
     * feedback. Lengths 0 and 2 to 7 use weekly texts and feedback.
     */
    public void setupWithActivityBenefit(ActivityData[] data) {
        binding.contentLayout.removeAllViews();
        LayoutInflater.from(context).inflate(2131558438, binding.contentLayout, true);

        int feedbackA = 0;
        int feedbackB = 0;
        TypedArray commentsTypedArray;
        TypedArray secondaryCommentsTypedArray;
        Resources resources = this.getResources();
        if (data.length == 1) {
            ActivityData activityData = data[0];
            commentsTypedArray = resources.obtainTypedArray(2130903046);
            secondaryCommentsTypedArray = resources.obtainTypedArray(2130903047);

            if (activityData != null) {
                ActivityFeedback activityFeedback = activityData.getActivityFeedback();
                feedbackA = activityFeedback.feedbackA;
                feedbackB = activityFeedback.feedbackB;
            }
        } else if (data.length > 7) {
            commentsTypedArray = resources.obtainTypedArray(2130903059);
            secondaryCommentsTypedArray = resources.obtainTypedArray(2130903060);
            ActivityFeedback activityFeedback = CalculatedDataProvider.calculateMonthlyFeedback(Arrays.asList(data));
            feedbackA = activityFeedback.feedbackA;
            feedbackB = activityFeedback.feedbackB;
        } else {
            commentsTypedArray = resources.obtainTypedArray(2130903072);
            secondaryCommentsTypedArray = resources.obtainTypedArray(2130903073);
            ActivityFeedback activityFeedback = CalculatedDataProvider.calculateWeeklyFeedback(Arrays.asList(data));
            feedbackA = activityFeedback.feedbackA;
            feedbackB = activityFeedback.feedbackB;
        }

        ((TextView)binding.contentLayout.findViewById(R.id.activity_information_benefit_feedback)).setText(commentsTypedArray.getString(feedbackA));
        String secondaryText = secondaryCommentsTypedArray.getString(feedbackB);
        // When the secondary text is null or empty, both the content text and its label are
        // hidden.
        if (secondaryText != null && !secondaryText.isEmpty()) {
            ((TextView)binding.contentLayout.findViewById(R.id.activity_information_benefit_content)).setText(secondaryText);
        } else {
            binding.contentLayout.findViewById(R.id.activity_information_benefit_content).setVisibility(GONE);
            binding.contentLayout.findViewById(R.id.activity_information_benefit_content_label).setVisibility(GONE);
        }

        commentsTypedArray.recycle();
        secondaryCommentsTypedArray.recycle();
    }

    /**
     * Indices 0 to 5 each select a name and feedback string pair, and any other value shows "N/A"
     * in both fields.
     */
    public void setupWithActivityIntensitiesInfo(int intensityIndex) {
        binding.contentLayout.removeAllViews();
        LayoutInflater.from(context).inflate(2131558440, binding.contentLayout, true);
        String activityName;
        String activityIntensityFeedback;
        Resources resources = this.getResources();
        switch (intensityIndex) {
            case 0:
                activityName = resources.getString(2131953405);
                activityIntensityFeedback = resources.getString(2131953404);
                break;
            case 1:
                activityName = resources.getString(2131953407);
                activityIntensityFeedback = resources.getString(2131953406);
                break;
            case 2:
                activityName = resources.getString(2131953409);
                activityIntensityFeedback = resources.getString(2131953408);
                break;
            case 3:
                activityName = resources.getString(2131953401);
                activityIntensityFeedback = resources.getString(2131953400);
                break;
            case 4:
                activityName = resources.getString(2131953403);
                activityIntensityFeedback = resources.getString(2131953402);
                break;
            case 5:
                activityName = resources.getString(2131953399);
                activityIntensityFeedback = resources.getString(2131953398);
                break;
            default:
                activityName = "N/A";
                activityIntensityFeedback = "N/A";
            }

        ((TextView)binding.contentLayout.findViewById(R.id.activity_information_intensities_name)).setText(activityName);
        ((TextView)binding.contentLayout.findViewById(R.id.activity_information_intensities_feedback)).setText(activityIntensityFeedback);
    }
}
