/*
 * Shows five training-zone rows, each with a lower-limit and an upper-limit value, for heart-rate,
 * speed or power zones, and lets the user edit them when the view is editable. A setContent method
 * picks the zone type, the row colours and each row's edit wiring; updateContent or an edit-mode
 * update method then fills the rows from protobuf zone lists. While editing, text watchers copy
 * each row's lower limit into the previous row's upper limit, so adjacent zones stay joined, and
 * notify an optional listener. getZoneListWrapper reads the five rows back into a zone list of the
 * current type.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingzones;

import app.units.HeartRateZones;
import app.units.PowerZoneCalculator;
import app.units.SpeedZoneUtils;
import app.units.UnitConverter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.AppConstants;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sportprofile.builder.TrainingZonesBuilder;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Types;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.styleables.StyleableAttributes;

public class ZoneLimitsLayout extends LinearLayout {
    private static final String TAG = "ZoneLimitsLayout";

    private static final int INVALID_VALUE = -1;

    /**
     * One holder per zone row, index 0 to 4. init fills all five before any other method can run,
     * and the other methods index these holders directly.
     */
    private final RowViewHolder[] mRowViewHolders = new RowViewHolder[5];
    TextView headerText;
    TextView subHeaderText;
    TextView mColumn1Header;
    TextView mColumn2Header;
    /**
     * Read once from the layout attributes in init, before the row holders are built, because each
     * RowViewHolder constructor checks it to lock its fields.
     */
    private boolean mEditable = false;
    private boolean mImperialUnits = false;
    /**
     * Stored by setContentSpeed. It picks the pace watcher in applyEditMode and the pace parser in
     * getSpeedZoneListWrapper.
     */
    private boolean mShowSpeedAsPace = false;
    /**
     * 0 is set by setContentHr, 1 by setContentSpeed and 2 by setContentPower. It starts at 0, so
     * updateContent and getZoneListWrapper treat the view as heart rate until another setContent
     * call.
     */
    private int mZoneType = 0;
    /**
     * Used only by updatePowerContent, together with the parent sport id, to choose the Map power
     * rows over the Ftp ones.
     */
    private boolean mIsMapSupported = false;
    /**
     * When set and the speed zones come from the default source, updateSpeedContent adds
     * percentage ranges and a fixed sub-header.
     */
    private boolean mMasSupported = false;
    /**
     * Called after every text change in an editable value, and when a value field loses focus, so
     * the owner can revalidate or save.
     */
    private OnValueUpdateListener mOnValueUpdateListener = null;

    public interface OnValueUpdateListener {
        void onValueUpdated();
    }

    /**
     * Base TextWatcher that remembers its row and leaves every callback empty, so subclasses
     * override only afterTextChanged.
     */
    private abstract static class SimpleValueWatcher implements TextWatcher {
        final RowViewHolder rowHolder;

        SimpleValueWatcher(RowViewHolder rowViewHolder) {
            this.rowHolder = rowViewHolder;
        }

        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

        public void afterTextChanged(Editable editable) {}
    }

    /**
     * Watches one column of a row. Only column 1, the lower limit, pushes its value into the
     * previous row, while both columns notify the update listener.
     */
    class ValueWatcher extends SimpleValueWatcher implements OnFocusChangeListener {
        private final int mColumnIndex;

        private ValueWatcher(RowViewHolder rowViewHolder, int i) {
            super(rowViewHolder);
            this.mColumnIndex = i;
        }

        /**
         * The lower-limit value is read from the row layout, not from the editable argument, so
         * the layout's own getValue decides what text counts.
         */
        public void afterTextChanged(Editable editable) {
            if (this.mColumnIndex == 1) {
                handleValue(this.rowHolder.lowerLimitLayout.getValue());
            }
            if (ZoneLimitsLayout.this.mOnValueUpdateListener != null) {
                ZoneLimitsLayout.this.mOnValueUpdateListener.onValueUpdated();
            }
        }

        /**
         * Row 0 has no previous row to update, so its edits are only reported. Speed rows format a
         * float, and every other zone type treats the text as a whole number.
         */
        private void handleValue(String str) {
            if (this.rowHolder.mRowIndex > 0) {
                if (ZoneLimitsLayout.this.mZoneType == 1) {
                    handleSpeedZoneValue(str);
                } else {
                    handleIntValue(str);
                }
            }
        }

        /**
         * Example: typing "12,5" in row 2 parses to 12.5, formats it and writes it as row 1's
         * upper limit. On a parse failure the log shows the raw text, because the variable is
         * reassigned only after parsing succeeds.
         */
        private void handleSpeedZoneValue(String parseString) {
            try {
                if (this.rowHolder.mRowIndex > 0) {
                    parseString = SpeedZoneUtils.formatSpeed(ZoneLimitsLayout.parseFloatWithComma(parseString));
                    ZoneLimitsLayout.this.mRowViewHolders[this.rowHolder.mRowIndex - 1].upperLimitLayout.setValue(
                            parseString);
                    // The last row has no next row to show its own upper limit, so it repeats its
                    // lower limit with "<" in pace mode or ">" otherwise.
                    if (this.rowHolder.mRowIndex == 4) {
                        this.rowHolder.upperLimitLayout.setValue(parseString);
                        String str = ZoneLimitsLayout.this.mShowSpeedAsPace ? "<" : ">";
                        this.rowHolder.upperLimitLayout.setValueAndSeparator(str, parseString);
                    }
                }
            } catch (NumberFormatException e) {
                Logger.warnWithThrowable("ZoneLimitsLayout", "Could not get speed value from " + parseString, e);
            }
        }

        /**
         * Whole-number zones use inclusive integer limits. Example: typing 140 in row 2 sets row
         * 1's upper limit to 139, while typing 0 gives max(0, -1) = 0, so the upper limit never
         * goes negative.
         */
        private void handleIntValue(String str) {
            String str2 = "ZoneLimitsLayout";
            try {
                int parseInt = Integer.parseInt(str);
                ZoneLimitsLayout.this.mRowViewHolders[this.rowHolder.mRowIndex - 1].upperLimitLayout.setValue(
                        Integer.toString(Math.max(0, parseInt - 1)));
                // Only power zones mark the last row's open upper end with ">" and the lower
                // value. Heart-rate last rows keep their own editable upper value.
                if (ZoneLimitsLayout.this.mZoneType == 2 && this.rowHolder.mRowIndex == 4) {
                    this.rowHolder.upperLimitLayout.setValueAndSeparator(">", Integer.toString(parseInt));
                }
            } catch (NumberFormatException unused) {
                Logger.warn(str2, "Could not get value from " + str);
            }
        }

        /**
         * Losing focus notifies the listener and, for speed zones, rewrites the lower value in the
         * formatted form. Gaining focus only moves the cursor to the end of the text.
         */
        public void onFocusChange(View view, boolean z) {
            if (!z) {
                if (ZoneLimitsLayout.this.mOnValueUpdateListener != null) {
                    ZoneLimitsLayout.this.mOnValueUpdateListener.onValueUpdated();
                }
                // Unlike the watcher path, this uses Float.parseFloat directly. On a parse failure
                // it logs and returns, leaving the typed text as it is.
                if (ZoneLimitsLayout.this.mZoneType == 1) {
                    String value = this.rowHolder.lowerLimitLayout.getValue();
                    float parseFloat;
                    try {
                        parseFloat = Float.parseFloat(value);
                    } catch (NumberFormatException e) {
                        Logger.warnWithThrowable("ZoneLimitsLayout", "Could not get value from " + value, e);
                        return;
                    }
                    this.rowHolder.lowerLimitLayout.setValue(SpeedZoneUtils.formatSpeed(parseFloat));
                }
                return;
            }
            EditText editText = (EditText) view;
            editText.setSelection(editText.getText().toString().length());
        }
    }

    /**
     * Used in speed mode when pace is shown. It copies the typed pace text unchanged into the
     * previous row's upper limit, with no parsing, then notifies the listener.
     */
    class PaceValueWatcher extends SimpleValueWatcher {
        PaceValueWatcher(RowViewHolder rowViewHolder) {
            super(rowViewHolder);
        }

        public void afterTextChanged(Editable editable) {
            if (this.rowHolder.mRowIndex > 0) {
                String valueOf = editable.toString();
                ZoneLimitsLayout.this.mRowViewHolders[this.rowHolder.mRowIndex - 1].upperLimitLayout.setValue(valueOf);
                // The last row repeats its own pace as an open-ended "<" limit, like the speed
                // watcher does in pace mode.
                if (this.rowHolder.mRowIndex == 4) {
                    this.rowHolder.upperLimitLayout.setValueAndSeparator("<", valueOf);
                }
            }
            if (ZoneLimitsLayout.this.mOnValueUpdateListener != null) {
                ZoneLimitsLayout.this.mOnValueUpdateListener.onValueUpdated();
            }
        }
    }

    /**
     * Binds one zone row: a coloured container, a number and name label, and two value layouts.
     * Its watchers exist before any edit mode is applied, so applyEditMode can attach them at any
     * time.
     */
    class RowViewHolder {
        private final ValueWatcher mColumn1ValueWatcher = new ValueWatcher(this, 1);
        private final ValueWatcher mColumn2ValueWatcher = new ValueWatcher(this, 2);
        private final PaceValueWatcher mPaceValueWatcher = new PaceValueWatcher(this);
        private final int mRowIndex;
        LinearLayout rowLayout;
        ZoneLimitsValueLayout lowerLimitLayout;
        ZoneLimitsValueLayout upperLimitLayout;

        /**
         * i is the 1-based row number shown in the label, and mRowIndex is that number minus one.
         * Any number outside 1 to 5 throws, which keeps mRowViewHolders indexing valid.
         */
        private RowViewHolder(View view, String str, int i) {
            this.rowLayout = view.findViewById(2131365772);
            this.lowerLimitLayout = view.findViewById(2131365773);
            this.upperLimitLayout = view.findViewById(2131365777);
            this.mRowIndex = i - 1;
            if (this.mRowIndex < 0 || this.mRowIndex > 4) {
                throw new IllegalArgumentException("Invalid row number: " + i);
            }
            ((TextView) this.rowLayout.findViewById(2131365775)).setText(String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf(i)}));
            ((TextView) this.rowLayout.findViewById(2131365776)).setText(str);
            // mEditable must already be set here, which is why init reads the attribute before
            // building rows.
            if (!ZoneLimitsLayout.this.mEditable) {
                this.lowerLimitLayout.disableEditing();
                this.upperLimitLayout.disableEditing();
            }
        }

        /**
         * z is the pace flag and matters only for speed zones. Power rows edit only the lower
         * limit. Heart-rate rows (any type other than 1 and 2) also let the last row edit its
         * upper limit, because that value is not derived from another row.
         */
        void applyEditMode(boolean z) {
            int zoneType = ZoneLimitsLayout.this.mZoneType;
            if (zoneType != 1) {
                if (zoneType != 2) {
                    if (this.mRowIndex == 4) {
                        this.upperLimitLayout.enableEditing(this.mColumn2ValueWatcher);
                    } else {
                        this.upperLimitLayout.disableEditing();
                    }
                    // The first row's lower field gets its own IME options, separate from the
                    // other rows.
                    if (this.mRowIndex == 0) {
                        this.lowerLimitLayout.valueEditor.setImeOptions(6);
                    }
                    this.lowerLimitLayout.enableEditing(this.mColumn1ValueWatcher);
                    return;
                }
                this.lowerLimitLayout.enableEditing(this.mColumn1ValueWatcher);
                this.upperLimitLayout.disableEditing();
                if (this.mRowIndex == 0) {
                    this.lowerLimitLayout.valueEditor.setImeOptions(6);
                }
            } else if (z) {
                this.lowerLimitLayout.enableEditingSpeed(this.mPaceValueWatcher, ZoneLimitsLayout.this.mImperialUnits);
                this.upperLimitLayout.disableEditing();
            } else {
                this.lowerLimitLayout.enableEditingSpeed(this.mColumn1ValueWatcher, ZoneLimitsLayout.this.mImperialUnits);
                this.upperLimitLayout.disableEditing();
            }
        }

        /**
         * Takes a resolved colour int, not a resource id. initColors passes colours from a typed
         * array.
         */
        void setRowColor(int i) {
            this.rowLayout.setBackgroundColor(i);
        }
    }

    public ZoneLimitsLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context, attributeSet, i);
    }

    /**
     * Shared by all three constructors. It inflates the layout into this view, reads the editable
     * flag (default false) and builds the five rows with names from a string array.
     */
    private void init(Context context, AttributeSet attributeSet, int i) {
        LayoutInflater.from(context).inflate(2131560184, this, true);
        this.headerText = findViewById(R.id.ZoneLimitsLayoutHeader);
        this.subHeaderText = findViewById(R.id.zone_limits_sub_title);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableAttributes.zoneLimitsLayoutAttrs, i, 0);
            try {
                this.mEditable = obtainStyledAttributes.getBoolean(0, false);
            } finally {
                // The TypedArray is recycled in finally so it is returned to the pool even if
                // reading throws.
                obtainStyledAttributes.recycle();
            }
        }
        TypedArray obtainTypedArray = getResources().obtainTypedArray(2130903074);
        try {
            // The row views are not laid out in array order, so each holder is given its 1-based
            // number explicitly. Index 0 gets the first name and number 1.
            this.mRowViewHolders[0] = new RowViewHolder(findViewById(2131365784), obtainTypedArray.getString(0), 1);
            this.mRowViewHolders[1] = new RowViewHolder(findViewById(2131365781), obtainTypedArray.getString(1), 2);
            this.mRowViewHolders[2] = new RowViewHolder(findViewById(2131365783), obtainTypedArray.getString(2), 3);
            this.mRowViewHolders[3] = new RowViewHolder(findViewById(2131365780), obtainTypedArray.getString(3), 4);
            this.mRowViewHolders[4] = new RowViewHolder(findViewById(2131365782), obtainTypedArray.getString(4), 5);
        } finally {
            obtainTypedArray.recycle();
        }
    }

    public ZoneLimitsLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet, 0);
    }

    public ZoneLimitsLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    /**
     * Dispatches on the type set by the last setContent call. Any value other than 1 and 2 is
     * drawn as heart rate.
     */
    public void updateContent(TrainingZonesBuilder trainingZonesBuilder) {
        int zoneType = this.mZoneType;
        if (zoneType == 1) {
            updateSpeedContent(trainingZonesBuilder);
        } else if (zoneType != 2) {
            updateHrContent(trainingZonesBuilder);
        } else {
            updatePowerContent(trainingZonesBuilder);
        }
    }

    private void updatePowerContent(TrainingZonesBuilder trainingZonesBuilder) {
        // Map power rows are used only for parent sport id 1 and only when setIsMapSupported(true)
        // was called. Every other case uses the Ftp rows.
        if (trainingZonesBuilder.getParentSportId() == 1 && this.mIsMapSupported) {
            updateMapPowerContent(trainingZonesBuilder);
        } else {
            updateFtpPowerContent(trainingZonesBuilder);
        }
    }

    private void updateSpeedContent(TrainingZonesBuilder trainingZonesBuilder) {
        updateSpeedContent(trainingZonesBuilder.getSpeedZoneList(), null, trainingZonesBuilder.isImperialUnits(), trainingZonesBuilder.showSpeedAsPace(),
                trainingZonesBuilder.getSpeedZoneSettingSource());
    }

    /**
     * Public entry without a setting source. It passes the free source, so the percentage layout
     * tied to default zones never appears through this path.
     */
    public void updateSpeedContent(List<Structures.PbSpeedZone> list, List<Structures.PbSpeedZone> list2, boolean z, boolean z2) {
        updateSpeedContent(list, list2, z, z2, Types.PbSpeedZoneSettingSource.SPEED_ZONE_SETTING_SOURCE_FREE);
    }

    /**
     * list gives the shown zones and list2 optional reference zones for hints. z is imperial units
     * and z2 shows speed as pace. Rows beyond the shorter of list and five are left unchanged.
     */
    private void updateSpeedContent(List<Structures.PbSpeedZone> list, List<Structures.PbSpeedZone> list2, boolean z, boolean z2, Types.PbSpeedZoneSettingSource pbSpeedZoneSettingSource) {
        // Reference hints are used only when list2 matches list in size, so list2.get(i) stays in
        // range for every shown row.
        boolean z4 = this.mEditable && list2 != null && list2.size() == list.size();
        // The percentage layout needs both default zones and setMasSupported(true).
        boolean z5 = pbSpeedZoneSettingSource == Types.PbSpeedZoneSettingSource.SPEED_ZONE_SETTING_SOURCE_DEFAULT && this.mMasSupported;
        updateSpeedHeaders(z, z2, z5);
        for (int i = 0; i < this.mRowViewHolders.length && i < list.size(); i++) {
            float lowerLimit = list.get(i).getLowerLimit();
            float higherLimit = list.get(i).getHigherLimit();
            String formatSpeed = formatSpeed(lowerLimit, z, z2);
            String formatSpeed2 = formatSpeed(higherLimit, z, z2);
            // Editable views show a hint in the lower field: the reference zone's lower limit when
            // available, otherwise the zone's own formatted lower limit.
            if (this.mEditable) {
                String hint;
                if (z4) {
                    hint = formatSpeed(list2.get(i).getLowerLimit(), z, z2);
                } else {
                    hint = formatSpeed(lowerLimit, z, z2);
                }
                this.mRowViewHolders[i].lowerLimitLayout.setHint(hint);
            }
            // In percentage mode the lower field holds the speed range and the upper field the
            // matching Map percentage range from getMapLowLimitText and getMapHighLimitText. The
            // last row shows open-ended values instead.
            if (z5) {
                RowViewHolder[] rowViewHolderArr = this.mRowViewHolders;
                if (i < rowViewHolderArr.length - 1) {
                    rowViewHolderArr[i].lowerLimitLayout.setValues(formatSpeed, "-", formatSpeed2);
                    this.mRowViewHolders[i].upperLimitLayout.setValues(getMapLowLimitText(i), "-", getMapHighLimitText(i));
                } else {
                    ZoneLimitsValueLayout zoneLimitsValueLayout = rowViewHolderArr[i].lowerLimitLayout;
                    // Pace falls as speed rises, so the open top zone is written "<" for pace and
                    // ">" for speed.
                    String separator = z2 ? "<" : ">";
                    zoneLimitsValueLayout.setValueAndSeparator(separator, formatSpeed);
                    this.mRowViewHolders[i].upperLimitLayout.setValueAndSeparator(">", getMapLowLimitText(i));
                }
            } else {
                this.mRowViewHolders[i].lowerLimitLayout.setValue(formatSpeed);
                RowViewHolder[] rowViewHolderArr2 = this.mRowViewHolders;
                if (i < rowViewHolderArr2.length - 1) {
                    rowViewHolderArr2[i].upperLimitLayout.setValue(formatSpeed2);
                } else {
                    ZoneLimitsValueLayout zoneLimitsValueLayout2 = rowViewHolderArr2[i].upperLimitLayout;
                    String str = z2 ? "<" : ">";
                    zoneLimitsValueLayout2.setValueAndSeparator(str, formatSpeed);
                }
            }
        }
    }

    /**
     * z and z2 pick one of four unit labels through getSpeedUnitLabelRes. The header always
     * includes that label, and the sub-header does too unless z3 selects the fixed percentage
     * text.
     */
    private void updateSpeedHeaders(boolean z, boolean z2, boolean z3) {
        int speedUnitLabelRes = getSpeedUnitLabelRes(z, z2);
        Context context = getContext();
        String string = context.getString(speedUnitLabelRes);
        this.headerText.setText(context.getString(2131954722, new Object[]{string}));
        if (z3) {
            this.subHeaderText.setText(2131955514);
        } else {
            this.subHeaderText.setText(context.getString(2131954723, new Object[]{string}));
        }
    }

    /**
     * Default-source zones come from the builder's default list and are shown as ranges with
     * percentages. Any other source shows the user's own zone list as plain numbers.
     */
    private void updateHrContent(TrainingZonesBuilder trainingZonesBuilder) {
        List<Structures.PbHeartRateZone> list;
        Types.PbHeartRateZoneSettingSource heartRateZoneSettingSource = trainingZonesBuilder.getHeartRateZoneSettingSource();
        Types.PbHeartRateZoneSettingSource pbHeartRateZoneSettingSource = Types.PbHeartRateZoneSettingSource.HEART_RATE_ZONE_SETTING_SOURCE_DEFAULT;
        boolean z = heartRateZoneSettingSource == pbHeartRateZoneSettingSource;
        if (z) {
            list = trainingZonesBuilder.getDefaultHrZoneList();
        } else {
            list = trainingZonesBuilder.getHeartRateZoneList();
        }
        for (int i = 0; i < this.mRowViewHolders.length && i < list.size(); i++) {
            int lowerLimit = list.get(i).getLowerLimit();
            int higherLimit = list.get(i).getHigherLimit();
            RowViewHolder[] rowViewHolderArr = this.mRowViewHolders;
            // Stored upper limits are one past the zone's top, so rows 0 to 3 show one less.
            // Example: a stored 120 appears as 119, and getHrZoneListWrapper adds the one back.
            // The last row shows its stored upper limit unchanged.
            if (i < rowViewHolderArr.length - 1) {
                higherLimit--;
            }
            // Both branches write the same range and percentage texts. The percentages come from
            // HR_ZONE_LIMITS_C, and the last row's upper percentage is "100".
            if (z) {
                if (i < rowViewHolderArr.length - 1) {
                    rowViewHolderArr[i].lowerLimitLayout.setValues(Integer.toString(lowerLimit), "-", Integer.toString(higherLimit));
                    this.mRowViewHolders[i].upperLimitLayout.setValues(getHrLowLimitText(i), "-", getHrHighLimitText(i));
                } else {
                    rowViewHolderArr[i].lowerLimitLayout.setValues(Integer.toString(lowerLimit), "-", Integer.toString(higherLimit));
                    this.mRowViewHolders[i].upperLimitLayout.setValues(getHrLowLimitText(i), "-", getHrHighLimitText(i));
                }
            } else {
                rowViewHolderArr[i].lowerLimitLayout.setValueAndSeparator("", Integer.toString(lowerLimit));
                this.mRowViewHolders[i].upperLimitLayout.setValueAndSeparator("", Integer.toString(higherLimit));
            }
        }
        // Headers are updated after the rows, using the same default-source flag.
        updateHrHeaders(z);
    }

    /**
     * Default zones set visibility 4 on the header and change only the sub-header text. Custom
     * zones set visibility 0 and set both texts.
     */
    private void updateHrHeaders(boolean z) {
        if (z) {
            this.headerText.setVisibility(4);
            this.subHeaderText.setText(2131953929);
        } else {
            this.headerText.setVisibility(0);
            this.headerText.setText(2131953688);
            this.subHeaderText.setText(2131953649);
        }
    }

    /**
     * Power zones use the same one-less upper display as heart rate, but the last row shows its
     * lower limit after ">" as an open range. Percentages come from HR_ZONE_LIMITS_B.
     */
    private void updateFtpPowerContent(TrainingZonesBuilder trainingZonesBuilder) {
        boolean z = trainingZonesBuilder.getPowerZoneSettingSource() == Types.PbPowerZoneSettingSource.POWER_ZONE_SETTING_SOURCE_DEFAULT;
        List<Structures.PbPowerZone> powerZoneList = trainingZonesBuilder.getPowerZoneList();
        for (int i = 0; i < this.mRowViewHolders.length && i < powerZoneList.size(); i++) {
            int lowerLimit = powerZoneList.get(i).getLowerLimit();
            // Subtracted for every row, but the last row never shows it, since it displays its
            // lower limit instead.
            int higherLimit = powerZoneList.get(i).getHigherLimit() - 1;
            if (z) {
                RowViewHolder[] rowViewHolderArr = this.mRowViewHolders;
                if (i < rowViewHolderArr.length - 1) {
                    rowViewHolderArr[i].lowerLimitLayout.setValues(Integer.toString(lowerLimit), "-", Integer.toString(higherLimit));
                    this.mRowViewHolders[i].upperLimitLayout.setValues(getFtpLowLimitText(i), "-", getFtpHighLimitText(i));
                } else {
                    rowViewHolderArr[i].lowerLimitLayout.setValueAndSeparator(">", Integer.toString(lowerLimit));
                    this.mRowViewHolders[i].upperLimitLayout.setValueAndSeparator(">", getFtpLowLimitText(i));
                }
            } else {
                RowViewHolder[] rowViewHolderArr2 = this.mRowViewHolders;
                if (i < rowViewHolderArr2.length - 1) {
                    rowViewHolderArr2[i].upperLimitLayout.setValueAndSeparator("", Integer.toString(higherLimit));
                } else {
                    rowViewHolderArr2[i].upperLimitLayout.setValueAndSeparator(">", Integer.toString(lowerLimit));
                }
                this.mRowViewHolders[i].lowerLimitLayout.setValueAndSeparator("", Integer.toString(lowerLimit));
            }
        }
        // The header text is the same for default Ftp and default Map zones, and only the
        // sub-header differs between them.
        if (z) {
            this.headerText.setText(2131955290);
            this.subHeaderText.setText(2131955292);
            return;
        }
        this.headerText.setText(2131953693);
        this.subHeaderText.setText(2131953654);
    }

    /**
     * Same row layout as updateFtpPowerContent, but percentages come from HR_ZONE_LIMITS_A and the
     * header texts differ.
     */
    private void updateMapPowerContent(TrainingZonesBuilder trainingZonesBuilder) {
        boolean z;
        if (trainingZonesBuilder.getPowerZoneSettingSource() == Types.PbPowerZoneSettingSource.POWER_ZONE_SETTING_SOURCE_DEFAULT) {
            z = true;
        } else {
            z = false;
        }
        List<Structures.PbPowerZone> powerZoneList = trainingZonesBuilder.getPowerZoneList();
        for (int i = 0; i < this.mRowViewHolders.length && i < powerZoneList.size(); i++) {
            int lowerLimit = powerZoneList.get(i).getLowerLimit();
            int higherLimit = powerZoneList.get(i).getHigherLimit() - 1;
            if (z) {
                RowViewHolder[] rowViewHolderArr = this.mRowViewHolders;
                if (i < rowViewHolderArr.length - 1) {
                    rowViewHolderArr[i].lowerLimitLayout.setValues(Integer.toString(lowerLimit), "-", Integer.toString(higherLimit));
                    this.mRowViewHolders[i].upperLimitLayout.setValues(getMapLowLimitText(i), "-", getMapHighLimitText(i));
                } else {
                    rowViewHolderArr[i].lowerLimitLayout.setValueAndSeparator(">", Integer.toString(lowerLimit));
                    this.mRowViewHolders[i].upperLimitLayout.setValueAndSeparator(">", getMapLowLimitText(i));
                }
            } else {
                RowViewHolder[] rowViewHolderArr2 = this.mRowViewHolders;
                if (i < rowViewHolderArr2.length - 1) {
                    rowViewHolderArr2[i].upperLimitLayout.setValueAndSeparator("", Integer.toString(higherLimit));
                } else {
                    rowViewHolderArr2[i].upperLimitLayout.setValueAndSeparator(">", Integer.toString(lowerLimit));
                }
                this.mRowViewHolders[i].lowerLimitLayout.setValueAndSeparator("", Integer.toString(lowerLimit));
            }
        }
        if (z) {
            this.headerText.setText(2131955290);
            this.subHeaderText.setText(2131955513);
            return;
        }
        this.headerText.setText(2131954888);
        this.subHeaderText.setText(2131954886);
    }

    /**
     * Each setContent method sets the zone type first, because initColors and initRowViewHolders,
     * which follow, configure the rows for that type.
     */
    public void setContentHr() {
        this.mZoneType = 0;
        initColors(2130903042);
        initRowViewHolders();
    }

    /**
     * i is a colour-array resource. Rows past the array's length keep their colour, and array
     * entries without a colour fall back to a fixed colour. At most five entries are read.
     */
    private void initColors(int i) {
        int color = ContextCompat.getColor(getContext(), 2131099972);
        TypedArray obtainTypedArray = getResources().obtainTypedArray(i);
        for (int i2 = 0; i2 < obtainTypedArray.length() && i2 < 5; i2++) {
            this.mRowViewHolders[i2].setRowColor(obtainTypedArray.getColor(i2, color));
        }
        obtainTypedArray.recycle();
    }

    /**
     * Tells both value layouts of each row the zone type and, in editable views only, attaches the
     * watchers for that type.
     */
    private void initRowViewHolders() {
        for (RowViewHolder rowViewHolder : this.mRowViewHolders) {
            rowViewHolder.lowerLimitLayout.setContent(this.mZoneType);
            rowViewHolder.upperLimitLayout.setContent(this.mZoneType);
            if (this.mEditable) {
                rowViewHolder.applyEditMode(this.mShowSpeedAsPace);
            }
        }
    }

    /**
     * z is imperial units and z2 the pace flag. Both are stored before initRowViewHolders, because
     * applyEditMode reads them.
     */
    public void setContentSpeed(boolean z, boolean z2) {
        this.mZoneType = 1;
        this.mImperialUnits = z;
        this.mShowSpeedAsPace = z2;
        initColors(2130903045);
        initRowViewHolders();
    }

    public void setContentPower() {
        this.mZoneType = 2;
        initColors(2130903044);
        initRowViewHolders();
    }

    /**
     * Integer.parseInt throws NumberFormatException for empty or non-numeric text, and callers do
     * not catch it.
     */
    static int parseLayoutValue(ZoneLimitsValueLayout zoneLimitsValueLayout) {
        return Integer.parseInt(zoneLimitsValueLayout.getValue());
    }

    /**
     * Builds the zone list from what the rows currently show. An unknown type is logged and
     * returns null.
     */
    public ZoneListWrapper getZoneListWrapper() {
        int i = this.mZoneType;
        if (i == 0) {
            return getHrZoneListWrapper();
        }
        if (i == 1) {
            return getSpeedZoneListWrapper();
        }
        if (i != 2) {
            Logger.error("ZoneLimitsLayout", "Unknown zone type: " + this.mZoneType);
            return null;
        }
        return getPowerZoneListWrapper();
    }

    /**
     * Reads all five rows regardless of how many zones were loaded. Text that cannot be parsed as
     * an integer makes the NumberFormatException escape to the caller.
     */
    private ZoneListWrapper getHrZoneListWrapper() {
        List arrayList = new ArrayList();
        for (int i = 0; i < this.mRowViewHolders.length; i++) {
            Structures.PbHeartRateZone.Builder newBuilder = Structures.PbHeartRateZone.newBuilder();
            newBuilder.setLowerLimit(parseLayoutValue(this.mRowViewHolders[i].lowerLimitLayout));
            int parseLayoutValue = parseLayoutValue(this.mRowViewHolders[i].upperLimitLayout);
            // Reverses the one-less display: a shown 119 is stored as 120. The last row's upper
            // limit is stored as shown.
            if (i < this.mRowViewHolders.length - 1) {
                parseLayoutValue++;
            }
            newBuilder.setHigherLimit(parseLayoutValue);
            arrayList.add(newBuilder.build());
        }
        if (arrayList.size() > 0) {
            return new ZoneListWrapper(arrayList);
        }
        return null;
    }

    /**
     * Lower limits are read as shown, and upper limits of rows 0 to 3 get one added back. The last
     * row's displayed text is not read for its upper limit.
     */
    private ZoneListWrapper getPowerZoneListWrapper() {
        List arrayList = new ArrayList();
        for (int i = 0; i < this.mRowViewHolders.length; i++) {
            Structures.PbPowerZone.Builder newBuilder = Structures.PbPowerZone.newBuilder();
            newBuilder.setLowerLimit(parseLayoutValue(this.mRowViewHolders[i].lowerLimitLayout));
            if (i < this.mRowViewHolders.length - 1) {
                newBuilder.setHigherLimit(parseLayoutValue(this.mRowViewHolders[i].upperLimitLayout) + 1);
            } else {
                // The open top zone always gets 2000 as its upper limit, whatever the field shows.
                newBuilder.setHigherLimit(2000);
            }
            arrayList.add(newBuilder.build());
        }
        if (arrayList.size() > 0) {
            return new ZoneListWrapper(arrayList);
        }
        return null;
    }

    /**
     * Pace mode parses each field as pace, otherwise as speed with a comma allowed as the decimal
     * mark. Imperial values are converted back through getSpeed.
     */
    private ZoneListWrapper getSpeedZoneListWrapper() {
        List arrayList = new ArrayList();
        for (int i = 0; i < this.mRowViewHolders.length; i++) {
            Structures.PbSpeedZone.Builder newBuilder = Structures.PbSpeedZone.newBuilder();
            newBuilder.setLowerLimit(this.mShowSpeedAsPace ? readPaceLimit(this.mRowViewHolders[i].lowerLimitLayout, this.mImperialUnits) : readSpeedLimit(this.mRowViewHolders[i].lowerLimitLayout, this.mImperialUnits));
            if (i < this.mRowViewHolders.length - 1) {
                newBuilder.setHigherLimit(
                        this.mShowSpeedAsPace ? readPaceLimit(this.mRowViewHolders[i].upperLimitLayout, this.mImperialUnits) : readSpeedLimit(this.mRowViewHolders[i].upperLimitLayout, this.mImperialUnits));
            } else {
                // The top speed zone always gets 399 as its upper limit instead of the displayed
                // open-ended value.
                newBuilder.setHigherLimit(399.0f);
            }
            arrayList.add(newBuilder.build());
        }
        if (arrayList.size() > 0) {
            return new ZoneListWrapper(arrayList);
        }
        return null;
    }

    /**
     * Accepts a comma as the decimal separator, so "12,5" and "12.5" both give 12.5. Other bad
     * text still throws NumberFormatException.
     */
    static float parseFloatWithComma(String str) {
        return Float.parseFloat(str.replace(',', '.'));
    }

    /**
     * When z is set, converts miles to kilometres, but only if SpeedZoneUtils.isPaceValid accepts
     * the value. Otherwise the value passes through unchanged and is narrowed to float.
     */
    private static float getSpeed(double d, boolean z) {
        if (z && SpeedZoneUtils.isPaceValid(d)) {
            d = UnitConverter.milesToKilometers(d);
        }
        return (float) d;
    }

    static float readPaceLimit(ZoneLimitsValueLayout zoneLimitsValueLayout, boolean z) {
        return getSpeed(SpeedZoneUtils.parsePaceToSpeed(zoneLimitsValueLayout.getValue()), z);
    }

    /**
     * A value that cannot be parsed is logged and returned as -1, so getSpeedZoneListWrapper still
     * builds a full list.
     */
    static float readSpeedLimit(ZoneLimitsValueLayout zoneLimitsValueLayout, boolean z) {
        String value = zoneLimitsValueLayout.getValue();
        try {
            return getSpeed(parseFloatWithComma(value), z);
        } catch (NumberFormatException e) {
            Logger.warn("ZoneLimitsLayout", "Could not parse speed value from " + value);
            return -1.0f;
        }
    }

    /**
     * z is imperial units and z2 the pace flag. Pace uses the rounded pace formatter, and speed
     * the mode-aware speed formatter.
     */
    static String formatSpeed(float f, boolean z, boolean z2) {
        if (z2) {
            return SpeedZoneUtils.formatPaceRounded(f, z);
        }
        return SpeedZoneUtils.formatSpeedWithMode(f, z);
    }

    /**
     * z selects the imperial pair and z2 the pace label within the pair.
     */
    static int getSpeedUnitLabelRes(boolean z, boolean z2) {
        if (z) {
            return z2 ? 2131955283 : 2131955285;
        } else {
            return z2 ? 2131955243 : 2131955236;
        }
    }

    /**
     * The upper percentage of zone i is one less than the next zone's start: for i = 1 it returns
     * the entry at index 2 minus 1. Index i must be from 0 to length minus 2, otherwise it logs
     * and returns an empty string.
     */
    private static String getHighZoneLimitPercentageText(int[] iArr, int i) {
        String str = "ZoneLimitsLayout";
        if (i < 0 || i >= iArr.length - 1) {
            Logger.warn(str, "Index must be between 0 - " + (iArr.length - 2));
            return "";
        }
        return Integer.toString(iArr[i + 1] - 1);
    }

    /**
     * Returns the entry at index i as text. An index outside the array is logged and returns an
     * empty string.
     */
    private static String getLowZoneLimitPercentageText(int[] iArr, int i) {
        String str = "ZoneLimitsLayout";
        if (i >= 0 && i < iArr.length) {
            return Integer.toString(iArr[i]);
        }
        Logger.warn(str, "Index must be between 0 - " + (iArr.length - 1));
        return "";
    }

    /**
     * Only editable views can have opened the keyboard, so read-only views skip the lookup.
     */
    public void hideSoftInputKeyboard() {
        if (this.mEditable) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 2);
            }
        }
    }

    /**
     * A single listener: setting a new one replaces the old one, and null turns notifications off.
     */
    public void setOnValueUpdateListener(OnValueUpdateListener onValueUpdateListener) {
        this.mOnValueUpdateListener = onValueUpdateListener;
    }

    /**
     * Read only when updateContent runs, so call this before updateContent to take effect.
     */
    public void setIsMapSupported(boolean z) {
        this.mIsMapSupported = z;
    }

    public void setMasSupported(boolean z) {
        this.mMasSupported = z;
    }

    /**
     * Applies the same listener to all ten value layouts, five rows with two each.
     */
    public void setOnZoneValueClickedListener(ZoneLimitsValueLayout.OnZoneLimitValueClickedListener onZoneLimitValueClickedListener) {
        for (RowViewHolder rowViewHolder : this.mRowViewHolders) {
            rowViewHolder.lowerLimitLayout.setOnZoneValueClickedListener(onZoneLimitValueClickedListener);
            rowViewHolder.upperLimitLayout.setOnZoneValueClickedListener(onZoneLimitValueClickedListener);
        }
    }

    /**
     * i is passed to PowerZoneCalculator.createPowerZones, and the resulting zones serve only as
     * hints. list supplies the shown values.
     */
    public void updateCyclingPowerContentEditmode(List<Structures.PbPowerZone> list, int i) {
        updateZoneLayout(list, PowerZoneCalculator.createPowerZones(i));
    }

    public void updateRunningPowerContentEditMode(List<Structures.PbPowerZone> list, int i) {
        updateZoneLayout(list, PowerZoneCalculator.createPowerZonesFromMas(i));
    }

    /**
     * list gives the values and list2 the hints. Hints use list2 only when both lists are
     * non-empty and the same size, otherwise the row's own lower limit. A null list is logged and
     * nothing changes.
     */
    private void updateZoneLayout(List<Structures.PbPowerZone> list, List<Structures.PbPowerZone> list2) {
        boolean z = list2 != null && list != null && list2.size() == list.size() && list2.size() > 0;
        if (list != null) {
            int i = 0;
            while (i < this.mRowViewHolders.length && i < list.size()) {
                int lowerLimit = list.get(i).getLowerLimit();
                int higherLimit = list.get(i).getHigherLimit();
                this.mRowViewHolders[i].lowerLimitLayout.setValue(Integer.toString(lowerLimit));
                this.mRowViewHolders[i].lowerLimitLayout.setHint(Integer.toString(z ? list2.get(i).getLowerLimit() : lowerLimit));
                RowViewHolder[] rowViewHolderArr = this.mRowViewHolders;
                // Upper limits of rows 0 to 3 are shown as stored here. The last row shows ">" and
                // its lower limit.
                if (i < rowViewHolderArr.length - 1) {
                    rowViewHolderArr[i].upperLimitLayout.setValue(Integer.toString(higherLimit));
                } else {
                    rowViewHolderArr[i].upperLimitLayout.setValueAndSeparator(">", Integer.toString(lowerLimit));
                }
                i++;
            }
            return;
        }
        Logger.warn("ZoneLimitsLayout", "Unable to update power zones! Power zone list null");
    }

    /**
     * HeartRateZones.createZones(i) gives reference zones. When the count matches list, their
     * lower limits, and the last row's upper limit, become hints. Otherwise each hint repeats the
     * row's own value.
     */
    public void updateHrContentEditMode(List<Structures.PbHeartRateZone> list, int i) {
        List createZones = HeartRateZones.createZones(i);
        boolean z = true;
        if (createZones.size() != list.size()) {
            z = false;
        }
        for (int i2 = 0; i2 < this.mRowViewHolders.length && i2 < list.size(); i2++) {
            int lowerLimit = list.get(i2).getLowerLimit();
            int higherLimit = list.get(i2).getHigherLimit();
            if (z) {
                lowerLimit = ((Structures.PbHeartRateZone) createZones.get(i2)).getLowerLimit();
            }
            RowViewHolder[] rowViewHolderArr = this.mRowViewHolders;
            // Rows 0 to 3 show the stored upper limit minus one, as in updateHrContent. Only the
            // last row gets an upper hint, since it is the only heart-rate row whose upper field
            // is editable.
            if (i2 < rowViewHolderArr.length - 1) {
                higherLimit--;
            } else {
                rowViewHolderArr[i2].upperLimitLayout.setHint(Integer.toString(z ? ((Structures.PbHeartRateZone) createZones.get(i2)).getHigherLimit() : higherLimit));
            }
            this.mRowViewHolders[i2].lowerLimitLayout.setHint(Integer.toString(lowerLimit));
            // The value always comes from list, even when the hint was replaced by a reference
            // zone's value.
            this.mRowViewHolders[i2].lowerLimitLayout.setValue(Integer.toString(list.get(i2).getLowerLimit()));
            this.mRowViewHolders[i2].upperLimitLayout.setValue(Integer.toString(higherLimit));
        }
    }

    static String getHrLowLimitText(int i) {
        return getLowZoneLimitPercentageText(AppConstants.HR_ZONE_LIMITS_C, i);
    }

    /**
     * The last zone returns "100" directly instead of the table lookup, which has no next entry to
     * read for it.
     */
    static String getHrHighLimitText(int i) {
        if (i == 4) {
            return "100";
        }
        return getHighZoneLimitPercentageText(AppConstants.HR_ZONE_LIMITS_C, i);
    }

    static String getMapLowLimitText(int i) {
        return getLowZoneLimitPercentageText(AppConstants.HR_ZONE_LIMITS_A, i);
    }

    static String getMapHighLimitText(int i) {
        return getHighZoneLimitPercentageText(AppConstants.HR_ZONE_LIMITS_A, i);
    }

    static String getFtpLowLimitText(int i) {
        return getLowZoneLimitPercentageText(AppConstants.HR_ZONE_LIMITS_B, i);
    }

    static String getFtpHighLimitText(int i) {
        return getHighZoneLimitPercentageText(AppConstants.HR_ZONE_LIMITS_B, i);
    }

    /**
     * zArr holds the lower-field flags and zArr2 the upper-field flags, by row. A row past an
     * array's end is marked invalid, so shorter arrays never throw.
     */
    public void updateValidity(boolean[] zArr, boolean[] zArr2) {
        int i = 0;
        while (true) {
            RowViewHolder[] rowViewHolderArr = this.mRowViewHolders;
            if (i < rowViewHolderArr.length) {
                boolean z = true;
                rowViewHolderArr[i].lowerLimitLayout.setValidity(i < zArr.length && zArr[i]);
                ZoneLimitsValueLayout zoneLimitsValueLayout = this.mRowViewHolders[i].upperLimitLayout;
                if (i >= zArr2.length || !zArr2[i]) {
                    z = false;
                }
                zoneLimitsValueLayout.setValidity(z);
                i++;
            } else {
                return;
            }
        }
    }
}
