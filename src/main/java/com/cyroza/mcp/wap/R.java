package com.cyroza.mcp.wap;

public final class R {

	private R() {
	}

	public static final class string {

		private string() {
		}

		public static final int	wap_url_empty	= 0x7f0f0484;
		public static final int	wap_url_verify	= 0x7f0f0485;
		public static final int app_name = 0x7f0f0063;
	}

	public static final class style {

		private style() {
		}

		public static final int	wap_anim_bottom						= 0x7f10027d;

		public static final int	wap_dialog_style					= 0x7f10027e;

		public static final int	wap_action_sheet_item				= 0x7f100278;

		public static final int	wap_action_sheet_item_ancel			= 0x7f100279;

		public static final int	wap_action_sheet_list				= 0x7f10027a;

		public static final int	wap_activity_anim_theme				= 0x7f10027b;

		public static final int	wap_activity_translate_anim			= 0x7f10027c;

		public static final int	wap_white_activity_theme			= 0x7f10027f;

	}

	public static final class anim {

		private anim() {
		}

		public static final int	wap_from_bottom_in			= 0x7f010042;

		public static final int	wap_from_bottom_out			= 0x7f010043;

		public static final int	wap_window_close_enter		= 0x7f010044;

		public static final int	wap_window_close_exit		= 0x7f010045;

		public static final int	wap_window_open_enter		= 0x7f010046;

		public static final int	wap_window_open_exit		= 0x7f010047;
	}

	public static final class xml {

		private xml() {
		}

		public static final int	hybrid_plugin_config	= 0x7f120004;
	}

	public static final class id {

		private id() {
		}

		public static final int	title_bar_vw			= 0x7f0802f3;

		public static final int	vs_titlebar				= 0x7f080362;

		public static final int	pb_wapload				= 0x7f080202;

		public static final int	menu_items				= 0x7f0801af;

		public static final int	layout_pop_menu_tip		= 0x7f08015f;

		public static final int	menu_cancel				= 0x7f0801ae;

		public static final int	iv_statusbar			= 0x7f080158;

		public static final int	tv						= 0x7f080308;

		public static final int	tv_menu_content			= 0x7f080326;

		public static final int	title_bar				= 0x7f0802ef;

		public static final int	layout_title			= 0x7f080163;

		public static final int	layout_pop_menu			= 0x7f08015e;

	}

	public static final class layout {

		private layout() {
		}

		public static final int	wap_base_fragment			= 0x7f0b00c7;

		public static final int	wap_base_titlebar			= 0x7f0b00c8;

		public static final int	wap_layout_item_pop			= 0x7f0b00c9;

		public static final int	wap_layout_popupwindow		= 0x7f0b00ca;

		public static final int	wap_sheetdialog_sheet_item		= 0x7f0b00cb;

		public static final int	wap_sheetdialog_sheet_layout	= 0x7f0b00cc;
	}

	public static final class drawable {

		private drawable() {
		}

		public static final int		wap_bg_actionsheet_single			= 0x7f070252;

		public static final int		wap_title_bar_icon_close_light	= 0x7f07025d;

		public static final int wap_title_bar_icon_close_dark  = 0x7f07025c;


		public static final int		wap_title_item_pop_bg_light		= 0x7f070261;

		public static final int	wap_title_item_pop_bg_dark		= 0x7f070260;

		public static final int	wap_title_bar_icon_back_dark	= 0x7f07025a;

		public static final int	wap_title_bar_icon_back_light	= 0x7f07025b;

		public static final int 	wap_title_bar_icon_more_dark    = 0x7f07025e;

		public static final int 	wap_title_bar_icon_more_light   = 0x7f07025f;

		public static final int	wap_title_pop_arrow_bg_light	= 0x7f070264;

		public static final int	wap_title_pop_arrow_bg_dark		= 0x7f070263;




		public static final int	wap_progressbar_drawable		= 0x7f070255;

		public static final int	wap_title_load_icon				= 0x7f070262;

		public static final int	wap_sheetdialog_mid				= 0x7f070257;

		public static final int	wap_sheetdialog_bottom			= 0x7f070256;

		public static final int	wap_sheetdialog_single			= 0x7f070258;

		public static final int wap_sheetdialog_top 			= 0x7f070259;


		public static final int	wap_circle_tab_add_tip_light	= 0x7f070254;

		public static final int	wap_circle_tab_add_tip_dark		= 0x7f070253;
	}

	public static final class color {

		private color() {
		}

		public static final int	default_black_text_color		= 0x7f050071;

		public static final int	gtColorF20C59					= 0x7f0500b6;

		public static final int	theme_default_bg				= 0x7f05016a;

		public static final int	wap_circle_tab_pop_normal		= 0x7f050186;

		public static final int	wap_circle_tab_pop_pressed		= 0x7f050187;

		public static final int	color_eeeeee					= 0x7f050051;
	}

	public static final class dimen {

		private dimen() {
		}

		public static final int		wap_title_bar_btn_padding			= 0x7f060324;

		public static final int		wap_title_bar_defaul_rightlabelsize	= 0x7f060325;

		public static final int		wap_title_bar_pop_view_size			= 0x7f060326;

		public static final int		wap_title_bar_title_height			= 0x7f060327;

		public static final int		wap_title_bar_title_view_size		= 0x7f060328;

		public static final int		wap_title_bar_width					= 0x7f060329;
	}
}
