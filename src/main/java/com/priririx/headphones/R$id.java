/*
 * Gives each name in this set a fixed int through one public static final field per name, so other
 * code can refer to that name by a constant instead of a bare literal. The values form one
 * unbroken run. The first field holds 2131230720, and each later field holds exactly one more than
 * the field above it, ending at 2131231722. As a result no two fields share a value, and a field's
 * number depends only on its position in the list. Nothing here reads, combines or changes the
 * fields, and no call has to come before using them.
 */
package com.priririx.headphones;

/**
 * The class is final and has only static constants, so it serves purely as a namespace. It
 * declares no constructor, so Java supplies a default public one, but an instance would carry no
 * fields of its own. Every field is a static final int set from a literal, which makes each a
 * compile-time constant. The compiler copies the number into any class that uses it, so changing a
 * value here does not reach already-compiled users until they are rebuilt.
 */
public final class R$id {
  /**
   * This is the first value of the run. Every field equals 2131230720 plus its position in
   * declaration order, counting this field as position 0. Upper-case names come first, and a
   * separate field spelled add appears much later with 2131230830, which is 110 higher. Java
   * treats the two spellings as different fields, so using the wrong case still compiles but gives
   * the other number.
   */
  public static final int ADD = 2131230720;
  
  public static final int ALT = 2131230721;
  
  public static final int BOTTOM_END = 2131230722;
  
  public static final int BOTTOM_START = 2131230723;
  
  public static final int CLEAR = 2131230724;
  
  public static final int CTRL = 2131230725;
  
  public static final int DARKEN = 2131230726;
  
  public static final int DST = 2131230727;
  
  public static final int DST_ATOP = 2131230728;
  
  public static final int DST_IN = 2131230729;
  
  public static final int DST_OUT = 2131230730;
  
  public static final int DST_OVER = 2131230731;
  
  public static final int FUNCTION = 2131230732;
  
  public static final int LIGHTEN = 2131230733;
  
  public static final int META = 2131230734;
  
  /**
   * This field has the same letters as the lower-case multiply further down, but the values
   * differ: 2131230735 here and 2131231290 there. A comparison against one of them never matches
   * the other.
   */
  public static final int MULTIPLY = 2131230735;
  
  public static final int NO_DEBUG = 2131230736;
  
  public static final int OVERLAY = 2131230737;
  
  /**
   * The lower-case screen later in the list is a different field with 2131231470, 732 above this
   * one's 2131230738. Code that switches on one spelling will not catch the other.
   */
  public static final int SCREEN = 2131230738;
  
  public static final int SHIFT = 2131230739;
  
  public static final int SHOW_ALL = 2131230740;
  
  public static final int SHOW_PATH = 2131230741;
  
  public static final int SHOW_PROGRESS = 2131230742;
  
  public static final int SRC = 2131230743;
  
  /**
   * SRC_ATOP, SRC_IN and SRC_OVER each have a lower-case twin near the end of the list: src_atop
   * at 2131231554, src_in at 2131231555 and src_over at 2131231556. The upper-case trio holds
   * 2131230744, 2131230745 and 2131230747, so the pairs share no value.
   */
  public static final int SRC_ATOP = 2131230744;
  
  public static final int SRC_IN = 2131230745;
  
  public static final int SRC_OUT = 2131230746;
  
  public static final int SRC_OVER = 2131230747;
  
  public static final int SYM = 2131230748;
  
  /**
   * The capital initial places this field among the upper-case names, between SYM and TOP_END,
   * which gives it 2131230749. The lower-case softwareUpdateAvailableFragment and
   * softwareUpdateFragment sit far away at 2131231526 and 2131231534. No fixed offset links these
   * similar names, so each must be referenced directly.
   */
  public static final int SoftwareUpdateUnavailableFragment = 2131230749;
  
  public static final int TOP_END = 2131230750;
  
  public static final int TOP_START = 2131230751;
  
  public static final int XOR = 2131230752;
  
  /**
   * Worked example of the position rule: this is the 34th field, position 33, so its value is
   * 2131230720 + 33 = 2131230753. The same sum gives any field's number from its place in the
   * list, and it gives the place back from a number.
   */
  public static final int aboutBackButton = 2131230753;
  
  public static final int aboutDescription = 2131230754;
  
  public static final int aboutDivider = 2131230755;
  
  public static final int aboutFragment = 2131230756;
  
  public static final int aboutIcon = 2131230757;
  
  public static final int aboutName = 2131230758;
  
  public static final int aboutSpecial1 = 2131230759;
  
  public static final int aboutSpecial2 = 2131230760;
  
  public static final int aboutSpecial3 = 2131230761;
  
  public static final int aboutSpecialContainer = 2131230762;
  
  public static final int aboutTitle = 2131230763;
  
  public static final int aboutVersion = 2131230764;
  
  public static final int accelerate = 2131230765;
  
  public static final int accessibility_action_clickable_span = 2131230766;
  
  /**
   * The 32 numbered accessibility_custom_action fields follow the text order of their names, not
   * the numeric order. After _0 at 2131230767 and _1 at 2131230768 come _10 through _19, then _2
   * at 2131230779. Computing action_0 + 2 therefore yields 2131230769, which is _10 and not _2.
   */
  public static final int accessibility_custom_action_0 = 2131230767;
  
  public static final int accessibility_custom_action_1 = 2131230768;
  
  public static final int accessibility_custom_action_10 = 2131230769;
  
  public static final int accessibility_custom_action_11 = 2131230770;
  
  public static final int accessibility_custom_action_12 = 2131230771;
  
  public static final int accessibility_custom_action_13 = 2131230772;
  
  public static final int accessibility_custom_action_14 = 2131230773;
  
  public static final int accessibility_custom_action_15 = 2131230774;
  
  public static final int accessibility_custom_action_16 = 2131230775;
  
  public static final int accessibility_custom_action_17 = 2131230776;
  
  public static final int accessibility_custom_action_18 = 2131230777;
  
  public static final int accessibility_custom_action_19 = 2131230778;
  
  /**
   * Here _2 is action_0 + 12, not + 2. Twelve fields separate them: _1 and the ten fields _10 to
   * _19, plus the step to _2 itself. A loop that turns an index n into one of these constants has
   * to look each name up rather than add n.
   */
  public static final int accessibility_custom_action_2 = 2131230779;
  
  public static final int accessibility_custom_action_20 = 2131230780;
  
  public static final int accessibility_custom_action_21 = 2131230781;
  
  public static final int accessibility_custom_action_22 = 2131230782;
  
  public static final int accessibility_custom_action_23 = 2131230783;
  
  public static final int accessibility_custom_action_24 = 2131230784;
  
  public static final int accessibility_custom_action_25 = 2131230785;
  
  public static final int accessibility_custom_action_26 = 2131230786;
  
  public static final int accessibility_custom_action_27 = 2131230787;
  
  public static final int accessibility_custom_action_28 = 2131230788;
  
  public static final int accessibility_custom_action_29 = 2131230789;
  
  /**
   * _3 holds 2131230790, which is action_0 + 23 because the ten _2x fields come before it. _30 and
   * _31 follow at 2131230791 and 2131230792, and _4 is not reached until 2131230793.
   */
  public static final int accessibility_custom_action_3 = 2131230790;
  
  public static final int accessibility_custom_action_30 = 2131230791;
  
  public static final int accessibility_custom_action_31 = 2131230792;
  
  public static final int accessibility_custom_action_4 = 2131230793;
  
  public static final int accessibility_custom_action_5 = 2131230794;
  
  public static final int accessibility_custom_action_6 = 2131230795;
  
  public static final int accessibility_custom_action_7 = 2131230796;
  
  public static final int accessibility_custom_action_8 = 2131230797;
  
  /**
   * _9 closes the block at 2131230798, the highest of the 32. The block spans 2131230767 to
   * 2131230798 with no gaps, so a range check on exactly those two bounds takes in exactly these
   * 32 fields and nothing else.
   */
  public static final int accessibility_custom_action_9 = 2131230798;
  
  public static final int accountBody = 2131230799;
  
  public static final int accountBody2 = 2131230800;
  
  public static final int accountProductsHeader = 2131230801;
  
