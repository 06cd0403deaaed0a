/*
 * Shows a weight graph with two label areas: a row of day labels under the columns and a column of
 * ten weight-axis labels. WeightData holds the date, unit flag and values, and derives the axis
 * step and top value from the positive values, converting to pounds when asked. setData hands the
 * data to the graph and clears both label areas. populateLabels then builds them once from the
 * column x positions, and does nothing more until the next setData clears them.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import app.binding.WeightGraphBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;

import dagger.hilt.android.EntryPointAccessors;

import org.joda.time.LocalDate;

import timeutil.AppComponent;
import timeutil.DateFormatter;

public class WeightGraphLayout extends RelativeLayout
{
    private Context context;
    /**
     * Null until setData; label building and isCurrentMonth read it.
     */
    WeightData data;

    public static class WeightData
    {
        private LocalDate date;
        private float weight;
        private boolean pounds;
        private int labelStep;
        private float maxValue;
        private float minValue;
        private float[] values;

        public LocalDate getDate() { return date; }

        public int getLabelStep()
        {
            return labelStep;
        }

        /**
         * Weight is stored in kilograms and converted to pounds only when pounds is set.
         */
        float getDisplayWeight()
        {
            return pounds ? (weight / 0.45359236f) : weight;
        }

        /**
         * Top value of the axis: the middle of the range in display units, rounded, plus four
         * steps. With min 70 and max 82 the step is 2 and the result 76 + 8 = 84, so the nine
         * value labels run from 84 down to 68. With no positive values it centres on 70 kg or 155
         * lb, giving 74 or 159, since the step is then 1.
         */
        int getMidpoint()
        {
            float max = (float)(maxValue / (pounds ? 0.45359237 : 1));
            float min = (float)(minValue / (pounds ? 0.45359237 : 1));

            if(min == 0 && max == 0)
            {
                max = pounds ? 155 : 70;
                min = max;
            }

            return Math.round(min + (max - min) / 2) + getStepSize() * 4;
        }

        /**
         * The range is split into six and rounded up to a whole unit, or 1 when min equals max;
         * e.g. 70 to 82 gives ceil(2.0) = 2, and 70 to 83 gives 3.
         */
        public int getStepSize()
        {
            float max =(float)(maxValue / (pounds ? 0.45359237 : 1));
            float min =(float)(minValue / (pounds ? 0.45359237 : 1));

            if(min == max)
                return 1;
            else
                return (int) Math.ceil((max - min) / 6f);
        }

        /**
         * Returns the stored array itself when in kilograms or null; only in pounds is a new
         * converted array built.
         */
        public float[] getScaledValues()
        {
            float[] scaledValues = values;

            if(values != null && pounds)
            {
                scaledValues = new float[values.length];
                for(int i = 0; i < values.length; i++)
                {
                    scaledValues[i] = values[i] / 0.45359236f;
                }
            }

            return scaledValues;
        }

        public void setDate(LocalDate date)
        {
            this.date = date;
        }

        public void setLabelStep(int labelStep)
        {
            this.labelStep = labelStep;
        }

        /**
         * A single weight makes min and max equal, so the step becomes 1.
         */
        public void setWeight(float weight)
        {
            this.weight = weight;
            minValue = weight;
            maxValue = weight;
        }

        public void setPounds(boolean pounds)
        {
            this.pounds = pounds;
        }

        /**
         * values must be non-null; e.g. {0, 71.2, 70.5} gives min 70.5 and max 71.2.
         */
        public void setValues(float[] values)
        {
            this.values = values;

            // Values of zero or below are ignored. If none are positive, min and max are both
            // set to zero so the default axis applies.
            minValue = Float.MAX_VALUE;
            maxValue = Float.MIN_VALUE;

            for(float v : values)
            {
                if(v > 0)
                {
                    if(v <= minValue)
                        minValue = v;
                    if(v >= maxValue)
                        maxValue = v;
                }
            }

            if(minValue > maxValue)
            {
                minValue = 0;
                maxValue = 0;
            }
        }

        /**
         * Static accessors the layout uses for the date and the unit flag.
         */
        static LocalDate dateOf(WeightData data)
        {
            return data.date;
        }

        static boolean poundsOf(WeightData data)
        {
            return data.pounds;
        }
    }

    private WeightGraphBinding binding;

    public WeightGraphLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initBinding(context);
    }

    private void initBinding(Context context)
    {
        this.context = context;
        binding = WeightGraphBinding.inflate(LayoutInflater.from(context), this, true);
        binding.graph.setWeightLayout(this);
    }

    public boolean hasLabels()
    {
        // True only when both the day-label frame and the weight list have children.
        return binding.frame.getChildCount() > 0 && binding.list.getChildCount() > 0;
    }

    private final DateFormatter dateFormatter = EntryPointAccessors.fromApplication(getContext(), AppComponent.class).getDateFormatter();

    /**
     * columnsX needs at least two entries, since the label width is the gap between the first two.
     * With up to seven columns every day is labelled; with more, only days whose ISO day of week
     * (1 Monday to 7 Sunday) equals labelStep. Each labelled column gets a box twice the gap wide
     * centred on its x, with the day of month in the top half and the formatted date in the bottom
     * half; e.g. canvas 700, gap 100 and x 150 give margins of 50 left and 450 right.
     */
    private void addDayLabels(float[] columnsX)
    {
        LocalDate dateTime = data.getDate();

        int labelStep = data.getLabelStep();

        int canvasHeight = binding.frame.getHeight();
        int canvasWidth = binding.frame.getWidth();
        int labelHeight = canvasHeight / 2;

        int width = (int) (columnsX[1] - columnsX[0]);

        for(int i = 0; i < columnsX.length; i++)
        {
            LocalDate itemDate = dateTime.plusDays(i);
            if(columnsX.length <= 7 || labelStep == itemDate.getDayOfWeek())
            {
                TextView labelView = new TextView(context);
                labelView.setText(String.valueOf(itemDate.getDayOfMonth()));
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.weight_graph_label_text_size));
                labelView.setGravity(Gravity.CENTER);

                FrameLayout.LayoutParams labelLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                labelLayoutParams.setMargins((int) (columnsX[i] - width), 0, (int) ((float) canvasWidth - columnsX[i]) - width, labelHeight);

                TextView weightView = new TextView(context);
                weightView.setText(String.valueOf(dateFormatter.formatDate(itemDate)));
                weightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.weight_graph_label_text_size));
                weightView.setGravity(Gravity.CENTER);

                FrameLayout.LayoutParams weightLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                weightLayoutParams.setMargins((int) (columnsX[i] - width), labelHeight, (int) ((float) canvasWidth - columnsX[i]) - width, 0);

                binding.frame.addView(labelView, labelLayoutParams);
                binding.frame.addView(weightView, weightLayoutParams);
            }
        }
    }

    private void addWeightLabels()
    {
        RelativeLayout.LayoutParams widgetLayoutParams = (RelativeLayout.LayoutParams) binding.list.getLayoutParams();
        // The list holds ten equal rows (unit plus nine values), so this bottom margin is minus
        // half a row; e.g. a 400-pixel list gives -20.
        float marginBottom = binding.list.getHeight() / 10f;
        widgetLayoutParams.setMargins(
                widgetLayoutParams.leftMargin,
                widgetLayoutParams.topMargin,
                widgetLayoutParams.rightMargin,
                -Math.round(marginBottom / 2f)
        );

        binding.list.setLayoutParams(widgetLayoutParams);

        int midpoint = data.getMidpoint();
        int stepSize = data.getStepSize();

        LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        labelLayoutParams.weight = 1;

        // i = -1 is the unit label, tagged so it can be found by that tag; i = 0..8 give midpoint
        // minus i steps, top to bottom.
        for(int i = -1; i < 9; i++)
        {
            TextView textView = new TextView(context);

            if (i == -1)
            {
                String text = WeightData.poundsOf(data) ? getResources().getString(R.string.weight_unit_lbs) : getResources().getString(R.string.weight_unit_kg);
                textView.setText(text);
                textView.setTag("weight_graph_unit_text_view");
            }
            else
            {
                int value = (midpoint - i * stepSize);
                textView.setText(String.valueOf(value));
            }

            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.weight_graph_label_text_size));
            textView.setLayoutParams(labelLayoutParams);

            binding.list.addView(textView);
        }
    }

    public void populateLabels(float[] points)
    {
        // Builds labels only once; setData clears them so the next call rebuilds them for new
        // data.
        if(!hasLabels())
        {
            addDayLabels(points);
            addWeightLabels();
        }
    }

    public boolean isCurrentMonth()
    {
        // Compares the year and month of the data date with today's in the default time zone; data
        // must already be set.
        LocalDate currentDate = LocalDate.now();
        return WeightData.dateOf(data).year().equals(currentDate.year()) && WeightData.dateOf(data).monthOfYear().equals(currentDate.monthOfYear());
    }

    public void setData(WeightData data)
    {
        this.data = data;

        // Clearing both label containers makes hasLabels false, so the next populateLabels
        // rebuilds them.
        binding.graph.setData(data);

        binding.frame.removeAllViews();
        binding.list.removeAllViews();
    }
}
