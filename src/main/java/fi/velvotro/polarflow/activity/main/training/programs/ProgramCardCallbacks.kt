/*
 * Adapter that shows a single program header card on the training programs screen, with its layout
 * chosen by the ProgramsState inside a ProgramsData. submitData wraps the data in a one-item list
 * for the AsyncListDiffer. setShowArchivedTitle keeps a flag outside that list and passes it into
 * every bind. On each bind the holder first receives the header listener, award listener and image
 * loader. It then loads the header image, wires the glyph and progress-card callbacks, and shows
 * or hides the start card, week-goals card, alert, support link, info glyph and archived title to
 * suit the state. User actions leave through ProgramHeaderListener and
 * AtpPeriodRewardView.AwardClickListener.
 */
package fi.velvotro.polarflow.activity.main.training.programs

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TrainingProgramBinding2
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpPeriodRewardView
import fi.velvotro.polarflow.models.atp.ProgramsData
import fi.velvotro.polarflow.models.atp.ProgramsState
import fi.velvotro.polarflow.util.FirebaseImageLoader
import java.util.regex.Pattern

class ProgramCardCallbacks(
    private val headerClickListener: ProgramHeaderListener,
    private val awardClickListener: AtpPeriodRewardView.AwardClickListener,
    private val firebaseImageLoader: FirebaseImageLoader
) : RecyclerView.Adapter<ProgramCardCallbacks.ProgramsViewHolder>() {
    /**
     * The holder calls onTitleClick, onInfoGlyphClick and onStartClick directly. It also hands
     * this same listener to the week-goals card through setCallbacks on every bind.
     */
    interface ProgramHeaderListener {
        fun onTitleClick()
        fun onStartClick(hasCapability: Boolean)
        fun onStateActionClick()
        fun onDetailsClick()
        fun onInfoGlyphClick()
    }

    /**
     * Items are compared with equals and contents always count as equal. A ProgramsData equal to
     * the current one causes no rebind, while any unequal one replaces the row and is bound
     * afresh.
     */
    object ProgramsDiffCallback : DiffUtil.ItemCallback<ProgramsData>() {
        override fun areItemsTheSame(oldItem: ProgramsData, newItem: ProgramsData): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ProgramsData, newItem: ProgramsData): Boolean {
            return true
        }
    }

    private val differ: AsyncListDiffer<ProgramsData> =
        AsyncListDiffer(this, ProgramsDiffCallback)

    /**
     * This flag is kept outside the diffed list, so changing it does not pass through the differ,
     * and setShowArchivedTitle requests the rebind itself.
     */
    private var showArchivedTitle = false

    class ProgramsViewHolder(
        private val binding: TrainingProgramBinding2
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * setListeners and setImageLoader fill these three lateinit fields in onBindViewHolder.
         * bind reads them through loadImage and bindClickListeners, so bind must run after both
         * setters or it throws.
         */
        private lateinit var headerClickListener: ProgramHeaderListener
        private lateinit var awardClickListener: AtpPeriodRewardView.AwardClickListener
        private lateinit var firebaseImageLoader: FirebaseImageLoader

        private fun handleHeaderClick() {
            headerClickListener.onTitleClick()
        }

        private fun handleStartClick(programsData: ProgramsData) {
            headerClickListener.onStartClick(programsData.hasCapability)
        }

        private fun handleInfoClick() {
            headerClickListener.onInfoGlyphClick()
        }

        fun setListeners(
            headerListener: ProgramHeaderListener,
            awardListener: AtpPeriodRewardView.AwardClickListener
        ) {
            this.headerClickListener = headerListener
            this.awardClickListener = awardListener
        }

        fun setImageLoader(firebaseImageLoader: FirebaseImageLoader) {
            this.firebaseImageLoader = firebaseImageLoader
        }

        /**
         * Disabled views do not fire their click listener and are drawn at 60% opacity. Every
         * state that calls this passes false except NO_ACTIVE_PROGRAM, and enabling restores full
         * opacity.
         */
        private fun setStartEnabled(enabled: Boolean) {
            binding.actionButton.isEnabled = enabled
            binding.actionButton.alpha = if (enabled) {
                1.0f
            } else {
                0.6f
            }
        }

        private fun loadImage() {
            firebaseImageLoader.load(binding.shapeImage, FirebaseImageLoader.ImageType.ATP_START)
        }

        /**
         * With the capability, the free-trial line is hidden and the promo text is shown. Without
         * it, the confirm-capability text is shown and the free-trial line appears only when
         * eligible. Example: hasCapability false and eligible true shows both the confirm text and
         * the free-trial line.
         */
        private fun setFreeTrialText(hasCapability: Boolean, isEligibleForFreeTrial: Boolean) {
            if (hasCapability) {
                binding.programHeaderFreeTrialText.isVisible = false
                binding.thirdText.setText(R.string.atp_trainig_program_promo_text)
            } else {
                binding.thirdText.setText(R.string.atp_trainig_program_device_capability_confirm)
                binding.programHeaderFreeTrialText.isVisible = isEligibleForFreeTrial
            }
        }

        fun bind(programsData: ProgramsData, showArchivedTitle: Boolean) {
            // Image loading and click wiring run on every bind, whatever the state, so a recycled
            // holder always picks up the current listeners.
            loadImage()

            bindClickListeners()

            when (programsData.programsState) {
                // card view: program card present
                ProgramsState.ATP_ONGOING -> {
                    binding.programHeaderInViewAlertLayout.isVisible = false
                    binding.programHeaderAlertSupportLink.isVisible = false
                    binding.programHeaderStartCardView.isVisible = false
                    // The week-goals card is filled and shown only when progress data is present.
                    // With null data, this branch leaves the card's visibility as it was.
                    programsData.programProgressCardData?.let {
                        binding.programHeaderWeekGoalsCardView.setData(it)
                        binding.programHeaderWeekGoalsCardView.isVisible = true
                    }
                    binding.programHeaderArchivedTitleText.isVisible = showArchivedTitle
                    binding.programHeaderOngoingInfoGlyph.isVisible = true
                }
                // card view: button disabled
                ProgramsState.ETP_ONGOING -> {
                    setFreeTrialText(programsData.hasCapability, programsData.isEligibleForFreeTrial)
                    setStartEnabled(false)

                    // View visibility
                    binding.programHeaderWeekGoalsCardView.isVisible = false
                    binding.programHeaderAlertSupportLink.isVisible = false
                    binding.programHeaderOngoingInfoGlyph.isVisible = false
                    binding.programHeaderStartCardView.isVisible = true
                    binding.programHeaderInViewAlertLayout.setAlertText(
                        binding.programHeaderInViewAlertLayout.context.getString(
                            R.string.atp_trainig_program_etp_not_available_text
                        )
                    )
                    binding.programHeaderInViewAlertLayout.isVisible = true
                    binding.programHeaderArchivedTitleText.isVisible = showArchivedTitle
                }
                // card view: button disabled
                ProgramsState.CAPABILITY_IS_PENDING_ACKNOWLEDGEMENT -> {
                    // These are fixed arguments, so the promo text is shown and the free-trial
                    // line hidden, whatever hasCapability and isEligibleForFreeTrial hold.
                    setFreeTrialText(true, false)
                    setStartEnabled(false)

                    // View visibility
                    binding.programHeaderWeekGoalsCardView.isVisible = false
                    binding.programHeaderOngoingInfoGlyph.isVisible = false
                    binding.programHeaderStartCardView.isVisible = true
                    binding.programHeaderInViewAlertLayout.setAlertText(
                        binding.programHeaderInViewAlertLayout.context.getString(
                            R.string.atp_trainig_program_promo_warning_non_confermed_capability_text
                        )
                    )
                    binding.programHeaderInViewAlertLayout.isVisible = true
                    binding.programHeaderArchivedTitleText.isVisible = showArchivedTitle
                }
                // card view: button enabled
                ProgramsState.NO_ACTIVE_PROGRAM -> {
                    setFreeTrialText (programsData.hasCapability, programsData.isEligibleForFreeTrial)
                    setStartEnabled(true)
                    // View visibility
                    binding.programHeaderWeekGoalsCardView.isVisible = false
                    binding.programHeaderInViewAlertLayout.isVisible = false
                    binding.programHeaderAlertSupportLink.isVisible = false
                    binding.programHeaderOngoingInfoGlyph.isVisible = false
                    binding.programHeaderStartCardView.isVisible = true
                    binding.programHeaderArchivedTitleText.isVisible = showArchivedTitle

                    // Only this state installs a click handler on the start button; the other
                    // states that show the start card disable the button instead. The lambda
                    // captures this programsData, so onStartClick receives the hasCapability of
                    // the data bound here.
                    binding.actionButton.setOnClickListener {
                        handleStartClick(programsData)
                    }
                }
                // card view: disabled button
                ProgramsState.NO_SUPPORTED_DEVICE -> {
                    setFreeTrialText(programsData.hasCapability, programsData.isEligibleForFreeTrial)
                    setStartEnabled(false)
                    // View visibility
                    binding.programHeaderWeekGoalsCardView.isVisible = false
                    binding.programHeaderOngoingInfoGlyph.isVisible = false
                    binding.programHeaderStartCardView.isVisible = true
                    binding.programHeaderInViewAlertLayout.setAlertText(
                        binding.programHeaderInViewAlertLayout.context.getString(
                            R.string.atp_trainig_program_unsupported_device_text
                        )
                    )
                    binding.programHeaderInViewAlertLayout.isVisible = true
                    // The localized string is quoted, so its characters are matched literally.
                    // Matching text in the support link view becomes a link, with the given
                    // string passed as Linkify's scheme prefix.
                    Linkify.addLinks(
                        binding.programHeaderAlertSupportLink,
                        Pattern.compile(Pattern.quote(binding.programHeaderAlertSupportLink.context.getString(R.string.atp_trainig_program_how_it_work_url))),
                        "https://support.example/en/fitness-program"
                    )
                    binding.programHeaderAlertSupportLink.isVisible = true
                    binding.programHeaderArchivedTitleText.isVisible = showArchivedTitle
                }
                // Both states choose their layout from the progress data. With no data, the
                // disabled start card is shown. With data, the week-goals card and info glyph are
                // shown as for an ongoing program, and the alert and support link are hidden.
                ProgramsState.ERROR, ProgramsState.OFFLINE -> {
                    setFreeTrialText(programsData.hasCapability, programsData.isEligibleForFreeTrial)
                    setStartEnabled(false)
                    when (val data = programsData.programProgressCardData) {
                        null -> {
                            binding.programHeaderStartCardView.isVisible = true
                            binding.programHeaderWeekGoalsCardView.isVisible = false
                            binding.programHeaderOngoingInfoGlyph.isVisible = false
                        }
                        else -> {
                            binding.programHeaderWeekGoalsCardView.isVisible = true
                            binding.programHeaderStartCardView.isVisible = false
                            binding.programHeaderOngoingInfoGlyph.isVisible = true
                            binding.programHeaderWeekGoalsCardView.setData(data)
                            binding.programHeaderInViewAlertLayout.isVisible = false
                            binding.programHeaderAlertSupportLink.isVisible = false
                        }
                    }
                    binding.programHeaderArchivedTitleText.isVisible = showArchivedTitle
                }
            }
        }

        private fun bindClickListeners() {
            // glyphView reports title clicks, while the separate ongoing info glyph reports info
            // clicks.
            binding.glyphView.setOnClickListener {
                handleHeaderClick()
            }
            binding.programHeaderOngoingInfoGlyph.setOnClickListener {
                handleInfoClick()
            }
            // Both listeners go to the week-goals card on every bind, even in states where that
            // card is hidden.
            binding.programHeaderWeekGoalsCardView.setCallbacks(headerClickListener, awardClickListener)
        }
    }

    fun setShowArchivedTitle(value: Boolean) {
        if (value != showArchivedTitle) {
            showArchivedTitle = value
            // The adapter holds at most one item, so position 0 is the card, and notifyItemChanged
            // makes it rebind with the new flag. An unchanged value returns early and causes no
            // rebind.
            notifyItemChanged(0)
        }
    }

    fun submitData(newData: ProgramsData) {
        // Always a one-element list. Whether the row is rebound depends on the equals comparison
        // in ProgramsDiffCallback.
        differ.submitList(listOf(newData))
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: ProgramsViewHolder, position: Int) {
        holder.also {
            it.setListeners(headerClickListener, awardClickListener)
            it.setImageLoader(firebaseImageLoader)
            val programsData = differ.currentList[position]
            it.bind(programsData, showArchivedTitle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramsViewHolder {
        val binding = TrainingProgramBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProgramsViewHolder(binding)
    }
}

// training_program's views are numbered in the (alphabetical) order of the program_header_* ids.
private val TrainingProgramBinding2.root get() = rootView
private val TrainingProgramBinding2.programHeaderAlertSupportLink get() = firstText
private val TrainingProgramBinding2.programHeaderArchivedTitleText get() = secondText
private val TrainingProgramBinding2.programHeaderFreeTrialText get() = fourthText
private val TrainingProgramBinding2.programHeaderInViewAlertLayout get() = alertLayout
/**
 * programHeaderOngoingInfoGlyph is glyphView2. glyphView itself, which reports title clicks, has
 * no alias here.
 */
private val TrainingProgramBinding2.programHeaderOngoingInfoGlyph get() = glyphView2
private val TrainingProgramBinding2.programHeaderStartCardView get() = cardView
private val TrainingProgramBinding2.programHeaderWeekGoalsCardView get() = programProgressCard