  public static final int accountProductsIndicator = 2131230802;
  
  public static final int accountTitle = 2131230803;
  
  public static final int action0 = 2131230804;
  
  public static final int action_bar = 2131230805;
  
  public static final int action_bar_activity_content = 2131230806;
  
  public static final int action_bar_container = 2131230807;
  
  public static final int action_bar_root = 2131230808;
  
  public static final int action_bar_spinner = 2131230809;
  
  public static final int action_bar_subtitle = 2131230810;
  
  public static final int action_bar_title = 2131230811;
  
  public static final int action_container = 2131230812;
  
  public static final int action_context_bar = 2131230813;
  
  public static final int action_divider = 2131230814;
  
  /**
   * The three action_global fields are consecutive, 2131230815 to 2131230817. The separate
   * globalTo fields further down run from 2131231131 to 2131231138. The two families share no
   * numbers and cannot be converted into each other by an offset.
   */
  public static final int action_global_analyticsFragment = 2131230815;
  
  public static final int action_global_mainActivity = 2131230816;
  
  public static final int action_global_notificationsFragment = 2131230817;
  
  public static final int action_image = 2131230818;
  
  public static final int action_menu_divider = 2131230819;
  
  public static final int action_menu_presenter = 2131230820;
  
  public static final int action_mode_bar = 2131230821;
  
  public static final int action_mode_bar_stub = 2131230822;
  
  public static final int action_mode_close_button = 2131230823;
  
  public static final int action_text = 2131230824;
  
  public static final int actions = 2131230825;
  
  public static final int activeConnections = 2131230826;
  
  public static final int activeDevices = 2131230827;
  
  public static final int activeOverflowIcon = 2131230828;
  
  public static final int activity_chooser_view_content = 2131230829;
  
  /**
   * This field is the lower-case twin of ADD (2131230720). It lands between actions-related names
   * and addProductButton by its spelling, at 2131230830, so the two fields differ by 110 and are
   * never interchangeable.
   */
  public static final int add = 2131230830;
  
  public static final int addProductButton = 2131230831;
  
  public static final int addProductNameLayout = 2131230832;
  
  public static final int addProductRenameFragment = 2131230833;
  
  public static final int addedProductPage = 2131230834;
  
  public static final int adjust_height = 2131230835;
  
  public static final int adjust_width = 2131230836;
  
  public static final int alertText = 2131230837;
  
  public static final int alertTitle = 2131230838;
  
  public static final int alert_container = 2131230839;
  
  public static final int alert_image = 2131230840;
  
  public static final int aligned = 2131230841;
  
  public static final int all = 2131230842;
  
  public static final int always = 2131230843;
  
  public static final int ambientPassthroughDescription = 2131230844;
  
  public static final int ambientPassthroughSlider = 2131230845;
  
  public static final int ambientPassthroughSwitch = 2131230846;
  
  public static final int ambientPassthroughTitle = 2131230847;
  
  public static final int analyticsConstraintLayout = 2131230848;
  
  public static final int analyticsDescription = 2131230849;
  
  public static final int analyticsDivider = 2131230850;
  
  public static final int analyticsFragment = 2131230851;
  
  public static final int analyticsSwitch = 2131230852;
  
  public static final int analyticsTitle = 2131230853;
  
  public static final int ancModeButtons = 2131230854;
  
  public static final int ancSwitch = 2131230855;
  
  public static final int anchored = 2131230856;
  
  public static final int animateToEnd = 2131230857;
  
  public static final int animateToStart = 2131230858;
  
  public static final int appPairingFragment = 2131230859;
  
  public static final int appSettingsBackButton = 2131230860;
  
  public static final int appSettingsFragment = 2131230861;
  
  public static final int appSettingsTitle = 2131230862;
  
  public static final int asConfigured = 2131230863;
  
  public static final int async = 2131230864;
  
  public static final int authIntroFragment = 2131230865;
  
  public static final int authIntroToRegister = 2131230866;
  
  public static final int authIntroToSignIn = 2131230867;
  
  public static final int authSignInFragment = 2131230868;
  
  public static final int auto = 2131230869;
  
  public static final int autoComplete = 2131230870;
  
  public static final int autoCompleteToEnd = 2131230871;
  
  public static final int autoCompleteToStart = 2131230872;
  
  public static final int automatic = 2131230873;
  
  public static final int backChevron = 2131230874;
  
  public static final int background = 2131230875;
  
  public static final int barrier = 2131230876;
  
  public static final int baseline = 2131230877;
  
  public static final int batteries = 2131230878;
  
  public static final int batteryFill = 2131230879;
  
  public static final int batteryImage = 2131230880;
  
  public static final int batteryViewLayout = 2131230881;
  
  public static final int beginOnFirstDraw = 2131230882;
  
  public static final int beginning = 2131230883;
  
  public static final int bettermovementmethod_highlight_background_span = 2131230884;
  
  public static final int blocking = 2131230885;
  
  public static final int bluetoothClassicPairingFragment = 2131230886;
  
  public static final int bluetoothClassicPairingImage = 2131230887;
  
  public static final int bluetoothClassicPairingSkipButton = 2131230888;
  
  public static final int bluetoothClassicPairingText = 2131230889;
  
  public static final int bluetoothClassicPairingTitle = 2131230890;
  
  public static final int bluetoothClassicSetupTitle = 2131230891;
  
  public static final int bluetoothRequirement = 2131230892;
  
  public static final int body1 = 2131230893;
  
  public static final int body2 = 2131230894;
  
  public static final int bodyText = 2131230895;
  
  public static final int bottom = 2131230896;
  
  public static final int bottomFadeNestedScrollView = 2131230897;
  
  public static final int bottomSheet = 2131230898;
  
  public static final int bottomSheetConnectionText = 2131230899;
  
  public static final int bottomSheetContentLayout = 2131230900;
  
  public static final int bottomSheetContentNavHostFragment = 2131230901;
  
  public static final int bottomSheetContentPagerTabs = 2131230902;
  
  public static final int bottomSheetContentViewPager = 2131230903;
  
  public static final int bottomSheetDeviceName = 2131230904;
  
  public static final int bottomSheetHeader = 2131230905;
  
  public static final int bottomSheetHeaderAnimation = 2131230906;
  
  public static final int bottomSheetHeaderContainer = 2131230907;
  
  public static final int bottomSheetHeaderDrag = 2131230908;
  
  public static final int bottomSheetHeaderImage = 2131230909;
  
  public static final int bottomSheetHeaderImageContainer = 2131230910;
  
  public static final int bottomSheetHeaderImageShell = 2131230911;
  
  public static final int bottomsheetFragmentContainer = 2131230912;
  
  public static final int bounce = 2131230913;
  
  public static final int browser_actions_header_text = 2131230914;
  
  public static final int browser_actions_menu_item_icon = 2131230915;
  
  public static final int browser_actions_menu_item_text = 2131230916;
  
  public static final int browser_actions_menu_items = 2131230917;
  
  public static final int browser_actions_menu_view = 2131230918;
  
  /**
   * Three close spellings get three separate values. cancelButton is 2131230921, cancel_action is
   * 2131230922 and cancel_button is 2131230923. Picking the wrong one compiles and returns a valid
   * but different number.
   */
  public static final int buttonPanel = 2131230919;
  
  public static final int cache_measures = 2131230920;
  
  public static final int cancelButton = 2131230921;
  
  public static final int cancel_action = 2131230922;
  
  public static final int cancel_button = 2131230923;
  
  public static final int cardListView = 2131230924;
  
  public static final int caseConnectedBodyText = 2131230925;
  
  public static final int caseConnectedImageView = 2131230926;
  
  public static final int center = 2131230927;
  
  public static final int center_horizontal = 2131230928;
  
  public static final int center_vertical = 2131230929;
  
  public static final int chain = 2131230930;
  
  public static final int chains = 2131230931;
  
  public static final int checkIcon = 2131230932;
  
  public static final int checkbox = 2131230933;
  
  public static final int checked = 2131230934;
  
  public static final int chip = 2131230935;
  
  /**
   * chip1, chip2 and chip3 happen to equal chip + 1, + 2 and + 3, that is 2131230936, 2131230937
   * and 2131230938. This holds only because of where they sit in the list. Any field placed
   * between them would break that arithmetic while still keeping the one-step run.
   */
  public static final int chip1 = 2131230936;
  
