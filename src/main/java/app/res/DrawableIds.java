/*
 * Holds one public static int per drawable name, read by other code through the class name (for
 * example DrawableIds.ic_close), with no methods of its own. Fields appear in name order, and
 * their values rise with that order. The values are not dense: runs of consecutive numbers are
 * broken by gaps, so an ID can only be reached through its own field, not by adding an offset to
 * another one. Related variants, such as tablet, green, grey or tv_big forms, are separate fields
 * with separate values, and nothing in this class picks one variant over another.
 */
package app.res;

/** Drawable resource IDs. */
public abstract class DrawableIds {
    /**
     * None of these fields is final, so none is a compile-time constant. Callers read the current
     * field value at run time instead of having the number copied into their code. The first such
     * read also triggers static initialization of DrawableIds. The same rule means a Java switch
     * cannot use DrawableIds.arrow_right or any sibling as a case label, so code that branches on
     * these IDs has to compare with if/else.
     */
    public static int arrow_right = 2131230905;
    /**
     * Gaps begin right away: arrow_right_grey is 2131230906 and badge_circle, the next field, is
     * 2131230909. The numbers 2131230907 and 2131230908 belong to no field here. Code that takes
     * arrow_right_grey + 1 expecting the next drawable in this list gets a number that no field
     * holds.
     */
    public static int arrow_right_grey = 2131230906;
    public static int badge_circle = 2131230909;
    public static int banner = 2131230910;
    /**
     * The bg_account pair differs only in the colour word: dark is 2131230911 and green is
     * 2131230912. Both end in the same number, so code choosing between them has to name the field
     * it wants.
     */
    public static int bg_account_dark_14 = 2131230911;
    public static int bg_account_green_14 = 2131230912;
    /**
     * Each *_tablet field sits directly after its base name and is one higher: bg_adblocker is
     * 2131230913 and bg_adblocker_tablet is 2131230914. They are two distinct IDs. Passing the
     * base one where the tablet one is expected gives the other drawable, not an error.
     */
    public static int bg_adblocker = 2131230913;
    public static int bg_adblocker_tablet = 2131230914;
    public static int bg_ai = 2131230915;
    public static int bg_banner_popup = 2131230916;
    /**
     * The bg_black_friday, bg_christmas, bg_cyber_monday, bg_halloween and bg_newyear fields are
     * spread through the list by name. Only some of them have a *_tablet partner, so code that
     * adds _tablet to a name needs a fallback for the rest.
     */
    public static int bg_black_friday = 2131230917;
    public static int bg_border_5_white = 2131230918;
    public static int bg_border_8_white_20 = 2131230919;
    /**
     * Names sort as text, not as numbers. bg_border_chateau_16 (2131230920) comes before
     * bg_border_chateau_4 (2131230921) because the character '1' sorts before '4'. The same holds
     * for olive_16, olive_4 and olive_8 and for trout_16 and trout_4. The IDs follow that text
     * order, so a higher trailing number in a name does not mean a higher ID.
     */
    public static int bg_border_chateau_16 = 2131230920;
    public static int bg_border_chateau_4 = 2131230921;
    public static int bg_border_golden_yellow_8 = 2131230922;
    public static int bg_border_green_15 = 2131230923;
    public static int bg_border_lemon_16 = 2131230924;
    public static int bg_border_light_white_14 = 2131230925;
    public static int bg_border_mirage_8 = 2131230926;
    public static int bg_border_olive_16 = 2131230927;
    public static int bg_border_olive_4 = 2131230928;
    public static int bg_border_olive_8 = 2131230929;
    public static int bg_border_shuttle_4 = 2131230930;
    public static int bg_border_shuttlegrey_8 = 2131230931;
    public static int bg_border_spingbud_4 = 2131230932;
    public static int bg_border_trout_16 = 2131230933;
    public static int bg_border_trout_4 = 2131230934;
    public static int bg_border_white_14 = 2131230935;
    public static int bg_border_white_8 = 2131230936;
    public static int bg_border_yellow_8 = 2131230937;
    /**
     * bg_bottom_main (2131230938) and bg_bottom_nav_badge (2131230939) are adjacent only because
     * their names sort together. Nothing here groups fields by screen or by kind of drawable.
     */
    public static int bg_bottom_main = 2131230938;
    public static int bg_bottom_nav_badge = 2131230939;
    public static int bg_christmas = 2131230940;
    public static int bg_cyber_monday = 2131230941;
    public static int bg_cyber_monday_tablet = 2131230942;
    public static int bg_cyber_tablet = 2131230943;
    public static int bg_first_alt = 2131230944;
    public static int bg_first_alt_tablet = 2131230945;
    public static int bg_globe_off = 2131230946;
    public static int bg_globe_on = 2131230947;
    /**
     * The four bg_gradient fields run 2131230948 to 2131230951 with no gap, one per name in
     * alphabetical order (atomic, gunmetal, nileblue, tangerin).
     */
    public static int bg_gradient_atomic = 2131230948;
    public static int bg_gradient_gunmetal = 2131230949;
    public static int bg_gradient_nileblue = 2131230950;
    public static int bg_gradient_tangerin = 2131230951;
    public static int bg_green_12 = 2131230952;
    public static int bg_halloween = 2131230953;
    public static int bg_halloween_tablet = 2131230954;
    /**
     * The three intro backgrounds are numbered by alphabetical order, not by the order the words
     * suggest: one is 2131230955, three is 2131230956 and two is 2131230957. Code that steps
     * through intro screens by ID would show them as one, three, two, so it should list the fields
     * in the wanted order itself.
     */
    public static int bg_intro_one = 2131230955;
    public static int bg_intro_three = 2131230956;
    public static int bg_intro_two = 2131230957;
    public static int bg_left_bottom_chateau_16 = 2131230958;
    public static int bg_left_bottom_lemon_16 = 2131230959;
    public static int bg_left_bottom_olive_16 = 2131230960;
    public static int bg_left_bottom_trout_16 = 2131230961;
    public static int bg_left_tv_main = 2131230962;
    public static int bg_mirage_border_left_4 = 2131230963;
    public static int bg_newyear = 2131230964;
    public static int bg_newyear_tablet = 2131230965;
    public static int bg_olive_30 = 2131230966;
    public static int bg_outer_space_10 = 2131230967;
    public static int bg_pearl_border_right = 2131230968;
    public static int bg_plan_green = 2131230969;
    /**
     * The bg_round fields form one alphabetical run, 2131230970 to 2131230975. The dark, dark_15,
     * border_ripple_15 and ripple_15 variants are separate IDs, even though the names share stems.
     */
    public static int bg_round_border_ripple_15 = 2131230970;
    public static int bg_round_dark = 2131230971;
    public static int bg_round_dark_15 = 2131230972;
    public static int bg_round_iris_blue_7 = 2131230973;
    public static int bg_round_ripple_15 = 2131230974;
    public static int bg_round_top_dark_30 = 2131230975;
    public static int bg_selector_item = 2131230976;
    public static int bg_shuttlegrey_30 = 2131230977;
    public static int bg_signup_after_payment = 2131230978;
    public static int bg_signup_after_payment_tablet = 2131230979;
    public static int bg_spindle = 2131230980;
    public static int bg_springbud_12 = 2131230981;
    public static int bg_trout_4 = 2131230982;
    public static int bg_web_blue = 2131230983;
    public static int bg_white_15_100 = 2131230984;
    public static int bg_white_15_8 = 2131230985;
    public static int bg_white_20 = 2131230986;
    public static int bg_white_5_100 = 2131230987;
    /**
     * bg_world_map is 2131230988 and ends the bg_ run. The next field, btn_disconnected, is
     * 2131231138, so 150 values lie between them with no field here. This is the widest break so
     * far and shows that the bg_ entries and the rest do not share one continuous range.
     */
    public static int bg_world_map = 2131230988;
    public static int btn_disconnected = 2131231138;
    public static int btn_turn_on_not_focused = 2131231143;
    /**
     * change_state_button (2131231176) and circular_shape_silhouette (2131231177) are consecutive.
     * cyber_security then jumps to 2131231200, another stretch with no field in this list.
     */
    public static int change_state_button = 2131231176;
    public static int circular_shape_silhouette = 2131231177;
    public static int cyber_security = 2131231200;
    public static int data_used_progressbar = 2131231201;
    public static int devices = 2131231219;
    public static int dialog_background = 2131231220;
    public static int dns_leak_protection_icon = 2131231223;
    /**
     * fallback_popup_connection3 (2131231307) ends just before the flag run, which starts at
     * 2131231308. It is a different field and value from popup_connection_3 further down, despite
     * the similar name.
     */
    public static int fallback_popup_connection3 = 2131231307;
    /**
     * From flag_ad here through flag_zw, every field is exactly one higher than the field before
     * it. There are two families in this run: the plain flag_ family and flag_tv_big_. They are
     * interleaved only where name order puts one inside the other.
     */
    public static int flag_ad = 2131231308;
    public static int flag_ae = 2131231309;
    public static int flag_af = 2131231310;
    public static int flag_ag = 2131231311;
    public static int flag_ai = 2131231312;
    public static int flag_al = 2131231313;
    public static int flag_am = 2131231314;
    public static int flag_ao = 2131231315;
    public static int flag_ar = 2131231316;
    public static int flag_as = 2131231317;
    public static int flag_at = 2131231318;
    public static int flag_au = 2131231319;
    public static int flag_aw = 2131231320;
    public static int flag_az = 2131231321;
    public static int flag_ba = 2131231322;
    public static int flag_bb = 2131231323;
    public static int flag_bd = 2131231324;
    public static int flag_be = 2131231325;
    public static int flag_bf = 2131231326;
    public static int flag_bg = 2131231327;
    public static int flag_bh = 2131231328;
    public static int flag_bi = 2131231329;
    public static int flag_bj = 2131231330;
    public static int flag_bm = 2131231331;
    public static int flag_bn = 2131231332;
    public static int flag_bo = 2131231333;
    public static int flag_br = 2131231334;
    public static int flag_bs = 2131231335;
    public static int flag_bt = 2131231336;
    public static int flag_bw = 2131231337;
    public static int flag_by = 2131231338;
    public static int flag_bz = 2131231339;
    public static int flag_ca = 2131231340;
    public static int flag_cd = 2131231341;
    public static int flag_cf = 2131231342;
    public static int flag_ch = 2131231343;
    public static int flag_ci = 2131231344;
    public static int flag_ck = 2131231345;
    public static int flag_cl = 2131231346;
    public static int flag_cm = 2131231347;
    public static int flag_cn = 2131231348;
    public static int flag_co = 2131231349;
    public static int flag_cr = 2131231350;
    public static int flag_cu = 2131231351;
    public static int flag_cv = 2131231352;
    public static int flag_cw = 2131231353;
    public static int flag_cy = 2131231354;
    public static int flag_cz = 2131231355;
    public static int flag_de = 2131231356;
    public static int flag_dj = 2131231357;
    public static int flag_dk = 2131231358;
    public static int flag_dm = 2131231359;
    public static int flag_do = 2131231360;
    public static int flag_dz = 2131231361;
    public static int flag_ec = 2131231362;
    public static int flag_ee = 2131231363;
    public static int flag_eg = 2131231364;
    public static int flag_er = 2131231365;
    public static int flag_es = 2131231366;
    public static int flag_et = 2131231367;
    public static int flag_fi = 2131231368;
    public static int flag_fj = 2131231369;
    public static int flag_fm = 2131231370;
    public static int flag_fo = 2131231371;
    public static int flag_fr = 2131231372;
    public static int flag_ga = 2131231373;
    public static int flag_gb = 2131231374;
    public static int flag_gd = 2131231375;
    public static int flag_ge = 2131231376;
    public static int flag_gh = 2131231377;
    public static int flag_gi = 2131231378;
    public static int flag_gm = 2131231379;
    public static int flag_gn = 2131231380;
    public static int flag_gq = 2131231381;
    public static int flag_gr = 2131231382;
    public static int flag_gt = 2131231383;
    public static int flag_gu = 2131231384;
    public static int flag_gw = 2131231385;
    public static int flag_gy = 2131231386;
    public static int flag_hk = 2131231387;
    public static int flag_hn = 2131231388;
    public static int flag_hr = 2131231389;
    public static int flag_ht = 2131231390;
    public static int flag_hu = 2131231391;
    public static int flag_id = 2131231392;
    public static int flag_ie = 2131231393;
    public static int flag_il = 2131231394;
    public static int flag_in = 2131231395;
    public static int flag_iq = 2131231396;
    public static int flag_ir = 2131231397;
    public static int flag_is = 2131231398;
    public static int flag_it = 2131231399;
    public static int flag_jm = 2131231400;
    public static int flag_jo = 2131231401;
    public static int flag_jp = 2131231402;
    public static int flag_ke = 2131231403;
    public static int flag_kg = 2131231404;
    public static int flag_kh = 2131231405;
    public static int flag_ki = 2131231406;
    public static int flag_km = 2131231407;
    public static int flag_kn = 2131231408;
    public static int flag_kp = 2131231409;
    public static int flag_kr = 2131231410;
    public static int flag_kw = 2131231411;
    public static int flag_ky = 2131231412;
    public static int flag_kz = 2131231413;
    public static int flag_la = 2131231414;
    public static int flag_lb = 2131231415;
    public static int flag_lc = 2131231416;
    public static int flag_li = 2131231417;
    public static int flag_lk = 2131231418;
    public static int flag_lr = 2131231419;
    public static int flag_ls = 2131231420;
    public static int flag_lt = 2131231421;
    public static int flag_lu = 2131231422;
    public static int flag_lv = 2131231423;
    public static int flag_ly = 2131231424;
    public static int flag_ma = 2131231425;
    public static int flag_mc = 2131231426;
    public static int flag_md = 2131231427;
    public static int flag_me = 2131231428;
    public static int flag_mg = 2131231429;
    public static int flag_mh = 2131231430;
    public static int flag_mk = 2131231431;
    public static int flag_ml = 2131231432;
    public static int flag_mm = 2131231433;
    public static int flag_mn = 2131231434;
    public static int flag_mo = 2131231435;
    public static int flag_mr = 2131231436;
    public static int flag_ms = 2131231437;
    public static int flag_mt = 2131231438;
    public static int flag_mu = 2131231439;
    public static int flag_mv = 2131231440;
    public static int flag_mx = 2131231441;
    public static int flag_my = 2131231442;
    public static int flag_mz = 2131231443;
    public static int flag_na = 2131231444;
    public static int flag_nc = 2131231445;
    public static int flag_ne = 2131231446;
    public static int flag_ng = 2131231447;
    public static int flag_ni = 2131231448;
    public static int flag_nl = 2131231449;
    public static int flag_no = 2131231450;
    /**
     * flag_none (2131231451) sorts between flag_no and flag_np, so it lands inside the two-letter
     * run. It has no flag_tv_big_none partner, so a lookup that builds a tv_big name from the
     * suffix "none" finds no field.
     */
    public static int flag_none = 2131231451;
    public static int flag_np = 2131231452;
    public static int flag_nr = 2131231453;
    public static int flag_nz = 2131231454;
    public static int flag_om = 2131231455;
    public static int flag_pa = 2131231456;
    public static int flag_pe = 2131231457;
    public static int flag_pf = 2131231458;
    public static int flag_pg = 2131231459;
    public static int flag_ph = 2131231460;
    public static int flag_pk = 2131231461;
    public static int flag_pl = 2131231462;
    public static int flag_pr = 2131231463;
    public static int flag_ps = 2131231464;
    public static int flag_pt = 2131231465;
    public static int flag_pw = 2131231466;
    public static int flag_py = 2131231467;
    public static int flag_qa = 2131231468;
    public static int flag_ro = 2131231469;
    public static int flag_rs = 2131231470;
    public static int flag_ru = 2131231471;
    public static int flag_rw = 2131231472;
    public static int flag_sa = 2131231473;
    public static int flag_sb = 2131231474;
    public static int flag_sc = 2131231475;
    public static int flag_sd = 2131231476;
    public static int flag_se = 2131231477;
    public static int flag_sg = 2131231478;
    public static int flag_si = 2131231479;
    public static int flag_sk = 2131231480;
    public static int flag_sl = 2131231481;
    public static int flag_sm = 2131231482;
    public static int flag_sn = 2131231483;
    public static int flag_so = 2131231484;
    public static int flag_sr = 2131231485;
    public static int flag_ss = 2131231486;
    public static int flag_st = 2131231487;
    public static int flag_sv = 2131231488;
    public static int flag_sy = 2131231489;
    public static int flag_sz = 2131231490;
    public static int flag_tc = 2131231491;
    public static int flag_td = 2131231492;
    public static int flag_tg = 2131231493;
    public static int flag_th = 2131231494;
    public static int flag_tj = 2131231495;
    public static int flag_tl = 2131231496;
    public static int flag_tm = 2131231497;
    public static int flag_tn = 2131231498;
    public static int flag_to = 2131231499;
    public static int flag_tr = 2131231500;
    public static int flag_tt = 2131231501;
    /**
     * flag_tv (2131231502) is directly followed by the whole flag_tv_big_ family, because
     * "flag_tv_big_..." sorts after "flag_tv" but before "flag_tw". The first big entry,
     * flag_tv_big_ad, is 2131231503, which is flag_ad (2131231308) plus 195. That offset holds
     * only for the first few codes, because the two families do not list the same codes.
     */
    public static int flag_tv = 2131231502;
    public static int flag_tv_big_ad = 2131231503;
    public static int flag_tv_big_ae = 2131231504;
    public static int flag_tv_big_af = 2131231505;
    public static int flag_tv_big_ag = 2131231506;
    public static int flag_tv_big_ai = 2131231507;
    public static int flag_tv_big_al = 2131231508;
    public static int flag_tv_big_am = 2131231509;
    public static int flag_tv_big_ao = 2131231510;
    public static int flag_tv_big_ar = 2131231511;
    public static int flag_tv_big_as = 2131231512;
    public static int flag_tv_big_at = 2131231513;
    public static int flag_tv_big_au = 2131231514;
    public static int flag_tv_big_aw = 2131231515;
    public static int flag_tv_big_az = 2131231516;
    public static int flag_tv_big_ba = 2131231517;
    public static int flag_tv_big_bb = 2131231518;
    public static int flag_tv_big_bd = 2131231519;
    public static int flag_tv_big_be = 2131231520;
    public static int flag_tv_big_bf = 2131231521;
    public static int flag_tv_big_bg = 2131231522;
    public static int flag_tv_big_bh = 2131231523;
    public static int flag_tv_big_bi = 2131231524;
    public static int flag_tv_big_bj = 2131231525;
    public static int flag_tv_big_bm = 2131231526;
    public static int flag_tv_big_bn = 2131231527;
    public static int flag_tv_big_bo = 2131231528;
    /**
     * flag_tv_big_bq has no plain flag_bq field, so from here on each big entry's offset from its
     * plain partner grows by one. For example, flag_br is 2131231334 and flag_tv_big_br is
     * 2131231530, a difference of 196 rather than 195.
     */
    public static int flag_tv_big_bq = 2131231529;
    public static int flag_tv_big_br = 2131231530;
    public static int flag_tv_big_bs = 2131231531;
    public static int flag_tv_big_bt = 2131231532;
    public static int flag_tv_big_bw = 2131231533;
    public static int flag_tv_big_by = 2131231534;
    public static int flag_tv_big_bz = 2131231535;
    public static int flag_tv_big_ca = 2131231536;
    public static int flag_tv_big_cd = 2131231537;
    public static int flag_tv_big_cf = 2131231538;
    /**
     * flag_tv_big_cg is another code with no plain flag_ partner. This is one of the points where
     * a computed offset between the two families goes wrong.
     */
    public static int flag_tv_big_cg = 2131231539;
    public static int flag_tv_big_ch = 2131231540;
    public static int flag_tv_big_ci = 2131231541;
    public static int flag_tv_big_ck = 2131231542;
    public static int flag_tv_big_cl = 2131231543;
    public static int flag_tv_big_cm = 2131231544;
    public static int flag_tv_big_cn = 2131231545;
    public static int flag_tv_big_co = 2131231546;
    public static int flag_tv_big_cr = 2131231547;
    public static int flag_tv_big_cu = 2131231548;
    public static int flag_tv_big_cv = 2131231549;
    public static int flag_tv_big_cw = 2131231550;
    public static int flag_tv_big_cy = 2131231551;
    public static int flag_tv_big_cz = 2131231552;
    public static int flag_tv_big_de = 2131231553;
    public static int flag_tv_big_dj = 2131231554;
    public static int flag_tv_big_dk = 2131231555;
    public static int flag_tv_big_dm = 2131231556;
    public static int flag_tv_big_do = 2131231557;
    public static int flag_tv_big_dz = 2131231558;
    public static int flag_tv_big_ec = 2131231559;
    public static int flag_tv_big_ee = 2131231560;
    public static int flag_tv_big_eg = 2131231561;
    public static int flag_tv_big_er = 2131231562;
    public static int flag_tv_big_es = 2131231563;
    public static int flag_tv_big_et = 2131231564;
    public static int flag_tv_big_fi = 2131231565;
    public static int flag_tv_big_fj = 2131231566;
    /**
     * flag_tv_big_fl also has no plain flag_fl counterpart. Code that builds a plain flag name
     * from a big one has to expect no match for this code.
     */
    public static int flag_tv_big_fl = 2131231567;
    public static int flag_tv_big_fm = 2131231568;
    public static int flag_tv_big_fo = 2131231569;
    public static int flag_tv_big_fr = 2131231570;
    public static int flag_tv_big_ga = 2131231571;
    public static int flag_tv_big_gb = 2131231572;
    public static int flag_tv_big_gd = 2131231573;
    public static int flag_tv_big_ge = 2131231574;
    public static int flag_tv_big_gh = 2131231575;
    public static int flag_tv_big_gi = 2131231576;
    public static int flag_tv_big_gm = 2131231577;
    public static int flag_tv_big_gn = 2131231578;
    public static int flag_tv_big_gq = 2131231579;
    public static int flag_tv_big_gr = 2131231580;
    public static int flag_tv_big_gt = 2131231581;
    public static int flag_tv_big_gu = 2131231582;
    public static int flag_tv_big_gw = 2131231583;
    public static int flag_tv_big_gy = 2131231584;
    public static int flag_tv_big_hk = 2131231585;
    public static int flag_tv_big_hn = 2131231586;
    public static int flag_tv_big_hr = 2131231587;
    public static int flag_tv_big_ht = 2131231588;
    public static int flag_tv_big_hu = 2131231589;
    public static int flag_tv_big_id = 2131231590;
    public static int flag_tv_big_ie = 2131231591;
    public static int flag_tv_big_il = 2131231592;
    public static int flag_tv_big_in = 2131231593;
    public static int flag_tv_big_iq = 2131231594;
    public static int flag_tv_big_ir = 2131231595;
    public static int flag_tv_big_is = 2131231596;
    public static int flag_tv_big_it = 2131231597;
    public static int flag_tv_big_jm = 2131231598;
    public static int flag_tv_big_jo = 2131231599;
    public static int flag_tv_big_jp = 2131231600;
    public static int flag_tv_big_ke = 2131231601;
    public static int flag_tv_big_kg = 2131231602;
    public static int flag_tv_big_kh = 2131231603;
    public static int flag_tv_big_ki = 2131231604;
    public static int flag_tv_big_km = 2131231605;
    public static int flag_tv_big_kn = 2131231606;
    public static int flag_tv_big_kp = 2131231607;
    public static int flag_tv_big_kr = 2131231608;
    public static int flag_tv_big_kw = 2131231609;
    public static int flag_tv_big_ky = 2131231610;
    public static int flag_tv_big_kz = 2131231611;
    public static int flag_tv_big_la = 2131231612;
    public static int flag_tv_big_lb = 2131231613;
    public static int flag_tv_big_lc = 2131231614;
    public static int flag_tv_big_li = 2131231615;
    public static int flag_tv_big_lk = 2131231616;
    public static int flag_tv_big_lr = 2131231617;
    public static int flag_tv_big_ls = 2131231618;
    public static int flag_tv_big_lt = 2131231619;
    public static int flag_tv_big_lu = 2131231620;
    public static int flag_tv_big_lv = 2131231621;
    public static int flag_tv_big_ly = 2131231622;
    public static int flag_tv_big_ma = 2131231623;
    public static int flag_tv_big_mc = 2131231624;
    public static int flag_tv_big_md = 2131231625;
    public static int flag_tv_big_me = 2131231626;
    public static int flag_tv_big_mg = 2131231627;
    public static int flag_tv_big_mh = 2131231628;
    public static int flag_tv_big_mk = 2131231629;
    public static int flag_tv_big_ml = 2131231630;
    public static int flag_tv_big_mm = 2131231631;
    public static int flag_tv_big_mn = 2131231632;
    public static int flag_tv_big_mo = 2131231633;
    public static int flag_tv_big_mr = 2131231634;
    public static int flag_tv_big_ms = 2131231635;
    public static int flag_tv_big_mt = 2131231636;
    public static int flag_tv_big_mu = 2131231637;
    public static int flag_tv_big_mv = 2131231638;
    public static int flag_tv_big_mx = 2131231639;
    public static int flag_tv_big_my = 2131231640;
    public static int flag_tv_big_mz = 2131231641;
    public static int flag_tv_big_na = 2131231642;
    public static int flag_tv_big_nc = 2131231643;
    public static int flag_tv_big_ne = 2131231644;
    public static int flag_tv_big_ng = 2131231645;
    public static int flag_tv_big_ni = 2131231646;
    public static int flag_tv_big_nl = 2131231647;
    public static int flag_tv_big_no = 2131231648;
    public static int flag_tv_big_np = 2131231649;
    public static int flag_tv_big_nr = 2131231650;
    public static int flag_tv_big_nz = 2131231651;
    public static int flag_tv_big_om = 2131231652;
    public static int flag_tv_big_pa = 2131231653;
    public static int flag_tv_big_pe = 2131231654;
    public static int flag_tv_big_pf = 2131231655;
    public static int flag_tv_big_pg = 2131231656;
    public static int flag_tv_big_ph = 2131231657;
    public static int flag_tv_big_pk = 2131231658;
    public static int flag_tv_big_pl = 2131231659;
    public static int flag_tv_big_pr = 2131231660;
    public static int flag_tv_big_ps = 2131231661;
    public static int flag_tv_big_pt = 2131231662;
    public static int flag_tv_big_pw = 2131231663;
    public static int flag_tv_big_py = 2131231664;
    public static int flag_tv_big_qa = 2131231665;
    public static int flag_tv_big_ro = 2131231666;
    public static int flag_tv_big_rs = 2131231667;
    public static int flag_tv_big_ru = 2131231668;
    public static int flag_tv_big_rw = 2131231669;
    public static int flag_tv_big_sa = 2131231670;
    public static int flag_tv_big_sb = 2131231671;
    public static int flag_tv_big_sc = 2131231672;
    public static int flag_tv_big_sd = 2131231673;
    public static int flag_tv_big_se = 2131231674;
    public static int flag_tv_big_sg = 2131231675;
    public static int flag_tv_big_si = 2131231676;
    public static int flag_tv_big_sk = 2131231677;
    public static int flag_tv_big_sl = 2131231678;
    public static int flag_tv_big_sm = 2131231679;
    public static int flag_tv_big_sn = 2131231680;
    public static int flag_tv_big_so = 2131231681;
    public static int flag_tv_big_sr = 2131231682;
    public static int flag_tv_big_ss = 2131231683;
    public static int flag_tv_big_st = 2131231684;
    public static int flag_tv_big_sv = 2131231685;
    public static int flag_tv_big_sy = 2131231686;
    public static int flag_tv_big_sz = 2131231687;
    public static int flag_tv_big_tc = 2131231688;
    public static int flag_tv_big_td = 2131231689;
    public static int flag_tv_big_tg = 2131231690;
    public static int flag_tv_big_th = 2131231691;
    public static int flag_tv_big_tj = 2131231692;
    public static int flag_tv_big_tl = 2131231693;
    public static int flag_tv_big_tm = 2131231694;
    public static int flag_tv_big_tn = 2131231695;
    public static int flag_tv_big_to = 2131231696;
    public static int flag_tv_big_tr = 2131231697;
    public static int flag_tv_big_tt = 2131231698;
    public static int flag_tv_big_tv = 2131231699;
    public static int flag_tv_big_tw = 2131231700;
    public static int flag_tv_big_tz = 2131231701;
    public static int flag_tv_big_ua = 2131231702;
    public static int flag_tv_big_ug = 2131231703;
    /**
     * flag_tv_big_uk has no plain flag_uk, while both families hold us, ua and ug. So bq, cg, fl
     * and uk are the codes only the big family has, and none is the only name only the plain
     * family has. That gives 218 big entries against 215 plain ones.
     */
    public static int flag_tv_big_uk = 2131231704;
    public static int flag_tv_big_us = 2131231705;
    public static int flag_tv_big_uy = 2131231706;
    public static int flag_tv_big_uz = 2131231707;
    public static int flag_tv_big_va = 2131231708;
    public static int flag_tv_big_vc = 2131231709;
    public static int flag_tv_big_ve = 2131231710;
    public static int flag_tv_big_vg = 2131231711;
    public static int flag_tv_big_vi = 2131231712;
    public static int flag_tv_big_vn = 2131231713;
    public static int flag_tv_big_vu = 2131231714;
    public static int flag_tv_big_ws = 2131231715;
    public static int flag_tv_big_xk = 2131231716;
    public static int flag_tv_big_ye = 2131231717;
    public static int flag_tv_big_za = 2131231718;
    public static int flag_tv_big_zm = 2131231719;
    public static int flag_tv_big_zw = 2131231720;
    /**
     * flag_tw resumes the plain family after the big run, so it is numbered after every
     * flag_tv_big_ entry. flag_tw is 2131231721 while flag_tv_big_tw is 2131231700, a difference
     * of 21, far from the 195 seen at the start. This confirms that no single offset maps one
     * family to the other.
     */
    public static int flag_tw = 2131231721;
    public static int flag_tz = 2131231722;
    public static int flag_ua = 2131231723;
    public static int flag_ug = 2131231724;
    public static int flag_us = 2131231725;
    public static int flag_uy = 2131231726;
    public static int flag_uz = 2131231727;
    public static int flag_va = 2131231728;
    public static int flag_vc = 2131231729;
    public static int flag_ve = 2131231730;
    public static int flag_vg = 2131231731;
    public static int flag_vi = 2131231732;
    public static int flag_vn = 2131231733;
    public static int flag_vu = 2131231734;
    public static int flag_ws = 2131231735;
    public static int flag_xk = 2131231736;
    public static int flag_ye = 2131231737;
    public static int flag_za = 2131231738;
    public static int flag_zm = 2131231739;
    /**
     * flag_zw (2131231740) closes the flag run. The run spans 2131231308 to 2131231740, which is
     * 433 values, exactly the 215 plain plus 218 big fields, so there are no gaps inside it.
     */
    public static int flag_zw = 2131231740;
    /**
     * focused_circle and not_focused_circle (2131232368) describe two states of one shape but are
     * far apart in value, because "not_" sorts much later. The same holds for focused_menu_cell
     * and focused_rectangle. Code switching between states has to hold both field names, not
     * compute one ID from the other.
     */
    public static int focused_circle = 2131231741;
    public static int focused_circle_green = 2131231742;
    public static int focused_menu_cell = 2131231743;
    public static int focused_rectangle = 2131231744;
    public static int hand_welcome = 2131231747;
    public static int home_icon_active = 2131231748;
    /**
     * The ic_ family has many small gaps. For example, ic_ad_action is 2131231751 and ic_add_white
     * is 2131231756, and ic_arrow_back is 2131231765 while ic_arrow_back_blue is 2131231767.
     * Neighbouring names therefore do not always differ by one.
     */
    public static int ic_account = 2131231749;
    public static int ic_account_menu_tv = 2131231750;
    public static int ic_ad_action = 2131231751;
    public static int ic_add_white = 2131231756;
    public static int ic_ads_background = 2131231758;
    public static int ic_ai_logo = 2131231759;
    public static int ic_amazon_pay = 2131231763;
    public static int ic_ar_flag = 2131231764;
    public static int ic_arrow_back = 2131231765;
    public static int ic_arrow_back_blue = 2131231767;
    public static int ic_arrow_back_grey = 2131231768;
    public static int ic_arrow_down = 2131231770;
    public static int ic_arrow_forward_ai = 2131231775;
    public static int ic_arrow_forward_grey = 2131231776;
    public static int ic_arrow_right = 2131231778;
    public static int ic_arrow_right_fill = 2131231779;
    public static int ic_attention = 2131231781;
    public static int ic_back = 2131231783;
    public static int ic_bell_dark = 2131231784;
    public static int ic_btn_init = 2131231786;
    public static int ic_censor = 2131231794;
    /**
     * The check icons are close in name but not evenly spaced: ic_check_black_24dp is 2131231797,
     * then ic_check_green is 2131231800, ic_check_green_24dp is 2131231801 and ic_check_white is
     * 2131231802. A size suffix like _24dp marks a separate field, not a form derived from its
     * base.
     */
    public static int ic_check_black_24dp = 2131231797;
    public static int ic_check_green = 2131231800;
    public static int ic_check_green_24dp = 2131231801;
    public static int ic_check_white = 2131231802;
    public static int ic_checked = 2131231804;
    public static int ic_chevron_right = 2131231805;
    public static int ic_christmas_tree = 2131231806;
    public static int ic_city = 2131231807;
    public static int ic_close = 2131231812;
    public static int ic_close_grey = 2131231813;
    public static int ic_close_light_grey = 2131231814;
    public static int ic_close_white = 2131231815;
    /**
     * ic_connected, ic_connecting, ic_connection and ic_connection_white run 2131231816 to
     * 2131231819. ic_disconnected and ic_disconnecting (2131231830, 2131231831) come later by
     * name. Code mapping a connection state to an icon has to pick each field by name.
     */
    public static int ic_connected = 2131231816;
    public static int ic_connecting = 2131231817;
    public static int ic_connection = 2131231818;
    public static int ic_connection_white = 2131231819;
    public static int ic_copy = 2131231820;
    public static int ic_crown = 2131231822;
    public static int ic_crown_tv = 2131231823;
    public static int ic_crown_yellow = 2131231824;
    public static int ic_current_vpn_point = 2131231825;
    public static int ic_cyber_shield = 2131231826;
    public static int ic_disconnected = 2131231830;
    public static int ic_disconnecting = 2131231831;
    public static int ic_done = 2131231833;
    public static int ic_down_arrow_24dp = 2131231835;
    public static int ic_download_update = 2131231836;
    public static int ic_exit = 2131231841;
    public static int ic_gift_icon = 2131231847;
    public static int ic_global = 2131231848;
    public static int ic_globe = 2131231849;
    public static int ic_globe_small_green = 2131231850;
    public static int ic_globe_white = 2131231851;
    public static int ic_green_rocket = 2131231853;
    public static int ic_headphone_grey = 2131231854;
    public static int ic_home = 2131231856;
    public static int ic_home_bg = 2131231857;
    public static int ic_home_menu_tv = 2131231858;
    public static int ic_info = 2131231859;
    public static int ic_info_menu_tv = 2131231860;
    /**
     * Like the intro backgrounds, the ic_ks_des fields are numbered alphabetically: four is
     * 2131231868, one is 2131231869, three is 2131231870 and two is 2131231871. Showing them by
     * ascending ID would give the order four, one, three, two.
     */
    public static int ic_ks_des_four = 2131231868;
    public static int ic_ks_des_one = 2131231869;
    public static int ic_ks_des_three = 2131231870;
    public static int ic_ks_des_two = 2131231871;
    public static int ic_language_white_24dp = 2131231872;
    public static int ic_livechat = 2131231873;
    public static int ic_location_on_white_24dp = 2131231874;
    public static int ic_lock = 2131231875;
    public static int ic_lock_small_green = 2131231876;
    public static int ic_logo = 2131231877;
    public static int ic_logo_1 = 2131231878;
    public static int ic_logo_tv = 2131231879;
    public static int ic_logout = 2131231880;
    public static int ic_menu = 2131231889;
    public static int ic_menu_account = 2131231890;
    public static int ic_menu_pricing = 2131231905;
    public static int ic_menu_settings = 2131231907;
    public static int ic_menu_split_tunnel = 2131231909;
    public static int ic_menu_vpn = 2131231911;
    public static int ic_monitor = 2131231915;
    public static int ic_my_location_24dp = 2131231922;
    public static int ic_notes = 2131231925;
    public static int ic_outline_warning_blue = 2131231928;
    public static int ic_padlock = 2131231929;
    public static int ic_padlock_yellow = 2131231930;
    /**
     * The three ping icons are consecutive, 2131231937 to 2131231939, in the name order low,
     * medium, top. A caller that picks one from a measured value has to map the ranges itself,
     * since the IDs carry no threshold.
     */
    public static int ic_ping_low = 2131231937;
    public static int ic_ping_medium = 2131231938;
    public static int ic_ping_top = 2131231939;
    public static int ic_play = 2131231941;
    public static int ic_play_content = 2131231945;
    public static int ic_plug = 2131231946;
    public static int ic_power_button = 2131231947;
    public static int ic_pricing = 2131231948;
    public static int ic_progress_bg = 2131231949;
    /**
     * ic_progress_bg, ic_progress_connected and ic_progress_loading are consecutive, 2131231949 to
     * 2131231951. Their order comes from the names, not from any order of progress states.
     */
    public static int ic_progress_connected = 2131231950;
    public static int ic_progress_loading = 2131231951;
    public static int ic_quote = 2131231954;
    public static int ic_remove_white = 2131231962;
    public static int ic_restore = 2131231967;
    public static int ic_right_triangle = 2131231968;
    public static int ic_rocket = 2131231969;
    public static int ic_rocket_small_green = 2131231970;
    public static int ic_screen_protector = 2131231972;
    public static int ic_settings = 2131231979;
    public static int ic_settings_menu_tv = 2131231980;
    public static int ic_shield_check = 2131231983;
    public static int ic_shield_white = 2131231984;
    public static int ic_sort = 2131231987;
    public static int ic_sort_by_mane = 2131231988;
    public static int ic_sort_by_ping = 2131231989;
    public static int ic_speed_white = 2131231990;
    public static int ic_split_tunnel = 2131231991;
    public static int ic_star_dark = 2131231993;
    public static int ic_star_filled = 2131231994;
    public static int ic_star_outlined = 2131231996;
    /**
     * The three ic_stat_vpn fields (empty_halo, offline, outline) are consecutive, 2131232000 to
     * 2131232002. ic_stats follows at 2131232003 only because "ic_stats" sorts after
     * "ic_stat_vpn_outline".
     */
    public static int ic_stat_vpn_empty_halo = 2131232000;
    public static int ic_stat_vpn_offline = 2131232001;
    public static int ic_stat_vpn_outline = 2131232002;
    public static int ic_stats = 2131232003;
    public static int ic_stream_background = 2131232005;
    public static int ic_streaming_white = 2131232006;
    public static int ic_support = 2131232007;
    public static int ic_system_update = 2131232008;
    public static int ic_telegram = 2131232009;
    public static int ic_toys = 2131232013;
    public static int ic_tv_set = 2131232014;
    public static int ic_tv_shadow = 2131232015;
    public static int ic_tv_small_green = 2131232016;
    public static int ic_up_arrow_24dp = 2131232017;
    public static int ic_update_data = 2131232018;
    public static int ic_visibility_off_white_24dp = 2131232020;
    public static int ic_visibility_white_24dp = 2131232021;
    public static int ic_warning = 2131232025;
    public static int ic_whasup = 2131232027;
    public static int ic_world_map = 2131232028;
    public static int ic_worldwide_network = 2131232029;
    public static int ic_zoog_ai = 2131232030;
    /**
     * loading_button through logo_horizontal_dark run 2131232047 to 2131232050.
     * navigation_item_background then jumps to 2131232366, a break of 316 values with no field
     * here.
     */
    public static int loading_button = 2131232047;
    public static int logo_dark_bg_small = 2131232048;
    public static int logo_horizontal = 2131232049;
    public static int logo_horizontal_dark = 2131232050;
    public static int navigation_item_background = 2131232366;
    public static int not_focused_circle = 2131232368;
    public static int not_focused_menu_cell = 2131232369;
    public static int not_focused_rectangle = 2131232370;
    public static int outline_add_ad = 2131232386;
    public static int password_visible = 2131232388;
    public static int plan_card_x3 = 2131232389;
    public static int plan_radio_button = 2131232390;
    public static int popup_christmas = 2131232391;
    public static int popup_christmas_p = 2131232392;
    /**
     * popup_connection_1 to popup_connection_4 are consecutive, 2131232393 to 2131232396, so
     * within this group the suffix order and the ID order agree. With more than nine entries, text
     * order would put _10 before _2 and that agreement would break.
     */
    public static int popup_connection_1 = 2131232393;
    public static int popup_connection_2 = 2131232394;
    public static int popup_connection_3 = 2131232395;
    public static int popup_connection_4 = 2131232396;
    public static int popup_daily = 2131232397;
    public static int popup_first = 2131232398;
    public static int popup_limit_off = 2131232399;
    public static int progress_circular = 2131232401;
    public static int progressbar_background = 2131232402;
    public static int progressbar_circular = 2131232403;
    public static int rect_green = 2131232404;
    public static int rect_standard = 2131232405;
    public static int search_bar_shape = 2131232407;
    public static int search_bar_spring_shape = 2131232408;
    /**
     * The three selector_tabs fields (locations, onboarding, settings) are consecutive, 2131232409
     * to 2131232411. They sit apart from the shape_locations_tab and shape_onboard_tab fields,
     * which come later by name.
     */
    public static int selector_tabs_locations = 2131232409;
    public static int selector_tabs_onboarding = 2131232410;
    public static int selector_tabs_settings = 2131232411;
    public static int server_type_text_view = 2131232412;
    public static int shadow_background = 2131232413;
    public static int shape_ai_chip = 2131232414;
    public static int shape_ai_close = 2131232415;
    public static int shape_bg_dark = 2131232416;
    public static int shape_bg_dialog_8 = 2131232417;
    public static int shape_bg_dialog_protocols = 2131232418;
    public static int shape_big_stone_16 = 2131232419;
    public static int shape_border_bottom_silver = 2131232420;
    public static int shape_circle_olive_1 = 2131232421;
    public static int shape_corner_top_16 = 2131232422;
    public static int shape_corner_top_24 = 2131232423;
    public static int shape_green_corner_24 = 2131232425;
    public static int shape_lemon_8 = 2131232426;
    public static int shape_locations_search_focus = 2131232427;
    /**
     * The locations tab shapes come as focused, selected and unselected, 2131232428 to 2131232430,
     * followed by shape_locations_tabs_bg. The onboarding pair has only selected and unselected,
     * so code handling focus for both tab sets cannot assume the same three states exist.
     */
    public static int shape_locations_tab_focused = 2131232428;
    public static int shape_locations_tab_selected = 2131232429;
    public static int shape_locations_tab_unselected = 2131232430;
    public static int shape_locations_tabs_bg = 2131232431;
    public static int shape_loding_progress = 2131232432;
    public static int shape_olive_100 = 2131232433;
    public static int shape_onboard_tab_selected = 2131232434;
    public static int shape_onboard_tab_unselected = 2131232435;
    public static int shape_red_corner_8 = 2131232436;
    public static int shape_red_corner_bottom_8 = 2131232437;
    public static int shape_survey_silver = 2131232438;
    public static int shape_tab_green_selected = 2131232439;
    public static int shape_tab_grey_unselected = 2131232440;
    public static int shape_tangerin_light_8 = 2131232441;
    public static int shape_vertical_tab_divider = 2131232442;
    public static int shape_yellow_corner_24 = 2131232443;
    public static int stealth = 2131232445;
    public static int streaming = 2131232446;
    /**
     * tab_default_dot, tab_dot and tab_selected_dot are consecutive, 2131232448 to 2131232450.
     * Despite the shared stem, each is a separate ID to choose by name.
     */
    public static int tab_default_dot = 2131232448;
    public static int tab_dot = 2131232449;
    public static int tab_selected_dot = 2131232450;
    public static int traffic_encryption_icon = 2131232455;
    /**
     * traffic_encryption_icon is 2131232455 and turn_on_button is 2131232560, a break of 105
     * values. turn_on_button_green_active follows at 2131232561, one higher than its base, like
     * the tablet pairs earlier.
     */
    public static int turn_on_button = 2131232560;
    public static int turn_on_button_green_active = 2131232561;
    public static int upgrade_icon = 2131232562;
    /**
     * white_rect, 2131232568, is the largest value in the class. It is 16251079 below
     * Integer.MAX_VALUE (2147483647), so every value here fits in a signed int without overflow.
     */
    public static int white_rect = 2131232568;
}
