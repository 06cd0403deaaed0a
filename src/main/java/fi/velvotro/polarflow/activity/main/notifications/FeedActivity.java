/*
 * Hosts a FeedFragment for a single feed item passed in the intent, passing that item on to the
 * fragment as its argument, and closes itself when no item is supplied.
 */
package fi.velvotro.polarflow.activity.main.notifications;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.feed.FeedFragment;
import fi.velvotro.polarflow.data.feed.FeedItem;

public class FeedActivity extends FeedActivityBase
{
    @Override
    protected boolean shouldShowToolBar()
    {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.training_analysis_popup_activity);
        FeedItem feedItem = null;
        if (getIntent().getExtras() != null)
        {
            // The item travels under the same key that the fragment receives in its arguments
            // bundle.
            feedItem = getIntent().getExtras().getParcelable("fi.velvotro.polarflow.data.FEED_ITEM");
        }
        Fragment fragment = new FeedFragment();
        if (feedItem != null)
        {
            Bundle bundle = new Bundle();
            bundle.putParcelable("fi.velvotro.polarflow.data.FEED_ITEM", feedItem);
            fragment.setArguments(bundle);

            // The fragment is only added on a fresh start; after recreation the fragment manager
            // restores the earlier one, so adding again would create a duplicate.
            if (savedInstanceState == null)
            {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.content_view, fragment);
                fragmentTransaction.commit();
            }
        }
        else
        {
            // Without a feed item there is nothing to show, so the activity ends right away.
            finish();
        }
    }
}
