/*
 * Turns Android status bar notifications into device notification messages and decides which ones
 * are forwarded. isRelevant filters by source package, OS category, group and actions.
 * createNotification picks a device category in ordered passes, builds title, subtitle and message
 * attributes from the notification extras, and maps actions to slot label attributes while storing
 * each action's intent in the returned PolarNotificationData. createAttribute caps every text
 * attribute and records its full length. All shared state is static, unmodifiable lookup tables.
 */
package fi.velvotro.polarflow.service.smartnotification;

import android.app.Notification;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.core.utils.Logger;

import timeutil.DateTimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import protocol.PftpNotification;
import protocol.PftpNotification.PbPftpPnsHDAttribute;
import protocol.PftpNotification.PbPftpPnsHDAttributeType;
import protocol.PftpNotification.PbPftpPnsHDCategoryID;
import protocol.PftpNotification.PbPftpPnsHDNotification;

import static protocol.PftpNotification.PbPftpPnsHDAttributeType.APPLICATION_NAME;
import static protocol.PftpNotification.PbPftpPnsHDAttributeType.A_ACTION_LABEL;
import static protocol.PftpNotification.PbPftpPnsHDAttributeType.CLEAR_ACTION_LABEL;
import static protocol.PftpNotification.PbPftpPnsHDAttributeType.MESSAGE;
import static protocol.PftpNotification.PbPftpPnsHDAttributeType.NEGATIVE_ACTION_LABEL;
import static protocol.PftpNotification.PbPftpPnsHDAttributeType.POSITIVE_ACTION_LABEL;
import static protocol.PftpNotification.PbPftpPnsHDAttributeType.SUBTITLE;
import static protocol.PftpNotification.PbPftpPnsHDAttributeType.TITLE;

abstract class PolarNotificationParser
{
    private static final String TAG = "PolarNotificationParser";

    /**
     * Per-package fallback category. resolveCategory consults it only when the OS category is
     * missing or maps to CATEGORY_ID_OTHER, and the group is not one of the two missed-call group
     * names.
     */
    private static final Map<String, PbPftpPnsHDCategoryID> packageCategories = Collections.unmodifiableMap(new HashMap<String, PbPftpPnsHDCategoryID>() {
        {
            PbPftpPnsHDCategoryID calls_category = PbPftpPnsHDCategoryID.CATEGORY_ID_INCOMINGCALL;
            put("com.google.android.dialer", calls_category);
            put("com.android.incallui", calls_category);
            put("com.samsung.android.incallui", calls_category);

            PbPftpPnsHDCategoryID social_category = PbPftpPnsHDCategoryID.CATEGORY_ID_SOCIAL;
            put("com.twitter.android", social_category);
            put("com.whatsapp", social_category);
            put("com.android.server.telecom", PbPftpPnsHDCategoryID.CATEGORY_ID_MISSEDCALL);
            put("com.google.android.apps.maps", PbPftpPnsHDCategoryID.CATEGORY_ID_LOCATION);
        }
    });

