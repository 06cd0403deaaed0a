package fi.velvotro.polarflow.data.feed;

/*package*/ class FeedSyncQueue$1 {
}
