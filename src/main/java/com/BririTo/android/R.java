package com.BririTo.android;

public final class R {
	public static final class anim {
		public static final int hold = 0x7f040000;
		public static final int pull_in_from_left = 0x7f040001;
		public static final int pull_out_from_ryt = 0x7f040002;
		public static final int slide_left_in = 0x7f040003;
		public static final int slide_left_out = 0x7f040004;
		public static final int slide_right_in = 0x7f040005;
		public static final int slide_right_out = 0x7f040006;
		public static final int tile_scale_down = 0x7f040007;
	}
	public static final class attr {
		public static final int show_pictures = 0x7f010000;
		public static final int extra_fields = 0x7f010001;
		public static final int show_title_bar = 0x7f010002;
		public static final int title_text = 0x7f010003;
		public static final int done_button_text = 0x7f010004;
		public static final int title_bar_background = 0x7f010005;
		public static final int done_button_background = 0x7f010006;
		public static final int multi_select = 0x7f010007;
		public static final int radius_in_meters = 0x7f010008;
		public static final int results_limit = 0x7f010009;
		public static final int search_text = 0x7f01000a;
		public static final int show_search_box = 0x7f01000b;
		public static final int confirm_logout = 0x7f01000c;
		public static final int fetch_user_info = 0x7f01000d;
		public static final int login_text = 0x7f01000e;
		public static final int logout_text = 0x7f01000f;
		public static final int preset_size = 0x7f010010;
		public static final int is_cropped = 0x7f010011;
	}
	public static final class color {
		/**  Button color 
         */
        public static final int com_facebook_blue = 0x7f080000;
        /**  The color of the text used in the UserSettingsFragment when the user is connected 
         */
        public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f080001;
        /**  The color of the shadow to use behind the name of the logged-in user. 
         */
        public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f080002;
        /**  The color of the text used in the UserSettingsFragment when the user is not connected 
         */
        public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f080003;
        /**  The color of the text used in LoginButton. 
         */
        public static final int com_facebook_loginview_text_color = 0x7f080004;
        public static final int white = 0x7f080005;
        public static final int black = 0x7f080006;
        public static final int green = 0x7f080007;
        public static final int orange = 0x7f080008;
        public static final int lite_blue = 0x7f080009;
        public static final int blue = 0x7f08000a;
        public static final int grey = 0x7f08000b;
	}
	public static final class dimen {
		public static final int com_facebook_usersettingsfragment_profile_picture_width = 0x7f090000;
		public static final int com_facebook_usersettingsfragment_profile_picture_height = 0x7f090001;
		public static final int com_facebook_loginview_padding_left = 0x7f090002;
		public static final int com_facebook_loginview_padding_right = 0x7f090003;
		public static final int com_facebook_loginview_padding_top = 0x7f090004;
		public static final int com_facebook_loginview_padding_bottom = 0x7f090005;
		public static final int com_facebook_loginview_width = 0x7f090006;
		public static final int com_facebook_loginview_height = 0x7f090007;
		public static final int com_facebook_loginview_text_size = 0x7f090008;
		/**  The size of the profile picture when using the SMALL preset
         */
		public static final int com_facebook_profilepictureview_preset_size_small = 0x7f090009;
		/**  The size of the profile picture when using the NORMAL preset
         */
		public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f09000a;
		/**  The size of the profile picture when using the LARGE preset
         */
		public static final int com_facebook_profilepictureview_preset_size_large = 0x7f09000b;
	}
	public static final class drawable {
		public static final int main_bg=0x7f02003e;
		public static final int large=0x7f020036;
		public static final int splash=0x7f02005f;
		public static final int clear_img_blue=0x7f02000f;
		public static final int bonus_ques=0x7f020002;
		public static final int clear_img=0x7f02000e;
		public static final int ans_bg=0x7f020000;
		public static final int rematch=0x7f020057;
		public static final int back_btn=0x7f020001;
		public static final int result_bg=0x7f020058;
		public static final int skip_question=0x7f02005c;
		public static final int score=0x7f02005b;
		public static final int main_hed_large=0x7f02003f;
		public static final int main_hed_small=0x7f020040;
		public static final int user_img_1=0x7f020065;
		public static final int user_img_2=0x7f020066;
		public static final int vs_img=0x7f020067;
		public static final int top_bar=0x7f020063;

