/*
 * Gathers Android resource ID constants into one nested class per resource kind, so code can refer
 * to a color, dimension, drawable, view id, layout, string or style by field name instead of by
 * number. The outer class and each nested class are final with private constructors, so only their
 * static fields are used. The styleable class pairs int arrays of attribute IDs with index
 * constants that give positions inside those arrays. Its arrays repeat the attr values as literals
 * instead of referring to the attr fields, so the two must be kept equal by hand. Every int field
 * is a compile-time constant, which Java copies into the classes that read it, so a changed value
 * reaches those classes only when they are recompiled.
 */
package fi.velvotro.polarflow.models.remoteconfig_models;

public final class RemoteConfigResourceIds {
    /**
     * Blocks instantiation, since the class only groups its nested holders.
     */
    private RemoteConfigResourceIds() {
    }

    /**
     * Inner class to hold attribute IDs.
     */
    public static final class attr {
        /**
         * Each attr value is also written as a literal in a styleable array: alpha, 0x7f040033, is
         * element 3 of styleable.ColorStateListItem, so a new value here must be copied there as
         * well.
         */
        public static final int alpha = 0x7f040033;
        /**
         * font, fontStyle, fontVariationSettings, fontWeight and ttcIndex are the five app
         * attributes that follow the five android.R.attr entries in styleable.FontFamilyFont, at
         * indexes 5 to 9.
         */
        public static final int font = 0x7f04022a;
        /**
         * The eight fontProvider values from here through fontProviderSystemFontFamily make up
         * styleable.FontFamily in this same order, so fontProviderAuthority is index 0 and
         * fontProviderSystemFontFamily is index 7.
         */
        public static final int fontProviderAuthority = 0x7f04022c;
        public static final int fontProviderCerts = 0x7f04022d;
        public static final int fontProviderFallbackQuery = 0x7f04022e;
        public static final int fontProviderFetchStrategy = 0x7f04022f;
        public static final int fontProviderFetchTimeout = 0x7f040230;
        public static final int fontProviderPackage = 0x7f040231;
        public static final int fontProviderQuery = 0x7f040232;
        public static final int fontProviderSystemFontFamily = 0x7f040233;
        public static final int fontStyle = 0x7f040234;
        public static final int fontVariationSettings = 0x7f040235;
        public static final int fontWeight = 0x7f040236;
        /**
         * Appears last in styleable.ColorStateListItem, at index 4, apart from the framework lStar
         * at index 2; the two are separate entries read through separate index constants.
         */
        public static final int lStar = 0x7f0402bc;
        public static final int nestedScrollViewStyle = 0x7f0403c1;
        /**
         * queryPatterns and shortcutMatchRequired, in that order, form styleable.Capability, at
         * indexes 0 and 1.
         */
        public static final int queryPatterns = 0x7f040409;
        public static final int shortcutMatchRequired = 0x7f040441;
        /**
         * ttcIndex has the highest attr value, 0x7f040559, and ends styleable.FontFamilyFont at
         * index 9; across attr, values rise in the same order as the names but with gaps, so no
         * value can be derived from its neighbour.
         */
        public static final int ttcIndex = 0x7f040559;

        /**
         * The private constructor, repeated in every nested class, means the class is never
         * instantiated and its fields are only read statically.
         */
        private attr() {
        }
    }

    /**
     * Inner class to hold color resource IDs.
     */
    public static final class color {
        /**
         * Each nested class keeps its values in its own high range, such as 0x7f06 here, 0x7f07
         * for dimen and 0x7f08 for drawable, so an ID from one class never equals an ID from
         * another in this file.
         */
        public static final int androidx_core_ripple_material_light = 0x7f060031;
        public static final int androidx_core_secondary_text_default_material_light = 0x7f060032;
        /**
         * The answer and decline colors are adjacent at 0x7f060083 and 0x7f060084, while the
         * notification colors jump to 0x7f0603f3, so values are not a running count.
         */
        public static final int call_notification_answer_color = 0x7f060083;
        public static final int call_notification_decline_color = 0x7f060084;
        public static final int notification_action_color_filter = 0x7f0603f3;
        public static final int notification_icon_bg_color = 0x7f0603f4;

