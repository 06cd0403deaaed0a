/*
 * Shows a horizontal row of tappable sport items, each a glyph with an optional label, inside a
 * container that the constructor inflates, and keeps one item highlighted. Items are built one at
 * a time by addSportItem from a sport ID, or in bulk by setSports, which reuses earlier item views
 * and hides extra ones. Both methods append to the same holder list, and a holder's position in
 * that list is the index used for highlighting and click reports. A tap goes through the holder's
 * click listener to selectSport, which highlights the item and notifies the registered listener
 * only while enabled and only when the selection changes.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.view.custom.IconFont;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.util.ArrayList;
import java.util.List;

public class MultiSportSelectionView extends TouchDisableLinearLayout {

    private LinearLayout sportContainer;

    /**
     * Holds SportItemHolder objects in the order they were added; a holder's position here is the
     * index that highlightSelection compares against.
     */
    private List sportItems;

    /**
     * Index of the highlighted item, written by highlightSelection; selectSport compares against
     * it so a tap on the item already selected is ignored.
     */
    private int selectedIndex = 0;

    private boolean layoutInitialized = false;

    private boolean enabled = true;

    private LayoutInflater inflater = null;

    private OnSportChangedListener sportChangedListener = null;

    private View inflatedView;

    /**
     * Caches one item's label and glyph views and binds a click handler that reports the index
     * captured when the holder is constructed.
     */
    private class SportItemHolder
    {
        final View itemView;
        final TextView labelView;
        final PolarGlyphView glyphView;


        public SportItemHolder(View itemView, final int itemIndex)
        {
            this.itemView = itemView;
            labelView = (TextView) itemView.findViewById(R.id.multisport_item_label);
            glyphView = (PolarGlyphView) itemView.findViewById(R.id.multisport_item_image);

            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectSport(itemIndex);
                }
            });
        }
    }

    public interface OnSportChangedListener
    {
        void onSportChanged(int sportIndex);
    }


    public MultiSportSelectionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setLayout(context);
    }

    /**
     * Example: with item 0 selected, tapping item 2 highlights it and passes 2 to the listener;
     * tapping item 2 again, or any tap after setEnabled(false), changes nothing.
     */
    private void selectSport(int newSelection)
    {
        Logger.debug("MultiSportSelectionView", "Sport clicked: " + newSelection + ". Enabled: " + enabled);

        if (enabled && selectedIndex != newSelection) {
            // Show user the new selection and notify about the change
            highlightSelection(newSelection);

            if (sportChangedListener != null) {
                sportChangedListener.onSportChanged(newSelection);
            }
        }
    }

    private void setLayout(Context context)
    {
        // The flag stops a repeated call from inflating the container again and replacing the
        // existing item list.
        if(!layoutInitialized)
		{
			inflater = LayoutInflater.from(context);
			if(inflater != null)
	        {
	        	// With attachToRoot true, the selection layout is added as a child of this view
	        	// before sportContainer is looked up inside it.
	        	inflatedView = inflater.inflate(R.layout.layout_multisport_selection, this, true);
	        }
			sportContainer = inflatedView.findViewById(R.id.multisport_container);
            sportContainer.setScrollContainer(true);

			sportItems = new ArrayList();

			layoutInitialized = true;
		}
    }

    public void addSportItem(SportReference sportReference) {
        // The parent is passed but attachToRoot is false, so the root gets layout params from this
        // view before it is added to the container.
        View view =
                inflater.inflate(R.layout.layout_multisport_selection_item, MultiSportSelectionView.this, false);
        sportContainer.addView(view);

        // The item's position among the container's children becomes the index that its click
        // handler reports.
        int index = sportContainer.indexOfChild(view);
        if (index >= 0) {
            SportItemHolder holder = new SportItemHolder(view, index);
            sportItems.add(holder);

            if (index != -1) {
                LinearLayout.LayoutParams svlp =
                        (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
                float marginWidth = getResources().getDimension(R.dimen.multisport_item_margin);
                svlp.setMarginStart((int) marginWidth);
            }

            // Only the glyph is shown for items added this way, so the label is hidden.
            holder.labelView.setVisibility(View.GONE);

            // The sport ID is turned into an icon-font symbol string, which the glyph view then
            // displays.
            int sportId = sportReference.getSportId();
            String symbol = IconFont.codeToSymbolString(sportId);

            holder.glyphView.setGlyph(symbol);
        }
    }

    /**
     * @param sports         Disciplines to be displayed
     * @param initialPosition Initial position of the active sport. Use zero for first item.
     */
    public void setSports(List sports, int initialPosition)
    {
        // An empty list always throws here, because no initial position is valid.
        if (initialPosition < 0 || initialPosition >= sports.size()) {
            throw new IllegalArgumentException("Invalid initial selection: " + initialPosition);
        }

        int itemIndex = 0;
        for (; itemIndex < sports.size(); ++itemIndex) {
            Pair spItem = (Pair) sports.get(itemIndex);

            SportItemHolder holder;
            // Holders from earlier calls are reused in order; for example, with 4 existing items
            // and 2 sports, items 0 and 1 are refilled and items 2 and 3 are hidden by the loop
            // below.
            if (itemIndex < sportItems.size()) {
                // Recycle the old item UI elements
                holder = (SportItemHolder) sportItems.get(itemIndex);
            } else {
                // Inflate the UI elements for a new item
                View view = inflater.inflate(R.layout.layout_multisport_selection_item, MultiSportSelectionView.this, false);
                holder = new SportItemHolder(view, itemIndex);

                // Every new item except the first gets a start margin, which spaces items apart
                // without a gap before the first one.
                if (itemIndex != 0) {
                    LayoutParams lp = (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
                    float marginWidth = getResources().getDimension(R.dimen.multisport_item_margin);
                    lp.setMarginStart((int) marginWidth);
                }

                sportContainer.addView(holder.itemView);
                sportItems.add(holder);
            }

            // Update values
            if (spItem.first != null) {
                holder.glyphView.setGlyph((CharSequence) spItem.first);
            }

            if (spItem.second != null) {
                holder.labelView.setText((CharSequence) spItem.second);
            }

            // A recycled item may have been hidden by an earlier, shorter list, so it is made
            // visible again here.
            holder.itemView.setVisibility(View.VISIBLE);
        }

        // There might be old views left behind -> hide those
        for(; itemIndex < sportItems.size(); ++itemIndex)
        {
            SportItemHolder holder = (SportItemHolder) sportItems.get(itemIndex);
            holder.itemView.setVisibility(View.GONE);
        }


        // Highlight the selection
        highlightSelection(initialPosition);
    }

    public void highlightSelection(int position)
    {
        // Every item is given one of the two backgrounds, which clears the previous highlight; a
        // position outside the list leaves every item unselected but is still stored.
        for (int i = 0; i < sportItems.size(); ++i)
        {
            if (i == position)
                ((SportItemHolder)sportItems.get(i)).itemView.setBackgroundResource(R.drawable.multisport_item_selected_bg);
            else
                ((SportItemHolder)sportItems.get(i)).itemView.setBackgroundColor(ResourceUtils.resolveThemeAttribute(getContext(), R.attr.bgMainContainerSecondary));
        }

        selectedIndex = position;
    }

    @Override
    public void setEnabled(boolean isEnabled)
    {
        // The flag only gates selectSport; this override does not pass the value on to the
        // superclass.
        this.enabled = isEnabled;
    }

    public void setOnSelectedSportChangedListener(OnSportChangedListener listener)
    {
        sportChangedListener = listener;
    }
}
