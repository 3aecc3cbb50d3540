package be.talrotra.man;

public final class R {
    public static final class anim {
        public static final int push_left_in = 0x7f040000;
        public static final int push_left_out = 0x7f040001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black = 0x7f070000;
        public static final int grey = 0x7f070001;
        public static final int white = 0x7f070002;
    }
    public static final class drawable {
        public static final int arcicon1 = 0x7f020000;
        public static final int arcicon2 = 0x7f020001;
        public static final int arcicon3 = 0x7f020002;
        public static final int arcicon4 = 0x7f020003;
        public static final int arcicon5 = 0x7f020004;
        public static final int arcreactor1 = 0x7f020005;
        public static final int arcreactor2 = 0x7f020006;
        public static final int arcreactor3 = 0x7f020007;
        public static final int arcreactor4 = 0x7f020008;
        public static final int arcreactor5 = 0x7f020009;
        public static final int cog2 = 0x7f02000a;
        public static final int ic_launcher = 0x7f02000b;
        public static final int ironback = 0x7f02000c;
        public static final int ironmanproad = 0x7f02000d;
        public static final int menubutton = 0x7f02000e;
        public static final int shootbit = 0x7f02000f;
        public static final int trollgravityad = 0x7f020010;
    }
    public static final class id {
        public static final int adView = 0x7f0a0010;
        public static final int arcicon = 0x7f0a0000;
        public static final int arcreactor1 = 0x7f0a0018;
        public static final int arcreactor2 = 0x7f0a0019;
        public static final int arcreactor3 = 0x7f0a001a;
        public static final int arcreactor4 = 0x7f0a001b;
        public static final int button1 = 0x7f0a0001;
        public static final int checkBoxPulsing = 0x7f0a000f;
        public static final int checkBoxRotate = 0x7f0a0006;
        public static final int checkBoxShoot = 0x7f0a000a;
        public static final int checkBoxShow = 0x7f0a0002;
        public static final int details = 0x7f0a0017;
        public static final int dontgoapp = 0x7f0a0013;
        public static final int dontgoapptroll = 0x7f0a0015;
        public static final int editTextRotateMs = 0x7f0a0009;
        public static final int editTextShootMs = 0x7f0a000d;
        public static final int editTextShowMs = 0x7f0a0005;
        public static final int goappstore = 0x7f0a0012;
        public static final int goappstoretroll = 0x7f0a0014;
        public static final int imageView1 = 0x7f0a0011;
        public static final int layout_main = 0x7f0a0016;
        public static final int menu_settings = 0x7f0a001c;
        public static final int radioButtonRotateMs = 0x7f0a0008;
        public static final int radioButtonRotateTouch = 0x7f0a0007;
        public static final int radioButtonShootMs = 0x7f0a000c;
        public static final int radioButtonShootTouch = 0x7f0a000b;
        public static final int radioButtonShowMs = 0x7f0a0004;
        public static final int radioButtonShowTouch = 0x7f0a0003;
        public static final int textView1 = 0x7f0a000e;
    }
    public static final class layout {
        public static final int activity_settings = 0x7f030000;
        public static final int adlayout = 0x7f030001;
        public static final int adtrolllayout = 0x7f030002;
        public static final int changelayout = 0x7f030003;
    }
    public static final class menu {
        public static final int activity_main = 0x7f090000;
        public static final int activity_settings = 0x7f090001;
    }
    public static final class raw {
        public static final int gauss_loop = 0x7f050000;
        public static final int gauss_spinup = 0x7f050001;
        public static final int single_overcharged01 = 0x7f050002;
    }
    public static final class string {
        public static final int app_name = 0x7f060000;
        public static final int hello_world = 0x7f060001;
        public static final int menu_settings = 0x7f060002;
        public static final int title_activity_main = 0x7f060003;
        public static final int title_activity_settings = 0x7f060004;
    }
    public static final class style {
        public static final int AppTheme = 0x7f080000;
    }
}
