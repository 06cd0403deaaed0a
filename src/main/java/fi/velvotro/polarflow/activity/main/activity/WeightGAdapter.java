/*
 * Circular list adapter for the tenths digit of a weight, 0.0 to 0.9, on a weight_row layout.
 * Positions wrap modulo 10, so any position maps to (position mod 10) / 10. getPosition does the
 * reverse: it finds the tenth within 0.05 of a value and returns that offset from middle.
 */
package fi.velvotro.polarflow.activity.main.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.CircularAdapter;

public class WeightGAdapter extends CircularAdapter<Double>
{
    /**
     * Held as a double so the index is divided in floating point rather than as an integer.
     */
    private final double COUNT = 10;

    public WeightGAdapter(Context context)
    {
        super(context);
        setMiddle(getRealCount());
    }

    @Override
    public Double getItem(int position)
    {
        // Example: position 23 gives 3 / 10 = 0.3.
        return (position%getRealCount())/COUNT;
    }

    @Override
    public int getRealCount()
    {
        return 10;
    }

    @Override
    public int getPosition(Double value)
    {
        for(int i=0; i<getRealCount(); i++)
        {
            double val = getItem(i);
            // The first tenth within ±0.05 wins. Example: 0.34 fails at i=2 (0.25 < 0.34) and
            // matches at i=3, giving middle+3. That maps back to 0.3 only when middle is a
            // multiple of 10.
            if ((val + 0.05) >= value && (val-0.05) <= value)
            {
                return middle+i;
            }
        }
        // A value matching no tenth, such as one above 0.95 or below -0.05, falls back to the 0.9
        // item.
        return middle+getRealCount()-1;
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
        // The double is shown by string concatenation, for example "0.3".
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
