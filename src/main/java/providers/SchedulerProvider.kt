package providers

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The scheduler that repositories subscribe their network and disk requests on: the shared RxJava
 * IO pool. Callers still choose where results are observed.
 */
object SchedulerProvider {

    fun scheduler(): Scheduler = Schedulers.io()

    fun ioScheduler(): Scheduler = Schedulers.io()

    fun io(): Scheduler = Schedulers.io()
}
