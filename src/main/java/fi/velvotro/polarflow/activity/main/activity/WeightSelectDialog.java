/*
 * Weight picker dialog with one column for the whole part and one for the fractional part. The
 * host passes the unit and the callback to the constructor and calls setWeight before the dialog
 * starts. onStart builds the views and positions both lists from the stored weight. The four
 * listener classes share the list and adapter fields to snap, read and report the value.
 */
package fi.velvotro.polarflow.activity.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import fi.velvotro.polarflow.R;

public class WeightSelectDialog extends Dialog
{
    public final String TAG = WeightSelectDialog.class.getSimpleName();

    private TextView unitValue;
    private Button doneButton;
    private double weight = 0.0;

    ListView gList;
    ListView kgList;
    WeightGAdapter gAdapter;
    WeightKgAdapter kgAdapter;

    boolean isImperial = false;

    OnWeightListener listener;

    public WeightSelectDialog(Context context, int theme, OnWeightListener weightListener, boolean showImperial)
    {
        super(context, theme);
        listener = weightListener;
        isImperial = showImperial;
    }

    public void setWeight(double w)
    {
        if (isImperial) {
            // Converts kilograms to pounds; 70 kg becomes about 154.3. isImperial must already be
            // set, which the constructor does.
            weight = w / 0.45359237;
        }
        else {
            weight = w;
        }
    }

    /**
     * The layout is inflated again on each start, so the lists are repositioned from the current
     * weight before the superclass runs.
     */
    @Override
    protected void onStart()
    {
        initView();
        super.onStart();
    }

    private void initView()
    {
        setContentView(R.layout.weight_select_popup);
        unitValue = (TextView) findViewById(R.id.weight_select_popup_unit);
        if (isImperial) {
            unitValue.setText(R.string.unit_imperial);
        }
        else {
            unitValue.setText(R.string.unit_kg);
        }

        kgList = (ListView) findViewById(R.id.weight_list_kg);
        kgAdapter = new WeightKgAdapter(getContext(), isImperial);
        kgList.setAdapter(kgAdapter);
        kgList.setOnScrollListener(onScrollListener);
        // The whole part is floored, and the minus two puts its row in the slot that
        // DoneClickListener reads.
        kgList.setSelection(kgAdapter.getPosition((int) Math.floor(weight)) - 2);
        kgList.setOnItemClickListener(onListClick);

        gList = (ListView) findViewById(R.id.weight_list_g);
        gAdapter = new WeightGAdapter(getContext());
        gList.setAdapter(gAdapter);
        gList.setOnScrollListener(onScrollListener);
        gList.setOnItemClickListener(onListClick);
        // Weight % 1 is the fractional part; for 70.5 it is 0.5.
        gList.setSelection(gAdapter.getPosition(weight % 1) - 2);

        doneButton = (Button) findViewById(R.id.weight_done_button);
        doneButton.setOnClickListener(onDoneClick);
        findViewById(R.id.popup_close_layout).setOnClickListener(onCloseClick);
    }

    private View.OnClickListener onCloseClick = new CloseClickListener(this);
    private View.OnClickListener onDoneClick = new DoneClickListener(this);
    private AdapterView.OnItemClickListener onListClick = new ListItemClickListener(this);
    private AbsListView.OnScrollListener onScrollListener = new ScrollListener(this);

    public interface OnWeightListener
    {
         /**
          * w is in pounds when imperialUnit is true and in kilograms otherwise.
          */
         void onWeightSelected(float w, boolean imperialUnit);
    }
}
