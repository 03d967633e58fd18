package vr.gvr.platform.unity;

public final class R {
    public static final class attr {
    }

    public static final class color {
        public static final int alignment_marker_color = 2130968586;
        public static final int gray_dark = 2130968578;
        public static final int gray_light = 2130968577;
        public static final int gray_medium = 2130968576;
        public static final int status_tick_green = 2130968585;
        public static final int status_tick_red = 2130968584;
        public static final int tango_blue = 2130968582;
        public static final int tango_green = 2130968581;
        public static final int tango_yellow = 2130968583;
        public static final int text_exception_action_required = 2130968580;
        public static final int text_exception_description = 2130968579;
    }

    public static final class dimen {
        public static final int alignment_marker_margin = 2131099660;
        public static final int alignment_marker_thickness = 2131099661;
        public static final int connection_progress_bar_sub_margin = 2131099648;
        public static final int exception_component_height = 2131099649;
        public static final int exception_status_component_size = 2131099650;
        public static final int hold_steady_bubble_level_max_y = 2131099659;
        public static final int hold_steady_component_size = 2131099651;
        public static final int hold_steady_frame_corner_radius = 2131099655;
        public static final int hold_steady_frame_height = 2131099658;
        public static final int hold_steady_frame_stroke_width = 2131099654;
        public static final int hold_steady_frame_trace_corner_radius = 2131099656;
        public static final int hold_steady_frame_transform_pivot_x = 2131099652;
        public static final int hold_steady_frame_transform_pivot_y = 2131099653;
        public static final int hold_steady_frame_width = 2131099657;
        public static final int transition_bottom_bar_height = 2131099662;
    }

    public static final class drawable {
        public static final int app_banner = 2130837504;
        public static final int app_icon = 2130837505;
        public static final int exception_container_shadow = 2130837506;
        public static final int hold_steady_bubble_level_err = 2130837507;
        public static final int hold_steady_bubble_level_ok = 2130837508;
        public static final int ic_exception_i_am_dizzy = 2130837509;
        public static final int ic_exception_i_am_lost = 2130837510;
        public static final int ic_exception_i_cant_see = 2130837511;
        public static final int ic_exception_system = 2130837512;
        public static final int ic_launcher = 2130837513;
        public static final int ic_settings_48dp = 2130837514;
        public static final int quantum_ic_arrow_back_white_24 = 2130837515;
        public static final int quantum_ic_arrow_downward_white_24 = 2130837516;
        public static final int quantum_ic_arrow_upward_white_24 = 2130837517;
        public static final int quantum_ic_settings_white_24 = 2130837518;
        public static final int transition = 2130837519;
    }

    public static final class id {
        public static final int back_button = 2131230734;
        public static final int bubble_level_err = 2131230722;
        public static final int bubble_level_group = 2131230721;
        public static final int bubble_level_ok = 2131230723;
        public static final int component_hold_steady = 2131230728;
        public static final int connection_layout = 2131230731;
        public static final int connection_layout_title = 2131230729;
        public static final int divider = 2131230740;
        public static final int exception_container = 2131230730;
        public static final int exception_description = 2131230726;
        public static final int exception_icon = 2131230724;
        public static final int exception_status = 2131230727;
        public static final int exception_title = 2131230725;
        public static final int frame = 2131230720;
        public static final int tango_ux_layout = 2131230732;
        public static final int transition_bottom_frame = 2131230738;
        public static final int transition_frame = 2131230733;
        public static final int transition_icon = 2131230736;
        public static final int transition_question_text = 2131230739;
        public static final int transition_switch_action = 2131230741;
        public static final int transition_text = 2131230737;
        public static final int transition_top_frame = 2131230735;
        public static final int ui_alignment_marker = 2131230743;
        public static final int ui_back_button = 2131230742;
        public static final int ui_settings_icon = 2131230744;
    }

