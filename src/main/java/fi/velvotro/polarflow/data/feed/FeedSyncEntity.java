/*
 * Stores one pending social-feed change as a persisted row and replays it against the server: a
 * comment add or delete, a like or unlike, a visibility change, a follow-request answer, or a
 * mark-read. The constructor sets the kind, the target URL and the creation time, and the setters
 * fill in whatever fields that kind needs before the owning queue saves it. syncTask() returns an
 * inner task whose call() chooses the request by type, blocks on the response, and returns 0 on
 * success or 1 on failure. A successful comment add stores the server-assigned comment id on the
 * entity and saves it, so the queue can read it back.
 */
package fi.velvotro.polarflow.data.feed;

import com.android.volley.VolleyError;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.http.APIListener;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.FlowLog;

import java.util.concurrent.ExecutionException;

public class FeedSyncEntity extends Entity {

    @Ignore
    public static final String TAG = FeedSyncEntity.class.getSimpleName();

    @Ignore
    public static final int FEED_ENTITY_TYPE_COMMENT = 1;
    @Ignore
    public static final int FEED_ENTITY_TYPE_LIKE = FEED_ENTITY_TYPE_COMMENT + 1;
    @Ignore
    public static final int FEED_ENTITY_TYPE_VISIBILITY = FEED_ENTITY_TYPE_LIKE + 1;
    @Ignore
    public static final int NOTIFICATIONS_FOLLOW_REQUEST = FEED_ENTITY_TYPE_VISIBILITY + 1;
    @Ignore
    public static final int NOTIFICATIONS_SET_READ = NOTIFICATIONS_FOLLOW_REQUEST + 1;

    /**
     * Appended to baseUrl, so a like request goes to baseUrl + "/like".
     */
    @Ignore
    public static final String LIKE_URL = "/like";

    /**
     * A comment add posts to baseUrl + "/comments/", and a delete appends the comment id, for
     * example baseUrl + "/comments/123".
     */
    @Ignore
    public static final String COMMENTS_URL = "/comments/";

    /**
     * The queue only treats comments whose temporary id starts with this prefix as possible
     * duplicates.
     */
    @Ignore
    public static final String TEMPORARY_ID_PREFIX = "TEMP_ID_";

    private String baseUrl = "";

    /**
     * Client-side id of a comment before the server assigns one; the queue maps it to the real id
     * so that a later delete can reach the right comment.
     */
    private String temporaryId = "";

    /**
     * Server comment id; for a new comment it is filled in from the URI that the add request
     * returns.
     */
    private String commentId = "";

    /**
     * One of the FEED_ENTITY_TYPE_ or NOTIFICATIONS_ codes, or -1 until set; -1 matches no branch
     * in call(), so such an entity syncs as a no-op with result 0.
     */
    private int type = -1;

    /**
     * Creation time; the queue sorts duplicates by it, newest first, and keeps the newest.
     */
    private long created;

    private int visibility = -1;

    private String commentText = "";
    private int commentType = -1;
    private boolean like;

    private boolean deleteComment = false;

    private boolean acceptFollowRequest = false;

    /**
     * Link to the owning queue, set by FeedSyncQueue.addFeedEntity and queried through the
     * FEED_SYNC_QUEUE column.
     */
    public FeedSyncQueue feedSyncQueue;

    public FeedSyncEntity() {
    }

