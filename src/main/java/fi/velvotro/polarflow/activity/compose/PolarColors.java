/*
 * Defines a fixed palette of Compose colors as static packed long values, created once when the
 * class loads, and builds Material switch and button color sets from some of them. Most fields
 * have a matching static getter that returns the stored value unchanged. polarSwitchColors and
 * polarButtonColors are composable functions: they must run inside composition with the caller's
 * Composer and change mask, and they mix palette entries with values read from the current
 * MaterialTheme colors. colorsLocal carries an ActivityThemeColors value down the composition and
 * falls back to ActivityThemeColors.RemotePreferences.INSTANCE when no ancestor provides one.
 */
package fi.velvotro.polarflow.activity.compose;

import androidx.compose.material.MaterialTheme;
import androidx.compose.material.SwitchColors;
import androidx.compose.material.SwitchDefaults;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

/**
 * Only static members are declared and the class is abstract, so it is not instantiated directly;
 * everything is reached through the class name.
 */
public abstract class PolarColors {
    /**
     * Each literal goes through ColorKt.Color(long), which reads it as an ARGB value and returns
     * Compose's packed color, kept as a long because Color is an inline value class. color1 is the
     * one entry read by both polarButtonColors and polarSwitchColors, so changing it alters both
     * component color sets.
     */
    private static final long color1 = ColorKt.Color(4291231776L);
    /**
     * Holds the same literal as color122; they are separate fields, so editing one leaves the
     * other unchanged.
     */
    private static final long color2 = ColorKt.Color(4291887143L);
    private static final long color3 = ColorKt.Color(2161180711L);
    /**
     * Has no getter; within this class it is read only by polarSwitchColors, as the checked track
     * color.
     */
    private static final long color4 = ColorKt.Color(4294922320L);
    /**
     * Read by polarSwitchColors as the unchecked thumb color and also exposed through getColor5.
     */
    private static final long color5 = ColorKt.Color(4293980400L);
    private static final long color6 = ColorKt.Color(4286611584L);
    private static final long color7 = ColorKt.Color(4282400832L);
    private static final long color8 = ColorKt.Color(4280004840L);
    private static final long color9 = ColorKt.Color(4286501665L);
    private static final long color10 = ColorKt.Color(4294678310L);
    /**
     * Uses the same literal that color15 and color16 start from before their alpha is replaced, so
     * those two differ from color11 only in alpha.
     */
    private static final long color11 = ColorKt.Color(4278190080L);
    private static final long color12 = ColorKt.Color(4294940979L);
    private static final long color13 = ColorKt.Color(4294551578L);
    /**
     * Same literal as color35 and color84; they have to be kept in step by hand if they are meant
     * to match.
     */
    private static final long color14 = ColorKt.Color(4294046193L);
    /**
     * In the static Color.copy call the mask 14 sets bits 1, 2 and 3, marking the three 0.0f
     * arguments as defaulted, so red, green and blue are kept from the source color and only alpha
     * becomes 0.6f. The null is the default-arguments marker.
     */
    private static final long color15 = Color.copy(ColorKt.Color(4278190080L), 0.6f, 0.0f, 0.0f, 0.0f, 14, null);
    /**
     * Same base and mask as color15 but with alpha 0.3f, so it is drawn more transparent than
     * color15.
     */
    private static final long color16 = Color.copy(ColorKt.Color(4278190080L), 0.3f, 0.0f, 0.0f, 0.0f, 14, null);
    /**
     * Same literal as color85 and color88.
     */
    private static final long color17 = ColorKt.Color(4294967295L);
    private static final long color18 = ColorKt.Color(2164260863L);
    /**
     * Built with the Int overload of ColorKt.Color, which takes the ARGB value as a 32-bit int,
     * while the other single-literal fields use the Long overload.
     */
    private static final long color19 = ColorKt.Color(16777215);
    private static final long color20 = ColorKt.Color(4278229984L);
    /**
     * color21, color23, color24 and color25 reappear in that order as color111 to color114, and
     * color21, color24 and color25 also recur as color54, color52 and color51.
     */
    private static final long color21 = ColorKt.Color(4284908386L);
    private static final long color22 = ColorKt.Color(4283472720L);
    private static final long color23 = ColorKt.Color(4283613525L);
    private static final long color24 = ColorKt.Color(4286506516L);
    private static final long color25 = ColorKt.Color(4290248484L);
    private static final long color26 = ColorKt.Color(4283058762L);
    private static final long color27 = ColorKt.Color(4291611852L);
    private static final long color28 = ColorKt.Color(4288216390L);
    private static final long color29 = ColorKt.Color(4284689613L);
    private static final long color30 = ColorKt.Color(4287204072L);
    private static final long color31 = ColorKt.Color(4293059327L);
    /**
     * Same literal as color47.
     */
    private static final long color32 = ColorKt.Color(4293585642L);
    private static final long color33 = ColorKt.Color(4285756275L);
    /**
     * Same literal as color58.
     */
    private static final long color34 = ColorKt.Color(4290032820L);
    private static final long color35 = ColorKt.Color(4294046193L);
    private static final long color36 = ColorKt.Color(4291085508L);
    private static final long color37 = ColorKt.Color(4278754809L);
    private static final long color38 = ColorKt.Color(4294572537L);
    private static final long color39 = ColorKt.Color(4278242284L);
    private static final long color40 = ColorKt.Color(4279524089L);
    /**
     * Same literal as color50.
     */
    private static final long color41 = ColorKt.Color(4278936741L);
    private static final long color42 = ColorKt.Color(4284097952L);
    private static final long color43 = ColorKt.Color(4282637726L);
    private static final long color44 = ColorKt.Color(4294942768L);
    private static final long color45 = ColorKt.Color(4288387995L);
    /**
     * Same literal as color81 and color90.
     */
    private static final long color46 = ColorKt.Color(4293848814L);
    private static final long color47 = ColorKt.Color(4293585642L);
    private static final long color48 = ColorKt.Color(4287664272L);
    private static final long color49 = ColorKt.Color(4290427578L);
    private static final long color50 = ColorKt.Color(4278936741L);
    private static final long color51 = ColorKt.Color(4290248484L);
    private static final long color52 = ColorKt.Color(4286506516L);
    private static final long color53 = ColorKt.Color(4282824009L);
    private static final long color54 = ColorKt.Color(4284908386L);
    /**
     * Same literal as color72, color102 and color116.
     */
    private static final long color55 = ColorKt.Color(4288256409L);
    /**
     * Same literal as color59.
     */
    private static final long color56 = ColorKt.Color(4293059557L);
    private static final long color57 = ColorKt.Color(4292599008L);
    private static final long color58 = ColorKt.Color(4290032820L);
    private static final long color59 = ColorKt.Color(4293059557L);
    private static final long color60 = ColorKt.Color(4283453520L);
    private static final long color61 = ColorKt.Color(4293256677L);
    /**
     * Same literal as color74 and color97.
     */
    private static final long color62 = ColorKt.Color(4285678263L);
    private static final long color63 = ColorKt.Color(4294111986L);
    private static final long color64 = ColorKt.Color(4292532954L);
    /**
     * Same literal as color75.
     */
    private static final long color65 = ColorKt.Color(4281545523L);
    private static final long color66 = ColorKt.Color(4282861383L);
    private static final long color67 = ColorKt.Color(4283613525L);
    private static final long color68 = ColorKt.Color(4292993280L);
    private static final long color69 = ColorKt.Color(4294945365L);
    private static final long color70 = ColorKt.Color(4294923520L);
    private static final long color71 = ColorKt.Color(4283804415L);
    private static final long color72 = ColorKt.Color(4288256409L);
    private static final long color73 = ColorKt.Color(4278228133L);
    private static final long color74 = ColorKt.Color(4285678263L);
    private static final long color75 = ColorKt.Color(4281545523L);
    private static final long color76 = ColorKt.Color(4286282619L);
    private static final long color77 = ColorKt.Color(4278233600L);
    private static final long color78 = ColorKt.Color(4294945280L);
    private static final long color79 = ColorKt.Color(4294901760L);
    /**
     * Same literal as color106, just as color105 matches color123.
     */
    private static final long color80 = ColorKt.Color(4294727719L);
    private static final long color81 = ColorKt.Color(4293848814L);
    private static final long color82 = ColorKt.Color(4285645289L);
    private static final long color83 = ColorKt.Color(4285624689L);
    private static final long color84 = ColorKt.Color(4294046193L);
    private static final long color85 = ColorKt.Color(4294967295L);
    private static final long color86 = ColorKt.Color(4279308561L);
    private static final long color87 = ColorKt.Color(4280690214L);
    private static final long color88 = ColorKt.Color(4294967295L);
    private static final long color89 = ColorKt.Color(4279966491L);
    private static final long color90 = ColorKt.Color(4293848814L);
    private static final long color91 = ColorKt.Color(4291277794L);
    private static final long color92 = ColorKt.Color(4290289883L);
    private static final long color93 = ColorKt.Color(4288445389L);
    /**
     * color94 and color95 hold the same literal.
     */
    private static final long color94 = ColorKt.Color(4287523013L);
    private static final long color95 = ColorKt.Color(4287523013L);
    private static final long color96 = ColorKt.Color(4286600638L);
    private static final long color97 = ColorKt.Color(4285678263L);
    private static final long color98 = ColorKt.Color(4278570460L);
    /**
     * Same literal as color110 and color115; color100 and color101 likewise match color109 and
     * color108.
     */
    private static final long color99 = ColorKt.Color(4283491266L);
    private static final long color100 = ColorKt.Color(4294751024L);
    private static final long color101 = ColorKt.Color(4294604591L);
    private static final long color102 = ColorKt.Color(4288256409L);
    private static final long color103 = ColorKt.Color(4286177450L);
    private static final long color104 = ColorKt.Color(4278370068L);
    private static final long color105 = ColorKt.Color(4294743847L);
    private static final long color106 = ColorKt.Color(4294727719L);
    private static final long color107 = ColorKt.Color(4292351042L);
    private static final long color108 = ColorKt.Color(4294604591L);
    private static final long color109 = ColorKt.Color(4294751024L);
    private static final long color110 = ColorKt.Color(4283491266L);
    private static final long color111 = ColorKt.Color(4284908386L);
    private static final long color112 = ColorKt.Color(4283613525L);
    private static final long color113 = ColorKt.Color(4286506516L);
    private static final long color114 = ColorKt.Color(4290248484L);
    private static final long color115 = ColorKt.Color(4283491266L);
    private static final long color116 = ColorKt.Color(4288256409L);
    /**
     * Built from separate red, green, blue and alpha ints in the 0 to 255 range, as are color118
     * and color119; an alpha of 255 makes each fully opaque.
     */
    private static final long color117 = ColorKt.Color(154, 97, 55, 255);
    private static final long color118 = ColorKt.Color(159, 144, 155, 255);
    private static final long color119 = ColorKt.Color(109, 63, 3, 255);
    private static final long color120 = ColorKt.Color(4278242099L);
    private static final long color121 = ColorKt.Color(4279217383L);
    private static final long color122 = ColorKt.Color(4291887143L);
    private static final long color123 = ColorKt.Color(4294743847L);

