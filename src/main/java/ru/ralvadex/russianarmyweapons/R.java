package ru.ralvadex.russianarmyweapons;

public final class R {

    public static final class string {

        public static final int Purchase = 2131951616;

        public static final int TEG_499 = 2131951617;

        public static final int TEG_500 = 2131951618;

        public static final int abc_action_bar_home_description = 2131951619;

        public static final int abc_action_bar_up_description = 2131951620;

        public static final int abc_action_menu_overflow_description = 2131951621;

        public static final int abc_action_mode_done = 2131951622;

        public static final int abc_activity_chooser_view_see_all = 2131951623;

        public static final int abc_activitychooserview_choose_application = 2131951624;

        public static final int abc_capital_off = 2131951625;

        public static final int abc_capital_on = 2131951626;

        public static final int abc_menu_alt_shortcut_label = 2131951627;

        public static final int abc_menu_ctrl_shortcut_label = 2131951628;

        public static final int abc_menu_delete_shortcut_label = 2131951629;

        public static final int abc_menu_enter_shortcut_label = 2131951630;

        public static final int abc_menu_function_shortcut_label = 2131951631;

        public static final int abc_menu_meta_shortcut_label = 2131951632;

        public static final int abc_menu_shift_shortcut_label = 2131951633;

        public static final int abc_menu_space_shortcut_label = 2131951634;

        public static final int abc_menu_sym_shortcut_label = 2131951635;

        public static final int abc_prepend_shortcut_label = 2131951636;

        public static final int abc_search_hint = 2131951637;

        public static final int abc_searchview_description_clear = 2131951638;

        public static final int abc_searchview_description_query = 2131951639;

        public static final int abc_searchview_description_search = 2131951640;

        public static final int abc_searchview_description_submit = 2131951641;

        public static final int abc_searchview_description_voice = 2131951642;

        public static final int abc_shareactionprovider_share_with = 2131951643;

        public static final int abc_shareactionprovider_share_with_application = 2131951644;

        public static final int abc_toolbar_collapse_description = 2131951645;

        public static final int about = 2131951646;

        public static final int account_title = 2131951647;

        public static final int action_other = 2131951648;

        public static final int action_settings = 2131951649;

        public static final int ad_attribution = 2131951650;

        public static final int admob_app_id = 2131951651;

        public static final int adsYaAdaptiveBannerID = 2131951652;

        public static final int adsYaBannerID = 2131951653;

        public static final int adsYaNativeID = 2131951654;

        public static final int ads_BannerYaTestID = 2131951655;

        public static final int ads_bannerTestID = 2131951656;

        public static final int ads_nativeID = 2131951657;

        public static final int ads_nativeSubID = 2131951658;

        public static final int ads_nativeTestID = 2131951659;

        public static final int ads_nativeYaTestID = 2131951660;

        public static final int adunitID = 2131951661;

        public static final int adunitMainID = 2131951662;

        public static final int air_separator = 2131951663;

        public static final int apiKey = 2131951664;

        public static final int app_name = 2131951665;

        public static final int app_theme = 2131951666;

        public static final int app_title = 2131951667;

        public static final int appbar_scrolling_view_behavior = 2131951668;

        public static final int army_menu_title = 2131951669;

        public static final int billing_title = 2131951670;

        public static final int bottom_sheet_behavior = 2131951671;

        public static final int cat_theme_title = 2131951672;

        public static final int character_counter_content_description = 2131951673;

        public static final int character_counter_overflowed_content_description = 2131951674;

        public static final int character_counter_pattern = 2131951675;

        public static final int chip_text = 2131951676;

        public static final int clear_text_end_icon_content_description = 2131951677;

        public static final int coast_separator = 2131951678;

        public static final int common_google_play_services_enable_button = 2131951679;

        public static final int common_google_play_services_enable_text = 2131951680;

        public static final int common_google_play_services_enable_title = 2131951681;

