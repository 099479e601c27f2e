package com.misarel.safekeyboard;

public final class R {
	private R() {
	}

	public static final class dimen {
		private dimen() {
		}

		/**
		 * 键盘字号大小在纵向布局时
		 */
		public static final int bangclepay_keyboard_fontsize = 2131099742;
		/**
		 * 键盘标题大小
		 */
		public static final int bangclepay_title_fontsize = 2131099752;
		/**
		 * 键盘按钮之间上下左右的间距
		 */
		public static final int bangclepay_keyboard_key_margin = 2131099743;

		/**
		 * 纵向布局时单个按钮宽度
		 */
		public static final int bangclepay_key_letter_btn_width = 2131099738;

		/**
		 * 纵向布局时两个按钮宽度之和
		 */
		public static final int bangclepay_key_letter_btn_width_double = 2131099739;

		/**
		 * 纵向布局时操作按钮宽度（如确定按钮）
		 */
		public static final int bangclepay_key_ok_btn_width = 2131099740;
		/**
		 * 纵向布局时空格键按钮宽度
		 */
		public static final int bangclepay_key_space_btn_width = 2131099741;
		/**
		 * 纵向布局时功能按钮宽度（如大小写切换按钮）
		 */
		public static final int bangclepay_key_function_btn_width = 2131099737;

		/**
		 * 纵向键盘第一排红色边框到键盘左右两侧距离
		 */
		public static final int bangclepay_port_frame_spacing = 2131099749;
		/**
		 * 纵向键盘第二排红色边框到键盘左右两侧距离
		 */
		public static final int bangclepay_port_second_row_spacing = 2131099751;
		/**
		 * 纵向键盘字母或数字按钮左右距离（可在此设置键盘行高）
		 */
		public static final int bangclepay_port_key_btn_spacing = 2131099750;
		/**
		 * 横向键盘有确定键则确定键右侧距键盘右侧偏移,无确定键为键盘右侧对底部退格键左侧偏移的距离
		 */
		public static final int bangclepay_land_frame_spacing = 2131099746;
		/**
		 * 横向键盘时第二排距左侧和有侧偏移距离
		 */
		public static final int bangclepay_land_second_row_spacing = 2131099748;
		/**
		 * 横向键盘字母或数字按钮间左右距离（可在此设置键盘行高）
		 */
		public static final int bangclepay_land_key_btn_spacing = 2131099747;
		/**
		 * 键盘padding
		 */
		public static final int bangclepay_keyboard_padding = 2131099745;
		/**
		 * 符号键盘与字母键盘字体与排版间距
		 */
		public static final int bangclepay_keyboard_num_sign_padding = 2131099744;

	}

	/**
	 * 键盘颜色
	 * 
	 *
	 */
	public static final class color {
		private color() {
		}

		/**
		 * 键盘背景
		 */
		public static final int bangclepay_keyboard_background = 2131034150;
		/**
		 * 键盘按钮上文字的蓝色
		 */
		public static final int bangclepay_keyboard_blue = 2131034151;
		/**
		 * 键盘标题背景
		 */
		public static final int bangclepay_keyboard_title_blue = 2131034152;
		/**
		 * 键盘按钮白色
		 */
		public static final int bangclepay_keyboard_white = 2131034153;
		/**
		 * 键盘字号颜色
		 */
		public static final int bangclepay_style_keyboard_text_color = 2131034154;
		/**
		 * 键盘标题字号颜色
		 */
		public static final int bangclepay_style_keyboard_title_color = 2131034155;

	}

	/**
	 * 键盘图片热区
	 * 
	 */
	public static final class drawable {
		private drawable() {
		}

		/**
		 * 键盘好 默认图
		 */
		public static final int bangclepay_keyboard_ok = 2131165286;
		/**
		 * 键盘好 热区图
		 */
		public static final int bangclepay_keyboard_ok_press = 2131165287;
		/**
		 * 键盘删除 默认图
		 */
		public static final int bangclepay_keyboard_delete_normal = 2131165278;
		/**
		 * 键盘删除 热区图
		 */
		public static final int bangclepay_keyboard_delete_press = 2131165279;
		/**
		 * 键盘大小写切换 默认图
		 */
		public static final int bangclepay_keyboard_letter_shift_normal = 2131165284;
		/**
		 * 键盘大小写切换 热区图
		 */
		public static final int bangclepay_keyboard_letter_shift_press = 2131165285;
		/**
		 * 键盘切换 热区图
		 */
		public static final int bangclepay_keyboard_letter_num_shift_press = 2131165283;
		/**
		 * 键盘空格键 默认图
		 */
		public static final int bangclepay_keyboard_space_normal = 2131165290;
		/**
		 * 键盘空格键 热区图
		 */
		public static final int bangclepay_keyboard_space_press = 2131165292;

		public static final int bangclepay_keyboard_space = 2131165289;

		public static final int bangclepay_keyboard_popup = 2131165288;
		public static final int bangclepay_keyboard_input_bt_press = 2131165281;

		public static final int bangclepay_keyboard_input_bt = 2131165280;

