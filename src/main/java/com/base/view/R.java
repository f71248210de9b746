package com.base.view;

/**
 *自动生成的R文件
 */
public final class R {

    public static final class anim {


        public static final int dialog_fade_in_center = 2130968599;


        public static final int dialog_fade_out_center = 2130968600;


        public static final int dialog_main_hide_amination = 2130968601;
        public static final int dialog_main_show_amination = 2130968602;
        public static final int dialog_root_hide_amin = 2130968603;


        public static final int dialog_root_show_amin = 2130968604;


        public static final int dialog_slide_in_bottom = 2130968605;
        public static final int dialog_slide_out_bottom = 2130968606;
    }
    public static final class attr {


        public static final int SwipeBackLayoutStyle = 2130771968;
        public static final int siArrowPosition = 2130771972;
        public static final int siBorderType = 2130771973;
        public static final int siStrokeCap = 2130771974;
        public static final int siStrokeJoin = 2130771975;
        public static final int siSquare = 2130772190;
        public static final int siBorderColor = 2130772191;
        public static final int siBorderWidth = 2130772192;
        public static final int siBorderAlpha = 2130772193;
        public static final int siForeground = 2130772194;
        public static final int siRadius = 2130772195;
        public static final int siTriangleHeight = 2130772196;
        public static final int siShape = 2130772197;
        public static final int siStrokeMiter = 2130772198;

        public static final int layoutManager = 2130772168;
        public static final int spanCount = 2130772169;
        public static final int reverseLayout = 2130772170;
        public static final int stackFromEnd = 2130772171;

        public static final int loading_width = 2130772172;
        public static final int loading_color = 2130772173;
        public static final int shadow_position = 2130772174;

        public static final int edge_size = 2130772200;
        public static final int edge_flag = 2130772201;
        public static final int shadow_left = 2130772202;
        public static final int shadow_right = 2130772203;
        public static final int shadow_bottom = 2130772204;

        public static final int drag_edge = 2130772205;
        public static final int leftEdgeSwipeOffset = 2130772206;
        public static final int rightEdgeSwipeOffset = 2130772207;
        public static final int topEdgeSwipeOffset = 2130772208;
        public static final int bottomEdgeSwipeOffset = 2130772209;
        public static final int show_mode = 2130772210;
        public static final int clickToClose = 2130772211;

        public static final int iconSize = 2130772055;
        public static final int rippleBorderRadius = 2130772057;
        public static final int clickAfterRipple = 2130772058;
        public static final int checkBoxSize = 2130772052;
        public static final int iconDrawable = 2130772054;
        public static final int ringWidth = 2130772050;
        public static final int rippleSpeed = 2130772044;
        public static final int max = 2130772046;
        public static final int min = 2130772047;
        public static final int animate = 2130772056;
        public static final int showNumberIndicator = 2130772045;
        public static final int thumbSize = 2130772053;
        public static final int progress = 2130772049;
        public static final int waveColor = 2130772043;
        public static final int check = 2130772051;
        public static final int value = 2130772048;

        public static final int indicator = 2130771977;
        public static final int indicator_color = 2130771978;
    }
    public static final class dimen {


        public static final int textandiconmargin = 2131165326;
        public static final int radius_alertview = 2131165323;
        public static final int size_divider = 2131165324;
        public static final int margin_alertLeft_right = 2131165296;
        public static final int margin_actionsheet_left_right = 2131165295;
        public static final int margin_bottom_alert_msg = 2131165298;
        public static final int margin_bottom_actionsheet_msg = 2131165297;
        public static final int height_alert_button = 2131165286;
        public static final int height_alert_title = 2131165287;
        public static final int height_actionsheet_title = 2131165285;
        public static final int textSize_actionsheet_msg = 2131165325;
        public static final int textsize_alert_button = 2131165328;
        public static final int textsize_alert_msg = 2131165329;
        public static final int textsize_alert_title = 2131165330;
        public static final int textsize_actionsheet_title = 2131165327;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165294;
    }
    public static final class layout {


        public static final int dialog_alertview_actionsheet = 2130903153;
        public static final int dialog_alertview_alert = 2130903154;
        public static final int dialog_alertview_alert_horizontal = 2130903155;
        public static final int dialog_alertview_alert_vertical = 2130903156;
        public static final int dialog_alertview = 2130903152;
        public static final int dialog_item_alertbutton = 2130903157;
        public static final int include_viewpager = 2130903238;
        public static final int include_alert_header = 2130903173;
        public static final int widget_swipeback_layout = 2130903322;

    }
    public static final class drawable {