        public static final int common_google_play_services_install_button = 2131951682;

        public static final int common_google_play_services_install_text = 2131951683;

        public static final int common_google_play_services_install_title = 2131951684;

        public static final int common_google_play_services_notification_channel_name = 2131951685;

        public static final int common_google_play_services_notification_ticker = 2131951686;

        public static final int common_google_play_services_unknown_issue = 2131951687;

        public static final int common_google_play_services_unsupported_text = 2131951688;

        public static final int common_google_play_services_update_button = 2131951689;

        public static final int common_google_play_services_update_text = 2131951690;

        public static final int common_google_play_services_update_title = 2131951691;

        public static final int common_google_play_services_updating_text = 2131951692;

        public static final int common_google_play_services_wear_update_text = 2131951693;

        public static final int common_open_on_phone = 2131951694;

        public static final int common_signin_button_text = 2131951695;

        public static final int common_signin_button_text_long = 2131951696;

        public static final int copy = 2131951697;

        public static final int default_web_client_id = 2131951698;

        public static final int disable_ads_summary = 2131951699;

        public static final int do_you_really_want_to_sign_out = 2131951700;

        public static final int dummy_button = 2131951701;

        public static final int dummy_content = 2131951702;

        public static final int dusable_ads_category_title = 2131951703;

        public static final int error_icon_content_description = 2131951704;

        public static final int exit = 2131951705;

        public static final int expand_button_title = 2131951706;

        public static final int exposed_dropdown_menu_content_description = 2131951707;

        public static final int fab_transformation_scrim_behavior = 2131951708;

        public static final int fab_transformation_sheet_behavior = 2131951709;

        public static final int facebook_application_id = 2131951710;

        public static final int facebook_login_protocol_scheme = 2131951711;

        public static final int favorite_title = 2131951712;

        public static final int firebase_database_url = 2131951713;

        public static final int firebase_web_host = 2131951714;

        public static final int flot_menu_title = 2131951715;

        public static final int fui_accessibility_logo = 2131951716;

        public static final int fui_auto_verified = 2131951717;

        public static final int fui_button_text_save = 2131951718;

        public static final int fui_button_text_send = 2131951719;

        public static final int fui_cancel = 2131951720;

        public static final int fui_confirm_recovery_body = 2131951721;

        public static final int fui_continue = 2131951722;

        public static final int fui_default_toolbar_title = 2131951723;

        public static final int fui_email_account_creation_error = 2131951724;

        public static final int fui_email_field_name = 2131951725;

        public static final int fui_email_hint = 2131951726;

        public static final int fui_email_link_confirm_email_header = 2131951727;

        public static final int fui_email_link_confirm_email_message = 2131951728;

        public static final int fui_email_link_cross_device_linking_text = 2131951729;

        public static final int fui_email_link_cross_device_sign_in_button_text = 2131951730;

        public static final int fui_email_link_different_anonymous_user_header = 2131951731;

        public static final int fui_email_link_different_anonymous_user_message = 2131951732;

        public static final int fui_email_link_dismiss_button = 2131951733;

        public static final int fui_email_link_email_sent = 2131951734;

        public static final int fui_email_link_header = 2131951735;

        public static final int fui_email_link_invalid_link_header = 2131951736;

        public static final int fui_email_link_invalid_link_message = 2131951737;

        public static final int fui_email_link_resend = 2131951738;

        public static final int fui_email_link_trouble_getting_email_header = 2131951739;

        public static final int fui_email_link_trouble_getting_email_resend_solution = 2131951740;

        public static final int fui_email_link_trouble_getting_possible_fixes = 2131951741;

        public static final int fui_email_link_wrong_device_header = 2131951742;

        public static final int fui_email_link_wrong_device_message = 2131951743;

        public static final int fui_enter_confirmation_code = 2131951744;

        public static final int fui_error_email_does_not_exist = 2131951745;

        public static final int fui_error_invalid_password = 2131951746;