    // Composition local whose default value is the theme colors preset
    private static final ProvidableCompositionLocal colorsLocal = CompositionLocalKt.staticCompositionLocalOf(() -> defaultColorsProvider());

    /**
     * Default factory for colorsLocal: staticCompositionLocalOf uses it only when a read finds no
     * provided value, and it returns the shared singleton rather than building a new object.
     */
    private static final ActivityThemeColors defaultColorsProvider() {
        return ActivityThemeColors.RemotePreferences.INSTANCE;
    }

    /**
     * Getters are sorted by name as text, so getColor10 and getColor100 follow getColor1; not
     * every field has one.
     */
    public static final long getColor1() {
        return color1;
    }

    public static final long getColor10() {
        return color10;
    }

    public static final long getColor100() {
        return color100;
    }

    public static final long getColor101() {
        return color101;
    }

    public static final long getColor102() {
        return color102;
    }

    public static final long getColor103() {
        return color103;
    }

    public static final long getColor104() {
        return color104;
    }

    public static final long getColor105() {
        return color105;
    }

    public static final long getColor106() {
        return color106;
    }

    public static final long getColor107() {
        return color107;
    }

    public static final long getColor108() {
        return color108;
    }

    public static final long getColor109() {
        return color109;
    }

    public static final long getColor11() {
        return color11;
    }