  public static final int chip2 = 2131230937;
  
  public static final int chip3 = 2131230938;
  
  public static final int chip_group = 2131230939;
  
  public static final int chronometer = 2131230940;
  
  public static final int circle_center = 2131230941;
  
  public static final int clear_text = 2131230942;
  
  public static final int clipSensorBackButton = 2131230943;
  
  public static final int clipSensorBodyText = 2131230944;
  
  public static final int clipSensorDivider = 2131230945;
  
  public static final int clipSensorEnableText = 2131230946;
  
  public static final int clipSensorFragment = 2131230947;
  
  public static final int clipSensorLayout = 2131230948;
  
  public static final int clipSensorSwitch = 2131230949;
  
  public static final int clipSensorTitle = 2131230950;
  
  public static final int clip_horizontal = 2131230951;
  
  public static final int clip_vertical = 2131230952;
  
  public static final int clockwise = 2131230953;
  
  public static final int codecName = 2131230954;
  
  public static final int collapseActionView = 2131230955;
  
  public static final int collapsed = 2131230956;
  
  public static final int confirmPassword = 2131230957;
  
  public static final int confirm_button = 2131230958;
  
  public static final int confirmationAnimation = 2131230959;
  
  public static final int confirmationAnimationSecondary = 2131230960;
  
  public static final int confirmationBackIcon = 2131230961;
  
  public static final int confirmationSetupTitle = 2131230962;
  
  public static final int connection = 2131230963;
  
  public static final int connectionAvailability = 2131230964;
  
  public static final int connectionDeleteButton = 2131230965;
  
  public static final int connectionDivider = 2131230966;
  
  public static final int connectionForeground = 2131230967;
  
  public static final int connectionName = 2131230968;
  
  public static final int connectionNameSingle = 2131230969;
  
  public static final int connectionNumber = 2131230970;
  
  public static final int connectionSpinner = 2131230971;
  
  public static final int connectionSubtitle = 2131230972;
  
  public static final int connectionSwitch = 2131230973;
  
  public static final int connectionSwitchSingle = 2131230974;
  
  public static final int connectionsChildFragment = 2131230975;
  
  public static final int connectionsHeader = 2131230976;
  
  public static final int connectionsSlideView = 2131230977;
  
  public static final int connectionsSlideViewCaseConnected = 2131230978;
  
  public static final int container = 2131230979;
  
  public static final int content = 2131230980;
  
  public static final int contentPanel = 2131230981;
  
  public static final int contiguous = 2131230982;
  
  public static final int coordinator = 2131230983;
  
  public static final int cos = 2131230984;
  
  public static final int countdown = 2131230985;
  
  public static final int counterclockwise = 2131230986;
  
  public static final int crmSwitch = 2131230987;
  
  public static final int currentCaseSoftwareVersionDivider = 2131230988;
  
  public static final int currentCaseSoftwareVersionLabel = 2131230989;
  
  public static final int currentCaseSoftwareVersionText = 2131230990;
  
  public static final int currentEarbudsSoftwareVersionDivider = 2131230991;
  
  public static final int currentEarbudsSoftwareVersionLabel = 2131230992;
  
  public static final int currentEarbudsSoftwareVersionText = 2131230993;
  
  public static final int currentSoftwareVersionDivider = 2131230994;
  
  /**
   * currentSoftwareVersionText (2131230995) and the case and earbuds variants above it are
   * separate fields. Each of the three version rows has its own Divider, Label or Text constant,
   * and their values interleave by spelling: case fields 2131230988 to 2131230990, earbuds
   * 2131230991 to 2131230993, plain 2131230994 to 2131230996.
   */
  public static final int currentSoftwareVersionText = 2131230995;
  
  public static final int currentSoftwareVersionTextLayout = 2131230996;
  
  public static final int currentTitle = 2131230997;
  
  public static final int current_password = 2131230998;
  
  public static final int custom = 2131230999;
  
  public static final int customPanel = 2131231000;
  
  public static final int cut = 2131231001;
  
  public static final int dark = 2131231002;
  
  public static final int dashboardCloseButton = 2131231003;
  
  public static final int dashboardDrawer = 2131231004;
  
  public static final int dashboardFragment = 2131231005;
  
  public static final int dashboardFrameLayout = 2131231006;
  
  public static final int dashboardNavIcon = 2131231007;
  
  public static final int dashboardPager = 2131231008;
  
  public static final int dashboardPagerTabs = 2131231009;
  
  public static final int dashboardSheet = 2131231010;
  
  public static final int dataBinding = 2131231011;
  
  public static final int date_picker_actions = 2131231012;
  
  public static final int decelerate = 2131231013;
  
  public static final int decelerateAndComplete = 2131231014;
  
  public static final int decor_content_parent = 2131231015;
  
  public static final int default_activity_button = 2131231016;
  
  public static final int deleteAccountFragment = 2131231017;
  
  public static final int deleteAccountToRoot = 2131231018;
  
  public static final int delete_account_button = 2131231019;
  
  public static final int delete_button = 2131231020;
  
  public static final int deltaRelative = 2131231021;
  
  public static final int dependency_ordering = 2131231022;
  
  public static final int description = 2131231023;
  
  public static final int design_bottom_sheet = 2131231024;
  
  public static final int design_menu_item_action_area = 2131231025;
  
  public static final int design_menu_item_action_area_stub = 2131231026;
  
  public static final int design_menu_item_text = 2131231027;
  
  public static final int design_navigation_view = 2131231028;
  
  public static final int deviceLoadingAnimation = 2131231029;
  
  public static final int deviceLoadingImageView = 2131231030;
  
  public static final int dialog_button = 2131231031;
  
  public static final int dimensions = 2131231032;
  
  public static final int direct = 2131231033;
  
  public static final int disableHome = 2131231034;
  
  public static final int disablePostScroll = 2131231035;
  
  public static final int disableScroll = 2131231036;
  
  public static final int discoveryRequirementsDrawer = 2131231037;
  
  public static final int discoveryRequirementsFragment = 2131231038;
  
  public static final int discoveryRequirementsHeading = 2131231039;
  
  public static final int discoveryRequirementsNavIcon = 2131231040;
  
  public static final int discoveryRequirementsText = 2131231041;
  
  public static final int disjoint = 2131231042;
  
  public static final int divider1 = 2131231043;
  
  public static final int divider2 = 2131231044;
  
  public static final int dividerLayout = 2131231045;
  
  public static final int doneButton = 2131231046;
  
  public static final int dragDown = 2131231047;
  
  public static final int dragEnd = 2131231048;
  
  public static final int dragLeft = 2131231049;
  
  public static final int dragRight = 2131231050;
  
  public static final int dragStart = 2131231051;
  
  public static final int dragUp = 2131231052;
  
  public static final int dropdown_menu = 2131231053;
  
  public static final int easeIn = 2131231054;
  
  public static final int easeInOut = 2131231055;
  
  public static final int easeOut = 2131231056;
  
  public static final int edit_query = 2131231057;
  
  public static final int edittext_container = 2131231058;
  
  public static final int edittext_endicon = 2131231059;
  
  public static final int edittext_error = 2131231060;
  
  public static final int edittext_header = 2131231061;
  
  public static final int edittext_input = 2131231062;
  
  public static final int edittext_root = 2131231063;
  
  public static final int edittext_starticon = 2131231064;
  
  public static final int edittext_strength_icon = 2131231065;
  
  public static final int elastic = 2131231066;
  
  public static final int email = 2131231067;
  
  public static final int emailEntry = 2131231068;
  
  public static final int enablePairingBackIcon = 2131231069;
  
  public static final int enablePairingImage = 2131231070;
  
  public static final int enablePairingModeFragment = 2131231071;
  
  public static final int enablePairingModeSkipButton = 2131231072;
  
  public static final int enablePairingModeText = 2131231073;
  
  public static final int enablePairingTitle = 2131231074;
  
  public static final int end = 2131231075;
  
  public static final int endToStart = 2131231076;
  
  public static final int end_padder = 2131231077;
  
