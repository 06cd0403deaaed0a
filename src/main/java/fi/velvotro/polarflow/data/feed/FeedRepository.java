/*
 * Wraps the feed API for the current user. Each remote call passes the user id from the stored
 * user data and is subscribed on the RxJava io scheduler, so callers get a deferred Completable or
 * Single instead of doing network work on their own thread. The class also builds the sync tasks
 * for feed lists, items, comments, likes and visibility, and hands each task this repository so it
 * reaches the API through it. Posting a comment is the one call that runs a blocking Retrofit
 * request inside a Single; its outcome is read from the HTTP status and the Location header.
 */
package fi.velvotro.polarflow.data.feed;

import fi.velvotro.polarflow.activity.main.feed.FeedFragment;
import fi.velvotro.polarflow.repository.BaseRepository;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class FeedRepository extends BaseRepository
{
    private final FeedApi mApi;
    private final UserData mUserData;

    public FeedRepository(FeedApi api, UserData settings)
    {
        mApi = api;
        mUserData = settings;
    }

    public io.reactivex.Completable deleteComment(String postId, String commentId)
    {
        // subscribeOn only sets where the request runs once subscribed; nothing is sent until a
        // caller subscribes.
        return mApi.deleteComment(mUserData.getUserId(), postId, commentId).subscribeOn(Schedulers.io());
    }

    public io.reactivex.Completable deleteLike(String postId)
    {
        return mApi.deleteLike(mUserData.getUserId(), postId).subscribeOn(Schedulers.io());
    }

    public Single<FeedCommentData> getFeedItemComment(String itemId, String commentId, String pictureSize)
    {
        long userId = mUserData.getUserId();
        return mApi.getFeedItemComment(userId, itemId, commentId, pictureSize).subscribeOn(Schedulers.io());
    }

    public Single<FeedCommentReferenceDataList> getFeedItemComments(String itemId)
    {
        return mApi.getFeedItemComments(mUserData.getUserId(), itemId).subscribeOn(Schedulers.io());
    }

    /**
     * Null period, position or limit values are passed through as they are; the list sync task
     * passes nulls for the first page.
     */
    public Single<FeedReferenceDataList> getFeedReferenceList(String timePeriod,
                                                         Long pos,
                                                         Integer limit,
                                                         String type,
                                                         String owner)
    {
        return mApi.getFeedReferenceList(mUserData.getUserId(), timePeriod, pos, limit, type, owner)
                .subscribeOn(Schedulers.io());
    }

    public io.reactivex.Completable likeFeedItem(String postId)
    {
        return mApi.likeFeedItem(mUserData.getUserId(), postId).subscribeOn(Schedulers.io());
    }

    public io.reactivex.Completable updateVisibility(String itemId, FeedVisibility visibility)
    {
        return mApi.updateVisibility(mUserData.getUserId(), itemId, visibility).subscribeOn(Schedulers.io());
    }

    /**
     * Page size used by the default list task.
     */
    static final int DEFAULT_PAGE_LIMIT = 10;

    SyncTask createFeedItemListSyncTask(FeedItemList feedItemList)
    {
        // First-page task: an end time of 0 makes the task query without a date or index, the ALL
        // filter asks for every type and owner, and at most 10 items are requested.
        return new FeedItemListSyncTask(this, feedItemList, 0,
                0, FeedFragment.FeedFilterMode.ALL, DEFAULT_PAGE_LIMIT);
    }

    public SyncTask createFeedItemListSyncTask(FeedItemList feedItemList,
                                               long index,
                                               long limit,
                                               FeedFragment.FeedFilterMode type,
                                               int query)
    {
        return new FeedItemListSyncTask(this, feedItemList, index, limit, type, query);
    }

    public SyncTask createFeedItemCommentsSyncTask(FeedItem feedItem)
    {
        return new FeedItemCommentsSyncTask(this, feedItem);
    }

    public SyncTask createFeedCommentSyncTask(FeedComment feedComment)
    {
        return new FeedCommentSyncTask(this, feedComment);
    }

    public SyncTask createFeedLikeSyncTask(FeedItem feedItem)
    {
        return new FeedLikeSyncTask(this, feedItem);
    }

    public SyncTask createFeedItemSyncTask(FeedItem feedItem)
    {
        return new FeedItemSyncTask(this, feedItem);
    }

    public SyncTask createFeedItemVisibilitySyncTask(FeedItem feedItem)
    {
        return new FeedVisibilitySyncTask(this, feedItem);
    }

    public Single<FeedUserDataList> getLikes(String itemId, String userId)
    {
        return mApi.getLikes(mUserData.getUserId(), itemId, userId).subscribeOn(Schedulers.io());
    }

    public Single<FeedCommentResponse> addFeedItemComment(String itemId, FeedCommentText text)
    {
        // fromCallable defers the blocking request until subscription and subscribeOn moves it to
        // the io scheduler; an exception from the request becomes the Single's error.
        return Single.fromCallable(() -> postFeedItemComment(itemId, text)).subscribeOn(Schedulers.io());
    }

    private FeedCommentResponse postFeedItemComment(String itemId, FeedCommentText text)
            throws Exception
    {
        Response<Void> response = mApi.addFeedItemComment(mUserData.getUserId(), itemId, text).execute();
        int status = -1;
        String id = "";
        boolean success = false;

        // The network response is null when no network round trip took place, which leaves status
        // at -1 and the result unsuccessful.
        okhttp3.Response rawResponse = response.raw().networkResponse();
        if (rawResponse != null)
        {
            status = response.raw().networkResponse().code();
        }

        // Only 201 Created with a Location header counts as success; the new comment id is the
        // text after the last slash, so a location ending in /comments/42 gives id 42.
        if (status == 201)
        {
            String location = response.headers().get("Location");
            if (location != null)
            {
                success = true;
                int lastSlash = location.lastIndexOf("/");
                id = location.substring(lastSlash + 1);
            }
        }

        // On failure the id stays empty and success stays false.
        return new FeedCommentResponse(id, success);
    }

    public Single<FeedItemData> getFeedItem(String feedItemReference, String pictureSize)
    {
        return mApi.getFeedItem(mUserData.getUserId(), feedItemReference, pictureSize)
                .subscribeOn(Schedulers.io());
    }
}
