/*
 * Renders a shareable overlay of workout data by inflating one layout from a chosen mask table
 * into this view and filling it from a ShareDataHolder. A caller sets the holder, then a table
 * with setAvailableMasks, and changes the view with setMask or setRatio. Each of these rebuilds
 * everything through showMask, which picks the layout at availableMasks[mask][ratio], fills the
 * header parts for that table and appends the data rows named by selections. Each rebuild also
 * sets moveMode and reports it to the listener. Row selections persist in user preferences as
 * data-type ordinals, loaded in setDataHolder and saved in setSelections.
 */
package fi.velvotro.polarflow.activity.main.share.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import fi.velvotro.polarflow.activity.main.share.ShareDataHolder;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class ShareDataMask extends RelativeLayout {
    private final Context context;
    /**
     * Called at the end of every showMask with the moveMode that rebuild chose; while null, nobody
     * is told.
     */
    private OnMaskChangeListener listener = null;
    /**
     * Row index of the shown mask in availableMasks, kept so setRatio can redraw the same mask.
     */
    private int mask = 0;
    /**
     * Set by showMask for each mask; addItems reads it, and the value 1 together with ratio 1 cuts
     * the rows to one.
     */
    private int moveMode = 3;
    /**
     * Column that getLayoutId picks from each mask row, and the switch between the three text
     * sizes in addItems and addItemsWithColor, where any value other than 0 or 1 takes the third
     * size.
     */
    private int ratio = 0;
    /**
     * Holds one of the three static tables; showMask tells them apart by reference, so a copied
     * table inflates its layout but fills none of it.
     */
    private int[][] availableMasks = null;
    /**
     * Passed to getSportIcon; only the heart-rate table changes it, and the default table reuses
     * whatever the last heart-rate render left, false at start.
     */
    private boolean highlighted = false;
    private ShareDataHolder dataHolder;
    /**
     * Indices into the holder's rows, not data types; the default shows the first three rows.
     */
    private int[] selections = {0, 1, 2};

    /**
     * Receives the moveMode after each rebuild.
     */
    public interface OnMaskChangeListener {
        void onMaskChanged(int moveMode);
    }

    // Per mask: layout ids indexed by ratio, followed by a drawable id.
    public static final int[][] defaultMaskLayouts = {
            {2131560060, 2131560058, 2131560059, 2131231944},
            {2131560064, 2131560062, 2131560063, 2131231945},
            {2131560068, 2131560066, 2131560067, 2131231946},
            {2131560072, 2131560070, 2131560071, 2131231947},
            {2131560075, 2131560075, 2131560074, 2131231948},
    };

    /**
     * Three masks that share one layout per ratio; showMask tells them apart only by colors,
     * images and the highlighted flag.
     */
    public static final int[][] heartRateMaskLayouts = {
            {2131560079, 2131560077, 2131560078, 2131231942},
            {2131560079, 2131560077, 2131560078, 2131231943},
            {2131560079, 2131560077, 2131560078, 2131231941},
    };

    /**
     * Five masks for the time layouts; some rows repeat one layout for every ratio, so changing
     * the ratio there only changes text sizes.
     */
    public static final int[][] timeMaskLayouts = {
            {2131560056, 2131560056, 2131560057, 2131231944},
            {2131560061, 2131560061, 2131560061, 2131231945},
            {2131560065, 2131560065, 2131560065, 2131231946},
            {2131560069, 2131560069, 2131560069, 2131231947},
            {2131560073, 2131560073, 2131560073, 2131231949},
    };

    /**
     * Only keeps the context for the inflater service; nothing is shown until a table is set.
     */
    public ShareDataMask(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
    }

    /**
     * Appends one inflated row per item to root, each with a glyph, value and unit whose sizes
     * derive from one dimension chosen by ratio. With a 40 px dimension the unit is 28 px and the
     * glyph 36 px, and the value and unit get top margins of -8 and -12 px, pulling them up
     * against the glyph.
     */
    private void addItems(List<ShareDataHolder.ShareRow> items, LayoutInflater inflater, LinearLayout root, int size1, int size2, int size3, int res) {
        // Only the pairing of ratio 1 and moveMode 1, which time mask 1 sets before this call,
        // drops to a single row; every other case allows three.
        int max = ratio == 1 && moveMode == 1 ? 1 : 3;

        // A shorter list just yields fewer rows, and an empty one adds none.
        int count = Math.min(items.size(), max);

        for (int i = 0; i < count; i++) {
            ShareDataHolder.ShareRow row = items.get(i);
            // Inflating without a parent drops the row root's layout attributes, which is why
            // horizontal roots get explicit params below.
            View v = inflater.inflate(res, null);
            PolarGlyphView icon = v.findViewById(2131364485);
            TextView header = v.findViewById(2131364491);
            TextView subHeader = v.findViewById(2131364487);
            icon.setVisibility(VISIBLE);
            icon.setGlyph(row.title);
            header.setText(row.value);
            subHeader.setText(row.unit);
            float scaledDpi;
            if (ratio == 0)
                scaledDpi = getResources().getDimensionPixelSize(size1);
            else if (ratio == 1)
                scaledDpi = getResources().getDimensionPixelSize(size2);
            else
                scaledDpi = getResources().getDimensionPixelSize(size3);
            header.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledDpi);
            subHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (scaledDpi * 0.7f));
            icon.setGlyphTextSize((int) (scaledDpi * 0.9f));

            // In a horizontal root, zero width with weight 1 splits the width evenly, so three
            // rows each take a third.
            if (root.getOrientation() == LinearLayout.HORIZONTAL) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 1f;
                params.width = 0;
                v.setLayoutParams(params);
            }

            LinearLayout.LayoutParams headerParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            headerParam.setMargins(0, (int) (scaledDpi * -0.2f), 0, 0);
            header.setLayoutParams(headerParam);

            LinearLayout.LayoutParams subHeaderParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            subHeaderParam.setMargins(0, (int) (scaledDpi * -0.3f), 0, 0);
            subHeader.setLayoutParams(subHeaderParam);

            root.addView(v);
        }
    }

    /**
     * Works like addItems but always allows up to three rows and tints glyph, value and units with
     * colorRes. A row with a secondaryUnit hides the single unit text and shows the two-part unit
     * block with its divider instead. With a 40 px dimension the value and unit use 40 px, each
     * half of the split unit 14 px and the glyph 36 px, with an 8 px top and end margin around the
     * glyph.
     */
    private void addItemsWithColor(List<ShareDataHolder.ShareRow> items, LayoutInflater inflater, LinearLayout root, int size1, int size2, int size3, int res, @ColorRes int colorRes) {
        int count = Math.min(items.size(), 3);

        for (int i = 0; i < count; i++) {
            ShareDataHolder.ShareRow row = items.get(i);
            View v = inflater.inflate(res, null);
            PolarGlyphView icon = v.findViewById(2131364485);
            TextView header = v.findViewById(2131364491);
            TextView subHeader = v.findViewById(2131364487);
            View subSubHeader = v.findViewById(2131364492);
            TextView subHeaderLeft = v.findViewById(2131364488);
            TextView subHeaderRight = v.findViewById(2131364489);
            View subDiv = v.findViewById(2131364490);
            icon.setVisibility(VISIBLE);
            icon.setGlyph(row.title);
            icon.setGlyphTextColor(androidx.core.content.ContextCompat.getColor(getContext(), colorRes));
            header.setText(row.value);
            header.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), colorRes));
            if (row.secondaryUnit != null) {
                subHeader.setVisibility(View.GONE);
                subSubHeader.setVisibility(View.VISIBLE);
                subHeaderLeft.setText(row.unit);
                subHeaderRight.setText(row.secondaryUnit);
                subHeaderLeft.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), colorRes));
                subHeaderRight.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), colorRes));
                subDiv.setBackgroundResource(colorRes);
            } else {
                subHeader.setText(row.unit);
                subHeader.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), colorRes));
            }
            float scaledDpi;
            if (ratio == 0)
                scaledDpi = getResources().getDimensionPixelSize(size1);
            else if (ratio == 1)
                scaledDpi = getResources().getDimensionPixelSize(size2);
            else
                scaledDpi = getResources().getDimensionPixelSize(size3);
            header.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledDpi);
            subHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledDpi);
            subHeaderLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (scaledDpi * 0.35f));
            subHeaderRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (scaledDpi * 0.35f));
            icon.setGlyphTextSize((int) (scaledDpi * 0.9f));
            RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int margin = (int) (scaledDpi * 0.2f);
            iconParam.setMargins(0, margin, margin, 0);
            icon.setLayoutParams(iconParam);


            // Only rows before the last get an end gap of 40% of the dimension, so a 40 px size
            // puts 16 px between rows and none after the last.
            if (root.getOrientation() == LinearLayout.HORIZONTAL && i < count - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, (int) (scaledDpi * 0.4f), 0);
                v.setLayoutParams(params);
            }

            root.addView(v);
        }
    }

    /**
     * rem must be a row of the current table; mask 3 or 4 with the three-row heart-rate table
     * throws ArrayIndexOutOfBoundsException.
     */
    private int getLayoutId(int rem) {
        return availableMasks[rem][ratio];
    }

    private void showMask(int rem) {
        // Clears the previous inflation so layouts do not stack on repeated calls.
        removeAllViews();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Fetched before inflating; dataHolder must already be set.
        List<ShareDataHolder.ShareRow> items = dataHolder.getRowsAt(selections);

        Logger.debug("ShareDataMask", "initMask:" + rem);
        // With this as root the layout is attached and this view is returned, so the lookups below
        // search the whole mask.
        View layout = inflater.inflate(getLayoutId(rem), this);

        if (availableMasks == defaultMaskLayouts) {
            PolarGlyphView sportIcon = layout.findViewById(2131364520);
            sportIcon.setGlyph(dataHolder.getSportName());
            TextView timeText = layout.findViewById(2131364515);
            timeText.setText(dataHolder.getDurationText());

            ImageView sportImage = layout.findViewById(2131364517);
            Drawable sportDrawable = dataHolder.getSportIcon(highlighted);
            // Without a drawable the image keeps the visibility from its layout.
            if (sportDrawable != null) {
                sportImage.setImageDrawable(sportDrawable);
                sportImage.setVisibility(VISIBLE);
            }

            LinearLayout dataLayout = layout.findViewById(2131364514);
            // Mask 1 alone uses a different row layout and sets moveMode 1; the others share a row
            // layout and differ in moveMode and dimension ids.
            switch (rem) {
                case 0:
                    moveMode = 2;
                    int size1 = 2131166544;
                    int size2 = 2131166544;
                    int size3 = 2131166548;
                    addItemsWithColor(items, inflater, dataLayout, size1, size2, size3, 2131560080, android.R.color.white);
                    break;
                case 1:
                    moveMode = 1;
                    size1 = 2131166546;
                    size2 = 2131166546;
                    size3 = 2131166550;
                    addItemsWithColor(items, inflater, dataLayout, size1, size2, size3, 2131560082, android.R.color.white);
                    break;
                case 4:
                    moveMode = 3;
                    size1 = 2131166546;
                    size2 = 2131166546;
                    size3 = 2131166550;
                    addItemsWithColor(items, inflater, dataLayout, size1, size2, size3, 2131560080, android.R.color.white);
                    break;
                case 2:
                case 3:
                    moveMode = 3;
                    size1 = 2131166544;
                    size2 = 2131166544;
                    size3 = 2131166548;
                    addItemsWithColor(items, inflater, dataLayout, size1, size2, size3, 2131560080, android.R.color.white);
                    break;
            }
        } else if (availableMasks == heartRateMaskLayouts) {
            // Heart-rate masks default to moveMode 2; mask 2 overrides it to 3.
            moveMode = 2;
            ImageView leftSport = layout.findViewById(2131364519);
            PolarGlyphView sportIcon = layout.findViewById(2131364520);
            TextView timeText = layout.findViewById(2131364515);
            ImageView rightSport = layout.findViewById(2131364521);

            ImageView sportImage = layout.findViewById(2131364517);
            // Masks 0 and 2 request the highlighted icon and mask 1 the plain one; the flag stays
            // set for later renders of the default table.
            highlighted = rem != 1;
            Drawable sportDrawable = dataHolder.getSportIcon(highlighted);
            if (sportDrawable != null) {
                sportImage.setImageDrawable(sportDrawable);
                sportImage.setVisibility(VISIBLE);
            }

            LinearLayout dataLayout = layout.findViewById(2131364514);
            sportIcon.setGlyph(dataHolder.getSportName());
            timeText.setText(dataHolder.getDurationText());
            // Masks 0 and 2 draw header and rows in black, mask 1 in white with other side images.
            switch (rem) {
                case 0:
                    leftSport.setImageResource(2131231796);
                    sportIcon.setGlyphTextColor(androidx.core.content.ContextCompat.getColor(getContext(), android.R.color.black));
                    timeText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), android.R.color.black));
                    rightSport.setImageResource(2131232069);
                    addItemsWithColor(items, inflater, dataLayout, 2131166544, 2131166544, 2131166548, 2131560080, android.R.color.black);
                    break;
                case 2:
                    moveMode = 3;
                    leftSport.setImageResource(2131231796);
                    sportIcon.setGlyphTextColor(androidx.core.content.ContextCompat.getColor(getContext(), android.R.color.black));
                    timeText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), android.R.color.black));
                    // INVISIBLE hides the right image but keeps its space, so the header stays in
                    // place.
                    rightSport.setVisibility(INVISIBLE);
                    addItemsWithColor(items, inflater, dataLayout, 2131166544, 2131166544, 2131166548, 2131560080, android.R.color.black);
                    break;
                case 1:
                    leftSport.setImageResource(2131231962);
                    sportIcon.setGlyphTextColor(androidx.core.content.ContextCompat.getColor(getContext(), android.R.color.white));
                    timeText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), android.R.color.white));
                    rightSport.setImageResource(2131232070);
                    addItemsWithColor(items, inflater, dataLayout, 2131166544, 2131166544, 2131166548, 2131560080, android.R.color.white);
                    break;
            }
        } else if (availableMasks == timeMaskLayouts) {
            PolarGlyphView dayIcon = layout.findViewById(2131364520);
            dayIcon.setGlyph(getContext().getString(2131953058));
            TextView dayText = layout.findViewById(2131364515);
            TextView weekText = layout.findViewById(2131364513);
            weekText.setText(getResources().getString(2131952473));
            LinearLayout dataLayout = layout.findViewById(2131364514);

            switch (rem) {
                case 0:
                    moveMode = 2;
                    // The week label is resized only at ratio 2 here; other ratios keep the size
                    // from the layout.
                    if (ratio == 2)
                        weekText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131166550));
                    addItems(items, inflater, dataLayout, 2131166544, 2131166544, 2131166548, 2131560081);
                    break;
                case 1:
                    moveMode = 1;
                    if (ratio == 2) {
                        weekText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131166550));
                    } else {
                        weekText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131166548));
                    }
                    addItems(items, inflater, dataLayout, 2131166546, 2131166546, 2131166548, 2131560081);
                    break;
                case 2:
                    moveMode = 3;
                    if (ratio == 2) {
                        weekText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131166550));
                    } else {
                        weekText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131166548));
                    }
                    addItems(items, inflater, dataLayout, 2131166546, 2131166546, 2131166548, 2131560081);
                    break;
                case 3:
                    moveMode = 3;
                    // Only ratio 1 resizes the day glyph, day text and week label for mask 3.
                    if (ratio == 1) {
                        dayIcon.setGlyphTextSize(getResources().getDimensionPixelSize(2131166540));
                        dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131166544));
                        weekText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131166548));
                    }
                    addItems(items, inflater, dataLayout, 2131166546, 2131166546, 2131166548, 2131560081);
                    break;
                case 4:
                    moveMode = 3;
                    // GONE frees the week label's space; at ratio 2 the day glyph and text get
                    // their own sizes.
                    weekText.setVisibility(GONE);
                    if (ratio == 2) {
                        dayIcon.setGlyphTextSize(getResources().getDimensionPixelSize(2131166541));
                        dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131166552));
                    }
                    addItems(items, inflater, dataLayout, 2131166546, 2131166546, 2131166550, 2131560081);
                    break;
            }
        }

        // Fires after the layout is complete, with the moveMode chosen above; a table matching no
        // branch reports the previous value.
        if (listener != null)
            listener.onMaskChanged(moveMode);

        invalidate();
    }

    /**
     * Turns the stored comma-separated type ordinals back into row indices of the current holder.
     * A blank preference, or any stored type missing from the rows, returns the current selections
     * unchanged rather than a partial list. With stored "4,0" and rows whose types have ordinals
     * 0, 2 and 4, the result is {2, 0}. A non-numeric entry makes parseInt throw
     * NumberFormatException.
     */
    private int[] loadSelections() {
        String selectionStr = UserDataRepository.getInstance().getShareItemsPreferences();

        if (selectionStr.trim().isEmpty())
            return selections;

        int[] ids = Arrays.stream(selectionStr.split(",")).mapToInt(Integer::parseInt).toArray();
        List<Integer> selectionList = new ArrayList<>();

        for (int i : ids) {
            int index = indexOfType(i);

            if (index == -1)
                return selections;
            else
                selectionList.add(index);
        }

        return selectionList.stream().mapToInt(i -> i).toArray();
    }

    /**
     * Compares enum ordinals, so stored preferences follow the declaration order of the row type
     * enum; reordering it changes what saved values mean.
     */
    private static boolean matchesType(List<ShareDataHolder.ShareRow> rows, int i, int index) {
        return rows.get(index).type.ordinal() == i;
    }

    /**
     * Linear scan giving the first row with that type ordinal, so duplicates resolve to the
     * earliest, and -1 when none matches.
     */
    private int indexOfType(int i) {
        List<ShareDataHolder.ShareRow> rows = dataHolder.getRows();

        return IntStream.range(0, rows.size())
                .filter(index -> matchesType(rows, i, index))
                .findFirst()
                .orElse(-1);
    }

    /**
     * Inverse of loadSelections: each row index becomes its row's type ordinal, so {0, 1, 2} over
     * rows with ordinals 3, 5 and 7 saves "3,5,7". An empty array saves an empty string, which
     * loadSelections reads as keep the current selections; an index outside the rows throws from
     * List.get.
     */
    private void saveSelections(int[] selections) {
        List<Integer> typeList = new ArrayList<>();

        for (int i : selections)
            typeList.add(dataHolder.getRows().get(i).type.ordinal());

        String str = typeList.stream().map(String::valueOf).collect(Collectors.joining(","));
        UserDataRepository.getInstance().setShareItemsPreferences(str);
    }

    /**
     * Must run before any mask is shown, since showMask reads rows from the holder; saved
     * selections are resolved against this holder's rows.
     */
    public void setDataHolder(ShareDataHolder holder) {
        dataHolder = holder;
        selections = loadSelections();
    }

    /**
     * Returns the live array, so changes by the caller alter what the next render shows.
     */
    public int[] getMaskDataSelections() {
        return selections;
    }

    /**
     * Value left by the most recent showMask.
     */
    public int getMoveMode() {
        return moveMode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Switching tables always restarts at mask 0 and redraws at once, so the holder must already
     * be set.
     */
    public void setAvailableMasks(int[][] masks) {
        availableMasks = masks;
        setMask(0);
    }

    /**
     * Redraws immediately; mask must be a row of the current table.
     */
    public void setMask(int mask) {
        this.mask = mask;
        showMask(this.mask);
    }

    public void setOnMaskChangeListener(OnMaskChangeListener omcl) {
        listener = omcl;
    }

    /**
     * Redraws the current mask; a table must be set first, because the lookup indexes
     * availableMasks.
     */
    public void setRatio(int ratio) {
        this.ratio = ratio;
        showMask(mask);
    }

    /**
     * Persists the choice as type ordinals but does not redraw; the rows change on the next
     * setMask, setRatio or setAvailableMasks. The array is kept as given, not copied.
     */
    public void setSelections(int[] selections) {
        this.selections = selections;
        saveSelections(selections);
    }
}
