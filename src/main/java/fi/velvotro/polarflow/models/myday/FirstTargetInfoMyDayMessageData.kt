package fi.velvotro.polarflow.models.myday

/**
 * The on-boarding message about the first training target; placed right after the training
 * target item.
 */
object FirstTargetInfoMyDayMessageData : MyDayMessageData()