    /**
     * Device category for each notification category
     */
    private final static Map<String, PbPftpPnsHDCategoryID> categoryByName = Collections.unmodifiableMap(new HashMap<String, PbPftpPnsHDCategoryID>() {
        {
            // Keys are the Notification.CATEGORY_* strings. Any category string missing from this
            // table leaves the result at CATEGORY_ID_OTHER.
            put(Notification.CATEGORY_ALARM, PbPftpPnsHDCategoryID.CATEGORY_ID_ALARM);
            put(Notification.CATEGORY_CALL, PbPftpPnsHDCategoryID.CATEGORY_ID_INCOMINGCALL);
            put(Notification.CATEGORY_EMAIL, PbPftpPnsHDCategoryID.CATEGORY_ID_EMAIL);
            put(Notification.CATEGORY_ERROR, PbPftpPnsHDCategoryID.CATEGORY_ID_OTHER);
            put(Notification.CATEGORY_EVENT,PbPftpPnsHDCategoryID.CATEGORY_ID_SCHEDULE);
            put(Notification.CATEGORY_MESSAGE,PbPftpPnsHDCategoryID.CATEGORY_ID_SOCIAL);
            put(Notification.CATEGORY_PROGRESS,PbPftpPnsHDCategoryID.CATEGORY_ID_OTHER);
            put(Notification.CATEGORY_PROMO, PbPftpPnsHDCategoryID.CATEGORY_ID_PROMO);
            put(Notification.CATEGORY_RECOMMENDATION, PbPftpPnsHDCategoryID.CATEGORY_ID_RECOMMENDATION);
            put(Notification.CATEGORY_SERVICE, PbPftpPnsHDCategoryID.CATEGORY_ID_OTHER);
            put(Notification.CATEGORY_SOCIAL, PbPftpPnsHDCategoryID.CATEGORY_ID_SOCIAL);
            put(Notification.CATEGORY_STATUS, PbPftpPnsHDCategoryID.CATEGORY_ID_STATUS);
            put(Notification.CATEGORY_SYSTEM, PbPftpPnsHDCategoryID.CATEGORY_ID_OTHER);
            put(Notification.CATEGORY_TRANSPORT, PbPftpPnsHDCategoryID.CATEGORY_ID_TRANSPORT);
        }
    });

    /**
     * getNotificationHash hashes these packages by group key instead of per-notification key, so
     * every notification in one group gets the same value.
     */
    private static final List<String> groupKeyPackages = Collections.unmodifiableList(Arrays.asList(
            "com.google.android.gm",                    // gmail
            "com.Slack",                                // slack
            "com.microsoft.office.outlook",             // Microsoft outlook
            "com.google.android.googlequicksearchbox",  // Google
            "org.telegram.messenger",                   // Telegram
            "fi.iltalehti.iltalehti"                   // Iltalehti
    ));

    /**
     * Incoming call, missed call, location and schedule are never general, and neither is any
     * partial match. Non-general notifications have their title and body rearranged in
     * addTextAttributes, while general ones keep the layout read from the extras.
     */
    private static boolean isGeneralCategory(
            final PbPftpPnsHDCategoryID categoryId, final boolean isPartialMatch) {
        return categoryId != PbPftpPnsHDCategoryID.CATEGORY_ID_INCOMINGCALL &&
                categoryId != PbPftpPnsHDCategoryID.CATEGORY_ID_MISSEDCALL &&
                categoryId != PbPftpPnsHDCategoryID.CATEGORY_ID_LOCATION &&
                categoryId != PbPftpPnsHDCategoryID.CATEGORY_ID_SCHEDULE &&
                !isPartialMatch;
    }

    /**
     * Builds one attribute of the given type. Text is cut to its first characters up to the cap,
     * and the untruncated length is stored with it.
     */
    static PbPftpPnsHDAttribute createAttribute(final PbPftpPnsHDAttributeType type,
                                                final CharSequence text,
                                                final int maximumDataSize) {
        final PbPftpPnsHDAttribute.Builder builder = PbPftpPnsHDAttribute.newBuilder();
        builder.setType(type);
        // The cap is never below 100, even for zero or negative input. For example,
        // maximumDataSize 40 and a 250-char text give 100 chars of data and a full size of 250.
        final int maxDataSize = Math.max(100, maximumDataSize);
        // Null or empty text gives an attribute with only its type set, with no data and no full
        // size.
        if (text != null && text.length() > 0) {
            final int dataSize = Math.min(text.length(), maxDataSize);
            builder.setData(text.toString().substring(0, dataSize));
            builder.setAttributeFullSize(text.length());
        }
        return builder.build();
    }

    /**
     * The result is a String hashCode, so two distinct keys can yield the same value.
     */
    static int getNotificationHash(@NonNull final StatusBarNotification notification) {
        if (groupKeyPackages.contains(notification.getPackageName())) {
            Logger.verbose(TAG, "Use group key instead of key in hash code. key: " +
                            notification.getKey() + " group key: " + notification.getGroupKey());
            return notification.getGroupKey().hashCode();
        } else {
            return notification.getKey().hashCode();
        }
    }

