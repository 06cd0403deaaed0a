/*
 * Exposes the coroutine repository to blocking callers and to RxJava consumers. The blocking
 * methods return only the first value the repository flow emits. The Flowable method keeps
 * delivering updates, collecting on the IO dispatcher.
 */
package fi.velvotro.polarflow.data.payablefeatures

import app.dispatch.DispatcherSet
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx3.asFlowable
import org.joda.time.LocalDate

class PayableFeaturesRepositoryAdapter(
    private val repository: PayableFeaturesRepository,
    private val dispatcherProvider: DispatcherSet
) {

    /**
     * runBlocking holds the calling thread until the first emission arrives; first() throws if the
     * flow completes without emitting.
     */
    fun getBalanceProgramCreatedDate(): LocalDate? = runBlocking {
        repository.getBalanceCreatedDate().first()
    }

    fun isBalanceEnabled(): Boolean = runBlocking {
        repository.isBalanceEnabled().first()
    }

    /**
     * Unlike the blocking variants, this keeps emitting every later change.
     */
    fun isBalanceEnabledFlowable(): Flowable<Boolean> =
        repository.isBalanceEnabled()
            .asFlowable(dispatcherProvider.ioDispatcher)
}
