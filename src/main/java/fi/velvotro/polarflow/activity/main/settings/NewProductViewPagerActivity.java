/*
 * Shows a swipeable set of NewProductFragment pages with one dot indicator per page, and closes
 * itself once the current user owns a device. onCreate fills devicePages first, because the
 * adapter's page count, the offscreen limit and the number of dots all read that list. It then
 * calls the page-change listener for page 0 so the first dot starts highlighted. While the screen
 * is resumed it starts device sync and may swap the current training computer for an unknown one;
 * onPause puts the saved computer back if it still needs advertising. A local
 * training-computer-list broadcast or a DEVICE_AVAILABLE message can finish the activity.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.ActivityInjector;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputerList;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.core.utils.BaseEvents;


import catalogue.DeviceCatalogue;

import java.util.ArrayList;
import java.util.List;

public class NewProductViewPagerActivity extends BaseActivity {
   NewProductPagerAdapter pagerAdapter;
   ViewPager viewPager; 
   /**
    * Index of the selected page. It starts at 0 and is kept up to date only by pageChangeListener.
    */
   private int currentPage = 0;
   DeviceCatalogue pagerState;
   
   /**
    * Holds one dot per entry of devicePages, in the same order, so the dot at index i belongs to
    * page i.
    */
   ArrayList<ImageView> pageIndicators = new ArrayList<ImageView>();
   /**
    * Page ids, each passed to NewProductFragment.newInstance. The size of this list sets how many
    * pages and dots exist.
    */
   List<Integer> devicePages = new ArrayList<Integer>();
   
   /**
    * Read in onResume before any swap, so that onPause can restore it.
    */
   private TrainingComputer currentTrainingComputer;

   /**
    * No members of its own: only BaseActivity's are injected.
    */
   @Override
   protected void inject() {
      ((ActivityInjector) generatedComponent()).injectMembers(this);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AppLogger.i("NewProductViewPagerActivity", "onCreate");
      setContentView(R.layout.settings_new_product_view_pager);
      LinearLayout pageIndicatorContainer = (LinearLayout) findViewById(R.id.settings_new_product_view_pager_page_indicator);
      viewPager = (ViewPager) findViewById(R.id.settings_new_product_view_pager);

      // This must run before the adapter is set and before the dot loop, since both use
      // devicePages.size(). An empty list would give no pages and no dots.
      createDevicePageList();

      pagerAdapter = new NewProductPagerAdapter(getSupportFragmentManager());
      viewPager.addOnPageChangeListener(pageChangeListener);
      viewPager.setAdapter(pagerAdapter);
      
      // With the limit equal to the page count (3), every page's fragment stays alive, so swiping
      // never rebuilds a page.
      viewPager.setOffscreenPageLimit(devicePages.size());
      
      for (int i = 0; i < devicePages.size(); i++){
         ImageView pageIndicator = new ImageView(this);
         pageIndicator.setBackgroundResource(R.drawable.icon_paging_deselected);
         pageIndicators.add(pageIndicator);
         pageIndicatorContainer.addView(pageIndicator);
      }
      
      // Every dot was just set to deselected, so calling the listener directly marks dot
      // currentPage (0) as selected at once.
      pageChangeListener.onPageSelected(currentPage);
      
      IntentFilter filter = new IntentFilter();
      // The same literal is checked again in onReceive, so both must be changed together.
      filter.addAction("fi.velvotro.polarflow.data.device.sync.TRAINING_COMPUTER_LIST_UPDATED");
      LocalBroadcastManager.getInstance(this).registerReceiver(trainingComputerListReceiver, filter);
   }
   
   @Override
   protected void onDestroy() {
      // The receiver is registered in onCreate and removed here, so it stays active while the
      // activity is paused and can still finish it then.
      LocalBroadcastManager.getInstance(this).unregisterReceiver(trainingComputerListReceiver);
      super.onDestroy();
   }
   
   /**
    * Three fixed ids give three pages in this order: page 0 shows id 1, page 2 shows id 3.
    */
   private void createDevicePageList() {
      devicePages.add(1);
      devicePages.add(2);
      devicePages.add(3);
      AppLogger.i("NewProductViewPagerActivity", "createDevicePageList devicePageList: " + devicePages);
   }
   
   @Override
   protected boolean shouldShowSyncProgressView() {
      return false;
   }

   @Override
   protected boolean shouldShowToolBar() {
      return true;
   }

   @Override
   public void onBackPressed() {
      // Clears MainActivity's get-started flag on every exit through back. The toolbar home button
      // also comes through here.
      MainActivity.setGetStartedFlag(false);
      super.onBackPressed();
   }

   private class NewProductPagerAdapter extends FragmentPagerAdapter {
      NewProductPagerAdapter(FragmentManager fm) {
         super(fm);
         AppLogger.i("NewProductViewPagerActivity", "NewProductPagerAdapter");
      }

      @Override
      public int getCount() {
         return devicePages.size();
      }

      @Override
      public Fragment getItem(int position) {
         // position indexes devicePages, so position 1 creates the fragment for id 2.
         // FragmentPagerAdapter calls this only when the FragmentManager does not already hold
         // that page.
         NewProductFragment newProductFragment = 
               NewProductFragment.newInstance(devicePages.get(position));
         return newProductFragment;
      }
   }

   ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }
      public void onPageSelected(int position) { 
         // Example: position 2 selects the third dot and deselects dots 0 and 1. The loop is
         // bounded by the dot list, not by the adapter.
         currentPage = position;   
         for (int i = 0; i < pageIndicators.size(); i++){
            if (i == currentPage)
               pageIndicators.get(i).setBackgroundResource(R.drawable.icon_paging_selected);
            else
               pageIndicators.get(i).setBackgroundResource(R.drawable.icon_paging_deselected);
         }
      }
      public void onPageScrollStateChanged(int state) {
      }
   };
   
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         // The toolbar up arrow follows the same path as the back key, including the flag reset.
         case android.R.id.home:
            onBackPressed();
            return true;
      }
      return super.onOptionsItemSelected(item);
   }
   
   @Override
   protected void onPause() {
      super.onPause();
      // Restores the saved computer as current only while it still needs advertising, which undoes
      // the swap that onResume may have made.
      if (currentTrainingComputer != null && currentTrainingComputer.isAdvertisingNeeded()) {
         EntityManager.setCurrentTrainingComputer(currentTrainingComputer);
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      AppLogger.i("NewProductViewPagerActivity", "onResume");
      SyncManager.startDeviceSync(false);
      // The value saved here is what onPause may restore, even if the next lines replace the
      // current computer.
      currentTrainingComputer = EntityManager.getCurrentTrainingComputer();
      // While the saved computer needs advertising and no device sync is running, an unknown
      // training computer without a user becomes current for as long as this screen is shown.
      if (currentTrainingComputer.isAdvertisingNeeded() && !SyncManager.isDeviceSyncRunning()) {
         EntityManager.setCurrentTrainingComputer(TrainingComputerList.getUnknownTrainingComputerWithoutUser());
      }
   }

   private final BroadcastReceiver trainingComputerListReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         // Ignores broadcasts once the activity is already finishing, so setResult and finish are
         // not called twice.
         if (isFinishing()) {
            return;
         }
         if ("fi.velvotro.polarflow.data.device.sync.TRAINING_COMPUTER_LIST_UPDATED".equals(intent.getAction())) {
            // A count above 0 sets result code 2 and closes the screen. A count of 0 leaves it
            // open.
            long trainingComputerCount = EntityManager.getCurrentUser().getDeviceCount();
            AppLogger.i("NewProductViewPagerActivity", "Training computer list update finished. Device count: " + trainingComputerCount);

            if (trainingComputerCount > 0) {
               NewProductViewPagerActivity.this.setResult(2);
               finish();
            }
         }
      }
   };

   @Override
   public boolean allowSyncOnResume() {
      return true;
   }
   
   @Override
   public boolean handleMessage(Message message) {
      // message.what is used as an ordinal into BaseEvents, so a value outside the enum's range
      // throws ArrayIndexOutOfBoundsException.
      switch (BaseEvents.values()[message.what]) {
         case DEVICE_AVAILABLE:
            // The activity finishes only when the event carries data, the app is visible and
            // the current user has no devices.
            if(!message.getData().isEmpty()) {
               if (BaseApplication.isAppVisible()) {
                  if (EntityManager.getCurrentUser().getDeviceCount() == 0) {
                     AppLogger.w("NewProductViewPagerActivity", "DEVICE_AVAILABLE, finishing activity");
                     finish();
                  }
               } 
            } 
            break;
      }

      // Every message, whether it was handled above or not, is also passed on to BaseActivity.
      return super.handleMessage(message);
   }
}