    public static final long getColor110() {
        return color110;
    }

    public static final long getColor111() {
        return color111;
    }

    public static final long getColor112() {
        return color112;
    }

    public static final long getColor113() {
        return color113;
    }

    public static final long getColor114() {
        return color114;
    }

    public static final long getColor115() {
        return color115;
    }

    public static final long getColor116() {
        return color116;
    }

    public static final long getColor117() {
        return color117;
    }

    public static final long getColor118() {
        return color118;
    }

    public static final long getColor119() {
        return color119;
    }

    public static final long getColor12() {
        return color12;
    }

    public static final long getColor120() {
        return color120;
    }

    public static final long getColor121() {
        return color121;
    }

    public static final long getColor122() {
        return color122;
    }

    public static final long getColor123() {
        return color123;
    }

    public static final long getColor13() {
        return color13;
    }

    /**
     * Returns the alpha-adjusted color made in the field initializer; color16, built the same way,
     * has no getter.
     */
    public static final long getColor15() {
        return color15;
    }

    public static final long getColor17() {
        return color17;
    }

    public static final long getColor19() {
        return color19;
    }

    public static final long getColor2() {
        return color2;
    }

    public static final long getColor20() {
        return color20;
    }

    public static final long getColor21() {
        return color21;
    }

    public static final long getColor22() {
        return color22;
    }

