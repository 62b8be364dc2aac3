/*
 * Holds 700 int constants, one per name, each packed in the Android resource ID layout 0xPPTTEEEE:
 * package byte 0x7f, type byte 0x09, then a 16-bit entry index. The index starts at 0 on the first
 * field and rises by one per field, and the fields are ordered by the code points of their names.
 * Nothing here runs logic; other code only reads the values. Each field is a static final int set
 * from a constant expression, so Java copies the value into every class that uses it, and a change
 * here reaches those classes only after they are recompiled.
 */
package com.jalsavex.shangwutuan_tv;

/** 
 *  Resource ID definitions for views.
 */
public final class R$id {
    /**
     * First entry, index 0. The decimal value is 0x7f * 2^24 + 0x09 * 2^16 + 0 = 2130706432 +
     * 589824 = 2131296256, which matches the hex comment. Every later field follows as 2131296256
     * plus its index. The top byte 0x7f is below 0x80, so the sign bit stays clear and all values
     * here are positive ints.
     */
    public static final int ALT = 2131296256; // 0x7f090000

        /**
         * Names beginning with an uppercase letter fill indices 0x00 to 0x13, because uppercase
         * letters (0x41 to 0x5A) have lower code points than lowercase ones (0x61 to 0x7A). This
         * name follows ALT because 'B' is greater than 'A'.
         */
        public static final int BaseQuickAdapter_databinding_support = 2131296257; // 0x7f090001

        public static final int BaseQuickAdapter_dragging_support = 2131296258; // 0x7f090002

        public static final int BaseQuickAdapter_swiping_support = 2131296259; // 0x7f090003

        public static final int BaseQuickAdapter_viewholder_support = 2131296260; // 0x7f090004

        /**
         * CTRL (0x05) comes before Content (0x06) because the second characters compare 'T' (0x54)
         * against 'o' (0x6F). This shows that the order follows raw code points, not
         * case-insensitive alphabetical order.
         */
        public static final int CTRL = 2131296261; // 0x7f090005

        /**
         * Content and the lowercase content further down (0x7f0900de) differ only in case. Java
         * identifiers are case-sensitive, so these are two separate fields with two separate IDs,
         * 0x06 and 0xde, and one cannot stand in for the other.
         */
        public static final int Content = 2131296262; // 0x7f090006

        public static final int FUNCTION = 2131296263; // 0x7f090007

        public static final int FixedBehind = 2131296264; // 0x7f090008

        public static final int FixedFront = 2131296265; // 0x7f090009

        public static final int IconOnLeft = 2131296266; // 0x7f09000a

        public static final int IconOnRight = 2131296267; // 0x7f09000b

        public static final int ImageOnly = 2131296268; // 0x7f09000c

        /**
         * META (0x0d) comes before MatchLayout (0x0e) because 'E' (0x45) is less than 'a' (0x61),
         * even though "Ma" would come first in dictionary order.
         */
        public static final int META = 2131296269; // 0x7f09000d

        public static final int MatchLayout = 2131296270; // 0x7f09000e

        /**
         * SHIFT, SYM and Scale take 0x0f, 0x10 and 0x11 because their second characters compare as
         * 'H' < 'Y' < 'c' by code point.
         */
        public static final int SHIFT = 2131296271; // 0x7f09000f

        public static final int SYM = 2131296272; // 0x7f090010

        public static final int Scale = 2131296273; // 0x7f090011

        /**
         * Title (0x12) is separate from the lowercase title field (0x7f090299), with the same case
         * rule as Content and content.
         */
        public static final int Title = 2131296274; // 0x7f090012

        /**
         * Translate, at index 0x13 = 19, is the last name that starts with an uppercase letter.
         * The lowercase run starts at index 20 with the next field, with no gap.
         */
        public static final int Translate = 2131296275; // 0x7f090013

        /**
         * Index 0x14 = 20. "accessibility_action" comes before "accessibility_custom" because 'a'
         * is less than 'c' at the first character where the two names differ.
         */
        public static final int accessibility_action_clickable_span = 2131296276; // 0x7f090014

        /**
         * The custom_action_N series starts here at index 21 (0x15). It covers suffixes 0 to 31,
         * so it holds 32 fields, indices 21 to 52.
         */
        public static final int accessibility_custom_action_0 = 2131296277; // 0x7f090015

        /**
         * Suffix 1 sits at index 22 (0x16). Suffixes 10 to 19 follow it directly, because names
         * are compared character by character: "1" is a prefix of "10", so the shorter name comes
         * first, and each of "10" to "19" comes before "2".
         */
        public static final int accessibility_custom_action_1 = 2131296278; // 0x7f090016

        public static final int accessibility_custom_action_10 = 2131296279; // 0x7f090017

        public static final int accessibility_custom_action_11 = 2131296280; // 0x7f090018

        public static final int accessibility_custom_action_12 = 2131296281; // 0x7f090019

        public static final int accessibility_custom_action_13 = 2131296282; // 0x7f09001a

        public static final int accessibility_custom_action_14 = 2131296283; // 0x7f09001b

        public static final int accessibility_custom_action_15 = 2131296284; // 0x7f09001c

        public static final int accessibility_custom_action_16 = 2131296285; // 0x7f09001d

        public static final int accessibility_custom_action_17 = 2131296286; // 0x7f09001e

        public static final int accessibility_custom_action_18 = 2131296287; // 0x7f09001f

        public static final int accessibility_custom_action_19 = 2131296288; // 0x7f090020

        /**
         * Suffix 2 lands at 0x21 = 33. Worked: suffix 1 is at 22, suffixes 10 to 19 take 23 to 32,
         * so the next free index is 33.
         */
        public static final int accessibility_custom_action_2 = 2131296289; // 0x7f090021

        public static final int accessibility_custom_action_20 = 2131296290; // 0x7f090022

        public static final int accessibility_custom_action_21 = 2131296291; // 0x7f090023

        public static final int accessibility_custom_action_22 = 2131296292; // 0x7f090024

        public static final int accessibility_custom_action_23 = 2131296293; // 0x7f090025

        public static final int accessibility_custom_action_24 = 2131296294; // 0x7f090026

        public static final int accessibility_custom_action_25 = 2131296295; // 0x7f090027

        public static final int accessibility_custom_action_26 = 2131296296; // 0x7f090028

        public static final int accessibility_custom_action_27 = 2131296297; // 0x7f090029

        public static final int accessibility_custom_action_28 = 2131296298; // 0x7f09002a

        public static final int accessibility_custom_action_29 = 2131296299; // 0x7f09002b

        /**
         * Suffix 3 is at 0x2c = 44, because suffixes 20 to 29 took 34 to 43 (0x22 to 0x2b) right
         * after suffix 2 at 33.
         */
        public static final int accessibility_custom_action_3 = 2131296300; // 0x7f09002c

        public static final int accessibility_custom_action_30 = 2131296301; // 0x7f09002d

        /**
         * Suffix 31 (0x2e) is the highest suffix in the series. Only 30 and 31 follow 3, so suffix
         * 4 comes next at 0x2f with no gap left for 32 to 39.
         */
        public static final int accessibility_custom_action_31 = 2131296302; // 0x7f09002e

        public static final int accessibility_custom_action_4 = 2131296303; // 0x7f09002f

        public static final int accessibility_custom_action_5 = 2131296304; // 0x7f090030

        public static final int accessibility_custom_action_6 = 2131296305; // 0x7f090031

        public static final int accessibility_custom_action_7 = 2131296306; // 0x7f090032

        public static final int accessibility_custom_action_8 = 2131296307; // 0x7f090033

        /**
         * Suffix 9 at 0x34 = 52 closes the series. 52 - 21 + 1 = 32 fields, one for each suffix
         * from 0 to 31.
         */
        public static final int accessibility_custom_action_9 = 2131296308; // 0x7f090034

        /**
         * Index 0x35. "acco" comes after "acce" because 'o' is greater than 'e', so every
         * accessibility_ name comes first. "acco" comes before "act_" because 'c' is less than
         * 't'.
         */
        public static final int account_container = 2131296309; // 0x7f090035

