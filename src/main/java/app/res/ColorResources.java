/*
 * Holds a flat table of named public static int values with no methods or logic, and other code
 * reads each value by its field name.
 */
package app.res;

/**
 * Being abstract stops direct instantiation, which this class never needs because all its members
 * are static. A subclass would share the same static fields rather than get copies.
 */
public abstract class ColorResources {
    /**
     * None of these fields is final, so any code can overwrite a value at runtime and every reader
     * sees the change. For the same reason the values are not compile-time constants, which means
     * they cannot be used as switch case labels and are read from the field at run time instead of
     * being inlined.
     */
    public static int airForceBlue = 2131099681;
    public static int aliceBlue = 2131099682;
    public static int aliceBlueDark = 2131099683;
    public static int aliceBlueLight = 2131099684;
    public static int atomic = 2131099708;
    public static int bigStone = 2131099714;
    public static int bigStoneLight = 2131099715;
    public static int bittersweet = 2131099716;
    public static int blackPearl = 2131099718;
    public static int blackPearlDark = 2131099719;
    public static int botticelli = 2131099720;
    public static int botticelliLight = 2131099721;
    public static int cadet = 2131099734;
    public static int ceruleanBlue = 2131099741;
    public static int chatSecond = 2131099742;
    public static int chateau = 2131099743;
    public static int citrus = 2131099744;
    public static int colorAccent = 2131099745;
    public static int colorButtonBackgroundTint = 2131099746;
    public static int colorCardPlanLabel = 2131099747;
    public static int colorCardPlanLabel2 = 2131099748;
    public static int colorCircularProgressbar = 2131099749;
    public static int colorControlNormal = 2131099750;
    public static int colorDivider = 2131099751;
    public static int colorEditBackground = 2131099752;
    public static int colorEditLine = 2131099753;
    public static int colorEditSelectBackground = 2131099754;
    public static int colorEditText = 2131099755;
    public static int colorEditTextUnderline = 2131099756;
    public static int colorHomeBg = 2131099757;
    public static int colorMainCardButtonServers = 2131099758;
    public static int colorMainCardServers = 2131099759;
    public static int colorNavigationSelect = 2131099760;
    public static int colorOutline = 2131099761;
    public static int colorPlanBackground = 2131099762;
    public static int colorPrimary = 2131099763;
    public static int colorPrimaryDark = 2131099764;
    public static int colorProgressBackground = 2131099765;
    public static int colorSecondaryContainer = 2131099766;
    public static int colorSelectedEdit = 2131099767;
    public static int colorServerTypeTextView = 2131099768;
    public static int colorTextField = 2131099769;
    public static int colorTitleBar = 2131099770;
    public static int colorWaitConnectButton = 2131099771;
    public static int colorWhite = 2131099772;
    public static int colorWhiteWeak = 2131099773;
    /**
     * Use field names exactly as declared, mixed styles included, because callers refer to them by
     * these exact identifiers.
     */
    public static int color_Green = 2131099774;
    public static int control_clear_bg_hover = 2131099787;
    public static int danube = 2131099788;
    public static int darkBlue = 2131099789;
    public static int darkChapel = 2131099790;
    public static int darkEclipse = 2131099791;
    public static int darkShark = 2131099792;
    public static int darkSilver = 2131099793;
    public static int dark_blue = 2131099794;
    public static int egyptianBlue = 2131099858;
    public static int goldenYellow = 2131099871;
    /**
     * Fields that share a stem, such as goldenYellow, goldenYellow_20 and goldenYellow_30, are
     * independent ints. Nothing here links them, so changing one leaves the others as they are.
     */
    public static int goldenYellow_20 = 2131099872;
    public static int goldenYellow_30 = 2131099873;
    public static int green_15 = 2131099875;
    public static int greyChateau = 2131099876;
    public static int gunmetal = 2131099877;
    public static int gunmetal_60 = 2131099878;
    public static int halfAndHalf = 2131099879;
    public static int ic_launcher_background = 2131099882;
    public static int ic_launcher_christmas_background = 2131099883;
    public static int irisBlue = 2131099886;
    public static int lemon = 2131099889;
    public static int lightBlue = 2131099890;
    public static int lightM = 2131099891;
    public static int lightMirage = 2131099892;
    public static int limerick = 2131099893;
    public static int linkWater = 2131099894;
    /**
     * The values are distinct and rise in the same order as the alphabetical field names, with
     * gaps between some of them. Nothing in this class depends on that order.
     */
    public static int midnight = 2131100554;
    public static int mirage = 2131100555;
    public static int nevada = 2131100644;
    public static int nileBlue = 2131100645;
    public static int olive = 2131100649;
    public static int onSurfaceVariant = 2131100650;
    public static int orange = 2131100651;
    public static int outerSpace = 2131100652;
    public static int persianRed = 2131100653;
    public static int quickSilver = 2131100666;
    public static int raven = 2131100667;
    public static int regentGrey = 2131100669;
    public static int sanJuan_40 = 2131100673;
    public static int sanJuan_5 = 2131100674;
    public static int scarlet = 2131100675;
    public static int selector_bottom_nav_icon = 2131100680;
    public static int selector_bottom_nav_title = 2131100681;
    public static int shark = 2131100682;
    public static int shuttleGrey = 2131100683;
    public static int silver = 2131100684;
    public static int silverChalice = 2131100685;
    public static int spindle = 2131100686;
    public static int spring = 2131100687;
    public static int springBud = 2131100688;
    public static int springBud20 = 2131100689;
    public static int springBudLight = 2131100690;
    public static int steelBlue = 2131100691;
    public static int swamp = 2131100692;
    public static int switch_track_color = 2131100699;
    public static int tangerineYellow = 2131100702;
    public static int tangerineYellowLight = 2131100703;
    public static int textColor = 2131100704;
    public static int textColorDestructive = 2131100705;
    public static int textColorExpired = 2131100706;
    public static int textColorHint = 2131100707;
    public static int textColorPrimary = 2131100708;
    public static int textColorSecondary = 2131100709;
    public static int transparent = 2131100712;
    public static int trout = 2131100713;
    public static int verdunGreen = 2131100732;
    public static int white_10 = 2131100734;
    public static int white_15 = 2131100735;
    public static int white_20 = 2131100736;
    public static int white_30 = 2131100737;
    public static int white_5 = 2131100738;
    public static int white_70 = 2131100739;
    public static int windowBackground = 2131100740;
    public static int yellow = 2131100741;
    public static int yellowGreen = 2131100742;
    public static int yellowLight = 2131100743;
    public static int yellow_15 = 2131100744;
    public static int zoogAiCloseBackground = 2131100747;
    public static int zoogAiLime = 2131100748;
    public static int zoogAiTextDark = 2131100749;
    public static int zoogAiTextGrey = 2131100750;
    public static int zoogAiTextLight = 2131100751;
}
