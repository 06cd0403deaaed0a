package fi.velvotro.polarflow.data.feed;

/*package*/ class FeedSyncEntity$1 {
}
