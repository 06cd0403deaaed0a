/*
 * Groups named int constants into nested holder classes, one per resource kind, and none of these
 * classes can be instantiated. The plain int fields are compile-time constants and get copied into
 * any class that reads them. The styleable section pairs int arrays with index constants that name
 * positions in those arrays. Several arrays repeat attr values as literals instead of referencing
 * the attr fields, so the two must change together. Where an array mixes android.R.attr entries
 * with local values, the platform entries come first.
 */
package fi.velvotro.polarflow.models.sleepskintemperature;

public final class ResourceIds
{
    /**
     * Blocks instantiation of the outer holder. The nested classes are reached statically, as
     * ResourceIds.attr, ResourceIds.id and so on.
     */
    private ResourceIds(){}

    /**
     * Attribute identifiers. Many of these values reappear as literals inside the styleable arrays
     * below, so renumbering one here means editing that array as well.
     */
    public static final class attr
    {
        /**
         * Also stored as ColorStateListItem[3], the slot that ColorStateListItem_alpha = 3
         * selects.
         */
        public static final int alpha = 2130968627;
        /**
         * Equals FontFamilyFont[5], reached through FontFamilyFont_font = 5.
         */
        public static final int font = 2130969130;
        /**
         * The eight fontProvider values, 2130969132 through 2130969139, fill FontFamily in this
         * same order, so FontFamily_fontProviderAuthority = 0 lands on this one.
         */
        public static final int fontProviderAuthority = 2130969132;
        public static final int fontProviderCerts = 2130969133;
        public static final int fontProviderFallbackQuery = 2130969134;
        public static final int fontProviderFetchStrategy = 2130969135;
        public static final int fontProviderFetchTimeout = 2130969136;
        public static final int fontProviderPackage = 2130969137;
        public static final int fontProviderQuery = 2130969138;
        public static final int fontProviderSystemFontFamily = 2130969139;
        /**
         * fontStyle, fontVariationSettings and fontWeight sit at FontFamilyFont slots 6, 7 and 8,
         * after the five android.R.attr entries.
         */
        public static final int fontStyle = 2130969140;
        public static final int fontVariationSettings = 2130969141;
        public static final int fontWeight = 2130969142;
        /**
         * Stored as ColorStateListItem[4]. The platform android.R.attr.lStar is a separate entry
         * at slot 2.
         */
        public static final int lStar = 2130969276;
        public static final int nestedScrollViewStyle = 2130969537;
        /**
         * Together with shortcutMatchRequired it makes up the two-element Capability array, at
         * slots 0 and 1.
         */
        public static final int queryPatterns = 2130969609;
        public static final int shortcutMatchRequired = 2130969665;
        /**
         * Last entry of FontFamilyFont, at slot 9, which FontFamilyFont_ttcIndex = 9 selects.
         */
        public static final int ttcIndex = 2130969945;

        /**
         * Private constructor, because the holder serves only as a namespace for its static
         * fields.
         */
        private attr(){}
    }
    /**
     * Color identifiers. None of them appear in the styleable arrays of this file.
     */
    public static final class color
    {
        public static final int androidx_core_ripple_material_light = 2131099697;
        public static final int androidx_core_secondary_text_default_material_light = 2131099698;
        public static final int call_notification_answer_color = 2131099779;
        public static final int call_notification_decline_color = 2131099780;
        public static final int notification_action_color_filter = 2131100659;
        public static final int notification_icon_bg_color = 2131100660;

