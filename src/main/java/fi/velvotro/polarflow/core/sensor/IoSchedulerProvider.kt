package fi.velvotro.polarflow.core.sensor

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Subscribing and observing both run on the shared RxJava IO pool.
 */
class IoSchedulerProvider : SensorStateProvider {

    override fun subscribeScheduler(): Scheduler = Schedulers.io()

    override fun observeScheduler(): Scheduler = Schedulers.io()
}
