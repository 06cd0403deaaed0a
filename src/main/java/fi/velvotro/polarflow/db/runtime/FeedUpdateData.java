/*
 * Process-wide singleton holding a feed item query position as a timestamp and index pair, each
 * read and set on its own, with a reset that returns both to zero together.
 */
package fi.velvotro.polarflow.db.runtime;

public enum FeedUpdateData {
  INSTANCE;

  private long mFeedItemQueryTimestamp = 0;
  private long mFeedItemQueryIndex = 0;

  public long getFeedItemQueryIndex() { return mFeedItemQueryIndex; }

  public long getFeedItemQueryTimestamp() { return mFeedItemQueryTimestamp; }

  public void resetFeedItemQueryStatus() {
    mFeedItemQueryTimestamp = 0;
    mFeedItemQueryIndex = 0;
  }

  public void setFeedItemQueryIndex(long index) { mFeedItemQueryIndex = index; }

  public void setFeedItemQueryTimestamp(long timestamp) { mFeedItemQueryTimestamp = timestamp; }
}
