/*
 * Builds the feeling_and_notes view tree, whose root is a ScrollView, and gathers typed references
 * to its titles, labels, containers, text inputs, save button, glyph and feeling-and-notes view.
 * The inflate overloads create the tree, optionally attach it to a parent, and hand the root to
 * bind. bind looks up each required id beneath the root in one fixed sequence and passes the
 * results, plus the root cast to ScrollView, to the private constructor. The first id that is not
 * found stops the sequence and is reported by name in a NullPointerException. Every field is
 * final, so a binding keeps the same views for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.EmojiFilteringEditText;
import fi.velvotro.polarflow.view.FeelingAndNotesLayout;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * Instances exist only through bind, called directly or through inflate, because the constructor
 * is private.
 */
public final class FeelingAndNotesBinding {
    /**
     * Same object as the scrollView field: both are the root passed to bind, cast to ScrollView.
     */
    private final ScrollView rootView;

    /**
     * Declared first, though the constructor and bind both handle it in the middle, right after
     * eighthContainer.
     */
    public final FeelingAndNotesLayout feelingAndNotes;

    /**
     * The titles, containers, labels and inputs of the feeling and notes sections come first in
     * bind's sequence, ahead of the save button and the numbered fields.
     */
    public final TextView feelingTitle;

    public final RelativeLayout feelingContainer;

    public final TextView feelingLabel;

    public final EditText feelingInput;

    public final TextView notesTitle;

    public final RelativeLayout notesContainer;

    public final TextView notesLabel;

    public final EditText notesInput;

    /**
     * The only Button in the binding; it is looked up right after notesInput and before any
     * numbered view.
     */
    public final Button saveButton;

    /**
     * The numbered fields are named by position and do not form uniform groups. Several labels,
     * such as thirdLabel, ninthLabel and seventeenthLabel, stand alone, while other positions pair
     * a label with a container, an input, or both.
     */
    public final TextView firstLabel;

    public final RelativeLayout firstContainer;

    public final TextView secondLabel;

    public final EditText secondInput;

    public final TextView thirdLabel;

    public final TextView fourthLabel;

    /**
     * A LinearLayout, as are eighthContainer and twentiethContainer; every other container field
     * is a RelativeLayout, so code that handles containers together needs a shared supertype such
     * as ViewGroup.
     */
    public final LinearLayout fourthContainer;

    public final TextView fifthLabel;

    public final RelativeLayout fifthContainer;

    public final TextView sixthLabel;

    public final EditText sixthInput;

    public final TextView seventhLabel;

    public final TextView eighthLabel;

    public final LinearLayout eighthContainer;

    public final TextView ninthLabel;

    public final RelativeLayout tenthContainer;

    public final TextView tenthLabel;

    public final EditText tenthInput;

    public final TextView eleventhLabel;

    public final RelativeLayout eleventhContainer;

    public final TextView twelfthLabel;

    public final EditText twelfthInput;

    public final TextView thirteenthLabel;

    public final RelativeLayout thirteenthContainer;

    public final TextView fourteenthLabel;

    public final EditText fourteenthInput;

    public final TextView fifteenthLabel;

    public final RelativeLayout fifteenthContainer;

    public final TextView sixteenthLabel;

    public final EditText sixteenthInput;

    public final TextView seventeenthLabel;

    public final TextView eighteenthLabel;

    public final RelativeLayout nineteenthContainer;

    public final TextView nineteenthLabel;

    public final EditText nineteenthInput;

    /**
     * The only input of the EmojiFilteringEditText subclass, checked last among the inputs and
     * just before the root cast; the other inputs are plain EditText.
     */
    public final EmojiFilteringEditText emojiNotesInput;

    /**
     * Not found by id: bind assigns the root itself here, so this field always equals getRoot().
     */
    public final ScrollView scrollView;

    public final PolarGlyphView notesGlyph;

    public final TextView twentiethLabel;

    public final TextView twentyFirstLabel;

    public final TextView twentySecondLabel;

