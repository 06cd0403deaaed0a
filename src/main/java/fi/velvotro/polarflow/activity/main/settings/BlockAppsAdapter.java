/*
 * Backs a list of apps with one check box each, used to choose which apps' notifications are
 * blocked. Each check box change goes to the BlockedStateListener, and the adapter itself does not
 * write the new state into the list. Alongside it the adapter keeps isAllBlocked, which is true
 * when every app in the list counts as blocked. When a change flips that flag, a local broadcast
 * carries the new value so a "block all" control can follow it. Rows are recycled, and the row
 * position is stored as the check box tag so the shared change handler can find its app.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.smartnotifications.SmartNotificationApp;
import fi.velvotro.polarflow.util.FlowLog;

import java.util.List;

public class BlockAppsAdapter extends ArrayAdapter<SmartNotificationApp>
{
    private static final String TAG = BlockAppsAdapter.class.getSimpleName();
    private LayoutInflater layoutInflater;
    /**
     * True only when every app in appList is blocked; computed in the constructor and changed only
     * through the two update methods.
     */
    boolean isAllBlocked = false;
    /**
     * The same list given to the superclass, so rows and the all-blocked check read the same
     * entries.
     */
    List<SmartNotificationApp> appList;
    private final BlockedStateListener blockedStateListener;

    /**
     * Told when a row's check box changes; the list itself shows the stored state until it is
     * given again.
     */
    interface BlockedStateListener
    {
        void onBlockedStateChanged(String packageName, boolean isBlocked);
    }

    public BlockAppsAdapter(final Context context, final int textViewResourceId, final List<SmartNotificationApp> list, final BlockedStateListener blockedStateListener)
    {
        super(context, textViewResourceId, list);
        this.blockedStateListener = blockedStateListener;

        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.appList = list;
        // Sets the starting flag from the list's stored states; the result is ignored, so no
        // broadcast is sent at construction.
        updateAllBlockedValue(true);
    }


    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        ViewHolder holder = null;
        View v = convertView;

        // A new row is inflated only when there is no recycled view, and the check box handler is
        // attached only then, so one handler serves every position the row later shows.
        if (v == null)
        {
            v = this.layoutInflater.inflate(R.layout.blocked_apps_list_item, parent, false);
            holder = new ViewHolder();
            holder.appNameView = (TextView) v.findViewById(R.id.app_name);
            holder.packageNameView = (TextView) v.findViewById(R.id.package_name);
            holder.iconView = (ImageView) v.findViewById(R.id.app_icon);
            holder.chk     = (CheckBox) v.findViewById(R.id.app_check_box);

            holder.chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        // Reads the position set by the latest bind rather than a captured one,
                        // because the view may have been recycled for another app.
                        int getPosition = (Integer) buttonView.getTag();
                        blockedStateListener.onBlockedStateChanged(appList.get(getPosition).getPackageName(), buttonView.isChecked());

                        // Checking recomputes the flag with this row counted as blocked, and
                        // unchecking forces it false. Either way, a broadcast is sent only when
                        // the flag actually changes.
                        if (isChecked ? updateAllBlockedValueWithChecked(getPosition) : updateAllBlockedValue(false))
                        {
                            Intent intent = new Intent("fi.velvotro.polarflow.activity.main.settings.INTENT_BLOCK_ALL_CHANGED");
                            intent.putExtra("fi.velvotro.polarflow.activity.main.settings.EXTRA_BLOCK_ALL_CHECKED", isAllBlocked);
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                        }
                    }
                });

            v.setTag(holder);
            v.setTag(R.id.app_name, holder.appNameView);
            v.setTag(R.id.package_name, holder.packageNameView);
            v.setTag(R.id.app_icon, holder.iconView);
            v.setTag(R.id.app_check_box, holder.chk);
        }
        else
        {
            holder = (ViewHolder) v.getTag();
        }

        SmartNotificationApp sNotiApp = this.appList.get(position);

        // The tag must be set before setChecked, because setChecked fires the handler when the
        // state differs. That call then reports this app's stored state under the right position.
        holder.chk.setTag(position);
        holder.appNameView.setText(sNotiApp.getAppName());
        holder.chk.setChecked(sNotiApp.isBlocked());

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.appNameView.getLayoutParams();
        // When the package name equals the app name, only one line is shown, vertically centred.
        if (sNotiApp.getPackageName().equals(sNotiApp.getAppName()))
        {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.appNameView.setLayoutParams(layoutParams);
            holder.packageNameView.setVisibility(View.GONE);
        }
        else
        {
            // The rule is removed explicitly because a recycled row may still carry it from an
            // earlier app.
            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            holder.appNameView.setLayoutParams(layoutParams);
            holder.packageNameView.setText(sNotiApp.getPackageName());
            holder.packageNameView.setVisibility(View.VISIBLE);
        }

        // If no installed package matches, the error is logged and the row is returned without a
        // new icon.
        try
        {
            Drawable appIcon = BaseApplication.context.getPackageManager().getApplicationIcon(appList.get(position).getPackageName());
            holder.iconView.setBackground(appIcon);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            FlowLog.e(TAG, "Could not find icon for " + appList.get(position).getPackageName());
        }
        return v;
    }

    /**
     * Update isAllBlocked variable and return true if state has changed.
     * @param updateValue if true list is checked for all blocked,
     *                    if false, isAllBlocked value is set to false.
     * @return true if isAllBlocked changed
     */
    final boolean updateAllBlockedValue(boolean updateValue)
    {
        // With updateValue true the flag is rebuilt from stored states. For example, apps stored
        // as blocked, blocked, not blocked give false, and a change is reported only if it was
        // true before. With false the flag is cleared, and true is returned only if it was set.
        boolean isAllBlockedUpdated = false;
        boolean oldIsAllBlocked = isAllBlocked;

        if (updateValue)
        {
            boolean isBlocked = true;
            for (SmartNotificationApp app : appList)
            {
                if (!app.isBlocked())
                {
                    isBlocked = false;
                    break;
                }
            }
            isAllBlocked = isBlocked;
            isAllBlockedUpdated = (oldIsAllBlocked == isAllBlocked) ? false : true;
        }
        else
        {
            isAllBlocked = false;
            isAllBlockedUpdated = (oldIsAllBlocked != isAllBlocked) ? true : false;
        }
        return isAllBlockedUpdated;
    }

    /**
     * Update isAllBlocked treating the app at checkedPosition as blocked, since the list may not
     * yet reflect that check box.
     * @return true if isAllBlocked changed
     */
    private boolean updateAllBlockedValueWithChecked(int checkedPosition)
    {
        // For example, three apps where positions 0 and 1 are stored blocked and the user checks
        // 2, still stored unblocked: position 2 is skipped, so the flag becomes true and a change
        // is reported.
        boolean oldIsAllBlocked = isAllBlocked;
        boolean isBlocked = true;
        for (int i = 0; i < appList.size(); i++)
        {
            if (i != checkedPosition && !appList.get(i).isBlocked())
            {
                isBlocked = false;
                break;
            }
        }
        isAllBlocked = isBlocked;
        return oldIsAllBlocked != isAllBlocked;
    }




    /**
     * Holds a row's child views so recycled rows skip repeated lookups.
     */
    private class ViewHolder
    {
        protected TextView  appNameView;
        protected TextView  packageNameView;
        protected ImageView iconView;
        protected CheckBox  chk;

    }
}