        public static final int account_error = 2131296310; // 0x7f090036

        /**
         * The act_ names run from 0x37 to 0x8a. '_' (0x5F) is below every lowercase letter, so
         * this whole block comes before action0 at 0x8b, although a dictionary would put "action"
         * first.
         */
        public static final int act_author_msg_bg_img = 2131296311; // 0x7f090037

        public static final int act_author_msg_get_rel = 2131296312; // 0x7f090038

        public static final int act_author_msg_honor = 2131296313; // 0x7f090039

        public static final int act_author_msg_list_tv = 2131296314; // 0x7f09003a

        public static final int act_author_msg_name = 2131296315; // 0x7f09003b

        public static final int act_author_msg_sign = 2131296316; // 0x7f09003c

        public static final int act_author_msg_skill = 2131296317; // 0x7f09003d

        public static final int act_author_msg_works_rec = 2131296318; // 0x7f09003e

        public static final int act_huan_pay_view = 2131296319; // 0x7f09003f

        public static final int act_id_privacy_tv = 2131296320; // 0x7f090040

        public static final int act_id_service_tv = 2131296321; // 0x7f090041

        public static final int act_id_user_cut_tv = 2131296322; // 0x7f090042

        public static final int act_id_user_head_img = 2131296323; // 0x7f090043

        public static final int act_id_user_id_tv = 2131296324; // 0x7f090044

        public static final int act_id_user_name_tv = 2131296325; // 0x7f090045

        public static final int act_id_user_outLogin_tv = 2131296326; // 0x7f090046

        /**
         * These four names differ only in their last digit and take four consecutive indices, 0x47
         * to 0x4a. The digits order them 1, 2, 3, 4.
         */
        public static final int act_login_img1 = 2131296327; // 0x7f090047

        public static final int act_login_img2 = 2131296328; // 0x7f090048

        public static final int act_login_img3 = 2131296329; // 0x7f090049

        public static final int act_login_img4 = 2131296330; // 0x7f09004a

        public static final int act_login_qr_img = 2131296331; // 0x7f09004b

        public static final int act_login_web_privacy_tv = 2131296332; // 0x7f09004c

        public static final int act_login_web_service_tv = 2131296333; // 0x7f09004d

        /**
         * act_main_fra (0x4e) comes before act_main_mode_choose (0x4f) because 'f' is less than
         * 'm' after the shared "act_main_" prefix.
         */
        public static final int act_main_fra = 2131296334; // 0x7f09004e

        public static final int act_main_mode_choose = 2131296335; // 0x7f09004f

        public static final int act_main_top_title_rec = 2131296336; // 0x7f090050

        public static final int act_main_top_user_head_img = 2131296337; // 0x7f090051

        public static final int act_main_top_user_head_vip_img = 2131296338; // 0x7f090052

        public static final int act_main_top_user_name_tv = 2131296339; // 0x7f090053

        public static final int act_main_top_user_rel = 2131296340; // 0x7f090054

        public static final int act_mode_img_child = 2131296341; // 0x7f090055

        /**
         * The name with the extra "_c" follows its shorter prefix right away (0x55 then 0x56). The
         * same happens for the human pair at 0x57 and 0x58.
         */
        public static final int act_mode_img_child_c = 2131296342; // 0x7f090056

        public static final int act_mode_img_human = 2131296343; // 0x7f090057

        public static final int act_mode_img_human_c = 2131296344; // 0x7f090058

        public static final int act_mode_rel_child = 2131296345; // 0x7f090059

        public static final int act_mode_rel_human = 2131296346; // 0x7f09005a

        public static final int act_mode_title = 2131296347; // 0x7f09005b

        public static final int act_mode_tv_child = 2131296348; // 0x7f09005c

        public static final int act_mode_tv_human = 2131296349; // 0x7f09005d

        public static final int act_splash_video = 2131296350; // 0x7f09005e

        /**
         * act_start_shopName (0x5f) comes after act_splash_video (0x5e) because 'p' is less than
         * 't' after "act_s". The uppercase 'N' inside the name has no effect here, since the order
         * is settled earlier in the string.
         */
        public static final int act_start_shopName = 2131296351; // 0x7f09005f

        /**
         * act_swt_but_qr_img and act_swt_but_title (0x60, 0x61) come before every act_swt_buy_
         * name (0x62 to 0x66) because 't' is less than 'y' at the fourth character of the last
         * word.
         */
        public static final int act_swt_but_qr_img = 2131296352; // 0x7f090060

        public static final int act_swt_but_title = 2131296353; // 0x7f090061

        public static final int act_swt_buy_hasTime_tv = 2131296354; // 0x7f090062

        public static final int act_swt_buy_img = 2131296355; // 0x7f090063

        public static final int act_swt_buy_old_price_tv = 2131296356; // 0x7f090064

        public static final int act_swt_buy_price_tv = 2131296357; // 0x7f090065

        public static final int act_swt_buy_qr_price_tv = 2131296358; // 0x7f090066

        public static final int act_video_msg_author_img = 2131296359; // 0x7f090067

        public static final int act_video_msg_author_name = 2131296360; // 0x7f090068

        public static final int act_video_msg_author_name_rel = 2131296361; // 0x7f090069

        public static final int act_video_msg_bg_img = 2131296362; // 0x7f09006a

        public static final int act_video_msg_bt_lin = 2131296363; // 0x7f09006b

        public static final int act_video_msg_btn_pay_tv = 2131296364; // 0x7f09006c

        public static final int act_video_msg_btn_tv = 2131296365; // 0x7f09006d

        public static final int act_video_msg_detail = 2131296366; // 0x7f09006e

        public static final int act_video_msg_detail_lin = 2131296367; // 0x7f09006f

        public static final int act_video_msg_get = 2131296368; // 0x7f090070

        public static final int act_video_msg_get_img = 2131296369; // 0x7f090071

        public static final int act_video_msg_label_img = 2131296370; // 0x7f090072

        public static final int act_video_msg_loading = 2131296371; // 0x7f090073

        public static final int act_video_msg_lv = 2131296372; // 0x7f090074

        public static final int act_video_msg_more_rec = 2131296373; // 0x7f090075

        public static final int act_video_msg_more_title = 2131296374; // 0x7f090076

        public static final int act_video_msg_need_pay = 2131296375; // 0x7f090077

        public static final int act_video_msg_price_old_tv = 2131296376; // 0x7f090078

        public static final int act_video_msg_price_tv = 2131296377; // 0x7f090079

        public static final int act_video_msg_pro = 2131296378; // 0x7f09007a

        public static final int act_video_msg_start_img = 2131296379; // 0x7f09007b

        public static final int act_video_msg_start_or_buy_lin = 2131296380; // 0x7f09007c

        public static final int act_video_msg_start_rel = 2131296381; // 0x7f09007d

        public static final int act_video_msg_study_count = 2131296382; // 0x7f09007e

        public static final int act_video_msg_teach_length = 2131296383; // 0x7f09007f

        public static final int act_video_msg_title_lin = 2131296384; // 0x7f090080

        public static final int act_video_msg_title_tv = 2131296385; // 0x7f090081

        public static final int act_video_msg_type = 2131296386; // 0x7f090082

        /**
         * act_video_msg_videoView (0x83) and act_video_msg_videoView_rel (0x84) come before
         * act_video_msg_video_length (0x85). At the character after "video", 'V' (0x56) is below
         * '_' (0x5F), so an uppercase letter inside a name can move it ahead of underscore names.
         */
        public static final int act_video_msg_videoView = 2131296387; // 0x7f090083

        public static final int act_video_msg_videoView_rel = 2131296388; // 0x7f090084

        public static final int act_video_msg_video_length = 2131296389; // 0x7f090085

        /**
         * act_video_msg_video_vip (0x86) follows video_length because 'v' is greater than 'l'.
         * This ends the act_video_msg_ block, which began at 0x67 with act_video_msg_author_img.
         */
        public static final int act_video_msg_video_vip = 2131296390; // 0x7f090086