    public static final long getColor23() {
        return color23;
    }

    public static final long getColor24() {
        return color24;
    }

    public static final long getColor25() {
        return color25;
    }

    public static final long getColor27() {
        return color27;
    }

    public static final long getColor28() {
        return color28;
    }

    public static final long getColor29() {
        return color29;
    }

    public static final long getColor3() {
        return color3;
    }

    public static final long getColor30() {
        return color30;
    }

    public static final long getColor31() {
        return color31;
    }

    public static final long getColor32() {
        return color32;
    }

    public static final long getColor33() {
        return color33;
    }

    public static final long getColor36() {
        return color36;
    }

    public static final long getColor37() {
        return color37;
    }

    public static final long getColor39() {
        return color39;
    }

    public static final long getColor40() {
        return color40;
    }

    public static final long getColor41() {
        return color41;
    }

    public static final long getColor42() {
        return color42;
    }

    public static final long getColor43() {
        return color43;
    }

    public static final long getColor44() {
        return color44;
    }

    public static final long getColor45() {
        return color45;
    }

    public static final long getColor47() {
        return color47;
    }

    public static final long getColor48() {
        return color48;
    }

    public static final long getColor49() {
        return color49;
    }

    public static final long getColor5() {
        return color5;
    }

    public static final long getColor50() {
        return color50;
    }

    public static final long getColor51() {
        return color51;
    }

    public static final long getColor52() {
        return color52;
    }

    public static final long getColor53() {
        return color53;
    }

    public static final long getColor54() {
        return color54;
    }

    public static final long getColor55() {
        return color55;
    }

    public static final long getColor56() {
        return color56;
    }

    public static final long getColor57() {
        return color57;
    }

    public static final long getColor58() {
        return color58;
    }

    public static final long getColor59() {
        return color59;
    }

    public static final long getColor6() {
        return color6;
    }

    public static final long getColor60() {
        return color60;
    }

    public static final long getColor61() {
        return color61;
    }

    public static final long getColor62() {
        return color62;
    }

    public static final long getColor63() {
        return color63;
    }

    public static final long getColor64() {
        return color64;
    }

    public static final long getColor65() {
        return color65;
    }

    public static final long getColor66() {
        return color66;
    }

    public static final long getColor67() {
        return color67;
    }

    public static final long getColor68() {
        return color68;
    }

    public static final long getColor69() {
        return color69;
    }

    public static final long getColor7() {
        return color7;
    }

    public static final long getColor70() {
        return color70;
    }

