/*
 * Defines the app's Compose text styles, of two kinds. Four fixed styles are built once in the
 * static initializer and returned by plain getters that need no Composer. The rest are composable
 * getters that build a new TextStyle on every call. They take the color either from the
 * MaterialTheme colors or from the ActivityThemeColors supplied through AppColors' composition
 * local, so they must be called during composition. Each composable getter opens a replace group
 * under its own constant key, optionally wraps its work in trace events, and closes the group
 * before returning.
 */
package fi.velvotro.polarflow.activity.compose;

import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

/* compiled from: Styles.kt */
public abstract class TextStyles {
    /**
     * The static styles are shared by every caller; they are set once in the static block below
     * and never reassigned.
     */
    private static final TextStyle body;
    private static final TextStyle heading;
    private static final TextStyle label;
    private static final TextStyle subtitle;

    // The int before the trailing null marks which constructor arguments keep their default value.
    static {
        // Colors and sizes here are fixed at class load, so none of the four static styles follow
        // the theme of the composition that uses them.
        Color.Companion companion = Color.Companion;
        long color1 = companion.d();
        FontFamily.Companion companion2 = FontFamily.Companion;
        FontFamily family = companion2.getDefault();
        long sp = TextUnitKt.getSp(12);
        // Mask 16777180 is 0xFFFFDC. Bits 0, 1 and 5 are clear, so only color1, the 12sp size and
        // family are taken; every other null or zero slot is ignored and keeps its default.
        label = new TextStyle(color1, sp, null, null, null, family, null, 0, null, null, null, 0, null, null, null, 0, 0, 0, null, null, null, 0, 0, null, 16777180, null);
        long color2 = companion.b();
        FontFamily family2 = companion2.getDefault();
        long sp2 = TextUnitKt.getSp(16);
        TextDecoration decoration = TextDecoration.Companion.d();
        int i = 0;
        // 16773084 is 0xFFEFDC, which also clears bit 12, so decoration is applied on top of
        // color2, 16sp and family2; the i values in other slots have their bits set and are not
        // used.
        body = new TextStyle(color2, sp2, null, null, null, family2, null, 0, null, null, null, 0, decoration, null, null, i, i, 0, null, null, null, i, i, null, 16773084, null);
        // Read once here and stored in subtitle, so a later different value from
        // AppColors.getHighlight does not reach this style.
        long highlight = AppColors.getHighlight();
        FontFamily family3 = companion2.getDefault();
        long sp3 = TextUnitKt.getSp(12);
        FontWeight weight = FontWeight.Companion.getBold();
        long j = 0;
        int i2 = 0;
        int i3 = 0;
        TextDecoration textDecoration = null;
        int i4 = 0;
        // 16777176 is 0xFFFFD8, clearing bits 0, 1, 2 and 5: the highlight color, 12sp, bold
        // weight and family3 are used.
        subtitle = new TextStyle(highlight, sp3, weight, null, null, family3, null, j, null, null, null, 0, textDecoration, null, null, i4, i2, 0, null, null, null, i3, i, null, 16777176, null);
        // 16777212 is 0xFFFFFC, so only the color and the 18sp size are used. The null family slot
        // has its bit set, so heading leaves the font family at TextStyle's default instead of
        // companion2.getDefault() as the other three do.
        heading = new TextStyle(companion.a(), TextUnitKt.getSp(18), null, null, null, null, null, 0, null, null, null, 0, null, null, null, 0, i4, 0, null, null, null, i2, i3, null, 16777212, null);
    }

    /**
     * Plain static getters return the same shared instance on each call and, unlike the getters
     * that take a Composer, can be used outside composition.
     */
    public static final TextStyle getLabel() {
        return label;
    }

    public static final TextStyle getBody() {
        return body;
    }

    public static final TextStyle getSubtitle() {
        return subtitle;
    }

    public static final TextStyle getHeading() {
        return heading;
    }