        /**
         * act_video_play (0x87) follows every act_video_msg_ name because 'p' is greater than 'm'
         * after "act_video_".
         */
        public static final int act_video_play = 2131296391; // 0x7f090087

        public static final int act_vip_pay_title_img = 2131296392; // 0x7f090088

        public static final int act_web_pro = 2131296393; // 0x7f090089

        public static final int act_web_webView = 2131296394; // 0x7f09008a

        /**
         * action0 at 0x8b. The digit '0' (0x30) is below uppercase 'I' (0x49), which is below '_'
         * (0x5F). So action0, actionIcon and action_bar take 0x8b, 0x8c and 0x8d in that order.
         */
        public static final int action0 = 2131296395; // 0x7f09008b

        public static final int actionIcon = 2131296396; // 0x7f09008c

        /**
         * action_bar (0x8d) comes before the longer names that start with it, such as
         * action_bar_activity_content (0x8e), because a proper prefix always sorts first.
         */
        public static final int action_bar = 2131296397; // 0x7f09008d

        public static final int action_bar_activity_content = 2131296398; // 0x7f09008e

        public static final int action_bar_container = 2131296399; // 0x7f09008f

        public static final int action_bar_root = 2131296400; // 0x7f090090

        public static final int action_bar_spinner = 2131296401; // 0x7f090091

        public static final int action_bar_subtitle = 2131296402; // 0x7f090092

        public static final int action_bar_title = 2131296403; // 0x7f090093

        public static final int action_container = 2131296404; // 0x7f090094

        public static final int action_context_bar = 2131296405; // 0x7f090095

        public static final int action_divider = 2131296406; // 0x7f090096

        public static final int action_fragment = 2131296407; // 0x7f090097

        public static final int action_fragment_background = 2131296408; // 0x7f090098

        public static final int action_fragment_root = 2131296409; // 0x7f090099

        public static final int action_image = 2131296410; // 0x7f09009a

        public static final int action_menu_divider = 2131296411; // 0x7f09009b

        public static final int action_menu_presenter = 2131296412; // 0x7f09009c

        public static final int action_mode_bar = 2131296413; // 0x7f09009d

        public static final int action_mode_bar_stub = 2131296414; // 0x7f09009e

        public static final int action_mode_close_button = 2131296415; // 0x7f09009f

        public static final int action_settings = 2131296416; // 0x7f0900a0

        public static final int action_text = 2131296417; // 0x7f0900a1

        /**
         * actions (0xa2) follows every action_ name because 's' (0x73) is above '_' (0x5F). The
         * last action_ name, action_text, sits at 0xa1.
         */
        public static final int actions = 2131296418; // 0x7f0900a2

        /**
         * activated (0xa3) follows actions because "acti" is shared and then 'o' is less than 'v'.
         */
        public static final int activated = 2131296419; // 0x7f0900a3

        public static final int activity_chooser_view_content = 2131296420; // 0x7f0900a4

        public static final int activity_qrcode_login = 2131296421; // 0x7f0900a5

        /**
         * add sits at index 0xa6 = 166: 2131296256 + 166 = 2131296422.
         */
        public static final int add = 2131296422; // 0x7f0900a6

        public static final int alertTitle = 2131296423; // 0x7f0900a7

        public static final int all = 2131296424; // 0x7f0900a8

        public static final int always = 2131296425; // 0x7f0900a9

        public static final int async = 2131296426; // 0x7f0900aa

        public static final int auth_fail = 2131296427; // 0x7f0900ab

        public static final int auth_progress = 2131296428; // 0x7f0900ac

        public static final int auth_progress_container = 2131296429; // 0x7f0900ad

        public static final int auth_result = 2131296430; // 0x7f0900ae

        public static final int auth_result_view = 2131296431; // 0x7f0900af

        /**
         * auto (0xb0) comes after all the auth_ names (0xab to 0xaf) because, after "aut", 'h' is
         * less than 'o'.
         */
        public static final int auto = 2131296432; // 0x7f0900b0

        public static final int background = 2131296433; // 0x7f0900b1

        public static final int background_container = 2131296434; // 0x7f0900b2

        public static final int background_imagein = 2131296435; // 0x7f0900b3

        public static final int background_imageout = 2131296436; // 0x7f0900b4

        public static final int bannerContainer = 2131296437; // 0x7f0900b5

        public static final int bannerDefaultImage = 2131296438; // 0x7f0900b6

        public static final int bannerTitle = 2131296439; // 0x7f0900b7

        public static final int bannerViewPager = 2131296440; // 0x7f0900b8

        /**
         * bar1, bar2 and bar3 take three consecutive indices, 0xb9 to 0xbb. IDs are given only to
         * names that exist, so a removed or added name shifts every later index.
         */
        public static final int bar1 = 2131296441; // 0x7f0900b9

        public static final int bar2 = 2131296442; // 0x7f0900ba

        public static final int bar3 = 2131296443; // 0x7f0900bb

        public static final int beginning = 2131296444; // 0x7f0900bc

        public static final int blocking = 2131296445; // 0x7f0900bd

        public static final int bottom = 2131296446; // 0x7f0900be

        public static final int bottom_spacer = 2131296447; // 0x7f0900bf

        public static final int browse_container_dock = 2131296448; // 0x7f0900c0

        public static final int browse_dummy = 2131296449; // 0x7f0900c1

        public static final int browse_frame = 2131296450; // 0x7f0900c2

        public static final int browse_grid = 2131296451; // 0x7f0900c3

        public static final int browse_grid_dock = 2131296452; // 0x7f0900c4

        public static final int browse_headers = 2131296453; // 0x7f0900c5

        public static final int browse_headers_dock = 2131296454; // 0x7f0900c6

        public static final int browse_headers_root = 2131296455; // 0x7f0900c7

        public static final int browse_title_group = 2131296456; // 0x7f0900c8

        /**
         * button (0xc9), buttonPanel (0xca) and button_start (0xcb) are in that order. Nothing
         * follows the prefix in the first name, uppercase 'P' comes next, and '_' sorts after 'P'.
         */
        public static final int button = 2131296457; // 0x7f0900c9

        public static final int buttonPanel = 2131296458; // 0x7f0900ca

        public static final int button_start = 2131296459; // 0x7f0900cb

        public static final int cancel_action = 2131296460; // 0x7f0900cc

        public static final int cancel_btn = 2131296461; // 0x7f0900cd

        /**
         * center (0xce) is a proper prefix of center_crop, center_horizontal, center_inside and
         * center_vertical, which follow at 0xcf to 0xd2 and are ordered by the letter after the
         * underscore.
         */
        public static final int center = 2131296462; // 0x7f0900ce

        public static final int center_crop = 2131296463; // 0x7f0900cf

        public static final int center_horizontal = 2131296464; // 0x7f0900d0

        public static final int center_inside = 2131296465; // 0x7f0900d1

        public static final int center_vertical = 2131296466; // 0x7f0900d2

        public static final int checkbox = 2131296467; // 0x7f0900d3

        public static final int checked = 2131296468; // 0x7f0900d4

        public static final int chronometer = 2131296469; // 0x7f0900d5

        public static final int circleIndicator = 2131296470; // 0x7f0900d6

        public static final int clip_horizontal = 2131296471; // 0x7f0900d7

        public static final int clip_vertical = 2131296472; // 0x7f0900d8

        public static final int collapseActionView = 2131296473; // 0x7f0900d9

        public static final int column = 2131296474; // 0x7f0900da

        public static final int confirm_btn = 2131296475; // 0x7f0900db

        public static final int container = 2131296476; // 0x7f0900dc

        public static final int container_list = 2131296477; // 0x7f0900dd

        /**
         * Lowercase content, at index 0xde = 222. The capitalised Content near the top is a
         * different field with value 0x7f090006.
         */
        public static final int content = 2131296478; // 0x7f0900de

        /**
         * contentPanel (0xdf) comes before content_container (0xe0) because 'P' (0x50) is less
         * than '_' (0x5F).
         */
        public static final int contentPanel = 2131296479; // 0x7f0900df

        public static final int content_container = 2131296480; // 0x7f0900e0

        public static final int content_fragment = 2131296481; // 0x7f0900e1

