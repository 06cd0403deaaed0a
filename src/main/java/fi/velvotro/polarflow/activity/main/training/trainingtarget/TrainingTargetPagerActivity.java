/*
 * Shows one week's training targets, fetched by getTrainingSessionTargetsWithoutCompletedTargets,
 * in a ViewPager with an empty page at each end, and closes itself when the user settles on either
 * end page. onCreate reads the target id and week start from the Intent and loads targets on a
 * background executor; loadTargets hands the list to onTargetsLoaded on the UI thread, which
 * builds the adapter, jumps to the requested target and records each target's id and editable
 * flag. Pages are offset by one from target indexes, and the selected target decides whether the
 * options menu is shown.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;


import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.messaging.BackgroundExecutor;
import timeutil.DateTimeUtils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTarget;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetProtoUtils;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

// 训练目标分页页面：左右滑动切换本周的训练目标，滑到首尾空白页时关闭。
public class TrainingTargetPagerActivity extends TrainingTargetPagerActivityBase implements ViewPager.OnPageChangeListener {
    // 分页适配器；首尾两页为空白页。
    private TrainingTargetFragmentAdapter pagerAdapter;
    // 当前选中目标是否可编辑，决定是否显示菜单。
    private boolean selectedEditable = false;

    // 延迟关闭页面的回调。
    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            TrainingTargetPagerActivity.this.finishWithAnimation();
        }
    };
    /**
     * Created in onTargetsLoaded, so it exists only after targets have loaded; onPageSelected
     * posts finishRunnable on it.
     */
    private Handler handler;

    // 各目标的 ID 与可编辑状态，与适配器中的目标顺序一致。
    private final List targetIds = new ArrayList();
    /**
     * Filled in list order after the adapter is set, so index i here matches target i and pager
     * page i+1.
     */
    private final List editableFlags = new ArrayList();
    protected ViewPager pager;
    // 关闭时播放的退出动画。
    private int exitAnimation = 2130772041;
    // 当前选中目标 ID，打开快速目标页时传入。
    private long selectedTargetId;
    // 所在周的起始日期。
    protected LocalDate weekStart;

    // 构建启动 Intent，携带目标 ID 与所在周的起始时间。
    public static Intent createIntent(Context context, long targetId, DateTime dateTime, StartDayOfWeek startDayOfWeek) {
        Intent intent = new Intent(context, TrainingTargetPagerActivity.class);
        intent.putExtra("intent_training_target_id", targetId);
        // The week start is computed from the date's local day and the chosen first weekday, then
        // sent as epoch milliseconds; onCreate turns it back into a LocalDate.
        intent.putExtra("intent_training_week_start", DateTimeUtils.weekStart(dateTime.toLocalDate(), startDayOfWeek).toDate().getTime());
        return intent;
    }

    // 判断目标是否可编辑（仅 Free/Volume 类型，且不是 TrainingPeaks 目标）。
    private static boolean isEditableTarget(TrainingSessionTarget trainingSessionTarget) {
        fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget proto = trainingSessionTarget.getTrainingSessionTargetProto().getProto();
        boolean editable = false;
        // The null and empty checks come first so getExerciseTarget(0) is never reached on an
        // empty list; only the first exercise target is inspected and later ones do not affect the
        // result.
        if (proto == null || proto.getExerciseTargetCount() <= 0 || proto.getExerciseTarget(0) == null) {
            return false;
        }
        if (TrainingSessionTargetProtoUtils.getExternalSourceTargetFromProto(proto) == TrainingSessionTargetProtoUtils.ExternalSourceTarget.TRAINING_PEAKS) {
            return false;
        }
        fi.velvotro.remote.representation.protobuf.Types.PbExerciseTargetType targetType = proto.getExerciseTarget(0).getTargetType();
        if (targetType == fi.velvotro.remote.representation.protobuf.Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_FREE || targetType == fi.velvotro.remote.representation.protobuf.Types.PbExerciseTargetType.EXERCISE_TARGET_TYPE_VOLUME) {
            editable = true;
        }
        return editable;
    }

    // 关闭 Activity 并应用退出动画。
    private void finishWithAnimation() {
        finish();
        // The enter animation is fixed; the exit animation is whatever onPageSelected last stored,
        // so leaving from the last page uses a different exit than leaving from the first.
        overridePendingTransition(2130772038, this.exitAnimation);
    }

    // 加载目标列表后初始化 Pager，并定位到指定目标位置。
    private void onTargetsLoaded(List list, long targetId) {
        TrainingTargetFragmentAdapter createPagerAdapter = createPagerAdapter(getSupportFragmentManager(), list);
        this.pagerAdapter = createPagerAdapter;
        this.handler = new Handler();
        this.pager = (ViewPager) findViewById(R.id.train_target_pager);
        this.pager.addOnPageChangeListener(this);
        this.pager.setPageMargin(getResources().getDimensionPixelSize(2131166118));
        this.pager.setPageMarginDrawable(2131099909);
        this.pager.setAdapter(this.pagerAdapter);
        int position = 0;
        // The adapter count includes the two end pages, so the loop covers target indexes 0 to
        // count-3; e.g. three targets give count 5 and indexes 0 to 2. The last match wins, and
        // with no match position stays 0, the first target.
        for (int index = 0; index < this.pagerAdapter.getCount() - 2; index++) {
            if (this.pagerAdapter.getId(index) == targetId) {
                Logger.debug("TrainingTargetPagerActivity", "TRAINING SESSION FOUND, ID = " + targetId);
                position = index;
            }
        }
        // Adding one turns the target index into its page, skipping the leading empty page.
        this.pager.setCurrentItem(position + 1);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            TrainingSessionTarget trainingSessionTarget = (TrainingSessionTarget) it.next();
            boolean isEditableTarget = isEditableTarget(trainingSessionTarget);
            // getEcosystemId must be numeric text, or Long.parseLong throws NumberFormatException
            // and the rest of this setup does not run.
            this.targetIds.add(Long.valueOf(Long.parseLong(trainingSessionTarget.getEcosystemId())));
            this.editableFlags.add(Boolean.valueOf(isEditableTarget));
        }
        // If setCurrentItem reported onPageSelected before the lists were filled, updateSelection
        // found them empty and did nothing, so this call sets the initial selection.
        updateSelection(position + 1);
    }

    // 查询本周未完成的目标，然后回到主线程初始化 Pager。
    private void loadTargets(final long targetId) {
        // Runs on the background executor thread and queries seven days, weekStart through
        // weekStart plus six days; only the posted Runnable touches the pager, on the UI thread.
        final List trainingSessionTargetsWithoutCompletedTargets = EntityManager.getCurrentUser().trainingSessionTargetList.getTrainingSessionTargetsWithoutCompletedTargets(this.weekStart, this.weekStart.plusWeeks(1).minusDays(1));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TrainingTargetPagerActivity.this.onTargetsLoaded(trainingSessionTargetsWithoutCompletedTargets, targetId);
            }
        });
    }

    // 打开快速创建目标页，并带上当前选中目标 ID。
    private void openCreateQuickTarget() {
        // The selected id travels under the same extra key this activity reads on launch.
        startActivity(new Intent(this, CreateQuickTargetActivity.class).putExtra("intent_training_target_id", this.selectedTargetId).addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
    }

    // 同步当前选中目标状态并刷新菜单；页码减一即为目标索引。
    private void updateSelection(int position) {
        // The body runs only when both lists have entries. A page maps to target index position-1,
        // e.g. page 2 selects target 1; invalidateOptionsMenu makes onCreateOptionsMenu run again
        // with the new editable flag.
        if (!this.editableFlags.isEmpty() & !this.targetIds.isEmpty()) {
            this.selectedEditable = ((Boolean) this.editableFlags.get(position - 1)).booleanValue();
            this.selectedTargetId = ((Long) this.targetIds.get(position - 1)).longValue();
            invalidateOptionsMenu();
        }
    }

    // 子类可覆盖此方法以替换默认分页适配器实现。
    protected TrainingTargetFragmentAdapter createPagerAdapter(FragmentManager fragmentManager, List list) {
        return new TrainingTargetFragmentAdapter(fragmentManager, list);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131560291);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing target id defaults to -1, and the week start is set only when its extra
            // exists. Loading is posted to the background executor and onCreate returns at once,
            // so the pager stays unset until onTargetsLoaded runs.
            final long longExtra = intent.getLongExtra("intent_training_target_id", -1L);
            if (intent.hasExtra("intent_training_week_start")) {
                this.weekStart = new LocalDate(intent.getLongExtra("intent_training_week_start", 0L));
            }
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    TrainingTargetPagerActivity.this.loadTargets(longExtra);
                }
            });
            return;
        }
        finish();
    }

    // 仅在当前目标可编辑时加载菜单。
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both branches return super's result; the menu resource is inflated only for an editable
        // selection.
        if (!this.selectedEditable) {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(2131689486, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // 销毁时移除 ViewPager 监听。
    @Override
    protected void onDestroy() {
        // The pager is null if onTargetsLoaded never ran, hence the check before removing the
        // listener.
        ViewPager viewPager = this.pager;
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        super.onDestroy();
    }

    // 新 Intent 进入时重新解析目标与日期，并切换到对应页。
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            long longExtra = intent.getLongExtra("intent_training_target_id", -1L);
            // Unlike onCreate, the week start is read unconditionally and becomes epoch
            // millisecond 0 when the extra is missing; targets are not reloaded, so the search
            // below runs over the existing adapter with the same last-match rule, and if the page
            // changes onPageSelected updates the selection.
            this.weekStart = new LocalDate(intent.getLongExtra("intent_training_week_start", 0L));
            int position = 0;
            for (int index = 0; index < this.pagerAdapter.getCount() - 2; index++) {
                if (this.pagerAdapter.getId(index) == longExtra) {
                    Logger.debug("TrainingTargetPagerActivity", "TRAINING SESSION FOUND, ID = " + longExtra);
                    position = index;
                }
            }
            this.pager.setCurrentItem(position + 1);
            return;
        }
        finish();
    }

    // 处理返回键与创建目标菜单项。
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The item with this numeric id is handled as back navigation through onBackPressed.
        if (itemId == 16908332) {
            onBackPressed();
            return true;
        }
        if (itemId == R.id.menu_item_create_training_target) {
            openCreateQuickTarget();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    // 页面状态变化时不需要处理，选择逻辑在 onPageSelected 中完成。
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // 页面滚动偏移不需要处理。
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // 选择页时更新选择状态；首尾空白页会延迟关闭 Activity。
    @Override
    public void onPageSelected(int position) {
        // Page 0 and page count-1 are the empty end pages; e.g. with count 5, pages 0 and 4 post
        // finishRunnable after 150 ms while pages 1 to 3 select targets 0 to 2. Only the last page
        // swaps in the alternate exit animation; page 0 keeps the default.
        if (position == 0 || position == this.pagerAdapter.getCount() - 1) {
            if (position == this.pagerAdapter.getCount() - 1) {
                this.exitAnimation = 2130772040;
            }
            this.handler.postDelayed(this.finishRunnable, 150L);
            return;
        }
        updateSelection(position);
    }

    // 该页面显示工具栏。
    @Override
    protected boolean shouldShowToolBar() {
        return true;
    }
}
