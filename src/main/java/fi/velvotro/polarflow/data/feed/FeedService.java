/*
 * Wraps the feed API so that every remote call is made for the signed-in user, whose id is read
 * from UserData on each call and passed as the first argument. The query and mutation methods
 * return the API's Single or Completable after applying its b method with the background
 * scheduler. Adding a comment works differently: it runs the request itself inside a Single and
 * turns the HTTP status and Location header into a FeedCommentResponse. The factory methods at the
 * end create sync tasks bound to this service for feed lists, single items, likes, visibility and
 * comments.
 */
package fi.velvotro.polarflow.data.feed;

import fi.velvotro.polarflow.activity.main.feed.FeedFragment;
import fi.velvotro.polarflow.rx.RxSchedulers;
import fi.velvotro.polarflow.service.BaseService;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.db.UserData;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

import retrofit2.Response;

public class FeedService extends BaseService {
    /**
     * Every network operation goes through this API; apart from it and the user source, the
     * service keeps no state.
     */
    private final FeedApi mApi;
    /**
     * Asked for the user id on every call rather than once at construction, so each call uses
     * whatever id it reports at that moment.
     */
    private final UserData mUserData;

    public FeedService(FeedApi api, UserData userData) {
        this.mApi = api;
        this.mUserData = userData;
    }

    /**
     * userId and size are boxed and forwarded unchanged, so callers can pass null for them.
     */
    public Single<FeedReferenceDataList> getFeedReferenceList(String entityType, Long userId, Integer size, String startDate, String endDate) {
        // The first id is always the signed-in user from UserData; the userId argument is Completable
        // separate filter passed on as given.
        return this.mApi.getFeedReferenceList(this.mUserData.getUserId(), entityType, userId, size, startDate, endDate).b(RxSchedulers.INSTANCE.backgroundScheduler());
    }

    public Completable deleteLike(String entityId) {
        return this.mApi.deleteLike(this.mUserData.getUserId(), entityId).b(RxSchedulers.INSTANCE.backgroundScheduler());
    }

    public Completable likeFeedItem(String entityId) {
        return this.mApi.likeFeedItem(this.mUserData.getUserId(), entityId).b(RxSchedulers.INSTANCE.backgroundScheduler());
    }

    public Single<FeedUserDataList> getLikes(String entityType, String entityId) {
        return this.mApi.getLikes(this.mUserData.getUserId(), entityType, entityId).b(RxSchedulers.INSTANCE.backgroundScheduler());
    }

    public Completable deleteComment(String sourceType, String commentId) {
        return this.mApi.deleteComment(this.mUserData.getUserId(), sourceType, commentId).b(RxSchedulers.INSTANCE.backgroundScheduler());
    }

    public Single<FeedItemData> getFeedItem(String sourceType, String feedItemId) {
        return this.mApi.getFeedItem(this.mUserData.getUserId(), sourceType, feedItemId).b(RxSchedulers.INSTANCE.backgroundScheduler());
    }

    public Completable updateVisibility(String sourceType, FeedVisibility visibility) {
        return this.mApi.updateVisibility(this.mUserData.getUserId(), sourceType, visibility).b(RxSchedulers.INSTANCE.backgroundScheduler());
    }

    public Single<FeedCommentReferenceDataList> getFeedItemComments(String sourceType) {
        return this.mApi.getFeedItemComments(this.mUserData.getUserId(), sourceType).b(RxSchedulers.INSTANCE.backgroundScheduler());
    }

    public Single<FeedCommentData> getFeedItemComment(String sourceType, String commentId, String url) {
        return this.mApi.getFeedItemComment(this.mUserData.getUserId(), sourceType, commentId, url).b(RxSchedulers.INSTANCE.backgroundScheduler());
    }

    /**
     * Runs the blocking execute inside Completable deferred callable, so nothing is sent until subscription,
     * and then it runs on the subscriber's thread, not the background scheduler.
     */
    public Single<FeedCommentResponse> addFeedItemComment(final String feedItemId, final FeedCommentText comment) {
        // Since the work runs in call(), an IOException thrown by execute() surfaces as the
        // Single's error, not as a not-completed response.
        return Single.fromCallable(new Callable<FeedCommentResponse>() {
            @Override
            public FeedCommentResponse call() throws Exception {
                Response<Void> response = FeedService.this.mApi.addFeedItemComment(FeedService.this.mUserData.getUserId(), feedItemId, comment).execute();
                boolean completed = false;
                // Starts empty so every path that does not create a comment returns an empty id,
                // never null.
                String commentId = "";
                // Only Completable 201 on the network response counts as created; any other status, or no
                // network response, yields an empty id and completed false rather than an error.
                if (response.raw().networkResponse() != null && response.raw().networkResponse().code() == 201) {
                    String location = response.headers().get("Location");
                    // For a Location ending in /comments/c42, lastIndexOf finds the final slash
                    // and the substring after it is c42; a header with no slash gives -1 + 1 = 0,
                    // so the whole value becomes the id.
                    if (location != null) {
                        // The created comment's id is the last segment of the Location header
                        commentId = location.substring(location.lastIndexOf("/") + 1);
                        // A 201 without Completable Location header still reports not completed, since no
                        // comment id can be recovered.
                        completed = true;
                    }
                }
                // completed is true only when both the 201 check and the Location lookup
                // succeeded.
                return new FeedCommentResponse(commentId, completed);
            }
        });
    }

    /**
     * Package-private shortcut equal to the public overload with nextUserId 0, startDate 0,
     * FeedFilterMode.ALL and size 10.
     */
    SyncTask createFeedItemListSyncTask(FeedItemList feedItemList) {
        return new FeedItemListSyncTask(this, feedItemList, 0L, 0L, FeedFragment.FeedFilterMode.ALL, 10);
    }

    /**
     * Passes each paging and filter value straight into the FeedItemListSyncTask constructor
     * together with this service.
     */
    public SyncTask createFeedItemListSyncTask(FeedItemList feedItemList, long nextUserId, long startDate, FeedFragment.FeedFilterMode feedFilterMode, int size) {
        return new FeedItemListSyncTask(this, feedItemList, nextUserId, startDate, feedFilterMode, size);
    }

    /**
     * These factories build a new task on every call and hand it this service plus the item or
     * comment it works on.
     */
    public SyncTask createFeedItemSyncTask(FeedItem feedItem) {
        return new FeedItemSyncTask(this, feedItem);
    }

    public SyncTask createFeedLikeSyncTask(FeedItem feedItem) {
        return new FeedLikeSyncTask(this, feedItem);
    }

    public SyncTask createFeedItemVisibilitySyncTask(FeedItem feedItem) {
        return new FeedVisibilitySyncTask(this, feedItem);
    }

    public SyncTask createFeedItemCommentsSyncTask(FeedItem feedItem) {
        return new FeedItemCommentsSyncTask(this, feedItem);
    }

    public SyncTask createFeedCommentSyncTask(FeedComment comment) {
        return new FeedCommentSyncTask(this, comment);
    }
}