  public static final int enterAlways = 2131231078;
  
  public static final int enterAlwaysCollapsed = 2131231079;
  
  /**
   * The environmentFilter fields run in spelling order from 2131231080 to 2131231091. Auto comes
   * first, then City, DescriptionText, DisabledText, EnabledItems and Flight. High and Low are
   * 2131231086 and 2131231087, with ModeButtons at 2131231088 and Office at 2131231089. Button
   * values therefore do not follow any setting order, and code must map each name explicitly.
   */
  public static final int environmentFilterAutoButton = 2131231080;
  
  public static final int environmentFilterCityButton = 2131231081;
  
  public static final int environmentFilterDescriptionText = 2131231082;
  
  public static final int environmentFilterDisabledText = 2131231083;
  
  public static final int environmentFilterEnabledItems = 2131231084;
  
  public static final int environmentFilterFlightButton = 2131231085;
  
  public static final int environmentFilterHighButton = 2131231086;
  
  public static final int environmentFilterLowButton = 2131231087;
  
  public static final int environmentFilterModeButtons = 2131231088;
  
  public static final int environmentFilterOfficeButton = 2131231089;
  
  public static final int environmentFilterSwitch = 2131231090;
  
  public static final int environmentFilterTitle = 2131231091;
  
  public static final int errorBlur = 2131231092;
  
  public static final int errorSecondaryButton = 2131231093;
  
  public static final int errorText = 2131231094;
  
  public static final int errorTitle = 2131231095;
  
  public static final int errorTryAgainButton = 2131231096;
  
  public static final int exitUntilCollapsed = 2131231097;
  
  public static final int expand_activities_button = 2131231098;
  
  public static final int expanded = 2131231099;
  
  public static final int expanded_menu = 2131231100;
  
  public static final int fade = 2131231101;
  
  public static final int fastadapter_item = 2131231102;
  
  public static final int fastadapter_item_adapter = 2131231103;
  
  /**
   * The five duration-named fields do not rise with the minutes they name. fifteenMin is
   * 2131231104, fiveMin 2131231112, sixtyMin 2131231507, tenMin 2131231597 and thirtyMin
   * 2131231622. Sorting these constants numerically gives 15, 5, 60, 10, 30, so a duration cannot
   * be read off the numeric order.
   */
  public static final int fifteenMin = 2131231104;
  
  public static final int fill = 2131231105;
  
  public static final int fill_horizontal = 2131231106;
  
  public static final int fill_vertical = 2131231107;
  
  public static final int filled = 2131231108;
  
  public static final int firstConnection = 2131231109;
  
  public static final int firstname = 2131231110;
  
  public static final int fitToContents = 2131231111;
  
  /**
   * fiveMin at 2131231112 sits eight places after fifteenMin because the names between them (fill,
   * fill_horizontal, fill_vertical, filled, firstConnection, firstname, fitToContents) come
   * earlier in spelling. This is an instance of the position rule, not of any meaning in the
   * number.
   */
  public static final int fiveMin = 2131231112;
  
  public static final int fixed = 2131231113;
  
  public static final int flBattery = 2131231114;
  
  public static final int flip = 2131231115;
  
  public static final int floating = 2131231116;
  
  public static final int focus_grabber = 2131231117;
  
  public static final int forever = 2131231118;
  
  public static final int forgottenPasswordFragment = 2131231119;
  
  public static final int forgotten_password = 2131231120;
  
  public static final int fragmentConnectionsLayout = 2131231121;
  
  public static final int fragmentDashboardLayout = 2131231122;
  
  public static final int fragmentDiscoveryRequirementsLayout = 2131231123;
  
  public static final int fragmentRemoveProductLayout = 2131231124;
  
  public static final int fragment_container_view_tag = 2131231125;
  
  public static final int frame_container = 2131231126;
  
  public static final int generalTextEntry = 2131231127;
  
  public static final int ghost_view = 2131231128;
  
  public static final int ghost_view_holder = 2131231129;
  
  public static final int glide_custom_view_target_tag = 2131231130;
  
  /**
   * The globalTo fields occupy eight consecutive values, 2131231131 to 2131231138. Each value says
   * nothing about the target its name mentions. For example, globalToDashboardFragment is
   * 2131231133 while dashboardFragment is 2131231005.
   */
  public static final int globalToAppSettingsFragment = 2131231131;
  
  public static final int globalToAuthFragment = 2131231132;
  
  public static final int globalToDashboardFragment = 2131231133;
  
  public static final int globalToDiscoveryRequirementsFragment = 2131231134;
  
  public static final int globalToLicensesFragment = 2131231135;
  
  public static final int globalToProfileFragment = 2131231136;
  
  public static final int globalToRemoveProductFragment = 2131231137;
  
  public static final int globalToVerifyEmailFragment = 2131231138;
  
  public static final int gone = 2131231139;
  
  public static final int graph = 2131231140;
  
  public static final int graph_wrap = 2131231141;
  
  public static final int group_divider = 2131231142;
  
  public static final int grouping = 2131231143;
  
  public static final int groups = 2131231144;
  
  /**
   * guideline (2131231145) and guidelineEnd, guidelineLeft, guidelineRight and guidelineStart
   * (2131231146 to 2131231149) are ordered by spelling. Left and Right therefore sit between End
   * and Start, and no numeric pattern encodes direction.
   */
  public static final int guideline = 2131231145;
  
  public static final int guidelineEnd = 2131231146;
  
  public static final int guidelineLeft = 2131231147;
  
  public static final int guidelineRight = 2131231148;
  
  public static final int guidelineStart = 2131231149;
  
  public static final int hardware = 2131231150;
  
  public static final int header_item_id = 2131231151;
  
  public static final int header_title = 2131231152;
  
  public static final int headingImage = 2131231153;
  
  public static final int headingLayout = 2131231154;
  
  public static final int headingText = 2131231155;
  
  public static final int hidden = 2131231156;
  
  public static final int hideable = 2131231157;
  
  public static final int historyConnections = 2131231158;
  
  public static final int historyOverflowIcon = 2131231159;
  
  public static final int historyTitle = 2131231160;
  
  public static final int home = 2131231161;
  
  public static final int homeAsUp = 2131231162;
  
  public static final int honorRequest = 2131231163;
  
  public static final int icon = 2131231164;
  
  public static final int icon_frame = 2131231165;
  
  public static final int icon_group = 2131231166;
  
  public static final int icon_only = 2131231167;
  
  public static final int iconics_tag_id = 2131231168;
  
  public static final int ifRoom = 2131231169;
  
  public static final int ignore = 2131231170;
  
  public static final int ignoreRequest = 2131231171;
  
  public static final int image = 2131231172;
  
  public static final int info = 2131231173;
  
  public static final int infoItemRecyclerView = 2131231174;
  
  public static final int invisible = 2131231175;
  
  public static final int inward = 2131231176;
  
  public static final int italic = 2131231177;
  
  public static final int item_text = 2131231178;
  
  public static final int item_touch_helper_previous_elevation = 2131231179;
  
  public static final int ivBattery = 2131231180;
  
  public static final int ivBatteryFill = 2131231181;
  
  public static final int ivBatteryType = 2131231182;
  
  public static final int jumpToEnd = 2131231183;
  
  public static final int jumpToStart = 2131231184;
  
  public static final int keyText = 2131231185;
  
  public static final int keyValueLayout = 2131231186;
  
  public static final int label = 2131231187;
  
  public static final int labelGroup = 2131231188;
  
  public static final int labeled = 2131231189;
  
  public static final int largeLabel = 2131231190;
  
  public static final int lastname = 2131231191;
  
  public static final int layout = 2131231192;
  
  public static final int left = 2131231193;
  
  public static final int leftToRight = 2131231194;
  
  public static final int legalAppBarLayout = 2131231195;
  
  public static final int legalCollapsingToolbar = 2131231196;
  
  public static final int legalCoordinatorLayout = 2131231197;
  
  public static final int legalTitle = 2131231198;
  
  public static final int legalToolbar = 2131231199;
  
  public static final int legalToolbarDivider = 2131231200;
  
  public static final int legalToolbarTitle = 2131231201;
  
  public static final int libraryAuthor = 2131231202;
  
