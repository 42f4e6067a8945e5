package com.qr.code.scanner;

/** @noinspection ALL*/
public final class R {
    private R() {}

    public static final class anim {
        public static int slide_down = 0x7f01002c;
        public static int slide_up = 0x7f01002d;

        private anim() {}
    }

    public static final class array {
        public static int alphabetic_input_filters = 0x7f030000;

        private array() {}
    }

    public static final class color {
        public static int black = 0x7f060021;
        public static int box_stroke_color = 0x7f060022;
        public static int colorAccent = 0x7f060031;
        public static int colorCreate = 0x7f060032;
        public static int colorPrimary = 0x7f060033;
        public static int colorPrimaryDark = 0x7f060034;
        public static int colorTextDetails = 0x7f060035;
        public static int colorTextSecondary = 0x7f060036;
        public static int colorViewFinder = 0x7f060037;
        public static int lang_bg = 0x7f060073;
        public static int lang_stroke = 0x7f060074;
        public static int mtrl_textinput_default_box_stroke_color = 0x7f0602e0;
        public static int selected_icon_color = 0x7f0602f5;
        public static int textColor = 0x7f0602fc;
        public static int unselected_icon_color = 0x7f0602ff;
        public static int white = 0x7f060300;

        private color() {}
    }

    public static final class drawable {
        public static int app_icon = 0x7f080078;
        public static int baseline_add_24 = 0x7f08007b;
        public static int baseline_camera_alt_24 = 0x7f08007c;
        public static int baseline_delete_24 = 0x7f08007d;
        public static int baseline_flash_off_24 = 0x7f08007e;
        public static int baseline_flash_on_24 = 0x7f08007f;
        public static int baseline_image_24 = 0x7f080080;
        public static int baseline_navigate_next_24 = 0x7f080081;
        public static int baseline_remove_24 = 0x7f080082;
        public static int baseline_star_24 = 0x7f080083;
        public static int baseline_star_border_24 = 0x7f080084;
        public static int bg_btn_with_border = 0x7f080085;
        public static int bg_button = 0x7f080086;
        public static int bg_button_radius = 0x7f080087;
        public static int bg_button_radius_low = 0x7f080088;
        public static int bg_language = 0x7f080089;
        public static int bg_negative_btn = 0x7f08008a;
        public static int bottom_nav_item_color = 0x7f08008b;
        public static int ic_add_contact = 0x7f0800ae;
        public static int ic_add_event = 0x7f0800af;
        public static int ic_back = 0x7f0800b1;
        public static int ic_bing = 0x7f0800b2;
        public static int ic_calendar = 0x7f0800b3;
        public static int ic_call = 0x7f0800b4;
        public static int ic_card = 0x7f0800bb;
        public static int ic_checked = 0x7f0800bc;
        public static int ic_clipboard = 0x7f0800be;
        public static int ic_connect = 0x7f0800c0;
        public static int ic_contacts = 0x7f0800c1;
        public static int ic_copy = 0x7f0800c2;
        public static int ic_deutsch = 0x7f0800c3;
        public static int ic_duck = 0x7f0800c4;
        public static int ic_ecosie = 0x7f0800c5;
        public static int ic_english = 0x7f0800c6;
        public static int ic_espanola = 0x7f0800c7;
        public static int ic_facebook = 0x7f0800c8;
        public static int ic_flash = 0x7f0800c9;
        public static int ic_french = 0x7f0800ca;
        public static int ic_gallery = 0x7f0800cb;
        public static int ic_geo = 0x7f0800cc;
        public static int ic_google = 0x7f0800cd;
        public static int ic_hindi = 0x7f0800ce;
        public static int ic_indonesia = 0x7f0800cf;
        public static int ic_instagram = 0x7f0800d0;
        public static int ic_italian = 0x7f0800d1;
        public static int ic_launcher_background = 0x7f0800d3;
        public static int ic_launcher_foreground = 0x7f0800d4;
        public static int ic_mail = 0x7f0800d8;
        public static int ic_navigate = 0x7f0800dd;
        public static int ic_open_web = 0x7f0800de;
        public static int ic_password = 0x7f0800df;
        public static int ic_paypal = 0x7f0800e0;
        public static int ic_phone = 0x7f0800e1;
        public static int ic_play_store = 0x7f0800e2;
        public static int ic_portuguese = 0x7f0800e3;
        public static int ic_product = 0x7f0800e4;
        public static int ic_russian = 0x7f0800e5;
        public static int ic_save = 0x7f0800e6;
        public static int ic_search = 0x7f0800e7;
        public static int ic_share = 0x7f0800e9;
        public static int ic_sms = 0x7f0800ea;
        public static int ic_spotify = 0x7f0800eb;
        public static int ic_tab_create = 0x7f0800ec;
        public static int ic_tab_history = 0x7f0800ed;
        public static int ic_tab_scan = 0x7f0800ee;
        public static int ic_tab_setting = 0x7f0800ef;
        public static int ic_text = 0x7f0800f0;
        public static int ic_thai = 0x7f0800f1;
        public static int ic_turkish = 0x7f0800f2;
        public static int ic_twitter = 0x7f0800f3;
        public static int ic_url = 0x7f0800f4;
        public static int ic_vietnamese = 0x7f0800f5;
        public static int ic_whatsapp = 0x7f0800f6;
        public static int ic_wifi = 0x7f0800f7;
        public static int ic_yahoo = 0x7f0800f8;
        public static int ic_yandex = 0x7f0800f9;
        public static int ic_youtube = 0x7f0800fa;

