/*
 * Collects an interval training target's name, notes, sport, start date and time, and automatic
 * phase change flag. It writes them into an IntervalTargetBuilder that the host passes in through
 * setTargetBuilder. The picker and switch listeners update the builder as the user edits.
 * setAndValidateValues copies the text fields and sport into it and checks the start time against
 * existing targets. The sport comes back from a list activity through onActivityResult, and the
 * receiver registered in onCreateView is unregistered in onDestroyView. setTargetBuilder must run
 * before any listener fires, because the listeners call mTargetBuilder directly.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.settings.DateSelectDialog;
import fi.velvotro.polarflow.activity.main.settings.TimeSelectDialog;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.sports.Sport;
import fi.velvotro.polarflow.data.trainingsessiontarget.IntervalTargetBuilder;
import fi.velvotro.polarflow.util.EmojiTextWatcher;
import fi.velvotro.polarflow.util.SingleSportListSelector;
import fi.velvotro.polarflow.util.SportListSelector;
import fi.velvotro.polarflow.util.Utils;
import fi.velvotro.polarflow.view.custom.PolarFont;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.text.DateFormat;

import org.joda.time.DateTime;

public class CreateIntervalTargetDetailsFragment extends Fragment
{
    /**
     * Supplied by setTargetBuilder rather than created here, and not cleared in onDestroyView.
     */
    IntervalTargetBuilder mTargetBuilder;
    SportListSelector mSportListSelector;
    /**
     * Stays null until a sport is picked; setAndValidateValues then treats the sport id as -1.
     */
    Sport mTargetSport;

    DateFormat mDateFormat;
    DateFormat mTimeFormat;
    /**
     * The single source for the target's start. The date picker and the time picker each replace
     * only their own fields.
     */
    DateTime mTargetDateTime;
    /**
     * Holds the normal time color so it can be restored after the error color from a time
     * conflict.
     */
    int mEditTextDefaultColor;

    private EditText mTargetNameEditText;
    private EditText mTargetNotesEditText;
    private PolarGlyphView mSportIcon;
    private TextView mSportName;

    TextView mTargetDateTextView;
    TextView mTargetTimeTextView;
    TextView mTargetTimeLabelTextView;

    public static CreateIntervalTargetDetailsFragment newInstance()
    {
        CreateIntervalTargetDetailsFragment fragment = new CreateIntervalTargetDetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.training_target_create_interval_details_fragment, container, false);

        // The default start is the next full hour. At 14:37:12, adding an hour and zeroing the
        // minute, second and millisecond gives 15:00:00.000; at 23:37 it rolls over to 00:00 of
        // the next day.
        mTargetDateTime = DateTime.now().plusHours(1).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
        mDateFormat = android.text.format.DateFormat.getLongDateFormat(getContext());
        mTimeFormat = android.text.format.DateFormat.getTimeFormat(getContext());

        // Registered here and unregistered in onDestroyView, which pairs one registration with one
        // removal per created view.
        mSportListSelector = new SingleSportListSelector(getContext());
        mSportListSelector.registerReceiver();

        view.findViewById(R.id.create_target_details).setOnClickListener(mLayoutOnClickListener);

        mSportIcon = (PolarGlyphView) view.findViewById(R.id.create_quick_target_sport_icon);
        mSportIcon.setOnClickListener(mSportIconOnClickListener);
        mSportIcon.setGlyphTextSize(getResources().getDimensionPixelSize(R.dimen.training_target_sport_font_size_small));
        // Until a sport is chosen, the icon shows a small plus glyph. onActivityResult replaces it
        // with the sport glyph at the larger size.
        mSportIcon.setGlyph(getString(R.string.glyph_plus));

        mSportName = (TextView) view.findViewById(R.id.create_quick_target_sport_name);
        mSportName.setText(getString(R.string.create_target_add_sport));

        mTargetNameEditText = (EditText) view.findViewById(R.id.create_target_name);
        mTargetNameEditText.addTextChangedListener(EmojiTextWatcher.getInstance());

        mTargetNotesEditText = (EditText) view.findViewById(R.id.create_target_notes);
        mTargetNotesEditText.addTextChangedListener(EmojiTextWatcher.getInstance());

        view.findViewById(R.id.create_quick_target_date_layout).setOnClickListener(mTargetDateOnClickListener);
        mTargetDateTextView = (TextView) view.findViewById(R.id.create_quick_target_date);
        mTargetDateTextView.setText(mDateFormat.format(mTargetDateTime.toDate()));

        view.findViewById(R.id.create_quick_target_time_layout).setOnClickListener(mTargetTimeOnClickListener);
        mTargetTimeLabelTextView = (TextView) view.findViewById(R.id.create_quick_target_time_label);
        mTargetTimeTextView = (TextView) view.findViewById(R.id.create_quick_target_time);
        mTargetTimeTextView.setText(mTimeFormat.format(mTargetDateTime.toDate()));

        Switch autoPhaseSwitch = (Switch)view.findViewById(R.id.create_target_auto_start_phases);
        autoPhaseSwitch.setOnCheckedChangeListener(mAutoPhaseSwitchChangedListener);
        // If this changes the switch state, it fires mAutoPhaseSwitchChangedListener, which writes
        // to mTargetBuilder.
        autoPhaseSwitch.setChecked(true);

        // Read after the texts are set but before any error coloring, so it captures the layout's
        // normal color.
        mEditTextDefaultColor = mTargetTimeTextView.getCurrentTextColor();

        return view;
    }

    @Override
    public void onDestroyView()
    {
        // Releases the receiver and the view references and formatters. The builder and the chosen
        // sport stay in the fragment.
        mSportListSelector.unregisterReceiver();

        mSportIcon = null;
        mSportName = null;
        mTargetNameEditText = null;
        mTargetNotesEditText = null;
        mTargetDateTextView = null;
        mDateFormat = null;
        mTimeFormat = null;
        mTargetTimeLabelTextView = null;
        mTargetTimeTextView = null;

        super.onDestroyView();
    }

    final TimePickerDialog.OnTimeSetListener mTargetTimeSetListener = new TimePickerDialog.OnTimeSetListener()
    {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute)
        {
            // Keeps the date and replaces hour and minute, then sends the new start to the
            // builder. Restoring the default colors clears the red marking that
            // setAndValidateValues leaves after a time conflict.
            mTargetDateTime = mTargetDateTime.withHourOfDay(hourOfDay).withMinuteOfHour(minute);
            mTargetTimeTextView.setText(mTimeFormat.format(mTargetDateTime.toDate()));
            mTargetBuilder.setStartTime(mTargetDateTime);
            if (mTargetTimeTextView.getCurrentTextColor() != mEditTextDefaultColor)
            {
                mTargetTimeTextView.setTextColor(mEditTextDefaultColor);
                mTargetTimeLabelTextView.setTextColor(mEditTextDefaultColor);
            }
        }
    };

    final DatePickerDialog.OnDateSetListener mTargetDateSetListener = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day)
        {
            // Replaces the date fields but keeps the chosen hour and minute, then updates both the
            // label and the builder.
            mTargetDateTime = mTargetDateTime.withYear(year).withMonthOfYear(month).withDayOfMonth(day);

            mTargetDateTextView.setText(mDateFormat.format(mTargetDateTime.toDate()));
            mTargetBuilder.setStartTime(mTargetDateTime);
        }
    };

    private final View.OnClickListener mSportIconOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Uses request code 11, the same code onActivityResult checks. The current sport, null
            // before the first pick, goes into the list intent.
            startActivityForResult(mSportListSelector.getSportListActivityIntent(getContext(),mTargetSport),11);
        }
    };

    private final View.OnClickListener mLayoutOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Tapping the background of the details layout dismisses the soft keyboard.
            hideKeyboard();
        }
    };

    private final View.OnClickListener mTargetDateOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            new DateSelectDialog(getContext(), mTargetDateSetListener, mTargetDateTime.toLocalDate()).show();
        }
    };

    private final View.OnClickListener mTargetTimeOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            TimeSelectDialog timeSelectDialog = new TimeSelectDialog(getContext(),
                    mTargetTimeSetListener,
                    mTargetDateTime.toLocalTime(),
                    android.text.format.DateFormat.is24HourFormat(getContext()));
            timeSelectDialog.setTitle(getString(R.string.create_target_time_hint));

            timeSelectDialog.show();
        }
    };

    private final CompoundButton.OnCheckedChangeListener mAutoPhaseSwitchChangedListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
        {
            mTargetBuilder.setPhaseChangeAutomatic(isChecked);
        }
    };

    /**
     * Also sets automatic phase change to true, matching the checked state the switch gets in
     * onCreateView.
     */
    void setTargetBuilder(IntervalTargetBuilder builder)
    {
        mTargetBuilder = builder;
        mTargetBuilder.setPhaseChangeAutomatic(true);
    }

    /**
     * Returns false when the name is empty or the start time collides with an existing target, and
     * marks each failure in the UI. Values that passed are still written to the builder. A missing
     * sport does not fail validation by itself, since both branches below set the name whenever it
     * is non-empty.
     */
    boolean setAndValidateValues()
    {
        boolean validationOk = true;

        String targetName = mTargetNameEditText.getText().toString();
        String targetNotes = mTargetNotesEditText.getText().toString();
        int sportId = mTargetSport == null ? -1 : mTargetSport.sportID;

        if (targetName.isEmpty() || sportId == -1)
        {
            if (targetName.isEmpty())
            {
                mTargetNameEditText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.error_text_color));
                mTargetNameEditText.setHint(getString(R.string.create_target_name_hint) + " " + getString(R.string.settings_invalid_value));
                validationOk = false;
            }
            else
            {
                mTargetBuilder.setName(targetName);
            }
        }
        else
        {
            mTargetBuilder.setName(targetName);
        }

        // Notes and sport are optional and are written only when present.
        if (!targetNotes.isEmpty())
        {
            mTargetBuilder.setNotes(targetNotes);
        }

        if (mTargetSport != null)
        {
            mTargetBuilder.setSportProfileId(sportId);
        }

        // The start is converted to local millis without the millisecond part before the lookup.
        // Any existing target at that instant counts as a conflict: the time turns red, a toast is
        // shown, and the builder keeps its earlier start.
        long startTimeMillis = Utils.formatUtcMillisToLocalWithoutMillis(mTargetDateTime.getMillis());
        if (EntityManager.getCurrentUser().trainingSessionTargetList.getTrainingTargets(startTimeMillis).size() == 0)
        {
            mTargetBuilder.setStartTime(mTargetDateTime);
        }
        else
        {
            validationOk = false;
            mTargetTimeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.error_text_color));
            mTargetTimeLabelTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.error_text_color));
            Toast.makeText(getContext(), getString(R.string.create_target_time_conflict_error), Toast.LENGTH_SHORT).show();
        }

        return validationOk;
    }

    void hideKeyboard()
    {
        // The notes field only supplies the window token. Hiding is attempted only while the input
        // method is active.
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive())
        {
            imm.hideSoftInputFromWindow(mTargetNotesEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 11 && resultCode == Activity.RESULT_OK)
        {
            // Only the first id in the returned array is used, matching the single-selection
            // selector that launched the list.
            int pickedSportId = data.getIntArrayExtra("fi.velvotro.polarflow.activity.list.EXTRA_SELECTED_ITEMS")[0];
            mTargetSport = mSportListSelector.getSport(pickedSportId);

            // Switches the icon from the small plus glyph to the selected sport's glyph at full
            // size, with a background.
            mSportIcon.setGlyphTextSize(getResources().getDimensionPixelSize(R.dimen.training_target_sport_font_size));
            mSportIcon.setGlyph(PolarFont.getGlyphBySportId(mTargetSport.sportID));
            mSportIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.training_analysis_sport_icon_bg));
            mSportName.setText(mTargetSport.getTranslation());
        }
    }
}
