package androidx.navigation.dynamicfeatures.fragment;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int action = 2130968578;
        public static int alpha = 2130968626;
        public static int argType = 2130968637;
        public static int data = 2130968950;
        public static int dataPattern = 2130968951;
        public static int defaultNavHost = 2130968958;
        public static int destination = 2130968965;
        public static int enterAnim = 2130969028;
        public static int exitAnim = 2130969039;
        public static int font = 2130969108;
        public static int fontProviderAuthority = 2130969110;
        public static int fontProviderCerts = 2130969111;
        public static int fontProviderFetchStrategy = 2130969112;
        public static int fontProviderFetchTimeout = 2130969113;
        public static int fontProviderPackage = 2130969114;
        public static int fontProviderQuery = 2130969115;
        public static int fontStyle = 2130969117;
        public static int fontVariationSettings = 2130969118;
        public static int fontWeight = 2130969119;
        public static int graph = 2130969130;
        public static int graphPackage = 2130969131;
        public static int graphResName = 2130969132;
        public static int launchSingleTop = 2130969229;
        public static int mimeType = 2130969396;
        public static int moduleName = 2130969408;
        public static int navGraph = 2130969456;
        public static int nullable = 2130969466;
        public static int popEnterAnim = 2130969509;
        public static int popExitAnim = 2130969510;
        public static int popUpTo = 2130969511;
        public static int popUpToInclusive = 2130969512;
        public static int progressDestination = 2130969524;
        public static int startDestination = 2130969639;
        public static int targetPackage = 2130969711;
        public static int ttcIndex = 2130969861;
        public static int uri = 2130969863;

        private attr() {
        }
    }

    public static final class anim {
        public static int fragment_fast_out_extra_slow_in = 2130771999;

        private anim() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100444;
        public static int notification_icon_bg_color = 2131100445;
        public static int ripple_material_light = 2131100463;
        public static int secondary_text_default_material_light = 2131100465;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165933;
        public static int compat_button_inset_vertical_material = 2131165934;
        public static int compat_button_padding_horizontal_material = 2131165935;
        public static int compat_button_padding_vertical_material = 2131165936;
        public static int compat_control_corner_material = 2131165937;
        public static int compat_notification_large_icon_max_height = 2131165938;
        public static int compat_notification_large_icon_max_width = 2131165939;
        public static int notification_action_icon_size = 2131166628;
        public static int notification_action_text_size = 2131166629;
        public static int notification_big_circle_margin = 2131166630;
        public static int notification_content_margin_start = 2131166631;
        public static int notification_large_icon_height = 2131166632;
        public static int notification_large_icon_width = 2131166633;
        public static int notification_main_column_padding_top = 2131166634;
        public static int notification_media_narrow_margin = 2131166635;
        public static int notification_right_icon_size = 2131166636;
        public static int notification_right_side_padding_top = 2131166637;
        public static int notification_small_icon_background_padding = 2131166638;
        public static int notification_small_icon_size_as_large = 2131166639;
        public static int notification_subtext_size = 2131166640;
        public static int notification_top_pad = 2131166641;
        public static int notification_top_pad_large_text = 2131166642;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231063;
        public static int notification_bg = 2131231064;
        public static int notification_bg_low = 2131231065;
        public static int notification_bg_low_normal = 2131231066;
        public static int notification_bg_low_pressed = 2131231067;
        public static int notification_bg_normal = 2131231068;
        public static int notification_bg_normal_pressed = 2131231069;
        public static int notification_icon_background = 2131231071;
        public static int notification_template_icon_bg = 2131231073;
        public static int notification_template_icon_low_bg = 2131231074;
        public static int notification_tile_bg = 2131231075;
        public static int notify_panel_notification_icon_bg = 2131231076;

        private drawable() {
        }
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131361814;
        public static int accessibility_custom_action_0 = 2131361815;
        public static int accessibility_custom_action_1 = 2131361816;
        public static int accessibility_custom_action_10 = 2131361817;
        public static int accessibility_custom_action_11 = 2131361818;
        public static int accessibility_custom_action_12 = 2131361819;
        public static int accessibility_custom_action_13 = 2131361820;
        public static int accessibility_custom_action_14 = 2131361821;
        public static int accessibility_custom_action_15 = 2131361822;
        public static int accessibility_custom_action_16 = 2131361823;
        public static int accessibility_custom_action_17 = 2131361824;
        public static int accessibility_custom_action_18 = 2131361825;
        public static int accessibility_custom_action_19 = 2131361826;
        public static int accessibility_custom_action_2 = 2131361827;
        public static int accessibility_custom_action_20 = 2131361828;
        public static int accessibility_custom_action_21 = 2131361829;
        public static int accessibility_custom_action_22 = 2131361830;
        public static int accessibility_custom_action_23 = 2131361831;
        public static int accessibility_custom_action_24 = 2131361832;
        public static int accessibility_custom_action_25 = 2131361833;
        public static int accessibility_custom_action_26 = 2131361834;
        public static int accessibility_custom_action_27 = 2131361835;
        public static int accessibility_custom_action_28 = 2131361836;
        public static int accessibility_custom_action_29 = 2131361837;
        public static int accessibility_custom_action_3 = 2131361838;
        public static int accessibility_custom_action_30 = 2131361839;
        public static int accessibility_custom_action_31 = 2131361840;
        public static int accessibility_custom_action_4 = 2131361841;
        public static int accessibility_custom_action_5 = 2131361842;
        public static int accessibility_custom_action_6 = 2131361843;
        public static int accessibility_custom_action_7 = 2131361844;
        public static int accessibility_custom_action_8 = 2131361845;
        public static int accessibility_custom_action_9 = 2131361846;
        public static int action_container = 2131361858;
        public static int action_divider = 2131361860;
        public static int action_image = 2131361861;
        public static int action_text = 2131361867;
        public static int actions = 2131361868;
        public static int async = 2131361904;
        public static int blocking = 2131361918;
        public static int chronometer = 2131361983;
        public static int dfn_progress_fragment = 2131362060;
        public static int dialog_button = 2131362061;
        public static int forever = 2131362124;
        public static int fragment_container_view_tag = 2131362125;
        public static int icon = 2131362155;
        public static int icon_group = 2131362156;
        public static int info = 2131362180;
        public static int installation_progress = 2131362182;
        public static int italic = 2131362187;
        public static int line1 = 2131362214;
        public static int line3 = 2131362215;
        public static int nav_controller_view_tag = 2131362295;
        public static int nav_host_fragment_container = 2131362297;
        public static int normal = 2131362315;
        public static int notification_background = 2131362317;
        public static int notification_main_column = 2131362318;
        public static int notification_main_column_container = 2131362319;
        public static int progress_action = 2131362373;
        public static int progress_icon = 2131362376;
        public static int progress_title = 2131362377;
        public static int right_icon = 2131362399;
        public static int right_side = 2131362400;
        public static int tag_accessibility_actions = 2131362484;
        public static int tag_accessibility_clickable_spans = 2131362485;
        public static int tag_accessibility_heading = 2131362486;
        public static int tag_accessibility_pane_title = 2131362487;
        public static int tag_screen_reader_focusable = 2131362491;
        public static int tag_transition_group = 2131362493;
        public static int tag_unhandled_key_event_manager = 2131362494;
        public static int tag_unhandled_key_listeners = 2131362495;
        public static int text = 2131362500;
        public static int text2 = 2131362502;
        public static int time = 2131362544;
        public static int title = 2131362545;
        public static int visible_removing_fragment_view_tag = 2131362614;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427397;

        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog = 2131558447;
        public static int dynamic_feature_install_fragment = 2131558476;
        public static int notification_action = 2131558543;
        public static int notification_action_tombstone = 2131558544;
        public static int notification_template_custom_big = 2131558552;
        public static int notification_template_icon_group = 2131558553;
        public static int notification_template_part_chronometer = 2131558557;
        public static int notification_template_part_time = 2131558558;

        private layout() {
        }
    }

    public static final class string {
        public static int installation_cancelled = 2132017350;
        public static int installation_failed = 2132017351;
        public static int installing_module = 2132017352;
        public static int ok = 2132017492;
        public static int progress = 2132017517;
        public static int retry = 2132017522;
        public static int status_bar_notification_info_overflow = 2132017558;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132083148;
        public static int TextAppearance_Compat_Notification_Info = 2132083149;
        public static int TextAppearance_Compat_Notification_Line2 = 2132083151;
        public static int TextAppearance_Compat_Notification_Time = 2132083154;
        public static int TextAppearance_Compat_Notification_Title = 2132083156;
        public static int Widget_Compat_NotificationActionContainer = 2132083521;
        public static int Widget_Compat_NotificationActionText = 2132083522;

        private style() {
        }
    }

    public static final class styleable {
        public static int ActivityNavigator_action = 1;
        public static int ActivityNavigator_android_name = 0;
        public static int ActivityNavigator_data = 2;
        public static int ActivityNavigator_dataPattern = 3;
        public static int ActivityNavigator_targetPackage = 4;
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int DialogFragmentNavigator_android_name = 0;
        public static int DynamicActivityNavigator_moduleName = 0;
        public static int DynamicFragmentNavigator_moduleName = 0;
        public static int DynamicGraphNavigator_moduleName = 0;
        public static int DynamicGraphNavigator_progressDestination = 1;
        public static int DynamicIncludeGraphNavigator_graphPackage = 0;
        public static int DynamicIncludeGraphNavigator_graphResName = 1;
        public static int DynamicIncludeGraphNavigator_moduleName = 2;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;
        public static int FragmentContainerView_android_name = 0;
        public static int FragmentContainerView_android_tag = 1;
        public static int FragmentNavigator_android_name = 0;
        public static int Fragment_android_id = 1;
        public static int Fragment_android_name = 0;
        public static int Fragment_android_tag = 2;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int NavAction_android_id = 0;
        public static int NavAction_destination = 1;
        public static int NavAction_enterAnim = 2;
        public static int NavAction_exitAnim = 3;
        public static int NavAction_launchSingleTop = 4;
        public static int NavAction_popEnterAnim = 5;
        public static int NavAction_popExitAnim = 6;
        public static int NavAction_popUpTo = 7;
        public static int NavAction_popUpToInclusive = 8;
        public static int NavArgument_android_defaultValue = 1;
        public static int NavArgument_android_name = 0;
        public static int NavArgument_argType = 2;
        public static int NavArgument_nullable = 3;
        public static int NavDeepLink_action = 1;
        public static int NavDeepLink_android_autoVerify = 0;
        public static int NavDeepLink_mimeType = 2;
        public static int NavDeepLink_uri = 3;
        public static int NavGraphNavigator_startDestination = 0;
        public static int NavHostFragment_defaultNavHost = 0;
        public static int NavHost_navGraph = 0;
        public static int NavInclude_graph = 0;
        public static int Navigator_android_id = 1;
        public static int Navigator_android_label = 0;
        public static int[] ActivityNavigator = {16842755, 2130968578, 2130968950, 2130968951, 2130969711};
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968626, 2130969222};
        public static int[] DialogFragmentNavigator = {16842755};
        public static int[] DynamicActivityNavigator = {2130969408};
        public static int[] DynamicFragmentNavigator = {2130969408};
        public static int[] DynamicGraphNavigator = {2130969408, 2130969524};
        public static int[] DynamicIncludeGraphNavigator = {2130969131, 2130969132, 2130969408};
        public static int[] FontFamily = {2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969108, 2130969117, 2130969118, 2130969119, 2130969861};
        public static int[] Fragment = {16842755, 16842960, 16842961};
        public static int[] FragmentContainerView = {16842755, 16842961};
        public static int[] FragmentNavigator = {16842755};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int[] NavAction = {16842960, 2130968965, 2130969028, 2130969039, 2130969229, 2130969509, 2130969510, 2130969511, 2130969512};
        public static int[] NavArgument = {16842755, 16843245, 2130968637, 2130969466};
        public static int[] NavDeepLink = {16844014, 2130968578, 2130969396, 2130969863};
        public static int[] NavGraphNavigator = {2130969639};
        public static int[] NavHost = {2130969456};
        public static int[] NavHostFragment = {2130968958};
        public static int[] NavInclude = {2130969130};
        public static int[] Navigator = {16842753, 16842960};

        private styleable() {
        }
    }
}