		public static final int go=0x7f020032;
		public static final int result_top_bar=0x7f02005a;
		public static final int top_bar_plain=0x7f020064;

		public static final int icon=0x7f020033;
		public static final int icon_3=0x7f020034;
		public static final int invite_btn=0x7f020035;
		public static final int list_main_bg=0x7f020038;
		public static final int list_main_bg_1=0x7f020039;
		public static final int list_main_bg_plan=0x7f02003a;
		public static final int buttonselector0=0x7f020003;
		
		public static final int buttonselector1=0x7f020004;
		public static final int buttonselector2=0x7f020005;
		public static final int buttonselector3=0x7f020006;
		public static final int buttonselector4=0x7f020007;
		public static final int buttonselector5=0x7f020008;
		public static final int buttonselector6=0x7f020009;
		public static final int buttonselector7=0x7f02000a;
		public static final int buttonselector8=0x7f02000b;
		public static final int buttonselector9=0x7f02000c;
		public static final int buttonselectorclear=0x7f02000d;
		
		public static final int enter=0x7f020031;

		public static final int done_btn=0x7f020030;
		public static final int list_divider=0x7f020037;
		public static final int list_main_bottom = 0x7f02003b;
		public static final int list_main_top = 0x7f02003d;
		public static final int list_main_plan =0x7f02003c;
		public static final int start_new_game = 0x7f020060;
		public static final int play_btn = 0x7f020055;
		public static final int play_game = 0x7f020056;
		public static final int time_icon = 0x7f020062;
		public static final int num_1 = 0x7f020043;
		public static final int num_2 = 0x7f020045;
		public static final int num_3 = 0x7f020047;
		public static final int num_4 = 0x7f020049;
		public static final int num_5 = 0x7f02004b;
		public static final int num_6 = 0x7f02004d;
		public static final int num_7 = 0x7f02004f;
		public static final int num_8 = 0x7f020051;
		public static final int num_9 = 0x7f020053;
		public static final int num_0 = 0x7f020041;
		public static final int demo_img = 0x7f02002f;
		public static final int sound_off = 0x7f02005d;
		public static final int sound_on = 0x7f02005e;
		public static final int text_box_bg = 0x7f020061;
		public static final int num_1_on = 0x7f020044;
		public static final int num_2_on = 0x7f020046;
		public static final int num_3_on = 0x7f020048;
		public static final int num_4_on = 0x7f02004a;
		public static final int num_5_on = 0x7f02004c;
		public static final int num_6_on = 0x7f02004e;
		public static final int num_7_on = 0x7f020050;
		public static final int num_8_on = 0x7f020052;
		public static final int num_9_on = 0x7f020054;
		public static final int num_0_on = 0x7f020042;
		
		/** Facebook SDK drawables
		**/
		public final static int com_facebook_button_check = 0x7f020010;
		public final static int com_facebook_button_check_off = 0x7f020011;
	    public final static int com_facebook_button_check_on = 0x7f020012;
	    public final static int com_facebook_button_grey_focused = 0x7f020013;
	    public final static int com_facebook_button_grey_normal = 0x7f020014;
	    public final static int com_facebook_button_grey_pressed = 0x7f020015;
	    public final static int com_facebook_close = 0x7f020016;
	    public final static int com_facebook_icon = 0x7f020017;
	    public final static int com_facebook_list_divider = 0x7f020018;
	    public final static int com_facebook_list_section_header_background = 0x7f020019;
	    public final static int com_facebook_loginbutton_blue = 0x7f02001a;
	    public final static int com_facebook_loginbutton_blue_focused = 0x7f02001b;
	    public final static int com_facebook_loginbutton_blue_normal = 0x7f02001c;
	    public final static int com_facebook_loginbutton_blue_pressed = 0x7f02001d;
	    public final static int com_facebook_loginbutton_silver = 0x7f02001e;
	    public final static int com_facebook_logo = 0x7f02001f;
	    public final static int com_facebook_picker_item_background = 0x7f020020;
	    public final static int com_facebook_picker_list_focused = 0x7f020021;
	    public final static int com_facebook_picker_list_longpressed = 0x7f020022;
	    public final static int com_facebook_picker_list_pressed = 0x7f020023;
	    public final static int com_facebook_picker_list_selector = 0x7f020024;
	    public final static int com_facebook_picker_list_selector_background_transition = 0x7f020025;
	    public final static int com_facebook_picker_list_selector_disabled = 0x7f020026;
	    public final static int com_facebook_picker_top_button = 0x7f020027;
	    public final static int com_facebook_place_default_icon = 0x7f020028;
	    public final static int com_facebook_profile_default_icon = 0x7f020029;
	    public final static int com_facebook_profile_picture_blank_portrait = 0x7f02002a;
	    public final static int com_facebook_profile_picture_blank_square = 0x7f02002b;
	    public final static int com_facebook_top_background = 0x7f02002c;
	    public final static int com_facebook_top_button = 0x7f02002d;
	    public final static int com_facebook_usersettingsfragment_background_gradient = 0x7f02002e;

