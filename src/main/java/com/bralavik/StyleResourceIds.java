/*
 * Holds a flat table of named int constants, one per style name, all lying between 0x7f0b0000 and
 * 0x7f0b0145, so other code can pass or compare these numbers by name instead of by literal. There
 * is no behaviour, no method and no mutable state. Every member is a public static final int with
 * a constant initializer, so the Java compiler treats each one as a constant variable and copies
 * its literal into any class that reads it. A changed value therefore reaches a caller only once
 * that caller is recompiled as well. The names appear in ASCII order, uppercase before lowercase,
 * but the values follow a different order, so neither order can be worked out from the other.
 */
package com.bralavik;

/**
 * The class is final, so no subclass can add or shadow constants through it. It declares no
 * constructor, so Java supplies a public no-argument one, though an instance holds nothing beyond
 * the static fields. All 326 values lie between 0x7f0b0000 (2131427328) and 0x7f0b0145
 * (2131427653). That span has 0x145 + 1 = 326 slots, so the constants fill it exactly only if no
 * two share a number. Every value is positive and far below Integer.MAX_VALUE, so signed
 * comparison sorts them correctly, and the difference of any two is at most 325 and cannot
 * overflow.
 */
public final class StyleResourceIds {
  /**
   * The fifty names that start with Activity_ take consecutive values in the order they are
   * listed. The run goes from 0x7f0b0065 here up to 0x7f0b0096 for
   * Activity_StoreServicePay_ItemTitle, which gives 0x96 - 0x65 + 1 = 50 values for 50 names.
   */
  public static final int Activity_Activity_Main_User_tv_add = 0x7f0b0065;

  public static final int Activity_CarAdd_Letter = 0x7f0b0066;

  public static final int Activity_City_Letter = 0x7f0b0067;

  public static final int Activity_Main_Home_FunctionModule_Item = 0x7f0b0068;

  public static final int Activity_Main_Home_FunctionModule_Item_Icon = 0x7f0b0069;

  public static final int Activity_Main_Home_FunctionModule_Item_SubText = 0x7f0b006a;

  public static final int Activity_Main_Home_FunctionModule_Item_Text = 0x7f0b006b;

  public static final int Activity_Main_Home_FunctionModule_Item_Title = 0x7f0b006c;

  public static final int Activity_Main_Home_Text = 0x7f0b006d;

  public static final int Activity_Main_OBD_Menu = 0x7f0b006e;

  /**
   * These names sort after Activity_Main_OBD_Menu just above because B (0x42) comes before D
   * (0x44) in ASCII. Their values continue the same run, 0x7f0b006f through 0x7f0b0072, so the two
   * spellings are separate constants that happen to sit next to each other.
   */
  public static final int Activity_Main_ODB_Detection_Item = 0x7f0b006f;

  public static final int Activity_Main_ODB_Detection_Item_Icon = 0x7f0b0070;

  public static final int Activity_Main_ODB_Detection_Item_Text = 0x7f0b0071;

  public static final int Activity_Main_ODB_Detection_Item_Title = 0x7f0b0072;

  public static final int Activity_Main_User_Item = 0x7f0b0073;

  public static final int Activity_Main_User_Item_Left = 0x7f0b0074;

  public static final int Activity_Main_User_Item_Left_Icon = 0x7f0b0075;

  public static final int Activity_Main_User_Item_Left_Text = 0x7f0b0076;

  public static final int Activity_Main_User_Item_Maintenance = 0x7f0b0077;

  public static final int Activity_Main_User_Item_Maintenance_Icon = 0x7f0b0078;

  public static final int Activity_Main_User_Item_Maintenance_Icon_Img = 0x7f0b0079;

  public static final int Activity_Main_User_Item_Maintenance_Text = 0x7f0b007a;

  public static final int Activity_Main_User_Item_Right = 0x7f0b007b;

  public static final int Activity_Main_User_Item_Right_Icon = 0x7f0b007c;

  public static final int Activity_Main_User_Item_Right_Text = 0x7f0b007d;

  /**
   * Activity_Main_User_tv_phone sorts after every Activity_Main_User_Item name because lowercase t
   * (0x74) is above uppercase I (0x49) in ASCII. Activity_Activity_Main_User_tv_add sits at the
   * very top under a different prefix. A search for the tv_ names therefore has to look in both
   * places.
   */
  public static final int Activity_Main_User_tv_phone = 0x7f0b007e;