		public static final int ico = 2131165524;

		public static final int bangclepay_keyboard_space_popup = 2131165291;

		public static final int bangclepay_keyboard_letter_num_shift = 2131165282;

		public static final int bangclepay_style_keyboard_key = 2131165295;

		public static final int bangclepay_style_keyboard_cap_lower_shift = 2131165294;

		public static final int bangclepay_style_keyboard__delete = 2131165293;

		public static final int bangclepay_style_keyboard_letter_num_shift = 2131165296;

		public static final int bangclepay_style_keyboard_ok = 2131165297;
	}

	public static final class id {
		private id() {
		}

		public static final int btn3 = 2131230859;

		public static final int button_get_password = 2131230867;

		public static final int text_password = 2131231454;

		public static final int bangclepay_keyboard_button_f = 2131230814;

		public static final int bangclepay_keyboard_button_space = 2131230831;

		public static final int bangclepay_keyboard_button_y = 2131230837;

		public static final int bangclepay_keyboard_button_s = 2131230829;

		public static final int bangclepay_keyboard_button_j = 2131230819;

		public static final int bangclepay_keyboard_button_b = 2131230809;

		public static final int bangclepay_keyboard_button_n = 2131230824;

		public static final int bangclepay_keyboard_button_comma = 2131230811;

		public static final int bangclepay_keyboard_button_w = 2131230835;

		public static final int bangclepay_keyboard_button_v = 2131230834;

		public static final int bangclepay_keyboard_button_k = 2131230820;

		public static final int bangclepay_keyboard_button_fullPoint = 2131230815;

		public static final int bangclepay_keyboard_button_g = 2131230816;

		public static final int bangclepay_keyboard_button_letter_num_shift = 2131230822;

		public static final int bangclepay_keyboard_button_c = 2131230810;

		public static final int bangclepay_keyboard_button_m = 2131230823;

		public static final int bangclepay_keyboard_letter_button_delete = 2131230839;

		public static final int popup_text = 2131231248;

		public static final int bangclepay_keyboard_button_t = 2131230832;

		public static final int bangclepay_keyboard_button_r = 2131230828;

		public static final int bangclepay_keyboard_letter_button_ok = 2131230840;

		public static final int bangclepay_keyboard_button_shift = 2131230830;

		public static final int bangclepay_keyboard_button_a = 2131230808;

		public static final int bangclepay_keyboard_button_h = 2131230817;

		public static final int bangclepay_keyboard_button_i = 2131230818;

		public static final int bangclepay_keyboard_button_q = 2131230827;

		public static final int bangclepay_keyboard_button_u = 2131230833;

		public static final int bangclepay_keyboard_button_o = 2131230825;

		public static final int bangclepay_keyboard_button_l = 2131230821;

		public static final int name = 2131231182;

		public static final int bangclepay_keyboard_button_z = 2131230838;

		public static final int bangclepay_keyboard_main_layout = 2131230841;

		public static final int bangclepay_keyboard_button_d = 2131230812;

		public static final int bangclepay_keyboard_button_e = 2131230813;

		public static final int bangclepay_keyboard_button_x = 2131230836;

		public static final int bangclepay_keyboard_button_p = 2131230826;
	}

	/**
	 * layout 目录，存放应用程序各界面的 xml 布局文件
	 * 
	 */
	public static final class layout {
		private layout() {
		}

		/**
		 * 主xml
		 */
		public static final int main = 2131427450;

		public static final int demo_keyboard = 2131427383;

		/**
		 * 字母键盘
		 */
		public static final int bangclepay_keyboard_letter = 2131427366;

		/**
		 * 键盘
		 */
		public static final int bangclepay_keyboard = 2131427365;
		/**
		 * 键盘弹出显示试图
		 */
		public static final int bangclepay_keyboard_popup = 2131427367;
	}

	/**
	 * 键盘上文字
	 * 
	 */
	public static final class string {
		private string() {
		}

		/**
		 * 键盘建
		 */
		public static final int bangclepay_keyboard_letter = 2131689594;

		/**
		 * 键盘删除键
		 */
		public static final int bangclepay_keyboard_delete = 2131689593;

		/**
		 * 键盘确定建
		 */
		public static final int bangclepay_keyboard_ok = 2131689596;

		/**
		 * 键盘dialog标题
		 */
		public static final int bangclepay_keyboard_title = 2131689598;

		/**
		 * 键盘取消建
		 */
		public static final int bangclepay_keyboard_cancel = 2131689592;

		/**
		 * 键盘小键盘
		 */
		public static final int bangclepay_keyboard_num = 2131689595;

		public static final int bangclepay_keyboard_sign = 2131689597;

		public static final int app_name = 2131689571;

		public static final int hello = 2131689852;
	}

	/**
	 * 键盘风格
	 * 
	 */
	public static final class style {
		private style() {
		}

		/**
		 * 键盘好
		 */
		public static final int bangclepay_keyboard_ff = 2131755579;
		/**
		 * 键盘dialog
		 */
		public static final int bangclepay_keyboard_dialog = 2131755578;

	}
}
