/*
 * Sealed base type with no members, so its set of subclasses is closed at compile time.
 */
package fi.velvotro.polarflow.models.myday

sealed class MyDayMessageData {

}