  public static final int Activity_MaintenanceAdd_ItemTitle = 0x7f0b007f;

  public static final int Activity_Map_Info = 0x7f0b0080;

  public static final int Activity_Map_Marker = 0x7f0b0081;

  public static final int Activity_Map_Marker_Price = 0x7f0b0082;

  public static final int Activity_Map_Marker_Price_RMB = 0x7f0b0083;

  public static final int Activity_Map_Marker_Price_Value = 0x7f0b0084;

  public static final int Activity_OrderInfo_Progress = 0x7f0b0085;

  public static final int Activity_OrderInfo_Progress_Line = 0x7f0b0086;

  public static final int Activity_OrderInfo_Progress_Point = 0x7f0b0087;

  public static final int Activity_OrderInfo_Progress_Text = 0x7f0b0088;

  public static final int Activity_OrderReport_ItemHeader = 0x7f0b0089;

  public static final int Activity_OrderReport_ItemText = 0x7f0b008a;

  public static final int Activity_OrderReport_ItemTitle = 0x7f0b008b;

  public static final int Activity_OrderReport_Overview = 0x7f0b008c;

  public static final int Activity_OrderReport_Overview_Item = 0x7f0b008d;

  public static final int Activity_OrderReport_Overview_Item_Text = 0x7f0b008e;

  public static final int Activity_OrderReport_Overview_Item_Title = 0x7f0b008f;

  public static final int Activity_RedEnvenlope_tvfont = 0x7f0b0090;

  public static final int Activity_RedEnvenlope_tvfontsmall = 0x7f0b0091;

  public static final int Activity_StoreServicePay_Info = 0x7f0b0092;

  public static final int Activity_StoreServicePay_InfoIcon = 0x7f0b0093;

  public static final int Activity_StoreServicePay_InfoTitle = 0x7f0b0094;

  public static final int Activity_StoreServicePay_InfoValue = 0x7f0b0095;

  public static final int Activity_StoreServicePay_ItemTitle = 0x7f0b0096;

  /**
   * The five Anim names hold 0x7f0b0097 through 0x7f0b009b, continuing straight on from the last
   * Activity_ value. The two AppTheme names follow at 0x7f0b009c and 0x7f0b009d.
   */
  public static final int AnimBottom = 0x7f0b0097;

  public static final int AnimFade = 0x7f0b0098;

  public static final int AnimHead = 0x7f0b0099;

  public static final int AnimRight = 0x7f0b009a;

  public static final int AnimTop = 0x7f0b009b;

  public static final int AppTheme = 0x7f0b009c;

  public static final int AppTheme_Fullscreen = 0x7f0b009d;

  /**
   * From here the values stop following the listing. Base_TextAppearance_AppCompat is 0x7f0b0027
   * although the entry above it is 0x7f0b009d. Each number has to be read from its own line rather
   * than counted from a neighbour.
   */
  public static final int Base_TextAppearance_AppCompat = 0x7f0b0027;

  public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f0b0028;

  public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f0b0029;

  public static final int Base_TextAppearance_AppCompat_Button = 0x7f0b002a;

  public static final int Base_TextAppearance_AppCompat_Caption = 0x7f0b002b;

  public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f0b002c;

  public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f0b002d;

  public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f0b002e;

  public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f0b002f;

  public static final int Base_TextAppearance_AppCompat_Headline = 0x7f0b0030;

  /**
   * The six Inverse names in this group that have no Widget part hold the small values 0x7f0b0002
   * through 0x7f0b0007, while their plain counterparts sit at 0x7f0b0027 or above. For example,
   * Large is 0x7f0b0031 but Large_Inverse is 0x7f0b0003. The Widget_ActionBar Inverse names, at
   * 0x7f0b003d and 0x7f0b003f, do not share that low range.
   */
  public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f0b0002;

  public static final int Base_TextAppearance_AppCompat_Large = 0x7f0b0031;

  public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f0b0003;

  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0b0032;

  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0b0033;

  public static final int Base_TextAppearance_AppCompat_Medium = 0x7f0b0034;

  public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f0b0004;

  public static final int Base_TextAppearance_AppCompat_Menu = 0x7f0b0035;

