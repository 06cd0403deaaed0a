// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging(-display)), which the mirror here does not serve.
// A message of a campaign, with its type and the campaign's key-value data.
package com.google.firebase.inappmessaging.model;

import java.util.Map;

public abstract class InAppMessage {
    private final CampaignMetadata campaignMetadata;
    private final MessageType messageType;
    private final Map<String, String> data;

    protected InAppMessage(CampaignMetadata campaignMetadata, MessageType messageType, Map<String, String> data) {
        this.campaignMetadata = campaignMetadata;
        this.messageType = messageType;
        this.data = data;
    }

    public CampaignMetadata getCampaignMetadata() {
        return campaignMetadata;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public Map<String, String> getData() {
        return data;
    }
}
