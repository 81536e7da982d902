package com.beldaza.sanguo.uc;

public final class R {
    public static final class anim {
        public static final int qh_progress_round=0x7f040000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int translucent_background=0x7f050000;
    }
    public static final class drawable {
        public static final int bg_ticket_list=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int qhimage_loading_01=0x7f020002;
        public static final int qhimage_loading_02=0x7f020003;
        public static final int qhimage_loading_03=0x7f020004;
        public static final int qhimage_loading_04=0x7f020005;
        public static final int qhimage_loading_05=0x7f020006;
        public static final int qhimage_loading_06=0x7f020007;
        public static final int qhimage_loading_07=0x7f020008;
        public static final int qhimage_loading_08=0x7f020009;
    }
    public static final class id {
        public static final int loadingImageView=0x7f080000;
    }
    public static final class layout {
        public static final int qh_progressdialog=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070001;
        public static final int menu_settings=0x7f070002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int QHProgressDialog=0x7f060002;
    }
}
