/*
 * Gives code outside dependency injection, including Java callers through @JvmStatic, access to
 * the daily activity repository. The repository is fetched lazily through a Hilt entry point on
 * first use, so the application context must exist by then. Both reads block the calling thread
 * with runBlocking until the suspend call finishes.
 */
package fi.velvotro.polarflow.data.activity

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.data.activity_data.DailyActivityRepository
import fi.velvotro.polarflow.models.activity.ActivityData
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.rx3.asFlowable
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate

object ActivityDataLegacyAccess {
    /**
     * Being a var, this holder can be swapped for another Lazy; the lookup runs only on the first
     * access to value.
     */
    var dailyActivityRepository: Lazy<DailyActivityRepository> = lazy { lookupDailyActivityRepository() }

    @JvmStatic
    fun getActivityData(date: LocalDate): ActivityData? {
        return runBlocking {
            dailyActivityRepository.value.getActivityData(date)
        }
    }

    @JvmStatic
    fun getActivityData(startDate: LocalDate, endDate: LocalDate): List<ActivityData> {
        return runBlocking {
            dailyActivityRepository.value.getActivityData(startDate, endDate)
        }
    }

    private fun lookupDailyActivityRepository(): DailyActivityRepository {
        val app = BaseApplication.context
        return EntryPointAccessors.fromApplication(app, HiltEntryPoint::class.java).getDailyActivityRepository()
    }

    @JvmStatic
    fun getUpdatesFlowable(): Flowable<ActivityData> {
        // The repository's updatesFlow is re-exposed as an RxJava Flowable. Each subscription
        // collects it separately, and nothing is read before a subscriber arrives.
        return dailyActivityRepository.value.updatesFlow.asFlowable()
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {

        fun getDailyActivityRepository(): DailyActivityRepository
    }
}
