package fi.velvotro.polarflow.core.sensor

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Both connection and sensor state work run on the shared RxJava IO pool.
 */
class IoSchedulerProvider : SensorStateProvider {

    override fun getConnectionState(): Scheduler = Schedulers.io()

    override fun getSensorState(): Scheduler = Schedulers.io()
}
