/*
 * Static helpers for the add-training-result screens, with no shared state. They pick speed or
 * pace display, recolor a value field and its unit label while the user types, sum a view's
 * vertical offset up to a tagged ancestor, parse numeric fields against an upper bound, and choose
 * the cadence unit string for a sport id. The text watcher relies on setUnitTextToBlack for its
 * unit-label coloring.
 */
package fi.velvotro.polarflow.activity.main.training.trainingresult;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.util.Utils;
import fi.velvotro.remote.representation.protobuf.Structures.PbSportIdentifier;

public class AddTrainingResultHelper
{
    static final String SCROLL_VIEW_TAG = "scroll_view_tag";

    static final int MAX_VALUE_CALORIES = 50000;
    static final float MAX_VALUE_DISTANCE = 9999f;
    static final int MAX_VALUE_HEARTRATES = 240;
    static final float MAX_VALUE_SPEED = 399f;
    static final int MAX_VALUE_CADENCE = 199;

    /**
     * With no current user, the answer comes from Utils, using a protobuf identifier built from
     * the id. Otherwise it comes from SportProfileLegacyAccess with the raw id, so the built
     * identifier is only used in the first branch.
     */
    static boolean isSpeedPace(long sportProfileId)
    {
        final PbSportIdentifier sportId = PbSportIdentifier.newBuilder().setValue(sportProfileId).build();
        final User currentUser = EntityManager.getCurrentUser();
        if (currentUser == null)
        {
            return Utils.showSpeedAsPace(sportId);
        }

        return SportProfileLegacyAccess.showSpeedAsPace(sportProfileId);
    }

    /**
     * The watcher reacts on every edit. A non-empty field gets colorCode as its text color and its
     * unit label turns black, while an emptied field sends the label back to gray. The color check
     * skips a redundant setTextColor on each keystroke.
     */
    static void setOnTextChangedListener(final EditText editText, final TextView unitTextView, final int colorCode)
    {
        editText.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (editText.length() > 0)
                {
                    if (editText.getCurrentTextColor() != colorCode)
                    {
                        editText.setTextColor(colorCode);
                    }
                    setUnitTextToBlack(unitTextView, true);
                }
                else
                {
                    setUnitTextToBlack(unitTextView, false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * isAble true makes the label black and false makes it text_gray, and each branch writes only
     * when the color would change. A label in some third color is set black by true but left as is
     * by false, since the gray branch needs a black label.
     */
    static void setUnitTextToBlack(TextView textView, boolean isAble)
    {
        if (textView.getCurrentTextColor() != Color.BLACK && isAble)
        {
            textView.setTextColor(Color.BLACK);
        }
        else if (textView.getCurrentTextColor() == Color.BLACK && !isAble)
        {
            textView.setTextColor(ContextCompat.getColor(BaseApplication.context, R.color.text_gray));
        }
    }

    /**
     * Since if the view is given by adapter, it can be used for other groups and thus
     * have different y position related to ScrollView
     * This method can accumulate all y scroll position till given value
     *
     * @param edittext View value
     * @param tag Stopping tag (related for instance view group)
     * @return Accumulated y position
     */
    static float getViewComponentPositionY(View edittext, String tag)
    {
        // The view's own offset is added first, then each ancestor's. Example: a field at y=10 in
        // a row at y=120 in the tagged container gives 130, because the tagged view's own y is not
        // added. With no matching tag, the walk runs up to the root.
        float positionY = edittext.getY();
        while (edittext.getParent() != null)
        {
            edittext = (View) edittext.getParent();

            if (edittext.getTag() != null && ((String) edittext.getTag()).equals(tag))
            {
                break;
            }
            positionY += edittext.getY();
        }
        return positionY;
    }

    /**
     * Returns the parsed value, 0 for empty or unparsable text, and -1 when the value exceeds
     * maxValue. With maxValue 240, "250" gives -1 and "abc" gives 0.
     */
    static int getIntValueFromEditText(EditText editText, int maxValue)
    {
        int temp;
        int min = 0;
        if (editText.length() > 0)
        {
            try
            {
                min = Integer.parseInt(editText.getText().toString());
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
            if (min > maxValue)
            {
                temp = -1;
            }
            else
            {
                temp = min;
            }
        }
        else
        {
            temp = 0;
        }
        return temp;
    }

    /**
     * Works like getIntValueFromEditText for floats. For example, "12.5" with maxValue 9999 gives
     * 12.5, and "10000" gives -1.
     */
    static float getFloatValueFromEditText(EditText editText, float maxValue)
    {
        float temp;
        float min = 0f;
        if (editText.length() > 0)
        {
            try
            {
                min = Float.parseFloat(editText.getText().toString());
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
            if (min > maxValue)
            {
                temp = -1f;
            }
            else
            {
                temp = min;
            }
        }
        else
        {
            temp = 0f;
        }
        return temp;
    }

    /**
     * The first id group maps to rpm and the second to strokes per minute. Every other id,
     * including unknown ones, falls back to steps per minute.
     */
    static int getCadenceUnitResource(int sportId)
    {
        int resourceId;
        switch (sportId)
        {
            case 18:
            case 79:
            case 74:
            case 81:
            case 38:
            case 2:
            case 5:
            case 76:
                // rpm
                resourceId = R.string.training_analysis_unit_rpm;
                break;
            case 23:
            case 105:
            case 103:
            case 73:
            case 78:
                // strokes
                resourceId = R.string.training_analysis_unit_strokes_minutes;
                break;
            default:
                // steps
                resourceId = R.string.steps_per_minute;
                break;
        }
        return resourceId;
    }
}