        private drawable() {}
    }

    public static final class font {
        public static int proximanova_regular = 0x7f090000;

        private font() {}
    }

    public static final class id {
        public static int animationView = 0x7f0a0050;
        public static int bottomNavigationView = 0x7f0a0062;
        public static int btnAccess = 0x7f0a0067;
        public static int btnAddContact = 0x7f0a0068;
        public static int btnAddContact2 = 0x7f0a0069;
        public static int btnAddEvent = 0x7f0a006a;
        public static int btnCall = 0x7f0a006b;
        public static int btnCall2 = 0x7f0a006c;
        public static int btnCancel = 0x7f0a006d;
        public static int btnConnect = 0x7f0a006e;
        public static int btnCopy = 0x7f0a006f;
        public static int btnCreate = 0x7f0a0070;
        public static int btnMap = 0x7f0a0071;
        public static int btnMap2 = 0x7f0a0072;
        public static int btnNavigate = 0x7f0a0073;
        public static int btnNext = 0x7f0a0074;
        public static int btnNotNow = 0x7f0a0075;
        public static int btnOpen = 0x7f0a0076;
        public static int btnOpenApp = 0x7f0a0077;
        public static int btnPassword = 0x7f0a0078;
        public static int btnSave = 0x7f0a0079;
        public static int btnSendMail = 0x7f0a007a;
        public static int btnSendMail2 = 0x7f0a007b;
        public static int btnSendSms = 0x7f0a007c;
        public static int btnSendSms2 = 0x7f0a007d;
        public static int btnShare = 0x7f0a007e;
        public static int btnSubmit = 0x7f0a007f;
        public static int btnWebSearch = 0x7f0a0080;
        public static int btnWebSearch2 = 0x7f0a0081;
        public static int cameraPreview = 0x7f0a0085;
        public static int cbDelete = 0x7f0a0088;
        public static int cbDeleteAll = 0x7f0a0089;
        public static int chooseLbl = 0x7f0a0094;
        public static int clipBoard = 0x7f0a0098;
        public static int dataLayout = 0x7f0a00b0;
        public static int desc = 0x7f0a00b8;
        public static int emptyLabel = 0x7f0a00d9;
        public static int etAddress = 0x7f0a00df;
        public static int etBirthday = 0x7f0a00e0;
        public static int etEndTime = 0x7f0a00e1;
        public static int etMail = 0x7f0a00e2;
        public static int etNote = 0x7f0a00e3;
        public static int etOrganization = 0x7f0a00e4;
        public static int etStartTime = 0x7f0a00e5;
        public static int etSubTitle = 0x7f0a00e6;
        public static int etTitle = 0x7f0a00e7;
        public static int icon = 0x7f0a0114;
        public static int ivAppIcon = 0x7f0a0123;
        public static int ivBack = 0x7f0a0124;
        public static int ivChecked = 0x7f0a0125;
        public static int ivCheckedBing = 0x7f0a0126;
        public static int ivCheckedDuckDuckGo = 0x7f0a0127;
        public static int ivCheckedEcosia = 0x7f0a0128;
        public static int ivCheckedGoogle = 0x7f0a0129;
        public static int ivCheckedYahoo = 0x7f0a012a;
        public static int ivCheckedYandex = 0x7f0a012b;
        public static int ivClip = 0x7f0a012c;
        public static int ivCopy = 0x7f0a012d;
        public static int ivCreateCode = 0x7f0a012e;
        public static int ivDelete = 0x7f0a012f;
        public static int ivExpand = 0x7f0a0130;
        public static int ivFavorite = 0x7f0a0131;
        public static int ivFlash = 0x7f0a0132;
        public static int ivLang = 0x7f0a0133;
        public static int ivNext = 0x7f0a0134;
        public static int ivProduct = 0x7f0a0135;
        public static int ivQrCode = 0x7f0a0136;
        public static int ivType = 0x7f0a0137;
        public static int ivZoomIn = 0x7f0a0138;
        public static int ivZoomOut = 0x7f0a0139;
        public static int layoutAddress = 0x7f0a013e;
        public static int layoutBing = 0x7f0a013f;
        public static int layoutBirthday = 0x7f0a0140;
        public static int layoutCalendar = 0x7f0a0141;
        public static int layoutCard = 0x7f0a0142;
        public static int layoutClipboard = 0x7f0a0143;
        public static int layoutControls = 0x7f0a0144;
        public static int layoutControlsOther = 0x7f0a0145;
        public static int layoutCopy = 0x7f0a0146;
        public static int layoutDetails = 0x7f0a0147;
        public static int layoutDuckDuckGo = 0x7f0a0148;
        public static int layoutEcosia = 0x7f0a0149;
        public static int layoutEndTime = 0x7f0a014a;
        public static int layoutFeedback = 0x7f0a014b;
        public static int layoutFlash = 0x7f0a014c;
        public static int layoutGallery = 0x7f0a014d;
        public static int layoutGoogle = 0x7f0a014e;
        public static int layoutIcon = 0x7f0a014f;
        public static int layoutIconBing = 0x7f0a0150;
        public static int layoutIconDuckDuckGo = 0x7f0a0151;
        public static int layoutIconEcosia = 0x7f0a0152;
        public static int layoutIconYahoo = 0x7f0a0153;
        public static int layoutIconYandex = 0x7f0a0154;
        public static int layoutLanguage = 0x7f0a0155;
        public static int layoutMail = 0x7f0a0156;
        public static int layoutNote = 0x7f0a0157;
        public static int layoutOrganization = 0x7f0a0158;
        public static int layoutPrivacy = 0x7f0a0159;
        public static int layoutProduct = 0x7f0a015a;
        public static int layoutRate = 0x7f0a015b;
        public static int layoutSearchEngine = 0x7f0a015c;
        public static int layoutSpacing = 0x7f0a015d;
        public static int layoutSpacing2 = 0x7f0a015e;
        public static int layoutSpecificApps = 0x7f0a015f;
        public static int layoutStartTime = 0x7f0a0160;
        public static int layoutSubTitle = 0x7f0a0161;
        public static int layoutSuggestion = 0x7f0a0162;
        public static int layoutTitle = 0x7f0a0163;
        public static int layoutToolbar = 0x7f0a0164;
        public static int layoutType = 0x7f0a0165;
        public static int layoutVersion = 0x7f0a0166;
        public static int layoutWifiType = 0x7f0a0167;
        public static int layoutYahoo = 0x7f0a0168;
        public static int layoutYandex = 0x7f0a0169;
        public static int layout_code_128 = 0x7f0a016a;
        public static int layout_code_39 = 0x7f0a016b;
        public static int layout_code_93 = 0x7f0a016c;
        public static int layout_code_bar = 0x7f0a016d;
        public static int layout_container = 0x7f0a016e;
        public static int layout_ean_13 = 0x7f0a016f;
        public static int layout_ean_8 = 0x7f0a0170;
        public static int layout_itf = 0x7f0a0171;
        public static int layout_upc_a = 0x7f0a0172;
        public static int layout_upc_e = 0x7f0a0173;
        public static int layoutyTerms = 0x7f0a0174;
        public static int lngLbl = 0x7f0a017e;
        public static int mainLabel = 0x7f0a0181;
        public static int progressBar = 0x7f0a01f3;
        public static int recCreate = 0x7f0a01f8;
        public static int recCreateHistory = 0x7f0a01f9;
        public static int recFavorite = 0x7f0a01fa;
        public static int recLang = 0x7f0a01fb;
        public static int recScanHistory = 0x7f0a01fc;
        public static int switchAllDay = 0x7f0a0246;
        public static int switchAutoCopied = 0x7f0a0247;
        public static int switchBeep = 0x7f0a0248;
        public static int switchDarkMode = 0x7f0a0249;
        public static int tabCreate = 0x7f0a024a;
        public static int tabHistory = 0x7f0a024b;
        public static int tabLayout = 0x7f0a024c;
        public static int tabLayoutApp = 0x7f0a024d;
        public static int tabScan = 0x7f0a024f;
        public static int tabSettings = 0x7f0a0250;
        public static int title = 0x7f0a026f;
        public static int txtCopied = 0x7f0a027e;
        public static int txtCreateCode = 0x7f0a027f;
        public static int txtLabel = 0x7f0a0280;
        public static int txtLang = 0x7f0a0281;
        public static int txtLanguage = 0x7f0a0282;
        public static int txtProductCode = 0x7f0a0283;
        public static int txtProductDesc = 0x7f0a0284;
        public static int txtProductName = 0x7f0a0285;
        public static int txtProductPrice = 0x7f0a0286;
        public static int txtSearchEngine = 0x7f0a0287;
        public static int txtSuggestion1 = 0x7f0a0288;
        public static int txtSuggestion2 = 0x7f0a0289;
        public static int txtTime = 0x7f0a028a;
        public static int txtTitle = 0x7f0a028b;
        public static int txtType = 0x7f0a028c;
        public static int txtVersion = 0x7f0a028d;
        public static int txtWifiType = 0x7f0a028e;
        public static int viewFinder = 0x7f0a0295;
        public static int viewLine = 0x7f0a0296;
        public static int viewPager = 0x7f0a0297;
        public static int webView = 0x7f0a02a0;
        public static int zoomSeekBar = 0x7f0a02ab;