        public static final int dialog_actionsheet_cancel = 2130837594;
        public static final int dialog_actionsheet_header = 2130837595;
        public static final int dialog_alertbutton_bottom = 2130837596;
        public static final int dialog_alertbutton_left = 2130837597;
        public static final int dialog_alertbutton_none = 2130837598;
        public static final int dialog_alertbutton_right = 2130837599;
        public static final int dialog_alertview_alert = 2130837600;
        public static final int ic_reloj_max = 2130837707;
        public static final int ic_shadow_bottom = 2130837722;
        public static final int ic_shadow_left = 2130837723;
        public static final int ic_shadow_right = 2130837724;
        public static final int loading_01 = 2130837747;
        public static final int loading_02 = 2130837748;
        public static final int loading_03 = 2130837749;
        public static final int loading_04 = 2130837750;
        public static final int loading_05 = 2130837751;
        public static final int loading_06 = 2130837752;
        public static final int loading_07 = 2130837753;
        public static final int loading_08 = 2130837754;
        public static final int loading_09 = 2130837755;
        public static final int loading_10 = 2130837756;
        public static final int loading_11 = 2130837757;
        public static final int loading_12 = 2130837758;
        public static final int refreshing = 2130837889;
        public static final int vpi__tab_selected_focused_holo = 2130838005;
        public static final int vpi__tab_selected_holo = 2130838006;
        public static final int vpi__tab_selected_pressed_holo = 2130838007;
        public static final int vpi__tab_unselected_focused_holo = 2130838008;
        public static final int vpi__tab_unselected_holo = 2130838009;
        public static final int vpi__tab_unselected_pressed_holo = 2130838010;
    }
    public static final class color {


        public static final int dialog_color_actionsheet_cancel_nor = 2131427388;
        public static final int dialog_color_actionsheet_msg = 2131427389;
        public static final int dialog_color_actionsheet_title = 2131427390;
        public static final int dialog_color_alert_button_cancel = 2131427391;
        public static final int dialog_color_alert_button_destructive = 2131427392;
        public static final int dialog_color_alert_button_others = 2131427393;
        public static final int dialog_color_alert_button_press = 2131427394;
        public static final int dialog_color_alertview_alert = 2131427395;
        public static final int dialog_color_alertview_alert_start = 2131427396;
        public static final int dialog_color_divier = 2131427397;
        public static final int dialog_color_overlay = 2131427398;
        public static final int divider = 2131427403;

        public static final int mq_chat_right_link_textColor = 2131427439;
        public static final int mq_chat_right_textColor = 2131427440;


        public static final int product_comment_hint_text = 2131427472;
        public static final int publish = 2131427473;
        public static final int report_item_text_color = 2131427474;

        public static final int search_title_background = 2131427478;
        public static final int search_title_text = 2131427479;

        public static final int translucent = 2131427489;
        public static final int translucent_10 = 2131427490;
        public static final int translucent_20 = 2131427491;
        public static final int translucent_25 = 2131427492;
        public static final int translucent_50 = 2131427493;
        public static final int translucent_60 = 2131427494;
        public static final int translucent_white_50 = 2131427495;
        public static final int translucent_white_60 = 2131427496;
        public static final int trans_fore = 2131427488;

        public static final int white = 2131427511;
        public static final int weak_hint = 2131427510;


        public static final int col_dcdcdc = 2131427366;
        public static final int col_262525 = 2131427349;


        public static final int col_f6f7f8 = 2131427369;
        public static final int col_333333 = 2131427350;
        public static final int col_999999 = 2131427355;
        public static final int col_F6F7F8 = 2131427361;
        public static final int col_0166c0 = 2131427347;
        public static final int col_FEE2DC = 2131427362;
        public static final int col_C9C9C9 = 2131427359;
        public static final int col_444444 = 2131427351;
        public static final int col_content_gray = 2131427365;
        public static final int col_f1f1f1 = 2131427367;
        public static final int col_E9E9E9 = 2131427360;
        public static final int col_666666 = 2131427354;
        public static final int col_ff6b43 = 2131427372;
        public static final int col_ffb5a1 = 2131427374;
        public static final int col_5484FF = 2131427352;
        public static final int col_ffba4c = 2131427375;
        public static final int col_A5A5A5 = 2131427357;
        public static final int col_fffd00 = 2131427378;
        public static final int col_fda590 = 2131427371;
        public static final int col_A6A5A5 = 2131427358;
        public static final int col_595959 = 2131427353;
        public static final int col_f9c6b9 = 2131427370;
        public static final int col_cccccc = 2131427364;
        public static final int col_ff922e = 2131427373;
        public static final int col_ffcabf = 2131427377;
        public static final int col_ffbeac = 2131427376;
        public static final int col_A1A1A1 = 2131427356;
        public static final int col_047bff = 2131427348;
        public static final int col_f5f8f9 = 2131427368;

