/*
 * Hosts the My Day settings screen: a list of features that can be toggled or reordered by drag,
 * plus controls for the sorting mode. MyDaySettingsViewModel drives the screen through three
 * LiveData streams (feature list, sorting mode and time-based direction), and each stream feeds an
 * observer that updates the adapter or the widgets. User actions flow back the other way: toggles
 * through onFeatureToggled, drag results through FeatureMoveCallback, and edit-mode and sorting
 * choices through direct view-model calls. onCreate wires the recycler and touch helper before it
 * observes, because feature-list emissions go straight to the adapter.
 */
package fi.velvotro.polarflow.activity.main.myday.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButtonToggleGroup
import app.binding.ListScreenBinding
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.myday.MyDaySettingListFeature
import fi.velvotro.polarflow.models.myday.MyDaySortingMode
import fi.velvotro.polarflow.models.myday.MyDayTimeBasedSortingMode

class MyDaySettingsActivity : HiltMyDaySettingsActivity(), FeatureAdapter.FeatureToggleListener {

    private val viewModel: MyDaySettingsViewModel by viewModels()

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var featureAdapter: FeatureAdapter

    private lateinit var binding: ListScreenBinding

    private val featureListObserver = Observer<List<MyDaySettingListFeature>> { features ->
        submitFeatures(features)
    }

    /**
     * Used by both the back button and the toolbar home button, so the screen closes with the same
     * transition either way.
     */
    private fun exitScreen() {
        finish()
        overridePendingTransition(2130772042, 2130772039)
    }

    private val timeBasedSortingObserver = Observer<MyDayTimeBasedSortingMode> { mode ->
        updateTimeBasedSortingUi(mode)
    }

    private val sortingModeObserver = Observer<MyDaySortingMode> { mode ->
        updateSortingModeUi(mode)
    }

    private fun bindClickListeners() {
        // button turns drag editing on and buttonTwo turns it off, whatever the handler names
        // suggest.
        binding.button.setOnClickListener { onSelectAllClicked(it) }
        binding.buttonTwo.setOnClickListener { onDeselectAllClicked(it) }
        binding.toggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            onSortingToggled(group, checkedId, isChecked)
        }
    }

    private fun onSelectAllClicked(view: View) {
        setShowAllFeatures(true)
    }

    private fun onDeselectAllClicked(view: View) {
        setShowAllFeatures(false)
    }

    /**
     * The group calls back for unchecked buttons too, so only the newly checked one counts.
     * button_two means descending, and any other checked button means ascending.
     */
    private fun onSortingToggled(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (isChecked) {
            val isDescending = checkedId == R.id.button_two
            viewModel.setTimebasedSortingMode(isDescending)
        }
    }

    private fun setShowAllFeatures(show: Boolean) {
        // toggle drag editing of the feature order
        if (show) {
            // editing on
            binding.toggleSwitch.visibility = View.GONE
            binding.button.visibility = View.GONE
            binding.buttonTwo.visibility = View.VISIBLE
        } else {
            // editing off
            binding.buttonTwo.visibility = View.GONE
            binding.toggleSwitch.visibility = View.VISIBLE
            binding.button.visibility = View.VISIBLE
        }

        // The adapter is armed before the view model hears of the change, so a list published in
        // response is rebound in its new row form.
        featureAdapter.setDragEnabled(show)

        viewModel.setEditModeOn(show)
    }

    private fun updateSortingModeUi(mode: MyDaySortingMode?) {
        mode ?: return

        val timeBasedOn = mode == MyDaySortingMode.TIMEBASED
        // On the first emission no listener is attached yet, so this assignment does not call back
        // into the view model.
        binding.toggleSwitch.isChecked = timeBasedOn
        updateSortingVisibility(timeBasedOn)

        // Replaced on each emission. A user flip updates visibility locally and stores the new
        // mode.
        binding.toggleSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            updateSortingVisibility(isChecked)
            viewModel.setSortingMode(isChecked)
        }
    }

    private fun updateTimeBasedSortingUi(mode: MyDayTimeBasedSortingMode?) {
        mode ?: return

        // Descending checks button_two and ascending checks button_three. Any other value is only
        // logged.
        when (mode) {

            MyDayTimeBasedSortingMode.DESCENDING -> {
                binding.toggleGroup.check(R.id.button_two)
            }
            MyDayTimeBasedSortingMode.ASCENDING -> {
                binding.toggleGroup.check(R.id.button_three)
            }
            else -> {
                Logger.warn(TAG, "Invalid value: ${mode.name}")
            }
        }

    }

    /**
     * Time-based sorting hides button and shows the direction toggle group. Otherwise the two
     * swap.
     */
    private fun updateSortingVisibility(visible: Boolean) {
        if (visible) {
            binding.button.visibility = View.GONE
            binding.toggleGroup.visibility = View.VISIBLE
        } else {
            binding.button.visibility = View.VISIBLE
            binding.toggleGroup.visibility = View.GONE
        }
    }

    private fun submitFeatures(featureList: List<MyDaySettingListFeature>) {
        featureAdapter.updateFeatures(featureList)
    }

    /**
     * Forwards row toggles from the adapter straight to the view model.
     */
    override fun onFeatureToggled(myDayDataType: MyDayDataType, isChecked: Boolean) {
        viewModel.featureStateChanged(myDayDataType, isChecked)
    }

    override fun onBackPressed() {
        exitScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListScreenBinding.inflate(layoutInflater)

        overridePendingTransition(2130772036, 2130772042)

        setContentView(binding.root)

        // add backbutton
        with(binding.toolbar) {
            setNavigationIcon(2131231635)
            setSupportActionBar(this)
        }

        // initialize touch helper for drag interaction
        val touchHelperCallback: ItemTouchHelper.Callback = FeatureMoveCallback(viewModel)
        val touchHelper = ItemTouchHelper(touchHelperCallback)
        touchHelper.attachToRecyclerView(binding.recyclerView)

        // recycler
        viewManager = LinearLayoutManager(BaseApplication.appContext)
        featureAdapter = FeatureAdapter(this@MyDaySettingsActivity)
        // Sharing the same helper lets the adapter's drag handles start drags, because long-press
        // drag is off.
        featureAdapter.attachTouchHelper(touchHelper)

        binding.recyclerView.apply {
            layoutManager = viewManager
            adapter = featureAdapter
        }

        // setup
        viewModel.setupSettings()

        // listen interaction
        observeViewModel()

        // region button click listeners
        bindClickListeners()
    }

    override fun shouldShowToolBar(): Boolean {
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                exitScreen()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each observer is tied to this activity's lifecycle, so LiveData stops delivering after
     * destroy. The observers are fields, so the same instances serve the whole screen.
     */
    private fun observeViewModel() {
        viewModel.getFeatureSettingsLive().observe(this, featureListObserver)
        viewModel.getSortingMode().observe(this, sortingModeObserver)
        viewModel.getTimeBasedSortingMode().observe(this, timeBasedSortingObserver)
    }

    companion object {
        /**
         * Tag for the warning logged when the time-based mode has an unexpected value.
         */
        private const val TAG = "MyDaySettingsActivity"
    }
}