	    public static final int result_list_bg = 0x7f020059;
	}
	/**
	*** Widget ids
	***/
	public static final class id {
		public static final int small = 0x7f060000;
		public static final int normal = 0x7f060001;
		public static final int large = 0x7f060002;
		/**  Settings fragment controls 
         */
		public static final int com_facebook_usersettingsfragment_profile_name = 0x7f060016;
		public static final int com_facebook_usersettingsfragment_login_button = 0x7f060017;
		public static final int com_facebook_usersettingsfragment_logo_image = 0x7f060015;

		/**  PickerFragment controls 
		         */
		public static final int com_facebook_picker_list_view = 0x7f060003;
		public static final int com_facebook_picker_activity_circle = 0x7f060004;
		public static final int com_facebook_picker_checkbox = 0x7f060007;
		public static final int com_facebook_picker_image = 0x7f060008;
		public static final int com_facebook_picker_profile_pic_stub = 0x7f060009;
		public static final int com_facebook_picker_title = 0x7f06000a;
		public static final int com_facebook_picker_checkbox_stub = 0x7f06000b;
		public static final int com_facebook_picker_list_section_header = 0x7f06000c;
		public static final int com_facebook_picker_top_bar = 0x7f06000d;
		public static final int com_facebook_picker_done_button = 0x7f06000e;
		public static final int com_facebook_picker_divider = 0x7f06000f;
		public static final int picker_subtitle = 0x7f060014;
		public static final int com_facebook_placepickerfragment_search_box_stub = 0x7f060012;
		public static final int search_box = 0x7f060013;
		public static final int com_facebook_picker_title_bar_stub = 0x7f060010;
		public static final int com_facebook_picker_title_bar = 0x7f060011;

		public static final int com_facebook_picker_row_activity_circle = 0x7f060006;

		/**  Login activity progress bar 
		         */
		public static final int com_facebook_login_activity_progress_bar = 0x7f060005;

		/** BririTo layout ids 
		 */

		public static final int header=0x7f060018;
		public static final int back=0x7f060019;
		public static final int header_name=0x7f06001a;
		public static final int sound=0x7f06001b;
		public static final int friend_playing__header=0x7f06001d;
		public static final int friendList=0x7f060023;
		public static final int friends_playing_view=0x7f06001c;
		public static final int Friends_Playing_textview=0x7f06001e;
		public static final int play_game=0x7f060026;
		public static final int timer=0x7f060027;
		public static final int timerLeft=0x7f060028;
		public static final int scores=0x7f060029;
		public static final int friends_not_playing_view=0x7f060021;
		public static final int playDummyText=0x7f06001f;
		public static final int playList=0x7f060020;
		public static final int inviteDummyText=0x7f060022;
		public static final int my_frame=0x7f060024;
		public static final int adView=0x7f060025;
		/**
		*** Main game view
		***/
		public static final int question=0x7f06002d;
		public static final int bonus_header=0x7f06002b;
		public static final int bonusheader=0x7f06002a;
		public static final int scoreBoard=0x7f06002c;
		public static final int answer=0x7f06002e;
		public static final int keyBoard=0x7f06002f;
		
		public static final int one=0x7f060030;
		public static final int two=0x7f060031;
		public static final int three=0x7f060032;
		public static final int four=0x7f060033;
		public static final int five=0x7f060034;
		public static final int six=0x7f060035;
		public static final int seven=0x7f060036;
		public static final int eight=0x7f060037;
		public static final int nine=0x7f060038;
		public static final int zero=0x7f060039;
		public static final int clear=0x7f06003a;
		public static final int enter=0x7f06003b;