  public static final int libraryBottomContainer = 2131231203;
  
  public static final int libraryBottomDivider = 2131231204;
  
  public static final int libraryCreator = 2131231205;
  
  public static final int libraryDescription = 2131231206;
  
  public static final int libraryDescriptionDivider = 2131231207;
  
  public static final int libraryLicense = 2131231208;
  
  public static final int libraryName = 2131231209;
  
  public static final int libraryVersion = 2131231210;
  
  public static final int library_item_id = 2131231211;
  
  public static final int licenseName = 2131231212;
  
  public static final int licensesFragment = 2131231213;
  
  public static final int licensesList = 2131231214;
  
  public static final int licensesLoadingView = 2131231215;
  
  public static final int light = 2131231216;
  
  /**
   * line1 is 2131231217 and line3 is 2131231218, only one apart, because no line2 field exists
   * between them. Deriving one from the other by adding 2 would land on linear (2131231219)
   * instead.
   */
  public static final int line1 = 2131231217;
  
  public static final int line3 = 2131231218;
  
  public static final int linear = 2131231219;
  
  public static final int linearLayout = 2131231220;
  
  public static final int listMode = 2131231221;
  
  public static final int list_item = 2131231222;
  
  public static final int listview_background_shape = 2131231223;
  
  public static final int loader_item_id = 2131231224;
  
  public static final int loadingSpinner = 2131231225;
  
  public static final int locationAccessRequirement = 2131231226;
  
  public static final int locationPermissionRequirement = 2131231227;
  
  public static final int lottie_layer_name = 2131231228;
  
  public static final int mainActivity = 2131231229;
  
  public static final int mainFragmentContainer = 2131231230;
  
  public static final int masked = 2131231231;
  
  public static final int material_clock_display = 2131231232;
  
  public static final int material_clock_face = 2131231233;
  
  public static final int material_clock_hand = 2131231234;
  
  public static final int material_clock_period_am_button = 2131231235;
  
  public static final int material_clock_period_pm_button = 2131231236;
  
  public static final int material_clock_period_toggle = 2131231237;
  
  public static final int material_hour_text_input = 2131231238;
  
  public static final int material_hour_tv = 2131231239;
  
  public static final int material_label = 2131231240;
  
  public static final int material_minute_text_input = 2131231241;
  
  public static final int material_minute_tv = 2131231242;
  
  public static final int material_textinput_timepicker = 2131231243;
  
  public static final int material_timepicker_cancel_button = 2131231244;
  
  public static final int material_timepicker_container = 2131231245;
  
  public static final int material_timepicker_edit_text = 2131231246;
  
  public static final int material_timepicker_mode_button = 2131231247;
  
  public static final int material_timepicker_ok_button = 2131231248;
  
  public static final int material_timepicker_view = 2131231249;
  
  public static final int material_value_index = 2131231250;
  
  public static final int media_actions = 2131231251;
  
  public static final int media_controller_compat_view_tag = 2131231252;
  
  public static final int message = 2131231253;
  
  public static final int middle = 2131231254;
  
  public static final int mini = 2131231255;
  
  public static final int miraLiteNoiseCancelLayout = 2131231256;
  
  public static final int miraNoiseCancelLayout = 2131231257;
  
  public static final int modeDescription = 2131231258;
  
  public static final int month_grid = 2131231259;
  
  public static final int month_navigation_bar = 2131231260;
  
  public static final int month_navigation_fragment_toggle = 2131231261;
  
  public static final int month_navigation_next = 2131231262;
  
  public static final int month_navigation_previous = 2131231263;
  
  public static final int month_title = 2131231264;
  
  public static final int motion_base = 2131231265;
  
  public static final int mtrl_anchor_parent = 2131231266;
  
  public static final int mtrl_calendar_day_selector_frame = 2131231267;
  
  public static final int mtrl_calendar_days_of_week = 2131231268;
  
  public static final int mtrl_calendar_frame = 2131231269;
  
  public static final int mtrl_calendar_main_pane = 2131231270;
  
  public static final int mtrl_calendar_months = 2131231271;
  
  public static final int mtrl_calendar_selection_frame = 2131231272;
  
  public static final int mtrl_calendar_text_input_frame = 2131231273;
  
  public static final int mtrl_calendar_year_selector_frame = 2131231274;
  
  public static final int mtrl_card_checked_layer_id = 2131231275;
  
  public static final int mtrl_child_content_container = 2131231276;
  
  public static final int mtrl_internal_children_alpha_tag = 2131231277;
  
  public static final int mtrl_motion_snapshot_view = 2131231278;
  
  public static final int mtrl_picker_fullscreen = 2131231279;
  
  public static final int mtrl_picker_header = 2131231280;
  
  public static final int mtrl_picker_header_selection_text = 2131231281;
  
  public static final int mtrl_picker_header_title_and_selection = 2131231282;
  
  public static final int mtrl_picker_header_toggle = 2131231283;
  
  public static final int mtrl_picker_text_input_date = 2131231284;
  
  public static final int mtrl_picker_text_input_range_end = 2131231285;
  
  public static final int mtrl_picker_text_input_range_start = 2131231286;
  
  public static final int mtrl_picker_title_text = 2131231287;
  
  public static final int mtrl_view_tag_bottom_padding = 2131231288;
  
  /**
   * multiBatteryView (2131231289) is directly above multiply (2131231290). Like MULTIPLY near the
   * top, multiply is a separate field whose value is fixed only by this position.
   */
  public static final int multiBatteryView = 2131231289;
  
  public static final int multiply = 2131231290;
  
  public static final int nameFragment = 2131231291;
  
  public static final int navAccount = 2131231292;
  
  public static final int navAppSettings = 2131231293;
  
  public static final int navDividerShadow = 2131231294;
  
  public static final int navFooter = 2131231295;
  
  public static final int navLegal = 2131231296;
  
  public static final int navPrivacy = 2131231297;
  
  public static final int navRemoveProduct = 2131231298;
  
  public static final int navSupport = 2131231299;
  
  public static final int nav_controller_view_tag = 2131231300;
  
  public static final int nav_graph = 2131231301;
  
  public static final int nav_host_fragment = 2131231302;
  
  public static final int nav_host_fragment_container = 2131231303;
  
  public static final int navbar = 2131231304;
  
  public static final int navbar_title = 2131231305;
  
  public static final int navigationIndicator = 2131231306;
  
  public static final int navigationView = 2131231307;
  
  public static final int navigation_header_container = 2131231308;
  
  public static final int nearbyProductAppBarLayout = 2131231309;
  
  public static final int nearbyProductCollapsingToolbar = 2131231310;
  
  public static final int nearbyProductListFragment = 2131231311;
  
  public static final int nearbyProductToolbar = 2131231312;
  
  public static final int nearbyProductsCoordinatorLayout = 2131231313;
  
  public static final int nearbyProductsList = 2131231314;
  
  public static final int nearbyProductsSearching = 2131231315;
  
  public static final int nearbyProductsSearchingText = 2131231316;
  
  public static final int nearbyProductsTitle = 2131231317;
  
  public static final int nearbyProductsToolbarDivider = 2131231318;
  
  public static final int nearbyProductsToolbarTitle = 2131231319;
  
  public static final int negative = 2131231320;
  
  public static final int negativeButton = 2131231321;
  
  public static final int never = 2131231322;
  
  public static final int newConnectionButton = 2131231323;
  
  public static final int newConnectionHeader = 2131231324;
  
  public static final int newConnectionInstructions = 2131231325;
  
  public static final int newConnectionSpinner = 2131231326;
  
  public static final int newConnectionToolbar = 2131231327;
  
  public static final int news_description = 2131231328;
  
  public static final int news_label = 2131231329;
  
  public static final int noScroll = 2131231330;
  
  public static final int noiseCancellingDescription = 2131231331;
  
  public static final int noiseCancellingSwitch = 2131231332;
  
  public static final int noiseCancellingTitle = 2131231333;
  
  /**
   * The field named none still holds a positive, nonzero number, 2131231334, like every other
   * field. No field in this class is 0 or negative, so a test against 0 never matches any of them.
   */
  public static final int none = 2131231334;
  
  public static final int normal = 2131231335;
  
