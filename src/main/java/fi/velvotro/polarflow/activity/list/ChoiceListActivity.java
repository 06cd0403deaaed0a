/*
 * Shows a list of parcelable items passed in the launching intent and lets the user pick one or
 * several of them. onCreate reads the options from intent extras, builds an ItemListAdapter, and
 * gives it to a StickySideBarHeaderLayout, which forwards row taps to the adapter's
 * toggleSelection. The accept menu item reads the adapter's getSelectedPositions. It returns them
 * both as the activity result and as an emission on the static selectionFlow, tagged with the
 * request code. A missing or empty list, a cancel, or a configuration change when requested all
 * end the activity with result code 0.
 */
package fi.velvotro.polarflow.activity.list;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.ActivityInjector;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.core.utils.Logger;

import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.ArraysKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public class ChoiceListActivity extends BaseActivity {
    public static final String EXTRA_CONFIG_CHANGED = "fi.velvotro.polarflow.activity.list.EXTRA_CONFIG_CHANGED";
    public static final String EXTRA_FINISH_IF_CONFIG_CHANGED = "fi.velvotro.polarflow.activity.list.EXTRA_FINISH_IF_CONFIG_CHANGED";
    public static final String EXTRA_ITEM_LIST = "fi.velvotro.polarflow.activity.list.EXTRA_ITEM_LIST";
    public static final String EXTRA_MAX_NUMBER_OF_SELECTIONS = "fi.velvotro.polarflow.activity.list.EXTRA_MAX_NUMBER_OF_SELECTIONS";
    public static final String EXTRA_PRESELECTED_ITEMS_ARE_DISABLED = "fi.velvotro.polarflow.activity.list.EXTRA_PRESELECTED_ITEMS_ARE_DISABLED";
    public static final String EXTRA_REQUEST_CODE = "fi.velvotro.polarflow.activity.list.EXTRA_REQUEST_CODE";
    public static final String EXTRA_SELECTED_ITEMS = "fi.velvotro.polarflow.activity.list.EXTRA_SELECTED_ITEMS";
    public static final String EXTRA_SET_FIRST_PRESELECTED_ITEM_SELECTED = "fi.velvotro.polarflow.activity.list.EXTRA_SET_FIRST_PRESELECTED_ITEM_SELECTED";
    public static final String EXTRA_SHOW_SELECTION_INDEXES = "fi.velvotro.polarflow.activity.list.EXTRA_SHOW_SELECTION_INDEXES";
    public static final String EXTRA_TOOL_BAR_HEADER = "fi.velvotro.polarflow.activity.list.EXTRA_TOOL_BAR_HEADER";
    public static final String EXTRA_USE_GLYPHS = "fi.velvotro.polarflow.activity.list.EXTRA_USE_GLYPHS";
    public static final String EXTRA_USE_SIDE_BAR_HEADER = "fi.velvotro.polarflow.activity.list.EXTRA_USE_SIDE_BAR_HEADER";
    /**
     * No replay, one buffer slot and DROP_OLDEST, so tryEmit never suspends and never fails.
     * Collectors that subscribe later do not receive earlier selections. It is shared by all
     * instances, and each emission pairs the request code with the selected positions so
     * collectors can tell callers apart.
     */
    public static final MutableSharedFlow selectionFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    private ItemListAdapter adapter;
    /**
     * Taken from EXTRA_REQUEST_CODE, or 0 when that extra is absent. It is only echoed back in the
     * selectionFlow pair.
     */
    private int requestCode;

    /**
     * No members of its own: only BaseActivity's are injected.
     */
    @Override
    protected void inject() {
        ((ActivityInjector) generatedComponent()).injectMembers(this);
    }

    @Override // fi.velvotro.polarflow.activity.BaseActivity
    public boolean allowSyncOnResume() {
        return false;
    }

    /**
     * Both exits in onOptionsItemSelected end here, so the same exit transition runs for accept
     * and for cancel. setResult must be called before this, because finish delivers whatever
     * result is set at that moment.
     */
    @Override // android.app.Activity
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(2130772042, 2130772039);
    }

    @Override // android.app.Activity, android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the presence of the extra is checked, not its value. The caller receives result
        // code 0 with EXTRA_CONFIG_CHANGED set to true, which separates this case from a plain
        // cancel.
        if (getIntent().hasExtra(EXTRA_FINISH_IF_CONFIG_CHANGED)) {
            setResult(0, new Intent().putExtra(EXTRA_CONFIG_CHANGED, true));
            finish();
        }
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        List<ItemListAdapter.ListItem> parcelableArrayListExtra;
        super.onCreate(savedInstanceState);
        overridePendingTransition(2130772036, 2130772042);
        setContentView(2131560033);
        Toolbar toolbar = (Toolbar) findViewById(R.id.ChoiceListActivity_toolbar);
        Intent intent = getIntent();
        // A missing intent or a missing list extra gives a null list. The check below treats that
        // the same as an empty list.
        if (intent == null || !intent.hasExtra(EXTRA_ITEM_LIST)) {
            parcelableArrayListExtra = null;
        } else {
            parcelableArrayListExtra = intent.getParcelableArrayListExtra(EXTRA_ITEM_LIST);
        }
        boolean z = false;
        // Finishes before any view or adapter is set up, so the adapter is never built over an
        // empty list.
        if (parcelableArrayListExtra == null || parcelableArrayListExtra.isEmpty()) {
            setResult(0);
            finish();
            return;
        }
        // Defaults when an extra is missing: request code 0, side-bar header on, glyphs off,
        // preselected items not locked, selection indexes hidden, one selection allowed, and first
        // preselection on.
        this.requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, 0);
        String stringExtra = intent.getStringExtra(EXTRA_TOOL_BAR_HEADER);
        boolean booleanExtra = intent.getBooleanExtra(EXTRA_USE_SIDE_BAR_HEADER, true);
        boolean booleanExtra2 = intent.getBooleanExtra(EXTRA_USE_GLYPHS, false);
        boolean booleanExtra3 = intent.getBooleanExtra(EXTRA_PRESELECTED_ITEMS_ARE_DISABLED, false);
        boolean booleanExtra4 = intent.getBooleanExtra(EXTRA_SHOW_SELECTION_INDEXES, false);
        int intExtra = intent.getIntExtra(EXTRA_MAX_NUMBER_OF_SELECTIONS, 1);
        boolean booleanExtra5 = intent.getBooleanExtra(EXTRA_SET_FIRST_PRESELECTED_ITEM_SELECTED, true);
        toolbar.setNavigationIcon(2131231635);
        toolbar.setTitle(stringExtra);
        setSupportActionBar(toolbar);
        StickySideBarHeaderLayout stickySideBarHeaderLayout = (StickySideBarHeaderLayout) findViewById(R.id.ChoiceListActivity_stickyHeader);
        // The final false turns placeholder mode off, so getView fully binds every row.
        ItemListAdapter itemListAdapter = new ItemListAdapter(this, parcelableArrayListExtra, booleanExtra, booleanExtra2, booleanExtra3, booleanExtra4, intExtra, false);
        this.adapter = itemListAdapter;
        stickySideBarHeaderLayout.setContent(itemListAdapter, parcelableArrayListExtra);
        // In single-choice mode getSelectedPositions always has length 1, holding 0 when nothing
        // unlocked is selected. For example, with no preselection, position 0 gets toggled into
        // the selection and scrolled to. In multi-select mode toggling the first selected position
        // removes it and renumbers the rest. With an unlimited limit and nothing selected, the
        // array is empty and this is skipped.
        if (this.adapter.getSelectedPositions().length > 0 && booleanExtra5) {
            z = true;
        }
        if (z) {
            int i = this.adapter.getSelectedPositions()[0];
            this.adapter.toggleSelection(i);
            stickySideBarHeaderLayout.scrollToPosition(i);
        }
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131689472, menu);
        return true;
    }

    /**
     * Result code -1 carries the positions as an int array. In multi-select mode they are ordered
     * by selection order.
     */
    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.MenuPOIEdit_accept) {
            int[] iArr = this.adapter.getSelectedPositions();
            Logger.debug("ChoiceListActivity", "Selections: " + Arrays.toString(iArr));
            setResult(-1, new Intent().putExtra(EXTRA_SELECTED_ITEMS, iArr));
            selectionFlow.tryEmit(new Pair<>(Integer.valueOf(this.requestCode), ArraysKt.toList(iArr)));
            onBackPressed();
            return true;
        } else if (itemId != 16908332) {
            return super.onOptionsItemSelected(item);
        } else {
            setResult(0);
            onBackPressed();
            return true;
        }
    }

    /**
     * Returns false because onCreate installs its own toolbar as the support action bar.
     */
    @Override // fi.velvotro.polarflow.activity.BaseActivity
    protected boolean shouldShowToolBar() {
        return false;
    }
}