        private color(){}
    }
    /**
     * Dimension identifiers. Because each is a compile-time constant, a class compiled against an
     * older value keeps that value until it is recompiled.
     */
    public static final class dimen
    {
        public static final int compat_button_inset_horizontal_material = 2131165489;
        public static final int compat_button_inset_vertical_material = 2131165490;
        public static final int compat_button_padding_horizontal_material = 2131165491;
        public static final int compat_button_padding_vertical_material = 2131165492;
        public static final int compat_control_corner_material = 2131165493;
        public static final int compat_notification_large_icon_max_height = 2131165494;
        public static final int compat_notification_large_icon_max_width = 2131165495;
        public static final int notification_action_icon_size = 2131166431;
        public static final int notification_action_text_size = 2131166432;
        public static final int notification_big_circle_margin = 2131166433;
        public static final int notification_content_margin_start = 2131166434;
        public static final int notification_large_icon_height = 2131166435;
        public static final int notification_large_icon_width = 2131166436;
        public static final int notification_main_column_padding_top = 2131166437;
        public static final int notification_media_narrow_margin = 2131166438;
        public static final int notification_right_icon_size = 2131166439;
        public static final int notification_right_side_padding_top = 2131166440;
        public static final int notification_small_icon_background_padding = 2131166441;
        public static final int notification_small_icon_size_as_large = 2131166442;
        public static final int notification_subtext_size = 2131166443;
        public static final int notification_top_pad = 2131166444;
        public static final int notification_top_pad_large_text = 2131166445;

        private dimen(){}
    }
    /**
     * Drawable identifiers. The values rise with the alphabetical order of the names but not
     * always by one: notification_bg_normal_pressed is 2131231923 and the next field,
     * notification_icon_background, is 2131231925.
     */
    public static final class drawable
    {
        public static final int ic_call_answer = 2131231627;
        public static final int ic_call_answer_low = 2131231628;
        public static final int ic_call_answer_video = 2131231629;
        public static final int ic_call_answer_video_low = 2131231630;
        public static final int ic_call_decline = 2131231631;
        public static final int ic_call_decline_low = 2131231632;
        public static final int notification_action_background = 2131231917;
        public static final int notification_bg = 2131231918;
        public static final int notification_bg_low = 2131231919;
        public static final int notification_bg_low_normal = 2131231920;
        public static final int notification_bg_low_pressed = 2131231921;
        public static final int notification_bg_normal = 2131231922;
        public static final int notification_bg_normal_pressed = 2131231923;
        public static final int notification_icon_background = 2131231925;
        public static final int notification_oversize_large_icon_bg = 2131231926;
        public static final int notification_template_icon_bg = 2131231927;
        public static final int notification_template_icon_low_bg = 2131231928;
        public static final int notification_tile_bg = 2131231929;
        public static final int notify_panel_notification_icon_bg = 2131231939;

