package fi.velvotro.polarflow.util

import android.content.Context
import android.content.res.Resources
import android.text.TextPaint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import fi.velvotro.polarflow.core.utils.Logger
import java.util.Locale

object TextUtils {
    /**
     * Formats the body text with the link text and marks the first occurrence
     * of the link text within it with a clickable span that fires
     * [onLinkClicked]. The link is drawn without underline via [LinkClickSpan].
     *
     * @param formatResId Format string with a single placeholder for the link text.
     * @param linkResId   Resource id of the link text itself; its presence in
     *   the formatted body marks the substring that becomes clickable.
     */
    fun getTextWithLink(
        context: Context,
        formatResId: Int,
        linkResId: Int,
        onLinkClicked: () -> Unit,
    ): SpannableStringBuilder {
        val linkText = context.getString(linkResId)
        val originalText = context.getString(formatResId, linkText)
        val spannable = SpannableStringBuilder().append(originalText)
        // Only the first occurrence is linked. If the link text is also part of the surrounding
        // format text, that earlier match gets the span.
        val startIndex = originalText.indexOf(linkText)
        val endIndex = startIndex + linkText.length
        // A format string without the placeholder gives -1, and the text is then returned with no
        // span.
        if (startIndex != -1 && endIndex <= originalText.length) {
            spannable.setSpan(
                LinkClickSpan(onLinkClicked),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return spannable
    }

    /**
     * Draws the URL links of the text (the <a> tags of HTML text) without underline, like the app's
     * other links; a tap still opens the link's URL.
     */
    @JvmStatic
    fun formatLinks(spannable: Spannable): Spannable {
        for (urlSpan in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
            val start = spannable.getSpanStart(urlSpan)
            val end = spannable.getSpanEnd(urlSpan)
            val flags = spannable.getSpanFlags(urlSpan)
            spannable.removeSpan(urlSpan)
            spannable.setSpan(object : URLSpan(urlSpan.url) {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, start, end, flags)
        }
        return spannable
    }

    /**
     * Uses the root locale, so lowercasing is the same for every device language, for example
     * dotted and dotless i.
     */
    private fun normalizeTipCode(tipCode: String): String {
        // Resource keys are lower-case and contain no dots.
        return tipCode.lowercase(Locale.ROOT).replace(".", "")
    }

    /**
     * Resolves the localized string resource id for a tip, or null if not found.
     */
    fun getTipResourceId(
        context: Context,
        tipType: TipType,
        tipCode: String,
    ): Int? {
        val prefix =
            when (tipType) {
                TipType.EXERCISE -> "exercise_tip_"
                TipType.SLEEP -> "sleep_tip_"
                TipType.VITALITY -> "vitality_tip_"
            }
        val fullResourceName = prefix + normalizeTipCode(tipCode)
        return try {
            // A lookup that returns 0 and a thrown NotFoundException both end as null with the
            // same warning.
            val stringId = FormatUtils.getStringId(context, fullResourceName)
            if (stringId == 0) {
                Logger.warn("TextUtils", "Unable to load tip string resource for $tipType - $tipCode")
                null
            } else {
                stringId
            }
        } catch (_: Resources.NotFoundException) {
            Logger.warn("TextUtils", "Unable to load tip string resource for $tipType - $tipCode")
            null
        }
    }

    /**
     * @return The string resource of a tip type and a tip code. Empty string if not found.
     */
    fun getTipText(
        context: Context,
        tipType: TipType,
        tipCode: String,
    ): String {
        val prefix =
            when (tipType) {
                TipType.EXERCISE -> "exercise_tip_"
                TipType.SLEEP -> "sleep_tip_"
                TipType.VITALITY -> "vitality_tip_"
            }
        val fullResourceName = prefix + normalizeTipCode(tipCode)
        return try {
            // Unlike getTipResourceId, an id of 0 is not checked here; it goes straight to
            // getString and relies on the exception to fall back to "".
            context.getString(FormatUtils.getStringId(context, fullResourceName))
        } catch (_: Resources.NotFoundException) {
            Logger.warn("TextUtils", "Unable to load tip string resource: $fullResourceName")
            ""
        }
    }

    /**
     * Converts [android.text.Spanned] to [AnnotatedString], supported span types:
     * [android.text.style.StyleSpan], [android.text.style.UnderlineSpan], [android.text.style.ForegroundColorSpan].
     */
    fun Spanned.spannedToAnnotatedString(): AnnotatedString {
        val spanned = this
        val builder = AnnotatedString.Builder()
        builder.append(spanned.toString())
        // Only the StyleSpan, UnderlineSpan and ForegroundColorSpan types are carried over. All
        // other span types, including clickable spans, are dropped silently.
        spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            when (span) {
                is StyleSpan -> {
                    // NORMAL and any other style value add nothing.
                    val style = when (span.style) {
                        Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                        Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                        Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                        else -> null
                    }
                    style?.let { builder.addStyle(it, start, end) }
                }
                is UnderlineSpan ->
                    builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                is ForegroundColorSpan ->
                    builder.addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
            }
        }
        return builder.toAnnotatedString()
    }

    enum class TipType {
        EXERCISE,
        SLEEP,
        VITALITY,
    }
}
