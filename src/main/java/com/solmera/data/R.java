package com.solmera.data;

public final class R {
	private R() {}

	public static final class color {
		public static final int staticSplashScreenBackgroundColor = 0x7f0500c0;

		private color() {}
	}

	public static final class id {
		public static final int unitySurfaceView = 0x7f08034a;

		private id() {}
	}

	public static final class string {
		public static final int app_name = 0x7f0d002b;
		public static final int game_view_content_description = 0x7f0d00ea;

		private string() {}
	}

	public static final class style {
		public static final int BaseUnityTheme = 0x7f0e00a4;
		public static final int UnityThemeSelector = 0x7f0e0121;
		public static final int UnityThemeSelector_Translucent = 0x7f0e0122;

		private style() {}
	}
}