  public static final int notification_background = 2131231336;
  
  public static final int notification_main_column = 2131231337;
  
  public static final int notification_main_column_container = 2131231338;
  
  public static final int notificationsConstraintLayout = 2131231339;
  
  public static final int notificationsDescription = 2131231340;
  
  public static final int notificationsDivider = 2131231341;
  
  public static final int notificationsFragment = 2131231342;
  
  public static final int notificationsSwitch = 2131231343;
  
  public static final int notificationsTitle = 2131231344;
  
  /**
   * off, offButton and on take three adjacent values, 2131231345 to 2131231347. Because offButton
   * falls between off and on by spelling, on is off + 2, not off + 1.
   */
  public static final int off = 2131231345;
  
  public static final int offButton = 2131231346;
  
  public static final int on = 2131231347;
  
  public static final int onAttachStateChangeListener = 2131231348;
  
  public static final int onDateChanged = 2131231349;
  
  public static final int oobeFrameLayout = 2131231350;
  
  public static final int oobe_nav_graph = 2131231351;
  
  public static final int outline = 2131231352;
  
  public static final int outward = 2131231353;
  
  public static final int packed = 2131231354;
  
  public static final int page_body = 2131231355;
  
  public static final int page_info = 2131231356;
  
  public static final int page_root = 2131231357;
  
  public static final int page_subtitle = 2131231358;
  
  public static final int page_title = 2131231359;
  
  public static final int pairedDevicesList = 2131231360;
  
  public static final int pairingImage = 2131231361;
  
  public static final int pairingText = 2131231362;
  
  public static final int pairingTitle = 2131231363;
  
  public static final int parallax = 2131231364;
  
  public static final int parent = 2131231365;
  
  public static final int parentLayout = 2131231366;
  
  public static final int parentPanel = 2131231367;
  
  public static final int parentRelative = 2131231368;
  
  public static final int parent_matrix = 2131231369;
  
  public static final int password = 2131231370;
  
  public static final int passwordEntry = 2131231371;
  
  public static final int password_toggle = 2131231372;
  
  public static final int path = 2131231373;
  
  public static final int pathRelative = 2131231374;
  
  public static final int peekHeight = 2131231375;
  
  public static final int percent = 2131231376;
  
  public static final int pin = 2131231377;
  
  public static final int position = 2131231378;
  
  public static final int positiveButton = 2131231379;
  
  public static final int postLayout = 2131231380;
  
  public static final int preferences_header = 2131231381;
  
  public static final int primary = 2131231382;
  
  /**
   * primaryButton (2131231383) and primary_button (2131231384) are adjacent but distinct. The same
   * holds for secondaryButton and secondary_button further down, at 2131231489 and 2131231490. The
   * underscore form is always the later one of each pair, because an underscore sorts after
   * letters here.
   */
  public static final int primaryButton = 2131231383;
  
  public static final int primary_button = 2131231384;
  
  public static final int productControlsViewPagerFragment = 2131231385;
  
  public static final int productImage = 2131231386;
  
  public static final int productImageGuideline = 2131231387;
  
  public static final int productName = 2131231388;
  
  public static final int productSettingTitle = 2131231389;
  
  public static final int productSettingsItem = 2131231390;
  
  public static final int productSettingsList = 2131231391;
  
  public static final int productSettingsListLayout = 2131231392;
  
  public static final int productSettingsListTitle = 2131231393;
  
  public static final int product_settings_nav_graph = 2131231394;
  
  public static final int profileFragment = 2131231395;
  
  public static final int profileToAuthIntro = 2131231396;
  
  public static final int profileToDelete = 2131231397;
  
  public static final int profileToName = 2131231398;
  
  public static final int progressBar = 2131231399;
  
  public static final int progress_circular = 2131231400;
  
  public static final int progress_horizontal = 2131231401;
  
  public static final int quickStartAnimation = 2131231402;
  
  public static final int quickStartAnimationSecond = 2131231403;
  
  public static final int quickStartImage = 2131231404;
  
  public static final int quickStartPager = 2131231405;
  
  public static final int quickStartPagerDoneButton = 2131231406;
  
  public static final int quickStartPagerFragment = 2131231407;
  
  public static final int quickStartPagerSkipButton = 2131231408;
  
  public static final int quickStartPagerTabs = 2131231409;
  
  public static final int quickStartSubtitle = 2131231410;
  
  public static final int quickStartText = 2131231411;
  
  public static final int quickStartTitle = 2131231412;
  
  public static final int radio = 2131231413;
  
  public static final int ratio = 2131231414;
  
  public static final int reconnectLayout = 2131231415;
  
  public static final int rectangles = 2131231416;
  
  public static final int recycler_view = 2131231417;
  
  public static final int registerFragment = 2131231418;
  
  public static final int registerToProfile = 2131231419;
  
  public static final int registerToSignIn = 2131231420;
  
  public static final int registerToVerifyEmail = 2131231421;
  
  public static final int register_button = 2131231422;
  
  public static final int releaseNotesBackButton = 2131231423;
  
  public static final int releaseNotesBody = 2131231424;
  
  public static final int releaseNotesFragment = 2131231425;
  
  public static final int releaseNotesTitle = 2131231426;
  
  public static final int removeButton = 2131231427;
  
  public static final int removeEarbudAnimation = 2131231428;
  
  public static final int removeEarbudAnimationConnections = 2131231429;
  
  public static final int removeEarbudText = 2131231430;
  
  public static final int removeProductBackButton = 2131231431;
  
  public static final int removeProductBodyText = 2131231432;
  
  public static final int removeProductEmptyText = 2131231433;
  
  public static final int removeProductFragment = 2131231434;
  
  public static final int removeProductList = 2131231435;
  
  public static final int removeProductTitle = 2131231436;
  
  public static final int renameControls = 2131231437;
  
  public static final int renameErrorText = 2131231438;
  
  public static final int renameLayout = 2131231439;
  
  public static final int renameNameInput = 2131231440;
  
  public static final int renameSpinner = 2131231441;
  
  public static final int requirementsButton = 2131231442;
  
  public static final int requirementsCheckmark = 2131231443;
  
  public static final int requirementsIcon = 2131231444;
  
  public static final int requirementsLabel = 2131231445;
  
  public static final int requirementsSpinner = 2131231446;
  
  public static final int resetBackButton = 2131231447;
  
  public static final int resetBodyText = 2131231448;
  
  public static final int resetButton = 2131231449;
  
  public static final int resetFragment = 2131231450;
  
  public static final int resetLayout = 2131231451;
  
  public static final int resetPassword = 2131231452;
  
  public static final int resetSpinner = 2131231453;
  
  public static final int resetTitle = 2131231454;
  
  public static final int restart = 2131231455;
  
  public static final int reverse = 2131231456;
  
  public static final int reverseSawtooth = 2131231457;
  
  public static final int right = 2131231458;
  
  public static final int rightToLeft = 2131231459;
  
  public static final int right_icon = 2131231460;
  
  public static final int right_side = 2131231461;
  
  public static final int rippleForegroundListenerView = 2131231462;
  
  public static final int rounded = 2131231463;
  
  public static final int row_index_key = 2131231464;
  
  public static final int rpcNoiseCancelLayout = 2131231465;
  
  public static final int save_non_transition_alpha = 2131231466;
  
  public static final int save_overlay_view = 2131231467;
  
  public static final int sawtooth = 2131231468;
  
  public static final int scale = 2131231469;
  
  public static final int screen = 2131231470;
  
  public static final int scroll = 2131231471;
  
  public static final int scrollIndicatorDown = 2131231472;
  
  public static final int scrollIndicatorUp = 2131231473;
  
  /**
   * scrollView (2131231474) and scroll_view (2131231475) are separate one-step neighbours, with
   * scrollable following at 2131231476. Swapping the two spellings compiles without error but
   * refers to the other value.
   */
  public static final int scrollView = 2131231474;
  
  public static final int scroll_view = 2131231475;
  
  public static final int scrollable = 2131231476;
  
  public static final int search_badge = 2131231477;
  
  public static final int search_bar = 2131231478;
  
  public static final int search_button = 2131231479;
  
  public static final int search_close_btn = 2131231480;
  
  public static final int search_edit_frame = 2131231481;
  