		public static final int relativerow=0x7f060057;
		public static final int properties=0x7f060059;
		public static final int image=0x7f060058;
		
		public static final int opponent_view=0x7f060041;
		public static final int opponent_header=0x7f060042;
		public static final int ready_to_play=0x7f060040;
		public static final int ready_to_play_null=0x7f06003f;
		public static final int pending_results=0x7f060045;
		public static final int pending_results_null=0x7f060044;
		public static final int completed_games_view=0x7f060046;
		public static final int completed_header=0x7f060047;
		public static final int completed_game_text1=0x7f060048;
		public static final int completed_games=0x7f06004a;
		public static final int completed_games_null=0x7f060049;
		public static final int new_game_header=0x7f06004b;
		public static final int facebook_friend_row=0x7f06004c;
		public static final int random_opponent_row=0x7f06004d;
		public static final int practice_mode_row=0x7f06004e;
		public static final int players=0x7f06004f;
		public static final int user_1_detail=0x7f060050;
		public static final int image_user1=0x7f060051;
		public static final int user_1=0x7f060052;
		public static final int user_1_points=0x7f060053;
		public static final int user_2_detail=0x7f06005f;
		public static final int image_user2=0x7f060060;
		public static final int user_2=0x7f060061;
		public static final int user_2_points=0x7f060062;
		public static final int scoreList=0x7f060055;
		public static final int done=0x7f060056;
		
		public static final int userAnswer=0x7f06005d;
		public static final int friend_name = 0x7f06005a;
		public static final int friend_status=0x7f06005e;
		public static final int button_invite=0x7f06005b;
		public static final int button_play=0x7f06005c;
		
		public static final int Waiting_for_opponent_text_1=0x7f060043;
		
		public static final int rematch=0x7f06006c;
		
		public static final int share=0x7f06006d;
		public static final int start_new_game=0x7f06003d;
		public static final int skip=0x7f06003c;
		public static final int start_game=0x7f06003e;
		public static final int question_textview1=0x7f060063;
		public static final int answer_textview1=0x7f060064;
		public static final int answerfriend_textview1=0x7f060065;
		public static final int user_1_score=0x7f06006a;
		public static final int user_2_score=0x7f06006b;
		
		public static final int result_header = 0x7f060067;
		public static final int result_back = 0x7f060068;
		public static final int score_header = 0x7f060069;
		public static final int result_view = 0x7f060066;
		public static final int result_board_header=0x7f060054;
		
		
	}
	public static final class layout {
	    public final static int com_facebook_friendpickerfragment = 0x7f030000;

	    public final static int com_facebook_login_activity_layout = 0x7f030001;
		public static final int com_facebook_picker_activity_circle_row = 0x7f030002;
		public static final int com_facebook_picker_checkbox = 0x7f030003;
		public static final int com_facebook_picker_image = 0x7f030004;
		public static final int com_facebook_picker_list_row = 0x7f030005;
		public static final int com_facebook_picker_list_section_header = 0x7f030006;
		public static final int com_facebook_picker_search_box = 0x7f030007;
		public static final int com_facebook_picker_title_bar = 0x7f030008;
		public static final int com_facebook_picker_title_bar_stub = 0x7f030009;
		/**  PlacePicker layout 
		         */
		public static final int com_facebook_placepickerfragment = 0x7f03000a;

		public static final int com_facebook_placepickerfragment_list_row = 0x7f03000b;
		/**  Settings fragment layout 
		         */
		public static final int com_facebook_usersettingsfragment = 0x7f03000c;
		public static final int friendlist = 0x7f03000d;
		public static final int main = 0x7f03000e;
		public static final int main_game = 0x7f03000f;
		public static final int main_page = 0x7f030010;
		public static final int new_game = 0x7f030011;
		public static final int row_invite = 0x7f030013;
		public static final int row_play = 0x7f030014;
		public static final int row_practice_scores = 0x7f030015;
		public static final int row_score = 0x7f030016;
		public static final int row_status = 0x7f030017;
		public static final int score_board = 0x7f030018;
		public static final int statistics = 0x7f030019;
		public static final int practice_score_board = 0x7f030012;

	}

