/*
 * Holds one smart notification as a protobuf builder, together with the pending intents of its
 * actions and a few flags, and produces the messages sent for it. The constructor starts a CREATED
 * message with the current time and the OTHER category. loadFrom can later replace the whole
 * builder and decides whether the content is complete. buildNotification returns either the full
 * message or a preview without message and subtitle, and buildRemovedNotification returns a
 * REMOVED message with no attributes. isDifferentFrom compares against newer data for the same
 * notification and takes over that data's alertable flag and intents.
 */
package fi.velvotro.polarflow.service.smartnotification;

import android.app.PendingIntent;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.FormatUtils;
import timeutil.DateTimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import protocol.PftpNotification;

/**
 * This class is used for storing and manipulating Notification attribute data in smart notification feature.
 */
class PolarNotificationData {
    /**
     * Single source of the outgoing message; the getters and build methods read id, category and
     * attributes from it, and the build methods work on copies, so only the setters and loadFrom
     * change it.
     */
    private PftpNotification.PbPftpPnsHDNotification.Builder builder;
    /**
     * Raw map from an action-label attribute type to the PendingIntent to fire for it; putIntent
     * fills it and getIntent reads it.
     */
    private Map pendingIntents = new HashMap();
    private boolean alertable;
    private boolean previewEnabled;
    /**
     * Stays false until loadFrom sees both a text attribute and an action label.
     */
    private boolean complete = false;
    /**
     * Indicates if notification is still an active notification
     */
    private boolean active;

    private String tag;

    private String packageName;

    PolarNotificationData(
            final String tag,
            final int notificationId,
            final boolean isAlertable,
            final boolean sendPreviewAsRequested,
            final String packageName) {
        this.tag = tag;
        this.alertable = isAlertable;
        this.active = true;
        this.previewEnabled = sendPreviewAsRequested;
        this.packageName = packageName;
        builder = PftpNotification.PbPftpPnsHDNotification.newBuilder()
                .setAction(PftpNotification.Action.CREATED)
                .setNotificationId(notificationId)
                .setIssueTime(FormatUtils.buildLocalDateTimeNow())
                .setCategoryId(PftpNotification.PbPftpPnsHDCategoryID.CATEGORY_ID_OTHER);
    }


    /**
     * Translates one of the six action types into the matching *_ACTION_LABEL type that keys
     * pendingIntents; any other type gives null.
     */
    private static PftpNotification.PbPftpPnsHDAttributeType mapAttributeType(final PftpNotification.PbPftpPnsDHAttributeType oldType) {
        switch (oldType) {
            case POSITIVE_ACTION:
                return PftpNotification.PbPftpPnsHDAttributeType.POSITIVE_ACTION_LABEL;
            case NEGATIVE_ACTION:
                return PftpNotification.PbPftpPnsHDAttributeType.NEGATIVE_ACTION_LABEL;
            case A_ACTION:
                return PftpNotification.PbPftpPnsHDAttributeType.A_ACTION_LABEL;
            case B_ACTION:
                return PftpNotification.PbPftpPnsHDAttributeType.B_ACTION_LABEL;
            case C_ACTION:
                return PftpNotification.PbPftpPnsHDAttributeType.C_ACTION_LABEL;
            case D_ACTION:
                return PftpNotification.PbPftpPnsHDAttributeType.D_ACTION_LABEL;
            default:
                return null;
        }
    }

    /**
     * Returns null both for types with no label mapping and for labels that no intent was stored
     * under.
     */
    PendingIntent getIntent(final PftpNotification.PbPftpPnsDHAttributeType type) {
        final PftpNotification.PbPftpPnsHDAttributeType newType = mapAttributeType(type);
        if (newType == null) return null;
        return (PendingIntent) pendingIntents.get(newType);
    }

    PftpNotification.PbPftpPnsHDCategoryID getCategoryId() {
        return builder.getCategoryId();
    }

    public String getTag() {
        return tag;
    }

    int getNotificationId() {
        return builder.getNotificationId();
    }

    public String getPackageName() {
        return packageName;
    }

