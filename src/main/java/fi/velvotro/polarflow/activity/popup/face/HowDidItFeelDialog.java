/*
 * Shows a dialog in which the user rates how a session felt on a 0 to 100 slider, with a face view
 * and a text that follow the slider, and reports the rating to a listener as a fraction from 0 to
 * 1. The caller sets the listener, and optionally a starting value, through the setters before the
 * view is created, because onCreateView reads feelingValue and the done button calls the listener.
 * While dragging, the text and face track the progress; on release the slider snaps to 0, 25, 50,
 * 75 or 100. The nested Feeling helper maps a stored fraction to a text or slider position using
 * bands of width 0.2.
 */
package fi.velvotro.polarflow.activity.popup.face;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.view.FeelingFace;

public class HowDidItFeelDialog extends DialogFragment
{
    public static final String FEEL_FACE = "ok";
    public static final int FEEL = 3;

    public SeekBar mSeekBar;
    FeelingFace mFace;
    public TextView mFeelText;
    public TextView mFeelValueText;
    public int lastProgress = 0;
    public Button mDoneButton;
    OnFeelingListener feelingListener;
    public static final int RESULT_CODE_OK = 0;
    /**
     * -1 marks that no starting feeling was given; onCreateView then centres the slider.
     */
    public double feelingValue = -1.0;

    /**
     * Copy of the starting value taken before it is defaulted, so a negative value here still
     * means none was given when the done button compares against it.
     */
    public double oldFeelValue;

    public static HowDidItFeelDialog newInstance()
    {
        HowDidItFeelDialog f = new HowDidItFeelDialog();
        return f;
    }

    public static class Feeling
    {
        /**
         * Negative values give the generic question text, and values above 1 fall through to it as
         * well; otherwise each 0.2 band picks a level, e.g. 0.45 gives the third text.
         */
        public static int getTextResource(double feelingValue)
        {
            int value = R.string.how_do_you_feel;
            if (feelingValue < 0)
            {
                value = R.string.how_do_you_feel;
            }
            else if (feelingValue < 0.2f)
            {
                value = R.string.face_popup_feeling_1;
            }
            else if (feelingValue < 0.4f)
            {
                value = R.string.face_popup_feeling_2;
            }
            else if (feelingValue < 0.6f)
            {
                value = R.string.face_popup_feeling_3;
            }
            else if (feelingValue < 0.8f)
            {
                value = R.string.face_popup_feeling_4;
            }
            else if (feelingValue <= 1)
            {
                value = R.string.face_popup_feeling_5;
            }
            return value;
        }

        /**
         * Mirrors a fraction around the middle of the scale, e.g. 0.25 becomes 0.75 and 0.5 stays
         * 0.5.
         */
        public static float getRemoteValue(float feeling_value_local)
        {
            return 1 - feeling_value_local;
        }