        public static final int main = 2131427411;
        public static final int module_title = 2131427424;


        public static final int ios_background = 2131427410;
        public static final int black = 2131427338;
        public static final int col_background_f6f7f8 = 2131427363;

        public static final int search_recycler_view_background = 2131427477;

    }
    public static final class string {



        public static final int refreshing = 2131099686;
        public static final int loading_done = 2131099682;
        public static final int listview_header_hint_normal = 2131099679;
        public static final int nomore_loading = 2131099684;
        public static final int refresh_done = 2131099685;
        public static final int listview_loading = 2131099681;
        public static final int listview_header_hint_release = 2131099680;
        public static final int str_title_tip = 2131100212;
        public static final int loading_failed = 2131099683;
        public static final int str_cancel = 2131099937;
    }
    public static final class id {


        public static final int all = 2131492960;
        public static final int butt = 2131492886;
        public static final int round = 2131492887;
        public static final int square = 2131492888;
        public static final int bevel = 2131492889;
        public static final int miter = 2131492890;
        public static final int bottom = 2131492935;
        public static final int fill = 2131492884;
        public static final int stroke = 2131492885;
        public static final int right = 2131492883;
        public static final int left = 2131492882;
        public static final int top = 2131492942;
        public static final int item_touch_helper_previous_elevation = 2131492874;
        public static final int lay_down = 2131492961;
        public static final int pull_out = 2131492962;

        public static final int TriangleSkewSpin = 2131492918;
        public static final int BallPulseRise = 2131492898;
        public static final int LineSpinFadeLoader = 2131492914;
        public static final int BallGridPulse = 2131492896;
        public static final int BallClipRotatePulse = 2131492894;
        public static final int Pacman = 2131492915;
        public static final int BallClipRotate = 2131492892;
        public static final int BallTrianglePath = 2131492906;
        public static final int BallRotate = 2131492900;
        public static final int LineScale = 2131492910;
        public static final int BallPulseSync = 2131492899;
        public static final int BallZigZagDeflect = 2131492908;
        public static final int BallScale = 2131492901;
        public static final int LineScaleParty = 2131492911;
        public static final int BallGridBeat = 2131492895;
        public static final int BallZigZag = 2131492907;
        public static final int BallScaleRippleMultiple = 2131492904;
        public static final int BallScaleMultiple = 2131492902;
        public static final int BallClipRotateMultiple = 2131492893;
        public static final int BallScaleRipple = 2131492903;
        public static final int BallBeat = 2131492891;
        public static final int SemiCircleSpin = 2131492916;
        public static final int LineScalePulseOutRapid = 2131492913;
        public static final int BallSpinFadeLoader = 2131492905;
        public static final int CubeTransition = 2131492909;
        public static final int LineScalePulseOut = 2131492912;
        public static final int BallPulse = 2131492897;
        public static final int SquareSpin = 2131492917;
        public static final int loPageTurningPoint = 2131493735;
        public static final int cbLoopViewPager = 2131493734;
        public static final int flSwipeBack = 2131493942;
        public static final int flOutmostContainer;
        public static final int flContentContainer;
        public static final int loAlertHeader;
        public static final int viewStubVertical;
        public static final int viewStubHorizontal;
        public static final int tvAlertMsg;
        public static final int tvAlertTitle;
        public static final int tvAlertCancel;
        public static final int alertButtonRecyclerView;
        public static final int loAlertButtons;
        public static final int llItem;
        public static final int tvAlert;
        public static final int viewDivier;

        static {
            flOutmostContainer = 2131493374;
            flContentContainer = 2131493375;

            loAlertHeader = 2131493376;
            tvAlertTitle = 2131493377;
            tvAlertMsg = 2131493378;

            viewStubVertical = 2131493382;
            viewStubHorizontal = 2131493381;
            tvAlertCancel = 2131493380;
            alertButtonRecyclerView = 2131493379;
            loAlertButtons = 2131493383;
            llItem = 2131493384;
            tvAlert = 2131493386;
            viewDivier = 2131493385;
        }
    }
    public static final class integer {


        public static final int animation_default_duration = 2131361796;
    }
    public static final class raw {


