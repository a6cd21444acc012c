package com.norsarix.brain_trainers;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int brown = 0x7f050028;
        public static final int colorAccent = 0x7f050033;
        public static final int colorPrimary = 0x7f050034;
        public static final int colorPrimaryDark = 0x7f050035;
        public static final int colorPrimaryLight = 0x7f050036;
        public static final int dark_blue = 0x7f050042;
        public static final int gray = 0x7f05007b;
        public static final int green = 0x7f05007c;
        public static final int light_gray = 0x7f05007f;
        public static final int light_green = 0x7f050080;
        public static final int medium_gray = 0x7f050230;
        public static final int medium_green = 0x7f050231;
        public static final int orange = 0x7f05026b;
        public static final int purple_200 = 0x7f050274;
        public static final int purple_500 = 0x7f050275;
        public static final int purple_700 = 0x7f050276;
        public static final int quantum_black_secondary_text = 0x7f050277;
        public static final int quantum_black_text = 0x7f050278;
        public static final int red = 0x7f050279;
        public static final int teal_200 = 0x7f050287;
        public static final int teal_700 = 0x7f050288;
        public static final int transparent_white = 0x7f05028b;
        public static final int white = 0x7f05028c;

        private color() {}
    }


    public static final class dimen {
        public static final int item_height = 0x7f0600dd;
        public static final int item_padding = 0x7f0600de;
        public static final int text_size_3digits = 0x7f0602ae;
        public static final int text_size_4digits = 0x7f0602af;
        public static final int text_size_5digits = 0x7f0602b0;

        private dimen() {}
    }


    public static final class drawable {
        public static final int arithmetic = 0x7f070073;
        public static final int assistant_photo_white_24dp = 0x7f070074;
        public static final int bg = 0x7f070077;
        public static final int bg_shulte = 0x7f070078;
        public static final int bug_report_white_24dp = 0x7f070081;
        public static final int change_history_white_24dp = 0x7f070083;
        public static final int cloud_queue_white_24dp = 0x7f070084;
        public static final int db = 0x7f070098;
        public static final int emoji_events_white_24dp = 0x7f0700a0;
        public static final int extension_white_24dp = 0x7f0700a2;
        public static final int home_white_24dp = 0x7f0700a5;
        public static final int hourglass_empty_white_24dp = 0x7f0700a6;
        public static final int ic_baseline_access_time_24 = 0x7f0700a7;
        public static final int ic_baseline_arrow_drop_down_24 = 0x7f0700a8;
        public static final int ic_baseline_check_24 = 0x7f0700a9;
        public static final int ic_baseline_close_24 = 0x7f0700aa;
        public static final int ic_baseline_flag_24 = 0x7f0700ab;
        public static final int ic_baseline_home_24 = 0x7f0700ac;
        public static final int ic_baseline_psychology_24 = 0x7f0700ad;
        public static final int ic_baseline_settings_24 = 0x7f0700ae;
        public static final int lightbulb_white_24dp = 0x7f0700b9;
        public static final int local_airport_white_24dp = 0x7f0700ba;
        public static final int matrix = 0x7f0700cd;
        public static final int nightlight_round_white_24dp = 0x7f0700f5;
        public static final int notifications_white_24dp = 0x7f070101;
        public static final int numbers = 0x7f070103;
        public static final int opacity_white_24dp = 0x7f070104;
        public static final int rocket_launch_white_24dp = 0x7f070106;
        public static final int satellite_alt_white_24dp = 0x7f070107;
        public static final int schedule_white_24dp = 0x7f070108;
        public static final int schulte = 0x7f070109;
        public static final int science_white_24dp = 0x7f07010a;
        public static final int sentiment_satisfied_white_24dp = 0x7f07010b;
        public static final int star_rate_white_24dp = 0x7f07010c;
        public static final int thumb_up_off_alt_white_24dp = 0x7f07010f;
        public static final int wb_sunny_white_24dp = 0x7f070112;

        private drawable() {}
    }


    public static final class id {
        public static final int action_favorite = 0x7f08003a;
        public static final int ad_advertiser = 0x7f080044;
        public static final int ad_app_icon = 0x7f080045;
        public static final int ad_body = 0x7f080046;
        public static final int ad_call_to_action = 0x7f080047;
        public static final int ad_headline = 0x7f080048;
        public static final int ad_media = 0x7f080049;
        public static final int ad_stars = 0x7f08004c;
        public static final int ad_view = 0x7f08004d;
        public static final int banner_ad_view = 0x7f080065;
        public static final int btn_number = 0x7f080076;
        public static final int btn_remember = 0x7f080077;
        public static final int btn_start = 0x7f080078;
        public static final int btn_variant1 = 0x7f080079;
        public static final int btn_variant2 = 0x7f08007a;
        public static final int btn_variant3 = 0x7f08007b;
        public static final int btn_variant4 = 0x7f08007c;
        public static final int card_icon = 0x7f080080;
        public static final int card_nav_avatar = 0x7f080081;
        public static final int chart = 0x7f080089;
        public static final int group_main = 0x7f0800f5;
        public static final int group_trainers = 0x7f0800f6;
        public static final int img_icon = 0x7f08010b;
        public static final int img_nav_avatar = 0x7f08010c;
        public static final int layout_difficulty = 0x7f08011c;
        public static final int layout_result = 0x7f08011d;
        public static final int native_ad_view = 0x7f080161;
        public static final int native_banner_ad_view = 0x7f080162;
        public static final int nav_arithmetic = 0x7f080163;
        public static final int nav_double = 0x7f080164;
        public static final int nav_extra_number = 0x7f080165;
        public static final int nav_home = 0x7f080166;
        public static final int nav_matrix = 0x7f080167;
        public static final int nav_schulte = 0x7f080168;
        public static final int nav_settings = 0x7f080169;
        public static final int progress_bar = 0x7f08018f;
        public static final int rv_images1 = 0x7f0801a2;
        public static final int rv_images2 = 0x7f0801a3;
        public static final int rv_matrix = 0x7f0801a4;
        public static final int rv_numbers = 0x7f0801a5;
        public static final int rv_skills = 0x7f0801a6;
        public static final int rv_trainers = 0x7f0801a7;
        public static final int scores_chart = 0x7f0801ac;
        public static final int switch_sounds = 0x7f0801e3;
        public static final int txt_content = 0x7f08021a;
        public static final int txt_correct = 0x7f08021b;
        public static final int txt_date = 0x7f08021c;
        public static final int txt_description = 0x7f08021d;
        public static final int txt_difficulty_key = 0x7f08021e;
        public static final int txt_difficulty_value = 0x7f08021f;
        public static final int txt_example = 0x7f080220;
        public static final int txt_find_number = 0x7f080221;
        public static final int txt_incorrect = 0x7f080222;
        public static final int txt_level = 0x7f080223;
        public static final int txt_name = 0x7f080224;
        public static final int txt_nav_email = 0x7f080225;
        public static final int txt_nav_name = 0x7f080226;
        public static final int txt_no_data = 0x7f080227;
        public static final int txt_number = 0x7f080228;
        public static final int txt_progress = 0x7f080229;
        public static final int txt_scores = 0x7f08022a;
        public static final int txt_time = 0x7f08022b;
        public static final int toolbar = 0x7f08020c;
        public static final int drawer_layout = 0x7f0800cd;
        public static final int nav_view = 0x7f08016a;

        private id() {}
    }


    public static final class layout {
        public static final int activity_arithmetic = 0x7f0b001c;
        public static final int activity_double = 0x7f0b001d;
        public static final int activity_extra_number = 0x7f0b001e;
        public static final int activity_main = 0x7f0b001f;
        public static final int activity_matrix = 0x7f0b0020;
        public static final int activity_results = 0x7f0b0021;
        public static final int activity_schulte = 0x7f0b0022;
        public static final int activity_settings = 0x7f0b0023;
        public static final int include_banner_ads = 0x7f0b0036;
        public static final int include_native_ads = 0x7f0b0037;
        public static final int item_double = 0x7f0b0038;
        public static final int item_matrix = 0x7f0b0039;
        public static final int item_number = 0x7f0b003a;
        public static final int item_schulte = 0x7f0b003b;
        public static final int item_skill = 0x7f0b003c;
        public static final int item_trainer = 0x7f0b003d;
        public static final int nav_header = 0x7f0b006e;
        public static final int toolbar = 0x7f0b0079;
        public static final int toolbar_with_scores = 0x7f0b007a;
        public static final int view_chart_marker = 0x7f0b007b;
        public static final int view_scores_chart = 0x7f0b007c;

        private layout() {}
    }


    public static final class menu {
        public static final int activity_settings_drawer = 0x7f0d0000;
        public static final int menu_item = 0x7f0d0001;

        private menu() {}
    }


    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_round = 0x7f0e0001;

        private mipmap() {}
    }


    public static final class raw {
        public static final int end = 0x7f100001;
        public static final int error = 0x7f100002;
        public static final int ok = 0x7f100003;
        public static final int start = 0x7f100004;

        private raw() {}
    }


    public static final class string {
        public static final int action_close = 0x7f11001b;
        public static final int action_open = 0x7f11001c;
        public static final int admob_app_id = 0x7f11001d;
        public static final int admob_banner_id = 0x7f11001e;
        public static final int admob_interstitial_id = 0x7f11001f;
        public static final int admob_native_id = 0x7f110020;
        public static final int admob_rewarded_id = 0x7f110021;
        public static final int app_name = 0x7f110023;
        public static final int label_2digits = 0x7f11004d;
        public static final int label_3digits = 0x7f11004e;
        public static final int label_3numbers = 0x7f11004f;
        public static final int label_4digits = 0x7f110050;
        public static final int label_4numbers = 0x7f110051;
        public static final int label_4x4 = 0x7f110052;
        public static final int label_5digits = 0x7f110053;
        public static final int label_5numbers = 0x7f110054;
        public static final int label_5x5 = 0x7f110055;
        public static final int label_6x6 = 0x7f110056;
        public static final int label_accelerates_reaction = 0x7f110057;
        public static final int label_analytical_thinking = 0x7f110058;
        public static final int label_chart_results = 0x7f110059;
        public static final int label_colors = 0x7f11005a;
        public static final int label_concentrates_attention = 0x7f11005b;
        public static final int label_correct = 0x7f11005c;
        public static final int label_digits_count = 0x7f11005d;
        public static final int label_expanding_viewing_angle = 0x7f11005e;
        public static final int label_expands_angle_of_perception = 0x7f11005f;
        public static final int label_field_size = 0x7f110060;
        public static final int label_find = 0x7f110061;
        public static final int label_find_double_images = 0x7f110062;
        public static final int label_find_extra_number = 0x7f110063;
        public static final int label_incorrect = 0x7f110064;
        public static final int label_increases_attention = 0x7f110065;
        public static final int label_increases_thinking_speed = 0x7f110066;
        public static final int label_level = 0x7f110067;
        public static final int label_logical_thinking = 0x7f110068;
        public static final int label_many_colors = 0x7f110069;
        public static final int label_no_data = 0x7f11006a;
        public static final int label_numbers_count = 0x7f11006b;
        public static final int label_one_color = 0x7f11006c;
        public static final int label_press_on_numbers = 0x7f11006d;
        public static final int label_press_to_cells = 0x7f11006e;
        public static final int label_reference_point = 0x7f11006f;
        public static final int label_remember = 0x7f110070;
        public static final int label_remember_positions = 0x7f110071;
        public static final int label_result = 0x7f110072;
        public static final int label_scores = 0x7f110073;
        public static final int label_short_term_memory = 0x7f110074;
        public static final int label_since1 = 0x7f110075;
        public static final int label_since101 = 0x7f110076;
        public static final int label_since11 = 0x7f110077;
        public static final int label_solve_example = 0x7f110078;
        public static final int label_sounds = 0x7f110079;
        public static final int label_spatial_memory = 0x7f11007a;
        public static final int label_speed_of_thinking = 0x7f11007b;
        public static final int label_start_training = 0x7f11007c;
        public static final int label_time = 0x7f11007d;
        public static final int label_trainer_difficulty = 0x7f11007e;
        public static final int label_trainers = 0x7f11007f;
        public static final int message_exit = 0x7f11009f;
        public static final int message_no = 0x7f1100a0;
        public static final int message_yes = 0x7f1100a1;
        public static final int title_arithmetic = 0x7f1100ef;
        public static final int title_double = 0x7f1100f0;
        public static final int title_extra_number = 0x7f1100f1;
        public static final int title_home = 0x7f1100f2;
        public static final int title_matrix = 0x7f1100f3;
        public static final int title_schulte_table = 0x7f1100f4;
        public static final int title_settings = 0x7f1100f5;
        public static final int yandex_banner_id = 0x7f110114;
        public static final int yandex_interstitial_id = 0x7f110115;
        public static final int yandex_native_id = 0x7f110118;
        public static final int yandex_rewarded_id = 0x7f110119;

        private string() {}
    }


    public static final class style {
        public static final int AppTheme = 0x7f120007;
        public static final int AppTheme_AppBarOverlay = 0x7f120008;
        public static final int AppTheme_PopupOverlay = 0x7f120009;
        public static final int AppThemeFullscreen = 0x7f12000a;
        public static final int BaseTheme = 0x7f120112;
        public static final int TextCommentStyle = 0x7f1201f6;
        public static final int TextPrimaryStyle = 0x7f1201f7;
        public static final int TextSecondaryStyle = 0x7f1201f8;

        private style() {}
    }
}
