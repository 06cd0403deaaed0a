package fi.velvotro.polarflow.models.myday

/**
 * The plain My Day message (no buttons); placed after the newest item that is not in the future.
 */
object BasicMyDayMessageData : MyDayMessageData()
