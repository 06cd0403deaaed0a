/*
 * A single zone limit cell made of a prefix label, a value editor and a separator label, used
 * either read-only or editable. setContent stores the zone type and shows only a centred editor,
 * while setValues and setValueAndSeparator show the labels and hide any empty part. enableEditing
 * turns on typed numeric input with a key listener and maximum filters for the zone type. The
 * PaceValueWatcher form of enableEditingSpeed instead keeps the editor read-only and opens a
 * duration dialog on click, writing its choice into the editor, and disableEditing returns to
 * read-only and detaches the watchers. Clicks anywhere in the cell go to onZoneLimitClicked, which
 * first notifies the registered listener.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingzones;

import app.units.SpeedZoneUtils;

import android.content.Context;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.util.ViewUtils;
import fi.velvotro.polarflow.view.dialog.DurationSelectDialog;
import fi.velvotro.remote.representation.protobuf.Types;

import androidx.core.content.ContextCompat;

import input.filter.MaxDecimalsInputFilter;
import input.filter.MaxValueInputFilter;

public class ZoneLimitsValueLayout extends LinearLayout
{
    private static final String TAG = "ZoneLimitsValueLayout";

    public interface OnZoneLimitValueClickedListener
    {
        void zoneLimitValueClicked();
    }

    /**
     * Maximum heart rate value that can be entered.
     */
    private static final int MAX_VISIBLE_HR = 999;

    // Zone type: 0 heart rate, 1 speed, 2 power.
    private int mZoneType = 0;

    // Static UI components
    TextView prefixText;
    EditText valueEditor;
    TextView separatorText;

    /**
     * Colour used for valid text; the editing modes set it to the theme's edit colour and
     * disableEditing resets it to the default label colour, so setValidity's valid colour follows
     * the current mode.
     */
    private int mValidTextColor;
    private int mInvalidTextColor;
    private int mDefaultTextColor;
    private int mDefaultBackgroundColor;

    /**
     * Set to true only by the PaceValueWatcher form of enableEditingSpeed; onZoneLimitClicked
     * opens the pace dialog only while it is true.
     */
    private boolean mOpenPaceDialogOnClick = false;
    private boolean mImperialUnits = false;
    private OnZoneLimitValueClickedListener mOnZoneLimitValueClickedListener = null;
    private ZoneLimitsLayout.ValueWatcher mValueWatcher = null;
    private ZoneLimitsLayout.PaceValueWatcher mPaceValueWatcher = null;

    /**
     * Two reusable parameter sets: full size for the single editor of setContent, and wrap-content
     * for the label layouts.
     */
    private LayoutParams mMatchParent = null;
    private LayoutParams mWrapContent = null;

    public ZoneLimitsValueLayout(Context context)
    {
        super(context);
        init(context);
    }

    public ZoneLimitsValueLayout(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public ZoneLimitsValueLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Typed editing: the watcher receives focus and text changes, and the editor gets the colour,
     * key listener and filters for the current zone type; the pace dialog is switched off in this
     * mode.
     */
    public void enableEditing(ZoneLimitsLayout.ValueWatcher valueWatcher)
    {
        mValueWatcher = valueWatcher;
        mOpenPaceDialogOnClick = false;
        enableEditing(valueEditor);
        valueEditor.setOnFocusChangeListener(valueWatcher);
        valueEditor.addTextChangedListener(valueWatcher);
        separatorText.setTextColor(mValidTextColor);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selectable_holo_light_background_for_zone_limits));
    }

    public void enableEditingSpeed(ZoneLimitsLayout.ValueWatcher valueWatcher, boolean imperialUnits)
    {
        // Stored before enableEditing because the speed case there reads it to choose the maximum
        // value.
        mImperialUnits = imperialUnits;
        enableEditing(valueWatcher);
    }

    public void enableEditingSpeed(ZoneLimitsLayout.PaceValueWatcher valueWatcher, boolean imperialUnits)
    {
        // disableEditing runs first to make the editor read-only and drop earlier watchers; it
        // also clears the dialog flag and resets the text colour, which is why both are set again
        // after it.
        disableEditing();

        final int color = ResourceUtils.resolveThemeAttribute(getContext(),R.attr.editTextRightPrimeTextColor);
        mValidTextColor = color;
        mImperialUnits = imperialUnits;
        mOpenPaceDialogOnClick = true;
        mPaceValueWatcher = valueWatcher;
        valueEditor.setTextColor(color);
        // The editor stays read-only, so the pace watcher sees only changes made through setText,
        // such as the dialog listener's result or setValue calls.
        valueEditor.addTextChangedListener(valueWatcher);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selectable_holo_light_background_for_zone_limits));
    }

    private void enableEditing(EditText editor)
    {
        final int color = ResourceUtils.resolveThemeAttribute(getContext(),R.attr.editTextRightPrimeTextColor);
        mValidTextColor = color;
        editor.setTextColor(color);
        editor.setSingleLine(true);
        // setFilters below replaces any previous filters, so enabling again after a zone type
        // change does not stack old limits.
        editor.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        switch (mZoneType)
        {
            // default falls through to the heart-rate case, so any unknown zone type is treated as
            // heart rate.
            default:
            case 0: // heart rate
                // With sign and decimal both false, the key listener accepts only the digits 0 to
                // 9, so heart-rate and power limits are whole numbers.
                editor.setKeyListener(DigitsKeyListener.getInstance(false, false));
                editor.setFilters(new InputFilter[] { new MaxValueInputFilter(MAX_VISIBLE_HR) });
                break;
            case 2: // power
                editor.setKeyListener(DigitsKeyListener.getInstance(false, false));
                editor.setFilters(new InputFilter[] { new MaxValueInputFilter(2000) });
                break;
            case 1: // speed
                // The speed maximum depends on mImperialUnits, so the unit flag must be set before
                // this runs; otherwise the limit is 398.9.
                final float maxValue = (float) (mImperialUnits ?
                                       SpeedZoneUtils.maxSpeedValue :
                                       398.9);
                // Speed allows a decimal point, and the filters limit input to two decimals after
                // '.' and to the maximum chosen above.
                editor.setKeyListener(DigitsKeyListener.getInstance(false, true));
                editor.setFilters(new InputFilter[] {
                        new MaxDecimalsInputFilter(2, '.'),
                        new MaxValueInputFilter(maxValue)});
                break;
        }
    }

    private void init(@NonNull Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_zone_limits_value, this, true);

        // Get layout components
        prefixText = findViewById(R.id.zone_lower_limit_value);
        valueEditor = findViewById(R.id.zone_limit_editor);
        separatorText = findViewById(R.id.zone_limits_separator);

        // Set event listeners
        prefixText.setOnClickListener(this::onZoneLimitClicked);
        valueEditor.setOnClickListener(this::onZoneLimitClicked);
        separatorText.setOnClickListener(this::onZoneLimitClicked);

        // Get color values
        mDefaultTextColor = ResourceUtils.resolveThemeAttribute(context,R.attr.label_on_primary);
        // The read-only background is a resolved theme attribute value used with
        // setBackgroundColor in disableEditing, while the editing modes swap in a selectable
        // drawable.
        mDefaultBackgroundColor = ResourceUtils.resolveThemeAttribute(context,R.attr.editTextReadOnlyBackgroundColor);
        mInvalidTextColor =  ContextCompat.getColor(context,R.color.text_invalid);
        mValidTextColor = mDefaultTextColor;

        // Handle clicks on all areas
        setOnClickListener(this::onZoneLimitClicked);

        // Layout parameters for value input
        mMatchParent = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWrapContent = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void disableEditing()
    {
        // Make read-only and remove watchers
        ViewUtils.makeReadOnly(valueEditor);
        // Only the focus listener is cleared unconditionally; text watchers are removed below only
        // when an enable call stored one.
        valueEditor.setOnFocusChangeListener(null);
        mOpenPaceDialogOnClick = false;
        setBackgroundColor(mDefaultBackgroundColor);
        mValidTextColor = mDefaultTextColor;
        valueEditor.setTextColor(mValidTextColor);
        separatorText.setTextColor(mValidTextColor);

        if (mValueWatcher != null)
        {
            valueEditor.removeTextChangedListener(mValueWatcher);
            mValueWatcher = null;
        }
        if (mPaceValueWatcher != null)
        {
            valueEditor.removeTextChangedListener(mPaceValueWatcher);
            mPaceValueWatcher = null;
        }
    }

    /**
     * Does not call super, so neither this layout nor its children, including the editor text,
     * restore saved state; after recreation the content comes only from the setters.
     */
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container)
    {
        // Nothing is restored
    }

    public String getHint()
    {
        String hint = "";
        // Returns an empty string rather than null when no hint is set.
        CharSequence hintCs = valueEditor.getHint();
        if (hintCs != null)
        {
            hint = hintCs.toString();
        }
        return hint;
    }

    public String getValue()
    {
        // Typed text takes priority over the hint. Example: an empty editor with hint "120" gives
        // "120", and an empty editor with no hint gives "".
        String value = "";

        CharSequence cs = valueEditor.getText();
        if (cs != null)
        {
            value = cs.toString();
        }

        // If text is empty, try to find the hint value instead
        if (value.isEmpty())
        {
            CharSequence hintCs = valueEditor.getHint();
            if (hintCs != null)
            {
                value = hintCs.toString();
            }
        }

        return value;
    }

    public void onZoneLimitClicked(View view)
    {
        // Report click event if registered.
        if (mOnZoneLimitValueClickedListener != null)
        {
            // The listener runs before any dialog opens, in both editing and read-only modes.
            mOnZoneLimitValueClickedListener.zoneLimitValueClicked();
        }

        // Open pace edit dialog if editing for pace zones
        if (mOpenPaceDialogOnClick)
        {
            // The current text, or the hint when the text is empty, is parsed to preselect minutes
            // and seconds in the dialog.
            Types.PbDuration currentValue = SpeedZoneUtils.parsePaceDuration(getValue());

            // The title and the bounds passed to the dialog are chosen by mImperialUnits, and the
            // dialog reports its choice to mPaceSelectedListener.
            final int titleId = (mImperialUnits ? R.string.activity_preferences_user_speed_pace_dialog_title_imperial : R.string.activity_preferences_user_speed_pace_dialog_title_metric_no_units);
            final int maxSeconds = (mImperialUnits ? SpeedZoneUtils.maxPaceSeconds : SpeedZoneUtils.paceSteps);
            final int minutes = -1;
            final int seconds = (mImperialUnits ? SpeedZoneUtils.minPaceSeconds : SpeedZoneUtils.secondsPerHour);
            final DurationSelectDialog dialog = new DurationSelectDialog(
                    getContext(),
                    mPaceSelectedListener,
                    titleId,
                    seconds, maxSeconds,
                    minutes,
                    currentValue.getMinutes(),
                    currentValue.getSeconds());
            dialog.show();
        }
    }

    private final DurationSelectDialog.DurationSelectListener mPaceSelectedListener = new DurationSelectDialog.DurationSelectListener()
    {
        @Override
        public void onDurationSelected(int minutes, int seconds, int milliseconds)
        {
            // Example: 5 minutes 30 seconds gives 330 total seconds, which formatPace combines
            // with the milliseconds into the editor text; that setText fires the attached text
            // watchers.
            final int totalPaceSeconds = (minutes * 60) + seconds;
            final String newValue = SpeedZoneUtils.formatPace(totalPaceSeconds, milliseconds);
            Logger.debug(TAG, "Pace selected: " + newValue);
            valueEditor.setText(newValue);
        }
    };

    public void setContent(int zoneType)
    {
        // Stored for enableEditing, which reads it to choose the key listener and filters.
        mZoneType = zoneType;

        // Setup visibility
        prefixText.setVisibility(View.GONE);
        separatorText.setVisibility(View.GONE);
        valueEditor.setVisibility(View.VISIBLE);

        // Setup size and layout
        valueEditor.setLayoutParams(mMatchParent);
        valueEditor.setGravity(Gravity.CENTER);
    }

    public void setHint(String value)
    {
        // The hint also serves as the value getValue returns while the editor is empty.
        valueEditor.setHint(value);
    }

    public void setOnZoneValueClickedListener(
            OnZoneLimitValueClickedListener onZoneLimitValueClickedListener)
    {
        this.mOnZoneLimitValueClickedListener = onZoneLimitValueClickedListener;
    }

    public void setValidity(boolean valid)
    {
        // The valid colour depends on the editing mode (see mValidTextColor), while the invalid
        // colour is fixed from resources.
        prefixText.setTextColor(valid ? mValidTextColor : mInvalidTextColor);
        separatorText.setTextColor(valid ? mValidTextColor : mInvalidTextColor);
        valueEditor.setTextColor(valid ? mValidTextColor : mInvalidTextColor);
    }

    public void setValue(String value)
    {
        // Clears the label texts but leaves their visibility unchanged.
        prefixText.setText("");
        separatorText.setText("");
        valueEditor.setText(value);
    }

    public void setValueAndSeparator(String separator, String fixedValue)
    {
        // The prefix text is not changed here, only hidden; both arguments must be non-null
        // because isEmpty is called on them.
        separatorText.setText(separator);
        valueEditor.setText(fixedValue);

        // Setup visibilities
        prefixText.setVisibility(View.GONE);
        separatorText.setVisibility(separator.isEmpty() ? View.GONE : View.VISIBLE);
        valueEditor.setVisibility(fixedValue.isEmpty() ? View.GONE : View.VISIBLE);

        // Setup sizes and layout
        valueEditor.setLayoutParams(mWrapContent);
        valueEditor.setGravity(Gravity.NO_GRAVITY);
    }

    public void setValues(String prefix, String separator, String value)
    {
        // All three strings must be non-null, since isEmpty is called on each; an empty part is
        // set to GONE so it takes no space.
        prefixText.setText(prefix);
        separatorText.setText(separator);
        valueEditor.setText(value);

        // Setup visibilities
        prefixText.setVisibility(prefix.isEmpty() ? View.GONE : View.VISIBLE);
        separatorText.setVisibility(separator.isEmpty() ? View.GONE : View.VISIBLE);
        valueEditor.setVisibility(value.isEmpty() ? View.GONE : View.VISIBLE);

        // Setup sizes and layout
        valueEditor.setLayoutParams(mWrapContent);
        valueEditor.setGravity(Gravity.NO_GRAVITY);
    }
}