        private id() {}
    }

    public static final class layout {
        public static int activity_barcode_details = 0x7f0d001c;
        public static int activity_create_details = 0x7f0d001d;
        public static int activity_create_product_barcode = 0x7f0d001e;
        public static int activity_create_result = 0x7f0d001f;
        public static int activity_favorite = 0x7f0d0020;
        public static int activity_language = 0x7f0d0021;
        public static int activity_main = 0x7f0d0022;
        public static int activity_permission = 0x7f0d0023;
        public static int activity_product_barcode_details = 0x7f0d0024;
        public static int activity_splash = 0x7f0d0025;
        public static int activity_web = 0x7f0d0026;
        public static int fragment_create = 0x7f0d0038;
        public static int fragment_create_history = 0x7f0d0039;
        public static int fragment_history = 0x7f0d003a;
        public static int fragment_scan = 0x7f0d003b;
        public static int fragment_scan_history = 0x7f0d003c;
        public static int fragment_settings = 0x7f0d003d;
        public static int item_create_code = 0x7f0d0040;
        public static int item_history = 0x7f0d0041;
        public static int item_langauge = 0x7f0d0042;
        public static int layout_deep_link_dialog = 0x7f0d0043;
        public static int layout_search_engine_dialog = 0x7f0d0044;
        public static int layout_tab_search_engine = 0x7f0d0045;
        public static int loader_dialog = 0x7f0d0046;

