package com.lannevio.aboalatahyhpoem;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int _onclick=0x7f020000;
        public static final int back_but=0x7f020001;
        public static final int enter_08=0x7f020002;
        public static final int enter_08_onclick=0x7f020003;
        public static final int enter_but=0x7f020004;
        public static final int fav=0x7f020005;
        public static final int fav_but=0x7f020006;
        public static final int fav_land=0x7f020007;
        public static final int fav_large=0x7f020008;
        public static final int fav_xlarge=0x7f020009;
        public static final int favadd_but=0x7f02000a;
        public static final int favrem_but=0x7f02000b;
        public static final int ic_action_search=0x7f02000c;
        public static final int ic_launcher=0x7f02000d;
        public static final int icon_33=0x7f02000e;
        public static final int icon_33_onclick=0x7f02000f;
        public static final int icon_35=0x7f020010;
        public static final int icon_35_onclick=0x7f020011;
        public static final int icon_36=0x7f020012;
        public static final int icon_36_onclick=0x7f020013;
        public static final int icon_37=0x7f020014;
        public static final int icon_37_onclick=0x7f020015;
        public static final int icon_38=0x7f020016;
        public static final int icon_38_onclick=0x7f020017;
        public static final int icon_39=0x7f020018;
        public static final int icon_39_onclick=0x7f020019;
        public static final int icon_40=0x7f02001a;
        public static final int icon_40_onclick=0x7f02001b;
        public static final int icon_41=0x7f02001c;
        public static final int icon_41_onclick=0x7f02001d;
        public static final int icon_42=0x7f02001e;
        public static final int icon_42_onclick=0x7f02001f;
        public static final int inner1=0x7f020020;
        public static final int inner1_land=0x7f020021;
        public static final int inner1_large=0x7f020022;
        public static final int inner1_xlarge=0x7f020023;
        public static final int inner2=0x7f020024;
        public static final int inner2_land=0x7f020025;
        public static final int inner2_large=0x7f020026;
        public static final int inner2_xlarge=0x7f020027;
        public static final int minus_but=0x7f020028;
        public static final int name_03=0x7f020029;
        public static final int name_03_onclick=0x7f02002a;
        public static final int name_but=0x7f02002b;
        public static final int next_but=0x7f02002c;
        public static final int okhra_06=0x7f02002d;
        public static final int okhra_06_onclick=0x7f02002e;
        public static final int okhra_but=0x7f02002f;
        public static final int plus_but=0x7f020030;
        public static final int poem=0x7f020031;
        public static final int previous_but=0x7f020032;
        public static final int sharek_but=0x7f020033;
    }
    public static final class id {
        public static final int bramej_2o5ra=0x7f070004;
        public static final int googleDialog=0x7f070005;
        public static final int googlearabmain=0x7f070001;
        public static final int googlefav=0x7f070012;
        public static final int googlefavlast=0x7f07000a;
        public static final int googlelast=0x7f070017;
        public static final int googlemain=0x7f070002;
        public static final int googlepoem=0x7f07001e;
        public static final int img_addfav=0x7f07001b;
        public static final int img_back2=0x7f07001d;
        public static final int img_back3=0x7f070019;
        public static final int img_back4=0x7f07000c;
        public static final int img_fav=0x7f07000f;
        public static final int img_minus=0x7f070011;
        public static final int img_next=0x7f070018;
        public static final int img_plus=0x7f070010;
        public static final int img_pre=0x7f07001c;
        public static final int img_remfav=0x7f07000e;
        public static final int img_share=0x7f07001a;
        public static final int img_share2=0x7f07000d;
        public static final int mainLayout8=0x7f070014;
        public static final int mainListView4=0x7f07001f;
        public static final int mainListView5=0x7f070013;
        public static final int maintextview=0x7f070009;
        public static final int menu_settings=0x7f070021;
        public static final int name_arab=0x7f070003;
        public static final int playoutube=0x7f070006;
        public static final int poem_arab=0x7f070000;
        public static final int rowTextView=0x7f070020;
        public static final int tableLayout1=0x7f070016;
        public static final int tableLayout2=0x7f070008;
        public static final int tableRow1=0x7f07000b;
        public static final int txtHeader=0x7f070015;
        public static final int txtHeader2=0x7f070007;
    }
    public static final class layout {
        public static final int arab_main=0x7f030000;
        public static final int custom=0x7f030001;
        public static final int fav_last_layout=0x7f030002;
        public static final int fav_layout=0x7f030003;
        public static final int intro=0x7f030004;
        public static final int last_layout=0x7f030005;
        public static final int poem_layout=0x7f030006;
        public static final int simplerow=0x7f030007;
    }
    public static final class menu {
        public static final int arab_main=0x7f060000;
    }
    public static final class string {
        public static final int Id_Google_Exit=0x7f040005;
        public static final int Id_Google_Inner=0x7f040004;
        public static final int app_name=0x7f040000;
        public static final int hello_world=0x7f040001;
        public static final int menu_settings=0x7f040002;
        public static final int title_activity_arab_main=0x7f040003;
    }
    public static final class style {
        public static final int AppTheme=0x7f050000;
    }
}
