// Stand-in for Anko's AnkoException (org.jetbrains.anko:anko-commons, not served by the registries here).
package org.jetbrains.anko

open class AnkoException(message: String = "") : RuntimeException(message)
