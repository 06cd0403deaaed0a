/*
 * Shows the sleep rating card: the constructor inflates a detail panel into this scroll view, and
 * bindSleepData fills it from a DetailedSleepData. Outside widget mode, tapping the glyph or the
 * value opens SleepRatingActivity for the bound day. In widget mode it applies a white-on-dark
 * style and sets no listeners. The click handler reads the stored sleep data, so bindSleepData has
 * to run before the card can be tapped.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import app.binding.ItemScrollPanelDetailBinding;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.SleepRatingActivity;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;

import androidx.core.content.ContextCompat;

import sleep.rhythm.SleepFeedbackFormatter;

public class SleepRatingCardView
    extends NestedScrollView {
    private final Context context;
    private ItemScrollPanelDetailBinding binding;
    private DetailedSleepData sleepData;
    private final View.OnClickListener clickListener;

    public SleepRatingCardView(Context context) {
        super(context);

        // Built once and shared by the glyph and the value text. It reads sleepData only when a
        // click arrives, so it always uses the most recently bound day.
        clickListener = view -> SleepRatingCardView.this.onRatingClicked(view);
        this.context = context;
        // Inflating here means binding is set before bindSleepData or applyDarkStyle touch any of
        // its views.
        this.inflateLayout();
    }

    /**
     * Maps ratings 0 to 4 to the strings from excellent down to very poor. Any other value,
     * including the negative rate of an unrated night, falls to the question string. For example,
     * 2 gives average and -1 gives the question.
     */
    private String getQualityText(final int quality) {
        String qualityText;
        Resources resources = this.getResources();
        switch (quality) {
            case 0:
                qualityText = resources.getString(R.string.sleep_rating_evaluate_excellent);
                break;
            case 1:
                qualityText = resources.getString(R.string.sleep_rating_evaluate_good);
                break;
            case 2:
                qualityText = resources.getString(R.string.sleep_rating_evaluate_average);
                break;
            case 3:
                qualityText = resources.getString(R.string.sleep_rating_evaluate_poor);
                break;
            case 4:
                qualityText = resources.getString(R.string.sleep_rating_evaluate_verypoor);
                break;
            default:
                qualityText = resources.getString(R.string.sleep_rating_evaluate_question);
        }
        return qualityText;
    }

    private void inflateLayout() {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        // Passing this with attachToParent true adds the inflated panel as this view's child.
        this.binding = ItemScrollPanelDetailBinding.inflate(layoutInflater, this, true);
    }

    private void onRatingClicked(View v) {
        Intent intent = new Intent(v.getContext(), SleepRatingActivity.class);
        // The target activity gets the bound day's date under this key.
        intent.putExtra("detailed_sleep_date", this.sleepData.getDate());
        v.getContext().startActivity(intent);
    }

    /**
     * Widget styling: hides the divider and turns the glyph and all four texts white.
     */
    private void applyDarkStyle() {
        this.binding.divider.setVisibility(View.GONE);
        this.binding.glyphView.setGlyphTextColor(Color.WHITE);
        this.binding.valueText.setTextColor(Color.WHITE);
        this.binding.captionText.setTextColor(Color.WHITE);
        this.binding.unitText.setTextColor(Color.WHITE);
        this.binding.headerText.setTextColor(Color.WHITE);
    }

    public void bindSleepData(DetailedSleepData data, boolean forWidget) {
        this.sleepData = data;
        int sleepQualityRate = this.sleepData.getSleepQualityRate();
        int sleepFeedbackIndex = this.sleepData.getSleepFeedbackIndex();
        // Both values must be non-negative to show a rating. A negative value in either one sends
        // the card to the unrated branch.
        if (sleepQualityRate >= 0 && sleepFeedbackIndex >= 0) {
            // The quality rate is used directly as an index into this string array, so rate 3
            // shows item 3. The TypedArray is recycled straight after the single read.
            TypedArray typedArray = this.getResources().obtainTypedArray(R.array.sleep_rating_question_target_values);
            this.binding.valueText.setText(typedArray.getString(sleepQualityRate));
            typedArray.recycle();
            this.binding.unitText.setText(SleepFeedbackFormatter.getFeedbackTitle(sleepFeedbackIndex, this.context));
            this.binding.glyphView.setBackground(null);
        } else {
            // Unrated: the glyph gets the circle background and both texts are cleared.
            this.binding.glyphView.setBackground(ContextCompat.getDrawable(context, R.drawable.sleep_rating_circle_background));
            this.binding.valueText.setText("");
            this.binding.unitText.setText("");
        }

        // Listeners are attached only outside widget mode, and the dark style is applied only in
        // widget mode.
        if (!forWidget) {
            this.binding.glyphView.setOnClickListener(this.clickListener);
            this.binding.valueText.setOnClickListener(this.clickListener);
        } else {
            applyDarkStyle();
        }
        // This runs in both branches, so the formatter also receives the feedback index when it is
        // negative.
        this.binding.captionText.setText(SleepFeedbackFormatter.getFeedbackDescription(sleepFeedbackIndex, this.context));
        // The glyph always gets text: the quality word when rated, the question string otherwise.
        this.binding.glyphView.setGlyph(this.getQualityText(sleepQualityRate));
    }
}
