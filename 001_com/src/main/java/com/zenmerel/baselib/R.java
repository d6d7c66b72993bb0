package com.zenmerel.baselib;

public final class R {
    public static final class string {
        public final static int app_name = 2131165229;
        public final static int system_error_quit = 2131165951;

    }

    public static final class color {
        public final static int text_black = 2131361935;
    }
    public static final class style {

        public final static int AppBaseTheme = 2131296261;

        public final static int AppTheme = 2131296262;

    }
}
