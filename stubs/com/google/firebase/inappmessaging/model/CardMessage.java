// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging(-display)), which the mirror here does not serve.
package com.google.firebase.inappmessaging.model;

import java.util.Map;

/**
 * Title, body, portrait image and two actions of a card, typed CARD; unlike the real class, it
 * holds no landscape image.
 */
public class CardMessage extends InAppMessage {
    private final Text title;
    private final Text body;
    private final ImageData portraitImageData;
    private final Action primaryAction;
    private final Action secondaryAction;

    public CardMessage(CampaignMetadata campaignMetadata, Text title, Text body, ImageData portraitImageData, Action primaryAction,
                       Action secondaryAction, Map<String, String> data) {
        super(campaignMetadata, MessageType.CARD, data);
        this.title = title;
        this.body = body;
        this.portraitImageData = portraitImageData;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    public Text getTitle() {
        return title;
    }

    public Text getBody() {
        return body;
    }

    public ImageData getPortraitImageData() {
        return portraitImageData;
    }

    public Action getPrimaryAction() {
        return primaryAction;
    }

    public Action getSecondaryAction() {
        return secondaryAction;
    }
}
