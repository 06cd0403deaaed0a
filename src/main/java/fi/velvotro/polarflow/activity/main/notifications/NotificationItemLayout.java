/*
 * Displays one notification as a list row that inflates its own layout into itself and is then
 * filled by setContent. setContent picks the text, icon and glyphs from the item's numeric type
 * and chooses which of three click listeners the row gets. It then appends a gray relative
 * creation time. The listener objects hold this layout and read its package-private fields
 * directly. The allow/deny and open-feed listeners call sendStartUpdateBroadcast before acting.
 * Each constructor runs setLayout, so the child views exist before setContent is called.
 */
package fi.velvotro.polarflow.activity.main.notifications;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.feed.FeedItemData;
import fi.velvotro.polarflow.data.feed.FeedItemReference;
import fi.velvotro.polarflow.data.feed.FeedUtils;
import fi.velvotro.polarflow.data.notifications.NotificationItem;
import fi.velvotro.polarflow.data.sports.Sport;
import fi.velvotro.polarflow.util.FlowImageLoader;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.Formatters;
import fi.velvotro.polarflow.util.Utils;
import fi.velvotro.polarflow.view.custom.PolarFont;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * Row view for one notification: setLayout hides every glyph once per instance, and setContent
 * hides them again before turning visible only what the current item needs.
 */
public class NotificationItemLayout extends LinearLayout
{
    /**
     * Package-private so that AllowDenyClickListener logs under the same tag.
     */
    static final String TAG = NotificationItemLayout.class.getSimpleName();
    private TextView text;
    /**
     * Package-private so that LocalNotificationClickListener can swap the icon to its read variant
     * after a tap.
     */
    ImageView image;
    /**
     * AllowDenyClickListener compares the clicked view with this field and deny to tell an accept
     * from a refusal.
     */
    PolarGlyphView allow;
    PolarGlyphView deny;
    private PolarGlyphView notificationGlyph;
    private Context ctx;
    /**
     * Read from the current user's preferences once in setLayout and never reset, so it chooses
     * miles or kilometres for every item later bound to this row.
     */
    private boolean isImperialUnits = false;
    /**
     * Item most recently passed to setContent; the click listeners read it when tapped, so it has
     * to be set before any of them fires.
     */
    NotificationItem notificationItem = null;
    // Regular layout
    private LinearLayout layout;
    private LinearLayout glyphsLayout;
    /**
     * Holds what inflate returns with attachToRoot true, which is the root passed in (this layout
     * itself), so its visibility and click listener apply to the whole row.
     */
    View view;

    public NotificationItemLayout(Context ctx)
    {
        super(ctx);
        this.ctx = ctx;
        setLayout();
    }

    public NotificationItemLayout(Context ctx, AttributeSet attrs)
    {
        super(ctx, attrs);
        this.ctx = ctx;
        setLayout();
    }

    public NotificationItemLayout(Context ctx, AttributeSet attrs, int defStyle)
    {
        super(ctx, attrs, defStyle);
        this.ctx = ctx;
        setLayout();
    }

    private void setLayout()
    {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null)
        {
            view = inflater.inflate(R.layout.notification_item_layout, this, true);
        }

        layout = (LinearLayout) view.findViewById(R.id.notification_item_main_layout);
        glyphsLayout = (LinearLayout) layout.findViewById(R.id.notifications_glyphs_layout);

        image = (ImageView) layout.findViewById(R.id.notifications_item_image_view);
        text = (TextView) layout.findViewById(R.id.notifications_item_text);
        allow = (PolarGlyphView) layout.findViewById(R.id.notifications_allow);
        deny = (PolarGlyphView) layout.findViewById(R.id.notifications_deny);
        notificationGlyph = (PolarGlyphView) layout.findViewById(R.id.notifications_variable_glyph);

        if (EntityManager.getCurrentUser().getUserPreferences().isImperialUnits())
            isImperialUnits = true;

