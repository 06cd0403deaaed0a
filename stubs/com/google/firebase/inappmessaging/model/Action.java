// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging(-display)), which the mirror here does not serve.
// What a message button does: the URL it opens, and the button itself.
package com.google.firebase.inappmessaging.model;

public class Action {
    private final String actionUrl;
    private final Button button;

    public Action(String actionUrl, Button button) {
        this.actionUrl = actionUrl;
        this.button = button;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public Button getButton() {
        return button;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String actionUrl;
        private Button button;

        public Builder setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        public Builder setButton(Button button) {
            this.button = button;
            return this;
        }

        public Action build() {
            return new Action(actionUrl, button);
        }
    }
}
