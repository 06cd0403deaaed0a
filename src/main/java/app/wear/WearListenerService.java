/*
 * Routes data layer messages from a watch by their path. onCreate fills a path-keyed map with one
 * instance of each receiver and wires the training summary receiver's user provider and repository
 * from the Hilt entry point. onMessageReceived looks up the event's path and calls that receiver
 * with the wear service's client and APIs.
 */
package app.wear;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;

import wear.WearService;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes the messages that the Wear data layer delivers from a watch and hands each to the receiver whose path it
 * carries, with the wear service's client and APIs. Messages on other paths are left alone.
 */
public class WearListenerService extends WearableListenerService {
    /**
     * Filled only in onCreate and keyed by each receiver's getPath, so if two receivers shared a
     * path, only the later one in the array would stay.
     */
    private final Map<String, MessageReceiver> receivers = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        Dependencies dependencies = EntryPointAccessors.fromApplication(this, Dependencies.class);
        LaunchTrainingSummaryMessageReceiver trainingSummary = new LaunchTrainingSummaryMessageReceiver();
        trainingSummary.setCurrentUserProvider(dependencies.getCurrentUserProvider());
        trainingSummary.setSessionRepository(dependencies.getTrainingSessionAdapter());
        for (MessageReceiver receiver : new MessageReceiver[] {new LaunchLoginMessageReceiver(), trainingSummary,
                new LaunchSleepResultMessageReceiver(dependencies.getCurrentUserProvider()), new LaunchWebPageMessageReceiver(),
                new AutoSyncNotificationReceiver(), new SyncAvailabilityNotificationReceiver(),
                new SyncResponseMessageReceiver(), new GetPeersMessageReceiver()}) {
            receivers.put(receiver.getPath(), receiver);
        }
    }

    @Override
    public void onMessageReceived(MessageEvent event) {
        // The path must match exactly; a message whose path has no receiver is dropped without a
        // log.
        MessageReceiver receiver = receivers.get(event.getPath());
        if (receiver != null) {
            // The wear service is fetched from the application component on each message rather
            // than kept in a field.
            WearService wear = (WearService) EntryPointAccessors.fromApplication(this, MessageReceiver.ComponentProvider.class).getComponent();
            receiver.onMessageReceived(this, wear.getGoogleApiClient(), wear.getCapabilityApi(), wear.getMessageApi(),
                    wear.getChannelApi(), event.getPath(), event.getData(), event.getSourceNodeId());
        }
    }

    /**
     * Hilt entry point on the singleton component, read in onCreate because the service builds its
     * receivers itself instead of getting them injected.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface Dependencies {
        CurrentUserProvider getCurrentUserProvider();

        TrainingSessionRepositoryCoroutineJavaAdapter getTrainingSessionAdapter();
    }
}