    PftpNotification.PbPftpPnsHDNotification buildNotification(boolean isContentPreview) {
        // The full message is sent unless a content preview is asked for and this notification
        // allows previews.
        if (!isContentPreview || !previewEnabled) {
            return builder.build();
        }

        final List<PftpNotification.PbPftpPnsHDAttribute> attributes = builder.getAttributesList();
        // Edits go to a copy, so the stored builder keeps all attributes for later full builds.
        final PftpNotification.PbPftpPnsHDNotification.Builder previewBuilder = PftpNotification.PbPftpPnsHDNotification.newBuilder(builder.build());

        int titleIndex = -1;
        int msgIndex = -1;
        int subtitleIndex = -1;
        // Records the position of each text attribute; if a type occurs more than once, only its
        // last position is kept.
        for (int i = 0; i < attributes.size(); i++) {
            PftpNotification.PbPftpPnsHDAttributeType attrType = attributes.get(i).getType();

            if (attrType == PftpNotification.PbPftpPnsHDAttributeType.TITLE) {
                titleIndex = i;
            } else if (attrType == PftpNotification.PbPftpPnsHDAttributeType.MESSAGE) {
                msgIndex = i;
            } else if (attrType == PftpNotification.PbPftpPnsHDAttributeType.SUBTITLE) {
                subtitleIndex = i;
            }
        }

        // Only with a title present are message and subtitle dropped; without a title the preview
        // equals the full message.
        if (titleIndex != -1) {
            Logger.debug("PolarNotificationData", "Preview enabled and title found -> remove subtitle and message");

            if (msgIndex != -1) {
                previewBuilder.removeAttributes(msgIndex);
            }
            if (subtitleIndex != -1) {
                // Removing the message shifts later attributes down by one, so the subtitle index
                // is reduced when it came after the message. Example: [TITLE, MESSAGE, SUBTITLE]
                // gives message 1 and subtitle 2, and after removing 1 the subtitle sits at 2 - 1
                // = 1. For [TITLE, SUBTITLE, MESSAGE] the subtitle at 1 is not affected.
                previewBuilder.removeAttributes(msgIndex != -1 && msgIndex < subtitleIndex ? subtitleIndex - 1 : subtitleIndex);
            }
        }

        return previewBuilder.build();
    }


    /**
     * Keeps id and category from the current builder, but has no attributes and takes its issue
     * time from the given value; the stored builder is left unchanged.
     */
    PftpNotification.PbPftpPnsHDNotification buildRemovedNotification(final long time) {
        final PftpNotification.PbPftpPnsHDNotification.Builder removedBuilder = PftpNotification.PbPftpPnsHDNotification.newBuilder(builder.build());
        removedBuilder.setAction(PftpNotification.Action.REMOVED);
        removedBuilder.setIssueTime(DateTimeUtils.toPbLocalDateTime(time));
        removedBuilder.clearAttributes();
        return removedBuilder.build();
    }

    void deactivate() {
        active = false;
    }

    boolean isAlertable() {
        return alertable;
    }

    boolean isComplete() {
        return complete;
    }

    public boolean isActive() {
        return active;
    }

    void putIntent(final PendingIntent intent, final PftpNotification.PbPftpPnsHDAttributeType action) {
        pendingIntents.put(action, intent);
    }

    void setCategoryId(final PftpNotification.PbPftpPnsHDCategoryID categoryId) {
        builder.setCategoryId(categoryId);
    }

    void setNotificationId(int id) {
        builder.setNotificationId(id);
    }

    /**
     * Replaces the builder with a copy of the given message and recomputes complete; a null
     * message leaves everything as it was, complete included. Complete means at least one of
     * TITLE, SUBTITLE or MESSAGE plus at least one action label, with CLEAR_ACTION_LABEL counted
     * too.
     */
    void loadFrom(final PftpNotification.PbPftpPnsHDNotification n) {
        if (n != null) {
            boolean hasMsg = false;
            boolean hasAction = false;
            builder = PftpNotification.PbPftpPnsHDNotification.newBuilder(n);
            for (PftpNotification.PbPftpPnsHDAttribute attr : builder.getAttributesList()) {
                if (attr.getType() == PftpNotification.PbPftpPnsHDAttributeType.TITLE
                        || attr.getType() == PftpNotification.PbPftpPnsHDAttributeType.SUBTITLE
                        || attr.getType() == PftpNotification.PbPftpPnsHDAttributeType.MESSAGE) {
                    hasMsg = true;
                } else if (attr.getType() == PftpNotification.PbPftpPnsHDAttributeType.NEGATIVE_ACTION_LABEL
                        || attr.getType() == PftpNotification.PbPftpPnsHDAttributeType.POSITIVE_ACTION_LABEL
                        || attr.getType() == PftpNotification.PbPftpPnsHDAttributeType.A_ACTION_LABEL
                        || attr.getType() == PftpNotification.PbPftpPnsHDAttributeType.B_ACTION_LABEL
                        || attr.getType() == PftpNotification.PbPftpPnsHDAttributeType.C_ACTION_LABEL
                        || attr.getType() == PftpNotification.PbPftpPnsHDAttributeType.D_ACTION_LABEL
                        || attr.getType() == PftpNotification.PbPftpPnsHDAttributeType.CLEAR_ACTION_LABEL) {
                    hasAction = true;
                }
            }
            complete = hasMsg && hasAction;
        }
    }

