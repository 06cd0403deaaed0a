/*
 * Sealed base for My Day message items such as BookFirstTargetItem.
 */
package fi.velvotro.polarflow.data.myday

sealed class MyDayMessageData
