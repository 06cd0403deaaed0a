/*
 * Walks down the chain of ContextWrapper base contexts until it reaches a ComponentActivity. It
 * returns null when the chain ends on anything else.
 */
package fi.velvotro.polarflow.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity

fun Context.findActivity(): Activity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
