package fi.velvotro.polarflow.activity.main.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.FlowImageLoader;
import fi.velvotro.polarflow.util.FlowLog;

/**
 * Top of a feed row: the owner's profile picture, name, the item's title (sport or daily activity)
 * and its start time.
 */
public class FeedItemHeader extends LinearLayout
{
    private final static String TAG = FeedItemHeader.class.getSimpleName();

    private ImageView userImage;
    private TextView userName, title, startTime;

    public FeedItemHeader(Context context)
    {
        super(context);
        setLayout(context);
    }

    public FeedItemHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setLayout(context);
    }

    public FeedItemHeader(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setLayout(context);
    }

    private void setLayout(Context context)
    {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pictureSize = (int) getResources().getDimension(R.dimen.feed_grid_element_width);
        userImage = new ImageView(context);
        addView(userImage, new LayoutParams(pictureSize, pictureSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        userName = new TextView(context);
        title = new TextView(context);
        startTime = new TextView(context);
        texts.addView(userName);
        texts.addView(title);
        texts.addView(startTime);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * The title may still be null when the row is first bound (it is translated asynchronously);
     * it is then left empty until the next bind.
     */
    void setContent(FeedRecyclerAdapter.FeedItemData item)
    {
        FlowImageLoader im = FlowImageLoader.getInstance(getContext());
        String pictureUrl = item.profilePictureUrl;

        // As in FeedCommentLayout: only http urls are loaded, others get the placeholder picture.
        if (pictureUrl != null && !pictureUrl.isEmpty() && pictureUrl.startsWith("http"))
        {
            im.displayBitmap(pictureUrl, userImage, R.drawable.feed_profile_dummy, false);
        }
        else
        {
            FlowLog.d(TAG, "profilePictureUrl is empty: " + pictureUrl);
            im.displayBitmapFromResource(userImage, R.drawable.feed_profile_dummy, im.getBorderColorForFeed(false));
        }

        userName.setText(item.fullName);
        title.setText(item.title != null ? item.title : "");
        startTime.setText(item.startTimeText);
    }
}