        public static final int fui_error_quota_exceeded = 2131951747;

        public static final int fui_error_session_expired = 2131951748;

        public static final int fui_error_too_many_attempts = 2131951749;

        public static final int fui_error_unknown = 2131951750;

        public static final int fui_idp_name_email = 2131951751;

        public static final int fui_idp_name_facebook = 2131951752;

        public static final int fui_idp_name_github = 2131951753;

        public static final int fui_idp_name_google = 2131951754;

        public static final int fui_idp_name_phone = 2131951755;

        public static final int fui_idp_name_twitter = 2131951756;

        public static final int fui_incorrect_code_dialog_body = 2131951757;

        public static final int fui_invalid_email_address = 2131951758;

        public static final int fui_invalid_phone_number = 2131951759;

        public static final int fui_missing_email_address = 2131951760;

        public static final int fui_missing_first_and_last_name = 2131951761;

        public static final int fui_name_hint = 2131951762;

        public static final int fui_next_default = 2131951763;

        public static final int fui_no_internet = 2131951764;

        public static final int fui_password_hint = 2131951765;

        public static final int fui_password_recovery_body = 2131951766;

        public static final int fui_phone_hint = 2131951767;

        public static final int fui_privacy_policy = 2131951768;

        public static final int fui_progress_dialog_checking_accounts = 2131951769;

        public static final int fui_progress_dialog_loading = 2131951770;

        public static final int fui_progress_dialog_sending = 2131951771;

        public static final int fui_progress_dialog_signing_in = 2131951772;

        public static final int fui_progress_dialog_signing_up = 2131951773;

        public static final int fui_required_field = 2131951774;

        public static final int fui_resend_code = 2131951775;

        public static final int fui_resend_code_in = 2131951776;

        public static final int fui_sign_in_anonymously = 2131951777;

        public static final int fui_sign_in_default = 2131951778;

        public static final int fui_sign_in_with_apple = 2131951779;

        public static final int fui_sign_in_with_email = 2131951780;

        public static final int fui_sign_in_with_facebook = 2131951781;

        public static final int fui_sign_in_with_github = 2131951782;

        public static final int fui_sign_in_with_google = 2131951783;

        public static final int fui_sign_in_with_microsoft = 2131951784;

        public static final int fui_sign_in_with_phone = 2131951785;

        public static final int fui_sign_in_with_phone_number = 2131951786;

        public static final int fui_sign_in_with_twitter = 2131951787;

        public static final int fui_sign_in_with_yahoo = 2131951788;

        public static final int fui_sms_terms_of_service = 2131951789;

        public static final int fui_sms_terms_of_service_and_privacy_policy_extended = 2131951790;

        public static final int fui_terms_of_service = 2131951791;

        public static final int fui_title_confirm_recover_password = 2131951792;

        public static final int fui_title_recover_password_activity = 2131951793;

        public static final int fui_title_register_email = 2131951794;

        public static final int fui_title_welcome_back_idp_prompt = 2131951795;

        public static final int fui_title_welcome_back_password_prompt = 2131951796;

        public static final int fui_tos_and_pp = 2131951797;

        public static final int fui_tos_and_pp_footer = 2131951798;

        public static final int fui_trouble_signing_in = 2131951799;

        public static final int fui_verify_phone_number = 2131951800;

        public static final int fui_verify_phone_number_title = 2131951801;

        public static final int fui_verify_your_phone_title = 2131951802;

        public static final int fui_verifying = 2131951803;

        public static final int fui_welcome_back_email_header = 2131951804;

        public static final int fui_welcome_back_email_link_header = 2131951805;

        public static final int fui_welcome_back_email_link_prompt_body = 2131951806;

        public static final int fui_welcome_back_idp_header = 2131951807;

        public static final int fui_welcome_back_idp_prompt = 2131951808;

        public static final int fui_welcome_back_password_prompt_body = 2131951809;

        public static final int gcm_defaultSenderId = 2131951810;

