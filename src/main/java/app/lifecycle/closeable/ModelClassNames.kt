/*
 * Gives the fully qualified name of the class, or null for a local or anonymous class.
 */
package app.lifecycle.closeable

import kotlin.reflect.KClass

val KClass<*>.modelClassName: String?
    get() = qualifiedName