        public static final int imgview_diamond = 2131034112;
        public static final int imgview_heart = 2131034113;
        public static final int imgview_hexagon = 2131034114;
        public static final int imgview_octogon = 2131034115;
        public static final int imgview_pentagon = 2131034116;
        public static final int imgview_star = 2131034117;



    }
    public static final class styleable {
        public static final int[] RecyclerView = {
                0x010100c4, 0x7f0100c8, 0x7f0100c9,
                0x7f0100ca, 0x7f0100cb
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_stackFromEnd = 4;

        public static final int[] RotateLoading = {
                0x7f0100cc, 0x7f0100cd, 0x7f0100ce
        };
        public static final int RotateLoading_loading_width = 0;
        public static final int RotateLoading_loading_color = 1;
        public static final int RotateLoading_shadow_position = 2;

        public static final int[] ShaderImageView = {
                0x7f010004, 0x7f010005, 0x7f010006,
                0x7f010007, 0x7f0100de, 0x7f0100df,
                0x7f0100e0, 0x7f0100e1, 0x7f0100e2,
                0x7f0100e3, 0x7f0100e4, 0x7f0100e5,
                0x7f0100e6
        };
        public static final int ShaderImageView_siSquare = 4;
        public static final int ShaderImageView_siArrowPosition = 0;
        public static final int ShaderImageView_siBorderType = 1;
        public static final int ShaderImageView_siStrokeCap = 2;
        public static final int ShaderImageView_siStrokeJoin = 3;
        public static final int ShaderImageView_siBorderColor = 5;
        public static final int ShaderImageView_siBorderWidth = 6;
        public static final int ShaderImageView_siBorderAlpha = 7;
        public static final int ShaderImageView_siForeground = 8;
        public static final int ShaderImageView_siRadius = 9;
        public static final int ShaderImageView_siTriangleHeight = 10;
        public static final int ShaderImageView_siShape = 11;
        public static final int ShaderImageView_siStrokeMiter = 12;

        public static final int[] SwipeBackLayout = {
                0x7f0100e8, 0x7f0100e9, 0x7f0100ea,
                0x7f0100eb, 0x7f0100ec
        };
        public static final int SwipeBackLayout_edge_size = 0;
        public static final int SwipeBackLayout_edge_flag = 1;
        public static final int SwipeBackLayout_shadow_left = 2;
        public static final int SwipeBackLayout_shadow_right = 3;
        public static final int SwipeBackLayout_shadow_bottom = 4;

        public static final int[] SwipeLayout = {
                0x7f0100ed, 0x7f0100ee, 0x7f0100ef,
                0x7f0100f0, 0x7f0100f1, 0x7f0100f2,
                0x7f0100f3
        };
        public static final int SwipeLayout_drag_edge = 0;
        public static final int SwipeLayout_leftEdgeSwipeOffset = 1;
        public static final int SwipeLayout_rightEdgeSwipeOffset = 2;
        public static final int SwipeLayout_topEdgeSwipeOffset = 3;
        public static final int SwipeLayout_bottomEdgeSwipeOffset = 4;
        public static final int SwipeLayout_show_mode = 5;
        public static final int SwipeLayout_clickToClose = 6;

        public static final int[] AVLoadingIndicatorView = {
                0x7f010009, 0x7f01000a
        };
        public static final int AVLoadingIndicatorView_indicator = 0;
        public static final int AVLoadingIndicatorView_indicator_color = 1;

        public static final int[] CustomAttributes = {
                0x7f01004b, 0x7f01004c, 0x7f01004d,
                0x7f01004e, 0x7f01004f, 0x7f010050,
                0x7f010051, 0x7f010052, 0x7f010053,
                0x7f010054, 0x7f010055, 0x7f010056,
                0x7f010057, 0x7f010058, 0x7f010059,
                0x7f01005a
        };
        public static final int CustomAttributes_waveColor = 0;
        public static final int CustomAttributes_rippleSpeed = 1;
        public static final int CustomAttributes_showNumberIndicator = 2;
        public static final int CustomAttributes_max = 3;
        public static final int CustomAttributes_min = 4;
        public static final int CustomAttributes_value = 5;
        public static final int CustomAttributes_progress = 6;
        public static final int CustomAttributes_ringWidth = 7;
        public static final int CustomAttributes_check = 8;
        public static final int CustomAttributes_checkBoxSize = 9;
        public static final int CustomAttributes_thumbSize = 10;
        public static final int CustomAttributes_iconDrawable = 11;
        public static final int CustomAttributes_iconSize = 12;
        public static final int CustomAttributes_animate = 13;
        public static final int CustomAttributes_rippleBorderRadius = 14;
        public static final int CustomAttributes_clickAfterRipple = 15;
    }
}