  public static final int search_go_btn = 2131231482;
  
  public static final int search_mag_icon = 2131231483;
  
  public static final int search_plate = 2131231484;
  
  public static final int search_src_text = 2131231485;
  
  public static final int search_voice_btn = 2131231486;
  
  public static final int secondConnection = 2131231487;
  
  public static final int secondary = 2131231488;
  
  public static final int secondaryButton = 2131231489;
  
  public static final int secondary_button = 2131231490;
  
  public static final int seekbar = 2131231491;
  
  public static final int seekbar_value = 2131231492;
  
  public static final int select_dialog_listview = 2131231493;
  
  public static final int selected = 2131231494;
  
  public static final int selection_type = 2131231495;
  
  public static final int settingsRenameBackButton = 2131231496;
  
  public static final int settingsRenameFragment = 2131231497;
  
  public static final int shortcut = 2131231498;
  
  public static final int showCustom = 2131231499;
  
  public static final int showHome = 2131231500;
  
  public static final int showTitle = 2131231501;
  
  public static final int signInToForgottenPassword = 2131231502;
  
  public static final int signInToProfile = 2131231503;
  
  public static final int signInToVerifyEmail = 2131231504;
  
  public static final int sign_in_button = 2131231505;
  
  public static final int sin = 2131231506;
  
  public static final int sixtyMin = 2131231507;
  
  public static final int skipButton = 2131231508;
  
  public static final int skipCollapsed = 2131231509;
  
  public static final int slide = 2131231510;
  
  /**
   * The three slot fields do not run One, Two, Three. slotOneBattery is 2131231511 and slotOneType
   * 2131231512, then slotThreeBattery 2131231513 and slotThreeType 2131231514, and only then
   * slotTwoBattery 2131231515 and slotTwoType 2131231516. Code that indexes slots by adding an
   * offset to slotOneBattery would reach slot three before slot two.
   */
  public static final int slotOneBattery = 2131231511;
  
  public static final int slotOneType = 2131231512;
  
  public static final int slotThreeBattery = 2131231513;
  
  public static final int slotThreeType = 2131231514;
  
  public static final int slotTwoBattery = 2131231515;
  
  public static final int slotTwoType = 2131231516;
  
  public static final int smallLabel = 2131231517;
  
  /**
   * snackbarText is 2131231518 and snackbar_text is 2131231520, with snackbar_action at 2131231519
   * between them. The underscore spellings group together after the camel-case one.
   */
  public static final int snackbarText = 2131231518;
  
  public static final int snackbar_action = 2131231519;
  
  public static final int snackbar_text = 2131231520;
  
  public static final int snap = 2131231521;
  
  public static final int snapMargins = 2131231522;
  
  public static final int software = 2131231523;
  
  public static final int softwareChildFragment = 2131231524;
  
  public static final int softwareUpToDateText = 2131231525;
  
  public static final int softwareUpdateAvailableFragment = 2131231526;
  
  public static final int softwareUpdateBadgeBlurView = 2131231527;
  
  public static final int softwareUpdateFailedBottomDivider = 2131231528;
  
  public static final int softwareUpdateFailedDivider = 2131231529;
  
  public static final int softwareUpdateFailedIcon = 2131231530;
  
  public static final int softwareUpdateFailedText = 2131231531;
  
  public static final int softwareUpdateFailedUrl = 2131231532;
  
  public static final int softwareUpdateFooter = 2131231533;
  
  public static final int softwareUpdateFragment = 2131231534;
  
  public static final int softwareUpdateProgressFragment = 2131231535;
  
  public static final int softwareUpdateTitle = 2131231536;
  
  public static final int soundscapeTimer = 2131231537;
  
  public static final int soundscapesButton = 2131231538;
  
  public static final int soundscapesContainer = 2131231539;
  
  public static final int soundscapesIcon = 2131231540;
  
  public static final int soundscapesImageView = 2131231541;
  
  public static final int soundscapesList = 2131231542;
  
  public static final int soundscapesRemaining = 2131231543;
  
  public static final int soundscapesView = 2131231544;
  
  public static final int spacer = 2131231545;
  
  public static final int special_effects_controller_view_tag = 2131231546;
  
  public static final int spinner = 2131231547;
  
  public static final int spliceEditTextBindingListener = 2131231548;
  
  public static final int spline = 2131231549;
  
  public static final int split_action_bar = 2131231550;
  
  public static final int spread = 2131231551;
  
  public static final int spread_inside = 2131231552;
  
  public static final int square = 2131231553;
  
  /**
   * The lower-case src_atop, src_in and src_over sit here at 2131231554 to 2131231556, the same
   * letters as the upper-case fields near the top but 810 or more higher. Only the exact spelling
   * picks the intended constant.
   */
  public static final int src_atop = 2131231554;
  
  public static final int src_in = 2131231555;
  
  public static final int src_over = 2131231556;
  
  public static final int standard = 2131231557;
  
  public static final int standbyBackButton = 2131231558;
  
  public static final int standbyTimerBodyText = 2131231559;
  
  public static final int standbyTimerDivider = 2131231560;
  
  public static final int standbyTimerFragment = 2131231561;
  
  public static final int standbyTimerLayout = 2131231562;
  
  public static final int standbyTimerTitle = 2131231563;
  
  public static final int standbyTimerValueText = 2131231564;
  
  public static final int start = 2131231565;
  
  public static final int startHorizontal = 2131231566;
  
  public static final int startToEnd = 2131231567;
  
  public static final int startUpdateBackButton = 2131231568;
  
  public static final int startUpdateBodyText = 2131231569;
  
  public static final int startUpdateFragment = 2131231570;
  
  public static final int startUpdateImage = 2131231571;
  
  public static final int startUpdateStartButton = 2131231572;
  
  public static final int startVertical = 2131231573;
  
  public static final int staticLayout = 2131231574;
  
  public static final int staticPostLayout = 2131231575;
  
  public static final int status_bar_latest_event_content = 2131231576;
  
  public static final int stop = 2131231577;
  
  public static final int stretch = 2131231578;
  
  public static final int submenuarrow = 2131231579;
  
  public static final int submit_area = 2131231580;
  
  public static final int switchAnimation = 2131231581;
  
  public static final int switchWidget = 2131231582;
  
  public static final int tabMode = 2131231583;
  
  /**
   * The tag_ fields form an unbroken run of 13 values, 2131231584 to 2131231596. Like every other
   * field they are plain ints, and nothing in this class ties any of them to a particular use.
   */
  public static final int tag_accessibility_actions = 2131231584;
  
  public static final int tag_accessibility_clickable_spans = 2131231585;
  
  public static final int tag_accessibility_heading = 2131231586;
  
  public static final int tag_accessibility_pane_title = 2131231587;
  
  public static final int tag_on_apply_window_listener = 2131231588;
  
  public static final int tag_on_receive_content_listener = 2131231589;
  
  public static final int tag_on_receive_content_mime_types = 2131231590;
  
  public static final int tag_screen_reader_focusable = 2131231591;
  
  public static final int tag_state_description = 2131231592;
  
  public static final int tag_transition_group = 2131231593;
  
  public static final int tag_unhandled_key_event_manager = 2131231594;
  
  public static final int tag_unhandled_key_listeners = 2131231595;
  
  public static final int tag_window_insets_animation_callback = 2131231596;
  
  /**
   * tenMin (2131231597) is the fourth of the five duration fields by value, above sixtyMin and
   * below thirtyMin. Its number reflects spelling position, not the length of ten minutes.
   */
  public static final int tenMin = 2131231597;
  
  public static final int termsAndConditionsText = 2131231598;
  
  public static final int terms_link = 2131231599;
  
  public static final int test_checkbox_android_button_tint = 2131231600;
  
  public static final int test_checkbox_app_button_tint = 2131231601;
  
  public static final int test_radiobutton_android_button_tint = 2131231602;
  
  public static final int test_radiobutton_app_button_tint = 2131231603;
  
  public static final int text = 2131231604;
  
  public static final int text2 = 2131231605;
  
  public static final int textEnd = 2131231606;
  
  public static final int textMessage = 2131231607;
  
  public static final int textSpacerNoButtons = 2131231608;
  