        /**
         * Returns the slider position for a fraction: a negative value or one above 1 gives the
         * middle (50); otherwise each 0.2 band maps to a quarter step, e.g. 0.45 gives 50.
         */
        public static int getProgressValue(double feelingValue)
        {
            int value = 50;
            if (feelingValue < 0)
            {
                value = 50;
            }
            else if (feelingValue < 0.2)
            {
                value = 0;
            }
            else if (feelingValue < 0.4)
            {
                value = 25;
            }
            else if (feelingValue < 0.6)
            {
                value = 50;
            }
            else if (feelingValue < 0.8)
            {
                value = 75;
            }
            else if (feelingValue <= 1)
            {
                value = 100;
            }
            return value;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        int style = DialogFragment.STYLE_NO_TITLE, theme = android.R.style.Theme_Holo_Light_Dialog;

        // setStyle has to take effect before the dialog is created, which happens after onCreate,
        // so it is called here.
        setStyle(style, theme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart()
    {

        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // A white background at alpha 220 of 255 leaves the dialog slightly see-through; the
            // null check guards the case where getDialog returns no dialog.
            Drawable background = new ColorDrawable(Color.WHITE);
            background.setAlpha(220);
            dialog.getWindow().setBackgroundDrawable(background);
        }
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.dialog_how_did_it_feel, container, false);

        mSeekBar = (SeekBar)v.findViewById(R.id.seekbar);
        mFace = (FeelingFace)v.findViewById(R.id.feeling_popup_face);

        mFeelText = (TextView)v.findViewById(R.id.feel_text);
        mFeelValueText = (TextView)v.findViewById(R.id.feel_value_text);
        mDoneButton = (Button)v.findViewById(R.id.done_button);

        mDoneButton.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v1)
                    {
                        // Progress 75 becomes 0.75. The listener is only called when this differs
                        // from the starting value or when no starting value was given, so
                        // confirming an unchanged rating just closes the dialog.
                        double mFeelingScale = (float)mSeekBar.getProgress() / 100;

                        if (oldFeelValue != (float)mFeelingScale || oldFeelValue < 0)
                        {
                            feelingListener.onFeelingSelected((float)mFeelingScale);
                        }
                        dismiss();
                    }
                });
        // The thumb handed to the SeekBar is the drawable returned by getDrawable(), sized by the
        // bounds set below: half the intrinsic height as right and half the intrinsic width as
        // bottom, e.g. a 40-wide, 60-high thumb gets bounds 0,0,30,20.
        Drawable seekThumb = getResources().getDrawable(R.drawable.button_slider_2);
        int shrink = seekThumb.getIntrinsicHeight() / 2;
        int shrink2 = seekThumb.getIntrinsicWidth() / 2;

        Drawable mDrawable = new ScaleDrawable(seekThumb, Gravity.NO_GRAVITY, shrink, shrink2).getDrawable();
        mDrawable.setBounds(new Rect(0, 0, shrink, shrink2));

        mSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.slider_background_drawable));
        mSeekBar.setThumb(mDrawable);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
                {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar)
                    {
                        // On release the progress snaps to the nearest quarter using bands 0-14,
                        // 15-34, 35-64, 65-84 and 85-100, e.g. letting go at 40 moves both slider
                        // and face to 50.
                        if (mSeekBar.getProgress() >= 0 && mSeekBar.getProgress() <= 14)
                        {
                            mFace.setProgress(0);
                            mSeekBar.setProgress(0);
                        }
                        else if (mSeekBar.getProgress() >= 15 && mSeekBar.getProgress() <= 34)
                        {
                            mFace.setProgress(25);
                            mSeekBar.setProgress(25);
                        }
                        else if (mSeekBar.getProgress() >= 35 && mSeekBar.getProgress() <= 64)
                        {
                            mFace.setProgress(50);
                            mSeekBar.setProgress(50);
                        }
                        else if (mSeekBar.getProgress() >= 65 && mSeekBar.getProgress() <= 84)
                        {
                            mFace.setProgress(75);
                            mSeekBar.setProgress(75);
                        }
                        else if (mSeekBar.getProgress() >= 85 && mSeekBar.getProgress() <= 100)
                        {
                            mFace.setProgress(100);
                            mSeekBar.setProgress(100);
                        }
                        lastProgress = mSeekBar.getProgress();
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar)
                    {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                    {
                        // Only user drags update the text and face. The snap in
                        // onStopTrackingTouch sets progress in code, so that change arrives with
                        // fromUser false and is skipped, leaving the text chosen for the band
                        // where the drag ended.
                        if (fromUser)
                        {
                            if (mSeekBar.getProgress() >= 0 && mSeekBar.getProgress() <= 14)
                            {
                                mFeelValueText.setText(R.string.face_popup_feeling_1);
                            }
                            else if (mSeekBar.getProgress() >= 15 && mSeekBar.getProgress() <= 34)
                            {
                                mFeelValueText.setText(R.string.face_popup_feeling_2);
                            }
                            else if (mSeekBar.getProgress() >= 35 && mSeekBar.getProgress() <= 64)
                            {
                                mFeelValueText.setText(R.string.face_popup_feeling_3);
                            }
                            else if (mSeekBar.getProgress() >= 65 && mSeekBar.getProgress() <= 84)
                            {
                                mFeelValueText.setText(R.string.face_popup_feeling_4);
                            }
                            else if (mSeekBar.getProgress() >= 85 && mSeekBar.getProgress() <= 100)
                            {
                                mFeelValueText.setText(R.string.face_popup_feeling_5);
                            }
                            mFace.setProgress(progress);
                            lastProgress = progress;
                        }
                    }
                });

        oldFeelValue = feelingValue;

        // With no starting value the dialog opens at the middle step, e.g. -1 is treated as 0.5
        // and shows the third face and text.
        if (feelingValue < 0)
        {
            feelingValue = 0.5;
        }
        // Sets face, text and slider together to the step for the starting value; the bands are
        // half-open at 0.2, 0.4, 0.6 and 0.8, and anything from 0.8 up, including values above 1,
        // gets the top step.
        if (feelingValue < 0.2)
        {
            mFace.setProgress(0);
            mFeelValueText.setText(R.string.face_popup_feeling_1);
            mSeekBar.setProgress(0);
            FlowLog.d("Feeling", "feel bad");
        }
        else if (feelingValue < 0.4)
        {
            mFace.setProgress(25);
            mFeelValueText.setText(R.string.face_popup_feeling_2);
            mSeekBar.setProgress(25);
            FlowLog.d("Feeling", "feel setNotSoGoodFace");
        }
        else if (feelingValue < 0.6)
        {
            mFace.setProgress(50);
            mFeelValueText.setText(R.string.face_popup_feeling_3);
            mSeekBar.setProgress(50);
            FlowLog.d("Feeling", "feel setOkFace");
        }
        else if (feelingValue < .8)
        {
            mFace.setProgress(75);
            mFeelValueText.setText(R.string.face_popup_feeling_4);
            mSeekBar.setProgress(75);
            FlowLog.d("Feeling", "feel setGreatFace");
        }
        else
        {
            mFace.setProgress(100);
            mFeelValueText.setText(R.string.face_popup_feeling_5);
            mSeekBar.setProgress(100);
            FlowLog.d("beat", "feel setAwesomeFace");
        }
        return v;
    }

    /**
     * The done button calls this listener without a null check, so it has to be set before the
     * dialog is shown.
     */
    public void setOnFeelingListener(OnFeelingListener listener)
    {
        feelingListener = listener;
    }

    /**
     * Takes effect only if called before the view is created, as onCreateView reads feelingValue
     * and may overwrite it.
     */
    public void setInitialFeeling(double feeling)
    {
        feelingValue = feeling;
    }

    public interface OnFeelingListener
    {
        public void onFeelingSelected(float feeling);
    }
}
