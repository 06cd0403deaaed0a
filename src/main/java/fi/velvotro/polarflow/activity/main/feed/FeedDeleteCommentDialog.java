/*
 * Full-screen confirmation dialog for deleting a feed comment, shown with a transparent theme and
 * custom window animations. The caller stores the comment's view with setCommentView. Tapping the
 * OK area passes that view to the finished listener and closes the dialog, while tapping the
 * surrounding layout closes it without notifying.
 */
package fi.velvotro.polarflow.activity.main.feed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.FlowLog;

public class FeedDeleteCommentDialog extends Dialog
{
    private static final String TAG = FeedDeleteCommentDialog.class.getSimpleName();

    View commentView;
    Context context;
    onDialogDeleteCommentFinished listener;
    private LinearLayout layoutOK;

    public FeedDeleteCommentDialog(Context context, onDialogDeleteCommentFinished finishedListener)
    {
        super(context, R.style.TransparentActivity);
        this.context = context;
        this.listener = finishedListener;

        getWindow().getAttributes().windowAnimations = R.style.FaceDialogAnimations;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        FlowLog.d(TAG, "onStart()");
        // Content is built in onStart, so it is inflated again and its click listeners reattached
        // each time the dialog starts.
        initView();
    }

    public void setCommentView(View view)
    {
        FlowLog.d(TAG, "setCommentView, tag: " + view.getTag());
        // Kept only to hand back to the listener; it stays null if never set.
        commentView = view;
    }

    private void initView()
    {
        setContentView(R.layout.feed_delete_comment_dialog);
        findViewById(R.id.feed_delete_comment_dialog_layout).setOnClickListener(onCloseClick);
        layoutOK = (LinearLayout)findViewById(R.id.feed_delete_comment_ok);
        layoutOK.setOnClickListener(onDoneClick);
    }

    private View.OnClickListener onCloseClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            cancel();
        }
    };

    private View.OnClickListener onDoneClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The listener runs before cancel, which also triggers any cancel listener registered
            // on the dialog.
            listener.onCommentDeleted(commentView);
            cancel();
        }
    };

    /**
     * Callback that receives the view given to setCommentView once deletion is confirmed.
     */
    public interface onDialogDeleteCommentFinished
    {

        void onCommentDeleted(View view);
    }
}
