/*
 * Shows a single social feed item: a header, a grid of values, and a sidebar of like, comment,
 * coach comment, share, relive, analysis and activity buttons. onCreateView reads the serialized
 * FEED_ITEM argument and passes it to updateLayout. updateLayout fills the views and also sets the
 * fields that the click listeners read later, such as baseUrl, type, visibility, likedCount and
 * the training session id or URL. Like and visibility changes update the screen at once, then add
 * a FeedSyncEntity to the user's feed sync queue and launch a sync. A local broadcast receiver
 * lives from onCreateView to onDestroyView and refreshes comment counts or visibility when other
 * screens report changes for the same item.
 */
package fi.velvotro.polarflow.activity.main.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisActivity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.activity.ActivityData;
import fi.velvotro.polarflow.data.feed.FeedCommentData;
import fi.velvotro.polarflow.data.feed.FeedItemData;
import fi.velvotro.polarflow.data.feed.FeedItemReference;
import fi.velvotro.polarflow.data.feed.FeedSyncEntity;
import fi.velvotro.polarflow.data.feed.FeedSyncQueue;
import fi.velvotro.polarflow.data.feed.FeedUtils;
import fi.velvotro.polarflow.data.trainingsession.TrainingSession;
import fi.velvotro.polarflow.fragment.BaseFragment;
import fi.velvotro.polarflow.service.RemoteManager;
import fi.velvotro.polarflow.service.sync.SyncService;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.view.CenteredGridLayout;