        public static final int content_frame = 2131296482; // 0x7f0900e2

        public static final int content_text = 2131296483; // 0x7f0900e3

        public static final int control_bar = 2131296484; // 0x7f0900e4

        public static final int controls_card = 2131296485; // 0x7f0900e5

        public static final int controls_card_right_panel = 2131296486; // 0x7f0900e6

        public static final int controls_container = 2131296487; // 0x7f0900e7

        public static final int controls_dock = 2131296488; // 0x7f0900e8

        /**
         * coordinator (0xe9) comes before current_time (0xea) because 'o' is less than 'u' at the
         * second character.
         */
        public static final int coordinator = 2131296489; // 0x7f0900e9

        public static final int current_time = 2131296490; // 0x7f0900ea

        public static final int custom = 2131296491; // 0x7f0900eb

        public static final int customPanel = 2131296492; // 0x7f0900ec

        public static final int dataBinding = 2131296493; // 0x7f0900ed

        public static final int decor_content_parent = 2131296494; // 0x7f0900ee

        public static final int default_activity_button = 2131296495; // 0x7f0900ef

        public static final int description = 2131296496; // 0x7f0900f0

        public static final int description_dock = 2131296497; // 0x7f0900f1

        public static final int design_bottom_sheet = 2131296498; // 0x7f0900f2

        public static final int design_menu_item_action_area = 2131296499; // 0x7f0900f3

        public static final int design_menu_item_action_area_stub = 2131296500; // 0x7f0900f4

        public static final int design_menu_item_text = 2131296501; // 0x7f0900f5

        public static final int design_navigation_view = 2131296502; // 0x7f0900f6

        public static final int details_background_view = 2131296503; // 0x7f0900f7

        public static final int details_fragment_root = 2131296504; // 0x7f0900f8

        public static final int details_frame = 2131296505; // 0x7f0900f9

        public static final int details_overview = 2131296506; // 0x7f0900fa

        public static final int details_overview_actions = 2131296507; // 0x7f0900fb

        public static final int details_overview_actions_background = 2131296508; // 0x7f0900fc

        public static final int details_overview_description = 2131296509; // 0x7f0900fd

        public static final int details_overview_image = 2131296510; // 0x7f0900fe

        /**
         * details_overview_right_panel takes 0xff = 255, the last index whose low byte is all
         * ones. The next field, details_root, is at 0x100 = 256. The entry part is 16 bits wide,
         * so the count carries into the next hex digit and leaves the type byte 0x09 alone.
         */
        public static final int details_overview_right_panel = 2131296511; // 0x7f0900ff

        /**
         * details_root = 2131296256 + 256 = 2131296512, the first index above one byte.
         */
        public static final int details_root = 2131296512; // 0x7f090100

        public static final int details_rows_dock = 2131296513; // 0x7f090101

        public static final int dialog_button = 2131296514; // 0x7f090102

        public static final int disableHome = 2131296515; // 0x7f090103

        public static final int dummy = 2131296516; // 0x7f090104

        public static final int edit_query = 2131296517; // 0x7f090105

        /**
         * end (0x106) and end_padder (0x107) come before enterAlways (0x108) because "end" and
         * "ent" differ at the third character, where 'd' is less than 't'.
         */
        public static final int end = 2131296518; // 0x7f090106

        public static final int end_padder = 2131296519; // 0x7f090107

        /**
         * enterAlways (0x108) is a prefix of enterAlwaysCollapsed (0x109), so it comes first.
         */
        public static final int enterAlways = 2131296520; // 0x7f090108

        public static final int enterAlwaysCollapsed = 2131296521; // 0x7f090109

        public static final int error_frame = 2131296522; // 0x7f09010a

        public static final int exitUntilCollapsed = 2131296523; // 0x7f09010b

        public static final int expand_activities_button = 2131296524; // 0x7f09010c

        public static final int expanded_menu = 2131296525; // 0x7f09010d

        public static final int extra = 2131296526; // 0x7f09010e

        public static final int extra_badge = 2131296527; // 0x7f09010f

        public static final int fade_out_edge = 2131296528; // 0x7f090110

        public static final int fill = 2131296529; // 0x7f090111

        public static final int fill_horizontal = 2131296530; // 0x7f090112

        public static final int fill_vertical = 2131296531; // 0x7f090113

        /**
         * filled (0x114) follows fill_horizontal and fill_vertical because, after "fill", '_'
         * (0x5F) is less than 'e' (0x65).
         */
        public static final int filled = 2131296532; // 0x7f090114

        public static final int fit_center = 2131296533; // 0x7f090115

        public static final int fit_end = 2131296534; // 0x7f090116

        public static final int fit_start = 2131296535; // 0x7f090117

        public static final int fit_xy = 2131296536; // 0x7f090118

        public static final int fixed = 2131296537; // 0x7f090119

        public static final int foreground_container = 2131296538; // 0x7f09011a

        public static final int forever = 2131296539; // 0x7f09011b

        /**
         * The fra_ block starts at 0x11c, after forever (0x11b), because the second character
         * compares 'o' against 'r'.
         */
        public static final int fra_home_banner_rec = 2131296540; // 0x7f09011c

        public static final int fra_home_bg_img = 2131296541; // 0x7f09011d

        public static final int fra_home_data_rec = 2131296542; // 0x7f09011e

        public static final int fra_user_head_img = 2131296543; // 0x7f09011f

        public static final int fra_user_head_rel = 2131296544; // 0x7f090120

        public static final int fra_user_head_vip_img = 2131296545; // 0x7f090121

        public static final int fra_user_id_tv = 2131296546; // 0x7f090122

        public static final int fra_user_login_tv = 2131296547; // 0x7f090123

        public static final int fra_user_msg_lin = 2131296548; // 0x7f090124

        /**
         * fra_user_name_tv1 and fra_user_name_tv2 differ only in their last digit and take 0x125
         * and 0x126.
         */
        public static final int fra_user_name_tv1 = 2131296549; // 0x7f090125

        public static final int fra_user_name_tv2 = 2131296550; // 0x7f090126

        public static final int fra_user_study_all_date_tv = 2131296551; // 0x7f090127

        public static final int fra_user_study_buy_rec = 2131296552; // 0x7f090128

        public static final int fra_user_study_collect_rec = 2131296553; // 0x7f090129

        public static final int fra_user_study_day_date_tv = 2131296554; // 0x7f09012a

        public static final int fra_user_study_k_date_tv = 2131296555; // 0x7f09012b

        public static final int fra_user_study_learn_rec = 2131296556; // 0x7f09012c

        public static final int fra_user_study_today_date_tv = 2131296557; // 0x7f09012d

        public static final int fra_user_vip_time_tv = 2131296558; // 0x7f09012e

        /**
         * fra_vip_ names (0x12f to 0x137) come after every fra_user_ name (0x11f to 0x12e) because
         * 'u' is less than 'v'.
         */
        public static final int fra_vip_bg_img = 2131296559; // 0x7f09012f

        public static final int fra_vip_buy_qr_config_tv = 2131296560; // 0x7f090130

        public static final int fra_vip_buy_qr_price_tv = 2131296561; // 0x7f090131

        public static final int fra_vip_home_lin = 2131296562; // 0x7f090132

        public static final int fra_vip_qr_img = 2131296563; // 0x7f090133

        public static final int fra_vip_qr_rel = 2131296564; // 0x7f090134

        public static final int fra_vip_rec = 2131296565; // 0x7f090135

        public static final int fra_vip_service_lin = 2131296566; // 0x7f090136

        public static final int fra_vip_time_tv = 2131296567; // 0x7f090137

        public static final int ghost_view = 2131296568; // 0x7f090138

        public static final int glide_custom_view_target_tag = 2131296569; // 0x7f090139

        public static final int grid_frame = 2131296570; // 0x7f09013a

        public static final int group_divider = 2131296571; // 0x7f09013b

        public static final int guidance_breadcrumb = 2131296572; // 0x7f09013c

        public static final int guidance_container = 2131296573; // 0x7f09013d

        public static final int guidance_description = 2131296574; // 0x7f09013e

