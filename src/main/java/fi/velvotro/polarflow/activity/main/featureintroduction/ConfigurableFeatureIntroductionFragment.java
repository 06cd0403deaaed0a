/*
 * Builds one introduction page from the parcelable found under the FEATURE_INTRODUCTION_DATA
 * argument key. onCreateView binds the views first and then fills them through bindContent, which
 * pulls the title and description strings and the marketing image through the two load helpers. A
 * missing resource does not fail the page: text falls back to an empty string and the image to a
 * generic device picture. When the content has a video id, tapping the image opens
 * YoutubePlayerActivity; otherwise the play glyph is hidden.
 */
package fi.velvotro.polarflow.activity.main.featureintroduction;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.training.trainingtarget.YoutubePlayerActivity;
import fi.velvotro.polarflow.util.AppLog;
import fi.velvotro.polarflow.util.DateUtils2;
import fi.velvotro.polarflow.models.remoteconfig_models.IntroductionContent;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * Shows one feature introduction page built from IntroductionContent in the fragment
 * arguments. Text and image are looked up by resource name, not by ID.
 */
public class ConfigurableFeatureIntroductionFragment extends Fragment {
    private final String TAG = "ConfigurableFeatureIntroductionFragment";

    private IntroductionContent introductionData = null;

    private Unbinder binder;

    @BindView(R.id.feature_introduction_header) TextView mHeaderTextView;
    @BindView(R.id.feature_introduction_text_view) TextView mBodyTextView;
    @BindView(R.id.feature_introduction_marketing_image) ImageView mMarketingImage;
    @BindView(R.id.feature_introduction_youtube_play) PolarGlyphView mYoutubePlay;

    /**
     * Resolves the image name to a drawable id through DateUtils2.getDrawableId; if resolving or
     * loading throws Resources.NotFoundException, the warning is logged and img_unknown_device is
     * returned instead.
     */
    private Drawable loadMarketingImage() {
        try {
            return ContextCompat.getDrawable(requireContext(), DateUtils2.getDrawableId(requireContext(), introductionData.getImageName()));
        } catch (Resources.NotFoundException e) {
            AppLog.warn(TAG, "Unable to load marketing image: " + introductionData.getImageName());
            return ContextCompat.getDrawable(requireContext(), R.drawable.img_unknown_device);
        }
    }

    /**
     * A missing string resource yields "" rather than an exception, so the header or body view is
     * simply left blank.
     */
    private String loadStringResource(String resourceName) {
        try {
            return getString(DateUtils2.getStringId(requireContext(), resourceName));
        } catch (Resources.NotFoundException e) {
            AppLog.warn(TAG, "Unable to load string resource: " + resourceName);
            return "";
        }
    }

    private void bindContent() {
        mHeaderTextView.setText(loadStringResource(introductionData.getTitleTextTag()));
        mBodyTextView.setText(loadStringResource(introductionData.getDescriptionTextTag()));
        mMarketingImage.setImageDrawable(loadMarketingImage());
        // A null or empty video id leaves the image without a click listener. INVISIBLE hides the
        // play glyph but keeps its space in the layout.
        if (introductionData.getYoutubeVideoId() != null && !introductionData.getYoutubeVideoId().isEmpty()) {
            mMarketingImage.setOnClickListener(this::openVideo);
        } else {
            mYoutubePlay.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The start and end extras are added only when the content defines them, so the player gets no
     * bound for a value that is null.
     */
    private void openVideo(View view) {
        Intent intent = new Intent(getContext(), YoutubePlayerActivity.class);
        intent.putExtra("activity.main.training.trainingtarget.YoutubePlayerActivity.VIDEO_ID", introductionData.getYoutubeVideoId());
        if (introductionData.getYoutubeVideoStart() != null) {
            intent.putExtra("activity.main.training.trainingtarget.YoutubePlayerActivity.VIDEO_START", introductionData.getYoutubeVideoStart());
        }
        if (introductionData.getYoutubeVideoEnd() != null) {
            intent.putExtra("activity.main.training.trainingtarget.YoutubePlayerActivity.VIDEO_END", introductionData.getYoutubeVideoEnd());
        }
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.feature_introduction_fragment, container, false);
        // Must run before bindContent, because the four view fields are null until the binding
        // assigns them.
        binder = ButterKnife.bind(this, view);

        // With no arguments, or no parcelable under the key, the inflated layout is returned
        // unfilled.
        Bundle args = getArguments();
        if (args != null) {
            introductionData = args.getParcelable("fi.velvotro.polarflow.activity.main.featureintroduction.FEATURE_INTRODUCTION_DATA");
            if (introductionData != null) {
                bindContent();
            } else {
                AppLog.warn(TAG, "Feature introduction data does not exist!");
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields set in onCreateView; a second unbind on the same binder throws
        // IllegalStateException.
        binder.unbind();
    }
}