        private drawable(){}
    }
    /**
     * View and tag identifiers. The names sort as strings, so accessibility_custom_action_10
     * through _19 (2131361811 to 2131361820) come before _2 (2131361821), and the values follow
     * that string order, not the numeric suffix.
     */
    public static final class id
    {
        public static final int accessibility_action_clickable_span = 2131361808;
        /**
         * Computing a custom action's identifier from its number by offset breaks past _1. For
         * example, _2 is 2131361821, twelve above _0 rather than two.
         */
        public static final int accessibility_custom_action_0 = 2131361809;
        public static final int accessibility_custom_action_1 = 2131361810;
        public static final int accessibility_custom_action_10 = 2131361811;
        public static final int accessibility_custom_action_11 = 2131361812;
        public static final int accessibility_custom_action_12 = 2131361813;
        public static final int accessibility_custom_action_13 = 2131361814;
        public static final int accessibility_custom_action_14 = 2131361815;
        public static final int accessibility_custom_action_15 = 2131361816;
        public static final int accessibility_custom_action_16 = 2131361817;
        public static final int accessibility_custom_action_17 = 2131361818;
        public static final int accessibility_custom_action_18 = 2131361819;
        public static final int accessibility_custom_action_19 = 2131361820;
        public static final int accessibility_custom_action_2 = 2131361821;
        public static final int accessibility_custom_action_20 = 2131361822;
        public static final int accessibility_custom_action_21 = 2131361823;
        public static final int accessibility_custom_action_22 = 2131361824;
        public static final int accessibility_custom_action_23 = 2131361825;
        public static final int accessibility_custom_action_24 = 2131361826;
        public static final int accessibility_custom_action_25 = 2131361827;
        public static final int accessibility_custom_action_26 = 2131361828;
        public static final int accessibility_custom_action_27 = 2131361829;
        public static final int accessibility_custom_action_28 = 2131361830;
        public static final int accessibility_custom_action_29 = 2131361831;
        public static final int accessibility_custom_action_3 = 2131361832;
        public static final int accessibility_custom_action_30 = 2131361833;
        public static final int accessibility_custom_action_31 = 2131361834;
        public static final int accessibility_custom_action_4 = 2131361835;
        public static final int accessibility_custom_action_5 = 2131361836;
        public static final int accessibility_custom_action_6 = 2131361837;
        public static final int accessibility_custom_action_7 = 2131361838;
        public static final int accessibility_custom_action_8 = 2131361839;
        public static final int accessibility_custom_action_9 = 2131361840;
        /**
         * The values jump between neighbouring names here, from 2131361840 to 2131361856, so the
         * ids are sorted but not contiguous.
         */
        public static final int action_container = 2131361856;
        public static final int action_divider = 2131361858;
        public static final int action_image = 2131361862;
        public static final int action_text = 2131361868;
        public static final int actions = 2131361869;
        public static final int async = 2131362118;
        public static final int blocking = 2131362447;
        public static final int chronometer = 2131362618;
        public static final int dialog_button = 2131362851;
        public static final int edit_text_id = 2131362918;
        public static final int forever = 2131363140;
        public static final int hide_ime_id = 2131363268;
        public static final int icon = 2131363324;
        public static final int icon_group = 2131363325;
        public static final int info = 2131363356;
        public static final int italic = 2131363401;
        public static final int line1 = 2131363481;
        public static final int line3 = 2131363482;
        public static final int normal = 2131363833;
        public static final int notification_background = 2131363839;
        public static final int notification_main_column = 2131363847;
        public static final int notification_main_column_container = 2131363848;
        public static final int right_icon = 2131364298;
        public static final int right_side = 2131364299;
        public static final int tag_accessibility_actions = 2131365060;
        public static final int tag_accessibility_clickable_spans = 2131365061;
        public static final int tag_accessibility_heading = 2131365062;
        public static final int tag_accessibility_pane_title = 2131365063;
        public static final int tag_on_apply_window_listener = 2131365064;
        public static final int tag_on_receive_content_listener = 2131365065;
        public static final int tag_on_receive_content_mime_types = 2131365066;
        public static final int tag_screen_reader_focusable = 2131365067;
        public static final int tag_state_description = 2131365068;
        public static final int tag_transition_group = 2131365069;
        public static final int tag_unhandled_key_event_manager = 2131365070;
        public static final int tag_unhandled_key_listeners = 2131365071;
        public static final int tag_window_insets_animation_callback = 2131365072;
        public static final int text = 2131365135;
        public static final int text2 = 2131365136;
        public static final int time = 2131365165;
        public static final int title = 2131365203;
        public static final int view_tree_lifecycle_owner = 2131365639;

        private id(){}
    }
    /**
     * Holds a single identifier. Like the other holders, it is a final class with a private
     * constructor.
     */
    public static final class integer
    {
        public static final int status_bar_notification_info_maxnum = 2131427402;

        private integer(){}
    }
    /**
     * Layout identifiers, stored as compile-time constants like the rest of this class.
     */
    public static final class layout
    {
        public static final int custom_dialog = 2131558848;
        public static final int ime_base_split_test_activity = 2131559245;
        public static final int ime_secondary_split_test_activity = 2131559246;
        public static final int notification_action = 2131559390;
        public static final int notification_action_tombstone = 2131559391;
        public static final int notification_template_custom_big = 2131559400;
        public static final int notification_template_icon_group = 2131559401;
        public static final int notification_template_part_chronometer = 2131559405;
        public static final int notification_template_part_time = 2131559406;