    /**
     * Last id in bind's sequence, so it is reported only when everything before it, including the
     * root cast, has succeeded.
     */
    public final LinearLayout twentiethContainer;

    /**
     * Stores each argument unchanged. After rootView the parameters follow bind's lookup order,
     * and the root arrives twice, as rootView and as scrollView.
     */
    private FeelingAndNotesBinding(ScrollView rootView, TextView feelingTitle,
            RelativeLayout feelingContainer, TextView feelingLabel, EditText feelingInput,
            TextView notesTitle, RelativeLayout notesContainer, TextView notesLabel,
            EditText notesInput, Button saveButton, TextView firstLabel,
            RelativeLayout firstContainer, TextView secondLabel, EditText secondInput,
            TextView thirdLabel, TextView fourthLabel, LinearLayout fourthContainer,
            TextView fifthLabel, RelativeLayout fifthContainer, TextView sixthLabel,
            EditText sixthInput, TextView seventhLabel, TextView eighthLabel,
            LinearLayout eighthContainer, FeelingAndNotesLayout feelingAndNotes, TextView ninthLabel,
            RelativeLayout tenthContainer, TextView tenthLabel, EditText tenthInput,
            TextView eleventhLabel, RelativeLayout eleventhContainer, TextView twelfthLabel,
            EditText twelfthInput, TextView thirteenthLabel, RelativeLayout thirteenthContainer,
            TextView fourteenthLabel, EditText fourteenthInput, TextView fifteenthLabel,
            RelativeLayout fifteenthContainer, TextView sixteenthLabel, EditText sixteenthInput,
            TextView seventeenthLabel, TextView eighteenthLabel,
            RelativeLayout nineteenthContainer, TextView nineteenthLabel,
            EditText nineteenthInput, EmojiFilteringEditText emojiNotesInput,
            ScrollView scrollView, PolarGlyphView notesGlyph, TextView twentiethLabel,
            TextView twentyFirstLabel, TextView twentySecondLabel,
            LinearLayout twentiethContainer) {
        this.rootView = rootView;
        this.feelingTitle = feelingTitle;
        this.feelingContainer = feelingContainer;
        this.feelingLabel = feelingLabel;
        this.feelingInput = feelingInput;
        this.notesTitle = notesTitle;
        this.notesContainer = notesContainer;
        this.notesLabel = notesLabel;
        this.notesInput = notesInput;
        this.saveButton = saveButton;
        this.firstLabel = firstLabel;
        this.firstContainer = firstContainer;
        this.secondLabel = secondLabel;
        this.secondInput = secondInput;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fourthContainer = fourthContainer;
        this.fifthLabel = fifthLabel;
        this.fifthContainer = fifthContainer;
        this.sixthLabel = sixthLabel;
        this.sixthInput = sixthInput;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.eighthContainer = eighthContainer;
        this.feelingAndNotes = feelingAndNotes;
        this.ninthLabel = ninthLabel;
        this.tenthContainer = tenthContainer;
        this.tenthLabel = tenthLabel;
        this.tenthInput = tenthInput;
        this.eleventhLabel = eleventhLabel;
        this.eleventhContainer = eleventhContainer;
        this.twelfthLabel = twelfthLabel;
        this.twelfthInput = twelfthInput;
        this.thirteenthLabel = thirteenthLabel;
        this.thirteenthContainer = thirteenthContainer;
        this.fourteenthLabel = fourteenthLabel;
        this.fourteenthInput = fourteenthInput;
        this.fifteenthLabel = fifteenthLabel;
        this.fifteenthContainer = fifteenthContainer;
        this.sixteenthLabel = sixteenthLabel;
        this.sixteenthInput = sixteenthInput;
        this.seventeenthLabel = seventeenthLabel;
        this.eighteenthLabel = eighteenthLabel;
        this.nineteenthContainer = nineteenthContainer;
        this.nineteenthLabel = nineteenthLabel;
        this.nineteenthInput = nineteenthInput;
        this.emojiNotesInput = emojiNotesInput;
        this.scrollView = scrollView;
        this.notesGlyph = notesGlyph;
        this.twentiethLabel = twentiethLabel;
        this.twentyFirstLabel = twentyFirstLabel;
        this.twentySecondLabel = twentySecondLabel;
        this.twentiethContainer = twentiethContainer;
    }

