/*
 * Declares a closed hierarchy that chooses a KSerializer from a context and a value.
 */
package app.serialization

import app.context.SerializationContext
import kotlinx.serialization.KSerializer

sealed class SerializerProvider {

    abstract fun serializer(context: SerializationContext, value: Any): KSerializer<*>
}
