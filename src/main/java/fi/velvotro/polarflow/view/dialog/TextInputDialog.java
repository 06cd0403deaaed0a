/*
 * Dialog for editing one line of text that reports the confirmed value to an
 * OnTextChangedListener. Every onStart runs setupViews, which sets the content view, wires cancel
 * and confirm, fills in the stored text and hint, optionally adds a length watcher and a
 * LengthFilter, and then asks for the soft keyboard. Because setupViews reads the stored fields,
 * setHint, setText and setMaxLength only take effect on the next start. Confirming saves the
 * field's text, calls the listener and cancels; cancelling reports nothing.
 */
package fi.velvotro.polarflow.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;

public class TextInputDialog extends Dialog
{
    private OnTextChangedListener callback;
    private EditText inputField;
    private TextView counterView;
    /**
     * Holds both the starting text and the last confirmed text, so reopening the same instance
     * shows what was last confirmed.
     */
    private String text = "";
    private String hint = "";
    /**
     * Set only by the six-argument constructor. A non-null value is what attaches the counter
     * watcher in setupViews.
     */
    private String maxLengthMessage = null;
    /**
     * 0 means no LengthFilter is applied.
     */
    private int maxLength = 0;
    private int minLength = 0;
    private boolean secureInput;

    private View.OnClickListener cancelListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            cancel();
        }
    };

    private View.OnClickListener confirmListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            text = inputField.getText().toString();
            // The listener comes straight from the constructor without a null check, so a null
            // listener throws here on confirm.
            callback.onTextChanged(text);
            cancel();
        }
    };

    /**
     * Posted after the text reaches maxLength. It hides the counter only if the dialog is still
     * showing when it runs.
     */
    private Runnable counterHideTask = new Runnable()
    {
        @Override
        public void run()
        {
            if (TextInputDialog.this.isShowing())
            {
                counterView.setVisibility(View.INVISIBLE);
            }
        }
    };

    public TextInputDialog(Context context, OnTextChangedListener onTextChangedListener)
    {
        super(context, R.style.Dialog);
        callback = onTextChangedListener;
        Window window = getWindow();
        if (window != null)
        {
            window.getAttributes().windowAnimations = R.style.ProgramSelectionWithSlide;
        }
    }

    public TextInputDialog(Context context, OnTextChangedListener onTextChangedListener, int minLength, int maxLength, int maxLengthMessage, boolean secureInput)
    {
        super(context, R.style.Dialog);
        // Treats the int as a string resource id; an unknown id makes getString throw
        // Resources.NotFoundException.
        this.maxLengthMessage = context.getString(maxLengthMessage);
        callback = onTextChangedListener;
        this.maxLength = maxLength;
        this.minLength = minLength;
        this.secureInput = secureInput;
        Window window = getWindow();
        if (window != null)
        {
            window.getAttributes().windowAnimations = R.style.ProgramSelectionWithSlide;
        }
    }

    public void setHint(String hint)
    {
        this.hint = hint;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setMaxLength(int maxLength)
    {
        this.maxLength = maxLength;
    }

    private void setupViews()
    {
        setContentView(R.layout.dialog_program_name);

        findViewById(R.id.button_cancel).setOnClickListener(cancelListener);
        findViewById(R.id.button_confirm).setOnClickListener(confirmListener);

        inputField = findViewById(R.id.input_field);
        counterView = findViewById(R.id.length_limit_text);

        inputField.setText(text);
        inputField.setActivated(true);

        // An empty hint falls back to R.string.name_program. A null hint set through setHint
        // throws here.
        if (hint.isEmpty())
        {
            inputField.setHint(R.string.name_program);
        }
        else
        {
            inputField.setHint(hint);
        }

        if (maxLengthMessage != null)
        {
            inputField.addTextChangedListener(new TextLengthWatcher());
            // INVISIBLE keeps the counter's space so the layout does not shift when it appears.
            // Without the watcher, GONE removes it entirely.
            counterView.setVisibility(View.INVISIBLE);
        }
        else
        {
            counterView.setVisibility(View.GONE);
        }

        // Posted to the field's queue so the cursor moves to the end of the text after the current
        // setup has finished.
        inputField.post(new Runnable()
        {
            @Override
            public void run()
            {
                inputField.setSelection(inputField.getText().length());
            }
        });

        if (maxLength > 0)
        {
            // Replaces every existing filter on the field with a single LengthFilter that caps
            // input at maxLength characters.
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(maxLength);
            inputField.setFilters(filterArray);
        }
        if (secureInput)
        {
            inputField.setInputType(InputType.TYPE_TEXT_VARIATION_FILTER);
        }
    }

    @Override
    protected void onStart()
    {
        Logger.debug(TextInputDialog.class.getSimpleName(), "onStart()");
        // Building the views before super.onStart means each start inflates a fresh layout and
        // rereads the stored fields.
        setupViews();
        super.onStart();

        Window window = getWindow();
        if (window != null)
        {
            // Asks for the soft keyboard to be shown whenever the dialog starts.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public interface OnTextChangedListener
    {
        void onTextChanged(String name);
    }

    private class TextLengthWatcher implements TextWatcher
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Removing any pending hide first means each edit restarts the 3000 ms timer.
            counterView.removeCallbacks(counterHideTask);
            // With minLength 3 and maxLength 20: a length of 2 shows the counter; a length of 20
            // shows it and hides it 3 seconds later; a length of 10 hides it. The minimum check
            // runs first.
            if (s.length() < minLength)
            {
                counterView.setVisibility(View.VISIBLE);
            }
            else if (s.length() >= maxLength)
            {
                counterView.setVisibility(View.VISIBLE);
                counterView.postDelayed(counterHideTask, 3000);
            }
            else
            {
                counterView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
