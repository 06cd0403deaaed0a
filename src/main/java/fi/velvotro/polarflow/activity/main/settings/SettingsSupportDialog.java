/*
 * Shows a support menu popup with product support, new-device help, sync help, licences and terms
 * entries. Each entry is sent to the onSettingSupportClickListener as one of the SUPPORT_DIALOG
 * codes, and the dialog stays open so the listener decides what follows. Tapping the surrounding
 * layout cancels the dialog. The sync-help entry is made visible only when a current training
 * computer with an id other than -1 exists.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.util.FlowLog;

public class SettingsSupportDialog  extends Dialog
{
    static final String TAG = SettingsSupportDialog.class.getSimpleName();

    Context context;
    TextView flowAppSupport;
    TextView howToSync;
    TextView showLicences;
    TextView startWithNewDevices;
    TextView showTermsAndCond;
    onSettingSupportClickListener listener;

    /**
     * Codes passed to the listener; an unmatched view gives -1 instead.
     */
    public final static int SUPPORT_DIALOG_FLOW_APP_SUPPORT = 1;
    public final static int SUPPORT_DIALOG_STARTED_WITH_NEW_DEVICES = 2;
    public final static int SUPPORT_DIALOG_HOW_TO_SYNC = 3;
    public final static int SUPPORT_DIALOG_SHOW_LICENCES = 4;
    public final static int SUPPORT_DIALOG_TERMS_AND_CONDITION = 5;

    public interface onSettingSupportClickListener
    {
        void onSettingSupportClick(int selectedSynchronousActivity);
    }

    public SettingsSupportDialog(Context context, onSettingSupportClickListener listener)
    {
        super(context, R.style.TransparentActivity);

        this.context = context;
        this.listener = listener;

        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.windowAnimations = R.style.FaceDialogAnimations;
    }

   /**
    * The content is rebuilt after super.onStart on each start, which also re-checks whether sync
    * help applies.
    */
   @Override
    protected void onStart() {
        FlowLog.d(TAG, "onStart()");
        super.onStart();
        initView();

    }

    private View.OnClickListener onSelectClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            FlowLog.d(TAG, "onSelectClick()");
            int selectedItem = -1;
            // Views are matched by identity against the fields set in initView.
            if (view == flowAppSupport) {
                selectedItem = SUPPORT_DIALOG_FLOW_APP_SUPPORT;
            }
            else if (view == startWithNewDevices) {
                selectedItem = SUPPORT_DIALOG_STARTED_WITH_NEW_DEVICES;
            }
            else if (view == howToSync) {
                selectedItem = SUPPORT_DIALOG_HOW_TO_SYNC;
            }
            else if (view == showLicences) {
                selectedItem = SUPPORT_DIALOG_SHOW_LICENCES;
            }
            else if (view == showTermsAndCond) {
                selectedItem = SUPPORT_DIALOG_TERMS_AND_CONDITION;
            }
            listener.onSettingSupportClick(selectedItem);
        }
    };

    private View.OnClickListener onCloseClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SettingsSupportDialog.this.cancel();
        }
    };

    private void initView()
    {
        FlowLog.d(TAG, "initView()");
        setContentView(R.layout.settings_support_dialog);
        // The outer layout closes the dialog when tapped.
        findViewById(R.id.settings_support_dialog_layout).setOnClickListener(onCloseClick);
        flowAppSupport = (TextView) findViewById(R.id.settings_support_product_support);
        startWithNewDevices = (TextView) findViewById(R.id.settings_support_get_started_devices);
        howToSync = (TextView) findViewById(R.id.settings_support_how_to_sync);

        TrainingComputer currentTrainingComputer = EntityManager.getCurrentTrainingComputer();
        if (currentTrainingComputer != null)
        {
            // An id of -1 means no device, and the entry then keeps whatever visibility the layout
            // gives it.
            if (currentTrainingComputer.getId().longValue() != -1L)
            {
                // has device
                howToSync.setVisibility(View.VISIBLE);
            }
        }

        showLicences = (TextView) findViewById(R.id.settings_support_show_Licences);
        showTermsAndCond = (TextView) findViewById(R.id.settings_support_terms_and_cond);

        flowAppSupport.setOnClickListener(onSelectClick);
        startWithNewDevices.setOnClickListener(onSelectClick);
        howToSync.setOnClickListener(onSelectClick);
        showLicences.setOnClickListener(onSelectClick);
        showTermsAndCond.setOnClickListener(onSelectClick);
    }
}
