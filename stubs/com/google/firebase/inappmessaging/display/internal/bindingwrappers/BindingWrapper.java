// Stand-in for Firebase In-App Messaging display (com.google.firebase:firebase-inappmessaging-display), which the mirror here does not serve.
// Inflates the views of one message and gives the display its parts.
package com.google.firebase.inappmessaging.display.internal.bindingwrappers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.google.firebase.inappmessaging.display.internal.InAppMessageLayoutConfig;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;

import java.util.Map;

/**
 * Holds the config, inflater and message a layout is built from; subclasses inflate the views and
 * return a layout listener.
 */
public abstract class BindingWrapper {
    protected final InAppMessage message;
    final InAppMessageLayoutConfig config;
    protected final LayoutInflater inflater;

    protected BindingWrapper(InAppMessageLayoutConfig config, LayoutInflater inflater, InAppMessage message) {
        this.config = config;
        this.inflater = inflater;
        this.message = message;
    }

    public InAppMessageLayoutConfig getConfig() {
        return config;
    }

    public abstract ImageView getImageView();

    public abstract ViewGroup getRootView();

    public abstract View getDialogView();

    public abstract ViewTreeObserver.OnGlobalLayoutListener inflate(Map<Action, View.OnClickListener> actionListeners,
                                                                   View.OnClickListener dismissOnClickListener);
}
