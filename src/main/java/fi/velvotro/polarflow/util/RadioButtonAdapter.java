/*
 * Feeds a spinner from two parallel lists. The closed spinner uses ArrayAdapter's own view of the
 * titles. Each drop-down row shows a title, an optional text and a radio button that is checked
 * only at the selected position. The row count comes from the titles, and texts may be shorter or
 * null.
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

/**
 * Spinner adapter showing a radio button, title and text for each drop-down item.
 */
public class RadioButtonAdapter extends ArrayAdapter<String> {
    /**
     * Matched to texts by index only; a row whose entry is missing from either list hides that
     * view.
     */
    List<String> titles = null;
    List<String> texts = null;
    /**
     * Position whose radio button is drawn checked; defaults to the first row.
     */
    private int selectedItem = 0;
    private Activity context = null;

    public RadioButtonAdapter(Activity context, int textViewResourceId, List<String> titles, List<String> texts) {
        super(context, textViewResourceId, titles);

        this.context = context;
        this.titles = titles;
        this.texts = texts;
    }

    /**
     * Only stores the position; rows already shown keep their old check state until
     * getDropDownView runs for them again.
     */
    public void setSelectedItem(int item) {
        selectedItem = item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner uses ArrayAdapter's view built from textViewResourceId and the titles
        // passed to the constructor.
        return super.getView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Reuses recycled views. Every branch below sets its own state so old values do not carry
        // over, including visibility.
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.spinner_layout, parent, false);
        }

        if (titles != null) {
            TextView tvTitle = (TextView) convertView.findViewById(R.id.spinner_title);
            TextView tvText = (TextView) convertView.findViewById(R.id.spinner_text);
            RadioButton drmaRadio = (RadioButton) convertView.findViewById(R.id.spinner_radio_button);

            if (position == selectedItem) {
                drmaRadio.setChecked(true);
            } else {
                drmaRadio.setChecked(false);
            }

            // A position beyond the titles hides the title view instead of throwing.
            if (titles.size() > position) {
                tvTitle.setText(titles.get(position));
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            if (texts != null) {
                if (texts.size() > position) {
                    tvText.setText(texts.get(position));
                    tvText.setVisibility(View.VISIBLE);
                } else {
                    tvText.setVisibility(View.GONE);
                }
            } else {
                tvText.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // A null titles list counts as empty, so the drop-down shows no rows and getDropDownView
        // is never asked for one.
        return (titles == null) ? 0 : titles.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