    public static final class layout {
        public static final int back_button = 2130903040;
        public static final int component_hold_steady = 2130903041;
        public static final int exception_component = 2130903042;
        public static final int layout_connection = 2130903043;
        public static final int layout_tango_ux = 2130903044;
        public static final int tango_ux_layout = 2130903045;
        public static final int transition_view = 2130903046;
        public static final int ui_layer = 2130903047;
        public static final int ui_layer_with_portrait_support = 2130903048;
    }

    public static final class string {
        public static final int action_required = 2131034137;
        public static final int app_name = 2131034162;
        public static final int connection_layout_message_still = 2131034138;
        public static final int connection_layout_message_tight = 2131034139;
        public static final int device_not_responding_description = 2131034125;
        public static final int device_not_responding_title = 2131034124;
        public static final int got_it = 2131034143;
        public static final int hold_posture_description = 2131034136;
        public static final int hold_posture_down = 2131034142;
        public static final int hold_posture_forward = 2131034140;
        public static final int hold_posture_title = 2131034135;
        public static final int hold_posture_up = 2131034141;
        public static final int lying_on_surface_description = 2131034130;
        public static final int lying_on_surface_title = 2131034129;
        public static final int motion_track_description = 2131034132;
        public static final int motion_track_title = 2131034131;
        public static final int moving_too_fast_description = 2131034115;
        public static final int moving_too_fast_title = 2131034114;
        public static final int not_enough_light_description = 2131034121;
        public static final int not_enough_light_title = 2131034120;
        public static final int place_your_phone_into_cardboard = 2131034144;
        public static final int place_your_viewer_into_viewer_format = 2131034145;
        public static final int project_tango = 2131034113;
        public static final int run_time_mismatch_description = 2131034134;
        public static final int run_time_mismatch_title = 2131034133;
        public static final int service_updated_description = 2131034127;
        public static final int service_updated_linkify = 2131034128;
        public static final int service_updated_title = 2131034126;
        public static final int space_not_recognized_description = 2131034119;
        public static final int space_not_recognized_title = 2131034118;
        public static final int switch_viewer_action = 2131034146;
        public static final int switch_viewer_prompt = 2131034147;
        public static final int too_much_light_description = 2131034123;
        public static final int too_much_light_title = 2131034122;
        public static final int unable_to_detect_surface_description = 2131034117;
        public static final int unable_to_detect_surface_title = 2131034116;
        public static final int ux_exception_1 = 2131034151;
        public static final int ux_exception_10 = 2131034160;
        public static final int ux_exception_11 = 2131034161;
        public static final int ux_exception_2 = 2131034152;
        public static final int ux_exception_3 = 2131034153;
        public static final int ux_exception_4 = 2131034154;
        public static final int ux_exception_5 = 2131034155;
        public static final int ux_exception_6 = 2131034156;
        public static final int ux_exception_7 = 2131034157;
        public static final int ux_exception_8 = 2131034158;
        public static final int ux_exception_9 = 2131034159;
        public static final int ux_exception_listener = 2131034150;
        public static final int ux_library_version = 2131034112;
        public static final int viewer_configured_dialog_title = 2131034148;
        public static final int viewer_configured_message_format = 2131034149;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165197;
        public static final int AppTheme = 2131165198;
        public static final int CardboardDialogTheme = 2131165195;
        public static final int ConnectionLayoutSubtext = 2131165187;
        public static final int ConnectionLayoutText = 2131165186;
        public static final int DownloadProgressText = 2131165188;
        public static final int ExceptionActionRequired = 2131165191;
        public static final int ExceptionDescription = 2131165190;
        public static final int ExceptionTitle = 2131165189;
        public static final int Text20GrayDarkLight = 2131165185;
        public static final int Text40GrayDarkThin = 2131165184;
        public static final int TextListContentItem = 2131165194;
        public static final int TextListTitle = 2131165192;
        public static final int TextListTitleItem = 2131165193;
        public static final int UiButton = 2131165196;
        public static final int UnityThemeSelector = 2131165199;
    }
}
