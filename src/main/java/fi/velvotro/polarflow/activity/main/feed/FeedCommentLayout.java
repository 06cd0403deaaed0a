/*
 * Shows one feed comment. The constructors inflate a comment layout into this view and cache its
 * image and three text views, and setContent fills them from a FeedComment. The profile picture is
 * loaded from the comment's URL when it starts with http; otherwise a bundled placeholder is
 * shown.
 */
package fi.velvotro.polarflow.activity.main.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.feed.FeedComment;
import fi.velvotro.polarflow.data.feed.FeedUtils;
import fi.velvotro.polarflow.util.FlowImageLoader;
import fi.velvotro.polarflow.util.FlowLog;

public class FeedCommentLayout extends LinearLayout
{
    private final static String TAG = FeedCommentLayout.class.getSimpleName();

    private Context ctx;
    private LinearLayout layout;
    private View view = null;
    private TextView userName, text, lastModified;
    private ImageView userImage;

    public FeedCommentLayout(Context context)
    {
        super(context);
        ctx = context;
        setLayout();
    }

    public FeedCommentLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        ctx = context;
        setLayout();
    }

    public FeedCommentLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        ctx = context;
        setLayout();
    }

    private void setLayout()
    {
        LayoutInflater linf = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (linf != null)
        {
            // Inflated with attachToRoot true, so the content becomes a child of this layout and
            // the returned view is this layout itself.
            view = linf.inflate(R.layout.feed_comment_layout, this, true);
        }

        layout = (LinearLayout)view.findViewById(R.id.feed_comment_main_layout);

        // Child views are looked up once here and reused by every setContent call.
        userImage = (ImageView)layout.findViewById(R.id.feed_comment_profile_picture);
        userName = (TextView)layout.findViewById(R.id.feed_comment_name);
        text = (TextView)layout.findViewById(R.id.feed_comment_text);
        lastModified = (TextView)layout.findViewById(R.id.feed_comment_last_modified);
    }

    public void setContent(FeedComment comment)
    {
        FlowImageLoader im = FlowImageLoader.getInstance(ctx);
        String pictureUrl = comment.getProfilePictureUrl();

        // Any URL starting with "http" passes, https included; null, empty and other values fall
        // through to the placeholder.
        if (pictureUrl != null && !pictureUrl.isEmpty() && pictureUrl.startsWith("http"))
        {
            im.displayBitmap(pictureUrl, userImage, R.drawable.feed_profile_dummy, true);
        }
        else
        {
            FlowLog.d(TAG, "profilePictureUrl is empty: " + pictureUrl);
            // The placeholder is drawn from resources with the feed border colour, matching the
            // border flag passed in the URL branch.
            im.displayBitmapFromResource(userImage, R.drawable.feed_profile_dummy, im.getBorderColorForFeed(true));
        }

        // Visibility is set explicitly, so the three text views show whatever state they were left
        // in before.
        userName.setVisibility(VISIBLE);
        text.setVisibility(VISIBLE);
        lastModified.setVisibility(VISIBLE);

        userName.setText(comment.getFullName());
        text.setText(comment.getText());
        lastModified.setText(FeedUtils.formatFeedAgoText(comment.getLastModified(), ctx));
    }
}
