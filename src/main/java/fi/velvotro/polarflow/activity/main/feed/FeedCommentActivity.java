/*
 * Shows the public or private comment thread of one feed item passed in the start intent, and lets
 * the user add comments and delete their own. onCreate reads the item and comment type, binds the
 * views, then runs FetchCommentsTask, which syncs the item's comments when online and afterwards
 * adds the views of those matching the type. The send listener builds a comment from the input and
 * current user data, stores it on the item and appends its view. Tapping one of the user's own
 * comments opens a delete dialog, whose callback removes the view and deletes the matching comment
 * from the item.
 */
package fi.velvotro.polarflow.activity.main.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.ActivityInjector;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.feed.FeedComment;
import fi.velvotro.polarflow.data.feed.FeedItem;
import fi.velvotro.polarflow.data.feed.FeedRepository;
import fi.velvotro.polarflow.data.feed.FeedUtils;
import network.NetworkConnectionStatusProvider;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager;
import fi.velvotro.polarflow.util.AppLog;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class FeedCommentActivity extends BaseActivity
{
    private LinearLayout commentsLayout;
    private ScrollView scrollView;
    private EditText commentInput;
    private long currentUserId;
    /**
     * Type 2 means private and 1 public; this flag picks which type is shown and which type new
     * comments get.
     */
    private boolean isPrivate = false;
    private FeedItem feedItem = null;
    /**
     * Created with the activity on the main thread, so the delayed scroll runs there.
     */
    private final Handler handler = new Handler();

    // Glyph shown on the send button
    private static final Integer commentIconCode = 0xe038;

    private View.OnClickListener sendClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // The input is cleared even when empty; only text of length zero is ignored, so
            // whitespace-only text is still sent.
            String text = commentInput.getText().toString();
            commentInput.setText("");

            if(text.length() > 0)
            {
                AppLog.debug("FeedCommentActivity", "Adding new comment: " + text);
                FeedComment feedComment = new FeedComment();
                feedComment.setCommentType(isPrivate ? 2 : 1);
                feedComment.setAuthorId((int)currentUserId);
                feedComment.setFirstName(UserData.getUserData().getFirstName());
                feedComment.setLastName(UserData.getUserData().getLastName());
                feedComment.setProfilePictureUrl(UserData.getUserData().getUserImageRemoteUrl());
                feedComment.setText(text);
                feedComment.setLastModified(new DateTime(DateTimeZone.UTC).getMillis());

                // The comment is stored on the item before its view is added, and the view is then
                // scrolled to the bottom.
                feedItem.addFeedComment(feedComment, FeedCommentActivity.this);
                addCommentView(feedComment);
                FeedUtils.hideSoftKeyboard(FeedCommentActivity.this);
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }
    };

    /**
     * Posted 500 ms after the fetched comments are added, so the new views have been laid out
     * before scrolling.
     */
    private class ScrollToBottomRunnable implements Runnable
    {
        @Override
        public void run()
        {
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }

    private class FetchCommentsTask extends AsyncTask<Void, Void, Integer>
    {
        @Override
        protected Integer doInBackground(Void... params)
        {
            // When offline no sync runs, and the comments already on the item are shown.
            if (new NetworkConnectionStatusProvider(BaseApplication.applicationContext).isConnected())
            {
                try
                {
                    FeedRepository fd = BaseApplication.getInstance().getRepository(FeedRepository.class);
                    // launchSyncNow may return null, in which case nothing is awaited; otherwise
                    // get() blocks this background thread until the sync ends.
                    FutureTask future = SyncManager.launchSyncNow(fd.createFeedItemCommentsSyncTask(feedItem), false, true);
                    if (future != null)
                    {
                        future.get();
                    }
                }
                catch (InterruptedException | ExecutionException e)
                {
                    // Sync errors are only logged; onPostExecute still shows whatever comments the
                    // item holds.
                    AppLog.error("FeedCommentActivity", "" + e);
                }
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result)
        {
            for (FeedComment comment : feedItem.getComments())
            {
                // A private thread lists type 2 comments and a public one type 1; comments of any
                // other type are never shown.
                if ((comment.getCommentType() == 2 && isPrivate == true)
                        || (comment.getCommentType() == 1 && isPrivate == false))
                {
                    addCommentView(comment);
                }
            }

            if (isPrivate == true)
            {
                commentInput.setHint(R.string.feed_write_private_comment);
            }

            handler.postDelayed(new ScrollToBottomRunnable(), 500);
        }
    }

    public FeedDeleteCommentDialog.onDialogDeleteCommentFinished commentDeleteListener = new FeedDeleteCommentDialog.onDialogDeleteCommentFinished()
    {
        @Override
        public void onCommentDeleted(View view)
        {
            // The tag is the comment id that addCommentView put on the view.
            String commentId = (String)view.getTag();
            AppLog.info("FeedCommentActivity", "User deleted comment with tag: " + commentId);
            FeedComment foundFeedComment = null;
            try
            {
                // The view is removed before the lookup, so if no comment matches the id it
                // disappears from the screen while the item stays unchanged.
                commentsLayout.removeView(view);

                for (FeedComment fc : feedItem.getComments())
                {
                    if (fc.getCommentId().equals(commentId))
                    {
                        foundFeedComment = fc;
                        break;
                    }
                }

                if (foundFeedComment == null)
                {
                    return;
                }

                feedItem.deleteFeedComment(foundFeedComment, FeedCommentActivity.this);
                AppLog.debug("FeedCommentActivity", "Removed comment from commentsData: " + commentId);
            }
            catch(Exception e)
            {
                AppLog.error("FeedCommentActivity", "" + e);
            }
        }
    };

    private View.OnClickListener deleteMenuClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // The dialog keeps the tapped view and hands it back to onCommentDeleted.
            FeedDeleteCommentDialog menu = new FeedDeleteCommentDialog(FeedCommentActivity.this, commentDeleteListener);
            menu.setCommentView(view);
            menu.show();
        }
    };

    public void addCommentView(FeedComment feedComment)
    {
        AppLog.debug("FeedCommentActivity", "Adding new comment to layout, comment:" + feedComment.getText());
        FeedCommentLayout view = new FeedCommentLayout(getApplicationContext());
        view.setContent(feedComment);
        view.setTag(feedComment.getCommentId());

        // Only the user's own comments become clickable for deletion.
        if (feedComment.getAuthorId() == currentUserId)
        {
            view.setOnClickListener(deleteMenuClickListener);
        }

        commentsLayout.addView(view);
    }

    @Override
    protected void inject()
    {
        ((ActivityInjector) generatedComponent()).injectMembers(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Remote id of the logged-in user, compared with comment author ids.
        currentUserId = EntityManager.getCurrentUser().remoteIdentifier;

        Bundle extras = null;
        if (getIntent() != null && getIntent().getExtras() != null)
        {
            extras = getIntent().getExtras();
            feedItem = extras.getParcelable("fi.velvotro.polarflow.data.FEED_ITEM");
        }

        // A missing item ends the activity, since every later step uses it.
        if (feedItem == null)
        {
            AppLog.error("FeedCommentActivity", "Start intent null");
            finish();
            return;
        }

        if (extras != null)
        {
            // Any value other than 2, including a missing extra, opens the public thread.
            isPrivate = extras.getInt("fi.velvotro.polarflow.activity.main.feed.FeedCommentActivity.FEED_COMMENT_TYPE", 1) == 2;
        }

        setToolbarText(feedItem.getFullName());

        setContentView(R.layout.feed_comment_activity_layout);

        PolarGlyphView feedCommentActivityLayoutFooterIcon = (PolarGlyphView) findViewById(R.id.feed_comment_activity_layout_footer_icon);
        commentInput = (EditText) findViewById(R.id.feed_comment_activity_layout_footer_text);
        commentsLayout = (LinearLayout) findViewById(R.id.feed_comment_activity_layout_scroll_layout);
        scrollView = (ScrollView) findViewById(R.id.feed_comment_activity_layout_scroll_view);

        // The glyph code becomes a one-character string for the send icon.
        feedCommentActivityLayoutFooterIcon.setGlyph(Character.toString((char) commentIconCode.intValue()));
        feedCommentActivityLayoutFooterIcon.setOnClickListener(sendClickListener);

        // Started after the views are found, because onPostExecute adds to commentsLayout and sets
        // the input hint.
        new FetchCommentsTask().execute();
    }

    @Override
    protected boolean shouldShowToolBar()
    {
        return true;
    }
}