    /**
     * Each pass can override the one before it. First the OS category table, then the missed-call
     * group names or the package table while the result is still OTHER, then clearable incoming
     * calls from listed packages become missed calls, and last, incoming calls from one package
     * and one package prefix are demoted to OTHER.
     */
    private static PbPftpPnsHDCategoryID resolveCategory(final StatusBarNotification notification) {
        PbPftpPnsHDCategoryID categoryId = PbPftpPnsHDCategoryID.CATEGORY_ID_OTHER;
        final Notification osnotification = notification.getNotification();

        final String notificationCategory = osnotification.category;
        if (notificationCategory != null) {
            final PbPftpPnsHDCategoryID foundCategoryId = categoryByName.get(notificationCategory);
            if (foundCategoryId != null) {
                categoryId = foundCategoryId;
            }
        }

        // Only an unmapped or OTHER category reaches the group and package fallback. A mapped OS
        // category, such as CATEGORY_MESSAGE giving SOCIAL, is never replaced by the package
        // table.
        if (categoryId == PbPftpPnsHDCategoryID.CATEGORY_ID_OTHER) {
            // The group names are checked before the package table. A notification from a package
            // mapped to INCOMINGCALL, if it sits in a missed-call group, therefore becomes
            // MISSEDCALL.
            if ("MissedCallGroup".equals(osnotification.getGroup())
                    || "group_missed_calls".equals(osnotification.getGroup())) {
                Logger.debug(TAG, "Change CATEGORY_ID_OTHER to CATEGORY_ID_MISSEDCALL");
                categoryId = PbPftpPnsHDCategoryID.CATEGORY_ID_MISSEDCALL; // missed call notification
            } else {
                final PbPftpPnsHDCategoryID foundCategoryId = packageCategories.get(notification.getPackageName());
                if (foundCategoryId != null) {
                    categoryId = foundCategoryId;
                }
            }
        }
        // For these packages a clearable incoming call counts as missed. For example, an OS
        // CATEGORY_CALL notification (INCOMINGCALL) that the user can clear becomes MISSEDCALL,
        // while a non-clearable one stays INCOMINGCALL.
        if (notification.getPackageName().equals("com.whatsapp")
                || notification.getPackageName().equals("com.android.server.telecom")
                || notification.getPackageName().equals("com.samsung.android.contacts")
                || isSamsungMissedCall(notification)) {
            if (categoryId == PbPftpPnsHDCategoryID.CATEGORY_ID_INCOMINGCALL && notification.isClearable()) {
                Logger.debug(TAG, "Change CATEGORY_ID_INCOMINGCALL to CATEGORY_ID_MISSEDCALL");
                categoryId = PbPftpPnsHDCategoryID.CATEGORY_ID_MISSEDCALL;
            }
        }
        // Runs after all earlier passes. An INCOMINGCALL from the exact package in the case label,
        // or from any package starting with the given prefix, becomes OTHER.
        if (categoryId == PbPftpPnsHDCategoryID.CATEGORY_ID_INCOMINGCALL) {
            switch (notification.getPackageName()) {
                case "fi.digia.suomi112":
                    categoryId = PbPftpPnsHDCategoryID.CATEGORY_ID_OTHER;
                    break;
                default:
                    if (notification.getPackageName().startsWith("com.danskebank.mobilebank3")) {
                        categoryId = PbPftpPnsHDCategoryID.CATEGORY_ID_OTHER;
                    }
                    break;
            }
        }
        return categoryId;
    }

