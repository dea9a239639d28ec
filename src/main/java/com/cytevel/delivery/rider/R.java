package com.cytevel.delivery.rider;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int brand_blue = 2131034145;

        public static int brand_navy = 2131034146;

        public static int ic_launcher_background = 2131034178;

        public static int slate_50 = 2131034207;

        public static int slate_900 = 2131034208;

        public static int splash_background = 2131034209;
    }

    public static final class drawable {
        private drawable() {}

        public static int brand_logo = 2131165263;

        public static int ic_launcher_monochrome = 2131165301;

        public static int ic_notification = 2131165302;

        public static int splash_icon_empty = 2131165317;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131492864;

        public static int ic_launcher_foreground = 2131492865;

        public static int ic_launcher_round = 2131492866;
    }

    public static final class plurals {
        private plurals() {}

        public static int home_pending_offers = 2131558400;

        public static int job_item_count = 2131558401;

        public static int job_open_notification_title = 2131558402;

        public static int tracking_pending = 2131558403;
    }

    public static final class raw {
        private raw() {}

        public static int beep_rider = 2131623936;
    }

    public static final class string {
        private string() {}

        public static int account_change_password = 2131689499;

        public static int account_edit_profile = 2131689500;

        public static int account_email = 2131689501;

        public static int account_id_card = 2131689502;

        public static int account_id_card_not_verified = 2131689503;

        public static int account_id_card_verified = 2131689504;

        public static int account_logout = 2131689505;

        public static int account_logout_confirm_message = 2131689506;

        public static int account_logout_confirm_title = 2131689507;

        public static int account_phone = 2131689508;

        public static int account_rating = 2131689509;

        public static int account_rating_none = 2131689510;

        public static int account_rider_code = 2131689511;

        public static int account_section_rider = 2131689512;

        public static int account_service_area = 2131689513;

        public static int account_theme = 2131689514;

        public static int account_theme_dark = 2131689515;

        public static int account_theme_light = 2131689516;

        public static int account_theme_system = 2131689517;

        public static int account_total_deliveries = 2131689518;

        public static int account_vehicle = 2131689519;

        public static int account_vehicle_plate = 2131689520;

        public static int account_vehicle_type = 2131689521;

        public static int app_name = 2131689523;

        public static int app_tagline = 2131689524;

        public static int auth_error_email_invalid = 2131689525;

        public static int auth_error_login_required = 2131689526;

        public static int auth_error_password_mismatch = 2131689527;

        public static int auth_error_password_required = 2131689528;

        public static int auth_error_password_rule = 2131689529;

        public static int auth_error_phone_invalid = 2131689530;

        public static int auth_password_hide = 2131689531;

        public static int auth_password_rule_hint = 2131689532;

        public static int auth_password_show = 2131689533;

        public static int availability_available = 2131689535;

        public static int availability_busy = 2131689536;

        public static int availability_confirm_offline_message = 2131689537;

        public static int availability_confirm_offline_title = 2131689538;

        public static int availability_desc_busy = 2131689539;

        public static int availability_desc_offline = 2131689540;

        public static int availability_desc_online = 2131689541;

        public static int availability_go_offline = 2131689542;

        public static int availability_now_offline = 2131689543;

        public static int availability_now_online = 2131689544;

        public static int availability_offline = 2131689545;

        public static int availability_offline_network_hint = 2131689546;

        public static int availability_title_busy = 2131689547;

        public static int availability_title_offline = 2131689548;

        public static int availability_title_online = 2131689549;

        public static int availability_unknown = 2131689550;

        public static int avatar_change = 2131689551;

        public static int avatar_read_failed = 2131689552;

        public static int avatar_remove = 2131689553;

        public static int avatar_remove_confirm_message = 2131689554;

        public static int avatar_remove_confirm_title = 2131689555;

        public static int avatar_removed = 2131689556;

        public static int avatar_updated = 2131689557;

        public static int coming_soon_message = 2131689567;

        public static int coming_soon_title = 2131689568;

        public static int common_back = 2131689569;

        public static int common_cancel = 2131689570;

        public static int common_confirm = 2131689571;

        public static int common_done = 2131689572;

        public static int common_loading = 2131689588;

        public static int common_logo_description = 2131689589;

        public static int common_not_set = 2131689590;

        public static int common_open_settings = 2131689592;

        public static int common_retry = 2131689593;

        public static int common_save = 2131689594;

        public static int daily_avg_minutes = 2131689597;

        public static int daily_cash_note = 2131689598;

        public static int daily_cash_orders = 2131689599;

        public static int daily_distance = 2131689600;

        public static int daily_empty = 2131689601;

        public static int daily_km = 2131689602;

        public static int daily_minutes = 2131689603;

        public static int daily_next = 2131689604;

        public static int daily_previous = 2131689605;

        public static int daily_rejected = 2131689606;

        public static int daily_row_cash = 2131689607;

        public static int daily_row_fee = 2131689608;

        public static int daily_title = 2131689609;

        public static int daily_today = 2131689610;

        public static int delivery_action_complete = 2131689613;

        public static int delivery_action_pick_up = 2131689614;

        public static int delivery_action_start = 2131689615;

        public static int delivery_address_note = 2131689616;

        public static int delivery_call = 2131689617;

        public static int delivery_cancelled_reason = 2131689618;

        public static int delivery_cash_collected = 2131689619;

        public static int delivery_complete_title = 2131689620;

        public static int delivery_completed = 2131689621;

        public static int delivery_confirm_complete = 2131689622;

        public static int delivery_confirm_pick_up = 2131689623;

        public static int delivery_confirm_start = 2131689624;

        public static int delivery_customer = 2131689625;

        public static int delivery_deliver_to = 2131689626;

        public static int delivery_done_message = 2131689627;

        public static int delivery_food_ready = 2131689628;

        public static int delivery_gone_message = 2131689629;

        public static int delivery_gone_title = 2131689630;

        public static int delivery_item_note = 2131689631;

        public static int delivery_items = 2131689632;

        public static int delivery_map_customer = 2131689633;

        public static int delivery_map_description = 2131689634;

        public static int delivery_navigate = 2131689635;

        public static int delivery_no_action = 2131689636;

        public static int delivery_no_app = 2131689637;

        public static int delivery_no_cash = 2131689638;

        public static int delivery_note_label = 2131689639;

        public static int delivery_order_cancelled = 2131689640;

        public static int delivery_payment = 2131689641;

        public static int delivery_picked_up = 2131689642;

        public static int delivery_pickup_from = 2131689643;

        public static int delivery_proof_camera = 2131689644;

        public static int delivery_proof_failed = 2131689645;

        public static int delivery_proof_gallery = 2131689646;

        public static int delivery_proof_hint = 2131689647;

        public static int delivery_proof_preview = 2131689648;

        public static int delivery_proof_rejected = 2131689649;

        public static int delivery_proof_remove = 2131689650;

        public static int delivery_proof_title = 2131689651;

        public static int delivery_started = 2131689652;

        public static int delivery_step_delivering = 2131689653;

        public static int delivery_step_done = 2131689654;

        public static int delivery_step_picked_up = 2131689655;

        public static int delivery_step_restaurant = 2131689656;

        public static int delivery_step_title_cancelled = 2131689657;

        public static int delivery_step_title_delivering = 2131689658;

        public static int delivery_step_title_done = 2131689659;

        public static int delivery_step_title_picked_up = 2131689660;

        public static int delivery_step_title_to_restaurant = 2131689661;

        public static int delivery_step_title_waiting = 2131689662;

        public static int delivery_title = 2131689663;

        public static int delivery_waiting_for_food = 2131689664;

        public static int devtools_api_version = 2131689665;

        public static int devtools_base_url = 2131689666;

        public static int devtools_check = 2131689667;

        public static int devtools_checking = 2131689668;

        public static int devtools_environment = 2131689669;

        public static int devtools_locale = 2131689670;

        public static int devtools_not_configured = 2131689671;

        public static int devtools_open = 2131689672;

        public static int devtools_realtime_connected = 2131689673;

        public static int devtools_realtime_connecting = 2131689674;

        public static int devtools_realtime_disconnect = 2131689675;

        public static int devtools_realtime_disconnected = 2131689676;

        public static int devtools_realtime_hint = 2131689677;

        public static int devtools_realtime_not_configured = 2131689678;

        public static int devtools_realtime_test = 2131689679;

        public static int devtools_reverb = 2131689680;

        public static int devtools_section_api = 2131689681;

        public static int devtools_section_build = 2131689682;

        public static int devtools_section_realtime = 2131689683;

        public static int devtools_server_app = 2131689684;

        public static int devtools_server_env = 2131689685;

        public static int devtools_server_time = 2131689686;

        public static int devtools_session = 2131689687;

        public static int devtools_session_active = 2131689688;

        public static int devtools_session_none = 2131689689;

        public static int devtools_status_ok = 2131689690;

        public static int devtools_title = 2131689691;

        public static int documents_id_card = 2131689692;

        public static int documents_license = 2131689693;

        public static int documents_not_verified = 2131689694;

        public static int documents_title = 2131689695;

        public static int documents_upload_note = 2131689696;

        public static int documents_vehicle = 2131689697;

        public static int documents_vehicle_type = 2131689698;

        public static int documents_verified = 2131689699;

        public static int documents_verified_at = 2131689700;

        public static int earnings_cash_collected = 2131689702;

        public static int earnings_daily = 2131689703;

        public static int earnings_deliveries = 2131689704;

        public static int earnings_empty = 2131689705;

        public static int earnings_empty_message = 2131689706;

        public static int earnings_fee = 2131689707;

        public static int earnings_jobs_count = 2131689708;

        public static int earnings_lifetime = 2131689709;

        public static int earnings_monthly = 2131689710;

        public static int earnings_note = 2131689711;

        public static int earnings_range_days = 2131689712;

        public static int earnings_range_months = 2131689713;

        public static int earnings_today = 2131689714;

        public static int error_account_inactive = 2131689715;

        public static int error_assignment_expired = 2131689716;

        public static int error_assignment_not_offered = 2131689717;

        public static int error_assignment_not_yours = 2131689718;

        public static int error_assignment_taken = 2131689719;

        public static int error_bad_request = 2131689720;

        public static int error_cod_payment_required = 2131689721;

        public static int error_conflict = 2131689722;

        public static int error_forbidden = 2131689723;

        public static int error_invalid_credentials = 2131689724;

        public static int error_invalid_reset_token = 2131689725;

        public static int error_maintenance = 2131689726;

        public static int error_no_connection = 2131689727;

        public static int error_no_rider = 2131689728;

        public static int error_not_assigned_rider = 2131689729;

        public static int error_not_found = 2131689730;

        public static int error_not_rider = 2131689731;

        public static int error_order_already_updated = 2131689732;

        public static int error_order_not_ready_for_assignment = 2131689733;

        public static int error_order_transition_forbidden = 2131689734;

        public static int error_rider_area_mismatch = 2131689735;

        public static int error_rider_at_capacity = 2131689736;

        public static int error_rider_has_active_jobs = 2131689737;

        public static int error_rider_not_active = 2131689738;

        public static int error_rider_offline = 2131689739;

        public static int error_self_claim_disabled = 2131689740;

        public static int error_server = 2131689741;

        public static int error_session_expired = 2131689742;

        public static int error_timeout = 2131689743;

        public static int error_too_many_requests = 2131689744;

        public static int error_unexpected = 2131689745;

        public static int error_unreachable = 2131689746;

        public static int error_validation = 2131689747;

        public static int forgot_back_to_login = 2131689749;

        public static int forgot_description = 2131689750;

        public static int forgot_field_email = 2131689751;

        public static int forgot_sent = 2131689752;

        public static int forgot_submit = 2131689753;

        public static int forgot_title = 2131689754;

        public static int help_call = 2131689755;

        public static int help_contact = 2131689756;

        public static int help_delete_account = 2131689757;

        public static int help_delete_account_message = 2131689758;

        public static int help_delete_account_request = 2131689759;

        public static int help_delete_account_subject = 2131689760;

        public static int help_email = 2131689761;

        public static int help_email_subject = 2131689762;

        public static int help_faq = 2131689763;

        public static int help_faq_cancel = 2131689764;

        public static int help_faq_cancel_answer = 2131689765;

        public static int help_faq_cod = 2131689766;

        public static int help_faq_cod_answer = 2131689767;

        public static int help_faq_gps = 2131689768;

        public static int help_faq_gps_answer = 2131689769;

        public static int help_faq_offer = 2131689770;

        public static int help_faq_offer_answer = 2131689771;

        public static int help_not_configured = 2131689772;

        public static int help_title = 2131689773;

        public static int history_cached = 2131689774;

        public static int history_cancelled_at = 2131689775;

        public static int history_delivered_at = 2131689776;

        public static int history_detail_missing = 2131689777;

        public static int history_empty = 2131689778;

        public static int history_empty_message = 2131689779;

        public static int history_fee_note = 2131689780;

        public static int history_picked_up_at = 2131689781;

        public static int history_placed_at = 2131689782;

        public static int history_range_all = 2131689783;

        public static int history_range_month = 2131689784;

        public static int history_range_week = 2131689785;

        public static int home_dashboard_failed = 2131689786;

        public static int home_dashboard_title = 2131689787;

        public static int home_greeting = 2131689788;

        public static int home_month_deliveries = 2131689789;

        public static int home_month_earnings = 2131689790;

        public static int home_rating = 2131689791;

        public static int home_rejected = 2131689792;

        public static int home_today_deliveries = 2131689793;

        public static int home_today_earnings = 2131689794;

        public static int job_accept = 2131689797;

        public static int job_accepted = 2131689798;

        public static int job_claim = 2131689799;

        public static int job_cod = 2131689800;

        public static int job_collect_cash = 2131689801;

        public static int job_current = 2131689802;

        public static int job_customer_note = 2131689803;

        public static int job_decide_later = 2131689804;

        public static int job_deliver_to = 2131689805;

        public static int job_distance_delivery = 2131689806;

        public static int job_distance_to_restaurant = 2131689807;

        public static int job_dropoff_district = 2131689808;

        public static int job_dropoff_unknown = 2131689809;

        public static int job_expired = 2131689810;

        public static int job_food_cooking = 2131689811;

        public static int job_food_ready = 2131689812;

        public static int job_new_offer = 2131689813;

        public static int job_new_open_job = 2131689814;

        public static int job_notification_body = 2131689815;

        public static int job_offer_notification_title = 2131689816;

        public static int job_offer_title = 2131689817;

        public static int job_open_detail = 2131689818;

        public static int job_open_title = 2131689819;

        public static int job_order_number = 2131689820;

        public static int job_paid = 2131689821;

        public static int job_pickup_at = 2131689822;

        public static int job_reject = 2131689823;

        public static int job_rejected = 2131689824;

        public static int job_rider_fee = 2131689825;

        public static int job_time_left = 2131689826;

        public static int job_wait_for_food = 2131689827;

        public static int jobs_cannot_take_message = 2131689828;

        public static int jobs_cannot_take_title = 2131689829;

        public static int jobs_go_online_action = 2131689830;

        public static int jobs_go_online_message = 2131689831;

        public static int jobs_go_online_title = 2131689832;

        public static int jobs_no_offers = 2131689833;

        public static int jobs_no_offers_offline = 2131689834;

        public static int jobs_no_offers_online = 2131689835;

        public static int jobs_no_open = 2131689836;

        public static int jobs_no_open_message = 2131689837;

        public static int jobs_self_claim_off = 2131689838;

        public static int jobs_tab_offers = 2131689839;

        public static int jobs_tab_open = 2131689840;

        public static int location_denied_message = 2131689841;

        public static int location_denied_title = 2131689842;

        public static int location_disabled_message = 2131689843;

        public static int location_disabled_title = 2131689844;

        public static int location_disclosure_accept = 2131689845;

        public static int location_disclosure_body = 2131689846;

        public static int location_disclosure_decline = 2131689847;

        public static int location_disclosure_points = 2131689848;

        public static int location_disclosure_title = 2131689849;

        public static int location_precise_message = 2131689850;

        public static int location_precise_title = 2131689851;

        public static int login_field_login = 2131689852;

        public static int login_field_password = 2131689853;

        public static int login_forgot_password = 2131689854;

        public static int login_no_account = 2131689855;

        public static int login_register = 2131689856;

        public static int login_submit = 2131689857;

        public static int login_title = 2131689858;

        public static int map_my_location_description = 2131689925;

        public static int map_waiting_location = 2131689926;

        public static int nav_account = 2131689928;

        public static int nav_earnings = 2131689929;

        public static int nav_history = 2131689930;

        public static int nav_home = 2131689931;

        public static int nav_jobs = 2131689932;

        public static int notification_cancelled_body = 2131689935;

        public static int notification_cancelled_title = 2131689936;

        public static int notification_channel_job_updates = 2131689937;

        public static int notification_channel_job_updates_description = 2131689938;

        public static int notification_channel_new_jobs = 2131689939;

        public static int notification_channel_new_jobs_description = 2131689940;

        public static int notification_channel_online = 2131689941;

        public static int notification_channel_online_description = 2131689942;

        public static int notification_food_ready_body = 2131689943;

        public static int notification_food_ready_title = 2131689944;

        public static int notification_online_busy_text = 2131689945;

        public static int notification_online_busy_title = 2131689946;

        public static int notification_online_text = 2131689947;

        public static int notification_online_title = 2131689948;

        public static int offline_banner = 2131689949;

        public static int password_changed = 2131689950;

        public static int password_current = 2131689951;

        public static int password_new = 2131689952;

        public static int password_other_devices = 2131689953;

        public static int pending_check_again = 2131689954;

        public static int pending_message = 2131689955;

        public static int pending_message_suspended = 2131689956;

        public static int pending_title = 2131689957;

        public static int pending_title_suspended = 2131689958;

        public static int profile_saved = 2131689959;

        public static int profile_verify_hint = 2131689960;

        public static int realtime_connected = 2131689963;

        public static int realtime_connecting = 2131689964;

        public static int realtime_disconnected = 2131689965;

        public static int realtime_not_configured = 2131689966;

        public static int register_approval_note = 2131689967;

        public static int register_contact_hint = 2131689968;

        public static int register_description = 2131689969;

        public static int register_error_area_required = 2131689970;

        public static int register_error_contact_required = 2131689971;

        public static int register_error_name_required = 2131689972;

        public static int register_error_plate_required = 2131689973;

        public static int register_error_vehicle_required = 2131689974;

        public static int register_field_area = 2131689975;

        public static int register_field_email = 2131689976;

        public static int register_field_license = 2131689977;

        public static int register_field_name = 2131689978;

        public static int register_field_password = 2131689979;

        public static int register_field_password_confirm = 2131689980;

        public static int register_field_phone = 2131689981;

        public static int register_field_plate = 2131689982;

        public static int register_field_plate_required = 2131689983;

        public static int register_field_vehicle = 2131689984;

        public static int register_section_account = 2131689985;

        public static int register_section_work = 2131689986;

        public static int register_submit = 2131689987;

        public static int register_title = 2131689988;

        public static int reject_message = 2131689989;

        public static int reject_reason_break = 2131689990;

        public static int reject_reason_busy = 2131689991;

        public static int reject_reason_far = 2131689992;

        public static int reject_reason_label = 2131689993;

        public static int reject_reason_vehicle = 2131689994;

        public static int reject_title = 2131689995;

        public static int rider_status_active = 2131689996;

        public static int rider_status_pending = 2131689997;

        public static int rider_status_suspended = 2131689998;

        public static int rider_status_unknown = 2131689999;

        public static int session_revoked = 2131690002;

        public static int settings_about = 2131690003;

        public static int settings_job_alert = 2131690004;

        public static int settings_language = 2131690005;

        public static int settings_language_en = 2131690006;

        public static int settings_language_lo = 2131690007;

        public static int settings_language_system = 2131690008;

        public static int settings_language_th = 2131690009;

        public static int settings_ring_when_silent = 2131690010;

        public static int settings_ring_when_silent_hint = 2131690011;

        public static int settings_sound = 2131690012;

        public static int settings_sound_hint = 2131690013;

        public static int settings_title = 2131690014;

        public static int settings_version = 2131690015;

        public static int settings_vibrate = 2131690016;

        public static int splash_checking = 2131690018;

        public static int splash_error_title = 2131690019;

        public static int tracking_active_busy = 2131690029;

        public static int tracking_active_idle = 2131690030;

        public static int tracking_busy_not_delivering = 2131690031;

        public static int tracking_first_send = 2131690032;

        public static int tracking_fix = 2131690033;

        public static int tracking_last_sent = 2131690034;

        public static int tracking_location_disabled = 2131690035;

        public static int tracking_permission_denied = 2131690036;

        public static int tracking_precise_needed = 2131690037;

        public static int tracking_starting = 2131690038;

        public static int tracking_waiting = 2131690039;

        public static int vehicle_bicycle = 2131690040;

        public static int vehicle_car = 2131690041;

        public static int vehicle_motorcycle = 2131690042;

        public static int vehicle_walk = 2131690043;
    }

    public static final class style {
        private style() {}

        public static int Theme_Cytevel = 2131755285;

        public static int Theme_Cytevel_Starting = 2131755286;
    }

    public static final class xml {
        private xml() {}

        public static int _generated_res_locale_config = 2131886080;

        public static int data_extraction_rules = 2131886081;

        public static int file_paths = 2131886082;

        public static int network_security_config = 2131886083;
    }
}
