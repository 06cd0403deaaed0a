package fi.velvotro.polarflow.data.myday

/**
 * Click callback of a My Day message button (open settings, accept or decline booking a first
 * target).
 */
fun interface MyDayMessageCLickListener {
    fun onClick()
}