        public static final int guidance_icon = 2131296575; // 0x7f09013f

        public static final int guidance_title = 2131296576; // 0x7f090140

        /**
         * guidedactions_ names begin at 0x141, after the guidance_ block (0x13c to 0x140), because
         * "guida" and "guide" differ at the fifth character, where 'a' is less than 'e'.
         */
        public static final int guidedactions_activator_item = 2131296577; // 0x7f090141

        public static final int guidedactions_content = 2131296578; // 0x7f090142

        /**
         * guidedactions_content2 (0x143) directly follows guidedactions_content (0x142) because
         * the shorter name is a prefix of the longer one.
         */
        public static final int guidedactions_content2 = 2131296579; // 0x7f090143

        public static final int guidedactions_item_checkmark = 2131296580; // 0x7f090144

        public static final int guidedactions_item_chevron = 2131296581; // 0x7f090145

        public static final int guidedactions_item_content = 2131296582; // 0x7f090146

        public static final int guidedactions_item_description = 2131296583; // 0x7f090147

        public static final int guidedactions_item_icon = 2131296584; // 0x7f090148

        public static final int guidedactions_item_title = 2131296585; // 0x7f090149

        public static final int guidedactions_list = 2131296586; // 0x7f09014a

        public static final int guidedactions_list2 = 2131296587; // 0x7f09014b

        public static final int guidedactions_list_background = 2131296588; // 0x7f09014c

        public static final int guidedactions_list_background2 = 2131296589; // 0x7f09014d

        public static final int guidedactions_root = 2131296590; // 0x7f09014e

        public static final int guidedactions_root2 = 2131296591; // 0x7f09014f

        public static final int guidedactions_sub_list = 2131296592; // 0x7f090150

        public static final int guidedactions_sub_list_background = 2131296593; // 0x7f090151

        /**
         * guidedstep_ names (0x152 to 0x154) follow the guidedactions_ names because 'a' is less
         * than 's' after "guided".
         */
        public static final int guidedstep_background = 2131296594; // 0x7f090152

        public static final int guidedstep_background_view_root = 2131296595; // 0x7f090153

        public static final int guidedstep_root = 2131296596; // 0x7f090154

        /**
         * home (0x155) comes before homeAsUp (0x156) because a proper prefix sorts first.
         */
        public static final int home = 2131296597; // 0x7f090155

        public static final int homeAsUp = 2131296598; // 0x7f090156

        public static final int hovercard_panel = 2131296599; // 0x7f090157

        public static final int icon = 2131296600; // 0x7f090158

        public static final int icon_group = 2131296601; // 0x7f090159

        public static final int id_card_num = 2131296602; // 0x7f09015a

        public static final int id_card_num_container = 2131296603; // 0x7f09015b

        public static final int id_card_num_error = 2131296604; // 0x7f09015c

        public static final int ifRoom = 2131296605; // 0x7f09015d

        public static final int image = 2131296606; // 0x7f09015e

        public static final int indicatorInside = 2131296607; // 0x7f09015f

        public static final int info = 2131296608; // 0x7f090160

        /**
         * infoOver, infoUnder, infoUnderWithExtra and info_field take 0x161 to 0x164. 'O' comes
         * before 'U', infoUnder is a prefix of infoUnderWithExtra, and '_' comes after every
         * uppercase letter.
         */
        public static final int infoOver = 2131296609; // 0x7f090161

        public static final int infoUnder = 2131296610; // 0x7f090162

        public static final int infoUnderWithExtra = 2131296611; // 0x7f090163

        public static final int info_field = 2131296612; // 0x7f090164

        public static final int initial = 2131296613; // 0x7f090165

        public static final int italic = 2131296614; // 0x7f090166

        public static final int item_home_banner_img = 2131296615; // 0x7f090167

        public static final int item_home_banner_rel = 2131296616; // 0x7f090168

        public static final int item_home_banner_study_pro = 2131296617; // 0x7f090169

        public static final int item_home_list_img = 2131296618; // 0x7f09016a

        public static final int item_home_list_rel = 2131296619; // 0x7f09016b

        public static final int item_home_list_study_pro = 2131296620; // 0x7f09016c

        public static final int item_home_title = 2131296621; // 0x7f09016d

        public static final int item_main_top_rel = 2131296622; // 0x7f09016e

        public static final int item_main_top_title_tv = 2131296623; // 0x7f09016f

        public static final int item_more_list = 2131296624; // 0x7f090170

        public static final int item_more_list_img = 2131296625; // 0x7f090171

        public static final int item_more_list_title = 2131296626; // 0x7f090172

        public static final int item_more_list_type_img = 2131296627; // 0x7f090173

        public static final int item_more_list_video_length = 2131296628; // 0x7f090174

        public static final int item_touch_helper_previous_elevation = 2131296629; // 0x7f090175

        public static final int item_video_bottom = 2131296630; // 0x7f090176

        public static final int item_video_layout_bottom_title = 2131296631; // 0x7f090177

        public static final int item_video_layout_top_img = 2131296632; // 0x7f090178

        public static final int item_video_layout_top_title = 2131296633; // 0x7f090179

        public static final int item_video_top = 2131296634; // 0x7f09017a

        public static final int item_video_top_bg_rel = 2131296635; // 0x7f09017b

        public static final int item_vip_pay_label_tv = 2131296636; // 0x7f09017c

        public static final int item_vip_pay_original_price_tv = 2131296637; // 0x7f09017d

        public static final int item_vip_pay_price_tv = 2131296638; // 0x7f09017e

        public static final int item_vip_pay_time_tv = 2131296639; // 0x7f09017f

        /**
         * label (0x180) is a prefix of labeled (0x181), so it comes first.
         */
        public static final int label = 2131296640; // 0x7f090180

        public static final int labeled = 2131296641; // 0x7f090181

        public static final int largeLabel = 2131296642; // 0x7f090182

        public static final int layout_action_title = 2131296643; // 0x7f090183

        public static final int layout_bg = 2131296644; // 0x7f090184

        public static final int layout_dialog_pay_open_vip_tv = 2131296645; // 0x7f090185

        public static final int layout_dialog_pay_title_tv = 2131296646; // 0x7f090186

        public static final int layout_dialog_pay_to_buy_tv = 2131296647; // 0x7f090187

        public static final int layout_loop_img = 2131296648; // 0x7f090188

        public static final int layout_menu_list = 2131296649; // 0x7f090189

        public static final int layout_mirror_img = 2131296650; // 0x7f09018a

        public static final int layout_play_img = 2131296651; // 0x7f09018b

        public static final int layout_play_list = 2131296652; // 0x7f09018c

        public static final int layout_play_speed_list = 2131296653; // 0x7f09018d

        public static final int layout_pro_time_tv = 2131296654; // 0x7f09018e

        /**
         * The layout_speed_ block holds six speed tags and four names per tag, 24 fields from
         * 0x18f to 0x1a6. The tags are compared as text, and because all six are three zero-padded
         * digits ("050", "075", "100", "125", "150", "200") that order matches their numeric
         * order.
         */
        public static final int layout_speed_050X = 2131296655; // 0x7f09018f

        /**
         * Within each speed tag the bare name comes first, then _img, _rel and _tv. The prefix
         * rule puts the bare name first, and 'i' < 'r' < 't' orders the rest.
         */
        public static final int layout_speed_050X_img = 2131296656; // 0x7f090190

        public static final int layout_speed_050X_rel = 2131296657; // 0x7f090191

        public static final int layout_speed_050X_tv = 2131296658; // 0x7f090192

        public static final int layout_speed_075X = 2131296659; // 0x7f090193

        public static final int layout_speed_075X_img = 2131296660; // 0x7f090194

        public static final int layout_speed_075X_rel = 2131296661; // 0x7f090195

        public static final int layout_speed_075X_tv = 2131296662; // 0x7f090196

        public static final int layout_speed_100X = 2131296663; // 0x7f090197

        public static final int layout_speed_100X_img = 2131296664; // 0x7f090198

        public static final int layout_speed_100X_rel = 2131296665; // 0x7f090199