        private color() {
        }
    }

    /**
     * Inner class to hold dimension resource IDs.
     */
    public static final class dimen {
        /**
         * The seven compat_ dimensions run without gaps from 0x7f070131 to 0x7f070137, and the
         * fifteen notification_ ones from 0x7f0704df to 0x7f0704ed; the two runs are far apart.
         */
        public static final int compat_button_inset_horizontal_material = 0x7f070131;
        public static final int compat_button_inset_vertical_material = 0x7f070132;
        public static final int compat_button_padding_horizontal_material = 0x7f070133;
        public static final int compat_button_padding_vertical_material = 0x7f070134;
        public static final int compat_control_corner_material = 0x7f070135;
        public static final int compat_notification_large_icon_max_height = 0x7f070136;
        public static final int compat_notification_large_icon_max_width = 0x7f070137;
        public static final int notification_action_icon_size = 0x7f0704df;
        public static final int notification_action_text_size = 0x7f0704e0;
        public static final int notification_big_circle_margin = 0x7f0704e1;
        public static final int notification_content_margin_start = 0x7f0704e2;
        public static final int notification_large_icon_height = 0x7f0704e3;
        public static final int notification_large_icon_width = 0x7f0704e4;
        public static final int notification_main_column_padding_top = 0x7f0704e5;
        public static final int notification_media_narrow_margin = 0x7f0704e6;
        public static final int notification_right_icon_size = 0x7f0704e7;
        public static final int notification_right_side_padding_top = 0x7f0704e8;
        public static final int notification_small_icon_background_padding = 0x7f0704e9;
        public static final int notification_small_icon_size_as_large = 0x7f0704ea;
        public static final int notification_subtext_size = 0x7f0704eb;
        public static final int notification_top_pad = 0x7f0704ec;
        public static final int notification_top_pad_large_text = 0x7f0704ed;

        private dimen() {
        }
    }

    /**
     * Inner class to hold drawable resource IDs.
     */
    public static final class drawable {
        /**
         * The six ic_call icons run from 0x7f08038b to 0x7f080390 in name order, with each low
         * variant right after its full one, for example ic_call_answer at 0x7f08038b and
         * ic_call_answer_low at 0x7f08038c.
         */
        public static final int ic_call_answer = 0x7f08038b;
        public static final int ic_call_answer_low = 0x7f08038c;
        public static final int ic_call_answer_video = 0x7f08038d;
        public static final int ic_call_answer_video_low = 0x7f08038e;
        public static final int ic_call_decline = 0x7f08038f;
        public static final int ic_call_decline_low = 0x7f080390;
        public static final int notification_action_background = 0x7f0804ad;
        public static final int notification_bg = 0x7f0804ae;
        public static final int notification_bg_low = 0x7f0804af;
        public static final int notification_bg_low_normal = 0x7f0804b0;
        public static final int notification_bg_low_pressed = 0x7f0804b1;
        public static final int notification_bg_normal = 0x7f0804b2;
        /**
         * The values skip from 0x7f0804b3 here to 0x7f0804b5 for notification_icon_background, so
         * adding 1 to a neighbour does not give the next drawable.
         */
        public static final int notification_bg_normal_pressed = 0x7f0804b3;
        public static final int notification_icon_background = 0x7f0804b5;
        public static final int notification_oversize_large_icon_bg = 0x7f0804b6;
        public static final int notification_template_icon_bg = 0x7f0804b7;
        public static final int notification_template_icon_low_bg = 0x7f0804b8;
        public static final int notification_tile_bg = 0x7f0804b9;
        /**
         * notify_panel_notification_icon_bg stands apart at 0x7f0804c3, past the notification_ run
         * that ends at 0x7f0804b9.
         */
        public static final int notify_panel_notification_icon_bg = 0x7f0804c3;

        private drawable() {
        }
    }

