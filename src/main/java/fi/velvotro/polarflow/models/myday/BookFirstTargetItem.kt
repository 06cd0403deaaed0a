package fi.velvotro.polarflow.models.myday

/**
 * The on-boarding message offering to book the first training target; its two buttons act
 * through MyDayButtonActions.ButtonActionType.
 */
object BookFirstTargetItem : MyDayMessageData()