        private layout() {}
    }

    public static final class menu {
        public static int bottom_nav_menu = 0x7f0f0000;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f100000;
        public static int ic_launcher_foreground = 0x7f100001;
        public static int ic_launcher_round = 0x7f100002;

        private mipmap() {}
    }

    public static final class raw {
        public static int qr_animation2 = 0x7f120001;

        private raw() {}
    }

    public static final class string {
        public static int add_contact = 0x7f13001b;
        public static int add_event = 0x7f13001c;
        public static int address = 0x7f13001d;
        public static int all_day = 0x7f13001e;
        public static int alphabetic_input_filter = 0x7f13001f;
        public static int app_name = 0x7f130021;
        public static int app_not_installed = 0x7f130022;
        public static int artist_song_name = 0x7f130024;
        public static int auto_copied = 0x7f130025;
        public static int auto_copy_lbl = 0x7f130026;
        public static int barcode = 0x7f130027;
        public static int bday = 0x7f130028;
        public static int beep = 0x7f130029;
        public static int beep_lbl = 0x7f13002a;
        public static int bing = 0x7f13002b;
        public static int birthday = 0x7f13002c;
        public static int body = 0x7f13002d;
        public static int calendar = 0x7f130034;
        public static int calendar_details = 0x7f130035;
        public static int call = 0x7f130036;
        public static int camera_access_required = 0x7f13003e;
        public static int cancel = 0x7f13003f;
        public static int channel_id = 0x7f130040;
        public static int choose_language = 0x7f130044;
        public static int clipboard = 0x7f130046;
        public static int code_128 = 0x7f130047;
        public static int code_128_lbl = 0x7f130048;
        public static int code_39 = 0x7f130049;
        public static int code_39_lbl = 0x7f13004a;
        public static int code_93 = 0x7f13004b;
        public static int code_93_lbl = 0x7f13004c;
        public static int code_bar = 0x7f13004d;
        public static int code_bar_lbl = 0x7f13004e;
        public static int com = 0x7f13004f;
        public static int connect = 0x7f130062;
        public static int contacts = 0x7f130063;
        public static int contacts_details = 0x7f130064;
        public static int content = 0x7f130065;
        public static int copy = 0x7f130066;
        public static int copy_lbl = 0x7f130067;
        public static int copy_password = 0x7f130068;
        public static int create = 0x7f130069;
        public static int dark_mode = 0x7f13006a;
        public static int delete_lbl = 0x7f13006b;
        public static int denied_msg = 0x7f13006c;
        public static int dialer_error = 0x7f13006d;
        public static int duckduckgo = 0x7f13006e;
        public static int ean_13 = 0x7f13006f;
        public static int ean_13_lbl = 0x7f130070;
        public static int ean_8 = 0x7f130071;
        public static int ean_8_lbl = 0x7f130072;
        public static int ecosia = 0x7f130073;
        public static int email = 0x7f130074;
        public static int empty_lbl = 0x7f130075;
        public static int end = 0x7f130076;
        public static int end_time = 0x7f130077;
        public static int enter_address = 0x7f130078;
        public static int enter_content = 0x7f130079;
        public static int enter_location = 0x7f13007a;
        public static int enter_mail = 0x7f13007b;
        public static int enter_name = 0x7f13007c;
        public static int enter_organization = 0x7f13007d;
        public static int enter_password = 0x7f13007e;
        public static int enter_phone = 0x7f13007f;
        public static int enter_something = 0x7f130080;
        public static int enter_ssid = 0x7f130081;
        public static int enter_subject = 0x7f130082;
        public static int enter_url = 0x7f130083;
        public static int facebook = 0x7f130089;
        public static int facebook_id = 0x7f13008a;
        public static int facebook_url = 0x7f13008b;
        public static int favorite = 0x7f13008c;
        public static int feedback = 0x7f13008d;
        public static int flash = 0x7f13008e;
        public static int gallery = 0x7f13008f;
        public static int geo = 0x7f130090;
        public static int geo_details = 0x7f130091;
        public static int google = 0x7f130092;
        public static int grant_access = 0x7f130093;
        public static int history = 0x7f130095;
        public static int image_fail = 0x7f130097;
        public static int image_success = 0x7f130098;
        public static int instagram = 0x7f130099;
        public static int instagram_url = 0x7f13009a;
        public static int instagram_username = 0x7f13009b;
        public static int itf = 0x7f13009d;
        public static int itf_lbl = 0x7f13009e;
        public static int language = 0x7f13009f;
        public static int language_lbl = 0x7f1300a0;
        public static int latitude = 0x7f1300a1;
        public static int latitude_ = 0x7f1300a2;
        public static int location = 0x7f1300a3;
        public static int longitude = 0x7f1300a4;
        public static int longitude_ = 0x7f1300a5;
        public static int mail_ = 0x7f1300b6;
        public static int mail_details = 0x7f1300b7;
        public static int mail_details_short = 0x7f1300b8;
        public static int mail_error = 0x7f1300b9;
        public static int map = 0x7f1300ba;
        public static int my_card = 0x7f13010f;
        public static int name = 0x7f130110;
        public static int navigate = 0x7f130111;
        public static int network_name = 0x7f130112;
        public static int next = 0x7f130113;
        public static int not_now = 0x7f130114;
        public static int note = 0x7f130115;
        public static int note_ = 0x7f130116;
        public static int open = 0x7f130117;
        public static int open_app = 0x7f130118;
        public static int org = 0x7f130119;
        public static int pass_copy_lbl = 0x7f13011a;
        public static int password = 0x7f13011b;
        public static int paypal = 0x7f130121;
        public static int paypal_link = 0x7f130122;
        public static int paypal_username = 0x7f130123;
        public static int permission1 = 0x7f130124;
        public static int phone = 0x7f130125;
        public static int play_store = 0x7f130126;
        public static int play_store_link_lbl = 0x7f130127;
        public static int privacy_policy = 0x7f130128;
        public static int product = 0x7f130129;
        public static int rate = 0x7f13012a;
        public static int result = 0x7f13012b;
        public static int save = 0x7f13012c;
        public static int scan = 0x7f13012d;
        public static int search_engine = 0x7f13012e;
        public static int security_type = 0x7f130133;
        public static int security_type_ = 0x7f130134;
        public static int send_mail = 0x7f130135;
        public static int send_sms = 0x7f130136;
        public static int settings = 0x7f130137;
        public static int share = 0x7f130138;
        public static int share_fail = 0x7f130139;
        public static int sms = 0x7f13013c;
        public static int sms_details = 0x7f13013d;
        public static int sms_error = 0x7f13013e;
        public static int spotify = 0x7f13013f;
        public static int start = 0x7f130140;
        public static int start_time = 0x7f130141;
        public static int subject = 0x7f130143;
        public static int submit = 0x7f130144;
        public static int summary = 0x7f130145;
        public static int tel = 0x7f130146;
        public static int terms_condition = 0x7f130147;
        public static int text = 0x7f130148;
        public static int twitter = 0x7f130149;
        public static int twitter_url = 0x7f13014a;
        public static int twitter_username = 0x7f13014b;
        public static int upc_a = 0x7f13014c;
        public static int upc_a_lbl = 0x7f13014d;
        public static int upc_e = 0x7f13014e;
        public static int upc_e_lbl = 0x7f13014f;
        public static int url = 0x7f130150;
        public static int url_ = 0x7f130151;
        public static int username = 0x7f130152;
        public static int version = 0x7f130153;
        public static int video_id = 0x7f130154;
        public static int web_search = 0x7f130155;
        public static int whatsapp = 0x7f130156;
        public static int wifi = 0x7f130157;
        public static int wifi_details = 0x7f130158;
        public static int www = 0x7f130159;
        public static int yahoo = 0x7f13015a;
        public static int yandex = 0x7f13015b;
        public static int youtube = 0x7f13015c;
        public static int youtube_channel_id = 0x7f13015d;
        public static int youtube_video_id = 0x7f13015e;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_QrScanner = 0x7f140078;
        public static int TextInputLayoutStyle = 0x7f14020c;
        public static int Theme_QrScanner = 0x7f140273;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f160000;
        public static int data_extraction_rules = 0x7f160001;

        private xml() {}
    }
}