        public static final int google_api_key = 2131951811;

        public static final int google_app_id = 2131951812;

        public static final int google_crash_reporting_api_key = 2131951813;

        public static final int google_storage_bucket = 2131951814;

        public static final int hide_bottom_view_on_scroll_behavior = 2131951815;

        public static final int icon_content_description = 2131951816;

        public static final int ingin_separator = 2131951817;

        public static final int item_view_role_description = 2131951818;

        public static final int marine_separator = 2131951819;

        public static final int material_slider_range_end = 2131951820;

        public static final int material_slider_range_start = 2131951821;

        public static final int menu_main_title = 2131951822;

        public static final int moto_separator = 2131951823;

        public static final int mtrl_badge_numberless_content_description = 2131951824;

        public static final int mtrl_chip_close_icon_content_description = 2131951825;

        public static final int mtrl_exceed_max_badge_number_content_description = 2131951826;

        public static final int mtrl_exceed_max_badge_number_suffix = 2131951827;

        public static final int mtrl_picker_a11y_next_month = 2131951828;

        public static final int mtrl_picker_a11y_prev_month = 2131951829;

        public static final int mtrl_picker_announce_current_selection = 2131951830;

        public static final int mtrl_picker_cancel = 2131951831;

        public static final int mtrl_picker_confirm = 2131951832;

        public static final int mtrl_picker_date_header_selected = 2131951833;

        public static final int mtrl_picker_date_header_title = 2131951834;

        public static final int mtrl_picker_date_header_unselected = 2131951835;

        public static final int mtrl_picker_day_of_week_column_header = 2131951836;

        public static final int mtrl_picker_invalid_format = 2131951837;

        public static final int mtrl_picker_invalid_format_example = 2131951838;

        public static final int mtrl_picker_invalid_format_use = 2131951839;

        public static final int mtrl_picker_invalid_range = 2131951840;

        public static final int mtrl_picker_navigate_to_year_description = 2131951841;

        public static final int mtrl_picker_out_of_range = 2131951842;

        public static final int mtrl_picker_range_header_only_end_selected = 2131951843;

        public static final int mtrl_picker_range_header_only_start_selected = 2131951844;

        public static final int mtrl_picker_range_header_selected = 2131951845;

        public static final int mtrl_picker_range_header_title = 2131951846;

        public static final int mtrl_picker_range_header_unselected = 2131951847;

        public static final int mtrl_picker_save = 2131951848;

        public static final int mtrl_picker_text_input_date_hint = 2131951849;

        public static final int mtrl_picker_text_input_date_range_end_hint = 2131951850;

        public static final int mtrl_picker_text_input_date_range_start_hint = 2131951851;

        public static final int mtrl_picker_text_input_day_abbr = 2131951852;

        public static final int mtrl_picker_text_input_month_abbr = 2131951853;

        public static final int mtrl_picker_text_input_year_abbr = 2131951854;

        public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131951855;

        public static final int mtrl_picker_toggle_to_day_selection = 2131951856;

        public static final int mtrl_picker_toggle_to_text_input_mode = 2131951857;

        public static final int mtrl_picker_toggle_to_year_selection = 2131951858;

        public static final int nav_app_bar_navigate_up_description = 2131951859;

        public static final int nav_app_bar_open_drawer_description = 2131951860;

        public static final int nav_check_for_update_title = 2131951861;

        public static final int nav_header_desc = 2131951862;

        public static final int nav_header_subtitle = 2131951863;

        public static final int nav_header_title = 2131951864;

        public static final int nav_heder_text = 2131951865;

        public static final int nav_privacy_policy_title = 2131951866;

        public static final int nav_review_title = 2131951867;

        public static final int nav_update_title = 2131951868;

        public static final int navigation_drawer_close = 2131951869;

        public static final int navigation_drawer_open = 2131951870;

        public static final int noDataAvailable = 2131951871;

        public static final int not_set = 2131951872;

