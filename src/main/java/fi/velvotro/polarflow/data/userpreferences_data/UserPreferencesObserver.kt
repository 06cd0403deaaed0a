/*
 * Keeps the current user's preferences in a BehaviorSubject, so callers can read the last value
 * synchronously or subscribe to changes. Nothing is observed until notifyUserChanged runs. It
 * drops the previous user's subscription, publishes defaults, and subscribes to the repository
 * flow for the current user id. Values from that flow are collected on the io scheduler and
 * delivered on the main thread.
 */
package fi.velvotro.polarflow.data.userpreferences_data

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.models.userpreferences.UserPreferencesData

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import kotlinx.coroutines.rx3.asObservable

class UserPreferencesObserver(
    private val currentUserProvider: CurrentUserProvider,
    private val repository: UserPreferencesRepository
) {

    private val disposable = CompositeDisposable()
    private val preferences: BehaviorSubject<UserPreferencesData> = BehaviorSubject.create()

    private fun createDefaultPreferences(): UserPreferencesData {
        return UserPreferencesData("", StartDayOfWeek.MONDAY, false, false)
    }

    private fun startObserving(userId: Long) {
        Logger.debug(LOG_TAG, "startObserving()")

        disposable.add(
            repository.userPreferencesFlow(userId)
                .asObservable()
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    preferences.onNext(it)
                    Logger.debug(LOG_TAG, "startObserving() - preferences changed when observed. To $it")
                }
        )
    }

    fun latest(): UserPreferencesData {
        // Before the first notifyUserChanged the subject is empty, so this returns defaults: empty
        // language, Monday, not imperial, not 12-hour.
        return preferences.value ?: createDefaultPreferences()
    }

    fun notifyUserChanged() {
        Logger.debug(LOG_TAG, "notifyUserChanged()")
        // clear, unlike dispose, leaves the composite usable, so startObserving can add the new
        // subscription. Without this step the old user's flow would keep emitting into the
        // subject.
        disposable.clear()
        preferences.onNext(createDefaultPreferences())
        startObserving(currentUserProvider.userId)
    }

    fun observeChanges(): Observable<UserPreferencesData> {
        // Filters again because notifyUserChanged pushes defaults itself. If the new user's first
        // stored value equals them, subscribers see it only once.
        return preferences.distinctUntilChanged()
    }

    private companion object {
        private const val LOG_TAG = "UserPreferencesObserver"
    }
}
