/*
 * Shows one feature-introduction page from an IntroductionContent and an optional device name,
 * both read from the fragment arguments. onCreateView inflates the binding, then hands the content
 * to bindContent. bindContent looks up the title, description and image by resource name, wires
 * the image to a video player or hides the glyph, and then sets the feature tag label. The binding
 * exists only between onCreateView and onDestroyView.
 */
package fi.velvotro.polarflow.activity.main.featureintroduction

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.GlyphFrameBinding
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.trainingtarget.YoutubePlayerActivity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.remoteconfig_models.IntroductionContent
import fi.velvotro.polarflow.util.FormatUtils

class ConfigurableFeatureIntroductionFragment : Fragment() {
    /**
     * Non-null only while the view exists; the safe calls below tolerate a cleared binding.
     */
    private var binding: GlyphFrameBinding? = null

    /**
     * Looks up the drawable by the content's image name. On NotFoundException it logs and falls
     * back to a fixed drawable id, so an unknown name shows a default image instead of crashing.
     */
    private fun loadImageDrawable(content: IntroductionContent) =
        try {
            ContextCompat.getDrawable(
                requireContext(),
                FormatUtils.getDrawableId(requireContext(), content.imageName)
            )
        } catch (e: Resources.NotFoundException) {
            Logger.warn(TAG, "Unable to load marketing image: ${content.imageName}")
            ContextCompat.getDrawable(requireContext(), 2131231729)
        }

    /**
     * Formats the named string with deviceName. The one description key with a null device name
     * gets a fixed "170" argument instead. A missing resource logs and returns an empty string,
     * leaving the view blank.
     */
    private fun resolveString(keyName: String, deviceName: String?) =
        try {
            if (deviceName == null && keyName == "loop_ftu_get_more_with_flow_description") {
                getString(R.string.loop_ftu_get_more_with_flow_description, "170")
            } else {
                getString(FormatUtils.getStringId(requireContext(), keyName), deviceName)
            }
        } catch (e: Resources.NotFoundException) {
            Logger.warn(TAG, "Unable to load string resource: $keyName")
            ""
        }

    private fun bindContent(
        content: IntroductionContent,
        deviceName: String?,
    ) {
        binding?.textView1?.text = resolveString(content.titleTextTag, deviceName)
        // The description always passes a null device name, so the special case in resolveString
        // applies here.
        binding?.textView2?.text = resolveString(content.descriptionTextTag, null)
        binding?.imageView?.setImageDrawable(loadImageDrawable(content))

        // An empty video id leaves the image without a click handler. INVISIBLE hides the glyph
        // but keeps its layout space.
        if (content.youtubeVideoId.isNotEmpty()) {
            binding?.imageView!!.setOnClickListener {
                val intent = Intent(context, YoutubePlayerActivity::class.java)
                intent.putExtra("activity.main.training.trainingtarget.YoutubePlayerActivity.VIDEO_ID", content.youtubeVideoId)
                // Start and end extras are added only when present, so the player may receive just
                // the video id.
                content.youtubeVideoStart?.run {
                    intent.putExtra("activity.main.training.trainingtarget.YoutubePlayerActivity.VIDEO_START", content.youtubeVideoStart)
                }
                content.youtubeVideoEnd?.run {
                    intent.putExtra("activity.main.training.trainingtarget.YoutubePlayerActivity.VIDEO_END", content.youtubeVideoEnd)
                }
                startActivity(intent)
            }
        } else {
            binding?.glyphView!!.visibility = View.INVISIBLE
        }

        bindFeatureTag(content)
    }

    private fun bindFeatureTag(content: IntroductionContent) {
        if (content.featureTag != null) {
            // A tag outside the four known values gives an empty label, yet the frame below is
            // still made visible.
            binding?.textView3?.text =
                when (content.featureTag) {
                    "activity" -> context?.getString(R.string.title_activity)
                    "training" -> context?.getString(R.string.title_training)
                    "sleep" -> context?.getString(R.string.tab_one_night_sleep)
                    "recovery" -> context?.getString(R.string.ftu_feature_intro_all_day_recovery_title)
                    else -> ""
                }
            binding?.frameLayout?.visibility = View.VISIBLE
        } else {
            binding?.frameLayout?.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = GlyphFrameBinding.inflate(inflater, container, false)

        val deviceName = arguments?.getString("fi.velvotro.polarflow.activity.main.featureintroduction.FEATURE_INTRODUCTION_DEVICE")
        val content =
            arguments?.getParcelable<IntroductionContent>(
                "fi.velvotro.polarflow.activity.main.featureintroduction.FEATURE_INTRODUCTION_DATA",
            )

        // Without content the layout keeps its inflated defaults and only a warning is logged.
        if (content != null) {
            bindContent(content, deviceName)
        } else {
            Logger.warn(TAG, "Feature introduction data does not exist!")
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    companion object {
        private const val TAG = "ConfigurableFeatureIntroductionFragment"
    }
}
