// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging(-display)), which the mirror here does not serve.
package com.google.firebase.inappmessaging.model;

public class CampaignMetadata {
    private final String campaignId;

    public CampaignMetadata(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getCampaignId() {
        return campaignId;
    }
}