    void setAction(final PftpNotification.Action action) {
        builder.setAction(action);
    }

    /**
     * Compares against the full, non-preview build of otherData. Before comparing, it always
     * copies otherData's alertable flag and takes over its pendingIntents map by reference, so
     * both objects share that map afterwards, whatever the result.
     */
    public boolean isDifferentFrom(final PolarNotificationData otherData) {
        final PftpNotification.PbPftpPnsHDNotification otherNotification = otherData.buildNotification(false);
        alertable = otherData.isAlertable();
        pendingIntents = otherData.pendingIntents;
        // A category change counts only while this notification is still OTHER; once it has
        // another category, a differing category in otherData is ignored.
        if (builder.getCategoryId().equals(PftpNotification.PbPftpPnsHDCategoryID.CATEGORY_ID_OTHER)
                && !builder.getCategoryId().equals(otherNotification.getCategoryId())) {
            return true;
        }
        // Attributes are compared by position, so the same attributes in a different order count
        // as a change.
        if (builder.getAttributesCount() != otherNotification.getAttributesCount()) {
            return true;
        } else {
            List<PftpNotification.PbPftpPnsHDAttribute> oldAttrs = this.builder.getAttributesList();
            List<PftpNotification.PbPftpPnsHDAttribute> newAttrs = otherNotification.getAttributesList();
            for (int i = 0; i < oldAttrs.size(); i++) {
                // For this one package, two titles at the same position are compared ignoring
                // digits, so a title whose numbers change but keep their digit count is not
                // treated as changed.
                if (packageName != null && packageName.equals("com.google.android.apps.maps")) {
                    if (oldAttrs.get(i).getType().equals(PftpNotification.PbPftpPnsHDAttributeType.TITLE) && newAttrs.get(i)
                            .getType().equals(PftpNotification.PbPftpPnsHDAttributeType.TITLE)) {
                        String oldStr = oldAttrs.get(i).getData();
                        String newStr = newAttrs.get(i).getData();
                        if (oldStr == null || newStr == null) {
                            if (!oldAttrs.get(i).equals(newAttrs.get(i))) {
                                return true;
                            }
                        } else {
                            oldStr = oldStr.replaceAll("\\d", "");
                            newStr = newStr.replaceAll("\\d", "");
                            // The second test compares digit counts. The old length minus the
                            // stripped old length is the number of old digits, and adding the
                            // stripped new length must give the new length. Example: "In 300 m"
                            // and "In 250 m" strip to the same text with 3 digits each, so there
                            // is no change; "In 50 m" and "In 150 m" have 2 and 3 digits, so they
                            // differ.
                            if (!oldStr.equals(newStr) ||
                                    oldAttrs.get(i).getData().length() - oldStr.length() + newStr.length() !=
                                            newAttrs.get(i).getData().length()) {
                                return true;
                            }
                        }
                    } else {
                        if (!oldAttrs.get(i).equals(newAttrs.get(i))) {
                            return true;
                        }
                    }
                } else {
                    if (!oldAttrs.get(i).equals(newAttrs.get(i))) {
                        return true;
                    }
                }
            }
        }

        // With equal category and attributes, only a change in either same-category counter makes
        // the data different.
        return builder.getUnreadSameCategoryNotifications() != otherNotification.getUnreadSameCategoryNotifications()
                || builder.getNewSameCategoryNotifications() != otherNotification.getNewSameCategoryNotifications();
    }
}