  /**
   * Base_TextAppearance_AppCompat_SearchResult is 0x7f0b009e, yet its Subtitle and Title forms
   * just below are 0x7f0b0036 and 0x7f0b0037. A shorter name and the longer names built on it need
   * not have nearby values.
   */
  public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f0b009e;

  public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0b0036;

  public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f0b0037;

  public static final int Base_TextAppearance_AppCompat_Small = 0x7f0b0038;

  public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f0b0005;

  public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f0b0039;

  public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f0b0006;

  public static final int Base_TextAppearance_AppCompat_Title = 0x7f0b003a;

  public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f0b0007;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0b003b;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0b003c;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0b003d;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0b003e;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0b003f;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0b0040;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0b0041;

  public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0b009f;

  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0b0042;

  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0b0043;

  public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f0b0044;

  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0b00a0;

  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f0b0045;

  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f0b0046;

  public static final int Base_ThemeOverlay_AppCompat = 0x7f0b0047;

  public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f0b0048;

  public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f0b0049;

  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f0b004a;

  public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f0b004b;

  /**
   * The lowest value in the table, 0x7f0b0000, belongs to Base_Theme_AppCompat_DialogWhenLarge a
   * few lines down, and its Light form holds 0x7f0b0001. Base_Theme_AppCompat itself is
   * 0x7f0b0008, so the first name of a family is not the lowest number in it.
   */
  public static final int Base_Theme_AppCompat = 0x7f0b0008;

  public static final int Base_Theme_AppCompat_CompactMenu = 0x7f0b00a1;

  public static final int Base_Theme_AppCompat_Dialog = 0x7f0b0009;

  public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f0b0000;

  public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f0b00a2;

  public static final int Base_Theme_AppCompat_Light = 0x7f0b000a;

  public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f0b00a3;

  public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f0b000b;

  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f0b0001;

  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f0b00a4;

  /**
   * The V11, V14, V21 and V7 groups each have a Theme_AppCompat, Dialog and Light form, and V11,
   * V14 and V21 add Light_Dialog. Their values fall in four separate runs: 0x7f0b000c–000f,
   * 0x7f0b0017–001a, 0x7f0b004c–004f and 0x7f0b00a5–00a7. The last run holds only three because V7
   * has no Light_Dialog.
   */
  public static final int Base_V11_Theme_AppCompat = 0x7f0b000c;

  public static final int Base_V11_Theme_AppCompat_Dialog = 0x7f0b000d;

  public static final int Base_V11_Theme_AppCompat_Light = 0x7f0b000e;

  public static final int Base_V11_Theme_AppCompat_Light_Dialog = 0x7f0b000f;

  public static final int Base_V14_Theme_AppCompat = 0x7f0b0017;

  public static final int Base_V14_Theme_AppCompat_Dialog = 0x7f0b0018;

  public static final int Base_V14_Theme_AppCompat_Light = 0x7f0b0019;

  public static final int Base_V14_Theme_AppCompat_Light_Dialog = 0x7f0b001a;

  public static final int Base_V21_Theme_AppCompat = 0x7f0b004c;

  public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f0b004d;

  public static final int Base_V21_Theme_AppCompat_Light = 0x7f0b004e;

  public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f0b004f;

  public static final int Base_V7_Theme_AppCompat = 0x7f0b00a5;

  public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f0b00a6;

  public static final int Base_V7_Theme_AppCompat_Light = 0x7f0b00a7;

  /**
   * The Base_Widget_AppCompat names again mix runs. ActionBar starts at 0x7f0b00a8 while
   * ActionBar_TabText is 0x7f0b0050, and ProgressBar, ProgressBar_Horizontal and Spinner further
   * down drop to 0x7f0b0010 through 0x7f0b0012.
   */
  public static final int Base_Widget_AppCompat_ActionBar = 0x7f0b00a8;

  public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f0b00a9;

  public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f0b00aa;

  public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f0b0050;

  public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f0b0051;

  public static final int Base_Widget_AppCompat_ActionButton = 0x7f0b0052;

  public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f0b0053;

  public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f0b0054;

  public static final int Base_Widget_AppCompat_ActionMode = 0x7f0b00ab;

  public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f0b0055;

  public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f0b0056;

  public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f0b00ac;

  public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f0b00ad;

  public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f0b0057;

