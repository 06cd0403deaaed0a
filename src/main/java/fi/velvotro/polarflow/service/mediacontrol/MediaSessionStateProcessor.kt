/*
 * Shares one app-wide string stream whose latest value is replayed to every new subscriber; each
 * read of serializedProcessor wraps it anew for emission from several threads.
 */
package fi.velvotro.polarflow.service.mediacontrol

import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.processors.FlowableProcessor

object MediaSessionStateProcessor {
    val processor: FlowableProcessor<String> = BehaviorProcessor.createDefault("")

    val serializedProcessor: io.reactivex.rxjava3.core.Flowable<String>
        get() = processor.toSerialized()
}
