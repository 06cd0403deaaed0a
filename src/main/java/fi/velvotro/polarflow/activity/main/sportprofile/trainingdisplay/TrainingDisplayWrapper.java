/*
 * Wraps one TrainingDisplay and notifies registered listeners after each add or removal made
 * through it. Adds and single removals run on the calling thread and notify at once.
 * removeAllOfItem defers each removal to the main looper through the Handler. All three paths use
 * the same listener list.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

import android.os.Handler;
import android.os.Looper;

import fi.velvotro.polarflow.data.sportprofile.TrainingDisplay;
import fi.velvotro.polarflow.models.device.TrainingDisplayItem;

import java.util.ArrayList;
import java.util.List;

class TrainingDisplayWrapper {
    private final TrainingDisplay mTrainingDisplay;
    /**
     * Listeners are notified in registration order; one added twice is notified twice.
     */
    private final List<DisplayChangeListener> mObservers = new ArrayList<>();
    /**
     * Bound to the main looper, so deferred removals run on the UI thread whatever thread called
     * removeAllOfItem.
     */
    private final Handler mHandler;

    interface DisplayChangeListener {
        void itemAdded(TrainingDisplayItem item, boolean showDescriptionOnClick);

        void itemRemoved(TrainingDisplayItem item, int position, boolean hasReplaceAllItem);
    }

    /**
     * A null initial listener is ignored; addListener has no such check.
     */
    TrainingDisplayWrapper(TrainingDisplay trainingDisplay, DisplayChangeListener displayChangeListener) {
        mTrainingDisplay = trainingDisplay;
        mHandler = new Handler(Looper.getMainLooper());
        if (displayChangeListener != null) {
            mObservers.add(displayChangeListener);
        }
    }

    void addListener(DisplayChangeListener listener) {
        mObservers.add(listener);
    }

    void removeListener(DisplayChangeListener listener) {
        mObservers.remove(listener);
    }

    void clearListeners() {
        mObservers.clear();
    }

    TrainingDisplay getTrainingDisplay() {
        return mTrainingDisplay;
    }

    int getItemCount() {
        return mTrainingDisplay.getItemCount();
    }

    /**
     * The flag returned by TrainingDisplay.addItem reaches every listener as
     * showDescriptionOnClick.
     */
    void addDisplayItem(TrainingDisplayItem item) {
        boolean isDescriptionNeededOnClick = mTrainingDisplay.addItem(item);

        for (DisplayChangeListener observer : mObservers) {
            observer.itemAdded(item, isDescriptionNeededOnClick);
        }
    }

    /**
     * A null result from removeItem notifies no one. Otherwise hasReplaceAllItem is true when the
     * removal left the display empty.
     */
    void removeDisplayItem(int position) {
        TrainingDisplayItem item = mTrainingDisplay.removeItem(position);
        if (item != null) {
            boolean hasItemReplaceAllItem = mTrainingDisplay.getItemCount() == 0;
            for (DisplayChangeListener observer : mObservers) {
                observer.itemRemoved(item, position, hasItemReplaceAllItem);
            }
        }
    }

    // Posts one removal per occurrence of the item to the main thread
    void removeAllOfItem(final TrainingDisplayItem item) {
        // The count is taken now, but each runnable looks up the position only when it runs, so an
        // occurrence removed in between makes a later runnable see -1 and do nothing. Example: two
        // occurrences post two runnables, and each removes whichever match getPosition then
        // reports.
        int count = mTrainingDisplay.getItemCount(item);
        for (int i = 0; i < count; i++) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    int position = getDisplayFrom(TrainingDisplayWrapper.this).getPosition(item);
                    if (position != -1) {
                        getDisplayFrom(TrainingDisplayWrapper.this).removeItem(position);
                        boolean hasItemReplaceAllItem = getDisplayFrom(TrainingDisplayWrapper.this).getItemCount() == 0;

                        for (DisplayChangeListener observer : (List<DisplayChangeListener>) getObservers(TrainingDisplayWrapper.this)) {
                            observer.itemRemoved(item, position, hasItemReplaceAllItem);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns the live listener list, not a copy, for use by the anonymous Runnable.
     */
    static List getObservers(TrainingDisplayWrapper wrapper) {
        return wrapper.mObservers;
    }

    static TrainingDisplay getDisplayFrom(TrainingDisplayWrapper displayWrapper) {
        return displayWrapper.mTrainingDisplay;
    }
}