        private layout(){}
    }
    /**
     * String identifiers. status_bar_notification_info_overflow sits far above the
     * call_notification run, so values within one holder need not be contiguous.
     */
    public static final class string
    {
        public static final int call_notification_answer_action = 2131952107;
        public static final int call_notification_answer_video_action = 2131952108;
        public static final int call_notification_decline_action = 2131952109;
        public static final int call_notification_hang_up_action = 2131952110;
        public static final int call_notification_incoming_text = 2131952111;
        public static final int call_notification_ongoing_text = 2131952112;
        public static final int call_notification_screening_text = 2131952113;
        public static final int status_bar_notification_info_overflow = 2131954895;

        private string(){}
    }
    /**
     * Style identifiers. Gaps such as 2132017769 followed by 2132017771 mean not every value in a
     * range has a field here.
     */
    public static final class style
    {
        public static final int TextAppearance_Compat_Notification = 2132017768;
        public static final int TextAppearance_Compat_Notification_Info = 2132017769;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017771;
        public static final int TextAppearance_Compat_Notification_Time = 2132017774;
        public static final int TextAppearance_Compat_Notification_Title = 2132017776;
        public static final int Widget_Compat_NotificationActionContainer = 2132018167;
        public static final int Widget_Compat_NotificationActionText = 2132018168;

        private style(){}
    }
    /**
     * Each int[] lists attribute identifiers, and each Name_attr int gives that attribute's
     * position in array Name. Positions follow the array order, not the field order:
     * GradientColor_android_centerColor is declared first among its group yet equals 7.
     */
    public static final class styleable
    {
        /**
         * Capability[0] is 2130969609, the same value as attr.queryPatterns, and index 1 selects
         * attr.shortcutMatchRequired.
         */
        public static final int Capability_queryPatterns = 0;
        public static final int Capability_shortcutMatchRequired = 1;
        /**
         * Holds attr values as literals, so it does not follow changes to the attr fields on its
         * own.
         */
        public static final int[] Capability = new int[] {
                2130969609, 2130969665
        };
        /**
         * Platform attributes fill slots 0 to 2 and local ones fill slots 3 and 4. So
         * ColorStateListItem_alpha (3) and ColorStateListItem_android_alpha (1) pick different
         * entries.
         */
        public static final int[] ColorStateListItem = new int[] {
                android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, 2130968627, 2130969276
        };
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        /**
         * Eight local identifiers in the same order as the attr fields. For example,
         * FontFamily_fontProviderFetchTimeout = 4 selects 2130969136.
         */
        public static final int[] FontFamily = new int[] {
                2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139
        };
        /**
         * Five platform identifiers followed by five local ones, in a different order: android
         * fontWeight is at slot 1, but local fontWeight is at slot 8.
         */
        public static final int[] FontFamilyFont = new int[] {
                android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, 2130969130, 2130969140, 2130969141, 2130969142, 2130969945
        };
        /**
         * These ten indices cover 0 to 9 once each, matching FontFamilyFont; reordering the array
         * means updating every one of them.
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
         * Indices 0 to 7, in the same order as the attr fields that fill FontFamily.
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
         * Twelve platform attributes only, with indices 0 to 11 following this order.
         */
        public static final int[] GradientColor = new int[] {
                android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY
        };
        /**
         * Two platform attributes, color at slot 0 and offset at slot 1.
         */
        public static final int[] GradientColorItem = new int[] {
                android.R.attr.color, android.R.attr.offset
        };
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        /**
         * The centerColor entry is the eighth array element, at index 7, even though this field is
         * listed first.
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
         * Private constructor, so styleable also serves only as a static namespace.
         */
        private styleable(){}
    }
}