        glyphsLayout.setVisibility(View.GONE);
        // The listener field is declared further down, but instance field initialisers run before
        // the constructor body, so it is already non-null here.
        allow.setOnClickListener(onAllowDenyClickListener);
        deny.setOnClickListener(onAllowDenyClickListener);
        allow.setVisibility(View.GONE);
        deny.setVisibility(View.GONE);
        notificationGlyph.setVisibility(View.GONE);
    }

    /**
     * Appends a space and the relative creation time to the current text, styled medium size and
     * gray. Example: a text of length 20 plus a created text of 3 characters gives newText of
     * length 24. textStart is 20, so the spans cover indices 21 to 24 and leave the separating
     * space at 20 unstyled.
     */
    private void addCreatedToText() {
        int textStart = text.getText().length();
        String createdText = FeedUtils.formatFeedAgoText(notificationItem.getCreated(), ctx);
        // Concatenation turns the current text into a plain String, so any span already on it is
        // dropped and only the two spans added below remain.
        String newText = text.getText() + " " + createdText;
        int textEnd = newText.length();

        Spannable spannableText = new SpannableString(newText);
        spannableText.setSpan(
                new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_medium)), textStart + 1, textEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.text_gray)), textStart + 1, textEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(spannableText);
    }

    /**
     * Uses a fixed active-time glyph on the activity background for comments and likes on activity
     * items, and also reveals the glyph container that setContent hid.
     */
    private void setActivityGlyph()
    {
        notificationGlyph.setGlyph(ctx.getString(R.string.glyph_active_time));
        notificationGlyph.setBackground(ctx.getResources().getDrawable(R.drawable.notifications_activity_bg));
        notificationGlyph.setGlyphTextColor(Color.WHITE);
        notificationGlyph.setVisibility(VISIBLE);
        glyphsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the glyph from the sport of the item's feed data; without feed data nothing changes
     * and the glyph stays hidden from setContent's reset.
     */
    private void setSportGlyph()
    {
        FeedItemData feedItem = notificationItem.getFeedItem();
        if (feedItem != null)
        {
            Sport sport = Sport.getSport(feedItem.getSportReferenceId());
            notificationGlyph.setGlyph(PolarFont.getGlyphBySportId(sport.sportID));
            notificationGlyph.setBackground(ctx.getResources().getDrawable(R.drawable.training_analysis_sport_icon_bg));
            notificationGlyph.setGlyphTextColor(Color.WHITE);
            notificationGlyph.setVisibility(VISIBLE);
            glyphsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds an item to the row. It can be called again on the same row, so it resets visibility
     * and the click listener each time instead of relying on earlier state. A null item hides the
     * row and leaves the previous listener attached.
     */
    public void setContent(final NotificationItem notificationItem)
    {
        this.notificationItem = notificationItem;

        if (this.notificationItem == null)
        {
            view.setVisibility(GONE);
        }
        else
        {
            view.setVisibility(VISIBLE);
            allow.setVisibility(GONE);
            deny.setVisibility(GONE);
            notificationGlyph.setVisibility(GONE);
            glyphsLayout.setVisibility(View.GONE);

            // The open-feed listener is the default only when the feed id is non-empty. The local
            // branch below and types 2 and 3 overwrite it, and the last assignment wins.
            if (this.notificationItem.getFeedItemId() != null && !this.notificationItem.getFeedItemId().isEmpty())
                view.setOnClickListener(onOpenFeedClickListener);
            else
                view.setOnClickListener(null);

            int nType = this.notificationItem.getNotificationType();

            // This is not a local notification
            if (!this.notificationItem.isLocalNotification())
            {
                final String profilePictureUrl = this.notificationItem.getSenderProfilePictureUrl();
                FlowImageLoader flowImageLoader = FlowImageLoader.getInstance(ctx);

                // Only URLs starting with http are loaded. Null, empty or other values, such as a
                // relative path, fall back to the dummy profile image with the feed border color.
                if (profilePictureUrl != null && !profilePictureUrl.isEmpty() && profilePictureUrl.startsWith("http"))
                {
                    flowImageLoader.displayBitmap(profilePictureUrl, image, R.drawable.feed_profile_dummy, true);
                }
                else
                {
                    FlowLog.d(TAG, "profilePictureUrl is empty: " + profilePictureUrl);
                    flowImageLoader.displayBitmapFromResource(image, R.drawable.feed_profile_dummy,
                            flowImageLoader.getBorderColorForFeed(true));
                }
            }
            else
            {
                // Local notification: add padding and click listener
                int padding = (int) (6 * getResources().getDisplayMetrics().density + 0.5f);
                // The padding is 6 dp rounded to pixels: density 2.0 gives 6*2+0.5 = 12.5, cast to
                // 12; density 1.5 gives 9.5, cast to 9.
                image.setPadding(padding, padding, padding, padding);
                // Replaces the open-feed listener set above, so tapping a local notification marks
                // it read instead of opening a feed item.
                view.setOnClickListener(onLocalNotificationClick);
            }

            // Types 1 to 6 come from other users; types 101 to 103 are local and pick an old or
            // new icon from the read flag. Any other value leaves the text empty before the
            // creation time is added.
            text.setText("");
            // Each case sets the text before addCreatedToText runs, because that method reads the
            // current text length to place its spans.
            switch (nType)
            {
                // follow request
                case 1:
                    text.setText(ctx.getString(R.string.notifications_wants_to_follow,
                                                this.notificationItem.getSenderFirstName(),
                                                this.notificationItem.getSenderLastName()));
                    // The allow and deny glyphs already carry AllowDenyClickListener from
                    // setLayout, so showing them is enough to take the answer.
                    allow.setVisibility(VISIBLE);
                    deny.setVisibility(VISIBLE);
                    glyphsLayout.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    text.setText(ctx.getString(R.string.notifications_you_are_now_following,
                                                this.notificationItem.getSenderFirstName(),
                                                this.notificationItem.getSenderLastName()));
                    // Switches the row to the local listener; for types 2 and 3 that listener only
                    // marks the item read.
                    view.setOnClickListener(onLocalNotificationClick);
                    notificationGlyph.setVisibility(VISIBLE);
                    glyphsLayout.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    text.setText(ctx.getString(R.string.notifications_is_now_following,
                                                this.notificationItem.getSenderFirstName(),
                                                this.notificationItem.getSenderLastName()));
                    view.setOnClickListener(onLocalNotificationClick);
                    notificationGlyph.setVisibility(VISIBLE);
                    glyphsLayout.setVisibility(View.VISIBLE);
                    break;

                // Someone has commented a feed item
                case 4:
                    // Only the activity and training entity types write a text; any other entity
                    // type leaves the text empty, so the row shows just the creation time.
                    if (this.notificationItem.getEntityType() == FeedItemReference.FEED_TYPE_ACTIVITY)
                    {
                        text.setText(ctx.getString(R.string.feed_commented_activity_detailed,
                                this.notificationItem.getSenderFirstName(),
                                this.notificationItem.getSenderLastName(),
                                Formatters.startTimeFormatter(ctx, this.notificationItem.getStartTime(), false)));
                        setActivityGlyph();
                    }
                    else if (this.notificationItem.getEntityType() == FeedItemReference.FEED_TYPE_TRAINING)
                    {
                        float distance = (float) this.notificationItem.getDistance();
                        String duration = this.notificationItem.getDuration(); // ISO 8601, example P0DT1H46M28.181209

                        // subText becomes the distance, the unit and a trailing space, followed by
                        // the formatted duration. With zero distance and no duration it stays
                        // empty, and the format string gets an empty argument.
                        String subText = "";
                        // Distance
                        if (distance > 0)
                        {
                            if (isImperialUnits)
                            {
                                subText += Utils.formatDistanceMToMi(distance)
                                        + " " + ctx.getString(R.string.mile) + " ";
                            }
                            else
                            {
                                subText += Utils.formatDistanceMToKm(distance)
                                        + " " + ctx.getString(R.string.km) + " ";
                            }
                        }
                        // Duration
                        if (duration != null && !duration.isEmpty())
                        {
                            subText += Utils.formatDurationFromISO8601String(duration);
                        }

                        text.setText(ctx.getString(R.string.feed_commented_session_detailed,
                                this.notificationItem.getSenderFirstName(),
                                this.notificationItem.getSenderLastName(),
                                subText,
                                Formatters.startTimeFormatter(ctx, this.notificationItem.getStartTime(), false)));

                        setSportGlyph();
                    }
                    break;

                case 5:
                    // Replies to a comment get text only; no glyph is revealed.
                    text.setText(ctx.getString(R.string.notifications_commented_your_comment,
                                this.notificationItem.getSenderFirstName(),
                                this.notificationItem.getSenderLastName()));
                    break;

                // Someone has liked a feed item
                case 6:
                    // Same flow as type 4, but with the like strings instead of the comment
                    // strings.
                    if (this.notificationItem.getEntityType() == FeedItemReference.FEED_TYPE_ACTIVITY)
                    {
                        text.setText(ctx.getString(R.string.feed_commented_likes_activity_detailed,
                                this.notificationItem.getSenderFirstName(),
                                this.notificationItem.getSenderLastName(),
                                Formatters.startTimeFormatter(ctx, this.notificationItem.getStartTime(), false)));

                        setActivityGlyph();
                    }
                    else if (this.notificationItem.getEntityType() == FeedItemReference.FEED_TYPE_TRAINING)
                    {
                        float distance = (float)this.notificationItem.getDistance();
                        String duration = this.notificationItem.getDuration(); // ISO 8601, example P0DT1H46M28.181209

                        String subText = "";
                        // Distance
                        if (distance > 0)
                        {
                            if (isImperialUnits)
                            {
                                subText += Utils.formatDistanceMToMi(distance)
                                        + " " + ctx.getString(R.string.mile) + " ";
                            }
                            else
                            {
                                subText += Utils.formatDistanceMToKm(distance)
                                        + " " + ctx.getString(R.string.km) + " ";
                            }
                        }

                        // Duration
                        if (duration != null && !duration.isEmpty())
                        {
                            subText += Utils.formatDurationFromISO8601String(duration);
                        }

                        text.setText(ctx.getString(R.string.feed_commented_likes_session_detailed,
                                this.notificationItem.getSenderFirstName(),
                                this.notificationItem.getSenderLastName(),
                                subText,
                                Formatters.startTimeFormatter(ctx, this.notificationItem.getStartTime(), false)));

                        setSportGlyph();
                    }
                    break;

                case 101:
                        // An unread item shows the new icon until LocalNotificationClickListener
                        // swaps it to the old one on the first tap.
                        if (this.notificationItem.isRead())
                            image.setImageResource(R.drawable.notifications_icon_inactivity_old);
                        else
                            image.setImageResource(R.drawable.notifications_icon_inactivity_new);

                        // Title and recommendation are joined by a newline, so the creation time
                        // added later ends the second line.
                        String text1 = ctx.getString(R.string.inactivity_pre_alert_popup_title)
                                + "\n" + ctx.getString(R.string.inactivity_popup_recommendation);
                        text.setText(text1);
                    break;

                case 102:
                    if (this.notificationItem.isRead())
                        image.setImageResource(R.drawable.notifications_icon_trophy_old);
                    else
                        image.setImageResource(R.drawable.notifications_icon_trophy_new);

                    String text2 = ctx.getString(R.string.trophy_popup_title)
                            + "\n" + ctx.getString(R.string.sync_goal_text);
                    text.setText(text2);
                    break;

                case 103:
                        if (this.notificationItem.isRead())
                            image.setImageResource(R.drawable.notifications_icon_hr_old);
                        else
                            image.setImageResource(R.drawable.notifications_icon_hr_new);

                        if (this.notificationItem.isHrExerciseFinished())
                            text.setText(ctx.getString(R.string.notifications_hr_session_ended));
                        else
                            text.setText(ctx.getString(R.string.notifications_hr_session_ongoing));
                    break;
            }

            // Runs for every non-null item, including unknown types whose text is still empty,
            // which gives a row holding only a space and the creation time.
            addCreatedToText();
        }
    }

    /**
     * A single instance serves both the allow and deny glyphs; it is created during field
     * initialisation, before setLayout attaches it.
     */
    private View.OnClickListener onAllowDenyClickListener = new AllowDenyClickListener(this);

    /**
     * Posts an intent with action intent_start_notification_sync through LocalBroadcastManager on
     * the application context, so only receivers in this process get it.
     */
    final void sendStartUpdateBroadcast()
    {
        Intent i = new Intent("intent_start_notification_sync");
        FlowLog.i(TAG,"SENDING BROADCAST START_NOTIFICATION_UPDATE");
        LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(i);
    }

    /**
     * Shared by local notifications and by types 2 and 3; setContent sets it as the row's click
     * listener for those items.
     */
    private OnClickListener onLocalNotificationClick = new LocalNotificationClickListener(this);
    /**
     * Stays attached only when the item has a non-empty feed id and is neither local nor type 2 or
     * 3.
     */
    private OnClickListener onOpenFeedClickListener = new OpenFeedClickListener(this);
}
