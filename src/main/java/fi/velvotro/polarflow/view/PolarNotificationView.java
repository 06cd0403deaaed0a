/*
 * Draws a circular sync indicator and a rounded notification card on one custom view, choosing
 * what to paint from a PolarNotificationState value. Callers change the state directly or through
 * the show methods, which first store text or an external view; each change recolours the paints,
 * makes the view visible and requests a redraw. Measuring sets the circle diameter, content width
 * and image inset, and updateLayoutBounds then derives every rectangle, the image bounds, the text
 * layout and the gradient from them, so drawing relies on a measure pass having run. A looping
 * ValueAnimator turns the gradient arc; it starts when the view turns visible in INDETERMINATE or
 * DETERMINATE, stops when hidden or detached, and resumes on reattach.
 */
package fi.velvotro.polarflow.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.db.runtime.DeviceSyncData;
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationController;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import androidx.core.content.ContextCompat;

public class PolarNotificationView extends View {

    /**
     * Picks both the colours set in applyStateColors and the draw routine in onDraw; several
     * values share a routine, e.g. SERVICE_SYNC_ERROR and WARNING_NOTIFICATION both draw the plain
     * error card.
     */
    public enum PolarNotificationState {
        INDETERMINATE,
        DETERMINATE,
        COMPLETED,
        DEVICE_SYNC_ERROR,
        SERVICE_SYNC_ERROR,
        WARNING_NOTIFICATION,
        PROBLEMATIC_PHONE_NOTIFICATION,
        FIRMWARE_UPDATE_NOTIFICATION,
        TRAINING_RECORDING_ERROR,
        TRAINING_HOW_TO_STOP
    }

    /**
     * Share of the diameter the device image keeps; inset is the remaining 15%, e.g. a 200 px
     * diameter gives inset (int)(200 - 170) = 30 px on each side.
     */
    private static final float VERY_APPROX_90_DEVICE_IMG_SCALING = 0.85f;
    /**
     * Subtracted with the diameter from the card's right edge to get the wrap width of the text
     * layout in updateLayoutBounds.
     */
    private static final int TEXT_SPACING = 30;
    private static final String TAG = "PolarNotificationView";
    /**
     * Eleven even stops from 0 to 1; SweepGradient pairs them one to one with gradientColors, so
     * the colour resource array must hold the same number of entries.
     */
    private static final float[] GRADIENT_POSITIONS = { // positions of the gradient colors
            0, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f,
    };

    private Paint ringPaint; // the progress arc
    private Paint trackPaint; // the progress bar base
    private Paint sweepPaint; // the rotating gradient sweeper
    private Paint accentPaint; // center circle fill
    private Paint fillPaint; // base fill of the center circle
    private Paint cardPaint; // base fill of the card for error messages
    private TextPaint textPaint;
    /**
     * Scratch rectangle filled by getTextBounds in drawText, reused so no rectangle is allocated
     * per frame.
     */
    private Rect textBounds;

    /**
     * Built in initPaints at the text's own width, then rebuilt in updateLayoutBounds to wrap at
     * the space beside the circle; a new text reaches it only when updateLayoutBounds runs again.
     */
    private StaticLayout textLayout;
    /**
     * outerRect is the ring, one strokeWidth inside the padded square of side diameter; innerRect
     * sits another strokeWidth in; contentRect is the card from the ring's left edge out to
     * contentWidth.
     */
    private RectF outerRect;
    private RectF innerRect;
    private RectF contentRect;
    /**
     * Centred on the origin in initPaints and replaced with one centred on outerRect once the
     * bounds are known.
     */
    private SweepGradient sweepGradient;
    /**
     * Reused every frame to rotate the gradient in step with the sweep arc.
     */
    private Matrix rotationMatrix;

    private PolarNotificationState state = PolarNotificationState.INDETERMINATE;

    /**
     * Read as a percentage of a full turn, e.g. 25 becomes a 90 degree arc; the value is used
     * unclamped.
     */
    private int syncProgressPercent = 0;

    private float strokeWidth;
    /**
     * Start angle of the sweep arc, set on every animation frame to a value between 1 and 360.
     */
    private float sweepAngle;
    private int accentColor;
    private int fillColor; // base fill of the center circle
    private int ringColor;
    private int trackColor;
    private int textColor;