    /**
     * Inner class to hold ID resource IDs.
     */
    public static final class id {
        /**
         * accessibility_action_clickable_span at 0x7f0a0010 comes just before the 32
         * accessibility_custom_action IDs, which fill 0x7f0a0011 to 0x7f0a0030 without gaps.
         */
        public static final int accessibility_action_clickable_span = 0x7f0a0010;
        public static final int accessibility_custom_action_0 = 0x7f0a0011;
        public static final int accessibility_custom_action_1 = 0x7f0a0012;
        /**
         * Values follow the text order of the names, not the numeric suffix: action_1 is
         * 0x7f0a0012, action_10 is 0x7f0a0013, and action_2 only comes at 0x7f0a001d, so an ID
         * cannot be computed as a base plus the suffix.
         */
        public static final int accessibility_custom_action_10 = 0x7f0a0013;
        public static final int accessibility_custom_action_11 = 0x7f0a0014;
        public static final int accessibility_custom_action_12 = 0x7f0a0015;
        public static final int accessibility_custom_action_13 = 0x7f0a0016;
        public static final int accessibility_custom_action_14 = 0x7f0a0017;
        public static final int accessibility_custom_action_15 = 0x7f0a0018;
        public static final int accessibility_custom_action_16 = 0x7f0a0019;
        public static final int accessibility_custom_action_17 = 0x7f0a001a;
        public static final int accessibility_custom_action_18 = 0x7f0a001b;
        public static final int accessibility_custom_action_19 = 0x7f0a001c;
        public static final int accessibility_custom_action_2 = 0x7f0a001d;
        public static final int accessibility_custom_action_20 = 0x7f0a001e;
        public static final int accessibility_custom_action_21 = 0x7f0a001f;
        public static final int accessibility_custom_action_22 = 0x7f0a0020;
        public static final int accessibility_custom_action_23 = 0x7f0a0021;
        public static final int accessibility_custom_action_24 = 0x7f0a0022;
        public static final int accessibility_custom_action_25 = 0x7f0a0023;
        public static final int accessibility_custom_action_26 = 0x7f0a0024;
        public static final int accessibility_custom_action_27 = 0x7f0a0025;
        public static final int accessibility_custom_action_28 = 0x7f0a0026;
        public static final int accessibility_custom_action_29 = 0x7f0a0027;
        public static final int accessibility_custom_action_3 = 0x7f0a0028;
        public static final int accessibility_custom_action_30 = 0x7f0a0029;
        public static final int accessibility_custom_action_31 = 0x7f0a002a;
        public static final int accessibility_custom_action_4 = 0x7f0a002b;
        public static final int accessibility_custom_action_5 = 0x7f0a002c;
        public static final int accessibility_custom_action_6 = 0x7f0a002d;
        public static final int accessibility_custom_action_7 = 0x7f0a002e;
        public static final int accessibility_custom_action_8 = 0x7f0a002f;
        /**
         * accessibility_custom_action_9 has the highest value of the run, 0x7f0a0030, because "9"
         * sorts after "30" and "31" as text.
         */
        public static final int accessibility_custom_action_9 = 0x7f0a0030;
        public static final int action_container = 0x7f0a0040;
        public static final int action_divider = 0x7f0a0042;
        public static final int action_image = 0x7f0a0046;
        public static final int action_text = 0x7f0a004c;
        public static final int actions = 0x7f0a004d;
        public static final int async = 0x7f0a0146;
        public static final int blocking = 0x7f0a028f;
        public static final int chronometer = 0x7f0a033a;
        public static final int dialog_button = 0x7f0a0423;
        public static final int edit_text_id = 0x7f0a0466;
        public static final int forever = 0x7f0a0544;
        public static final int hide_ime_id = 0x7f0a05c4;
        public static final int icon = 0x7f0a05fc;
        public static final int icon_group = 0x7f0a05fd;
        public static final int info = 0x7f0a061c;
        public static final int italic = 0x7f0a0649;
        public static final int line1 = 0x7f0a0699;
        public static final int line3 = 0x7f0a069a;
        public static final int normal = 0x7f0a07f9;
        public static final int notification_background = 0x7f0a07ff;
        public static final int notification_main_column = 0x7f0a0807;
        public static final int notification_main_column_container = 0x7f0a0808;
        public static final int right_icon = 0x7f0a09ca;
        public static final int right_side = 0x7f0a09cb;
        /**
         * The thirteen tag_ IDs run without a gap from 0x7f0a0cc4 to 0x7f0a0cd0.
         */
        public static final int tag_accessibility_actions = 0x7f0a0cc4;
        public static final int tag_accessibility_clickable_spans = 0x7f0a0cc5;
        public static final int tag_accessibility_heading = 0x7f0a0cc6;
        public static final int tag_accessibility_pane_title = 0x7f0a0cc7;
        public static final int tag_on_apply_window_listener = 0x7f0a0cc8;
        public static final int tag_on_receive_content_listener = 0x7f0a0cc9;
        public static final int tag_on_receive_content_mime_types = 0x7f0a0cca;
        public static final int tag_screen_reader_focusable = 0x7f0a0ccb;
        public static final int tag_state_description = 0x7f0a0ccc;
        public static final int tag_transition_group = 0x7f0a0ccd;
        public static final int tag_unhandled_key_event_manager = 0x7f0a0cce;
        public static final int tag_unhandled_key_listeners = 0x7f0a0ccf;
        public static final int tag_window_insets_animation_callback = 0x7f0a0cd0;
        public static final int text = 0x7f0a0d0f;
        public static final int text2 = 0x7f0a0d10;
        public static final int time = 0x7f0a0d2d;
        public static final int title = 0x7f0a0d53;
        /**
         * view_tree_lifecycle_owner has the highest id value, 0x7f0a0f07, and stays last because
         * names and values rise together throughout this class.
         */
        public static final int view_tree_lifecycle_owner = 0x7f0a0f07;