    /**
     * Returns the ScrollView passed to bind; after inflate with attachToParent false, the caller
     * still has to place it in a hierarchy.
     */
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_ attributes have no parent
     * to resolve against and the caller must attach the view itself.
     */
    public static FeelingAndNotesBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and false, so this overload can never reach the addView
        // branch.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true, a null parent fails at
     * addView.
     */
    public static FeelingAndNotesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attachment is always declined here, because the inflater would otherwise return parent
        // instead of the new root, and bind must receive the root. Passing parent still lets the
        // inflater create layout parameters suited to it.
        View root = inflater.inflate(R.layout.feeling_and_notes, parent, false);
        if (attachToParent) {
            // The view is attached before bind runs, so if bind then throws, the view remains in
            // parent.
            parent.addView(root);
        }
        // bind receives the same inflated root whether or not it was attached.
        return bind(root);
    }

    /**
     * Returns a binding only when every required id is found; otherwise it throws
     * NullPointerException for the first failure and checks nothing after it. For example, if
     * tenth_input is absent, all ids through tenth_label were found, the message names
     * tenth_input, and eleventh_label onward are never examined.
     */
    public static FeelingAndNotesBinding bind(View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        // Each break leaves this labelled block with id still set to the failed lookup, skipping
        // the return and falling through to the throw below.
        missingId: {
            id = R.id.feeling_title;
            // The declared variable type fixes the cast inside the generic lookup, so a view of
            // another class under this id fails with ClassCastException rather than the
            // missing-view message.
            TextView feelingTitle = ViewBindings.findChildViewById(rootView, id);
            if (feelingTitle == null) {
                break missingId;
            }

            id = R.id.feeling_container;
            RelativeLayout feelingContainer = ViewBindings.findChildViewById(rootView, id);
            if (feelingContainer == null) {
                break missingId;
            }

            id = R.id.feeling_label;
            TextView feelingLabel = ViewBindings.findChildViewById(rootView, id);
            if (feelingLabel == null) {
                break missingId;
            }

            id = R.id.feeling_input;
            EditText feelingInput = ViewBindings.findChildViewById(rootView, id);
            if (feelingInput == null) {
                break missingId;
            }

            id = R.id.notes_title;
            TextView notesTitle = ViewBindings.findChildViewById(rootView, id);
            if (notesTitle == null) {
                break missingId;
            }

            id = R.id.notes_container;
            RelativeLayout notesContainer = ViewBindings.findChildViewById(rootView, id);
            if (notesContainer == null) {
                break missingId;
            }

            id = R.id.notes_label;
            TextView notesLabel = ViewBindings.findChildViewById(rootView, id);
            if (notesLabel == null) {
                break missingId;
            }

            id = R.id.notes_input;
            EditText notesInput = ViewBindings.findChildViewById(rootView, id);
            if (notesInput == null) {
                break missingId;
            }

            // The save button sits between the notes inputs and the first numbered label in the
            // sequence, so its absence is reported before any numbered id.
            id = R.id.save_button;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // Numbered views are checked in ascending number, keeping each position's label
            // together with its container or input.
            id = R.id.first_label;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.first_container;
            RelativeLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstContainer == null) {
                break missingId;
            }

            id = R.id.second_label;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.second_input;
            EditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = R.id.third_label;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.fourth_label;
            TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            id = R.id.fourth_container;
            LinearLayout fourthContainer = ViewBindings.findChildViewById(rootView, id);
            if (fourthContainer == null) {
                break missingId;
            }

            id = R.id.fifth_label;
            TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fifthLabel == null) {
                break missingId;
            }

            id = R.id.fifth_container;
            RelativeLayout fifthContainer = ViewBindings.findChildViewById(rootView, id);
            if (fifthContainer == null) {
                break missingId;
            }

            id = R.id.sixth_label;
            TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
            if (sixthLabel == null) {
                break missingId;
            }

            id = R.id.sixth_input;
            EditText sixthInput = ViewBindings.findChildViewById(rootView, id);
            if (sixthInput == null) {
                break missingId;
            }

            id = R.id.seventh_label;
            TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
            if (seventhLabel == null) {
                break missingId;
            }

            id = R.id.eighth_label;
            TextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
            if (eighthLabel == null) {
                break missingId;
            }

            id = R.id.eighth_container;
            LinearLayout eighthContainer = ViewBindings.findChildViewById(rootView, id);
            if (eighthContainer == null) {
                break missingId;
            }

            // Found by id like the plain widgets, so it must be a descendant of the root rather
            // than the root itself.
            id = R.id.feeling_and_notes;
            FeelingAndNotesLayout feelingAndNotes = ViewBindings.findChildViewById(rootView, id);
            if (feelingAndNotes == null) {
                break missingId;
            }

            id = R.id.ninth_label;
            TextView ninthLabel = ViewBindings.findChildViewById(rootView, id);
            if (ninthLabel == null) {
                break missingId;
            }

            // For the tenth and nineteenth positions the container is checked before its label and
            // input, the reverse of most other positions.
            id = R.id.tenth_container;
            RelativeLayout tenthContainer = ViewBindings.findChildViewById(rootView, id);
            if (tenthContainer == null) {
                break missingId;
            }

            id = R.id.tenth_label;
            TextView tenthLabel = ViewBindings.findChildViewById(rootView, id);
            if (tenthLabel == null) {
                break missingId;
            }

            id = R.id.tenth_input;
            EditText tenthInput = ViewBindings.findChildViewById(rootView, id);
            if (tenthInput == null) {
                break missingId;
            }

            id = R.id.eleventh_label;
            TextView eleventhLabel = ViewBindings.findChildViewById(rootView, id);
            if (eleventhLabel == null) {
                break missingId;
            }

            id = R.id.eleventh_container;
            RelativeLayout eleventhContainer = ViewBindings.findChildViewById(rootView, id);
            if (eleventhContainer == null) {
                break missingId;
            }

            id = R.id.twelfth_label;
            TextView twelfthLabel = ViewBindings.findChildViewById(rootView, id);
            if (twelfthLabel == null) {
                break missingId;
            }

            id = R.id.twelfth_input;
            EditText twelfthInput = ViewBindings.findChildViewById(rootView, id);
            if (twelfthInput == null) {
                break missingId;
            }

            id = R.id.thirteenth_label;
            TextView thirteenthLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirteenthLabel == null) {
                break missingId;
            }

            id = R.id.thirteenth_container;
            RelativeLayout thirteenthContainer = ViewBindings.findChildViewById(rootView, id);
            if (thirteenthContainer == null) {
                break missingId;
            }

            id = R.id.fourteenth_label;
            TextView fourteenthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fourteenthLabel == null) {
                break missingId;
            }

            id = R.id.fourteenth_input;
            EditText fourteenthInput = ViewBindings.findChildViewById(rootView, id);
            if (fourteenthInput == null) {
                break missingId;
            }

            id = R.id.fifteenth_label;
            TextView fifteenthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fifteenthLabel == null) {
                break missingId;
            }

            id = R.id.fifteenth_container;
            RelativeLayout fifteenthContainer = ViewBindings.findChildViewById(rootView, id);
            if (fifteenthContainer == null) {
                break missingId;
            }

            id = R.id.sixteenth_label;
            TextView sixteenthLabel = ViewBindings.findChildViewById(rootView, id);
            if (sixteenthLabel == null) {
                break missingId;
            }

            id = R.id.sixteenth_input;
            EditText sixteenthInput = ViewBindings.findChildViewById(rootView, id);
            if (sixteenthInput == null) {
                break missingId;
            }

            id = R.id.seventeenth_label;
            TextView seventeenthLabel = ViewBindings.findChildViewById(rootView, id);
            if (seventeenthLabel == null) {
                break missingId;
            }

            // seventeenth_label and eighteenth_label have no container or input, so the sequence
            // moves from sixteenth_input through these two labels straight to
            // nineteenth_container.
            id = R.id.eighteenth_label;
            TextView eighteenthLabel = ViewBindings.findChildViewById(rootView, id);
            if (eighteenthLabel == null) {
                break missingId;
            }

            id = R.id.nineteenth_container;
            RelativeLayout nineteenthContainer = ViewBindings.findChildViewById(rootView, id);
            if (nineteenthContainer == null) {
                break missingId;
            }

            id = R.id.nineteenth_label;
            TextView nineteenthLabel = ViewBindings.findChildViewById(rootView, id);
            if (nineteenthLabel == null) {
                break missingId;
            }

            id = R.id.nineteenth_input;
            EditText nineteenthInput = ViewBindings.findChildViewById(rootView, id);
            if (nineteenthInput == null) {
                break missingId;
            }

            id = R.id.emoji_notes_input;
            EmojiFilteringEditText emojiNotesInput = ViewBindings.findChildViewById(rootView, id);
            if (emojiNotesInput == null) {
                break missingId;
            }

            // The root is cast here, mid-sequence, rather than looked up. A root that is not a
            // ScrollView fails with ClassCastException only after every earlier id was found, and
            // the ids after this step are then never checked.
            ScrollView scrollView = (ScrollView) rootView;

            // These last five lookups run only after the root cast has succeeded.
            id = R.id.notes_glyph;
            PolarGlyphView notesGlyph = ViewBindings.findChildViewById(rootView, id);
            if (notesGlyph == null) {
                break missingId;
            }

            id = R.id.twentieth_label;
            TextView twentiethLabel = ViewBindings.findChildViewById(rootView, id);
            if (twentiethLabel == null) {
                break missingId;
            }

            id = R.id.twenty_first_label;
            TextView twentyFirstLabel = ViewBindings.findChildViewById(rootView, id);
            if (twentyFirstLabel == null) {
                break missingId;
            }

            id = R.id.twenty_second_label;
            TextView twentySecondLabel = ViewBindings.findChildViewById(rootView, id);
            if (twentySecondLabel == null) {
                break missingId;
            }

            id = R.id.twentieth_container;
            LinearLayout twentiethContainer = ViewBindings.findChildViewById(rootView, id);
            if (twentiethContainer == null) {
                break missingId;
            }

            // Reached only when every lookup and the cast succeeded, so every field of the new
            // binding is non-null.
            return new FeelingAndNotesBinding(scrollView, feelingTitle, feelingContainer,
                    feelingLabel, feelingInput, notesTitle, notesContainer, notesLabel, notesInput,
                    saveButton, firstLabel, firstContainer, secondLabel, secondInput, thirdLabel,
                    fourthLabel, fourthContainer, fifthLabel, fifthContainer, sixthLabel, sixthInput,
                    seventhLabel, eighthLabel, eighthContainer, feelingAndNotes, ninthLabel,
                    tenthContainer, tenthLabel, tenthInput, eleventhLabel, eleventhContainer,
                    twelfthLabel, twelfthInput, thirteenthLabel, thirteenthContainer, fourteenthLabel,
                    fourteenthInput, fifteenthLabel, fifteenthContainer, sixteenthLabel, sixteenthInput,
                    seventeenthLabel, eighteenthLabel, nineteenthContainer, nineteenthLabel,
                    nineteenthInput, emojiNotesInput, scrollView, notesGlyph, twentiethLabel,
                    twentyFirstLabel, twentySecondLabel, twentiethContainer);
        }
        // Converts the failed numeric id into its package:type/entry resource name; this line is
        // reached only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means a caller either gets a complete binding or
        // none at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