    /**
     * Returns the wrapper holding key, id, clearability, general flag and package. The built
     * message is loaded into it only after all text and action attributes are added and every
     * action intent is stored.
     */
    static PolarNotificationData createNotification(final StatusBarNotification notification,
                                                    final String applicationName,
                                                    final int notificationId,
                                                    final PftpNotification.Action action,
                                                    final String clearActionText,
                                                    final boolean isSmsReplyEnabled,
                                                    final boolean hasPartialMatch,
                                                    final int maximumAttributeSize,
                                                    final int availableActionCount
    ) {
        final PbPftpPnsHDNotification.Builder builder = PbPftpPnsHDNotification.newBuilder();
        final PbPftpPnsHDCategoryID categoryId;

        // With SMS reply enabled, the category is forced to CATEGORY_ID_POLAR and resolveCategory
        // is skipped. POLAR is not in the non-general list, so such notifications are general
        // unless hasPartialMatch is set.
        if (isSmsReplyEnabled) {
            categoryId = PbPftpPnsHDCategoryID.CATEGORY_ID_POLAR;
        } else {
            categoryId = resolveCategory(notification);
        }
        final boolean isGeneralCategory = isGeneralCategory(categoryId, hasPartialMatch);

        // convert OSnotification to NotificationData
        final PolarNotificationData pnData = new PolarNotificationData(notification.getKey(),
                notificationId, notification.isClearable(), isGeneralCategory, notification.getPackageName());

        builder.setNotificationId(notificationId);
        builder.setCategoryId(categoryId);
        builder.setAction(action);
        // Issue time comes from the post time, not from the notification's when field.
        builder.setIssueTime(DateTimeUtils.toPbLocalDateTime(notification.getPostTime()));

        // The application name is added first, then the text attributes, then the clear and action
        // labels, so attributes appear in that order in the repeated field.
        builder.addAttributes(createAttribute(APPLICATION_NAME,
                applicationName, maximumAttributeSize));

        addTextAttributes(builder, notification, isGeneralCategory, categoryId, maximumAttributeSize);
        addActionAttributes(builder, pnData, notification,
                clearActionText,
                maximumAttributeSize,
                availableActionCount);

        pnData.loadFrom(builder.build());
        return pnData;
    }

    /**
     * Needs no StatusBarNotification: the caller supplies category, key and time. The result holds
     * only application-name and title attributes, has no action intents, and is always marked
     * non-general.
     */
    static PolarNotificationData createSimpleNotification(
            final PbPftpPnsHDCategoryID categoryId,
            final String applicationName,
            final String messageTitle,
            final String notificationKey,
            final int notificationId,
            final boolean isNotificationClearable,
            final String notificationSourcePackageName,
            final long notificationTime,
            final PftpNotification.Action action,
            final int maximumAttributeSize
    ) {
        // convert OSnotification to NotificationData
        final PolarNotificationData pnData = new PolarNotificationData(notificationKey,
                notificationId, isNotificationClearable, false,
                notificationSourcePackageName);

        final PbPftpPnsHDNotification.Builder builder = PbPftpPnsHDNotification.newBuilder();
        builder.setNotificationId(notificationId);
        builder.setCategoryId(categoryId);
        builder.setAction(action);
        builder.setIssueTime(DateTimeUtils.toPbLocalDateTime(notificationTime));

        builder.addAttributes(createAttribute(APPLICATION_NAME,
                applicationName, maximumAttributeSize));

        builder.addAttributes(createAttribute(PbPftpPnsHDAttributeType.TITLE,
                messageTitle, maximumAttributeSize));

        pnData.loadFrom(builder.build());
        return pnData;
    }

    /**
     * Returns true only for the three call-UI packages, and only when the notification is not in a
     * missed-call group. A null inner notification skips the group check and is judged by package
     * alone.
     */
    static boolean isIncomingCall(StatusBarNotification notification) {
        if (notification == null) {
            return false;
        }
        if ((notification.getNotification() != null) &&
                ("MissedCallGroup".equals(notification.getNotification().getGroup())
                || "group_missed_calls".equals(notification.getNotification().getGroup()))
        ) {
            // not incoming call
            return false;
        }
        final String packageName = notification.getPackageName();
        return "com.android.incallui".equals(packageName) ||
                "com.google.android.dialer".equals(packageName) ||
                "com.samsung.android.incallui".equals(packageName);
    }