        public static final int layout_speed_100X_tv = 2131296666; // 0x7f09019a

        public static final int layout_speed_125X = 2131296667; // 0x7f09019b

        public static final int layout_speed_125X_img = 2131296668; // 0x7f09019c

        public static final int layout_speed_125X_rel = 2131296669; // 0x7f09019d

        public static final int layout_speed_125X_tv = 2131296670; // 0x7f09019e

        public static final int layout_speed_150X = 2131296671; // 0x7f09019f

        public static final int layout_speed_150X_img = 2131296672; // 0x7f0901a0

        public static final int layout_speed_150X_rel = 2131296673; // 0x7f0901a1

        public static final int layout_speed_150X_tv = 2131296674; // 0x7f0901a2

        /**
         * The group for tag 200 starts at 0x1a3. The groups start 4 apart: 0x18f for 050, then
         * 0x193, 0x197, 0x19b, 0x19f and 0x1a3.
         */
        public static final int layout_speed_200X = 2131296675; // 0x7f0901a3

        public static final int layout_speed_200X_img = 2131296676; // 0x7f0901a4

        public static final int layout_speed_200X_rel = 2131296677; // 0x7f0901a5

        public static final int layout_speed_200X_tv = 2131296678; // 0x7f0901a6

        /**
         * layout_speed_tv (0x1a7) follows the whole speed block because, after "layout_speed_",
         * 't' (0x74) is above every digit.
         */
        public static final int layout_speed_tv = 2131296679; // 0x7f0901a7

        public static final int layout_title = 2131296680; // 0x7f0901a8

        public static final int layout_top_pro = 2131296681; // 0x7f0901a9

        public static final int layout_type = 2131296682; // 0x7f0901aa

        public static final int layout_video_action_rec = 2131296683; // 0x7f0901ab

        public static final int layout_video_contract = 2131296684; // 0x7f0901ac

        public static final int layout_video_cycle_img = 2131296685; // 0x7f0901ad

        public static final int layout_video_cycle_rel = 2131296686; // 0x7f0901ae

        public static final int layout_video_cycle_select_rel = 2131296687; // 0x7f0901af

        public static final int layout_video_cycle_tv = 2131296688; // 0x7f0901b0

        public static final int layout_video_list = 2131296689; // 0x7f0901b1

        public static final int layout_video_list_rec = 2131296690; // 0x7f0901b2

        public static final int layout_video_list_rel = 2131296691; // 0x7f0901b3

        public static final int layout_video_mirror_img = 2131296692; // 0x7f0901b4

        public static final int layout_video_mirror_rel = 2131296693; // 0x7f0901b5

        public static final int layout_video_mirror_select_rel = 2131296694; // 0x7f0901b6

        public static final int layout_video_mirror_tv = 2131296695; // 0x7f0901b7

        /**
         * The layout_video_rest_ names (0x1b8 to 0x1bd) follow the mirror names because 'm' is
         * less than 'r' after "layout_video_".
         */
        public static final int layout_video_rest_continue_tv = 2131296696; // 0x7f0901b8

        public static final int layout_video_rest_name_tv = 2131296697; // 0x7f0901b9

        public static final int layout_video_rest_next_action_tv = 2131296698; // 0x7f0901ba

        public static final int layout_video_rest_reset_tv = 2131296699; // 0x7f0901bb

        public static final int layout_video_rest_time_tv = 2131296700; // 0x7f0901bc

        public static final int layout_video_rest_words_tv = 2131296701; // 0x7f0901bd

        public static final int layout_video_speed = 2131296702; // 0x7f0901be

        public static final int layout_video_speed_rel = 2131296703; // 0x7f0901bf

        public static final int layout_video_thumb = 2131296704; // 0x7f0901c0

        /**
         * layout_watermark_img (0x1c1) comes after every layout_video_ name because 'v' is less
         * than 'w'. It closes the layout_ block.
         */
        public static final int layout_watermark_img = 2131296705; // 0x7f0901c1

        /**
         * The lb_ names begin at 0x1c2, after the layout_ names, because the second characters
         * compare 'a' against 'b'.
         */
        public static final int lb_action_button = 2131296706; // 0x7f0901c2

        public static final int lb_control_closed_captioning = 2131296707; // 0x7f0901c3

        public static final int lb_control_fast_forward = 2131296708; // 0x7f0901c4

        public static final int lb_control_fast_rewind = 2131296709; // 0x7f0901c5

        public static final int lb_control_high_quality = 2131296710; // 0x7f0901c6

        public static final int lb_control_more_actions = 2131296711; // 0x7f0901c7

        public static final int lb_control_picture_in_picture = 2131296712; // 0x7f0901c8

        public static final int lb_control_play_pause = 2131296713; // 0x7f0901c9

        public static final int lb_control_repeat = 2131296714; // 0x7f0901ca

        public static final int lb_control_shuffle = 2131296715; // 0x7f0901cb

        public static final int lb_control_skip_next = 2131296716; // 0x7f0901cc

        public static final int lb_control_skip_previous = 2131296717; // 0x7f0901cd

        public static final int lb_control_thumbs_down = 2131296718; // 0x7f0901ce

        public static final int lb_control_thumbs_up = 2131296719; // 0x7f0901cf

        public static final int lb_details_description_body = 2131296720; // 0x7f0901d0

        public static final int lb_details_description_subtitle = 2131296721; // 0x7f0901d1

        public static final int lb_details_description_title = 2131296722; // 0x7f0901d2

        public static final int lb_focus_animator = 2131296723; // 0x7f0901d3

        public static final int lb_guidedstep_background = 2131296724; // 0x7f0901d4

        public static final int lb_parallax_source = 2131296725; // 0x7f0901d5

        public static final int lb_results_frame = 2131296726; // 0x7f0901d6

        public static final int lb_row_container_header_dock = 2131296727; // 0x7f0901d7

        public static final int lb_search_bar = 2131296728; // 0x7f0901d8

        public static final int lb_search_bar_badge = 2131296729; // 0x7f0901d9

        public static final int lb_search_bar_items = 2131296730; // 0x7f0901da

        public static final int lb_search_bar_speech_orb = 2131296731; // 0x7f0901db

        public static final int lb_search_frame = 2131296732; // 0x7f0901dc

        public static final int lb_search_text_editor = 2131296733; // 0x7f0901dd

        public static final int lb_shadow_focused = 2131296734; // 0x7f0901de

        public static final int lb_shadow_impl = 2131296735; // 0x7f0901df

        public static final int lb_shadow_normal = 2131296736; // 0x7f0901e0

        public static final int lb_slide_transition_value = 2131296737; // 0x7f0901e1

        /**
         * left (0x1e2) follows the last lb_ name (0x1e1) because 'b' is less than 'e' at the
         * second character.
         */
        public static final int left = 2131296738; // 0x7f0901e2

        public static final int lenovo_account = 2131296739; // 0x7f0901e3

        /**
         * line1 and line3 have adjacent values, 0x1e4 and 0x1e5. A missing middle name leaves no
         * gap in the indices.
         */
        public static final int line1 = 2131296740; // 0x7f0901e4

        public static final int line3 = 2131296741; // 0x7f0901e5

        public static final int listMode = 2131296742; // 0x7f0901e6

        public static final int list_item = 2131296743; // 0x7f0901e7

        public static final int load_more_load_complete_view = 2131296744; // 0x7f0901e8

        public static final int load_more_load_end_view = 2131296745; // 0x7f0901e9

        public static final int load_more_load_fail_view = 2131296746; // 0x7f0901ea

        public static final int load_more_loading_view = 2131296747; // 0x7f0901eb

        public static final int loading_progress = 2131296748; // 0x7f0901ec

        public static final int loading_text = 2131296749; // 0x7f0901ed

        public static final int login_btn = 2131296750; // 0x7f0901ee

        public static final int login_fail = 2131296751; // 0x7f0901ef

        public static final int login_list = 2131296752; // 0x7f0901f0

        public static final int login_progress = 2131296753; // 0x7f0901f1

        public static final int login_progress_container = 2131296754; // 0x7f0901f2

