package snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

/**
 * A Material snackbar in the given container with an optional icon before its text. The duration
 * is Snackbar's: LENGTH_INDEFINITE (-2) keeps it up until it is dismissed or its action is taken.
 */
public class CustomSnackbar {

    private final Context context;
    private final Snackbar snackbar;

    private CustomSnackbar(Context context, ViewGroup container, int duration) {
        this.context = context;
        this.snackbar = Snackbar.make(container, "", duration);
    }

    public static CustomSnackbar make(Context context, ViewGroup container, int duration) {
        return new CustomSnackbar(context, container, duration);
    }

    /**
     * Shows the drawable at the start of the message line.
     */
    public CustomSnackbar setIcon(@DrawableRes int iconResId) {
        TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView != null) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconResId, 0, 0, 0);
            textView.setCompoundDrawablePadding(
                    Math.round(8 * context.getResources().getDisplayMetrics().density));
        }
        return this;
    }

    public CustomSnackbar setText(@StringRes int textResId) {
        snackbar.setText(textResId);
        return this;
    }

    public CustomSnackbar setAction(@StringRes int actionResId, View.OnClickListener listener) {
        snackbar.setAction(actionResId, listener);
        return this;
    }

    public void show() {
        snackbar.show();
    }
}
