/*
 * Persisted comment on a feed item, filled either from server data through setData or built
 * locally before the server has seen it. A local comment gets a temporary id made from a fixed
 * prefix and lastModified, which hasTemporaryCommentId later detects, while syncedToRemote and
 * deletedLocally mark changes that are still pending. The class is also Parcelable: writeToParcel
 * and the private Parcel constructor must handle the same fields in the same order. feedItem is
 * not parceled, so a copy read back from a parcel has a null feedItem.
 */
package fi.velvotro.polarflow.data.feed;

import android.os.Parcel;
import android.os.Parcelable;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

import java.nio.charset.StandardCharsets;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class FeedComment extends Entity implements Parcelable {

    /**
     * Marks comment ids made on the device rather than assigned by the server.
     */
    private static final String TEMP_COMMENT_PREFIX = "LOCAL_";

    private int authorId;
    private int commentType = 0;
    private long created;
    private long lastModified;
    private String commentId = "";
    private String text = "";
    private String profilePictureUrl = "";
    private String firstName = "";
    private String lastName = "";
    private FeedItem feedItem;
    private boolean syncedToRemote = false;
    private boolean deletedLocally = false;

    public int getAuthorId() {
        return authorId;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getCommentType() {
        return commentType;
    }

    public long getCreated() {
        return created;
    }

    public FeedItem getFeedItem() {
        return feedItem;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * With the empty-string defaults, a comment with no last name gives a name ending in a single
     * space.
     */
    public String getFullName() { return firstName + " " + lastName;}

    public long getLastModified() {
        return lastModified;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public String getText() {
        return text;
    }

    /**
     * True for any id with the local prefix, which includes every id built by
     * setTemporaryCommentId.
     */
    public boolean hasTemporaryCommentId() {
        return commentId.startsWith(TEMP_COMMENT_PREFIX);
    }

    public boolean isDeletedLocally() {
        return deletedLocally;
    }

    public boolean isSyncedToRemote() {
        return syncedToRemote;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    /**
     * Always replaces commentId. Timestamps, names, picture URL, text and type change only when
     * the server sends them, so missing fields keep their earlier values. getAuthor() must not be
     * null, because its id is read without a check.
     */
    public void setData(FeedCommentData feedCommentData) {
        // Parses ISO 8601 date-times in UTC into epoch milliseconds for created and lastModified.
        DateTimeFormatter formatter = ISODateTimeFormat.dateTime().withZoneUTC();
        this.commentId = feedCommentData.getId();

        if (feedCommentData.getCreated() != null) {
            this.created = formatter.parseDateTime(feedCommentData.getCreated()).getMillis();
        }

        if (feedCommentData.getModified() != null) {
            this.lastModified = formatter.parseDateTime(feedCommentData.getModified()).getMillis();
        }

        FeedUserData feedUserData = feedCommentData.getAuthor();
        this.authorId = feedUserData.getId();

        if (feedUserData.getFirstName() != null) {
            // Encodes as UTF-8 and decodes with the platform default charset, so the text comes
            // out unchanged only when that default is UTF-8.
            this.firstName = new String(feedUserData.getFirstName().getBytes(StandardCharsets.UTF_8));
        }

        if (feedUserData.getLastName() != null) {
            this.lastName = new String(feedUserData.getLastName().getBytes(StandardCharsets.UTF_8));
        }

        if (feedUserData.getProfilePictureUrl() != null) {
            this.profilePictureUrl = feedUserData.getProfilePictureUrl();
        }

        if (feedCommentData.getCommentText() != null) {
            this.text = new String(feedCommentData.getCommentText().getBytes(StandardCharsets.UTF_8));
        }

        if (feedCommentData.getCommentType() != null) {
            this.commentType = FeedUtils.parseCommentTypeFromString(feedCommentData.getCommentType());
        }
    }

    public void setDeletedLocally(boolean deletedLocally) {
        this.deletedLocally = deletedLocally;
    }

    public void setFeedItem(FeedItem feedItem) {
        this.feedItem = feedItem;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    public void setSyncedToRemote(boolean syncedToRemote) {
        this.syncedToRemote = syncedToRemote;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * lastModified must be set first: with lastModified 1500 the id becomes LOCAL_1500, but
     * without it the id is LOCAL_0. Two comments with the same lastModified get the same id.
     */
    void setTemporaryCommentId() {
        commentId = TEMP_COMMENT_PREFIX + lastModified;
    }

    @Override
    public SyncTask syncTask() {
        // Any caller that reaches this through the generic Entity sync path gets an exception
        // instead of a task.
        throw new UnsupportedOperationException("Should not be called. FeedService provides sync tasks");
    }

    /*
        Creator for Android objects (memory transport) - Parcelable interface
     */

    public static final Parcelable.Creator<FeedComment> CREATOR = new Parcelable.Creator<FeedComment>() {
        public FeedComment createFromParcel(Parcel in) {
            return new FeedComment(in);
        }

        public FeedComment[] newArray(int size) {
            return new FeedComment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    private FeedComment(Parcel in) {
        // readValue is used for the boxed Long so that a null entity id survives the round trip.
        setId((Long) in.readValue(Long.class.getClassLoader()));
        authorId = in.readInt();
        commentType = in.readInt();
        created = in.readLong();
        lastModified = in.readLong();
        commentId = in.readString();
        text = in.readString();
        profilePictureUrl = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        // Booleans travel as ints, with 1 meaning true and any other value meaning false.
        syncedToRemote = in.readInt() == 1;
        deletedLocally = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in the Parcel constructor exactly, or every
        // later field is read into the wrong member.
        out.writeValue(getId());
        out.writeInt(authorId);
        out.writeInt(commentType);
        out.writeLong(created);
        out.writeLong(lastModified);
        out.writeString(commentId);
        out.writeString(text);
        out.writeString(profilePictureUrl);
        out.writeString(firstName);
        out.writeString(lastName);
        out.writeInt(syncedToRemote ? 1 : 0);
        out.writeInt(deletedLocally ? 1 : 0);
    }

    public FeedComment() {

    }

    /**
     * Saves the entity as soon as it is built, so the comment is persisted before the caller sets
     * any other field.
     */
    FeedComment(String commentId, FeedItem feedItem) {
        this.commentId = commentId;
        this.feedItem = feedItem;
        save();
    }
}
