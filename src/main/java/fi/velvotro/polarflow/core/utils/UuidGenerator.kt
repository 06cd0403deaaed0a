/*
 * Returns a fresh random version-4 UUID in its standard hyphenated string form.
 */
package fi.velvotro.polarflow.core.utils

import java.util.UUID

public object UuidGenerator {
  public fun randomUuid(): String = UUID.randomUUID().toString()
}