  public static final int textSpacerNoTitle = 2131231609;
  
  public static final int textStart = 2131231610;
  
  public static final int textTop = 2131231611;
  
  public static final int textWatcher = 2131231612;
  
  public static final int text_input_end_icon = 2131231613;
  
  public static final int text_input_error_icon = 2131231614;
  
  public static final int text_input_start_icon = 2131231615;
  
  public static final int textinput_counter = 2131231616;
  
  public static final int textinput_error = 2131231617;
  
  public static final int textinput_helper_text = 2131231618;
  
  public static final int textinput_placeholder = 2131231619;
  
  public static final int textinput_prefix_text = 2131231620;
  
  public static final int textinput_suffix_text = 2131231621;
  
  public static final int thirtyMin = 2131231622;
  
  public static final int time = 2131231623;
  
  public static final int timerLayout = 2131231624;
  
  public static final int title = 2131231625;
  
  public static final int titleDividerNoCustom = 2131231626;
  
  public static final int titleImage = 2131231627;
  
  public static final int title_template = 2131231628;
  
  /**
   * The to-prefixed fields start here at 2131231629 with toAboutFragment. That value is unrelated
   * to aboutFragment's 2131230756, so the destination a to-field names cannot be computed from its
   * number.
   */
  public static final int toAboutFragment = 2131231629;
  
  public static final int toAddProductRenameFragment = 2131231630;
  
  public static final int toAppPairingFragment = 2131231631;
  
  public static final int toBluetoothClassicPairingFragment = 2131231632;
  
  public static final int toClipSensorFragment = 2131231633;
  
  public static final int toDashboardFragment = 2131231634;
  
  public static final int toEnablePairingModeFragment = 2131231635;
  
  public static final int toNearbyProductListFragment = 2131231636;
  
  public static final int toQuickStartPagerFragment = 2131231637;
  
  public static final int toReleaseNotesFragment = 2131231638;
  
  public static final int toResetFragment = 2131231639;
  
  public static final int toSettingsRenameFragment = 2131231640;
  
  public static final int toSoftwareUpdateFragment = 2131231641;
  
  public static final int toSoftwareUpdatingFragment = 2131231642;
  
  public static final int toStandbyTimerFragment = 2131231643;
  
  public static final int toStartUpdateFragment = 2131231644;
  
  /**
   * toVoicePromptsFragment holds 2131231645, and toRenriNexFragment follows it at 2131231646. The
   * value comes from the field's place in the list and not from its spelling, so moving a field
   * changes its number.
   */
  public static final int toVoicePromptsFragment = 2131231645;
  
  /**
   * This field sits after toVoicePromptsFragment rather than in spelling order, and it still takes
   * the next value in the run. Keeping the one-step run means any field added above this point
   * pushes every value below it up by one. Classes compiled against the old numbers keep them
   * until they are rebuilt.
   */
  public static final int toRenriNexFragment = 2131231646;
  
  public static final int toast_container = 2131231647;
  
  public static final int toast_image = 2131231648;
  
  public static final int toast_text = 2131231649;
  
  public static final int toggle = 2131231650;
  
  public static final int toggle_news = 2131231651;
  
  public static final int toolbar = 2131231652;
  
  public static final int top = 2131231653;
  
  public static final int topPanel = 2131231654;
  
  public static final int touch_outside = 2131231655;
  
  public static final int transitionToEnd = 2131231656;
  
  public static final int transitionToStart = 2131231657;
  
  public static final int transition_current_scene = 2131231658;
  
  public static final int transition_layout_save = 2131231659;
  
  public static final int transition_position = 2131231660;
  
  public static final int transition_scene_layoutid_cache = 2131231661;
  
  public static final int transition_transform = 2131231662;
  
  public static final int triangle = 2131231663;
  
  public static final int tvBatteryPercentage = 2131231664;
  
  public static final int unchecked = 2131231665;
  
  public static final int uniform = 2131231666;
  
  public static final int unlabeled = 2131231667;
  
  public static final int unregistered_products_list = 2131231668;
  
  public static final int unregistered_products_view = 2131231669;
  
  public static final int up = 2131231670;
  
  public static final int updateAvailableBackButton = 2131231671;
  
  public static final int updateAvailableBodyText = 2131231672;
  
  public static final int updateButton = 2131231673;
  
  public static final int updateFailedBackButton = 2131231674;
  
  public static final int updateProgress = 2131231675;
  
  public static final int updateUnavailableBodyText = 2131231676;
  
  public static final int updateUnvailableBackButton = 2131231677;
  
  public static final int useLogo = 2131231678;
  
  public static final int valueText = 2131231679;
  
  public static final int verifyEmailFragment = 2131231680;
  
  public static final int verifyEmailToProfile = 2131231681;
  
  public static final int view_offset_helper = 2131231682;
  
  public static final int view_tree_lifecycle_owner = 2131231683;
  
  public static final int view_tree_saved_state_registry_owner = 2131231684;
  
  public static final int view_tree_view_model_store_owner = 2131231685;
  
  public static final int visible = 2131231686;
  
  public static final int visible_removing_fragment_view_tag = 2131231687;
  
  public static final int voicePassthroughDescriptionText = 2131231688;
  
  public static final int voicePassthroughSlider = 2131231689;
  
  public static final int voicePassthroughTitle = 2131231690;
  
  public static final int voicePromptsBackButton = 2131231691;
  
  public static final int voicePromptsBodyText = 2131231692;
  
  public static final int voicePromptsDivider = 2131231693;
  
  public static final int voicePromptsEnableText = 2131231694;
  
  public static final int voicePromptsFragment = 2131231695;
  
  public static final int voicePromptsLayout = 2131231696;
  
  public static final int voicePromptsSwitch = 2131231697;
  
  public static final int voicePromptsTitle = 2131231698;
  
  /**
   * vptHighButton is 2131231699 and vptLowButton is 2131231700. vptModeRadioGroup and vptSwitch
   * follow at 2131231701 and 2131231702. High comes before Low only because of spelling.
   */
  public static final int vptHighButton = 2131231699;
  
  public static final int vptLowButton = 2131231700;
  
  public static final int vptModeRadioGroup = 2131231701;
  
  public static final int vptSwitch = 2131231702;
  
  /**
   * The renriNex fields begin here at 2131231703, straight after vptSwitch, and run without a gap
   * to renriNexTitle at 2131231715. That is 13 consecutive values. Their place in the list, not
   * their names, fixes these numbers.
   */
  public static final int renriNexBackButton = 2131231703;
  
  public static final int renriNexBodyText = 2131231704;
  
  public static final int renriNexDivider = 2131231705;
  
  public static final int renriNexEnableText = 2131231706;
  
  public static final int renriNexFragment = 2131231707;
  
  public static final int renriNexLayout = 2131231708;
  
  /**
   * The three sensitivity radio fields run Less (2131231709), More (2131231710), Normal
   * (2131231711). Code that treats the middle value as the middle setting would get More, not
   * Normal, so each option needs its own mapping.
   */
  public static final int renriNexRadioButtonLess = 2131231709;
  
  public static final int renriNexRadioButtonMore = 2131231710;
  
  public static final int renriNexRadioButtonNormal = 2131231711;
  
  public static final int renriNexSensitivityButtons = 2131231712;
  
  public static final int renriNexSensitivityText = 2131231713;
  
  /**
   * renriNexSwitch (2131231714) and renriNexTitle (2131231715) end the renriNex block.
   * whatsNewText then continues the main run at 2131231716.
   */
  public static final int renriNexSwitch = 2131231714;
  
  public static final int renriNexTitle = 2131231715;
  
  public static final int whatsNewText = 2131231716;
  
  public static final int wide = 2131231717;
  
  public static final int withText = 2131231718;
  
  public static final int withinBounds = 2131231719;
  
  public static final int wrap = 2131231720;
  
  public static final int wrap_content = 2131231721;
  
  /**
   * This is the last field, at position 1002, so the class declares 1003 constants in all:
   * 2131231722 − 2131230720 + 1. The largest value is 16251925 below Integer.MAX_VALUE
   * (2147483647), so every field fits comfortably in an int.
   */
  public static final int zero_corner_chip = 2131231722;
}
