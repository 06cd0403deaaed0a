// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging(-display)), which the mirror here does not serve.
package com.google.firebase.inappmessaging.model;

public class CampaignMetadata {
    private final String campaignId;
    private final String campaignName;

    public CampaignMetadata(String campaignId, String campaignName) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCampaignName() {
        return campaignName;
    }
}
