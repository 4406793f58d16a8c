// Stand-in for the TelnoTec messaging SDK core (no registry serves it): one in-app message of a
// campaign, shown when its trigger event is tracked.
package com.telnotec.sdk.inappmessaging.model;

import app.message.model.LabeledAction;
import app.message.model.TextModel;

public class InAppMessage {
    private final String campaignId;
    private final String triggerEvent;
    private final TextModel title;
    private final String htmlBody;
    private final LabeledAction primaryAction;

    public InAppMessage(String campaignId, String triggerEvent, TextModel title, String htmlBody, LabeledAction primaryAction) {
        this.campaignId = campaignId;
        this.triggerEvent = triggerEvent;
        this.title = title;
        this.htmlBody = htmlBody;
        this.primaryAction = primaryAction;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getTriggerEvent() {
        return triggerEvent;
    }

    public TextModel getTitle() {
        return title;
    }

    public String getHtmlBody() {
        return htmlBody;
    }

    public LabeledAction getPrimaryAction() {
        return primaryAction;
    }
}
