/*
 * My Day message item carrying separate decline and accept click listeners.
 */
package fi.velvotro.polarflow.data.myday

class BookFirstTargetItem(val declineListener: MyDayMessageCLickListener, val acceptListener: MyDayMessageCLickListener) : MyDayMessageData()