import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class FeedItemFragment extends BaseFragment
{
    /**
     * Log tag for every FlowLog call in this class.
     */
    public static final String TAG = FeedItemFragment.class.getSimpleName();

    /**
     * Extra keys sent to the share screen for training items; the reference id key is also read
     * back from the visibility-changed broadcast to match this item.
     */
    public static final String EXTRA_FEED_BASEURL = "fi.velvotro.polarflow.activity.main.feed.FEED_BASEURL";
    public static final String EXTRA_FEED_REFERENCE_ID = "fi.velvotro.polarflow.activity.main.feed.FEED_REFERENCE_ID";

    public static final String EXTRA_SHARE_FROM_FEED = "fi.velvotro.polarflow.activity.main.feed.SHARE_FROM_FEED";

    /**
     * View tags set on the two comment buttons in updateLayout; onCommentsClickListener reads the
     * tag at click time to choose the comment type it sends.
     */
    private static final String COACH_COMMENT_LAYOUT_TAG = "COACH_COMMENT";
    private static final String PERSONAL_COMMENT_LAYOUT_TAG = "PERSONAL_COMMENT";

    /**
     * Both counts are rebuilt from zero by every calculateCommentsCount call and only shown
     * through updateCommentsCount.
     */
    private int commentsCount;
    private int coachCommentsCount;
    /**
     * Copied from the item in updateLayout so that getTrainingSessionId can search the local
     * sessions by the item's start time.
     */
    private long startDateTime;

    private String referenceId = "";

    FeedItemData feedItemData;
    ViewHolder holder;
    private FeedSyncQueue feedSyncQueue;
    private List<CenteredGridLayout.GridElementData> gridDataList;
    /**
     * Stays -1 until updateLayout reads the current user's remote id; an item counts as the user's
     * own when its owner id equals this value.
     */
    private long currentUserRemoteId = -1;
    String baseUrl;
    boolean userLikedThisItem = false;
    private boolean isUsersDataItem = false;
    private boolean feedHasCoachComments = false;
    int visibility;
    int type;
    String reliveUrl;
    int likedCount;
    /**
     * A value above -1 means one local session was found; a non-empty trainingSessionUrl means a
     * remote session of another user. The analysis button and the item click need at least one of
     * the two.
     */
    long trainingSessionsId = -1;
    String trainingSessionUrl = "";

    /**
     * Opens the comment screen with the whole item. It sends comment type 2 when the clicked view
     * carries the coach tag and 1 for any other tag, so both comment buttons must have a tag
     * before they can be clicked.
     */
    private View.OnClickListener onCommentsClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            FlowLog.d(TAG, "onCommentsClickListener");
            Intent intent = new Intent(view.getContext(), FeedCommentActivity.class);
            Bundle args = new Bundle();
            args.putSerializable("FEED_ITEM", feedItemData);
            if (view.getTag().equals(COACH_COMMENT_LAYOUT_TAG))
            {
                args.putInt("fi.velvotro.polarflow.activity.main.feed.FeedCommentActivity.FEED_COMMENT_TYPE", 2);
            }
            else
            {
                args.putInt("fi.velvotro.polarflow.activity.main.feed.FeedCommentActivity.FEED_COMMENT_TYPE", 1);
            }
            intent.putExtras(args);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    };

    /**
     * Changes the screen before any server reply. For example, not liked with 5 likes becomes
     * liked with 6, and a second tap returns to not liked with 5. Each tap queues a new sync
     * entity stamped with the current UTC time that carries the new like state.
     */
    private View.OnClickListener onLikeIconClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            userLikedThisItem = !userLikedThisItem;
            likedCount = (userLikedThisItem) ? ++likedCount : --likedCount;
            updateLikedCount();
            FeedSyncEntity feedSyncEntity = new FeedSyncEntity(
                    2,
                    baseUrl,
                    new DateTime(DateTimeZone.UTC).getMillis());
            feedSyncEntity.setLike(userLikedThisItem);
            startFeedEntitySync(feedSyncEntity);
            setLikedIcon();
        }
    };

    /**
     * Only sends the relive URL as an app-local broadcast; whatever handles playback listens for
     * that action elsewhere.
     */
    private View.OnClickListener onReliveIconClicked = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            Intent broadcast = new Intent("fi.velvotro.polarflow.activity.feed.relive_pressed");
            broadcast.putExtra("fi.velvotro.polarflow.activity.feed.relive_url", reliveUrl);
            LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(broadcast);
        }
    };

    /**
     * Passes the item's start time so the launched activity can open that day's activity data.
     */
    private View.OnClickListener onActivityClicked = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            Intent intent = new Intent(view.getContext(), DayActivityLauncherActivity.class);
            intent.putExtra(DayActivityLauncherActivity.DAILY_ACTIVITY_START_TIME, feedItemData.getStartDateTime());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    };

    /**
     * Shown only on the user's own items, because updateLayout attaches this listener only in that
     * case; the dialog opens with the current visibility selected.
     */
    private View.OnClickListener onVisibilityIconClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            FeedVisibilityDialog dialog = new FeedVisibilityDialog(getActivity(), onVisibilityChangedListener);
            dialog.setInitialValue(visibility);
            dialog.show();
        }
    };

    FeedVisibilityDialog.onDialogVisibilityChangedListener onVisibilityChangedListener = new FeedVisibilityDialog.onDialogVisibilityChangedListener()
    {
        @Override
        public void onVisibilityChanged(int newVisibility)
        {
            // Values outside the PRIVATE to PUBLIC range are dropped without any change or sync. A
            // valid value is stored first, so the entity and the header icon both show the new
            // visibility.
            if (newVisibility <= FeedItemData.FEED_VISIBILITY_PUBLIC && newVisibility >= FeedItemData.FEED_VISIBILITY_PRIVATE)
            {
                visibility = newVisibility;
                FeedSyncEntity feedSyncEntity = new FeedSyncEntity(
                        3,
                        baseUrl,
                        new DateTime(DateTimeZone.UTC).getMillis());
                feedSyncEntity.setVisibility(visibility);
                startFeedEntitySync(feedSyncEntity);
                holder.feedItemHeader.updateVisibilityIcon(visibility);
            }
        }
    };

    /**
     * Activity items pass the whole item and the default tag. Training items add the share extras
     * only when a local training session id exists.
     */
    private View.OnClickListener onShareClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            Intent intent = new Intent(getContext(), ShareSelectionActivity.class);
            String shareTag = "#PolarFlow";
            if (type == FeedItemReference.FEED_TYPE_ACTIVITY)
            {
                Bundle extras = new Bundle();
                extras.putSerializable("FEED_ITEM", feedItemData);
                intent.putExtra("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.SHARE_TAG", shareTag);
                intent.putExtras(extras);
            }
            else
            {
                if (trainingSessionsId > -1)
                {
                    // If the current training computer counts the item's product model as
                    // published, the tag becomes the model name with its spaces removed; for
                    // example "Model 5 X" gives "#Model5X".
                    if (EntityManager.getCurrentTrainingComputer().isPublishedDevice(feedItemData.getProductModelName()))
                    {
                        shareTag = "#" + feedItemData.getProductModelName().replaceAll("[ ]", "");
                    }
                    intent.putExtra(EXTRA_SHARE_FROM_FEED, true);
                    intent.putExtra(EXTRA_FEED_BASEURL, baseUrl);
                    intent.putExtra("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.TRAININGSESSIONS_ID", trainingSessionsId);
                    intent.putExtra("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.SHARE_TAG", shareTag);
                    intent.putExtra(EXTRA_FEED_REFERENCE_ID, feedItemData.getReferenceId());
                }
            }
            startActivity(intent);
        }
    };

    /**
     * A local session id takes priority over the remote URL, so the user's own sessions open from
     * the local data and other users' sessions open by URL.
     */
    private View.OnClickListener onTrainingSessionClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (trainingSessionsId > -1 || trainingSessionUrl.length() > 0)
            {
                Intent intent = new Intent(view.getContext(), TrainingAnalysisActivity.class);
                if (trainingSessionsId > -1)
                {
                    intent.putExtra(TrainingAnalysisActivity.TRAINING_ID, trainingSessionsId);
                }
                else
                {
                    intent.putExtra(TrainingAnalysisActivity.TRAINING_SESSION_URL, trainingSessionUrl);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            }
        }
    };

    /**
     * Both actions are matched against this item alone: comment changes by start time, visibility
     * changes by reference id. Broadcasts meant for other feed items are ignored.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            FlowLog.d(TAG, "mBroadcastReceiver ");
            if (intent.getAction().equals("fi.velvotro.polarflow.activity.main.feed.FeedCommentActivity.COMMENTS_CHANGED"))
            {
                // A missing extra defaults to -1, and the hasExtra check stops that default from
                // ever being compared.
                if (intent.hasExtra("fi.velvotro.polarflow.activity.main.feed.FeedCommentActivity.FEED_START_DATE_TIME")
                        && intent.getLongExtra("fi.velvotro.polarflow.activity.main.feed.FeedCommentActivity.FEED_START_DATE_TIME", -1) == feedItemData.getStartDateTime())
                {

                    FeedItemData itemData = (FeedItemData) intent.getSerializableExtra("FEED_ITEM");
                    // Only the comment list is taken from the broadcast item; the other fields of
                    // the local item stay as they are.
                    feedItemData.setCommentsArray(itemData.getCommentsArray());
                    calculateCommentsCount(feedItemData.getCommentsArray());
                }
            }

            if (intent.getAction().equals("fi.velvotro.polarflow.activity.main.share.FacebookShareActivity.FEED_VISIBILITY_CHANGED"))
            {
                if (intent.hasExtra(EXTRA_FEED_REFERENCE_ID) &&
                        feedItemData.getReferenceId().equals(intent.getStringExtra(EXTRA_FEED_REFERENCE_ID)))
                {
                    FlowLog.d(TAG, "mBroadcastReceiver updateLayout");
                    // The broadcast comes after a share, so the item is set to public locally, and
                    // updateLayout runs again to redraw the header icon and the other views.
                    feedItemData.setVisibility(FeedItemData.FEED_VISIBILITY_PUBLIC);
                    updateLayout(feedItemData);
                }
            }
        }
    };


    /**
     * If the argument is missing or cannot be cast, the exception is printed and feedItemData
     * stays null. The views then stay unfilled, but the receiver is still registered.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        layout = inflater.inflate(R.layout.feed_item_fragment, container, false);
        holder = new ViewHolder(layout);

        try
        {
            feedItemData = (FeedItemData) this.getArguments().getSerializable("FEED_ITEM");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            feedItemData = null;
        }

        if (feedItemData != null)
        {
            updateLayout(feedItemData);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fi.velvotro.polarflow.activity.main.feed.FeedCommentActivity.COMMENTS_CHANGED");
        intentFilter.addAction("fi.velvotro.polarflow.activity.main.share.FacebookShareActivity.FEED_VISIBILITY_CHANGED");

        // Registered on the activity's LocalBroadcastManager and unregistered in onDestroyView, so
        // the receiver only works while this view exists.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, intentFilter);
        return layout;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Can run more than once, from onCreateView and again from the visibility broadcast. The grid
     * is set up only the first time, while listeners, texts and visibilities are simply set again.
     * Other fields read the current user from EntityManager on each call.
     */
    final void updateLayout(FeedItemData data)
    {
        feedSyncQueue = EntityManager.getCurrentUser().getFeedSyncQueue();
        currentUserRemoteId = EntityManager.getCurrentUser().remoteIdentifier;
        isUsersDataItem = (data.getOwnerId() == currentUserRemoteId);
        // For example, a remote path "P" and reference "abc" give "P/feed-items/abc". Like and
        // visibility syncs target this URL, and other users' training URLs add "/training-session"
        // to it.
        baseUrl = EntityManager.getCurrentUser().getRemotePath() + "/feed-items/" + data.getReferenceId();
        type = data.getType();
        referenceId = data.getReferenceId();
        holder.feedItemHeader.setContent(data, isUsersDataItem);

        gridDataList = FeedUtils.initializeFeedGrid(
                data,
                getActivity().getBaseContext(),
                EntityManager.getCurrentUser().userPreferences.isImperialUnits());

        // initGrid and the glyph sizes and colours run once per view; later calls only refresh the
        // content of the grid that already exists.
        if (!holder.feedItemCenterGrid.isInitialized())
        {
            holder.feedItemCenterGrid.initGrid(gridDataList);
            holder.feedItemCenterGrid.setGlyphViewValues(
                    (int) getResources().getDimension(R.dimen.feed_grid_element_icon_font_size),
                    ContextCompat.getColor(getContext(), R.color.feed_element_gray),
                    Color.BLACK,
                    (int) getResources().getDimension(R.dimen.feed_grid_element_width));
        }
        holder.feedItemCenterGrid.updateContent();

        likedCount = data.getLikes();
        visibility = data.getVisibility();
        startDateTime = data.getStartDateTime();

        updateLikedCount();
        holder.feedItemHeader.updateVisibilityIcon(visibility);

        // The owner gets the visibility control. Other users get the like button, and their liked
        // state comes from the item, where 1 means liked.
        if (isUsersDataItem)
        {
            holder.feedItemHeader.setVisibilityOnClickListener(onVisibilityIconClickListener);
        }
        else
        {
            holder.likeElement.setOnClickListener(onLikeIconClickListener);
            userLikedThisItem = (data.getCurrentUserLiked() == 1) ? true : false;
            setLikedIcon();
        }

        if (type == FeedItemReference.FEED_TYPE_ACTIVITY)
        {
            if (isUsersDataItem)
            {
                // The activity button and the click on the whole item are added only when local
                // activity data exists for the item's calendar day.
                ActivityData activityData = ActivityData.getActivityData(new LocalDateTime(data.getStartDateTime()).toLocalDate());
                if (activityData != null)
                {
                    holder.activityElement.setElementType(105);
                    holder.activityElement.setVisibility(View.VISIBLE);
                    holder.activityElement.setOnClickListener(onActivityClicked);

                    holder.feedItemLayout.setOnClickListener(onActivityClicked); // Click to item item layout as well
                }
            }
            holder.activityLayout.setVisibility(View.VISIBLE);
            holder.feedActivityBottomLine.setVisibility(View.VISIBLE);
            int activityPercent = data.getActivityPercent();
            // The bar is capped at 100 while the text keeps the raw value; for example 130 draws a
            // full bar labelled "130%".
            holder.activityProgress.setProgress((activityPercent > 100) ? 100 : activityPercent);
            holder.activityText.setText(Integer.toString(activityPercent) + "%");

            if (isUsersDataItem)
            {
                holder.shareElement.setElementType(106);
                holder.shareElement.setVisibility(View.VISIBLE);
                holder.shareElement.setOnClickListener(onShareClick);
            }
        }
        else if (type == FeedItemReference.FEED_TYPE_TRAINING)
        {
            holder.activityLayout.setVisibility(View.GONE);
            holder.feedActivityBottomLine.setVisibility(View.GONE);
            reliveUrl = data.getReliveUrl();
            // The relive button appears only for URLs that start with "http"; any other value
            // leaves it hidden.
            if (reliveUrl.startsWith("http"))
            {
                FlowLog.d(TAG, "Got relive, url:" + reliveUrl);
                holder.reliveElement.setElementType(103);
                holder.reliveElement.setVisibility(View.VISIBLE);
                holder.reliveElement.setOnClickListener(onReliveIconClicked);
            }

            // Own items look up a local session by time. Other users' items get the remote URL and
            // never a local id, so sharing stays hidden for them.
            if (isUsersDataItem)
            {
                trainingSessionsId = getTrainingSessionId();
            }
            else
            {
                trainingSessionUrl = baseUrl + "/training-session";
            }

            if (trainingSessionsId > -1 || trainingSessionUrl.length() > 0)
            {
                holder.analysisElement.setElementType(104);
                holder.analysisElement.setVisibility(View.VISIBLE);
                holder.analysisElement.setOnClickListener(onTrainingSessionClick);

                holder.feedItemLayout.setOnClickListener(onTrainingSessionClick); // Click to item item layout as well

                if (isUsersDataItem)
                {
                    holder.shareElement.setElementType(106);
                    holder.shareElement.setVisibility(View.VISIBLE);
                    holder.shareElement.setOnClickListener(onShareClick);
                }
            }
        }

        // Must run before the coach check below, because it is the step that sets
        // feedHasCoachComments.
        calculateCommentsCount(data.getCommentsArray());

        // Coach comments are shown only to the item's owner, even when other users' items contain
        // type 2 comments.
        if (feedHasCoachComments && isUsersDataItem)
        {
            FlowLog.d(TAG, "Setting coach comments visible");
            holder.coachCommentElement.setVisibility(View.VISIBLE);
            holder.coachCommentElement.setTag(COACH_COMMENT_LAYOUT_TAG);
            holder.coachCommentElement.setOnClickListener(onCommentsClickListener);
        }

        // The personal tag is set here every time, so onCommentsClickListener always finds a tag
        // on this element.
        holder.commentElement.setOnClickListener(onCommentsClickListener);
        holder.commentElement.setTag(PERSONAL_COMMENT_LAYOUT_TAG);
    }

    /**
     * Uses the queue stored by updateLayout, so it works only after updateLayout has run. It adds
     * the entity and then launches that queue's sync task, giving it the current network status.
     */
    final void startFeedEntitySync(FeedSyncEntity feedSyncEntity)
    {
        feedSyncQueue.addFeedEntity(feedSyncEntity);
        SyncService.launchSyncTask(
                feedSyncQueue.syncTask(), // get sync task from feed sync queue
                false,
                RemoteManager.getInstance(getActivity()).checkNetworkConnection());
    }

    /**
     * The coach number is written only under the same condition that made the coach button
     * visible.
     */
    private void updateCommentsCount()
    {
        holder.commentElement.setNumber(commentsCount);

        if (feedHasCoachComments && isUsersDataItem)
        {
            holder.coachCommentElement.setNumber(coachCommentsCount);
        }
    }

    final void updateLikedCount()
    {
        holder.likeElement.setNumber(likedCount);
    }

    final void setLikedIcon()
    {
        if (userLikedThisItem)
        {
            holder.likeElement.toggleIconColor(true);
        }
        else
        {
            holder.likeElement.toggleIconColor(false);
        }
    }

    /**
     * Adds the default zone's raw offset, which leaves out daylight saving, to the item's start
     * time before the search. Exactly one match returns its id; zero or several return -1, which
     * hides analysis and sharing.
     */
    private long getTrainingSessionId()
    {
        List<TrainingSession> trainingSessionList = EntityManager.getCurrentUser().trainingSessionList.getTrainingSessions(startDateTime + TimeZone.getDefault().getRawOffset());

        FlowLog.d(TAG, "Sessions count:" + trainingSessionList.size());
        if (trainingSessionList.size() == 1)
        {
            return trainingSessionList.get(0).getId().longValue();
        }
        else
        {
            return -1;
        }
    }

    public String getReferenceId()
    {
        return referenceId;
    }

    /**
     * Counts type 2 comments as coach comments and all others as personal ones, then shows the
     * numbers. An empty list gives 0 and 0. feedHasCoachComments is only ever set to true here and
     * is never cleared.
     */
    final void calculateCommentsCount(List<FeedCommentData> comments)
    {
        FlowLog.d(TAG, "Calculating comments count for: " + feedItemData.getFullName());
        coachCommentsCount = 0;
        commentsCount = 0;
        for (int i = 0; i < comments.size(); i++)
        {
            // comment type 2 is a coach comment
            if (comments.get(i).getCommentType() == 2)
            {
                ++coachCommentsCount;
                feedHasCoachComments = true;
            }
            else
            {
                ++commentsCount;
            }
        }
        updateCommentsCount();
    }

    /**
     * Looks up each view once per inflated layout. The like and both comment buttons get fixed
     * element types here, and the other buttons get their types in updateLayout only when they are
     * shown.
     */
    class ViewHolder
    {
        final LinearLayout sideBarLayout;
        final LinearLayout feedItemLayout;

        final FeedItemHeader feedItemHeader;

        final CenteredGridLayout feedItemCenterGrid;

        final FeedItemSidebarElement likeElement;
        final FeedItemSidebarElement commentElement;
        final FeedItemSidebarElement coachCommentElement;
        final FeedItemSidebarElement shareElement;
        final FeedItemSidebarElement reliveElement;
        final FeedItemSidebarElement analysisElement;
        final FeedItemSidebarElement activityElement;

        final RelativeLayout activityLayout;
        final ProgressBar activityProgress;
        final TextView activityText;
        final View feedActivityBottomLine;

        public ViewHolder(View view)
        {
            feedItemLayout = (LinearLayout) view.findViewById(R.id.feed_item_main_layout);

            feedItemHeader = (FeedItemHeader) view.findViewById(R.id.feed_item_header_layout);

            feedItemCenterGrid = (CenteredGridLayout) view.findViewById(R.id.feed_item_center_grid_layout);

            activityLayout = (RelativeLayout) view.findViewById(R.id.feed_item_activity_layout);
            activityProgress = (ProgressBar) view.findViewById(R.id.feed_item_activity_progress);
            activityText = (TextView) view.findViewById(R.id.feed_item_activity_progress_text);
            feedActivityBottomLine = view.findViewById(R.id.feed_item_activity_bottom_line);

            sideBarLayout = (LinearLayout) view.findViewById(R.id.feed_item_sidebar_layout);
            likeElement = (FeedItemSidebarElement) view.findViewById(R.id.feed_item_sidebar_like);
            likeElement.setElementType(100);
            commentElement = (FeedItemSidebarElement) view.findViewById(R.id.feed_item_sidebar_comment);
            commentElement.setElementType(101);
            coachCommentElement = (FeedItemSidebarElement) view.findViewById(R.id.feed_item_sidebar_coach_comment);
            coachCommentElement.setElementType(102);

            shareElement = (FeedItemSidebarElement) view.findViewById(R.id.feed_item_sidebar_share);
            reliveElement = (FeedItemSidebarElement) view.findViewById(R.id.feed_item_sidebar_relive);
            analysisElement = (FeedItemSidebarElement) view.findViewById(R.id.feed_item_sidebar_analysis);
            activityElement = (FeedItemSidebarElement) view.findViewById(R.id.feed_item_sidebar_activity);
        }
    }
}