    public static final long getColor71() {
        return color71;
    }

    public static final long getColor72() {
        return color72;
    }

    public static final long getColor73() {
        return color73;
    }

    public static final long getColor74() {
        return color74;
    }

    public static final long getColor75() {
        return color75;
    }

    public static final long getColor76() {
        return color76;
    }

    public static final long getColor8() {
        return color8;
    }

    public static final long getColor80() {
        return color80;
    }

    public static final long getColor81() {
        return color81;
    }

    public static final long getColor82() {
        return color82;
    }

    public static final long getColor83() {
        return color83;
    }

    public static final long getColor84() {
        return color84;
    }

    public static final long getColor85() {
        return color85;
    }

    public static final long getColor86() {
        return color86;
    }

    public static final long getColor87() {
        return color87;
    }

    public static final long getColor88() {
        return color88;
    }

    public static final long getColor89() {
        return color89;
    }

    public static final long getColor9() {
        return color9;
    }

    public static final long getColor90() {
        return color90;
    }

    public static final long getColor91() {
        return color91;
    }

    public static final long getColor92() {
        return color92;
    }

    public static final long getColor93() {
        return color93;
    }

    public static final long getColor94() {
        return color94;
    }

    public static final long getColor95() {
        return color95;
    }

    public static final long getColor96() {
        return color96;
    }

    public static final long getColor97() {
        return color97;
    }

    public static final long getColor98() {
        return color98;
    }

    public static final long getColor99() {
        return color99;
    }

    /**
     * Callers provide a different ActivityThemeColors through this local; because it is a static
     * local, a newly provided value makes all content under the provider recompose, not only the
     * readers.
     */
    public static final ProvidableCompositionLocal getColorsLocal() {
        return colorsLocal;
    }

    // Disabled colors are the enabled ones at half alpha
    public static final ButtonColors polarButtonColors(Composer composer, int i) {
        // The group key opened here must be closed by composer.endReplaceGroup() before returning. Both calls
        // always run, so any early return added in between would leave the group unbalanced.
        composer.startReplaceGroup(-1307965008);
        // The trace calls are paired and each is guarded by the same check; i, the caller's change
        // mask, is only forwarded here and is never used to skip work.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1307965008, i, -1, "fi.velvotro.polarflow.activity.compose.polarButtonColors (Colors.kt:174)");
        }
        // Arguments follow ButtonColors' order of container, content, disabled container and
        // disabled content; the content color is the j() value of the MaterialTheme colors, read
        // twice in the same composition, and the trailing null fills the constructor's marker
        // parameter.
        ButtonColors buttonColors = new ButtonColors(color1, MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable).j(), Color.copy(color1, 0.5f, 0.0f, 0.0f, 0.0f, 14, null), Color.copy(MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable).j(), 0.5f, 0.0f, 0.0f, 0.0f, 14, null), null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return buttonColors;
    }

    /**
     * Checked thumb is color1, checked track color4, unchecked thumb color5, and unchecked track
     * the k() value of the current MaterialTheme colors.
     */
    public static final SwitchColors polarSwitchColors(Composer composer, int i) {
        // A replace group gives this function no recomposition scope of its own, so it recomposes
        // together with its caller.
        composer.startReplaceGroup(-1580063828);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1580063828, i, -1, "fi.velvotro.polarflow.activity.compose.polarSwitchColors (Colors.kt:166)");
        }
        // The default mask 996 is 4 + 32 + 64 + 128 + 256 + 512, setting bits 2, 5, 6, 7, 8 and 9,
        // so the two 0.0f and four 0L arguments in those positions are ignored and SwitchDefaults
        // fills in its own values; to set one of them, its bit must be cleared as well as the
        // value passed.
        SwitchColors switchColors = SwitchDefaults.INSTANCE.colors(color1, color4, 0.0f, color5, MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.$stable).k(), 0.0f, 0L, 0L, 0L, 0L, composer, 3126, SwitchDefaults.$stable, 996);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the group opened by composer.startReplaceGroup above. It must run on every path before the result
        // is returned.
        composer.endReplaceGroup();
        return switchColors;
    }
}
