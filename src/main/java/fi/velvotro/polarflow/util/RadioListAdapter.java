/*
 * List adapter for a spinner-style choice. The closed view is ArrayAdapter's default row built
 * from textViewResourceId. Each drop-down row is inflated from radio_list_element and shows a
 * radio button with a primary text and an optional secondary text. selectedPosition, set from
 * outside, decides which drop-down row is checked, and the row count comes from primaryTexts
 * alone.
 */
package fi.velvotro.polarflow.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import fi.velvotro.polarflow.R;

import java.util.List;

public class RadioListAdapter extends ArrayAdapter {
    /**
     * Same list that is passed to ArrayAdapter; its size gives the row count.
     */
    List primaryTexts;
    /**
     * May be null or shorter than primaryTexts; a missing entry hides the secondary text view of
     * that row.
     */
    List secondaryTexts;
    private Activity activity;
    /**
     * Read only when getDropDownView binds a row, so a change shows only on rows bound afterwards.
     * Starts at the first row.
     */
    private int selectedPosition = 0;

    public RadioListAdapter(Activity activity, int textViewResourceId, List primaryTexts, List secondaryTexts) {
        super(activity, textViewResourceId, primaryTexts);
        this.activity = activity;
        this.primaryTexts = primaryTexts;
        this.secondaryTexts = secondaryTexts;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        // A null primary list gives zero rows.
        return primaryTexts == null ? 0 : primaryTexts.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Recycled views may have been hidden before, so visibility is set back to visible
        // whenever a row has text.
        if (convertView == null) {
            // Inflated with attachToRoot false because the parent list attaches the returned row
            // itself.
            convertView = activity.getLayoutInflater().inflate(R.layout.radio_list_element, parent, false);
        }
        // With a null primary list the row is returned without binding.
        if (primaryTexts != null) {
            TextView primaryTextView = (TextView) convertView.findViewById(R.id.element_text_view);
            TextView secondaryTextView = (TextView) convertView.findViewById(R.id.element_secondary_text_view);
            RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.radio_button);
            // Both branches are needed because a recycled row may still be checked from an earlier
            // position.
            if (position == selectedPosition) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
            if (primaryTexts.size() > position) {
                primaryTextView.setText((CharSequence) primaryTexts.get(position));
                primaryTextView.setVisibility(View.VISIBLE);
            } else {
                primaryTextView.setVisibility(View.GONE);
            }
            if (secondaryTexts != null) {
                if (secondaryTexts.size() > position) {
                    secondaryTextView.setText((CharSequence) secondaryTexts.get(position));
                    secondaryTextView.setVisibility(View.VISIBLE);
                } else {
                    secondaryTextView.setVisibility(View.GONE);
                }
            } else {
                secondaryTextView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
