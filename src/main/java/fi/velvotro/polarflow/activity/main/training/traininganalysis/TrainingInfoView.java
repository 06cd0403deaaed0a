/*
 * A scroll view that shows one interpretation card built from resource ids. The constructor
 * inflates the layout into the view itself. setData always sets the title and subtitle. For the
 * value text, description, glyph and coloured balls, 0 means absent and hides that part; otherwise
 * the part is filled and shown. Because each call sets visibility both ways, setData can be called
 * again with new data.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import app.binding.InterpretationBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ScrollView;

public class TrainingInfoView extends ScrollView {

    /**
     * Plain holder of resource ids, except ballsColor, which is passed to setBallsColors
     * unchanged; 0 in the last four fields hides that part.
     */
    public static class InfoData {
        public int title;
        public int subtitle;
        public int firstTextRes;
        public int secondTextRes;
        public int glyphRes;
        public int ballsColor;
    }


    private InterpretationBinding binding;

    public TrainingInfoView(Context context) {
        super(context);
        inflateBinding();
    }

    /**
     * Attaches the inflated layout to this ScrollView, which accepts only one direct child, so
     * this must run only once, as the constructor does.
     */
    private void inflateBinding() {
        binding = InterpretationBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setData(InfoData data) {
        // Title and subtitle are set with no zero check, so they must hold real resource ids.
        binding.titleText.setText(data.title);
        binding.subtitleText.setText(data.subtitle);
        if (data.firstTextRes == 0) {
            binding.valueText.setVisibility(GONE);
        } else {
            binding.valueText.setText(data.firstTextRes);
            binding.valueText.setVisibility(VISIBLE);
        }
        if (data.secondTextRes == 0) {
            binding.descriptionText.setVisibility(GONE);
        } else {
            binding.descriptionText.setText(data.secondTextRes);
            binding.descriptionText.setVisibility(VISIBLE);
        }
        if (data.glyphRes == 0) {
            binding.glyphView.setVisibility(GONE);
        } else {
            // glyphRes names a string resource, and its text is used as the glyph.
            binding.glyphView.setGlyph(getContext().getString(data.glyphRes));
            binding.glyphView.setVisibility(VISIBLE);
        }
        if (data.ballsColor == 0) {
            binding.infoView.setVisibility(GONE);
        } else {
            binding.infoView.setBallsColors(data.ballsColor);
            binding.infoView.setVisibility(VISIBLE);
        }
    }

}
