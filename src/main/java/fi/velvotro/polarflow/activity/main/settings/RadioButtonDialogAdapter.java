/*
 * Adapts a list of strings into rows that each hold a name, an optional image and a radio button,
 * so the rows act as a single-choice list. selectedItem decides which row's button is checked.
 * Tapping a row makes it selected, redraws the list so the previous choice unchecks, and then
 * informs the optional SelectionChangedListener.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.FlowLog;

import java.util.List;

public class RadioButtonDialogAdapter extends ArrayAdapter<String>
{
    static final String TAG = RadioButtonDialogAdapter.class.getSimpleName();
    private LayoutInflater layoutInflater;
    private List<String> stringList;
    private int[] displayImages = null;
    /**
     * Position of the checked row; may be set before display with setInitialValue, and clicks
     * replace it.
     */
    int selectedItem = 0;

    public interface SelectionChangedListener
    {
        void onSelectionChanged(int position);
    }
    SelectionChangedListener selectionChangedListener = null;

    /**
     * The two ids go only to the superclass; getView inflates its own row layout.
     */
    public RadioButtonDialogAdapter(final Context context, final int imageId, final int mainId, final List<String> list, final int[] displayedImages)
    {
        super(context, imageId, mainId, list);

        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.stringList = list;
        this.displayImages = displayedImages;
    }

    public void setSelectionChangedListener(SelectionChangedListener listener)
    {
        this.selectionChangedListener = listener;
    }

    public void setInitialValue(int initialValue)
    {
        this.selectedItem = initialValue;
    }


    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        ViewHolder holder = null;
        View v = convertView;

        if (v == null)
        {
            v = layoutInflater.inflate(R.layout.settings_item_row, parent, false);
            holder = new ViewHolder(v);

            v.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) v.getTag();
        }

        holder.name.setText(stringList.get(position));

        if (displayImages != null)
        {
            FlowLog.d(TAG, "displayImages != null, position: " + position);
            // Images are indexed by row position, so the array needs at least as many entries as
            // the list.
            holder.image.setImageResource(displayImages[position]);
        }
        else
        {
            FlowLog.d(TAG, "displayImages == null, position: " + position);
            holder.image.setVisibility(View.GONE);
        }

        // Both branches set the state because a recycled row keeps the checked state of its
        // previous position.
        if (position == selectedItem)
        {
            holder.radioButton.setChecked(true);
        }
        else
        {
            holder.radioButton.setChecked(false);
        }


        // clicking anywhere on the row selects it
        v.setOnClickListener(new View.OnClickListener()
        {
            // A new handler is attached on each bind so the captured position matches the row now
            // shown.
            @Override
            public void onClick(View view)
            {
                selectedItem = position;

                FlowLog.d(TAG, "onClick, position = " + position);

                // Redraws every visible row, so the old selection's button is cleared by the
                // checks above.
                notifyDataSetChanged();

                if (selectionChangedListener != null)
                {
                    selectionChangedListener.onSelectionChanged(selectedItem);
                }
            }
        });

        return v;
    }

    private class ViewHolder
    {
        ImageView image;
        TextView name;
        RadioButton radioButton;

        public ViewHolder(View v)
        {
            image = (ImageView) v.findViewById(R.id.device_image);
            name = (TextView) v.findViewById(R.id.device_name);
            radioButton = (RadioButton) v.findViewById(R.id.selectedDeviceRadioButton);
        }
    }
}
