package com.sg.brironor.pay;

public final class R {
	private R() {
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int button_close = 2131099733;
		public static final int close_btn = 2131099734;
		public static final int exit_bg = 2131099739;
		public static final int exit_close = 2131099740;
		public static final int exit_dialog_bg = 2131099741;
		public static final int exit_green = 2131099742;
		public static final int exit_red = 2131099743;
		public static final int exit_tips = 2131099744;
		public static final int mb_close = 2131099746;
		public static final int mb_close1 = 2131099747;
		public static final int new_x = 2131099748;

	}

	public static final class id {
		private id() {
		}

		public static final int ad_area1 = 2131165243;
		public static final int ad_bg = 2131165244;
		public static final int btn_cancel = 2131165258;
		public static final int btn_exit = 2131165259;
		public static final int desc_txt = 2131165277;
		public static final int green_btn = 2131165290;
		public static final int green_txt = 2131165291;
		public static final int iv_close = 2131165302;
		public static final int ll_ad_group = 2131165309;
		public static final int native_banner_ad_container = 2131165317;
		public static final int red_btn = 2131165330;
		public static final int red_txt = 2131165331;
		public static final int rl_root = 2131165336;
		public static final int tmp_content = 2131165392;

	}

	public static final class layout {
		private layout() {
		}

		public static final int dialog_exit_game = 2131296288;
		public static final int dialog_exit_game_h = 2131296289;
		public static final int dialog_exit_game_new = 2131296290;
		public static final int dialog_native_ad = 2131296291;
		public static final int dialog_native_ad_2 = 2131296292;
		public static final int dialog_native_ad_2_full = 2131296293;
		public static final int dialog_native_ad_2_h = 2131296294;
		public static final int dialog_native_ad_3 = 2131296295;
		public static final int dialog_native_ad_full = 2131296296;
		public static final int dialog_native_ad_mi = 2131296297;
		public static final int dialog_native_ad_mi_h = 2131296298;
		public static final int dialog_native_banner_ad = 2131296299;
		public static final int dialog_native_banner_ad0 = 2131296300;
		public static final int dialog_native_banner_ad2 = 2131296301;
		public static final int dialog_native_banner_ad_h = 2131296302;
		public static final int dialog_native_banner_ad_vivo = 2131296303;
		public static final int dialog_native_banner_icon = 2131296304;
		public static final int dialog_native_banner_icon0 = 2131296305;
		public static final int dialog_native_banner_icon_mi = 2131296306;
		public static final int dialog_native_banner_icon_vivo = 2131296307;
		public static final int dialog_native_close = 2131296308;
		public static final int dialog_native_close_r = 2131296309;

	}

	public static final class style {
		private style() {
		}

		public static final int MyDialogStyle = 2131493024;

	}

}
