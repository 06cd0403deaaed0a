/*
 * Enumerates quick-feedback targets, each holding the web address of its form; ATP is the only
 * constant, read through getUrl, and getEntries returns a list built once.
 */
package fi.velvotro.polarflow.activity.main.feedback;

import kotlin.enums.EnumEntriesKt;

public enum QuickFeedbackType {
    ATP("https://response.questback.com/exampleorg/FEEDBACK_FORM_ID");

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String url;

    QuickFeedbackType(String url) {
        this.url = url;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getUrl() {
        return url;
    }
}
