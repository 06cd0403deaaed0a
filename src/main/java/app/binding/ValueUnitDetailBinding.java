/*
 * Binds the value_unit_detail layout, a ConstraintLayout root, to forty-seven child views. These
 * are three ValueUnitViews, five progress bars, fifteen separators, five image buttons, twelve
 * labels, three icons, three nested ConstraintLayout panels and one Barrier. inflate builds the
 * tree and hands it to bind, which looks each child up by id in a fixed order. The binding is
 * built only after all forty-seven are found, and the first absent id ends the work with an
 * exception naming it. Field numbers follow lookup order, not the numbers inside the ids, so read
 * a field's id from bind before changing either.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.ValueUnitView;

public final class ValueUnitDetailBinding {
    /**
     * The root bind received; it is not looked up itself, so its own id plays no part in binding.
     */
    private final ConstraintLayout rootView;

    /**
     * valueUnit1, valueUnit2 and valueUnit3 hold value_unit_one, value_unit_two and
     * value_unit_three, the first three lookups in bind.
     */
    public final ValueUnitView valueUnit1;

    public final ValueUnitView valueUnit2;

    public final ValueUnitView valueUnit3;

    /**
     * Holds separator_one_one. The separator fields are typed as plain View, so a view of any
     * class with the matching id binds.
     */
    public final View separator1;

    /**
     * progress1 holds progress_one and progress2 holds progress_two; from progress3 on, the field
     * number and the id number differ.
     */
    public final ProgressBar progress1;

    public final View separator2;

    /**
     * Holds separator_one_five, not separator_one_three, because it is the fourth view of the
     * separator_one run that bind finds, before progress_two.
     */
    public final View separator3;

    public final ProgressBar progress2;

    /**
     * separator4 holds separator_one_three and separator5 holds separator_one_four, both looked up
     * after progress_two.
     */
    public final View separator4;

    public final View separator5;

    /**
     * button1 holds left_btn_one and button2 holds left_btn_two. separator6, looked up between
     * them, holds left_one_views_splitter.
     */
    public final ImageButton button1;

    public final View separator6;

    public final ImageButton button2;

    /**
     * label1 holds left_lbl_one, but label2 holds left_lbl_four, label3 left_lbl_two and label4
     * left_lbl_three, since labels are numbered in lookup order.
     */
    public final TextView label1;

    /**
     * icon1 holds left_icon, icon2 holds left_icon_2 and icon3 holds right_icon.
     */
    public final ImageView icon1;

    public final TextView label2;

    /**
     * panel1 is left_cnt_top, panel2 left_cnt_bottom and panel3 right_cnt_top. All three are found
     * among the root's descendants, so each is a ConstraintLayout distinct from rootView.
     */
    public final ConstraintLayout panel1;

    public final TextView label3;

    public final TextView label4;

    /**
     * separator7 holds left_one_views_splitter_2 and separator8 holds left_one_views_splitter_3.
     */
    public final View separator7;

    public final ImageButton button3;

    /**
     * label5 holds left_lbl_five, label6 left_lbl_six, label7 left_lbl_eight and label8
     * left_lbl_nine.
     */
    public final TextView label5;

    public final ImageView icon2;

    public final TextView label6;

    public final View separator8;

    public final ConstraintLayout panel2;

    public final TextView label7;

    /**
     * progress3 holds progress_four, progress4 progress_five and progress5 progress_six, each one
     * behind its id's number.
     */
    public final ProgressBar progress3;

    /**
     * separator9 holds separator_one_nine and separator10 separator_one_ten. separator11,
     * separator12 and separator13 hold separator_one_seven, separator_one_eight and
     * separator_one_eleven.
     */
    public final View separator9;

    public final TextView label8;

    public final ProgressBar progress4;

    public final View separator10;

    public final ProgressBar progress5;

    public final View separator11;

    public final View separator12;

    public final View separator13;

    /**
     * button4 holds right_btn_one and button5 right_btn_two. separator14 and separator15 hold
     * right_one_views_splitter and right_one_views_splitter_2.
     */
    public final ImageButton button4;

    public final View separator14;

    public final View separator15;

    public final ImageButton button5;

    /**
     * label9 holds right_lbl_one, label10 right_lbl_four, label11 right_lbl_two and label12
     * right_lbl_three, repeating the left group's one, four, two, three order.
     */
    public final TextView label9;

    public final ImageView icon3;

    public final TextView label10;

    public final ConstraintLayout panel3;

    public final TextView label11;

    public final TextView label12;

    /**
     * Holds bar_animal_icons, the last lookup. A ConstraintLayout Barrier is a helper placed from
     * other views, yet bind requires it like any visible child.
     */
    public final Barrier barrier;

    /**
     * Only bind calls this private constructor, after every one of the forty-seven lookups is
     * non-null, so no public field of a constructed binding is null. Arguments are positional, so
     * the order here must match the call in bind.
     */
    private ValueUnitDetailBinding(ConstraintLayout rootView,
            ValueUnitView valueUnit1, ValueUnitView valueUnit2,
            ValueUnitView valueUnit3, View separator1,
            ProgressBar progress1, View separator2, View separator3,
            ProgressBar progress2, View separator4, View separator5,
            ImageButton button1, View separator6, ImageButton button2,
            TextView label1, ImageView icon1, TextView label2,
            ConstraintLayout panel1, TextView label3, TextView label4,
            View separator7, ImageButton button3, TextView label5,
            ImageView icon2, TextView label6, View separator8,
            ConstraintLayout panel2, TextView label7,
            ProgressBar progress3, View separator9, TextView label8,
            ProgressBar progress4, View separator10,
            ProgressBar progress5, View separator11,
            View separator12, View separator13, ImageButton button4,
            View separator14, View separator15, ImageButton button5,
            TextView label9, ImageView icon3, TextView label10,
            ConstraintLayout panel3, TextView label11,
            TextView label12, Barrier barrier) {
        this.rootView = rootView;
        this.valueUnit1 = valueUnit1;
        this.valueUnit2 = valueUnit2;
        this.valueUnit3 = valueUnit3;
        this.separator1 = separator1;
        this.progress1 = progress1;
        this.separator2 = separator2;
        this.separator3 = separator3;
        this.progress2 = progress2;
        this.separator4 = separator4;
        this.separator5 = separator5;
        this.button1 = button1;
        this.separator6 = separator6;
        this.button2 = button2;
        this.label1 = label1;
        this.icon1 = icon1;
        this.label2 = label2;
        this.panel1 = panel1;
        this.label3 = label3;
        this.label4 = label4;
        this.separator7 = separator7;
        this.button3 = button3;
        this.label5 = label5;
        this.icon2 = icon2;
        this.label6 = label6;
        this.separator8 = separator8;
        this.panel2 = panel2;
        this.label7 = label7;
        this.progress3 = progress3;
        this.separator9 = separator9;
        this.label8 = label8;
        this.progress4 = progress4;
        this.separator10 = separator10;
        this.progress5 = progress5;
        this.separator11 = separator11;
        this.separator12 = separator12;
        this.separator13 = separator13;
        this.button4 = button4;
        this.separator14 = separator14;
        this.separator15 = separator15;
        this.button5 = button5;
        this.label9 = label9;
        this.icon3 = icon3;
        this.label10 = label10;
        this.panel3 = panel3;
        this.label11 = label11;
        this.label12 = label12;
        this.barrier = barrier;
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
     * root when attachToParent is true. A null parent in that case makes addView throw
     * NullPointerException.
     */
    public static ValueUnitDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.value_unit_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups come in groups. First the value units, then the first progress and separator_one
     * run, then the left buttons, labels, icons and panels. After that come the remaining progress
     * bars and separators, then the right group, and last the barrier. Later ids are checked only
     * when earlier ones succeed, so one failure reports a single id, not every missing view.
     */
    public static ValueUnitDetailBinding bind(View rootView) {
        // id keeps the last looked-up view id for the error message
        int id;
        // Every null result breaks out of this labelled block with id still set, which is how the
        // error path below knows which view failed. ViewBindings searches only descendants of
        // rootView, and a root that is not a ViewGroup fails at value_unit_one.
        missingId: {
            id = R.id.value_unit_one;
            ValueUnitView valueUnit1 = ViewBindings.findChildViewById(rootView, id);
            if (valueUnit1 == null) {
                break missingId;
            }

            id = R.id.value_unit_two;
            ValueUnitView valueUnit2 = ViewBindings.findChildViewById(rootView, id);
            if (valueUnit2 == null) {
                break missingId;
            }

            id = R.id.value_unit_three;
            ValueUnitView valueUnit3 = ViewBindings.findChildViewById(rootView, id);
            if (valueUnit3 == null) {
                break missingId;
            }

            // From here the separator_one ids are taken in the order one, two, five, three, four,
            // nine, ten, seven, eight, eleven, interleaved with progress bars, and numbered
            // separator1 upward in that order.
            id = R.id.separator_one_one;
            View separator1 = ViewBindings.findChildViewById(rootView, id);
            if (separator1 == null) {
                break missingId;
            }

            id = R.id.progress_one;
            ProgressBar progress1 = ViewBindings.findChildViewById(rootView, id);
            if (progress1 == null) {
                break missingId;
            }

            id = R.id.separator_one_two;
            View separator2 = ViewBindings.findChildViewById(rootView, id);
            if (separator2 == null) {
                break missingId;
            }

            id = R.id.separator_one_five;
            View separator3 = ViewBindings.findChildViewById(rootView, id);
            if (separator3 == null) {
                break missingId;
            }

            id = R.id.progress_two;
            ProgressBar progress2 = ViewBindings.findChildViewById(rootView, id);
            if (progress2 == null) {
                break missingId;
            }

            id = R.id.separator_one_three;
            View separator4 = ViewBindings.findChildViewById(rootView, id);
            if (separator4 == null) {
                break missingId;
            }

            id = R.id.separator_one_four;
            View separator5 = ViewBindings.findChildViewById(rootView, id);
            if (separator5 == null) {
                break missingId;
            }

            id = R.id.left_btn_one;
            ImageButton button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.left_one_views_splitter;
            View separator6 = ViewBindings.findChildViewById(rootView, id);
            if (separator6 == null) {
                break missingId;
            }

            id = R.id.left_btn_two;
            ImageButton button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.left_lbl_one;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.left_icon;
            ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.left_lbl_four;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            // panel1 is found after label1, icon1 and label2, the views looked up before it.
            id = R.id.left_cnt_top;
            ConstraintLayout panel1 = ViewBindings.findChildViewById(rootView, id);
            if (panel1 == null) {
                break missingId;
            }

            id = R.id.left_lbl_two;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = R.id.left_lbl_three;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            id = R.id.left_one_views_splitter_2;
            View separator7 = ViewBindings.findChildViewById(rootView, id);
            if (separator7 == null) {
                break missingId;
            }

            id = R.id.left_btn_three;
            ImageButton button3 = ViewBindings.findChildViewById(rootView, id);
            if (button3 == null) {
                break missingId;
            }

            id = R.id.left_lbl_five;
            TextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break missingId;
            }

            id = R.id.left_icon_2;
            ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.left_lbl_six;
            TextView label6 = ViewBindings.findChildViewById(rootView, id);
            if (label6 == null) {
                break missingId;
            }

            id = R.id.left_one_views_splitter_3;
            View separator8 = ViewBindings.findChildViewById(rootView, id);
            if (separator8 == null) {
                break missingId;
            }

            id = R.id.left_cnt_bottom;
            ConstraintLayout panel2 = ViewBindings.findChildViewById(rootView, id);
            if (panel2 == null) {
                break missingId;
            }

            id = R.id.left_lbl_eight;
            TextView label7 = ViewBindings.findChildViewById(rootView, id);
            if (label7 == null) {
                break missingId;
            }

            // Lookups of progress_four, progress_five and progress_six fill progress3, progress4
            // and progress5.
            id = R.id.progress_four;
            ProgressBar progress3 = ViewBindings.findChildViewById(rootView, id);
            if (progress3 == null) {
                break missingId;
            }

            id = R.id.separator_one_nine;
            View separator9 = ViewBindings.findChildViewById(rootView, id);
            if (separator9 == null) {
                break missingId;
            }

            id = R.id.left_lbl_nine;
            TextView label8 = ViewBindings.findChildViewById(rootView, id);
            if (label8 == null) {
                break missingId;
            }

            id = R.id.progress_five;
            ProgressBar progress4 = ViewBindings.findChildViewById(rootView, id);
            if (progress4 == null) {
                break missingId;
            }

            id = R.id.separator_one_ten;
            View separator10 = ViewBindings.findChildViewById(rootView, id);
            if (separator10 == null) {
                break missingId;
            }

            id = R.id.progress_six;
            ProgressBar progress5 = ViewBindings.findChildViewById(rootView, id);
            if (progress5 == null) {
                break missingId;
            }

            id = R.id.separator_one_seven;
            View separator11 = ViewBindings.findChildViewById(rootView, id);
            if (separator11 == null) {
                break missingId;
            }

            id = R.id.separator_one_eight;
            View separator12 = ViewBindings.findChildViewById(rootView, id);
            if (separator12 == null) {
                break missingId;
            }

            id = R.id.separator_one_eleven;
            View separator13 = ViewBindings.findChildViewById(rootView, id);
            if (separator13 == null) {
                break missingId;
            }

            // The right group starts here and mirrors the left group's buttons, splitters, label,
            // icon, label, panel and labels.
            id = R.id.right_btn_one;
            ImageButton button4 = ViewBindings.findChildViewById(rootView, id);
            if (button4 == null) {
                break missingId;
            }

            id = R.id.right_one_views_splitter;
            View separator14 = ViewBindings.findChildViewById(rootView, id);
            if (separator14 == null) {
                break missingId;
            }

            id = R.id.right_one_views_splitter_2;
            View separator15 = ViewBindings.findChildViewById(rootView, id);
            if (separator15 == null) {
                break missingId;
            }

            id = R.id.right_btn_two;
            ImageButton button5 = ViewBindings.findChildViewById(rootView, id);
            if (button5 == null) {
                break missingId;
            }

            id = R.id.right_lbl_one;
            TextView label9 = ViewBindings.findChildViewById(rootView, id);
            if (label9 == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = R.id.right_lbl_four;
            TextView label10 = ViewBindings.findChildViewById(rootView, id);
            if (label10 == null) {
                break missingId;
            }

            id = R.id.right_cnt_top;
            ConstraintLayout panel3 = ViewBindings.findChildViewById(rootView, id);
            if (panel3 == null) {
                break missingId;
            }

            id = R.id.right_lbl_two;
            TextView label11 = ViewBindings.findChildViewById(rootView, id);
            if (label11 == null) {
                break missingId;
            }

            id = R.id.right_lbl_three;
            TextView label12 = ViewBindings.findChildViewById(rootView, id);
            if (label12 == null) {
                break missingId;
            }

            // Even the Barrier must be present for bind to succeed; a missing barrier is reported
            // only after all other forty-six views were found.
            id = R.id.bar_animal_icons;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all lookups pass. A root of another
            // type then throws ClassCastException, not the missing-view exception.
            return new ValueUnitDetailBinding((ConstraintLayout) rootView, valueUnit1, valueUnit2,
                    valueUnit3, separator1, progress1, separator2, separator3, progress2, separator4,
                    separator5, button1, separator6, button2, label1, icon1, label2, panel1, label3,
                    label4, separator7, button3, label5, icon2, label6, separator8, panel2, label7,
                    progress3, separator9, label8, progress4, separator10, progress5, separator11,
                    separator12, separator13, button4, separator14, separator15, button5, label9,
                    icon3, label10, panel3, label11, label12, barrier);
        }
        // For example, if only left_btn_two is absent, the message reads "Missing required view
        // with ID: <package>:id/left_btn_two".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
