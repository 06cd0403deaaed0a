/*
 * Single-method contract for showing a Snackbar on a view, with an action listener and an anchor
 * view id.
 */
package fi.velvotro.polarflow.util;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public interface SnackbarFactory {
    Snackbar showSnackbar(View view, View.OnClickListener onActionClick, int anchorViewId, Context context);
}