    public FeedSyncEntity(int type, String baseUrl, long created) {
        this.type = type;
        this.baseUrl = baseUrl;
        this.created = created;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getType() {
        return type;
    }

    public long getCreated() {
        return created;
    }

    public int getVisibility() {
        return visibility;
    }

    public boolean isDeleteComment() {
        return deleteComment;
    }

    public String getTemporaryId() {
        return temporaryId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setTemporaryId(String temporaryId) {
        this.temporaryId = temporaryId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setDeleteComment(boolean deleteComment) {
        this.deleteComment = deleteComment;
    }

    public void setAcceptFollowRequest(boolean acceptFollowRequest) {
        this.acceptFollowRequest = acceptFollowRequest;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    /**
     * Maps type codes 1 to 4 to log labels; any other value, including NOTIFICATIONS_SET_READ (5),
     * gives "Unknown!".
     */
    public static String entityTypeToString(int type) {

        return type == 1 ? "Comment"
                : type
                        == 2 ? "Like"
                                : type == 3    ? "Visibility"
                                        : type == 4    ? "Follow request" : "Unknown!";
    }

    @Override
    public SyncTask syncTask() {
        return new FeedSugarEntitySyncTask();
    }

    /**
     * Non-static, so call() reads and writes the enclosing entity's fields directly, including the
     * new commentId it saves.
     */
    private class FeedSugarEntitySyncTask extends SyncTask {

        @Override
        public Integer call() throws Exception {

            int result = 0;

            // Without a remote connection nothing is attempted and the result is 1, so the queue
            // keeps the entity.
            if (!isRemoteAvailable) {
                return 1;
            }

            try {

                if (FeedSyncEntity.FEED_ENTITY_TYPE_VISIBILITY == type) {
                    // The visibility change reports success as a boolean rather than through a
                    // listener, and false counts as failure.
                    boolean requestSent = remoteManager.changeFeedItemVisibility(baseUrl, visibility);
                    if (!requestSent) {
                        result = 1;
                    }
                } else if (FeedSyncEntity.FEED_ENTITY_TYPE_LIKE == type) {

                    String likeUrl = baseUrl + LIKE_URL;

                    // When like is true the request posts to the like URL, and when false it
                    // deletes it; get() blocks until the request finishes, and a failure surfacing
                    // from it lands in the catch blocks below.
                    if (like) {
                        remoteManager.postEmptyRequest(likeUrl, new FeedRequestListener()).get();
                    } else {
                        remoteManager.deleteEmptyRequest(likeUrl, new FeedRequestListener()).get();
                    }

                } else if (FeedSyncEntity.FEED_ENTITY_TYPE_COMMENT == type) {

                    if (deleteComment) {
                        String commentDeleteUrl = baseUrl + COMMENTS_URL + commentId;

                        remoteManager.deleteEmptyRequest(commentDeleteUrl, new FeedRequestListener()).get();
                    } else {

                        final String commentAddUrl = baseUrl + COMMENTS_URL;

                        // On success this returns the new comment's URI; anything that does not
                        // start with "http" is treated as failure.
                        final String uri = remoteManager.postNewFeedComment(commentAddUrl, commentText, commentType);

                        // Example: a URI ending in "/comments/987" yields commentId "987", the
                        // text after the last slash.
                        if (uri.startsWith("http")) {

                            // Comment add successful, set real id to entity
                            commentId = uri.substring(uri.lastIndexOf("/") + 1);
                            FlowLog.d(TAG, "New commentId: " + commentId);

                            // Persisting the id lets the queue re-read this row and record
                            // temporaryId to commentId for later deletes.
                            save();
                        } else {
                            // Uri was not a valid url, comment add was not successful.
                            result = 1;
                        }
                    }
                } else if (FeedSyncEntity.NOTIFICATIONS_FOLLOW_REQUEST == type) {

                    // Accepting a follow request posts to baseUrl, and rejecting it deletes the
                    // same URL.
                    if (acceptFollowRequest) {
                        remoteManager.postEmptyRequest(baseUrl, new FeedRequestListener()).get();
                    } else {
                        remoteManager.deleteEmptyRequest(baseUrl, new FeedRequestListener()).get();
                    }
                } else if (FeedSyncEntity.NOTIFICATIONS_SET_READ == type) {

                    remoteManager.changeNotificationsReadStatus(baseUrl, true);
                }

            } catch (InterruptedException e) {
                // An interrupted or failed request counts as failure, so the queue keeps the
                // entity for a later run.
                e.printStackTrace();
                result = 1;
            } catch (ExecutionException e) {
                e.printStackTrace();
                result = 1;
            }

            return result;

        }

        /**
         * Completes the task's ret for the empty POST and DELETE requests above.
         */
        private class FeedRequestListener extends APIListener {

            @Override
            public void onResponse(Integer response) {
                FlowLog.i(TAG, "FeedRequestListener: handleSuccessResponse " + response);
                ret.setResult();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

                FlowLog.e(
                        TAG,
                        "Error response at FeedRequestListener: "
                                + error.getMessage()
                                + " StatusCode: "
                                + (error.networkResponse != null ? error.networkResponse.statusCode : "null"));

                // A 404 counts as success, so unliking or deleting something already gone from the
                // server does not leave the entity queued.
                if ((error.networkResponse != null) && (error.networkResponse.statusCode == 404)) {
                    FlowLog.i(TAG, "Ignoring 404 error!");
                    ret.setResult();
                } else {
                    // Any other error is handed to ret as a failure.
                    ret.setError(error);
                }
            }
        }
    }
}