        public static final int login_result = 2131296755; // 0x7f0901f3

        public static final int login_result_view = 2131296756; // 0x7f0901f4

        public static final int logo = 2131296757; // 0x7f0901f5

        /**
         * main (0x1f6), mainOnly (0x1f7) and main_icon (0x1f8) follow the same pattern as button:
         * prefix first, then the uppercase letter, then '_'.
         */
        public static final int main = 2131296758; // 0x7f0901f6

        public static final int mainOnly = 2131296759; // 0x7f0901f7

        public static final int main_icon = 2131296760; // 0x7f0901f8

        public static final int main_image = 2131296761; // 0x7f0901f9

        public static final int masked = 2131296762; // 0x7f0901fa

        public static final int matrix = 2131296763; // 0x7f0901fb

        public static final int maxLines = 2131296764; // 0x7f0901fc

        /**
         * The media names with an uppercase letter after "media" (0x1fd to 0x205) all come before
         * media_actions (0x206) because every uppercase letter is below '_'.
         */
        public static final int mediaItemActionsContainer = 2131296765; // 0x7f0901fd

        public static final int mediaItemDetails = 2131296766; // 0x7f0901fe

        public static final int mediaItemDuration = 2131296767; // 0x7f0901ff

        public static final int mediaItemName = 2131296768; // 0x7f090200

        public static final int mediaItemNumberViewFlipper = 2131296769; // 0x7f090201

        public static final int mediaItemRow = 2131296770; // 0x7f090202

        public static final int mediaListHeader = 2131296771; // 0x7f090203

        public static final int mediaRowSelector = 2131296772; // 0x7f090204

        public static final int mediaRowSeparator = 2131296773; // 0x7f090205

        public static final int media_actions = 2131296774; // 0x7f090206

        public static final int message = 2131296775; // 0x7f090207

        public static final int middle = 2131296776; // 0x7f090208

        public static final int mini = 2131296777; // 0x7f090209

        public static final int more_actions_dock = 2131296778; // 0x7f09020a

        public static final int mtrl_child_content_container = 2131296779; // 0x7f09020b

        public static final int mtrl_internal_children_alpha_tag = 2131296780; // 0x7f09020c

        public static final int multiply = 2131296781; // 0x7f09020d

        public static final int navigation_header_container = 2131296782; // 0x7f09020e

        public static final int navigator_container = 2131296783; // 0x7f09020f

        /**
         * never, none and normal take 0x210 to 0x212. After 'n' they compare 'e' < 'o', and then
         * "non" against "nor" is settled by 'n' < 'r'.
         */
        public static final int never = 2131296784; // 0x7f090210

        public static final int none = 2131296785; // 0x7f090211

        public static final int normal = 2131296786; // 0x7f090212

        public static final int normal_login_btn = 2131296787; // 0x7f090213

        public static final int normal_login_form = 2131296788; // 0x7f090214

        public static final int notification_background = 2131296789; // 0x7f090215

        public static final int notification_main_column = 2131296790; // 0x7f090216

        public static final int notification_main_column_container = 2131296791; // 0x7f090217

        public static final int numIndicator = 2131296792; // 0x7f090218

        public static final int numIndicatorInside = 2131296793; // 0x7f090219

        public static final int off = 2131296794; // 0x7f09021a

        public static final int on = 2131296795; // 0x7f09021b

        /**
         * onAttachStateChangeListener (0x21c) comes after the shorter name that is its prefix
         * (0x21b) and before onDateChanged (0x21d) because 'A' is less than 'D'.
         */
        public static final int onAttachStateChangeListener = 2131296796; // 0x7f09021c

        public static final int onDateChanged = 2131296797; // 0x7f09021d

        public static final int onboarding_fragment_root = 2131296798; // 0x7f09021e

        public static final int outline = 2131296799; // 0x7f09021f

        public static final int page_container = 2131296800; // 0x7f090220

        public static final int page_indicator = 2131296801; // 0x7f090221

        public static final int parallax = 2131296802; // 0x7f090222

        public static final int parentPanel = 2131296803; // 0x7f090223

        public static final int parent_matrix = 2131296804; // 0x7f090224

        public static final int password = 2131296805; // 0x7f090225

        public static final int password_container = 2131296806; // 0x7f090226

        public static final int password_error = 2131296807; // 0x7f090227

        public static final int paused = 2131296808; // 0x7f090228

        public static final int picker = 2131296809; // 0x7f090229

        public static final int pin = 2131296810; // 0x7f09022a

        public static final int playback_controls_dock = 2131296811; // 0x7f09022b

        public static final int playback_fragment_background = 2131296812; // 0x7f09022c

        public static final int playback_fragment_root = 2131296813; // 0x7f09022d

        public static final int playback_progress = 2131296814; // 0x7f09022e

        public static final int playing = 2131296815; // 0x7f09022f

        public static final int progress_circular = 2131296816; // 0x7f090230

        public static final int progress_horizontal = 2131296817; // 0x7f090231

        public static final int qrcode_login_img = 2131296818; // 0x7f090232

        public static final int qrcode_login_parent = 2131296819; // 0x7f090233

        public static final int qrcode_login_tv = 2131296820; // 0x7f090234

        public static final int r1 = 2131296821; // 0x7f090235

        public static final int r2 = 2131296822; // 0x7f090236

        public static final int r3 = 2131296823; // 0x7f090237

        public static final int r4 = 2131296824; // 0x7f090238

        /**
         * radio (0x239) follows the four names made of 'r' plus a digit (0x235 to 0x238) because
         * digits have lower code points than 'a'.
         */
        public static final int radio = 2131296825; // 0x7f090239

        public static final int realname = 2131296826; // 0x7f09023a

        public static final int realname_auth_form = 2131296827; // 0x7f09023b

        public static final int realname_container = 2131296828; // 0x7f09023c

        public static final int realname_error = 2131296829; // 0x7f09023d

        /**
         * The register_ block spans 0x23e to 0x24a, 13 fields: 0x24a - 0x23e + 1 = 13.
         */
        public static final int register_account_ed = 2131296830; // 0x7f09023e

        public static final int register_account_error = 2131296831; // 0x7f09023f

        public static final int register_account_tv = 2131296832; // 0x7f090240

        public static final int register_btn = 2131296833; // 0x7f090241

        public static final int register_check_code_btn = 2131296834; // 0x7f090242

        public static final int register_check_code_container = 2131296835; // 0x7f090243

        public static final int register_check_code_ed = 2131296836; // 0x7f090244

        public static final int register_check_code_tv = 2131296837; // 0x7f090245

        public static final int register_login_fail = 2131296838; // 0x7f090246

        public static final int register_login_form = 2131296839; // 0x7f090247

        public static final int register_password_ed = 2131296840; // 0x7f090248

        public static final int register_password_error = 2131296841; // 0x7f090249

        public static final int register_password_tv = 2131296842; // 0x7f09024a

        public static final int result_logo = 2131296843; // 0x7f09024b

        public static final int right = 2131296844; // 0x7f09024c

        public static final int right_icon = 2131296845; // 0x7f09024d

        public static final int right_side = 2131296846; // 0x7f09024e

        public static final int row_content = 2131296847; // 0x7f09024f

        public static final int row_header = 2131296848; // 0x7f090250

        public static final int row_header_description = 2131296849; // 0x7f090251

        public static final int save_image_matrix = 2131296850; // 0x7f090252

        public static final int save_non_transition_alpha = 2131296851; // 0x7f090253

        public static final int save_scale_type = 2131296852; // 0x7f090254

        public static final int scale_frame = 2131296853; // 0x7f090255

        public static final int screen = 2131296854; // 0x7f090256

        public static final int scroll = 2131296855; // 0x7f090257

        /**
         * scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable take 0x258 to 0x25b.
         * 'I' < 'V' < 'a' after "scroll", and "Down" against "Up" is settled by 'D' < 'U'.
         */
        public static final int scrollIndicatorDown = 2131296856; // 0x7f090258

        public static final int scrollIndicatorUp = 2131296857; // 0x7f090259