    /**
     * Builds a new 36sp style with 44sp line height and a text alignment, colored from the current
     * MaterialTheme colors; the int parameter is passed only to traceEventStart.
     */
    public static final TextStyle getHeadlineL(Composer composer, int i) {
        // Opens a group keyed by a constant unique to this getter. It must be closed by
        // composer.endReplaceGroup() on every path before returning, or the composition's group structure is
        // left unbalanced.
        composer.startReplaceGroup(1489284293);
        // Trace events are emitted only while a trace is in progress, and the start here and the
        // end below bracket just the style construction.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1489284293, i, -1, "fi.velvotro.polarflow.activity.compose.<get-HeadlineL> (Styles.kt:14)");
        }
        // The color comes from MaterialTheme's colors for the current composition, so the style
        // follows the active theme and the getter needs the current Composer.
        long color = MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable).j();
        FontFamily family = FontFamily.Companion.getDefault();
        long sp = TextUnitKt.getSp(36);
        FontWeight.Companion companion = FontWeight.Companion;
        // 16613336 is 0xFD7FD8. Bits 0, 1, 2, 5, 15 and 17 are clear, so color, size, weight,
        // family, the alignment and the 44sp line height are used; all other slots keep their
        // defaults.
        TextStyle textStyle = new TextStyle(color, sp, companion.e(), null, null, family, null, 0L, null, null, null, 0L, null, null, null, TextAlign.Companion.a(), 0, TextUnitKt.getSp(44), null, null, null, 0, 0, null, 16613336, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return textStyle;
    }

    /**
     * Same shape as getHeadlineL, at 32sp with a 40sp line height, under its own group key.
     */
    public static final TextStyle getHeadlineM(Composer composer, int i) {
        composer.startReplaceGroup(-1617149373);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1617149373, i, -1, "fi.velvotro.polarflow.activity.compose.<get-HeadlineM> (Styles.kt:25)");
        }
        long color = MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable).j();
        FontFamily family = FontFamily.Companion.getDefault();
        long sp = TextUnitKt.getSp(32);
        FontWeight.Companion companion = FontWeight.Companion;
        TextStyle textStyle = new TextStyle(color, sp, companion.e(), null, null, family, null, 0L, null, null, null, 0L, null, null, null, TextAlign.Companion.a(), 0, TextUnitKt.getSp(40), null, null, null, 0, 0, null, 16613336, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return textStyle;
    }

    /**
     * A 20sp style with 28sp line height in the MaterialTheme color; unlike the headlines, it
     * leaves alignment unset.
     */
    public static final TextStyle getSubtitleXL(Composer composer, int i) {
        composer.startReplaceGroup(188805739);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(188805739, i, -1, "fi.velvotro.polarflow.activity.compose.<get-SubtitleXL> (Styles.kt:36)");
        }
        long color = MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable).j();
        FontFamily family = FontFamily.Companion.getDefault();
        long sp = TextUnitKt.getSp(20);
        FontWeight.Companion companion = FontWeight.Companion;
        // 16646104 is 0xFDFFD8. Compared with the headline mask, only bit 15 is set again, so the
        // zero in the alignment slot is ignored while color, size, weight, family and line height
        // are used.
        TextStyle textStyle = new TextStyle(color, sp, companion.c(), null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(28), null, null, null, 0, 0, null, 16646104, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return textStyle;
    }

    /**
     * A 16sp style with 24sp line height that also sets letter spacing in em.
     */
    public static final TextStyle getSubtitleM(Composer composer, int i) {
        composer.startReplaceGroup(1322661835);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1322661835, i, -1, "fi.velvotro.polarflow.activity.compose.<get-SubtitleM> (Styles.kt:46)");
        }
        long color = MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable).j();
        FontFamily family = FontFamily.Companion.getDefault();
        long sp = TextUnitKt.getSp(16);
        FontWeight.Companion companion = FontWeight.Companion;
        // 16645976 (0xFDFF58) also clears bit 7, so the letter spacing is used; 0.5em on a 16sp
        // size works out to 8sp of spacing.
        TextStyle textStyle = new TextStyle(color, sp, companion.c(), null, null, family, null, TextUnitKt.getEm(0.5d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16645976, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return textStyle;
    }

    /**
     * Uses the same mask as getSubtitleM, but the spacing is an absolute 1sp, so it stays 1sp
     * whatever the 14sp size becomes.
     */
    public static final TextStyle getSubheadS(Composer composer, int i) {
        composer.startReplaceGroup(1245579595);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1245579595, i, -1, "fi.velvotro.polarflow.activity.compose.<get-SubheadS> (Styles.kt:57)");
        }
        long color = MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable).j();
        FontFamily family = FontFamily.Companion.getDefault();
        long sp = TextUnitKt.getSp(14);
        FontWeight.Companion companion = FontWeight.Companion;
        TextStyle textStyle = new TextStyle(color, sp, companion.d(), null, null, family, null, TextUnitKt.getSp(1), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645976, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return textStyle;
    }

    /**
     * The only getter here that uses AppFontFamily's font instead of the default family.
     */
    public static final TextStyle getBodyXL(Composer composer, int i) {
        composer.startReplaceGroup(-819490517);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-819490517, i, -1, "fi.velvotro.polarflow.activity.compose.<get-BodyXL> (Styles.kt:141)");
        }
        // Reads ActivityThemeColors from the composition local exposed by AppColors, so the color
        // comes from the nearest provider above this call in the composition; the cast requires
        // that local to hold ActivityThemeColors.
        long primary = ((ActivityThemeColors) composer.consume(AppColors.getDefaultColorsProvider())).getPrimary();
        FontFamily fontFamily = AppFontFamily.getFontFamily();
        TextStyle textStyle = new TextStyle(primary, TextUnitKt.getSp(20), FontWeight.Companion.c(), null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(28), null, null, null, 0, 0, null, 16646104, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return textStyle;
    }

    /**
     * Same 14sp size, weight and 20sp line height as getBodyS, but colored with the secondary
     * color of ActivityThemeColors instead of MaterialTheme.
     */
    public static final TextStyle getBodyS50(Composer composer, int i) {
        composer.startReplaceGroup(-1678946595);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1678946595, i, -1, "fi.velvotro.polarflow.activity.compose.<get-BodyS50> (Styles.kt:78)");
        }
        long secondary = ((ActivityThemeColors) composer.consume(AppColors.getDefaultColorsProvider())).getSecondary();
        FontFamily family = FontFamily.Companion.getDefault();
        long sp = TextUnitKt.getSp(14);
        FontWeight.Companion companion = FontWeight.Companion;
        TextStyle textStyle = new TextStyle(secondary, sp, companion.d(), null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16646104, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return textStyle;
    }

    public static final TextStyle getBodyS(Composer composer, int i) {
        composer.startReplaceGroup(170678611);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(170678611, i, -1, "fi.velvotro.polarflow.activity.compose.<get-BodyS> (Styles.kt:68)");
        }
        long color = MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable).j();
        FontFamily family = FontFamily.Companion.getDefault();
        long sp = TextUnitKt.getSp(14);
        FontWeight.Companion companion = FontWeight.Companion;
        TextStyle textStyle = new TextStyle(color, sp, companion.d(), null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16646104, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return textStyle;
    }

    /**
     * A 16sp version of getBodyS with 24sp line height and the same weight and MaterialTheme
     * color.
     */
    public static final TextStyle getBodyM(Composer composer, int i) {
        composer.startReplaceGroup(-356652193);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-356652193, i, -1, "fi.velvotro.polarflow.activity.compose.<get-BodyM> (Styles.kt:88)");
        }
        long color = MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable).j();
        FontFamily family = FontFamily.Companion.getDefault();
        long sp = TextUnitKt.getSp(16);
        FontWeight.Companion companion = FontWeight.Companion;
        TextStyle textStyle = new TextStyle(color, sp, companion.d(), null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16646104, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return textStyle;
    }

    /**
     * Unlike the other composable getters, this one sets no weight or line height.
     */
    public static final TextStyle getPrimaryTextStyle(Composer composer, int i) {
        composer.startReplaceGroup(-1513554965);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1513554965, i, -1, "fi.velvotro.polarflow.activity.compose.<get-PrimaryTextStyle> (Styles.kt:98)");
        }
        long color = MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable).j();
        FontFamily family = FontFamily.Companion.getDefault();
        long sp = TextUnitKt.getSp(16);
        int i2 = 0;
        // Mask 16777180 matches the static label style: only color, 16sp and family are used, so
        // the i2 zeros are ignored.
        TextStyle textStyle = new TextStyle(color, sp, null, null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, i2, i2, null, null, null, i2, i2, null, 16777180, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return textStyle;
    }

    /**
     * 12sp with a 16sp line height in the ActivityThemeColors primary color.
     */
    public static final TextStyle getCaptionM(Composer composer, int i) {
        composer.startReplaceGroup(-357489461);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-357489461, i, -1, "fi.velvotro.polarflow.activity.compose.<get-CaptionM> (Styles.kt:161)");
        }
        long primary = ((ActivityThemeColors) composer.consume(AppColors.getDefaultColorsProvider())).getPrimary();
        FontFamily family = FontFamily.Companion.getDefault();
        long sp = TextUnitKt.getSp(12);
        FontWeight.Companion companion = FontWeight.Companion;
        TextStyle textStyle = new TextStyle(primary, sp, companion.d(), null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null, 16646104, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return textStyle;
    }

    /**
     * 14sp with a 20sp line height in the ActivityThemeColors primary color, using the same weight
     * as getSubtitleXL.
     */
    public static final TextStyle getSubtitleS(Composer composer, int i) {
        composer.startReplaceGroup(-136070977);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-136070977, i, -1, "fi.velvotro.polarflow.activity.compose.<get-SubtitleS> (Styles.kt:151)");
        }
        long primary = ((ActivityThemeColors) composer.consume(AppColors.getDefaultColorsProvider())).getPrimary();
        FontFamily family = FontFamily.Companion.getDefault();
        long sp = TextUnitKt.getSp(14);
        FontWeight.Companion companion = FontWeight.Companion;
        TextStyle textStyle = new TextStyle(primary, sp, companion.c(), null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16646104, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return textStyle;
    }

    /**
     * Builds a style with the same arguments and mask as getSubtitleS; only the group key and
     * trace label differ, so editing one getter leaves the other unchanged.
     */
    public static final TextStyle getSubtitleSStyle(Composer composer, int i) {
        composer.startReplaceGroup(-602670549);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-602670549, i, -1, "fi.velvotro.polarflow.activity.compose.<get-SubtitleSStyle> (Styles.kt:131)");
        }
        long primary = ((ActivityThemeColors) composer.consume(AppColors.getDefaultColorsProvider())).getPrimary();
        FontFamily family = FontFamily.Companion.getDefault();
        FontWeight.Companion companion = FontWeight.Companion;
        TextStyle textStyle = new TextStyle(primary, TextUnitKt.getSp(14), companion.c(), null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16646104, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return textStyle;
    }
}