  public static final int Base_Widget_AppCompat_EditText = 0x7f0b00ae;

  public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f0b00af;

  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f0b00b0;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0b00b1;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f0b0058;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0b0059;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f0b005a;

  public static final int Base_Widget_AppCompat_Light_ActivityChooserView = 0x7f0b00b2;

  public static final int Base_Widget_AppCompat_Light_AutoCompleteTextView = 0x7f0b005b;

  public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f0b005c;

  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f0b005d;

  public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f0b005e;

  public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f0b005f;

  public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f0b0060;

  public static final int Base_Widget_AppCompat_PopupMenu = 0x7f0b0061;

  public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f0b0062;

  public static final int Base_Widget_AppCompat_PopupWindow = 0x7f0b00b3;

  public static final int Base_Widget_AppCompat_ProgressBar = 0x7f0b0010;

  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f0b0011;

  public static final int Base_Widget_AppCompat_SearchView = 0x7f0b00b4;

  public static final int Base_Widget_AppCompat_Spinner = 0x7f0b0012;

  public static final int Base_Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f0b0063;

  public static final int Base_Widget_AppCompat_Toolbar = 0x7f0b00b5;

  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f0b0064;

  /**
   * The eleven Button_ names hold the consecutive values 0x7f0b00b6 through 0x7f0b00c0 in listing
   * order. Button_Blue and Button_Blue_Radius differ by 1, but Button_Gray (0x7f0b00b8) and
   * Button_Gray_Radius (0x7f0b00bb) differ by 3 because the two GrayLight names sort between them.
   * No fixed offset therefore leads from a plain name to its _Radius form.
   */
  public static final int Button_Blue = 0x7f0b00b6;

  public static final int Button_Blue_Radius = 0x7f0b00b7;

  public static final int Button_Gray = 0x7f0b00b8;

  public static final int Button_GrayLight = 0x7f0b00b9;

  public static final int Button_GrayLight_Radius = 0x7f0b00ba;

  public static final int Button_Gray_Radius = 0x7f0b00bb;

  public static final int Button_Red = 0x7f0b00bc;

  public static final int Button_Red_Radius = 0x7f0b00bd;

  public static final int Button_Transparent = 0x7f0b00be;

  public static final int Button_White = 0x7f0b00bf;

  public static final int Button_White_Radius = 0x7f0b00c0;

  public static final int CornerMark_Num = 0x7f0b00c1;

  /**
   * DialogStyle and its four suffixed forms, 0x7f0b00c2 through 0x7f0b00c6, are listed ahead of
   * Dialog_Close because S (0x53) sorts before the underscore (0x5F) in ASCII. The same rule puts
   * ThemeOverlay ahead of Theme_AppCompat further down.
   */
  public static final int DialogStyle = 0x7f0b00c2;

  public static final int DialogStyleBottom = 0x7f0b00c3;

  public static final int DialogStyleHead = 0x7f0b00c4;

  public static final int DialogStyleRight = 0x7f0b00c5;

  public static final int DialogStyleTop = 0x7f0b00c6;

  public static final int Dialog_Close = 0x7f0b00c7;

  public static final int Dialog_Loading = 0x7f0b00c8;

  public static final int Dialog_MaintenanceInfo_AmtTitle = 0x7f0b00c9;

  public static final int Dialog_MaintenanceInfo_AmtValue = 0x7f0b00ca;

  public static final int Line_Item = 0x7f0b00cb;

  public static final int Line_Item_Ver = 0x7f0b00cc;

  public static final int Mark = 0x7f0b00cd;

  public static final int Module_Footer_Info = 0x7f0b00ce;

  public static final int Module_Footer_Info_Icon = 0x7f0b00cf;

  public static final int Module_Footer_Info_Text = 0x7f0b00d0;

  public static final int Module_Footer_SeptalLine = 0x7f0b00d1;

  public static final int MyCheckBox = 0x7f0b00d2;

  public static final int NavPage = 0x7f0b00d3;

  /**
   * The four Platform_AppCompat names hold 0x7f0b0013 through 0x7f0b0016. Those values lie between
   * Base_Widget_AppCompat_Spinner at 0x7f0b0012 and Base_V14_Theme_AppCompat at 0x7f0b0017, far
   * from their neighbours in the listing.
   */
  public static final int Platform_AppCompat = 0x7f0b0013;