    private ValueAnimator spinAnimator;
    /**
     * When set, it is told on every setVisibility call whether the view is becoming visible.
     */
    private InAppNotificationController visibilityTracker;
    private int diameter; // set by measuring methods

    private PolarGlyphView glyphView; // drawn over the device image in the completed state
    private PolarGlyphView subGlyphView; // drawn in the card states
    private float textSize;
    private String text;
    private int[] gradientColors;
    /**
     * When non-null, onMeasure sizes the view from this external view and onDraw delegates to it
     * in the three custom states.
     */
    private HasView customNotification;

    private int inset; // size of false padding to account for potential padding in the images
    private Drawable deviceImage;
    private int contentWidth;
    /**
     * Only stored and read here; animateOut resets it to false when the slide-out ends.
     */
    private boolean notificationDismissed;
    /**
     * Records whether the spinner was running at detach so onAttachedToWindow can resume it.
     */
    private boolean spinActiveOnDetach;

    public PolarNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Paints, rectangles, glyphs and the first text layout must exist before any measure or
        // draw, since those paths dereference them without null checks.
        initPaints();
    }

    /**
     * Removes the listeners so a cancelled animator keeps no link back to this view, and nulls the
     * field so onAttachedToWindow and onDetachedFromWindow can tell nothing is running; calling it
     * again is a no-op.
     */
    private void cancelSpinAnimation() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
            spinAnimator.removeAllUpdateListeners();
            spinAnimator.removeAllListeners();
            spinAnimator = null;
        }
    }

    /**
     * Paints the filled disc, the device image, the check glyph and finally the full ring, so the
     * ring stays on top of everything inside it.
     */
    private void drawCompletedState(Canvas canvas) {
        canvas.drawArc(outerRect, -90, 360, true, fillPaint);
        deviceImage.draw(canvas);
        // save and restore keep the half-image translation from shifting the ring drawn
        // afterwards; the offsets use integer division of the image width and height.
        canvas.save();
        canvas.translate(
                (deviceImage.getBounds().right - deviceImage.getBounds().left) / 2,
                (deviceImage.getBounds().bottom - deviceImage.getBounds().top) / 2
        );
        glyphView.draw(canvas);
        canvas.restore();
        canvas.drawArc(outerRect, -90, 360, false, ringPaint);
    }

    /**
     * The progress arc runs clockwise from twelve o'clock, and the accent wedge on the inner
     * circle covers the remaining angle, e.g. 25% gives a ring arc of 90 degrees from -90 and an
     * accent wedge starting at 0 and sweeping 270 degrees.
     */
    private void drawDeterminateState(Canvas canvas) {
        canvas.drawArc(outerRect, -90, 360, true, fillPaint);
        deviceImage.draw(canvas);
        canvas.drawArc(outerRect, -90, 360, false, trackPaint);
        drawSweepArc(canvas);
        float progressPercent = (syncProgressPercent / 100.0f) * 360.0f;
        canvas.drawArc(outerRect, -90, progressPercent, false, ringPaint);
        canvas.drawArc(innerRect, -90 + progressPercent, 360 - progressPercent, true, accentPaint);
    }

    /**
     * Used for DEVICE_SYNC_ERROR; the card and text go first so the disc, image, accent circle and
     * ring paint over the card's left end, and a corner radius of half the diameter gives it
     * semicircular ends when there is no vertical padding.
     */
    private void drawWarningState(Canvas canvas) {
        canvas.drawRoundRect(contentRect, diameter / 2.0f, diameter / 2.0f, cardPaint);
        drawText(canvas);
        canvas.drawArc(outerRect, -90, 360, true, fillPaint);
        deviceImage.draw(canvas);
        canvas.drawArc(innerRect, -90, 360, true, accentPaint);
        canvas.drawArc(outerRect, -90, 360, false, ringPaint);
    }

    /**
     * The glyph is painted before the track ring, filled disc and device image, so those cover
     * whatever part of the glyph falls inside the circle.
     */
    private void drawProblematicState(Canvas canvas) {
        canvas.drawRoundRect(contentRect, diameter / 2.0f, diameter / 2.0f, cardPaint);
        drawText(canvas);
        canvas.save();
        canvas.translate((deviceImage.getBounds().right - deviceImage.getBounds().left) / 2.0f,
                         (deviceImage.getBounds().bottom - deviceImage.getBounds().top) / 2.0f);
        subGlyphView.draw(canvas);
        canvas.restore();
        canvas.drawArc(outerRect, -90, 360, true, trackPaint);
        canvas.drawArc(outerRect, -90, 360, true, fillPaint);
        deviceImage.draw(canvas);
    }

    /**
     * Accent fill covers the whole inner circle above the image, then the track ring and the
     * moving sweep arc are laid on top.
     */
    private void drawIndeterminateState(Canvas canvas) {
        canvas.drawArc(outerRect, -90, 360, true, fillPaint);
        deviceImage.draw(canvas);
        canvas.drawArc(innerRect, -90, 360, true, accentPaint);
        canvas.drawArc(outerRect, -90, 360, false, trackPaint);
        drawSweepArc(canvas);
    }

    /**
     * Rotating the gradient by sweepAngle - 225 keeps it fixed relative to the 135 degree arc: the
     * arc starts 225 degrees into the gradient and ends at 360, so it always shows stops 0.625 to
     * 1.0, e.g. sweepAngle 90 rotates by -135 and the arc spans 90 to 225.
     */
    private void drawSweepArc(Canvas canvas) {
        float gradientRotation = sweepAngle - 225f;
        rotationMatrix.setRotate(gradientRotation, outerRect.centerX(), outerRect.centerY());
        sweepGradient.setLocalMatrix(rotationMatrix);
        // Set on every frame because updateLayoutBounds replaces sweepGradient, so the paint must
        // be pointed at the current instance.
        sweepPaint.setShader(sweepGradient);
        canvas.drawArc(outerRect, sweepAngle, 135, false, sweepPaint);
    }

    /**
     * Used for SERVICE_SYNC_ERROR and WARNING_NOTIFICATION: card, text, exclamation glyph and
     * track ring, with no disc or device image.
     */
    private void drawErrorState(Canvas canvas) {
        canvas.drawRoundRect(contentRect, diameter / 2.0f, diameter / 2.0f, cardPaint);
        drawText(canvas);
        canvas.save();
        canvas.translate(
                (deviceImage.getBounds().right - deviceImage.getBounds().left) / 2.0f,
                (deviceImage.getBounds().bottom - deviceImage.getBounds().top) / 2.0f
        );
        subGlyphView.draw(canvas);
        canvas.restore();
        canvas.drawArc(outerRect, -90, 360, true, trackPaint);
    }

    /**
     * Centres the text block vertically on the card: height is line count times the bounds of the
     * whole text measured as one line, e.g. 2 lines of 40 px on a card centred at 60 give top 20;
     * it starts 15 px right of the circle.
     */
    private void drawText(Canvas canvas) {
        canvas.save();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        int numLines = textLayout.getLineCount();
        float textHeight = numLines * textBounds.height();
        float top = contentRect.centerY() - (textHeight / 2.0f);
        canvas.translate(diameter + 15.0f, top);
        textLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * The external view draws straight onto this canvas at the size measureCustomNotification laid
     * it out with; nothing is drawn while it is null.
     */
    private void drawCustomNotification(Canvas canvas) {
        if (customNotification != null) {
            customNotification.getView().draw(canvas);
        }
    }

    /**
     * Order matters here: rectangles exist before setDeviceImage reads outerRect, applyStateColors
     * fills the colour fields before applyPaintStyles copies them into paints, and the text size
     * is set before the StaticLayout measures the text.
     */
    private void initPaints() {
        Resources res = getResources();

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint();
        outerRect = new RectF();
        innerRect = new RectF();
        contentRect = new RectF();
        textBounds = new Rect();
        rotationMatrix = new Matrix();

        glyphView = new PolarGlyphView(getContext());
        glyphView.setGlyph(res.getString(R.string.icon_check_thin));
        glyphView.setGlyphTextSize(res.getDimension(R.dimen.glyph_view_text_size));
        glyphView.setGlyphTextColor(ContextCompat.getColor(getContext(), R.color.syncBlue));

        subGlyphView = new PolarGlyphView(getContext());
        subGlyphView.setGlyph(res.getString(R.string.icon_exclamation));
        subGlyphView.setGlyphTextSize(res.getDimension(R.dimen.sub_glyph_view_text_size));
        subGlyphView.setGlyphTextColor(ContextCompat.getColor(getContext(), R.color.glyph_color));

        strokeWidth = res.getDimensionPixelSize(R.dimen.progress_circle_stroke_width);
        // outerRect is still empty here, so the image gets provisional bounds that
        // updateLayoutBounds replaces.
        setDeviceImage(R.drawable.ic_polar_watch_profile_guide);
        textSize = res.getDimensionPixelSize(R.dimen.progress_circle_text_size);
        text = res.getString(R.string.progress_circle_error_placeholder_text);

        // get gradient colors
        TypedArray colorArray = res.obtainTypedArray(R.array.sweep_gradient_colors);
        // Entries that are not colours read as 0, and recycle hands the TypedArray back to the
        // resources once copied.
        gradientColors = new int[colorArray.length()];
        for (int i = 0; i < colorArray.length(); i++) {
            gradientColors[i] = colorArray.getColor(i, 0);
        }
        colorArray.recycle();

        sweepGradient = new SweepGradient(0, 0, gradientColors, GRADIENT_POSITIONS);

        applyStateColors();
        applyPaintStyles();
        // Width from measureText lets the whole text fit one line until a measure pass gives the
        // real wrap width.
        textLayout = new StaticLayout(text, textPaint, (int) textPaint.measureText(text), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
    }

    /**
     * Each frame stores the new angle and invalidates, so the draw routines pick up the angle on
     * the next onDraw.
     */
    private void onSpinUpdate(ValueAnimator valueAnimator) {
        sweepAngle = (float) valueAnimator.getAnimatedValue();
        invalidate();
    }

    /**
     * The child gets this view's measure specs unchanged; this view then takes the child's size
     * minus its own padding and lays the child out at the origin with it, e.g. 400x120 with 8 px
     * padding on every side gives 384x104. diameter and inset are left as they were.
     */
    private void measureCustomNotification(int widthMeasureSpec, int heightMeasureSpec) {
        int hPad = (getPaddingLeft() + getPaddingRight());
        int vPad = (getPaddingTop() + getPaddingBottom());
        final View view = customNotification.getView();
        view.measure(widthMeasureSpec, heightMeasureSpec);
        final int testWidth = view.getMeasuredWidth() - hPad;
        final int testHeight = view.getMeasuredHeight() - vPad;
        setMeasuredDimension(testWidth, testHeight);
        view.layout(0, 0, testWidth, testHeight);
        contentWidth = (testHeight > testWidth) ? testHeight : testWidth;
    }

    /**
     * Width is the spec size minus padding whatever the spec mode; height is the card dimension
     * minus padding, 20 px taller when the current layout has more than two lines. E.g. width
     * 1000, no padding, card height 160 gives diameter 160, contentWidth 1000 and inset 24.
     */
    private void measureTextState(int widthMeasureSpec, int heightMeasureSpec) {
        int hPad = (getPaddingLeft() + getPaddingRight());
        int vPad = (getPaddingTop() + getPaddingBottom());
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int testWidth = widthSize - hPad;
        int testHeight = (int) getResources().getDimension(R.dimen.notification_card_height) - vPad;
        // The line count comes from the layout built by the previous updateLayoutBounds or
        // initPaints, since this pass rebuilds it afterwards.
        if (textLayout.getLineCount() > 2) {
            testHeight += 20;
        }
        diameter = Math.min(testWidth, testHeight);
        contentWidth = (testHeight > testWidth) ? testHeight : testWidth;
        inset = (int) (diameter - (VERY_APPROX_90_DEVICE_IMG_SCALING * diameter));
        setMeasuredDimension(testWidth, testHeight);
    }

    /**
     * The three custom states keep the external view; any other state drops it, so the next
     * measure goes back to measureTextState.
     */
    private void clearCustomNotificationIfNeeded(PolarNotificationState state) {
        if (state != PolarNotificationState.PROBLEMATIC_PHONE_NOTIFICATION
                && state != PolarNotificationState.TRAINING_RECORDING_ERROR
                && state != PolarNotificationState.TRAINING_HOW_TO_STOP) {
            customNotification = null;
        }
    }

    /**
     * Derives all geometry from padding, strokeWidth, diameter, contentWidth and inset, e.g.
     * diameter 160, no padding, stroke 8 and inset 24 give a ring of 8..152, inner circle 16..144,
     * image 32..128, and with contentWidth 1000 a card 8..992 by 0..160.
     */
    private void updateLayoutBounds() {
        int pLeft = getPaddingLeft();
        int pTop = getPaddingTop();
        outerRect.set(
                pLeft + strokeWidth, pTop + strokeWidth,
                diameter - pLeft - strokeWidth, diameter - pTop - strokeWidth
        );
        innerRect.set(
                pLeft + (strokeWidth * 2), pTop + (strokeWidth * 2),
                diameter - pLeft - (strokeWidth * 2), diameter - pTop - (strokeWidth * 2)
        );
        contentRect.set(
                pLeft + strokeWidth, pTop,
                contentWidth - pLeft - strokeWidth, diameter - pTop
        );

        // Bounds are outerRect shrunk by padding plus inset on every side.
        deviceImage.setBounds(
                (int) outerRect.left + pLeft + inset, (int) outerRect.top + pTop + inset,
                (int) outerRect.right - pLeft - inset, (int) outerRect.bottom - pTop - inset
        );

        // Both glyph views span the whole view, so the canvas translation in the draw routines
        // sets where they land.
        glyphView.measure(getWidth(), getHeight());
        glyphView.layout(0, 0, getWidth(), getHeight());
        subGlyphView.measure(getWidth(), getHeight());
        subGlyphView.layout(0, 0, getWidth(), getHeight());

        // With contentRect.right 992 and diameter 160 the text wraps at 802 px; when no positive
        // width remains, the previous layout is kept.
        int boundedWidth = (int) (contentRect.right - diameter - TEXT_SPACING);
        if (boundedWidth > 0) {
            textLayout = new StaticLayout(text, textPaint, boundedWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        }

        // Centred on the ring so rotationMatrix, which pivots on the same centre, turns it in
        // place.
        sweepGradient = new SweepGradient(outerRect.centerX(), outerRect.centerY(), gradientColors, GRADIENT_POSITIONS);
    }

    /**
     * Must run after applyStateColors; butt caps let full circles close without overlap and the
     * progress arc end square, round caps soften the sweep arc, and the card takes the ring colour
     * so it matches the state.
     */
    private void applyPaintStyles() {
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStrokeCap(Paint.Cap.BUTT);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.BUTT);
        sweepPaint.setStyle(Paint.Style.STROKE);
        sweepPaint.setStrokeWidth(strokeWidth);
        sweepPaint.setStrokeCap(Paint.Cap.ROUND);
        accentPaint.setColor(accentColor);
        accentPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        cardPaint.setColor(ringColor);
        cardPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
    }

    /**
     * fillColor is reread from the theme on every call; states with no case and fields a case does
     * not assign keep the colours from earlier calls, e.g. COMPLETED leaves accentColor and
     * textColor as they were.
     */
    private void applyStateColors() {
        fillColor = ResourceUtils.resolveThemeAttribute(getContext(), R.attr.backgroundColor);
        switch (state) {
            case DETERMINATE:
                ringColor = ContextCompat.getColor(getContext(), R.color.syncBlue);
                trackColor = ContextCompat.getColor(getContext(), R.color.syncRingColor);
                accentColor = ContextCompat.getColor(getContext(), R.color.syncCompletedOverlay);
                break;
            case COMPLETED:
                ringColor = ContextCompat.getColor(getContext(), R.color.syncBlue);
                trackColor = ContextCompat.getColor(getContext(), R.color.syncRingColor);
                break;
            case DEVICE_SYNC_ERROR:
                ringColor = ContextCompat.getColor(getContext(), R.color.syncErrorRing);
                trackColor = ContextCompat.getColor(getContext(), R.color.syncRingColor);
                accentColor = ContextCompat.getColor(getContext(), R.color.syncCompletedOverlay);
                textColor = ContextCompat.getColor(getContext(), R.color.glyph_color);
                break;
            case WARNING_NOTIFICATION:
                ringColor = ContextCompat.getColor(getContext(), R.color.syncYellow);
                trackColor = ContextCompat.getColor(getContext(), R.color.syncYellow);
                accentColor = ContextCompat.getColor(getContext(), R.color.syncCompletedOverlay);
                textColor = ContextCompat.getColor(getContext(), R.color.glyph_color);
                break;
            case INDETERMINATE:
                ringColor = ContextCompat.getColor(getContext(), R.color.progress_circle_ring_color);
                trackColor = ContextCompat.getColor(getContext(), R.color.syncRingColor);
                accentColor = ContextCompat.getColor(getContext(), R.color.syncCompletedOverlay);
                break;
            case SERVICE_SYNC_ERROR:
            case FIRMWARE_UPDATE_NOTIFICATION:
                ringColor = ContextCompat.getColor(getContext(), R.color.syncOrange);
                trackColor = ContextCompat.getColor(getContext(), R.color.syncOrange);
                accentColor = ContextCompat.getColor(getContext(), R.color.syncCompletedOverlay);
                textColor = ContextCompat.getColor(getContext(), R.color.glyph_color);
                break;
            default:
                // nothing to do here
        }
    }

    /**
     * Cancels any running animator first so two never drive sweepAngle at once; 1 to 360 over 3 s
     * with a linear interpolator is about 120 degrees per second, repeated without end.
     */
    private void startSpinAnimation() {
        cancelSpinAnimation();
        spinAnimator = ValueAnimator.ofFloat(1.0f, 360.0f);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.setDuration(3000);
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.addUpdateListener(this::onSpinUpdate);
        spinAnimator.start();
    }

    public HasView getCustomNotification() {
        return customNotification;
    }

    public PolarNotificationState getPolarNotificationState() {
        return state;
    }

    public boolean isNotificationDismissed() {
        return notificationDismissed;
    }

    /**
     * The flag lives in DeviceSyncData.INSTANCE, so any code using that instance reads and writes
     * the same value.
     */
    public boolean isProgressBarDismissed() {
        return DeviceSyncData.INSTANCE.isDeviceSyncProgressBarDismissed();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (spinActiveOnDetach && spinAnimator == null && getVisibility() == View.VISIBLE
                && (state == PolarNotificationState.INDETERMINATE || state == PolarNotificationState.DETERMINATE)) {
            startSpinAnimation();
        }
        spinActiveOnDetach = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        spinActiveOnDetach = spinAnimator != null;
        cancelSpinAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (state) {
            case INDETERMINATE:
                drawIndeterminateState(canvas);
                break;
            case DETERMINATE:
                drawDeterminateState(canvas);
                break;
            case COMPLETED:
                drawCompletedState(canvas);
                break;
            case DEVICE_SYNC_ERROR:
                drawWarningState(canvas);
                break;
            case SERVICE_SYNC_ERROR:
            case WARNING_NOTIFICATION:
                drawErrorState(canvas);
                break;
            case FIRMWARE_UPDATE_NOTIFICATION:
                drawProblematicState(canvas);
                break;
            case PROBLEMATIC_PHONE_NOTIFICATION:
            case TRAINING_RECORDING_ERROR:
            case TRAINING_HOW_TO_STOP:
                drawCustomNotification(canvas);
                break;
            default:
                Logger.error(TAG,
                        "Tried to draw a view with an unknown state: " + state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (customNotification != null) {
            measureCustomNotification(widthMeasureSpec, heightMeasureSpec);
        } else {
            measureTextState(widthMeasureSpec, heightMeasureSpec);
        }
        updateLayoutBounds();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        diameter = w < h ? w : h;
        inset = (int) (diameter - (VERY_APPROX_90_DEVICE_IMG_SCALING * diameter));
        updateLayoutBounds();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (state) {
                    case WARNING_NOTIFICATION:
                    case DEVICE_SYNC_ERROR:
                    case SERVICE_SYNC_ERROR:
                    case FIRMWARE_UPDATE_NOTIFICATION:
                    case PROBLEMATIC_PHONE_NOTIFICATION:
                    case TRAINING_HOW_TO_STOP:
                    case TRAINING_RECORDING_ERROR:
                        return contentRect.contains(x, y);
                    default:
                        return outerRect.contains(x, y);
                }
            case MotionEvent.ACTION_UP:
                switch (state) {
                    case WARNING_NOTIFICATION:
                    case DEVICE_SYNC_ERROR:
                    case SERVICE_SYNC_ERROR:
                    case FIRMWARE_UPDATE_NOTIFICATION:
                    case PROBLEMATIC_PHONE_NOTIFICATION:
                    case TRAINING_RECORDING_ERROR:
                    case TRAINING_HOW_TO_STOP:
                        if (contentRect.contains(x, y)) {
                            performClick();
                            return false;
                        }
                        break;
                    default:
                        if (outerRect.contains(x, y)) {
                            performClick();
                            return false;
                        }
                }
                break;
            default:
                // nothing to do here
        }
        return false;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * Loads the drawable without a theme and, when the rectangles exist, bounds it at once so a
     * swapped image draws at the current size without a new measure.
     */
    public void setDeviceImage(int id) {
        deviceImage = getResources().getDrawable(id, null);
        if (outerRect == null) {
            return;
        }
        deviceImage.setBounds(getPaddingLeft() + (int) outerRect.left + inset, getPaddingTop() + (int) outerRect.top + inset,
                              (int) outerRect.right - getPaddingLeft() - inset, (int) outerRect.bottom - getPaddingTop() - inset);
    }

    public void setNotificationDismissed(boolean trainingNotificationDismissed) {
        notificationDismissed = trainingNotificationDismissed;
    }

    /**
     * Clears the custom view first, then setVisibility so a spinner start sees the new state, then
     * colours before styles, then a redraw; a state change alone does not request a new measure.
     */
    public void setPolarNotificationState(PolarNotificationState newState) {
        state = newState;
        clearCustomNotificationIfNeeded(state);
        setVisibility(View.VISIBLE);
        applyStateColors();
        applyPaintStyles();
        invalidate();
    }

    public void setProgressCircleDismissed(boolean isDismissed) {
        DeviceSyncData.INSTANCE.setDeviceSyncProgressBarDismissed(isDismissed);
    }

    /**
     * Any progress update switches to DETERMINATE, which makes the view visible and can start the
     * spinner.
     */
    public void setSyncProgressPercent(int progressPercent) {
        syncProgressPercent = progressPercent;
        setPolarNotificationState(PolarNotificationState.DETERMINATE);
    }

    /**
     * The tracker is told even when visibility does not change; the spinner starts only on a real
     * change to VISIBLE in a spinning state and stops on a change to GONE or INVISIBLE.
     */
    @Override
    public void setVisibility(int visibility) {
        int oldVisibility = getVisibility();
        if (visibilityTracker != null) {
            visibilityTracker.setVisible(visibility == View.VISIBLE);
        }
        super.setVisibility(visibility);
        /* if it's changing, start or stop animation */
        if (visibility != oldVisibility) {
            if (visibility == View.VISIBLE) {
                if (state == PolarNotificationState.INDETERMINATE || state == PolarNotificationState.DETERMINATE) {
                    startSpinAnimation();
                }
            } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
                cancelSpinAnimation();
            }
        }
    }

    public void setVisibilityTracker(InAppNotificationController visibilityTracker) {
        this.visibilityTracker = visibilityTracker;
    }

    public void showStateWithResource(PolarNotificationState newState, int resourceId) {
        text = getResources().getString(resourceId);
        setPolarNotificationState(newState);
    }

    /**
     * The view is stored before the state change, so for any state but the three custom ones it is
     * dropped again immediately.
     */
    public void showCustomNotification(PolarNotificationState newState, HasView view) {
        customNotification = view;
        setPolarNotificationState(newState);
    }

    /**
     * The new text appears in the next draw, but its wrapping changes only when updateLayoutBounds
     * runs again.
     */
    public void showStateWithText(PolarNotificationState newState, String newText) {
        text = newText;
        setPolarNotificationState(newState);
    }

    /**
     * Slides from the current translationY to the given offset over 1.5 s; fillAfter holds the end
     * frame until the listener hides the view, which also stops the spinner, clears the animation
     * and resets the dismissed flag. The animation moves only the drawing, not the touch area.
     */
    public void animateOut(float innerNotificationHeight) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, getTranslationY(), innerNotificationHeight);
        animate.setInterpolator(new AccelerateDecelerateInterpolator());
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
                clearAnimation();
                setNotificationDismissed(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animate.setDuration(1500);
        animate.setFillAfter(true);
        this.startAnimation(animate);
    }

    /**
     * Reverse slide from the given offset back to the current translationY, with no end listener;
     * fillAfter keeps the final frame.
     */
    public void animateIn(float innerNotificationHeight) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, innerNotificationHeight, getTranslationY());
        animate.setInterpolator(new AccelerateDecelerateInterpolator());
        animate.setDuration(1500);
        animate.setFillAfter(true);
        this.startAnimation(animate);
    }
}