        public static final int scrollView = 2131296858; // 0x7f09025a

        public static final int scrollable = 2131296859; // 0x7f09025b

        public static final int search_badge = 2131296860; // 0x7f09025c

        public static final int search_bar = 2131296861; // 0x7f09025d

        public static final int search_button = 2131296862; // 0x7f09025e

        public static final int search_close_btn = 2131296863; // 0x7f09025f

        public static final int search_edit_frame = 2131296864; // 0x7f090260

        public static final int search_go_btn = 2131296865; // 0x7f090261

        public static final int search_mag_icon = 2131296866; // 0x7f090262

        public static final int search_orb = 2131296867; // 0x7f090263

        public static final int search_plate = 2131296868; // 0x7f090264

        public static final int search_src_text = 2131296869; // 0x7f090265

        public static final int search_voice_btn = 2131296870; // 0x7f090266

        public static final int secondary_controls_dock = 2131296871; // 0x7f090267

        public static final int select_dialog_listview = 2131296872; // 0x7f090268

        public static final int selected = 2131296873; // 0x7f090269

        public static final int separate_time = 2131296874; // 0x7f09026a

        public static final int separator = 2131296875; // 0x7f09026b

        public static final int shortcut = 2131296876; // 0x7f09026c

        public static final int showCustom = 2131296877; // 0x7f09026d

        public static final int showHome = 2131296878; // 0x7f09026e

        public static final int showTitle = 2131296879; // 0x7f09026f

        public static final int smallLabel = 2131296880; // 0x7f090270

        public static final int snackbar_action = 2131296881; // 0x7f090271

        public static final int snackbar_text = 2131296882; // 0x7f090272

        public static final int snap = 2131296883; // 0x7f090273

        public static final int snapMargins = 2131296884; // 0x7f090274

        public static final int spacer = 2131296885; // 0x7f090275

        public static final int split_action_bar = 2131296886; // 0x7f090276

        public static final int src_atop = 2131296887; // 0x7f090277

        public static final int src_in = 2131296888; // 0x7f090278

        public static final int src_over = 2131296889; // 0x7f090279

        /**
         * The srl_classics_ names (0x27a to 0x27e) come before start (0x27f) because 'r' is less
         * than 't' at the second character.
         */
        public static final int srl_classics_arrow = 2131296890; // 0x7f09027a

        public static final int srl_classics_center = 2131296891; // 0x7f09027b

        public static final int srl_classics_progress = 2131296892; // 0x7f09027c

        public static final int srl_classics_title = 2131296893; // 0x7f09027d

        public static final int srl_classics_update = 2131296894; // 0x7f09027e

        public static final int start = 2131296895; // 0x7f09027f

        public static final int status_bar_latest_event_content = 2131296896; // 0x7f090280

        public static final int stretch = 2131296897; // 0x7f090281

        public static final int submenuarrow = 2131296898; // 0x7f090282

        public static final int submit_area = 2131296899; // 0x7f090283

        public static final int tabMode = 2131296900; // 0x7f090284

        public static final int tag_accessibility_actions = 2131296901; // 0x7f090285

        public static final int tag_accessibility_clickable_spans = 2131296902; // 0x7f090286

        public static final int tag_accessibility_heading = 2131296903; // 0x7f090287

        public static final int tag_accessibility_pane_title = 2131296904; // 0x7f090288

        public static final int tag_screen_reader_focusable = 2131296905; // 0x7f090289

        public static final int tag_transition_group = 2131296906; // 0x7f09028a

        public static final int tag_unhandled_key_event_manager = 2131296907; // 0x7f09028b

        public static final int tag_unhandled_key_listeners = 2131296908; // 0x7f09028c

        /**
         * text (0x28d), text2, textSpacerNoButtons, textSpacerNoTitle, textStart, textWatcher and
         * text_input_password_toggle (0x293) are ordered by the character after "text": nothing
         * first, then '2', then 'S', 'W', '_'.
         */
        public static final int text = 2131296909; // 0x7f09028d

        public static final int text2 = 2131296910; // 0x7f09028e

        public static final int textSpacerNoButtons = 2131296911; // 0x7f09028f

        public static final int textSpacerNoTitle = 2131296912; // 0x7f090290

        public static final int textStart = 2131296913; // 0x7f090291

        public static final int textWatcher = 2131296914; // 0x7f090292

        public static final int text_input_password_toggle = 2131296915; // 0x7f090293

        /**
         * textinput_counter (0x294) comes after text_input_password_toggle (0x293) because '_'
         * (0x5F) is less than 'i' (0x69) at the fifth character.
         */
        public static final int textinput_counter = 2131296916; // 0x7f090294

        public static final int textinput_error = 2131296917; // 0x7f090295

        public static final int textinput_helper_text = 2131296918; // 0x7f090296

        public static final int thumbs_row = 2131296919; // 0x7f090297

        public static final int time = 2131296920; // 0x7f090298

        /**
         * Lowercase title, at index 0x299 = 665 (2131296256 + 665 = 2131296921). The capitalised
         * Title is the separate field 0x7f090012.
         */
        public static final int title = 2131296921; // 0x7f090299

        public static final int titleDividerNoCustom = 2131296922; // 0x7f09029a

        public static final int titleView = 2131296923; // 0x7f09029b

        public static final int title_badge = 2131296924; // 0x7f09029c

        public static final int title_orb = 2131296925; // 0x7f09029d

        public static final int title_template = 2131296926; // 0x7f09029e

        public static final int title_text = 2131296927; // 0x7f09029f

        public static final int top = 2131296928; // 0x7f0902a0

        public static final int topPanel = 2131296929; // 0x7f0902a1

        public static final int total_time = 2131296930; // 0x7f0902a2

        public static final int touch_outside = 2131296931; // 0x7f0902a3

        /**
         * transitionPosition (0x2a4) comes before every transition_ name (0x2a5 to 0x2a9) because
         * 'P' is below '_'.
         */
        public static final int transitionPosition = 2131296932; // 0x7f0902a4

        public static final int transition_current_scene = 2131296933; // 0x7f0902a5

        public static final int transition_layout_save = 2131296934; // 0x7f0902a6

        public static final int transition_position = 2131296935; // 0x7f0902a7

        public static final int transition_scene_layoutid_cache = 2131296936; // 0x7f0902a8

        public static final int transition_transform = 2131296937; // 0x7f0902a9

        public static final int transport_row = 2131296938; // 0x7f0902aa

        public static final int tv_prompt = 2131296939; // 0x7f0902ab

        public static final int unchecked = 2131296940; // 0x7f0902ac

        public static final int uniform = 2131296941; // 0x7f0902ad

        public static final int unlabeled = 2131296942; // 0x7f0902ae

        public static final int up = 2131296943; // 0x7f0902af

        public static final int useLogo = 2131296944; // 0x7f0902b0

        /**
         * video_surface (0x2b1) is a prefix of video_surface_container (0x2b2), so it comes first.
         */
        public static final int video_surface = 2131296945; // 0x7f0902b1

        public static final int video_surface_container = 2131296946; // 0x7f0902b2

        public static final int view_dialog_cancel = 2131296947; // 0x7f0902b3

        public static final int view_dialog_content = 2131296948; // 0x7f0902b4

        public static final int view_dialog_ok = 2131296949; // 0x7f0902b5

        public static final int view_offset_helper = 2131296950; // 0x7f0902b6

        public static final int view_up_data_content = 2131296951; // 0x7f0902b7

        public static final int view_up_data_title = 2131296952; // 0x7f0902b8

        public static final int visible = 2131296953; // 0x7f0902b9

        public static final int withText = 2131296954; // 0x7f0902ba

        /**
         * Last entry, index 0x2bb = 699, so 2131296256 + 699 = 2131296955. Indices 0 to 699 make
         * 700 fields, and the entry part is nowhere near its 16-bit limit of 0xffff.
         */
        public static final int wrap_content = 2131296955; // 0x7f0902bb
        
        /**
         * Public no-argument constructor. The class has only static members, so an instance
         * carries no state, and since the class is final it cannot be extended to add any.
         */
        public R$id() {
        }

}