  public static final int Platform_AppCompat_Dialog = 0x7f0b0014;

  public static final int Platform_AppCompat_Light = 0x7f0b0015;

  public static final int Platform_AppCompat_Light_Dialog = 0x7f0b0016;

  public static final int PromptRedDot = 0x7f0b00d4;

  /**
   * The twelve RtlOverlay names use 0x7f0b001b through 0x7f0b0026. SearchView_MagIcon is listed
   * before Search_DropDown by ASCII order, yet it holds the last value, 0x7f0b0026, while
   * Search_DropDown starts at 0x7f0b0021.
   */
  public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f0b001b;

  public static final int RtlOverlay_Widget_AppCompat_ActionButton_CloseMode = 0x7f0b001c;

  public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow = 0x7f0b001d;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f0b001e;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f0b001f;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f0b0020;

  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f0b0026;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f0b0021;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f0b0022;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f0b0023;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f0b0024;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f0b0025;

  /**
   * Store_Business at 0x7f0b00d5 closes one unbroken run, 0x7f0b00b6 through 0x7f0b00d5, that
   * covers every name from Button_Blue down to here except the Platform and RtlOverlay names
   * listed among them. Those two groups use low values instead.
   */
  public static final int Store_Business = 0x7f0b00d5;

  /**
   * The forty-four TextAppearance names run in listing order from 0x7f0b00d6 to 0x7f0b0101. Each
   * is a different number from its Base_ counterpart: TextAppearance_AppCompat_Body1 is 0x7f0b00d7
   * while Base_TextAppearance_AppCompat_Body1 is 0x7f0b0028.
   */
  public static final int TextAppearance_AppCompat = 0x7f0b00d6;

  public static final int TextAppearance_AppCompat_Body1 = 0x7f0b00d7;

  public static final int TextAppearance_AppCompat_Body2 = 0x7f0b00d8;

  public static final int TextAppearance_AppCompat_Button = 0x7f0b00d9;

  public static final int TextAppearance_AppCompat_Caption = 0x7f0b00da;

  public static final int TextAppearance_AppCompat_Display1 = 0x7f0b00db;

  public static final int TextAppearance_AppCompat_Display2 = 0x7f0b00dc;

  public static final int TextAppearance_AppCompat_Display3 = 0x7f0b00dd;

  public static final int TextAppearance_AppCompat_Display4 = 0x7f0b00de;

  public static final int TextAppearance_AppCompat_Headline = 0x7f0b00df;

  public static final int TextAppearance_AppCompat_Inverse = 0x7f0b00e0;

  public static final int TextAppearance_AppCompat_Large = 0x7f0b00e1;

  public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f0b00e2;

  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f0b00e3;

  public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f0b00e4;

  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0b00e5;

  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0b00e6;

  public static final int TextAppearance_AppCompat_Medium = 0x7f0b00e7;

  public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f0b00e8;

  public static final int TextAppearance_AppCompat_Menu = 0x7f0b00e9;

  public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0b00ea;

  public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f0b00eb;

  public static final int TextAppearance_AppCompat_Small = 0x7f0b00ec;

  public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f0b00ed;

  public static final int TextAppearance_AppCompat_Subhead = 0x7f0b00ee;

  public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f0b00ef;

  public static final int TextAppearance_AppCompat_Title = 0x7f0b00f0;

  public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f0b00f1;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0b00f2;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0b00f3;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0b00f4;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0b00f5;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0b00f6;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0b00f7;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f0b00f8;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0b00f9;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f0b00fa;

  public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0b00fb;

  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0b00fc;

  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0b00fd;

  public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f0b00fe;

  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0b00ff;

  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f0b0100;

  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f0b0101;

  /**
   * The ThemeOverlay_AppCompat names are listed before the Theme_AppCompat ones but hold the
   * higher values 0x7f0b010c through 0x7f0b0110. The ten Theme_AppCompat names below take
   * 0x7f0b0102 through 0x7f0b010b, so listing order and numeric order disagree here.
   */
  public static final int ThemeOverlay_AppCompat = 0x7f0b010c;

  public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f0b010d;

  public static final int ThemeOverlay_AppCompat_Dark = 0x7f0b010e;

  public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f0b010f;

  public static final int ThemeOverlay_AppCompat_Light = 0x7f0b0110;

