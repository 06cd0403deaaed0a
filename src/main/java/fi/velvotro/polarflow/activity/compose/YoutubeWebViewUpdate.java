/*
 * Function object that keeps seven values from its constructor and, when invoked with a Context,
 * passes all of them plus that context to YoutubePlayerComponentKt.createWebView, returning the
 * result. The fields are final and set only in the constructor, so every invocation uses the same
 * values. The MutableState is held by reference, so each call sees the state's current contents.
 */
package fi.velvotro.polarflow.activity.compose;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class YoutubeWebViewUpdate implements Function1 {

    public final String label;
    public final boolean enabled;
    public final boolean checked;
    public final String testTag;
    public final int colorRes;
    public final int sizeRes;
    public final MutableState state;

    public YoutubeWebViewUpdate(String label, boolean enabled, boolean checked, String testTag, int colorRes, int sizeRes, MutableState state) {
        this.label = label;
        this.enabled = enabled;
        this.checked = checked;
        this.testTag = testTag;
        this.colorRes = colorRes;
        this.sizeRes = sizeRes;
        this.state = state;
    }

    @Override
    public final Object invoke(Object context) {
        return YoutubePlayerComponentKt.createWebView(
                this.label,
                this.enabled,
                this.checked,
                this.testTag,
                this.colorRes,
                this.sizeRes,
                this.state,
                (Context) context);
    }
}
