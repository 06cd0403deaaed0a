package fi.velvotro.polarflow.activity.main.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fi.velvotro.polarflow.data.feed.FeedItem;
import fi.velvotro.polarflow.fragment.BaseFragment;
import fi.velvotro.polarflow.util.FlowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists feed items with FeedRecyclerAdapter. Given the FEED_ITEM argument it shows that item;
 * without one it shows the empty-state row. Relive buttons of the rows send a local broadcast that
 * this fragment opens in the browser.
 */
public class FeedFragment extends BaseFragment
{
    public static final String TAG = FeedFragment.class.getSimpleName();

    public static final String EXTRA_FEED_ITEM = "fi.velvotro.polarflow.data.FEED_ITEM";
    static final String ACTION_RELIVE_PRESSED = "fi.velvotro.polarflow.activity.feed.relive_pressed";
    static final String EXTRA_RELIVE_URL = "fi.velvotro.polarflow.activity.feed.relive_url";

    /**
     * Which items the feed shows: everything, one type (activity or training) or one type limited to
     * the user's own or the followed users' items. FeedUtils maps these to the API's type and owner.
     */
    public enum FeedFilterMode
    {
        ALL,
        ACTIVITY,
        ACTIVITY_ALL,
        ACTIVITY_FOLLOWED,
        ACTIVITY_OWN,
        TRAINING,
        TRAINING_FOLLOWED,
        TRAINING_OWN
    }

    private final List<FeedRecyclerAdapter.FeedListItem> items = new ArrayList<>();
    private FeedRecyclerAdapter adapter;

    private final BroadcastReceiver reliveReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String url = intent.getStringExtra(EXTRA_RELIVE_URL);
            FlowLog.d(TAG, "relive pressed: " + url);
            if (url != null && url.startsWith("http"))
            {
                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                browser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(browser);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));

        items.clear();
        FeedItem feedItem = getArguments() != null ? getArguments().getParcelable(EXTRA_FEED_ITEM) : null;
        if (feedItem != null)
        {
            items.add(new FeedRecyclerAdapter.FeedItemData(feedItem));
        }
        else
        {
            // Type 3 is the generic "nothing in the feed" row.
            items.add(new FeedRecyclerAdapter.TypedItem(3));
        }
        adapter = new FeedRecyclerAdapter(inflater.getContext(), items);
        recyclerView.setAdapter(adapter);
        layout = recyclerView;
        return recyclerView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(reliveReceiver,
                new IntentFilter(ACTION_RELIVE_PRESSED));
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause()
    {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(reliveReceiver);
        super.onPause();
    }
}
