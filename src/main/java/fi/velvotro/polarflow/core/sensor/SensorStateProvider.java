package fi.velvotro.polarflow.core.sensor;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * Supplies the schedulers that connectDevice's sensor streams subscribe and observe on.
 */
public interface SensorStateProvider {
    Scheduler subscribeScheduler();

    Scheduler observeScheduler();
}
