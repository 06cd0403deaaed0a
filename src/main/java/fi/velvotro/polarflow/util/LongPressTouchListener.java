package fi.velvotro.polarflow.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * <p>
 * Touch listener helper for handling long presses.
 * </p>
 */
public abstract class LongPressTouchListener implements View.OnTouchListener
{
    private GestureDetector mGestureDetector;

    /**
     * Subclasses receive long presses through onTouch(MotionEvent). Other gestures are consumed
     * without a callback.
     */
    public LongPressTouchListener( final Context context )
    {
        mGestureDetector = new GestureDetector( context, new LongPressGestureListener() );
    }

    @Override
    public boolean onTouch( View view, MotionEvent event )
    {
        // Pass the touch event to the gesture detector and indicate whether it was handled
        return mGestureDetector.onTouchEvent( event );
    }

    /**
     * Called with the event that triggered the long press.
     */
    public abstract void onTouch( MotionEvent event );

    private final class LongPressGestureListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onDown( MotionEvent event )
        {
            // Always handle down event
            return true;
        }

        @Override
        public void onLongPress( MotionEvent event )
        {
            // Forward as our own event
            LongPressTouchListener.this.onTouch( event );
            super.onLongPress( event );
        }
    }
}