  /**
   * Theme_AppCompat, Base_Theme_AppCompat and Platform_AppCompat are three distinct numbers:
   * 0x7f0b0102, 0x7f0b0008 and 0x7f0b0013. Because each field is a constant variable, any of them
   * can serve as a switch case label. Two fields with the same number in one switch would be
   * rejected at compile time as duplicate labels.
   */
  public static final int Theme_AppCompat = 0x7f0b0102;

  public static final int Theme_AppCompat_CompactMenu = 0x7f0b0103;

  public static final int Theme_AppCompat_Dialog = 0x7f0b0104;

  public static final int Theme_AppCompat_DialogWhenLarge = 0x7f0b0105;

  public static final int Theme_AppCompat_Light = 0x7f0b0106;

  public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f0b0107;

  public static final int Theme_AppCompat_Light_Dialog = 0x7f0b0108;

  public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f0b0109;

  public static final int Theme_AppCompat_Light_NoActionBar = 0x7f0b010a;

  public static final int Theme_AppCompat_NoActionBar = 0x7f0b010b;

  /**
   * The fifty-one Widget_AppCompat names continue upward from 0x7f0b0111 to 0x7f0b0143 in listing
   * order. They include forms the Base_Widget group lacks, such as
   * Widget_AppCompat_Light_ActionBar_Solid_Inverse at 0x7f0b0122.
   */
  public static final int Widget_AppCompat_ActionBar = 0x7f0b0111;

  public static final int Widget_AppCompat_ActionBar_Solid = 0x7f0b0112;

  public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f0b0113;

  public static final int Widget_AppCompat_ActionBar_TabText = 0x7f0b0114;

  public static final int Widget_AppCompat_ActionBar_TabView = 0x7f0b0115;

  public static final int Widget_AppCompat_ActionButton = 0x7f0b0116;

  public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f0b0117;

  public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f0b0118;

  public static final int Widget_AppCompat_ActionMode = 0x7f0b0119;

  public static final int Widget_AppCompat_ActivityChooserView = 0x7f0b011a;

  public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f0b011b;

  public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f0b011c;

  public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f0b011d;

  public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f0b011e;

  public static final int Widget_AppCompat_EditText = 0x7f0b011f;

  public static final int Widget_AppCompat_Light_ActionBar = 0x7f0b0120;

  public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f0b0121;

  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f0b0122;

  public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0b0123;

  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f0b0124;

  public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f0b0125;

  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0b0126;

  public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f0b0127;

  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f0b0128;

  public static final int Widget_AppCompat_Light_ActionButton = 0x7f0b0129;

  public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f0b012a;

  public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f0b012b;

  public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f0b012c;

  public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f0b012d;

  public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f0b012e;

  public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f0b012f;

  public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f0b0130;

  public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f0b0131;

  public static final int Widget_AppCompat_Light_PopupMenu = 0x7f0b0132;

  public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f0b0133;

  public static final int Widget_AppCompat_Light_SearchView = 0x7f0b0134;

  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f0b0135;

  public static final int Widget_AppCompat_ListPopupWindow = 0x7f0b0136;

  public static final int Widget_AppCompat_ListView_DropDown = 0x7f0b0137;

  public static final int Widget_AppCompat_ListView_Menu = 0x7f0b0138;

  public static final int Widget_AppCompat_PopupMenu = 0x7f0b0139;

  public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f0b013a;

  public static final int Widget_AppCompat_PopupWindow = 0x7f0b013b;

  public static final int Widget_AppCompat_ProgressBar = 0x7f0b013c;

  public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f0b013d;

  public static final int Widget_AppCompat_SearchView = 0x7f0b013e;

  public static final int Widget_AppCompat_Spinner = 0x7f0b013f;

  public static final int Widget_AppCompat_Spinner_DropDown = 0x7f0b0140;

  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f0b0141;

  public static final int Widget_AppCompat_Toolbar = 0x7f0b0142;

  public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f0b0143;

  /**
   * The two lowercase names come last because in ASCII lowercase letters sort after every
   * uppercase letter and after the underscore. They also hold the two highest values in the table,
   * 0x7f0b0144 and 0x7f0b0145.
   */
  public static final int chat_date_style = 0x7f0b0144;

  public static final int chat_record_button_toast_dialog_style = 0x7f0b0145;
}
