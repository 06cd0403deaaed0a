package fi.velvotro.polarflow.activity.main.overlayintroduction;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dimmed overlay that walks through the activity view once: tapping the mode toggle, pressing and
 * sliding on the graph and, with continuous heart rate, the heart rate markers. Each tap shows the
 * next step; after the last one the introduction is marked shown and the overlay closes.
 */
public class OverlayIntroductionActivity extends AppCompatActivity {
    public static final String EXTRA_INTRO_TYPE = "fi.velvotro.polarflow.activity.main.overlayintroduction.INTRO_TYPE";
    public static final String EXTRA_BUNDLE = "fi.velvotro.polarflow.activity.main.overlayintroduction.BUNDLE";
    /**
     * The only introduction type: the activity view's.
     */
    public static final int INTRO_TYPE_ACTIVITY_VIEW = 0;

    // Keys of the bundle ActivityBaseFragment sends along.
    private static final String ARG_GRAPH_HEIGHT = "graph_height";
    private static final String ARG_TOGGLE_GLYPH_ID = "toggle_glyph";
    private static final String ARG_TOGGLE_GLYPH_POINT = "toggle_point";
    private static final String ARG_CONTINUOUS_HR = "supports_continuous_hr";

    private final List<int[]> steps = new ArrayList<>();
    private int currentStep = 0;
    private FrameLayout root;
    private PolarGlyphView toggleGlyph;
    private TextView titleView;
    private TextView textView;
    private Point togglePoint;
    private int graphHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra(EXTRA_INTRO_TYPE, -1) != INTRO_TYPE_ACTIVITY_VIEW) {
            finish();
            return;
        }
        Bundle extras = getIntent().getBundleExtra(EXTRA_BUNDLE);
        if (extras == null) {
            extras = new Bundle();
        }
        togglePoint = extras.getParcelable(ARG_TOGGLE_GLYPH_POINT);
        graphHeight = extras.getInt(ARG_GRAPH_HEIGHT, 0);

        steps.add(new int[]{R.string.overlay_intro_tap_to_change_mode_title, R.string.overlay_intro_tap_to_change_mode_text});
        steps.add(new int[]{R.string.overlay_intro_press_and_slide_title, R.string.overlay_intro_press_and_slide_text});
        if (extras.getBoolean(ARG_CONTINUOUS_HR, false)) {
            steps.add(new int[]{R.string.overlay_intro_hr_pointer_title, R.string.overlay_intro_hr_pointer_text});
        }
        if (savedInstanceState != null) {
            currentStep = Math.min(savedInstanceState.getInt("step", 0), steps.size() - 1);
        }

        root = new FrameLayout(this);
        root.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        root.setOnClickListener(v -> showNextStep());

        toggleGlyph = new PolarGlyphView(this);
        int glyphId = extras.getInt(ARG_TOGGLE_GLYPH_ID, 0);
        if (glyphId != 0) {
            toggleGlyph.setGlyph(getString(glyphId));
        }
        toggleGlyph.setGlyphTextColor(Color.WHITE);
        root.addView(toggleGlyph, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout texts = new LinearLayout(this);
        texts.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(24);
        texts.setPadding(padding, padding, padding, padding);
        titleView = new TextView(this);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView = new TextView(this);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        texts.addView(titleView);
        texts.addView(textView);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        root.addView(texts, textParams);

        setContentView(root);
        // The toggle point is in screen coordinates, so the glyph is placed once the overlay knows
        // where it sits on the screen.
        root.post(this::showStep);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("step", currentStep);
    }

    /**
     * Leaving with back counts as seen, the same as tapping through.
     */
    @Override
    public void onBackPressed() {
        markShownAndFinish();
    }

    private void showNextStep() {
        if (currentStep + 1 >= steps.size()) {
            markShownAndFinish();
        } else {
            currentStep++;
            showStep();
        }
    }

    private void showStep() {
        int[] step = steps.get(currentStep);
        titleView.setText(step[0]);
        textView.setText(step[1]);
        // The toggle glyph is only pointed out in the first step; the later steps are about the
        // graph, whose height tells how far down the texts go.
        if (currentStep == 0 && togglePoint != null) {
            int[] rootOnScreen = new int[2];
            root.getLocationOnScreen(rootOnScreen);
            toggleGlyph.setX(togglePoint.x - rootOnScreen[0]);
            toggleGlyph.setY(togglePoint.y - rootOnScreen[1]);
            toggleGlyph.setVisibility(View.VISIBLE);
        } else {
            toggleGlyph.setVisibility(View.GONE);
        }
        View texts = (View) titleView.getParent();
        texts.setTranslationY(currentStep == 0 ? 0 : Math.min(graphHeight / 2f, root.getHeight() / 4f));
    }

    private void markShownAndFinish() {
        UserDataRepository.getInstance().setActivityViewOverlayIntroShown();
        finish();
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
