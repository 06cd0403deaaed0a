/*
 * Loads a subclass-supplied sport list in the background, optionally keeping only sports supported
 * for the current device, and builds list items with letter headers. The results fill two parallel
 * lists, references and items, which the main thread replaces together when a load ends. The
 * update is announced by a local broadcast and a LiveData post. The subclass starts the first load
 * with startLoading, a sport list update broadcast starts a new load while registered, and onStop
 * cancels the running one. The intent methods copy the item list and adjust the chosen sports'
 * entries.
 */
package fi.velvotro.polarflow.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.list.ChoiceListIntents;
import fi.velvotro.polarflow.activity.list.ItemListAdapter.ListItem;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.view.custom.IconFont;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public abstract class SportListSelector implements DefaultLifecycleObserver {
    private final boolean filterSupported;
    @NonNull
    protected final SportAdapterProvider adapterProvider;
    /**
     * Parallel to sportItems, so index i of each describes the same sport; both are rewritten only
     * together in applyResults.
     */
    @NonNull
    private final ArrayList<SportReference> sportReferences;
    @NonNull
    private final ArrayList<ListItem> sportItems;
    @NonNull
    private final MutableLiveData<List<SportReference>> sportListLiveData;

    /**
     * The pending or running load; null after onStop until a sport list update starts a new one.
     */
    @Nullable
    private SportListLoadTask loadTask;

    /**
     * Creates the first load task without running it; the sport adapter provider is resolved
     * through Hilt from the application context.
     */
    protected SportListSelector(@NonNull final Context context, final boolean filterSupported) {
        Logger.debug("SportListSelector", "Creating sport list selector");
        this.filterSupported = filterSupported;
        adapterProvider = dagger.hilt.android.EntryPointAccessors.fromApplication(context.getApplicationContext(), SportAdapterProvider.class);
        sportReferences = new ArrayList<>();
        sportItems = new ArrayList<>();
        sportListLiveData = new MutableLiveData<>();
        loadTask = new SportListLoadTask(this, filterSupported);
    }

    /**
     * Called on the background thread of each load; the returned order decides where letter
     * headers appear.
     */
    protected abstract List<SportReference> loadSportReferences();

    /**
     * Returns null for an index outside the loaded list, which covers any index before the first
     * load completes.
     */
    @Nullable
    public SportReference getSportReference(final int position) {
        return isValidIndex(position) ? sportReferences.get(position) : null;
    }

    /**
     * An id that matches no loaded sport gives index -1, so the copied items pass through
     * unchanged.
     */
    public Intent createIntentForSportId(@NonNull Context context, int sportId) {
        final int index = getSportReferenceById(sportId);
        return ChoiceListIntents.createMultiSelectIntent(
            context,
            11,
            copyItemsFor(isValidIndex(index) ? sportReferences.get(index) : null)
        );
    }

    public Intent createIntentForSport(@NonNull Context context, @Nullable SportReference sportReference) {
        return ChoiceListIntents.createMultiSelectIntent(
            context,
            11,
            copyItemsFor(sportReference)
        );
    }

    public Intent createIntentForSports(@NonNull Context context, @Nullable List<SportReference> sportReference) {
        return ChoiceListIntents.createPreselectedListIntent(
            context,
            11,
            copyItemsForList(sportReference)
        );
    }

    private ArrayList<ListItem> copyItemsFor(@Nullable SportReference sportReference) {
        final ArrayList<ListItem> items = new ArrayList<>(sportItems);
        resetItemState(items, sportReference);
        return items;
    }

    /**
     * Each listed reference gets its item reset; null or unknown references are skipped.
     */
    private ArrayList<ListItem> copyItemsForList(@Nullable List<SportReference> sportReference) {
        final ArrayList<ListItem> items = new ArrayList<>(sportItems);
        if(sportReference != null) {
            for (SportReference sRef : sportReference) {
                resetItemState(items, sRef);
            }
        }
        return items;
    }

    /**
     * Finds the reference by equals in sportReferences and replaces the item at the same index;
     * that index is valid because items copies the parallel sportItems. The copy keeps title,
     * glyph, subtitle and header flag, but takes 0 as its fifth argument where loaded items have
     * -1, and false as its last.
     */
    private void resetItemState(ArrayList<ListItem> items, @Nullable SportReference sportReference) {
        if (sportReference == null)
            return;

        final int index = sportReferences.indexOf(sportReference);
        if (index != -1) {
            final ListItem item = items.get(index);
            items.set(index, new ListItem(item.title, item.glyph, item.subtitle, item.showHeader, 0, false));
        }
    }

    /**
     * A linear scan that returns the first position whose sport id matches, or -1.
     */
    private int getSportReferenceById(final int referenceId) {
        int index = -1;
        for (int i = 0; i < sportReferences.size(); ++i){
            final SportReference sportReference = sportReferences.get(i);
            if (referenceId == sportReference.getSportId()) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Must be paired with unregisterReceiver; while registered, a sport list update broadcast
     * cancels any unfinished load and starts a new one.
     */
    public void registerReceiver() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager
            .getInstance(BaseApplication.instance)
            .registerReceiver(sportListReceiver, new IntentFilter("fi.velvotro.polarflow.data.sports.sugar.SportList.SPORT_LIST_UPDATED"));
    }

    public void unregisterReceiver() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager
            .getInstance(BaseApplication.instance)
            .unregisterReceiver(sportListReceiver);
    }

    /**
     * cancel(true) stops the loop in doInBackground at its next isCancelled check. A cancelled
     * AsyncTask skips onPostExecute, so the loaded lists stay as they were.
     */
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
        DefaultLifecycleObserver.super.onStop(owner);
    }

    /**
     * Observers receive the selector's own sportReferences list, which each later load clears and
     * refills.
     */
    @NonNull
    public LiveData<List<SportReference>> getSportList() {
        return sportListLiveData;
    }

    /**
     * Valid only while loadTask is non-null, that is before onStop, and only once per task, since
     * an AsyncTask can execute a single time.
     */
    protected void startLoading() {
        loadTask.execute();
    }

    /**
     * A fresh task is needed because a finished or cancelled AsyncTask cannot run again.
     */
    private void reloadSports() {
        loadTask = new SportListLoadTask(this, filterSupported);
        loadTask.execute();
    }

    private boolean isValidIndex(int position) {
        return position >= 0 && position < sportReferences.size();
    }

    /**
     * Holds its selector through a WeakReference so a pending load does not keep it alive. It
     * builds results in its own lists and touches the selector's lists only on the main thread.
     */
    private static class SportListLoadTask extends AsyncTask<Void, Void, Void> {
        private final boolean filterSupported;

        private final WeakReference<SportListSelector> ownerRef;

        private final ArrayList<ListItem> items = new ArrayList<>();
        private final List<SportReference> references = new ArrayList<>();

        public SportListLoadTask(final SportListSelector owner, boolean filterSupported) {
            this.ownerRef = new WeakReference<>(owner);
            this.filterSupported = filterSupported;
        }

        @Override
        protected Void doInBackground(Void... Ids) {
            final SportListSelector owner = ownerRef.get();
            if (owner == null) {
                return null;
            }

            Collection<SportReference> sportSets = owner.adapterProvider.getSportCoroutineAdapter().getSupportedSportsForCurrentTc();

            // Header flags for translations Running, Rowing, Skiing come out true, false, true.
            // Headers compare only with the previous kept item, so the input must be grouped by
            // first letter for each letter to head once.
            String lastLetter = null;
            for (final SportReference sportReference : owner .loadSportReferences()) {
                if(isCancelled()){
                    return null;
                }
                // Support is checked by sport id against the ids of the supported set fetched once
                // above.
                if(filterSupported && !sportSets.stream().map(SportReference::getSportId).collect(Collectors.toList()).contains(sportReference.getSportId())) {
                    // filter out unsupported sports here, do not modify the original list.
                    Logger.verbose("SportListSelector", "Excluding unsupported sport " + sportReference.getSportId() + " from list");
                    continue;
                }

                // Sports with an empty translation get neither an item nor a reference, which
                // keeps both lists in step.
                if (!sportReference.getTranslation().isEmpty()) {
                    final String letter = sportReference.getTranslation().substring(0, 1);
                    final ListItem item = new ListItem(
                            letter,
                        IconFont.codeToSymbolString(sportReference.getSportId()),
                        sportReference.getTranslation(),
                        !letter.equals(lastLetter),
                        -1,
                        false);
                    lastLetter = letter;

                    references.add(sportReference);
                    items.add(item);
                }
            }
            return null;
        }

        /**
         * Runs on the main thread via onPostExecute; does nothing if the selector has been
         * collected.
         */
        private void applyResults(@SuppressWarnings("unused") @Nullable Void ignored) {
            final SportListSelector owner = ownerRef.get();
            if (owner == null) {
                return;
            }

            owner.sportReferences.clear();
            owner.sportItems.clear();
            owner.sportReferences.addAll(references);
            owner.sportItems.addAll(items);
            androidx.localbroadcastmanager.content.LocalBroadcastManager
                .getInstance(BaseApplication.instance)
                .sendBroadcast(new Intent("fi.velvotro.polarflow.data.sports.sugar.SportList.ACTION_SPORT_PROFILE_LIST_LOADED"));
            owner.sportListLiveData.postValue(owner.sportReferences);
            Logger.debug("SportListSelector", "Creating sport list selector done");
        }

        @Override
        protected void onPostExecute(@Nullable Void result) {
            applyResults(result);
        }
    }

    public interface SportAdapterProvider {
        SportCoroutineAdapter getSportCoroutineAdapter();
    }

    /**
     * Runs on the main thread. It reloads even after onStop has cleared the task, as long as the
     * receiver is registered.
     */
    private final BroadcastReceiver sportListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if ("fi.velvotro.polarflow.data.sports.sugar.SportList.SPORT_LIST_UPDATED".equals(intent.getAction())) {
                Logger.debug("SportListSelector", "Sport list sync finished -> update sport list");
                if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                    loadTask.cancel(true);
                }
                reloadSports();
            }
        }
    };
}
