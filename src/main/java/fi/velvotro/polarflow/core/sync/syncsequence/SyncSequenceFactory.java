package fi.velvotro.polarflow.core.sync.syncsequence;

import java.util.List;

import fi.velvotro.polarflow.core.analytics.AnalyticsSink;

import kotlinx.coroutines.CoroutineScope;

import notifications.NotificationManager2;

public interface SyncSequenceFactory {

    /** Creates a sync sequence for the provided tasks. */
    SyncSequence create(
            List tasks,
            CoroutineScope coroutineScope,
            AnalyticsSink syncAnalytics,
            NotificationManager2 notificationManager
    );
}
