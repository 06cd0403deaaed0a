/*
 * Circular list adapter for the whole-number part of a weight in kilograms, or pounds when
 * imperial. The bounds 20 to 200 kg are converted by dividing by 0.45359237 kg per pound and
 * truncating, giving 44 to 440. Items run from MIN_WEIGHT to MAX_WEIGHT minus one, repeating
 * modulo the count.
 */
package fi.velvotro.polarflow.activity.main.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.CircularAdapter;

public class WeightKgAdapter extends CircularAdapter<Integer>
{
    private int MIN_WEIGHT = 20;
    private int MAX_WEIGHT = 200;

    public WeightKgAdapter(Context context, boolean isImperial)
    {
        super(context);
        if(isImperial)
        {
            // Truncating casts: 20 / 0.45359237 ≈ 44.09 becomes 44, and 200 / 0.45359237 ≈ 440.9
            // becomes 440.
            MIN_WEIGHT = (int)(MIN_WEIGHT / 0.45359237);
            MAX_WEIGHT = (int)(MAX_WEIGHT / 0.45359237);
        }
        setMiddle(getRealCount());
    }

    @Override
    public Integer getItem(int position)
    {
        // Example in kilograms with a count of 180: position 185 gives 20 + 5 = 25.
        return MIN_WEIGHT + (position % getRealCount());
    }

    @Override
    public int getRealCount()
    {
        // Excludes MAX_WEIGHT itself: 180 values in kilograms, 396 in pounds.
        return MAX_WEIGHT - MIN_WEIGHT;
    }
    public int getPosition(int val)
    {
        // Example: 70 kg gives middle + 50. getItem returns 70 there only when middle is a
        // multiple of the count.
        return middle+val-MIN_WEIGHT;
    }

    @Override
    public int getMiddle()
    {
        return middle;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if(convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.weight_row,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder)convertView.getTag();
        holder.weight.setText(""+getItem(position));
        return convertView;
    }
    private class ViewHolder
    {
        private TextView weight;
        public ViewHolder(View row)
        {
            weight = (TextView)row.findViewById(R.id.weight_row_text);
        }
    }
}
