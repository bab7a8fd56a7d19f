package com.ralvivel.MathPreScool2;

public final class R {
    private R() {}
    public static final class anim {
        public static int slide_left_in=0x7f010000;
        public static int slide_left_out=0x7f010001;
        public static int slide_right_in=0x7f010002;
        public static int slide_right_out=0x7f010003;
        private anim() {}
    }
    public static final class attr {
        public static int refreshInterval=0x7f02001a;
        public static int keywords=0x7f020015;
        public static int primaryTextColor=0x7f020018;
        public static int backgroundColor=0x7f020004;
        public static int secondaryTextColor=0x7f02001c;
        private attr() {}
    }
    public static final class drawable {
        public static int border_radius=0x7f060003;
        public static int eq=0x7f060017;
        public static int i01=0x7f06001a;
        public static int i02=0x7f06001b;
        public static int i03=0x7f06001c;
        public static int i04=0x7f06001d;
        public static int i05=0x7f06001e;
        public static int i06=0x7f06001f;
        public static int i07=0x7f060020;
        public static int i08=0x7f060021;
        public static int i09=0x7f060022;
        public static int i10=0x7f060023;
        public static int i11=0x7f060024;
        public static int i12=0x7f060025;
        public static int i13=0x7f060026;
        public static int i14=0x7f060027;
        public static int i15=0x7f060028;
        public static int i16=0x7f060029;
        public static int i17=0x7f06002a;
        public static int i18=0x7f06002b;
        public static int i19=0x7f06002c;
        public static int i20=0x7f06002d;
        public static int i21=0x7f06002e;
        public static int i22=0x7f06002f;
        public static int i23=0x7f060030;
        public static int i24=0x7f060031;
        public static int i25=0x7f060032;
        public static int icon=0x7f060033;
        public static int n1v=0x7f060034;
        public static int n1x=0x7f060035;
        public static int n2=0x7f060036;
        public static int n2v=0x7f060037;
        public static int n2x=0x7f060038;
        public static int n3=0x7f060039;
        public static int n3v=0x7f06003a;
        public static int n3x=0x7f06003b;
        public static int n4=0x7f06003c;
        public static int n4v=0x7f06003d;
        public static int n4x=0x7f06003e;
        public static int n5=0x7f06003f;
        public static int n5v=0x7f060040;
        public static int n5x=0x7f060041;
        public static int n6=0x7f060042;
        public static int n6v=0x7f060043;
        public static int n6x=0x7f060044;
        public static int n7=0x7f060045;
        public static int n7v=0x7f060046;
        public static int n7x=0x7f060047;
        public static int n8=0x7f060048;
        public static int n8v=0x7f060049;
        public static int n8x=0x7f06004a;
        public static int n9=0x7f06004b;
        public static int n9v=0x7f06004c;
        public static int n9x=0x7f06004d;
        private drawable() {}
    }
    public static final class id {
        public static int ImageView11=0x7f070000;
        public static int ImageView12=0x7f070001;
        public static int ImageView13=0x7f070002;
        public static int ImageView14=0x7f070003;
        public static int ImageView21=0x7f070004;
        public static int ImageView22=0x7f070005;
        public static int ImageView23=0x7f070006;
        public static int ImageView24=0x7f070007;
        public static int ImageView31=0x7f070008;
        public static int ImageView32=0x7f070009;
        public static int ImageView33=0x7f07000a;
        public static int ImageView34=0x7f07000b;
        public static int License=0x7f07000c;
        public static int LinearLayout01=0x7f07000d;
        public static int Score=0x7f07000e;
        public static int ScrollView01=0x7f07000f;
        public static int TextView01=0x7f070010;
        public static int TextView02=0x7f070011;
        public static int Version=0x7f070012;
        public static int VideoView=0x7f070013;
        public static int ad=0x7f07003a;
        public static int flipper=0x7f070048;
        public static int license_body=0x7f070050;
        public static int privacy_policy_screen=0x7f07005c;
        public static int webView=0x7f070076;
        private id() {}
    }
    public static final class layout {
        public static int about=0x7f090000;
        public static int main=0x7f090005;
        public static int privacy_policy=0x7f09000d;
        private layout() {}
    }
    public static final class mipmap {
        public static int ic_launcher=0x7f0a0000;
        public static int ic_launcher_round=0x7f0a0001;
        private mipmap() {}
    }
    public static final class raw {
        public static int applause=0x7f0b0000;
        public static int bad=0x7f0b0001;
        public static int bonus=0x7f0b0002;
        public static int brain1=0x7f0b0003;
        public static int brain10=0x7f0b0004;
        public static int brain2=0x7f0b0005;
        public static int brain3=0x7f0b0006;
        public static int brain4=0x7f0b0007;
        public static int brain5=0x7f0b0008;
        public static int brain6=0x7f0b0009;
        public static int brain7=0x7f0b000a;
        public static int brain8=0x7f0b000b;
        public static int brain9=0x7f0b000c;
        public static int click=0x7f0b000d;
        public static int goodjob=0x7f0b000e;
        public static int goodjob1=0x7f0b000f;
        public static int goodjob2=0x7f0b0010;
        public static int goodjob3=0x7f0b0011;
        public static int goodjob4=0x7f0b0012;
        public static int goodjob5=0x7f0b0013;
        public static int goodjob6=0x7f0b0014;
        public static int goodjob7=0x7f0b0015;
        public static int goodjob8=0x7f0b0016;
        public static int intro=0x7f0b0017;
        public static int v05=0x7f0b0019;
        public static int v06=0x7f0b001a;
        public static int v07=0x7f0b001b;
        public static int v08=0x7f0b001c;
        public static int v09=0x7f0b001d;
        public static int v10=0x7f0b001e;
        public static int v11=0x7f0b001f;
        public static int v12=0x7f0b0020;
        public static int v13=0x7f0b0021;
        public static int v14=0x7f0b0022;
        public static int v15=0x7f0b0023;
        public static int v17=0x7f0b0024;
        public static int v18=0x7f0b0025;
        public static int v19=0x7f0b0026;
        public static int v20=0x7f0b0027;
        public static int v21=0x7f0b0028;
        public static int v22=0x7f0b0029;
        public static int v23=0x7f0b002a;
        public static int v24=0x7f0b002b;
        public static int video=0x7f0b002c;
        private raw() {}
    }
    public static final class string {
        public static int about=0x7f0c0001;
        public static int app_name=0x7f0c0003;
        public static int author=0x7f0c0004;
        public static int intro=0x7f0c001b;
        public static int license_body=0x7f0c001c;
        public static int license_title=0x7f0c001d;
        public static int privacyPolicy=0x7f0c002c;
        public static int score=0x7f0c0034;
        public static int version=0x7f0c0036;
        private string() {}
    }
    public static final class styleable {
        public static int[] com_admob_android_ads_AdView = {
            0x7f020004, 0x7f020015, 0x7f020018, 0x7f02001a,
            0x7f02001c
        };
        public static int com_admob_android_ads_AdView_backgroundColor = 0;
        public static int com_admob_android_ads_AdView_keywords = 1;
        public static int com_admob_android_ads_AdView_primaryTextColor = 2;
        public static int com_admob_android_ads_AdView_refreshInterval = 3;
        public static int com_admob_android_ads_AdView_secondaryTextColor = 4;
        private styleable() {}
    };
}
