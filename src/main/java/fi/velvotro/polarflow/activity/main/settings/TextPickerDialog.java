/*
 * Shows a single-choice list of text options, optionally with images, in a dialog and reports the
 * chosen index and its text to an OnTextChangeListener. The caller sets the values, the initial
 * index and the optional title and info text before showing it. Each onStart rebuilds the layout
 * and binds the adapter, which calls back through onSelectionChanged to keep value current. Done
 * reports value and its label; the close area reports onCancel; both then cancel the dialog.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.FlowLog;

import java.util.ArrayList;
import java.util.List;

public class TextPickerDialog extends Dialog implements RadioButtonDialogAdapter.SelectionChangedListener
{
    private static final String TAG = TextPickerDialog.class.getSimpleName();

    public interface OnTextChangeListener
    {
        void onValueSelected(int value, String name);
        void onCancel();
    }

    /**
     * Receives exactly one callback per close: onValueSelected from Done or onCancel from the
     * close area.
     */
    OnTextChangeListener listener;

    private RadioButtonDialogAdapter adapter = null;
    private int[] displayImages;
    String[] displayValues;

    private ListView listView;
    private TextView pickerTitle;
    private TextView mInfoTextView;
    private int titleString;
    private int infoStringId;

    /**
     * Index of the selected option; set by setInitialValue, then overwritten by every selection
     * change.
     */
    int value = 0;
    /**
     * Once set by setDailyGoalLevelInfo, selection changes replace the info text with the matching
     * goal level description.
     */
    private boolean mDailyInfoShowing = false;

    private View.OnClickListener onCloseClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            listener.onCancel();
            cancel();
        }
    };

    private View.OnClickListener onDoneClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            String display = null;

            // The label is null when the index has no matching entry, for example value 3 with
            // three display values.
            if (displayValues != null && value >= 0 && value < displayValues.length)
            {
                display = displayValues[value];
            }
            listener.onValueSelected(value,display);
            cancel();
        }
    };

    /**
     * The listener is called without a null check, so a non-null one is needed before the dialog
     * is closed.
     */
    public TextPickerDialog(Context context, OnTextChangeListener l)
    {
        super(context, R.style.TransparentActivity);
        listener = l;
        getWindow().getAttributes().windowAnimations = R.style.FaceDialogAnimations;
    }

    /**
     * Must be called before the dialog first starts, because setupAdapter reads displayValues
     * then. With disableImages the images are dropped and the adapter gets null for them.
     */
    public void setDisplayValues(int[] images, String[] values, boolean disableImages)
    {
        if(disableImages)
        {
            FlowLog.d(TAG, "disableImages == true");
            displayImages = null;
        }
        else
        {
            displayImages = images;
        }
        displayValues = values;
        FlowLog.d(TAG, "setDisplayValues()");
    }

    public void setInitialValue(int v)
    {
        value = v;
    }

    @Override
    protected void onStart()
    {
        FlowLog.d(TAG, "onStart()");
        // The view is built before super.onStart, so every start inflates the layout again and
        // applies the stored title, info text and initial value.
        initView();
        super.onStart();
    }

    private void initView()
    {
        setupAdapter(getContext());
        setContentView(R.layout.radiobutton_selection_popup);

        findViewById(R.id.radio_popup_close_layout).setOnClickListener(onCloseClick);
        findViewById(R.id.radio_done_button).setOnClickListener(onDoneClick);

        pickerTitle = (TextView) findViewById(R.id.radio_selection_title);
        mInfoTextView = (TextView) findViewById(R.id.radio_selection_info_textview);
        listView = (ListView) findViewById(R.id.radio_selection_list);
        listView.setAdapter(adapter);
        adapter.setSelectionChangedListener(this);
        // The adapter is told the initial value only after this dialog is registered as its
        // listener.
        adapter.setInitialValue(value);

        // Zero means no resource ID has been given, so the layout's own text stays.
        if (titleString != 0)
        {
            pickerTitle.setText(titleString);
        }

        if (infoStringId != 0)
        {
            mInfoTextView.setVisibility(View.VISIBLE);
            mInfoTextView.setText(infoStringId);
        }
    }

    private void setupAdapter(Context context)
    {
        FlowLog.d(TAG, "setupAdapter()");
        // The adapter is built only once, so display values changed after the first start do not
        // reach the list.
        if (adapter == null)
        {
            List<String> values = new ArrayList<>();

            for (int i = 0; i < displayValues.length; i++)
            {
                values.add(i, displayValues[i]);
            }
            adapter = new RadioButtonDialogAdapter(context, R.id.radio_selection_list, R.id.device_name, values, displayImages);
        }
    }

    public int getTitleString()
    {
        return titleString;
    }

    public int getActivityInfo()
    {
        return infoStringId;
    }

    /**
     * Stores the ID for later starts and also updates the title at once if the layout is already
     * inflated.
     */
    public void setTitleString(int titleString)
    {
        this.titleString = titleString;
        if (pickerTitle != null)
        {
            pickerTitle.setText(titleString);
        }
    }

    /**
     * Like setTitleString, the ID is kept for the next initView and shown now if the view exists;
     * the info view becomes visible either way.
     */
    public void setInfoText(int infoString)
    {
        this.infoStringId = infoString;
        if (mInfoTextView != null)
        {
            mInfoTextView.setVisibility(View.VISIBLE);
            mInfoTextView.setText(infoStringId);
        }
    }

    // Update mInfoTextView when new radio button is selected.
    public void setDailyGoalLevelInfo(int infoString)
    {
        infoStringId = infoString;
        mDailyInfoShowing = true;
        if (mInfoTextView != null)
        {
            mInfoTextView.setVisibility(View.VISIBLE);
            mInfoTextView.setText(infoStringId);
        }
    }

    @Override
    public void onSelectionChanged(int selection)
    {
        // Only selections 0, 1 and 2 have a level text; any other index keeps whatever text is
        // showing.
        if (mDailyInfoShowing)
        {
            // Update mInfoTextView when selection changes.
            switch (selection)
            {
                case 0:
                    mInfoTextView.setText(R.string.daily_activity_goal_level_text1);
                    break;

                case 1:
                    mInfoTextView.setText(R.string.daily_activity_goal_level_text2);
                    break;

                case 2:
                    mInfoTextView.setText(R.string.daily_activity_goal_level_text3);
                    break;

                default:
                    break;
            }
        }
        FlowLog.d(TAG, "onSelectionChanged, value = " + selection);
        // The stored index changes whether or not the info text was updated, and Done reads it
        // from here.
        value = selection;
    }
}