        private id() {
        }
    }

    /**
     * Inner class to hold integer resource IDs.
     */
    public static final class integer {
        /**
         * The only member of integer; like every int constant here its value is copied into
         * reading classes when they compile.
         */
        public static final int status_bar_notification_info_maxnum = 0x7f0b004a;

        private integer() {
        }
    }

    /**
     * Inner class to hold layout resource IDs.
     */
    public static final class layout {
        /**
         * custom_dialog, the lowest layout value at 0x7f0d01c0, sits far below the notification
         * layouts, which start at 0x7f0d03de.
         */
        public static final int custom_dialog = 0x7f0d01c0;
        public static final int ime_base_split_test_activity = 0x7f0d034d;
        public static final int ime_secondary_split_test_activity = 0x7f0d034e;
        public static final int notification_action = 0x7f0d03de;
        public static final int notification_action_tombstone = 0x7f0d03df;
        public static final int notification_template_custom_big = 0x7f0d03e8;
        public static final int notification_template_icon_group = 0x7f0d03e9;
        /**
         * The notification_template values skip from 0x7f0d03e9 to 0x7f0d03ed, so layout IDs also
         * cannot be stepped through by adding 1.
         */
        public static final int notification_template_part_chronometer = 0x7f0d03ed;
        public static final int notification_template_part_time = 0x7f0d03ee;

        private layout() {
        }
    }

    /**
     * Inner class to hold string resource IDs.
     */
    public static final class string {
        /**
         * The seven call_notification strings run without gaps from 0x7f1301eb to 0x7f1301f1, in
         * name order.
         */
        public static final int call_notification_answer_action = 0x7f1301eb;
        public static final int call_notification_answer_video_action = 0x7f1301ec;
        public static final int call_notification_decline_action = 0x7f1301ed;
        public static final int call_notification_hang_up_action = 0x7f1301ee;
        public static final int call_notification_incoming_text = 0x7f1301ef;
        public static final int call_notification_ongoing_text = 0x7f1301f0;
        public static final int call_notification_screening_text = 0x7f1301f1;
        /**
         * Lies far above the call strings at 0x7f130ccf and is the only string outside that run.
         */
        public static final int status_bar_notification_info_overflow = 0x7f130ccf;

        private string() {
        }
    }

