/*
 * Supplies a RecyclerView from a list of FeedListItem entries whose viewType picks the row: 1 is a
 * feed entry, 2 a loading spinner, and 3 or 4 an empty-feed message. onCreateViewHolder inflates
 * the layout for the type, and onBindViewHolder casts the item and the holder to match, so an
 * item's class and its viewType have to agree. Binding a feed row first resets the recycled holder
 * and then fills the header, grid and like count. It then decides from the entry type and
 * ownership which sidebar elements show, wiring them to comment, share or analysis screens or to a
 * local broadcast. The item list is kept as passed in.
 */
package fi.velvotro.polarflow.activity.main.feed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity;
import fi.velvotro.polarflow.activity.main.share.ShareUtil;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.activity.ActivityDataLegacyAccess;
import fi.velvotro.polarflow.data.feed.FeedItem;
import fi.velvotro.polarflow.data.feed.FeedUtils;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.sports_data.SportRepository;
import fi.velvotro.polarflow.util.AppLog;
import fi.velvotro.polarflow.util.DateUtils2;
import fi.velvotro.polarflow.view.CenteredGridLayout;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDateTime;

class FeedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to read dimensions and colours, to start the share screen, and as the argument to the
     * like toggle.
     */
    private Context context;
    /**
     * Kept by reference, so changes the owner makes are seen on the next count or bind.
     */
    private List<FeedListItem> items;

    static abstract class FeedListItem {
        /**
         * Returned by getItemViewType and read by both onCreateViewHolder and onBindViewHolder to
         * choose a layout and a bind path.
         */
        final int viewType;

        /**
         * Private, so only the classes nested in this adapter can extend it.
         */
        private FeedListItem(int type) {
            this.viewType = type;
        }
    }

    static class SpinnerItem extends FeedListItem {
        SpinnerItem() {
            // Type 2 gets the spinner layout and has no bind step in onBindViewHolder.
            super(2);
        }
    }

    static class TypedItem extends FeedListItem {
        /**
         * For rows without data of their own; types 3 and 4 give the empty-message row, and type 1
         * must not be used here because binding casts type 1 items to FeedItemData.
         */
        TypedItem(int type) {
            super(type);
        }
    }

    /**
     * Snapshot of a FeedItem taken at construction: display values are copied out once and stay
     * fixed, except title, which is filled in later.
     */
    static class FeedItemData extends FeedListItem {
        final String profilePictureUrl;
        final String fullName;
        final boolean currentUsersItem;
        final List<CenteredGridLayout.GridItem> gridElements;
        final String startTimeText;
        final int type;
        final long startTime;
        /**
         * Kept for the click handlers, which parcel it into intents, ask FeedUtils for listeners
         * built from it, or toggle its like state.
         */
        FeedItem feedItem;
        /**
         * Null until the sport translation lookup started in the constructor delivers a result; it
         * stays null if that lookup fails.
         */
        String title;
        final int likesCount;
        final boolean likedByCurrentUser;
        final int activityPercent;
        final String reliveUrl;
        final String remotePath;
        final String referenceId;
        final String productModelName;
        final int coachCommentCount;
        final int commentCount;

        FeedItemData(FeedItem feedItem) {
            super(1);

            this.feedItem = feedItem;

            // The translation is fetched on an IO thread and handed to resolveTitle on the main
            // thread, so title is set after construction rather than by it; a failure is only
            // logged.
            SportCoroutineAdapter gone = new SportCoroutineAdapter(BaseApplication.getInstance().getDependency(SportRepository.class));
            Single.fromCallable(() -> gone.getTranslation(feedItem.getSportReferenceId()))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(translation -> this.resolveTitle(feedItem, translation),
                            error -> AppLog.logError("FeedRecyclerAdapter", "Failed to get sport translation", error));

            profilePictureUrl = feedItem.getProfilePictureUrl();
            fullName = feedItem.getFullName();
            type = feedItem.getType();
            startTime = feedItem.getStartDateTime();
            // startTime keeps the raw value for the date and session lookups done while binding,
            // and startTimeText is its formatted form for display.
            startTimeText = DateUtils2.formatDate(feedItem.getStartDateTime());
            currentUsersItem = feedItem.isCurrentUsersItem();
            // The grid is built once with the current user's unit preference at this moment, so a
            // later change of units shows only when the item is rebuilt.
            gridElements = FeedUtils.initializeFeedGrid(feedItem, BaseApplication.appContext,
                    EntityManager.getCurrentUser().getUserPreferences().isImperialUnits());
            likesCount = feedItem.getLikesCount();
            feedItem.getVisibility();
            likedByCurrentUser = feedItem.hasCurrentUserLiked();
            activityPercent = feedItem.getActivityPercent();
            reliveUrl = feedItem.getReliveUrl();

            remotePath = feedItem.getRemotePath();
            productModelName = feedItem.getProductModelName();
            referenceId = feedItem.getReferenceId();

            coachCommentCount = feedItem.getCoachCommentedCount();
            commentCount = feedItem.getPersonalCommentedCount();

        }

        /**
         * Only entry type 2 uses the translated sport name; every other type gets the daily menu
         * string, whatever the translation was.
         */
        private void resolveTitle(FeedItem feedItem, String trainingType) throws Exception {
            switch (feedItem.getType()) {
                default:
                    title = BaseApplication.appContext.getString(R.string.menu_daily);
                    break;
                case 2:
                    title = trainingType;
                    break;
            }
        }
    }

    /**
     * Row for view types 3 and 4; bindEmptyHolder chooses which text it shows.
     */
    static class EmptyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.feed_empty_layout_text)
        TextView emptyText;

        EmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the spinner row, which has no views to bind.
     */
    private static class SpinnerHolder extends RecyclerView.ViewHolder {
        SpinnerHolder(View itemView) {
            super(itemView);
        }
    }

    static class FeedItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.feed_item_header_layout)
        FeedItemHeader feedItemHeader;

        @BindView(R.id.feed_item_center_grid_layout)
        CenteredGridLayout feedItemCenterGrid;

        @BindView(R.id.feed_item_activity_layout)
        RelativeLayout activityLayout;

        @BindView(R.id.feed_item_activity_progress)
        ProgressBar activityProgress;

        @BindView(R.id.feed_item_activity_progress_text)
        TextView activityText;

        @BindView(R.id.feed_item_activity_bottom_line)
        View feedActivityBottomLine;

        @BindView(R.id.feed_item_main_layout)
        LinearLayout feedItemLayout;

        @BindView(R.id.feed_item_sidebar_like)
        FeedItemSidebarElement likeElement;

        @BindView(R.id.feed_item_sidebar_comment)
        FeedItemSidebarElement commentElement;

        @BindView(R.id.feed_item_sidebar_coach_comment)
        FeedItemSidebarElement coachCommentElement;

        @BindView(R.id.feed_item_sidebar_relive)
        FeedItemSidebarElement reliveElement;

        @BindView(R.id.feed_item_sidebar_analysis)
        FeedItemSidebarElement analysisElement;

        @BindView(R.id.feed_item_sidebar_share)
        FeedItemSidebarElement shareElement;

        @BindView(R.id.feed_item_sidebar_activity)
        FeedItemSidebarElement activityElement;

        /**
         * Written on every bind so asynchronous work started for a row can tell whether the holder
         * still shows that row.
         */
        FeedItemData boundItem;

        /**
         * The like, comment and coach comment elements get a fixed element type once per holder;
         * the other sidebar elements get theirs during binding, only when they are shown.
         */
        FeedItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            likeElement.setElementType(100);
            commentElement.setElementType(101);
            coachCommentElement.setElementType(102);
        }
    }

    FeedRecyclerAdapter(Context context, List<FeedListItem> elements) {
        this.context = context;
        this.items = elements;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The viewType stored on the item is returned as is, so RecyclerView pools holders by
        // these numbers.
        return items.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Example: a list of a FeedItemData followed by a SpinnerItem asks for types 1 and 2,
        // giving one feed row and one spinner row.
        switch (viewType) {
            case 2: {
                View spinnerView = inflater.inflate(R.layout.feed_spinner_layout,
                        parent, false);
                return new SpinnerHolder(spinnerView);
            }
            case 3:
            case 4: {
                View emptyView = inflater.inflate(R.layout.feed_empty_layout,
                        parent, false);
                return new EmptyHolder(emptyView);
            }
            case 1: {
                View feedItemView = inflater.inflate(R.layout.feed_item_fragment,
                        parent, false);
                return new FeedItemHolder(feedItemView);
            }
            // Any viewType outside 1 to 4 fails here instead of producing a blank row.
            default: {
                throw new IllegalArgumentException("Unknown view type " + viewType);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedListItem item = items.get(position);
        // Type 2 matches no case, so spinner rows are left as inflated.
        switch (item.viewType) {
            case 1: {
                bindFeedItemHolder((FeedItemData) item, (FeedItemHolder) holder);
                break;
            }
            case 3:
            case 4: {
                bindEmptyHolder(item.viewType, (EmptyHolder) holder);
                break;
            }
        }
    }


    /**
     * Holders are reused, so this clears what a previous row may have turned on before the new row
     * is bound. The like element is not touched because binding always sets both its highlight and
     * its listener; the comment listener and count are likewise always set again.
     */
    private void resetItemHolder(FeedItemHolder holder) {
        // Set everything back to hidden
        holder.reliveElement.setVisibility(View.GONE);
        holder.shareElement.setVisibility(View.GONE);
        holder.analysisElement.setVisibility(View.GONE);
        holder.activityElement.setVisibility(View.GONE);
        holder.coachCommentElement.setVisibility(View.GONE);

        // Set onClickListeners null
        holder.activityElement.setOnClickListener(null);
        holder.feedItemLayout.setOnClickListener(null);
        holder.shareElement.setOnClickListener(null);
        holder.reliveElement.setOnClickListener(null);
        holder.analysisElement.setOnClickListener(null);
        holder.coachCommentElement.setOnClickListener(null);
        holder.commentElement.setOnClickListener(null);

        // Reset comment number
        holder.commentElement.setNumber(0);
    }

    /**
     * Type 4 shows the no-friends text; type 3 and any other value fall to the default general
     * empty text.
     */
    private void bindEmptyHolder(int emptyMessageType, EmptyHolder holder) {
        switch(emptyMessageType) {
            default: {
                holder.emptyText.setText(R.string.feed_empty_text);
                break;
            }
            case 4: {
                holder.emptyText.setText(R.string.feed_empty_no_friends_text);
                break;
            }
        }
    }

    /**
     * The reset has to come before anything is shown, and boundItem is recorded right after it, so
     * an activity lookup still running for the previous row finds a different item and does
     * nothing.
     */
    private void bindFeedItemHolder(FeedItemData feedItem, FeedItemHolder holder) {

        // Initialize holder properties
        resetItemHolder(holder);
        holder.boundItem = feedItem;

        // Bind info to views
        holder.feedItemHeader.setContent(feedItem);
        holder.feedItemCenterGrid.setItems(feedItem.gridElements);
        // Dimensions come back as float pixels and are truncated to int; layoutItems runs last so
        // it uses the items, sizes and colours set just before it.
        holder.feedItemCenterGrid.setGlyphSize((int) context.getResources().getDimension(R.dimen.feed_grid_element_icon_font_size));
        holder.feedItemCenterGrid.setGlyphColor(ContextCompat.getColor(context, R.color.feed_element_gray));
        holder.feedItemCenterGrid.setTextColor(Color.BLACK);
        holder.feedItemCenterGrid.setLayoutWidth((int) context.getResources().getDimension(R.dimen.feed_grid_element_width));
        holder.feedItemCenterGrid.layoutItems();
        holder.likeElement.setNumber(feedItem.likesCount);

        // Set the click listener for like icon
        if (feedItem.currentUsersItem) {
            // Cannot like it if it's your own feed item
            holder.likeElement.setHighlighted(false);
            holder.likeElement.setOnClickListener(null);
        } else {
            holder.likeElement.setHighlighted(feedItem.likedByCurrentUser);
            // The toggle uses the likedByCurrentUser value captured in the snapshot when the item
            // was built.
            holder.likeElement.setOnClickListener(view -> onLikeClicked(feedItem, view));
        }

        // Entry type 1 shows the activity bar and may add activity and share elements; type 2
        // hides the bar and may add relive, analysis and share; other types skip both branches.
        switch (feedItem.type) {

            case 1: {
                // If it's current user's daily activity check if activity data exists
                // to display the activity sidebar element
                if (feedItem.currentUsersItem) {
                    // The activity data is looked up off the main thread and the element is shown
                    // only if the lookup emits a value. The callback can run after the holder has
                    // been recycled for another row, so it does nothing unless the holder is
                    // still bound to this item.
                    Maybe.fromCallable(() -> ActivityDataLegacyAccess.getActivityData(
                            new LocalDateTime(feedItem.startTime).toLocalDate()))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(data -> {
                                if (holder.boundItem != feedItem) {
                                    return;
                                }
                                // Type, visibility and both listeners are set only once data
                                // arrives, and resetItemHolder clears them again on the next bind.
                                holder.activityElement.setElementType(105);
                                holder.activityElement.setVisibility(View.VISIBLE);

                                View.OnClickListener feedActivityOnClickListener = FeedUtils.getFeedActivityOnClickListener(feedItem.feedItem);
                                holder.activityElement.setOnClickListener(feedActivityOnClickListener);
                                holder.feedItemLayout.setOnClickListener(feedActivityOnClickListener);
                            }, error -> AppLog.logError("FeedRecyclerAdapter", "Failed to check activity data", error));
                }

                holder.activityLayout.setVisibility(View.VISIBLE);
                holder.feedActivityBottomLine.setVisibility(View.VISIBLE);

                // Set the activity info in the activity bar
                int activityPercent = feedItem.activityPercent;
                // The bar is capped at 100 while the text shows the full value; for 135 the bar is
                // full and the text reads 135%. Locale.US keeps the digits in ASCII form whatever
                // the device locale.
                holder.activityProgress.setProgress(Math.min(100, activityPercent));
                String percent = String.format(Locale.US, "%d", activityPercent) + "%";
                holder.activityText.setText(percent);

                // Share element in activity bar - only available for user's own activity
                if (feedItem.currentUsersItem) {
                    // Opens the share screen with the whole FeedItem through onShareClicked.
                    holder.shareElement.setElementType(106);
                    holder.shareElement.setVisibility(View.VISIBLE);
                    holder.shareElement.setOnClickListener(view -> onShareClicked(feedItem, view));
                }
            }
            break;

            case 2: {
                holder.activityLayout.setVisibility(View.GONE);
                holder.feedActivityBottomLine.setVisibility(View.GONE);

                // Add the relive element in the sidebar
                if (feedItem.reliveUrl.startsWith("http")) {
                    holder.reliveElement.setElementType(103);
                    holder.reliveElement.setVisibility(View.VISIBLE);
                    holder.reliveElement.setOnClickListener(view -> {
                        Intent openRelive = new Intent("fi.velvotro.polarflow.activity.feed.relive_pressed");
                        openRelive.putExtra("fi.velvotro.polarflow.activity.feed.relive_url", feedItem.reliveUrl);
                        // The URL goes out as a local broadcast inside the app; whatever
                        // registered for that action decides what to open.
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(openRelive);
                    });
                }

                // If it's the user's own activity without a training session
                // the analysis and share elements are unavailable
                if (!feedItem.currentUsersItem ||
                        FeedUtils.getTrainingSessionId(feedItem.startTime) > -1) {

                    // Analysis element
                    holder.analysisElement.setElementType(104);
                    // Other users' sessions always get this element; the user's own sessions get
                    // it only when getTrainingSessionId returns a value above -1 for the start
                    // time.
                    holder.analysisElement.setVisibility(View.VISIBLE);

                    // Get the listener
                    View.OnClickListener feedTrainingSessionOnClickListener = FeedUtils.getFeedTrainingSessionOnClickListener(feedItem.feedItem);
                    // The same listener serves the analysis element and a tap on the whole row.
                    holder.analysisElement.setOnClickListener(feedTrainingSessionOnClickListener);
                    holder.feedItemLayout.setOnClickListener(feedTrainingSessionOnClickListener);

                    // Share element - only available for user's own training sessions
                    if (feedItem.currentUsersItem) {
                        holder.shareElement.setElementType(106);
                        holder.shareElement.setVisibility(View.VISIBLE);
                        // onAnalysisShareClicked looks the session id up again at click time
                        // instead of reusing the value checked here.
                        holder.shareElement.setOnClickListener(view -> onAnalysisShareClicked(feedItem, view));
                    }
                }
            }
        }

        // Comment from coach is only shown for current user's items that have coach comments
        if (feedItem.currentUsersItem && feedItem.coachCommentCount > 0) {
            // The count comes from the snapshot, so it changes only when the item is rebuilt.
            holder.coachCommentElement.setVisibility(View.VISIBLE);
            holder.coachCommentElement.setNumber(feedItem.coachCommentCount);
            holder.coachCommentElement.setOnClickListener(view -> {
                Intent coach = new Intent(view.getContext(), FeedCommentActivity.class);
                Bundle b = new Bundle();
                b.putParcelable("fi.velvotro.polarflow.data.FEED_ITEM", feedItem.feedItem);
                // The coach element passes comment type 2 and the comment element below passes 1;
                // apart from that the two intents are built the same way.
                b.putInt("fi.velvotro.polarflow.activity.main.feed.FeedCommentActivity.FEED_COMMENT_TYPE", 2);
                coach.putExtras(b);
                // NEW_TASK lets the view's context start the activity even when that context is
                // not an Activity.
                coach.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(coach);
            });
        }

        // Comments element is always available
        holder.commentElement.setNumber(feedItem.commentCount);
        // Unlike the coach element, this one is shown for every feed row, own or not, and opens
        // the same comment screen.
        holder.commentElement.setOnClickListener(view -> {
            Intent commentIntent = new Intent(view.getContext(), FeedCommentActivity.class);
            Bundle b = new Bundle();
            b.putParcelable("fi.velvotro.polarflow.data.FEED_ITEM", feedItem.feedItem);
            b.putInt("fi.velvotro.polarflow.activity.main.feed.FeedCommentActivity.FEED_COMMENT_TYPE", 1);
            commentIntent.putExtras(b);
            commentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(commentIntent);
        });
    }

    /**
     * Passes the opposite of the snapshot's liked state, together with the adapter context, to the
     * FeedItem; the snapshot itself is final and is not changed here.
     */
    private void onLikeClicked(FeedItemData feedItem, View v) {
        // Toggle the like state
        feedItem.feedItem.setCurrentUserLiked(!feedItem.likedByCurrentUser, context);
    }

    /**
     * Reached only from the share element of the user's own daily activity; it passes the whole
     * FeedItem and a fixed share tag.
     */
    private void onShareClicked(FeedItemData feedItem, View v) {
        Intent shareActivity = new Intent(context, ShareSelectionActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("fi.velvotro.polarflow.data.FEED_ITEM", feedItem.feedItem);
        shareActivity.putExtra("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.SHARE_TAG", "#ExampleFeed");
        shareActivity.putExtras(b);
        context.startActivity(shareActivity);
    }

    private void onAnalysisShareClicked(FeedItemData feedItem, View v) {
        // If the lookup now returns -1 or lower, the click opens nothing. Otherwise the intent
        // carries the session id, remote path, reference id and a hashtag built from the product
        // model name.
        long trainingSessionId = FeedUtils.getTrainingSessionId(feedItem.startTime);
        if (trainingSessionId > -1) {
            Intent shareActivity = new Intent(context, ShareSelectionActivity.class);
            // The hashtag is built from the product model name and the device catalogue service
            // obtained from the application.
            String shareTag = ShareUtil.Companion.buildShareHashtag(feedItem.productModelName, BaseApplication.getInstance().getService(catalogue.DeviceCatalogue.class));
            shareActivity.putExtra("fi.velvotro.polarflow.activity.main.feed.SHARE_FROM_FEED", true);
            shareActivity.putExtra("fi.velvotro.polarflow.activity.main.feed.FEED_BASEURL", feedItem.remotePath);
            shareActivity.putExtra("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.TRAININGSESSIONS_ID", trainingSessionId);
            shareActivity.putExtra("fi.velvotro.polarflow.activity.main.share.ShareSelectionActivity.SHARE_TAG", shareTag);
            shareActivity.putExtra("fi.velvotro.polarflow.activity.main.feed.FEED_REFERENCE_ID", feedItem.referenceId);
            context.startActivity(shareActivity);
        }
    }
}