        public static final int password_toggle_content_description = 2131951873;

        public static final int path_password_eye = 2131951874;

        public static final int path_password_eye_mask_strike_through = 2131951875;

        public static final int path_password_eye_mask_visible = 2131951876;

        public static final int path_password_strike_through = 2131951877;

        public static final int pref_cash_image_summary = 2131951878;

        public static final int pref_cash_image_title = 2131951879;

        public static final int pref_cash_type_connection_summary = 2131951880;

        public static final int pref_cash_type_connection_title = 2131951881;

        public static final int pref_title_add_friends_to_messages = 2131951882;

        public static final int pref_title_fonts_size = 2131951883;

        public static final int pref_title_fonts_summary = 2131951884;

        public static final int pref_title_preferenceCategory = 2131951885;

        public static final int pref_title_summary = 2131951886;

        public static final int preference_copied = 2131951887;

        public static final int project_id = 2131951888;

        public static final int purchase_re = 2131951889;

        public static final int pvo_separator = 2131951890;

        public static final int rate = 2131951891;

        public static final int rate_google_play = 2131951892;

        public static final int rhbz_separator = 2131951893;

        public static final int rocket_separator = 2131951894;

        public static final int rocketkk_separator = 2131951895;

        public static final int rvia_separator = 2131951896;

        public static final int rvsn_menu_title = 2131951897;

        public static final int rvsn_separator = 2131951898;

        public static final int s1 = 2131951899;

        public static final int s2 = 2131951900;

        public static final int s3 = 2131951901;

        public static final int s4 = 2131951902;

        public static final int s5 = 2131951903;

        public static final int s6 = 2131951904;

        public static final int s7 = 2131951905;

        public static final int search_hint = 2131951906;

        public static final int search_menu_title = 2131951907;

        public static final int search_title = 2131951908;

        public static final int select_apps = 2131951909;

        public static final int select_google_account = 2131951910;

        public static final int send_mail_summary = 2131951911;

        public static final int send_mail_title = 2131951912;

        public static final int share_summary = 2131951913;

        public static final int share_text = 2131951914;

        public static final int share_title = 2131951915;

        public static final int signout = 2131951916;

        public static final int st_separator = 2131951917;

        public static final int status_bar_notification_info_overflow = 2131951918;

        public static final int sub_adunitID = 2131951919;

        public static final int summary_collapsed_preference_list = 2131951920;

        public static final int sv_separator = 2131951921;

        public static final int tank_separator = 2131951922;

        public static final int theme_title = 2131951923;

        public static final int time_separator = 2131951924;

        public static final int title_activity_full_screen = 2131951925;

        public static final int title_activity_fullscreen = 2131951926;

        public static final int title_activity_main = 2131951927;

        public static final int underwater_separator = 2131951928;

        public static final int update_no_available = 2131951929;

        public static final int update_title = 2131951930;

        public static final int upwater_separator = 2131951931;

        public static final int v7_preference_off = 2131951932;

        public static final int v7_preference_on = 2131951933;

        public static final int vdv_menu_title = 2131951934;

        public static final int vdv_separator = 2131951935;

        public static final int vks_menu_title = 2131951936;

        public static final int water_air_separator = 2131951937;

        public static final int weapon_menu_title = 2131951938;

        public static final int yandex_ads_context = 2131951939;

        public static final int yandex_ads_context_allow_parsing = 2131951940;

        public static final int yandex_ads_context_do_not_parse = 2131951941;
    }

    public static final class xml {

        public static final int searchable = 2132148224;

        public static final int settings_pref = 2132148225;

        public static final int standalone_badge = 2132148226;

        public static final int standalone_badge_gravity_bottom_end = 2132148227;

        public static final int standalone_badge_gravity_bottom_start = 2132148228;

        public static final int standalone_badge_gravity_top_start = 2132148229;

        public static final int standalone_badge_offset = 2132148230;
    }
}