    /**
     * Inner class to hold style resource IDs.
     */
    public static final class style {
        /**
         * The TextAppearance values skip numbers, going 0x7f140268, 0x7f140269, 0x7f14026b,
         * 0x7f14026e, 0x7f140270, so none can be derived from another.
         */
        public static final int TextAppearance_Compat_Notification = 0x7f140268;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f140269;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f14026b;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f14026e;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f140270;
        /**
         * The two Widget_Compat styles are adjacent, at 0x7f1403f7 and 0x7f1403f8.
         */
        public static final int Widget_Compat_NotificationActionContainer = 0x7f1403f7;
        public static final int Widget_Compat_NotificationActionText = 0x7f1403f8;

        private style() {
        }
    }

    /**
     * Inner class to hold styleable resource IDs.
     */
    public static final class styleable {
        /**
         * Each index constant gives the position of one attribute inside the array with the same
         * prefix: Capability[0] is 0x7f040409, the value of attr.queryPatterns, and Capability[1]
         * is 0x7f040441, the value of attr.shortcutMatchRequired.
         */
        public static final int Capability_queryPatterns = 0;
        public static final int Capability_shortcutMatchRequired = 1;
        /**
         * Index constants are listed by name, not by position: ColorStateListItem_alpha is 3
         * although it comes first, because the three android.R.attr entries fill positions 0 to 2
         * and the app's own alpha, 0x7f040033, follows them.
         */
        public static final int ColorStateListItem_alpha = 3;
        /**
         * The framework alpha and the app alpha are different entries, at 1 and 3, so reading one
         * slot does not give the other.
         */
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        /**
         * FontFamilyFont holds each font attribute twice, the android.R.attr one at 0 to 4 and the
         * app one at 5 to 9; for instance android_fontWeight is 1 while fontWeight is 8.
         */
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        /**
         * FontFamily indexes follow the array's order exactly, 0 to 7, with no framework entries
         * in front.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        /**
         * GradientColorItem has only two slots, color at 0 and offset at 1.
         */
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        /**
         * GradientColor has twelve framework attributes and no app ones; the indexes look
         * scattered only because of name order, for example centerColor is 7 since it is the
         * eighth element, after tileMode at 6.
         */
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        /**
         * Holds attr values as literals; if attr.queryPatterns or attr.shortcutMatchRequired
         * changes, this array must change with it, or lookups by the Capability_ indexes point at
         * the wrong attribute.
         */
        public static final int[] Capability = {0x7f040409, 0x7f040441};
        /**
         * Inserting or reordering an element here shifts every later position, so the
         * ColorStateListItem_ index constants must be renumbered to match; as laid out, five
         * elements give indexes 0 to 4.
         */
        public static final int[] ColorStateListItem = {
                android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar,
                0x7f040033, 0x7f0402bc
        };
        /**
         * Its eight literals equal attr.fontProviderAuthority through
         * attr.fontProviderSystemFontFamily in ascending order, matching FontFamily_ indexes 0 to
         * 7.
         */
        public static final int[] FontFamily = {
                0x7f04022c, 0x7f04022d, 0x7f04022e, 0x7f04022f,
                0x7f040230, 0x7f040231, 0x7f040232, 0x7f040233
        };
        /**
         * Length 10: the five framework font attributes come first, then the app's font,
         * fontStyle, fontVariationSettings, fontWeight and ttcIndex values, which is why the app
         * indexes start at 5.
         */
        public static final int[] FontFamilyFont = {
                android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
                android.R.attr.ttcIndex, android.R.attr.fontVariationSettings,
                0x7f04022a, 0x7f040234, 0x7f040235, 0x7f040236, 0x7f040559
        };
        /**
         * Length 12, all framework attributes, so the highest valid GradientColor_ index is 11,
         * for endY.
         */
        public static final int[] GradientColor = {
                android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type,
                android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius,
                android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX,
                android.R.attr.startY, android.R.attr.endX, android.R.attr.endY
        };
        /**
         * Two framework attributes, matching GradientColorItem_android_color at 0 and
         * GradientColorItem_android_offset at 1.
         */
        public static final int[] GradientColorItem = {android.R.attr.color, android.R.attr.offset};

        private styleable() {
        }
    }
}