    /**
     * Checks run in order. Own-package notifications are dropped, then the system, service,
     * progress and error categories, then package-specific rules apply. The rest pass only if
     * clearable or if they carry at least one action.
     */
    static boolean isRelevant(Context context, StatusBarNotification notification) {
        final Notification osnotification = notification.getNotification();
        final String osNotificationCategory = osnotification.category;

        // Notifications posted by this app's own package are never forwarded.
        if (context.getPackageName().equals(notification.getPackageName())) {
            return false;
        }

        if ((osNotificationCategory != null) && (osNotificationCategory.equals(Notification.CATEGORY_SYSTEM) ||
                osNotificationCategory.equals(Notification.CATEGORY_SERVICE) || osNotificationCategory.equals(Notification.CATEGORY_PROGRESS)
                || osNotificationCategory.equals(Notification.CATEGORY_ERROR))) {
            return false;
        }

        // whatsapp bundle notification handling
        if ("com.whatsapp".equals(notification.getPackageName())) {
            // For this package's call notifications the answer is decided here, skipping the final
            // check. A non-clearable call with a null actions array, or with two actions, still
            // returns true.
            if (osNotificationCategory != null && osNotificationCategory.equals(Notification.CATEGORY_CALL)) {
                // a non-clearable call notification with exactly one action is skipped
                if (notification.isClearable() || !(osnotification.actions != null && osnotification.actions.length == 1)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                // Group summaries (FLAG_GROUP_SUMMARY set) from this package are dropped. Its
                // non-summary, non-call notifications go on to the final check.
                if (notification.isGroup() && ((osnotification.flags & Notification.FLAG_GROUP_SUMMARY) > 0)) {
                    return false;
                }
            }
        } else if ("com.microsoft.teams".equals(notification.getPackageName())) {
            if (osNotificationCategory != null && osNotificationCategory.equals(Notification.CATEGORY_CALL)) {
                // Call notifications with id -1 from this package are dropped. Other ids, and
                // non-call notifications, go on to the final check.
                if (notification.getId() == -1) {
                    return false;
                }
            }
        } else if (osNotificationCategory == null && osnotification.actions == null &&
                ("group_missed_calls".equals(osnotification.getGroup())
                || "MissedCallGroup".equals(osnotification.getGroup()))
        ) {
            Logger.verbose(TAG, "Missed call notification without actions discarded.");
            return false;
        }

        // An actions array of length 0 counts the same as a null one.
        return notification.isClearable() || // non-clearable notifications need at least one action
                (osnotification.actions != null && osnotification.actions.length > 0);
    }

    /**
     * Whether the notification is a missed call notification of the Samsung dialer.
     */
    private static boolean isSamsungMissedCall(@NonNull final StatusBarNotification notification) {
        // Only the listed dialer package can match. It matches when its tag equals
        // MissedCallNotification or its group name contains missed_call.
        if (notification.getPackageName().equals("com.samsung.android.dialer")) {
            if ("MissedCallNotification".equals(notification.getTag())) {
                return true;
            } else if (notification.getNotification() != null) {
                if (notification.getNotification().getGroup() != null && notification.getNotification().getGroup().contains("missed_call")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Logs the fields between marker lines. A null inner notification logs nothing, and any
     * Exception is caught and logged rather than thrown to the caller.
     */
    static void logNotification(StatusBarNotification notification, String appName) {
        try {
            final Notification osnotification = notification.getNotification();
            if (osnotification == null) {
                return;
            }
            Logger.info(TAG, "****************");
            if (appName != null) {
                Logger.info(TAG, "* App name: " + appName);
            }
            Logger.info(TAG, "* Package: " + notification.getPackageName());
            Logger.info(TAG, "* Id: " + notification.getId());
            Logger.info(TAG, "* PostTime: " + DateTimeUtils.toIsoString(notification.getPostTime()));
            Logger.info(TAG, "* When: " + DateTimeUtils.toIsoString(notification.getNotification().when));
            Logger.info(TAG, "* isClearable: " + notification.isClearable());
            Logger.info(TAG, "* Category: " + osnotification.category);
            Logger.info(TAG, "* Key: " + notification.getKey());
            Logger.info(TAG, "* Group: " + osnotification.getGroup());
            Logger.info(TAG, "* GroupKey: " + notification.getGroupKey());
            Logger.info(TAG, "* Tag: " + notification.getTag());
            Logger.info(TAG, "* Has deleteIntent: " + (osnotification.deleteIntent != null));
            Logger.info(TAG, "* Sound to Play: " + osnotification.sound);

            // Priority and visibility are named by their Notification constants. Any other value
            // logs as Unknown.
            switch (osnotification.priority) {
                case Notification.PRIORITY_MIN: Logger.info(TAG, "* Priority: PRIORITY_MIN"); break;
                case Notification.PRIORITY_LOW: Logger.info(TAG, "* Priority: PRIORITY_LOW"); break;
                case Notification.PRIORITY_DEFAULT: Logger.info(TAG, "* Priority: PRIORITY_DEFAULT"); break;
                case Notification.PRIORITY_HIGH: Logger.info(TAG, "* Priority: PRIORITY_HIGH"); break;
                case Notification.PRIORITY_MAX: Logger.info(TAG, "* Priority: PRIORITY_MAX"); break;
                default: Logger.info(TAG, "* Priority: Unknown"); break;
            }
            switch (osnotification.visibility) {
                case Notification.VISIBILITY_SECRET: Logger.info(TAG, "* Visibility: VISIBILITY_SECRET"); break;
                case Notification.VISIBILITY_PRIVATE:Logger.info(TAG, "* Visibility: VISIBILITY_PRIVATE"); break;
                case Notification.VISIBILITY_PUBLIC: Logger.info(TAG, "* Visibility: VISIBILITY_PUBLIC"); break;
                default: Logger.info(TAG, "* Visibility: Unknown"); break;
            }

            if (osnotification.actions != null) {
                Logger.info(TAG, "* ACTIONS:");
                for (Notification.Action action : osnotification.actions) {
                    Logger.info(TAG, "- " + action.title);
                }
            }

            Logger.info(TAG, "****************");
        } catch (Exception ex) {
            Logger.error(TAG, "Notification logging failed", ex);
        }
    }


    /**
     * Builds a four-entry slot list whose first two types depend on clearability and slot count,
     * then assigns the first actions to slots in list order. Each shown action's intent is stored
     * in pnData under the same slot type as its label.
     */
    private static void addActionAttributes(final PbPftpPnsHDNotification.Builder builder,
                                            final PolarNotificationData pnData,
                                            final StatusBarNotification notification,
                                            final String dynamicActionText,
                                            final int maximumAttributeSize,
                                            final int availableActionCount) {
        final Notification osnotification = notification.getNotification();

        final boolean hasUsableActions = hasUsableActions(notification, availableActionCount);

        // Fewer than two available slots are raised to two. For example, availableActionCount 0
        // gives actionCount 2 with NEGATIVE and POSITIVE labels, while 4 gives the A, B, C and D
        // labels.
        final int actionCount = Math.max(availableActionCount, 2);
        final List<PbPftpPnsHDAttributeType> actionTypes = new ArrayList<>();

        PbPftpPnsHDAttributeType clearLabel = actionCount == 2 ? NEGATIVE_ACTION_LABEL :
                PbPftpPnsHDAttributeType.B_ACTION_LABEL;
        PbPftpPnsHDAttributeType nonClearLabel = actionCount == 2 ? POSITIVE_ACTION_LABEL :
                PbPftpPnsHDAttributeType.A_ACTION_LABEL;

        // A clearable notification also gets a CLEAR_ACTION_LABEL, and its first action takes
        // POSITIVE (or A). With two slots the list is then [POSITIVE, NEGATIVE, C, D] instead of
        // the non-clearable [NEGATIVE, POSITIVE, C, D].
        if (notification.isClearable()) {
            builder.addAttributes(createAttribute(CLEAR_ACTION_LABEL, dynamicActionText,
                    maximumAttributeSize));

            clearLabel = actionCount == 2 ? PbPftpPnsHDAttributeType.POSITIVE_ACTION_LABEL :
                    PbPftpPnsHDAttributeType.A_ACTION_LABEL;
            nonClearLabel = actionCount == 2 ? PbPftpPnsHDAttributeType.NEGATIVE_ACTION_LABEL :
                    PbPftpPnsHDAttributeType.B_ACTION_LABEL;
        }
        actionTypes.add(clearLabel);
        actionTypes.add(nonClearLabel);
        actionTypes.add(PbPftpPnsHDAttributeType.C_ACTION_LABEL);
        actionTypes.add(PbPftpPnsHDAttributeType.D_ACTION_LABEL);

        if (hasUsableActions) {
            // Trace for a non-clearable call with two slots: the list is [NEGATIVE, POSITIVE, C,
            // D]. An answer action at index 0 holds NEGATIVE, so index 0 is swapped with the
            // larger of indexOf(POSITIVE)=1 and indexOf(A)=-1, giving [POSITIVE, NEGATIVE, C, D].
            if (builder.getCategoryId() == PbPftpPnsHDCategoryID.CATEGORY_ID_INCOMINGCALL) {
                // The answer action must get a positive slot; swap elements when it does not.
                int answerActionIndex = CallNotificationAnswerParser.findAnswerActionIndexOrDefault(osnotification.actions);
                if (actionTypes.get(answerActionIndex) != POSITIVE_ACTION_LABEL &&
                        actionTypes.get(answerActionIndex) != A_ACTION_LABEL) {
                    // find the best slot for the answer button and swap the answer action to that slot
                    int maxAnswerSlotIndex = Math.max(actionTypes.indexOf(POSITIVE_ACTION_LABEL),
                            actionTypes.indexOf(A_ACTION_LABEL));

                    Logger.info(TAG, "Swap " + actionTypes.get(maxAnswerSlotIndex).toString() + " with " + actionTypes.get(answerActionIndex).toString() );

                    Collections.swap(actionTypes,
                            maxAnswerSlotIndex,
                            answerActionIndex);
                }
            }

            // For SOCIAL notifications the action found by findAnswerActionIndex is left out
            // below. Other categories use -1, which matches no loop index.
            final int callbackActionIndex =
                    (builder.getCategoryId() == PbPftpPnsHDCategoryID.CATEGORY_ID_SOCIAL )
                            ? CallNotificationAnswerParser.findAnswerActionIndex(osnotification.actions)
                            : -1;

            // add notification actions
            for (int actionIndex = 0;
                 actionIndex < Math.min(actionCount, osnotification.actions.length);
                 actionIndex++) {
                if (callbackActionIndex == actionIndex) {
                    // callback action is not shown
                    continue;
                }

                builder.addAttributes(createAttribute(actionTypes.get(actionIndex),
                        osnotification.actions[actionIndex].title,
                        maximumAttributeSize));
                final PbPftpPnsHDAttributeType actionType = actionTypes.get(actionIndex);
                // Keying the intent by the same slot type as the label ties each label to the
                // action it came from.
                pnData.putIntent(osnotification.actions[actionIndex].actionIntent, actionType);
            }
        }
    }

    /**
     * Usable means a non-null, non-empty actions array. Any availableActionCount of 2 or less
     * yields actionCount 2, so the package exclusion also applies when 0 or 1 slots are reported.
     */
    private static boolean hasUsableActions(final StatusBarNotification notification,
                                            final int availableActionCount) {
        final String packageName = notification.getPackageName();
        final Notification osnotification = notification.getNotification();
        final int actionCount = Math.max(availableActionCount, 2);
        // actions are disabled for twitter when only two action slots are available
        final boolean isTwitterReply = actionCount == 2 && packageName.equals("com.twitter.android");

        return (osnotification.actions != null && (osnotification.actions.length > 0)
                && !isTwitterReply);

    }

    /**
     * Reads title, subtitle and body from the extras, reshuffles them for non-general categories,
     * then adds each non-null part as a TITLE, SUBTITLE or MESSAGE attribute, in that order.
     */
    private static void addTextAttributes(final PbPftpPnsHDNotification.Builder builder,
                                          final StatusBarNotification notification,
                                          final boolean isGeneralCategory,
                                          final PbPftpPnsHDCategoryID categoryId,
                                          final int maximumAttributeSize) {
        final Notification osnotification = notification.getNotification();

        CharSequence title = null, subtitle = null, body = null, subText = null;

        if (osnotification.extras != null) {
            // construct Message, Title & Subtitle Text
            title = osnotification.extras.getCharSequence(Notification.EXTRA_TITLE);
            // The title falls back from EXTRA_TITLE to EXTRA_TITLE_BIG, then to the ticker text.
            if (title == null) {
                title = osnotification.extras.getCharSequence(Notification.EXTRA_TITLE_BIG);
            }

            if (title == null) {
                title = osnotification.tickerText;
            }

            final CharSequence bigText = osnotification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
            // When big text is present it becomes the body and EXTRA_TEXT becomes the subtitle.
            // subText keeps a copy of that subtitle for the reshuffle below.
            if (bigText != null) {
                body = bigText.toString();
                final CharSequence text = osnotification.extras.getCharSequence(Notification.EXTRA_TEXT);
                if (text != null) {
                    subtitle = text.toString();
                    subText = subtitle;

                    if (subtitle.equals(body)) {
                        // no sense to show same text
                        subtitle = null;
                        subText = null;
                    } else {
                        // check whether first line is equal to subtitle in which case we show just the rest
                        final String bigTextString = (String) body;
                        final String lineSeparator = System.getProperty("line.separator");
                        final int lineSeparatorIx = bigTextString.indexOf(lineSeparator);
                        // lineSeparatorIx + 1 > 0 means a separator was found, and the second test
                        // requires text after it. For example, body "Ann" + separator + "Hi there"
                        // with subtitle "Ann" leaves body "Hi there".
                        if ((lineSeparatorIx + 1 > 0) &&
                                (lineSeparatorIx + 1 < bigTextString.length())) {
                            final String firstLine = bigTextString.substring(0, lineSeparatorIx);
                            if (subtitle.equals(firstLine)) {
                                body = bigTextString.substring(lineSeparatorIx + 1).trim();
                            }
                        }
                    }
                }
            } else {
                // construct Text from elements explicitly
                body = osnotification.extras.getCharSequence(Notification.EXTRA_TEXT);
                if (body == null) {
                    body = osnotification.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT);
                }
                if (body == null) {
                    body = osnotification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT);
                }
            }
        } else {
            // construct notification from ticker text, if available
            title = osnotification.tickerText;
        }

        // Missed calls move the title into subText and the body into the title. The
        // LOCATION-mapped package drops the subtitle when subText exists. Every other non-general
        // category copies the body into subText.
        if (!isGeneralCategory) {
            if (categoryId == PbPftpPnsHDCategoryID.CATEGORY_ID_MISSEDCALL) {
                subText = title;
                title = body;
            } else if (notification.getPackageName().equals("com.google.android.apps.maps") && subText != null) {
                // ensure that only title and message attributes are present.
                subtitle = null;
            } else {
                subText = body;
            }

            // With no subText and exactly one of subtitle or title set, that one alone becomes the
            // message; for example, an incoming call with title "Ann" and no text ends with only
            // MESSAGE "Ann". Otherwise body becomes subText, which may be null.
            if (subText == null && ((subtitle != null) ^ (title != null))) {
                // only one text is available: show it as the message
                if (title != null) {
                    body = title;
                    title = null;
                } else {
                    body = subtitle;
                    subtitle = null;
                }
            } else {
                body = subText;
            }
        }

        // Null parts add no attribute, so a notification can end up with none of the three text
        // attributes.
        if (title != null) {
            builder.addAttributes(createAttribute(TITLE, title,
                    maximumAttributeSize));
        }

        if (subtitle != null) {
            builder.addAttributes(createAttribute(SUBTITLE,
                    subtitle, maximumAttributeSize));
        }

        if (body != null) {
            builder.addAttributes(createAttribute(MESSAGE,
                    body, maximumAttributeSize));
        }
    }
}