	public static final class raw {
		public static final int click = 0x7f050000;
		public static final int endgame = 0x7f050002;
		public static final int correct = 0x7f050001;
		public static final int error = 0x7f050003;
		public static final int notification = 0x7f050004;
	}
	public static final class string {
		public static final int com_facebook_choose_friends = 0x7f07000f;
		public static final int com_facebook_dialogloginactivity_ok_button = 0x7f070000;
		public static final int com_facebook_loading = 0x7f070011;
		public static final int com_facebook_internet_permission_error_message = 0x7f070013;
		public static final int com_facebook_internet_permission_error_title = 0x7f070012;
		/*Request error strings */
		public static final int com_facebook_requesterror_web_login = 0x7f070014;
		public static final int com_facebook_requesterror_relogin = 0x7f070015;
		public static final int com_facebook_requesterror_password_changed = 0x7f070016;
		public static final int com_facebook_requesterror_reconnect = 0x7f070017;
		public static final int com_facebook_requesterror_permissions = 0x7f070018;
		public static final int com_facebook_nearby = 0x7f070010;

		public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f07000c;

		public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f07000d;

		public static final int com_facebook_picker_done_button_text = 0x7f07000e;

		public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f070008;
		public static final int com_facebook_usersettingsfragment_logged_in = 0x7f070009;
		public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f07000a;
		public static final int com_facebook_placepicker_subtitle_format = 0x7f07000b;

		public static final int com_facebook_loginview_log_out_action = 0x7f070005;
		public static final int com_facebook_loginview_cancel_action = 0x7f070006;
		public static final int com_facebook_loginview_log_in_button = 0x7f070002;
		public static final int com_facebook_loginview_logged_in_as = 0x7f070003;
		public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f070004;
		public static final int com_facebook_loginview_log_out_button = 0x7f070001;
		public static final int com_facebook_logo_content_description = 0x7f070007;

		public static final int app_name = 0x7f07001d;
		public static final int app_id = 0x7f07001e;
		public static final int exception = 0x7f07001c;
		public static final int please_wait = 0x7f070019;
		public static final int facebook_error = 0x7f07001a;
		public static final int fqlquery = 0x7f07001b;
		
		public static final int error_dialog_title = 0x7f07001f;
		public static final int ok_button = 0x7f070020;
		public static final int submit = 0x7f070021;
		public static final int fql_button = 0x7f070022;
		public static final int app_action = 0x7f070024;
		public static final int app_desc = 0x7f070023;
	} 
	
	public static final class style {
		public static final int com_facebook_loginview_default_style = 0x7f0a0000;
		public static final int com_facebook_loginview_silver_style = 0x7f0a0001;
		public static final int NewDialog=0x7f0a0002;
	}

	public static final class styleable {
		public static final int[] com_facebook_friend_picker_fragment = { 0x7f010007};
		public static final int com_facebook_friend_picker_fragment_multi_select = 0;

		public static final int[] com_facebook_picker_fragment = {
				0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, };
		public static final int com_facebook_picker_fragment_show_pictures = 0;
		public static final int com_facebook_picker_fragment_extra_fields = 1;
		public static final int com_facebook_picker_fragment_show_title_bar = 2;
		public static final int com_facebook_picker_fragment_title_text = 3;
		public static final int com_facebook_picker_fragment_done_button_text = 4;
		public static final int com_facebook_picker_fragment_title_bar_background = 5;
		public static final int com_facebook_picker_fragment_done_button_background = 6;

		public static final int[] com_facebook_place_picker_fragment = { 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b};
		public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
		public static final int com_facebook_place_picker_fragment_results_limit = 1;
		public static final int com_facebook_place_picker_fragment_search_text = 2;
		public static final int com_facebook_place_picker_fragment_show_search_box = 3;

		public static final int[] com_facebook_login_view = { 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f};
		public static final int com_facebook_login_view_confirm_logout = 0;
		public static final int com_facebook_login_view_fetch_user_info = 1;
		public static final int com_facebook_login_view_login_text = 2;
		public static final int com_facebook_login_view_logout_text = 3;

		public static final int[] com_facebook_profile_picture_view = { 0x7f010010, 0x7f010011};
		public static final int com_facebook_profile_picture_view_preset_size = 0;
		public static final int com_facebook_profile_picture_view_is_cropped = 1;
	};
}
