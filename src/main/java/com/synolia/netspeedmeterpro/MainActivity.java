/*
 * Runs the main screen. A background thread wakes about every 960 ms and posts work to the UI
 * thread, which turns the change in TrafficStats byte counters into a rate, formats it through
 * showSpeed and writes the download and upload labels. Two Retrofit calls fill the carousel list
 * and the static Constants.listiconaback list, each stripped first of apps already installed.
 * onBackPressed reads that static list to choose between the icon exit dialog built in showdialog2
 * and a plain Material confirm dialog. onCreate sets the counter baselines that each tick then
 * reads and replaces, and onDestroy interrupts the thread.
 */
package com.synolia.netspeedmeterpro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.gms.tasks.Task;

import app.listeners.UpdateAvailableListener;
import app.listeners.UpdateDownloadedListener;

import com.airbnb.lottie.LottieAnimationView;
import com.synolia.netspeedmeterpro.Fragments.GraphFragmentGrid;
import com.synolia.netspeedmeterpro.Recycl.Constants;
import com.synolia.netspeedmeterpro.Recycl.PagerAdapter;
import com.synolia.netspeedmeterpro.Recycl.RecyclerViewPager;
import com.synolia.netspeedmeterpro.adds.IconExitAdds;
import com.synolia.netspeedmeterpro.refers.DataService;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Main screen: shows live download and upload rates, hosts GraphFragmentGrid, runs an icon carousel
 * and, on back, either an exit dialog with icon entries or a plain exit prompt.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request code checked in onActivityResult. A result that comes back with any other code only
     * logs the generic failure message there, so requests made with this code must keep using it.
     */
    public static final int MY_REQUEST_CODE = 111;
    /**
     * Raw text read from the "nameadds" preference in showdialog2, before it is parsed into
     * length.
     */
    public String nameone;
    /**
     * Created in onCreate. Both the startup fetch and onBackPressed ask it about connectivity, so
     * it has to exist before the back key is handled.
     */
    public ConnectionDetector connectionDetector;
    /**
     * Transaction that mounts GraphFragmentGrid in onCreate. It is committed there once and is
     * only kept as a reference afterwards.
     */
    public FragmentTransaction ft;
    /**
     * Byte totals used by the wifi and mobile arithmetic inside the speed loop. Any of these
     * fields that no method assigns stays at Java's default of zero, and the tick arithmetic
     * subtracts that zero.
     */
    private long totalwifibytesbefore;
    private long totalwifibytesafter;
    private long totalmobilebefore;
    private long totalmobileafter;
    private long totalwifibytes;
    private long totalmobilebytes;
    private long t1wifi;
    private long t2wifi;
    public long mStartTX;
    public long mStartRX;
    /**
     * Scratch result of showSpeed, overwritten on every call. It is only meaningful right after a
     * call returns.
     */
    public String speedString;
    /**
     * Holds two different things in turn: showSpeed stores its input's text here, and the speed
     * loop then overwrites it with the formatted upload string.
     */
    public String mainChapterNum1;
    /**
     * Formatted download string from the latest tick, such as "2.38 MB/s", before it is reshaped
     * for the label.
     */
    public String mainChapterNum;
    /**
     * Exit dialog built by showdialog2. Its button listeners reach it through this field rather
     * than through a local, so they act on whichever dialog the field holds when they are clicked.
     */
    private AlertDialog alertDialog;
    /**
     * After gettindataiconads runs, this points at the same list object as appdata, so a removal
     * through either name changes both.
     */
    public List<Adds.AppEntry> lliconads;
    /**
     * After gettindataiconads2 runs, this is the same list object as appdataaaa, in the same way
     * lliconads shares appdata.
     */
    public List<Adds.AppEntry> lliconads2;
    public TextView uploadspeed;
    public TextView downloadspeed;
    public Button dailyusage;
    /**
     * Icon list from the first request. It is filtered in place, and its size after filtering is
     * the count the carousel adapter receives.
     */
    public List<Adds.AppEntry> appdata;
    public List<Adds.AppEntry> appdata2;
    public List<Adds.AppEntry> appdataaaa2;
    /**
     * Adapter for the exit dialog's grid. It is rebuilt each time showdialog2 runs, always from
     * the current order of Constants.listiconaback.
     */
    public IconExitAdds iconExitAdds;
    /**
     * Icon list from the second request. After filtering it is the very object published as
     * Constants.listiconaback.
     */
    public List<Adds.AppEntry> appdataaaa;
    /**
     * Carousel view found in onCreate. It gets its adapter and layout manager only when the first
     * icon request succeeds.
     */
    public RecyclerViewPager recyclerViewPager;
    /**
     * Lottie view that plays the settings animation and opens SettingsAct when tapped.
     */
    public LottieAnimationView settings;
    /**
     * Rebuilt on every back press that takes the plain exit path, so it holds no state from one
     * press to the next.
     */
    public MaterialAlertDialogBuilder materialAlertDialogBuilder;
    /**
     * First of 1000 fields, l000kb to l999kb. Each holds the id of the mipmap with the matching
     * wkb number, read from the generated R class while the instance is being constructed.
     */
    public int l000kb = R.mipmap.wkb000;
    public int l001kb = R.mipmap.wkb001;
    public int l002kb = R.mipmap.wkb002;
    public int l003kb = R.mipmap.wkb003;
    public int l004kb = R.mipmap.wkb004;
    public int l005kb = R.mipmap.wkb005;
    public int l006kb = R.mipmap.wkb006;
    public int l007kb = R.mipmap.wkb007;
    public int l008kb = R.mipmap.wkb008;
    public int l009kb = R.mipmap.wkb009;
    public int l010kb = R.mipmap.wkb010;
    public int l011kb = R.mipmap.wkb011;
    public int l012kb = R.mipmap.wkb012;
    public int l013kb = R.mipmap.wkb013;
    public int l014kb = R.mipmap.wkb014;
    public int l015kb = R.mipmap.wkb015;
    public int l016kb = R.mipmap.wkb016;
    public int l017kb = R.mipmap.wkb017;
    public int l018kb = R.mipmap.wkb018;
    public int l019kb = R.mipmap.wkb019;
    public int l020kb = R.mipmap.wkb020;
    public int l021kb = R.mipmap.wkb021;
    public int l022kb = R.mipmap.wkb022;
    public int l023kb = R.mipmap.wkb023;
    public int l024kb = R.mipmap.wkb024;
    public int l025kb = R.mipmap.wkb025;
    public int l026kb = R.mipmap.wkb026;
    public int l027kb = R.mipmap.wkb027;
    public int l028kb = R.mipmap.wkb028;
    public int l029kb = R.mipmap.wkb029;
    public int l030kb = R.mipmap.wkb030;
    public int l031kb = R.mipmap.wkb031;
    public int l032kb = R.mipmap.wkb032;
    public int l033kb = R.mipmap.wkb033;
    public int l034kb = R.mipmap.wkb034;
    public int l035kb = R.mipmap.wkb035;
    public int l036kb = R.mipmap.wkb036;
    public int l037kb = R.mipmap.wkb037;
    public int l038kb = R.mipmap.wkb038;
    public int l039kb = R.mipmap.wkb039;
    public int l040kb = R.mipmap.wkb040;
    public int l041kb = R.mipmap.wkb041;
    public int l042kb = R.mipmap.wkb042;
    public int l043kb = R.mipmap.wkb043;
    public int l044kb = R.mipmap.wkb044;
    public int l045kb = R.mipmap.wkb045;
    public int l046kb = R.mipmap.wkb046;
    public int l047kb = R.mipmap.wkb047;
    public int l048kb = R.mipmap.wkb048;
    public int l049kb = R.mipmap.wkb049;
    public int l050kb = R.mipmap.wkb050;
    public int l051kb = R.mipmap.wkb051;
    public int l052kb = R.mipmap.wkb052;
    public int l053kb = R.mipmap.wkb053;
    public int l054kb = R.mipmap.wkb054;
    public int l055kb = R.mipmap.wkb055;
    public int l056kb = R.mipmap.wkb056;
    public int l057kb = R.mipmap.wkb057;
    public int l058kb = R.mipmap.wkb058;
    public int l059kb = R.mipmap.wkb059;
    public int l060kb = R.mipmap.wkb060;
    public int l061kb = R.mipmap.wkb061;
    public int l062kb = R.mipmap.wkb062;
    public int l063kb = R.mipmap.wkb063;
    public int l064kb = R.mipmap.wkb064;
    public int l065kb = R.mipmap.wkb065;
    public int l066kb = R.mipmap.wkb066;
    public int l067kb = R.mipmap.wkb067;
    public int l068kb = R.mipmap.wkb068;
    public int l069kb = R.mipmap.wkb069;
    public int l070kb = R.mipmap.wkb070;
    public int l071kb = R.mipmap.wkb071;
    public int l072kb = R.mipmap.wkb072;
    public int l073kb = R.mipmap.wkb073;
    public int l074kb = R.mipmap.wkb074;
    public int l075kb = R.mipmap.wkb075;
    public int l076kb = R.mipmap.wkb076;
    public int l077kb = R.mipmap.wkb077;
    public int l078kb = R.mipmap.wkb078;
    public int l079kb = R.mipmap.wkb079;
    public int l080kb = R.mipmap.wkb080;
    public int l081kb = R.mipmap.wkb081;
    public int l082kb = R.mipmap.wkb082;
    public int l083kb = R.mipmap.wkb083;
    public int l084kb = R.mipmap.wkb084;
    public int l085kb = R.mipmap.wkb085;
    public int l086kb = R.mipmap.wkb086;
    public int l087kb = R.mipmap.wkb087;
    public int l088kb = R.mipmap.wkb088;
    public int l089kb = R.mipmap.wkb089;
    public int l090kb = R.mipmap.wkb090;
    public int l091kb = R.mipmap.wkb091;
    public int l092kb = R.mipmap.wkb092;
    public int l093kb = R.mipmap.wkb093;
    public int l094kb = R.mipmap.wkb094;
    public int l095kb = R.mipmap.wkb095;
    public int l096kb = R.mipmap.wkb096;
    public int l097kb = R.mipmap.wkb097;
    public int l098kb = R.mipmap.wkb098;
    public int l099kb = R.mipmap.wkb099;
    public int l100kb = R.mipmap.wkb100;
    public int l101kb = R.mipmap.wkb101;
    public int l102kb = R.mipmap.wkb102;
    public int l103kb = R.mipmap.wkb103;
    public int l104kb = R.mipmap.wkb104;
    public int l105kb = R.mipmap.wkb105;
    public int l106kb = R.mipmap.wkb106;
    public int l107kb = R.mipmap.wkb107;
    public int l108kb = R.mipmap.wkb108;
    public int l109kb = R.mipmap.wkb109;
    public int l110kb = R.mipmap.wkb110;
    public int l111kb = R.mipmap.wkb111;
    public int l112kb = R.mipmap.wkb112;
    public int l113kb = R.mipmap.wkb113;
    public int l114kb = R.mipmap.wkb114;
    public int l115kb = R.mipmap.wkb115;
    public int l116kb = R.mipmap.wkb116;
    public int l117kb = R.mipmap.wkb117;
    public int l118kb = R.mipmap.wkb118;
    public int l119kb = R.mipmap.wkb119;
    public int l120kb = R.mipmap.wkb120;
    public int l121kb = R.mipmap.wkb121;
    public int l122kb = R.mipmap.wkb122;
    public int l123kb = R.mipmap.wkb123;
    public int l124kb = R.mipmap.wkb124;
    public int l125kb = R.mipmap.wkb125;
    public int l126kb = R.mipmap.wkb126;
    public int l127kb = R.mipmap.wkb127;
    public int l128kb = R.mipmap.wkb128;
    public int l129kb = R.mipmap.wkb129;
    public int l130kb = R.mipmap.wkb130;
    public int l131kb = R.mipmap.wkb131;
    public int l132kb = R.mipmap.wkb132;
    public int l133kb = R.mipmap.wkb133;
    public int l134kb = R.mipmap.wkb134;
    public int l135kb = R.mipmap.wkb135;
    public int l136kb = R.mipmap.wkb136;
    public int l137kb = R.mipmap.wkb137;
    public int l138kb = R.mipmap.wkb138;
    public int l139kb = R.mipmap.wkb139;
    public int l140kb = R.mipmap.wkb140;
    public int l141kb = R.mipmap.wkb141;
    public int l142kb = R.mipmap.wkb142;
    public int l143kb = R.mipmap.wkb143;
    public int l144kb = R.mipmap.wkb144;
    public int l145kb = R.mipmap.wkb145;
    public int l146kb = R.mipmap.wkb146;
    public int l147kb = R.mipmap.wkb147;
    public int l148kb = R.mipmap.wkb148;
    public int l149kb = R.mipmap.wkb149;
    public int l150kb = R.mipmap.wkb150;
    public int l151kb = R.mipmap.wkb151;
    public int l152kb = R.mipmap.wkb152;
    public int l153kb = R.mipmap.wkb153;
    public int l154kb = R.mipmap.wkb154;
    public int l155kb = R.mipmap.wkb155;
    public int l156kb = R.mipmap.wkb156;
    public int l157kb = R.mipmap.wkb157;
    public int l158kb = R.mipmap.wkb158;
    public int l159kb = R.mipmap.wkb159;
    public int l160kb = R.mipmap.wkb160;
    public int l161kb = R.mipmap.wkb161;
    public int l162kb = R.mipmap.wkb162;
    public int l163kb = R.mipmap.wkb163;
    public int l164kb = R.mipmap.wkb164;
    public int l165kb = R.mipmap.wkb165;
    public int l166kb = R.mipmap.wkb166;
    public int l167kb = R.mipmap.wkb167;
    public int l168kb = R.mipmap.wkb168;
    public int l169kb = R.mipmap.wkb169;
    public int l170kb = R.mipmap.wkb170;
    public int l171kb = R.mipmap.wkb171;
    public int l172kb = R.mipmap.wkb172;
    public int l173kb = R.mipmap.wkb173;
    public int l174kb = R.mipmap.wkb174;
    public int l175kb = R.mipmap.wkb175;
    public int l176kb = R.mipmap.wkb176;
    public int l177kb = R.mipmap.wkb177;
    public int l178kb = R.mipmap.wkb178;
    public int l179kb = R.mipmap.wkb179;
    public int l180kb = R.mipmap.wkb180;
    public int l181kb = R.mipmap.wkb181;
    public int l182kb = R.mipmap.wkb182;
    public int l183kb = R.mipmap.wkb183;
    public int l184kb = R.mipmap.wkb184;
    public int l185kb = R.mipmap.wkb185;
    public int l186kb = R.mipmap.wkb186;
    public int l187kb = R.mipmap.wkb187;
    public int l188kb = R.mipmap.wkb188;
    public int l189kb = R.mipmap.wkb189;
    public int l190kb = R.mipmap.wkb190;
    public int l191kb = R.mipmap.wkb191;
    public int l192kb = R.mipmap.wkb192;
    public int l193kb = R.mipmap.wkb193;
    public int l194kb = R.mipmap.wkb194;
    public int l195kb = R.mipmap.wkb195;
    public int l196kb = R.mipmap.wkb196;
    public int l197kb = R.mipmap.wkb197;
    public int l198kb = R.mipmap.wkb198;
    public int l199kb = R.mipmap.wkb199;
    public int l200kb = R.mipmap.wkb200;
    public int l201kb = R.mipmap.wkb201;
    public int l202kb = R.mipmap.wkb202;
    public int l203kb = R.mipmap.wkb203;
    public int l204kb = R.mipmap.wkb204;
    public int l205kb = R.mipmap.wkb205;
    public int l206kb = R.mipmap.wkb206;
    public int l207kb = R.mipmap.wkb207;
    public int l208kb = R.mipmap.wkb208;
    public int l209kb = R.mipmap.wkb209;
    public int l210kb = R.mipmap.wkb210;
    public int l211kb = R.mipmap.wkb211;
    public int l212kb = R.mipmap.wkb212;
    public int l213kb = R.mipmap.wkb213;
    public int l214kb = R.mipmap.wkb214;
    public int l215kb = R.mipmap.wkb215;
    public int l216kb = R.mipmap.wkb216;
    public int l217kb = R.mipmap.wkb217;
    public int l218kb = R.mipmap.wkb218;
    public int l219kb = R.mipmap.wkb219;
    public int l220kb = R.mipmap.wkb220;
    public int l221kb = R.mipmap.wkb221;
    public int l222kb = R.mipmap.wkb222;
    public int l223kb = R.mipmap.wkb223;
    public int l224kb = R.mipmap.wkb224;
    public int l225kb = R.mipmap.wkb225;
    public int l226kb = R.mipmap.wkb226;
    public int l227kb = R.mipmap.wkb227;
    public int l228kb = R.mipmap.wkb228;
    public int l229kb = R.mipmap.wkb229;
    public int l230kb = R.mipmap.wkb230;
    public int l231kb = R.mipmap.wkb231;
    public int l232kb = R.mipmap.wkb232;
    public int l233kb = R.mipmap.wkb233;
    public int l234kb = R.mipmap.wkb234;
    public int l235kb = R.mipmap.wkb235;
    public int l236kb = R.mipmap.wkb236;
    public int l237kb = R.mipmap.wkb237;
    public int l238kb = R.mipmap.wkb238;
    public int l239kb = R.mipmap.wkb239;
    public int l240kb = R.mipmap.wkb240;
    public int l241kb = R.mipmap.wkb241;
    public int l242kb = R.mipmap.wkb242;
    public int l243kb = R.mipmap.wkb243;
    public int l244kb = R.mipmap.wkb244;
    public int l245kb = R.mipmap.wkb245;
    public int l246kb = R.mipmap.wkb246;
    public int l247kb = R.mipmap.wkb247;
    public int l248kb = R.mipmap.wkb248;
    public int l249kb = R.mipmap.wkb249;
    public int l250kb = R.mipmap.wkb250;
    public int l251kb = R.mipmap.wkb251;
    public int l252kb = R.mipmap.wkb252;
    public int l253kb = R.mipmap.wkb253;
    public int l254kb = R.mipmap.wkb254;
    public int l255kb = R.mipmap.wkb255;
    public int l256kb = R.mipmap.wkb256;
    public int l257kb = R.mipmap.wkb257;
    public int l258kb = R.mipmap.wkb258;
    public int l259kb = R.mipmap.wkb259;
    public int l260kb = R.mipmap.wkb260;
    public int l261kb = R.mipmap.wkb261;
    public int l262kb = R.mipmap.wkb262;
    public int l263kb = R.mipmap.wkb263;
    public int l264kb = R.mipmap.wkb264;
    public int l265kb = R.mipmap.wkb265;
    public int l266kb = R.mipmap.wkb266;
    public int l267kb = R.mipmap.wkb267;
    public int l268kb = R.mipmap.wkb268;
    public int l269kb = R.mipmap.wkb269;
    public int l270kb = R.mipmap.wkb270;
    public int l271kb = R.mipmap.wkb271;
    public int l272kb = R.mipmap.wkb272;
    public int l273kb = R.mipmap.wkb273;
    public int l274kb = R.mipmap.wkb274;
    public int l275kb = R.mipmap.wkb275;
    public int l276kb = R.mipmap.wkb276;
    public int l277kb = R.mipmap.wkb277;
    public int l278kb = R.mipmap.wkb278;
    public int l279kb = R.mipmap.wkb279;
    public int l280kb = R.mipmap.wkb280;
    public int l281kb = R.mipmap.wkb281;
    public int l282kb = R.mipmap.wkb282;
    public int l283kb = R.mipmap.wkb283;
    public int l284kb = R.mipmap.wkb284;
    public int l285kb = R.mipmap.wkb285;
    public int l286kb = R.mipmap.wkb286;
    public int l287kb = R.mipmap.wkb287;
    public int l288kb = R.mipmap.wkb288;
    public int l289kb = R.mipmap.wkb289;
    public int l290kb = R.mipmap.wkb290;
    public int l291kb = R.mipmap.wkb291;
    public int l292kb = R.mipmap.wkb292;
    public int l293kb = R.mipmap.wkb293;
    public int l294kb = R.mipmap.wkb294;
    public int l295kb = R.mipmap.wkb295;
    public int l296kb = R.mipmap.wkb296;
    public int l297kb = R.mipmap.wkb297;
    public int l298kb = R.mipmap.wkb298;
    public int l299kb = R.mipmap.wkb299;
    public int l300kb = R.mipmap.wkb300;
    public int l301kb = R.mipmap.wkb301;
    public int l302kb = R.mipmap.wkb302;
    public int l303kb = R.mipmap.wkb303;
    public int l304kb = R.mipmap.wkb304;
    public int l305kb = R.mipmap.wkb305;
    public int l306kb = R.mipmap.wkb306;
    public int l307kb = R.mipmap.wkb307;
    public int l308kb = R.mipmap.wkb308;
    public int l309kb = R.mipmap.wkb309;
    public int l310kb = R.mipmap.wkb310;
    public int l311kb = R.mipmap.wkb311;
    public int l312kb = R.mipmap.wkb312;
    public int l313kb = R.mipmap.wkb313;
    public int l314kb = R.mipmap.wkb314;
    public int l315kb = R.mipmap.wkb315;
    public int l316kb = R.mipmap.wkb316;
    public int l317kb = R.mipmap.wkb317;
    public int l318kb = R.mipmap.wkb318;
    public int l319kb = R.mipmap.wkb319;
    public int l320kb = R.mipmap.wkb320;
    public int l321kb = R.mipmap.wkb321;
    public int l322kb = R.mipmap.wkb322;
    public int l323kb = R.mipmap.wkb323;
    public int l324kb = R.mipmap.wkb324;
    public int l325kb = R.mipmap.wkb325;
    public int l326kb = R.mipmap.wkb326;
    public int l327kb = R.mipmap.wkb327;
    public int l328kb = R.mipmap.wkb328;
    public int l329kb = R.mipmap.wkb329;
    public int l330kb = R.mipmap.wkb330;
    public int l331kb = R.mipmap.wkb331;
    public int l332kb = R.mipmap.wkb332;
    public int l333kb = R.mipmap.wkb333;
    public int l334kb = R.mipmap.wkb334;
    public int l335kb = R.mipmap.wkb335;
    public int l336kb = R.mipmap.wkb336;
    public int l337kb = R.mipmap.wkb337;
    public int l338kb = R.mipmap.wkb338;
    public int l339kb = R.mipmap.wkb339;
    public int l340kb = R.mipmap.wkb340;
    public int l341kb = R.mipmap.wkb341;
    public int l342kb = R.mipmap.wkb342;
    public int l343kb = R.mipmap.wkb343;
    public int l344kb = R.mipmap.wkb344;
    public int l345kb = R.mipmap.wkb345;
    public int l346kb = R.mipmap.wkb346;
    public int l347kb = R.mipmap.wkb347;
    public int l348kb = R.mipmap.wkb348;
    public int l349kb = R.mipmap.wkb349;
    public int l350kb = R.mipmap.wkb350;
    public int l351kb = R.mipmap.wkb351;
    public int l352kb = R.mipmap.wkb352;
    public int l353kb = R.mipmap.wkb353;
    public int l354kb = R.mipmap.wkb354;
    public int l355kb = R.mipmap.wkb355;
    public int l356kb = R.mipmap.wkb356;
    public int l357kb = R.mipmap.wkb357;
    public int l358kb = R.mipmap.wkb358;
    public int l359kb = R.mipmap.wkb359;
    public int l360kb = R.mipmap.wkb360;
    public int l361kb = R.mipmap.wkb361;
    public int l362kb = R.mipmap.wkb362;
    public int l363kb = R.mipmap.wkb363;
    public int l364kb = R.mipmap.wkb364;
    public int l365kb = R.mipmap.wkb365;
    public int l366kb = R.mipmap.wkb366;
    public int l367kb = R.mipmap.wkb367;
    public int l368kb = R.mipmap.wkb368;
    public int l369kb = R.mipmap.wkb369;
    public int l370kb = R.mipmap.wkb370;
    public int l371kb = R.mipmap.wkb371;
    public int l372kb = R.mipmap.wkb372;
    public int l373kb = R.mipmap.wkb373;
    public int l374kb = R.mipmap.wkb374;
    public int l375kb = R.mipmap.wkb375;
    public int l376kb = R.mipmap.wkb376;
    public int l377kb = R.mipmap.wkb377;
    public int l378kb = R.mipmap.wkb378;
    public int l379kb = R.mipmap.wkb379;
    public int l380kb = R.mipmap.wkb380;
    public int l381kb = R.mipmap.wkb381;
    public int l382kb = R.mipmap.wkb382;
    public int l383kb = R.mipmap.wkb383;
    public int l384kb = R.mipmap.wkb384;
    public int l385kb = R.mipmap.wkb385;
    public int l386kb = R.mipmap.wkb386;
    public int l387kb = R.mipmap.wkb387;
    public int l388kb = R.mipmap.wkb388;
    public int l389kb = R.mipmap.wkb389;
    public int l390kb = R.mipmap.wkb390;
    public int l391kb = R.mipmap.wkb391;
    public int l392kb = R.mipmap.wkb392;
    public int l393kb = R.mipmap.wkb393;
    public int l394kb = R.mipmap.wkb394;
    public int l395kb = R.mipmap.wkb395;
    public int l396kb = R.mipmap.wkb396;
    public int l397kb = R.mipmap.wkb397;
    public int l398kb = R.mipmap.wkb398;
    public int l399kb = R.mipmap.wkb399;
    public int l400kb = R.mipmap.wkb400;
    public int l401kb = R.mipmap.wkb401;
    public int l402kb = R.mipmap.wkb402;
    public int l403kb = R.mipmap.wkb403;
    public int l404kb = R.mipmap.wkb404;
    public int l405kb = R.mipmap.wkb405;
    public int l406kb = R.mipmap.wkb406;
    public int l407kb = R.mipmap.wkb407;
    public int l408kb = R.mipmap.wkb408;
    public int l409kb = R.mipmap.wkb409;
    public int l410kb = R.mipmap.wkb410;
    public int l411kb = R.mipmap.wkb411;
    public int l412kb = R.mipmap.wkb412;
    public int l413kb = R.mipmap.wkb413;
    public int l414kb = R.mipmap.wkb414;
    public int l415kb = R.mipmap.wkb415;
    public int l416kb = R.mipmap.wkb416;
    public int l417kb = R.mipmap.wkb417;
    public int l418kb = R.mipmap.wkb418;
    public int l419kb = R.mipmap.wkb419;
    public int l420kb = R.mipmap.wkb420;
    public int l421kb = R.mipmap.wkb421;
    public int l422kb = R.mipmap.wkb422;
    public int l423kb = R.mipmap.wkb423;
    public int l424kb = R.mipmap.wkb424;
    public int l425kb = R.mipmap.wkb425;
    public int l426kb = R.mipmap.wkb426;
    public int l427kb = R.mipmap.wkb427;
    public int l428kb = R.mipmap.wkb428;
    public int l429kb = R.mipmap.wkb429;
    public int l430kb = R.mipmap.wkb430;
    public int l431kb = R.mipmap.wkb431;
    public int l432kb = R.mipmap.wkb432;
    public int l433kb = R.mipmap.wkb433;
    public int l434kb = R.mipmap.wkb434;
    public int l435kb = R.mipmap.wkb435;
    public int l436kb = R.mipmap.wkb436;
    public int l437kb = R.mipmap.wkb437;
    public int l438kb = R.mipmap.wkb438;
    public int l439kb = R.mipmap.wkb439;
    public int l440kb = R.mipmap.wkb440;
    public int l441kb = R.mipmap.wkb441;
    public int l442kb = R.mipmap.wkb442;
    public int l443kb = R.mipmap.wkb443;
    public int l444kb = R.mipmap.wkb444;
    public int l445kb = R.mipmap.wkb445;
    public int l446kb = R.mipmap.wkb446;
    public int l447kb = R.mipmap.wkb447;
    public int l448kb = R.mipmap.wkb448;
    public int l449kb = R.mipmap.wkb449;
    public int l450kb = R.mipmap.wkb450;
    public int l451kb = R.mipmap.wkb451;
    public int l452kb = R.mipmap.wkb452;
    public int l453kb = R.mipmap.wkb453;
    public int l454kb = R.mipmap.wkb454;
    public int l455kb = R.mipmap.wkb455;
    public int l456kb = R.mipmap.wkb456;
    public int l457kb = R.mipmap.wkb457;
    public int l458kb = R.mipmap.wkb458;
    public int l459kb = R.mipmap.wkb459;
    public int l460kb = R.mipmap.wkb460;
    public int l461kb = R.mipmap.wkb461;
    public int l462kb = R.mipmap.wkb462;
    public int l463kb = R.mipmap.wkb463;
    public int l464kb = R.mipmap.wkb464;
    public int l465kb = R.mipmap.wkb465;
    public int l466kb = R.mipmap.wkb466;
    public int l467kb = R.mipmap.wkb467;
    public int l468kb = R.mipmap.wkb468;
    public int l469kb = R.mipmap.wkb469;
    public int l470kb = R.mipmap.wkb470;
    public int l471kb = R.mipmap.wkb471;
    public int l472kb = R.mipmap.wkb472;
    public int l473kb = R.mipmap.wkb473;
    public int l474kb = R.mipmap.wkb474;
    public int l475kb = R.mipmap.wkb475;
    public int l476kb = R.mipmap.wkb476;
    public int l477kb = R.mipmap.wkb477;
    public int l478kb = R.mipmap.wkb478;
    public int l479kb = R.mipmap.wkb479;
    public int l480kb = R.mipmap.wkb480;
    public int l481kb = R.mipmap.wkb481;
    public int l482kb = R.mipmap.wkb482;
    public int l483kb = R.mipmap.wkb483;
    public int l484kb = R.mipmap.wkb484;
    public int l485kb = R.mipmap.wkb485;
    public int l486kb = R.mipmap.wkb486;
    public int l487kb = R.mipmap.wkb487;
    public int l488kb = R.mipmap.wkb488;
    public int l489kb = R.mipmap.wkb489;
    public int l490kb = R.mipmap.wkb490;
    public int l491kb = R.mipmap.wkb491;
    public int l492kb = R.mipmap.wkb492;
    public int l493kb = R.mipmap.wkb493;
    public int l494kb = R.mipmap.wkb494;
    public int l495kb = R.mipmap.wkb495;
    public int l496kb = R.mipmap.wkb496;
    public int l497kb = R.mipmap.wkb497;
    public int l498kb = R.mipmap.wkb498;
    public int l499kb = R.mipmap.wkb499;
    public int l500kb = R.mipmap.wkb500;
    public int l501kb = R.mipmap.wkb501;
    public int l502kb = R.mipmap.wkb502;
    public int l503kb = R.mipmap.wkb503;
    public int l504kb = R.mipmap.wkb504;
    public int l505kb = R.mipmap.wkb505;
    public int l506kb = R.mipmap.wkb506;
    public int l507kb = R.mipmap.wkb507;
    public int l508kb = R.mipmap.wkb508;
    public int l509kb = R.mipmap.wkb509;
    public int l510kb = R.mipmap.wkb510;
    public int l511kb = R.mipmap.wkb511;
    public int l512kb = R.mipmap.wkb512;
    public int l513kb = R.mipmap.wkb513;
    public int l514kb = R.mipmap.wkb514;
    public int l515kb = R.mipmap.wkb515;
    public int l516kb = R.mipmap.wkb516;
    public int l517kb = R.mipmap.wkb517;
    public int l518kb = R.mipmap.wkb518;
    public int l519kb = R.mipmap.wkb519;
    public int l520kb = R.mipmap.wkb520;
    public int l521kb = R.mipmap.wkb521;
    public int l522kb = R.mipmap.wkb522;
    public int l523kb = R.mipmap.wkb523;
    public int l524kb = R.mipmap.wkb524;
    public int l525kb = R.mipmap.wkb525;
    public int l526kb = R.mipmap.wkb526;
    public int l527kb = R.mipmap.wkb527;
    public int l528kb = R.mipmap.wkb528;
    public int l529kb = R.mipmap.wkb529;
    public int l530kb = R.mipmap.wkb530;
    public int l531kb = R.mipmap.wkb531;
    public int l532kb = R.mipmap.wkb532;
    public int l533kb = R.mipmap.wkb533;
    public int l534kb = R.mipmap.wkb534;
    public int l535kb = R.mipmap.wkb535;
    public int l536kb = R.mipmap.wkb536;
    public int l537kb = R.mipmap.wkb537;
    public int l538kb = R.mipmap.wkb538;
    public int l539kb = R.mipmap.wkb539;
    public int l540kb = R.mipmap.wkb540;
    public int l541kb = R.mipmap.wkb541;
    public int l542kb = R.mipmap.wkb542;
    public int l543kb = R.mipmap.wkb543;
    public int l544kb = R.mipmap.wkb544;
    public int l545kb = R.mipmap.wkb545;
    public int l546kb = R.mipmap.wkb546;
    public int l547kb = R.mipmap.wkb547;
    public int l548kb = R.mipmap.wkb548;
    public int l549kb = R.mipmap.wkb549;
    public int l550kb = R.mipmap.wkb550;
    public int l551kb = R.mipmap.wkb551;
    public int l552kb = R.mipmap.wkb552;
    public int l553kb = R.mipmap.wkb553;
    public int l554kb = R.mipmap.wkb554;
    public int l555kb = R.mipmap.wkb555;
    public int l556kb = R.mipmap.wkb556;
    public int l557kb = R.mipmap.wkb557;
    public int l558kb = R.mipmap.wkb558;
    public int l559kb = R.mipmap.wkb559;
    public int l560kb = R.mipmap.wkb560;
    public int l561kb = R.mipmap.wkb561;
    public int l562kb = R.mipmap.wkb562;
    public int l563kb = R.mipmap.wkb563;
    public int l564kb = R.mipmap.wkb564;
    public int l565kb = R.mipmap.wkb565;
    public int l566kb = R.mipmap.wkb566;
    public int l567kb = R.mipmap.wkb567;
    public int l568kb = R.mipmap.wkb568;
    public int l569kb = R.mipmap.wkb569;
    public int l570kb = R.mipmap.wkb570;
    public int l571kb = R.mipmap.wkb571;
    public int l572kb = R.mipmap.wkb572;
    public int l573kb = R.mipmap.wkb573;
    public int l574kb = R.mipmap.wkb574;
    public int l575kb = R.mipmap.wkb575;
    public int l576kb = R.mipmap.wkb576;
    public int l577kb = R.mipmap.wkb577;
    public int l578kb = R.mipmap.wkb578;
    public int l579kb = R.mipmap.wkb579;
    public int l580kb = R.mipmap.wkb580;
    public int l581kb = R.mipmap.wkb581;
    public int l582kb = R.mipmap.wkb582;
    public int l583kb = R.mipmap.wkb583;
    public int l584kb = R.mipmap.wkb584;
    public int l585kb = R.mipmap.wkb585;
    public int l586kb = R.mipmap.wkb586;
    public int l587kb = R.mipmap.wkb587;
    public int l588kb = R.mipmap.wkb588;
    public int l589kb = R.mipmap.wkb589;
    public int l590kb = R.mipmap.wkb590;
    public int l591kb = R.mipmap.wkb591;
    public int l592kb = R.mipmap.wkb592;
    public int l593kb = R.mipmap.wkb593;
    public int l594kb = R.mipmap.wkb594;
    public int l595kb = R.mipmap.wkb595;
    public int l596kb = R.mipmap.wkb596;
    public int l597kb = R.mipmap.wkb597;
    public int l598kb = R.mipmap.wkb598;
    public int l599kb = R.mipmap.wkb599;
    public int l600kb = R.mipmap.wkb600;
    public int l601kb = R.mipmap.wkb601;
    public int l602kb = R.mipmap.wkb602;
    public int l603kb = R.mipmap.wkb603;
    public int l604kb = R.mipmap.wkb604;
    public int l605kb = R.mipmap.wkb605;
    public int l606kb = R.mipmap.wkb606;
    public int l607kb = R.mipmap.wkb607;
    public int l608kb = R.mipmap.wkb608;
    public int l609kb = R.mipmap.wkb609;
    public int l610kb = R.mipmap.wkb610;
    public int l611kb = R.mipmap.wkb611;
    public int l612kb = R.mipmap.wkb612;
    public int l613kb = R.mipmap.wkb613;
    public int l614kb = R.mipmap.wkb614;
    public int l615kb = R.mipmap.wkb615;
    public int l616kb = R.mipmap.wkb616;
    public int l617kb = R.mipmap.wkb617;
    public int l618kb = R.mipmap.wkb618;
    public int l619kb = R.mipmap.wkb619;
    public int l620kb = R.mipmap.wkb620;
    public int l621kb = R.mipmap.wkb621;
    public int l622kb = R.mipmap.wkb622;
    public int l623kb = R.mipmap.wkb623;
    public int l624kb = R.mipmap.wkb624;
    public int l625kb = R.mipmap.wkb625;
    public int l626kb = R.mipmap.wkb626;
    public int l627kb = R.mipmap.wkb627;
    public int l628kb = R.mipmap.wkb628;
    public int l629kb = R.mipmap.wkb629;
    public int l630kb = R.mipmap.wkb630;
    public int l631kb = R.mipmap.wkb631;
    public int l632kb = R.mipmap.wkb632;
    public int l633kb = R.mipmap.wkb633;
    public int l634kb = R.mipmap.wkb634;
    public int l635kb = R.mipmap.wkb635;
    public int l636kb = R.mipmap.wkb636;
    public int l637kb = R.mipmap.wkb637;
    public int l638kb = R.mipmap.wkb638;
    public int l639kb = R.mipmap.wkb639;
    public int l640kb = R.mipmap.wkb640;
    public int l641kb = R.mipmap.wkb641;
    public int l642kb = R.mipmap.wkb642;
    public int l643kb = R.mipmap.wkb643;
    public int l644kb = R.mipmap.wkb644;
    public int l645kb = R.mipmap.wkb645;
    public int l646kb = R.mipmap.wkb646;
    public int l647kb = R.mipmap.wkb647;
    public int l648kb = R.mipmap.wkb648;
    public int l649kb = R.mipmap.wkb649;
    public int l650kb = R.mipmap.wkb650;
    public int l651kb = R.mipmap.wkb651;
    public int l652kb = R.mipmap.wkb652;
    public int l653kb = R.mipmap.wkb653;
    public int l654kb = R.mipmap.wkb654;
    public int l655kb = R.mipmap.wkb655;
    public int l656kb = R.mipmap.wkb656;
    public int l657kb = R.mipmap.wkb657;
    public int l658kb = R.mipmap.wkb658;
    public int l659kb = R.mipmap.wkb659;
    public int l660kb = R.mipmap.wkb660;
    public int l661kb = R.mipmap.wkb661;
    public int l662kb = R.mipmap.wkb662;
    public int l663kb = R.mipmap.wkb663;
    public int l664kb = R.mipmap.wkb664;
    public int l665kb = R.mipmap.wkb665;
    public int l666kb = R.mipmap.wkb666;
    public int l667kb = R.mipmap.wkb667;
    public int l668kb = R.mipmap.wkb668;
    public int l669kb = R.mipmap.wkb669;
    public int l670kb = R.mipmap.wkb670;
    public int l671kb = R.mipmap.wkb671;
    public int l672kb = R.mipmap.wkb672;
    public int l673kb = R.mipmap.wkb673;
    public int l674kb = R.mipmap.wkb674;
    public int l675kb = R.mipmap.wkb675;
    public int l676kb = R.mipmap.wkb676;
    public int l677kb = R.mipmap.wkb677;
    public int l678kb = R.mipmap.wkb678;
    public int l679kb = R.mipmap.wkb679;
    public int l680kb = R.mipmap.wkb680;
    public int l681kb = R.mipmap.wkb681;
    public int l682kb = R.mipmap.wkb682;
    public int l683kb = R.mipmap.wkb683;
    public int l684kb = R.mipmap.wkb684;
    public int l685kb = R.mipmap.wkb685;
    public int l686kb = R.mipmap.wkb686;
    public int l687kb = R.mipmap.wkb687;
    public int l688kb = R.mipmap.wkb688;
    public int l689kb = R.mipmap.wkb689;
    public int l690kb = R.mipmap.wkb690;
    public int l691kb = R.mipmap.wkb691;
    public int l692kb = R.mipmap.wkb692;
    public int l693kb = R.mipmap.wkb693;
    public int l694kb = R.mipmap.wkb694;
    public int l695kb = R.mipmap.wkb695;
    public int l696kb = R.mipmap.wkb696;
    public int l697kb = R.mipmap.wkb697;
    public int l698kb = R.mipmap.wkb698;
    public int l699kb = R.mipmap.wkb699;
    public int l700kb = R.mipmap.wkb700;
    public int l701kb = R.mipmap.wkb701;
    public int l702kb = R.mipmap.wkb702;
    public int l703kb = R.mipmap.wkb703;
    public int l704kb = R.mipmap.wkb704;
    public int l705kb = R.mipmap.wkb705;
    public int l706kb = R.mipmap.wkb706;
    public int l707kb = R.mipmap.wkb707;
    public int l708kb = R.mipmap.wkb708;
    public int l709kb = R.mipmap.wkb709;
    public int l710kb = R.mipmap.wkb710;
    public int l711kb = R.mipmap.wkb711;
    public int l712kb = R.mipmap.wkb712;
    public int l713kb = R.mipmap.wkb713;
    public int l714kb = R.mipmap.wkb714;
    public int l715kb = R.mipmap.wkb715;
    public int l716kb = R.mipmap.wkb716;
    public int l717kb = R.mipmap.wkb717;
    public int l718kb = R.mipmap.wkb718;
    public int l719kb = R.mipmap.wkb719;
    public int l720kb = R.mipmap.wkb720;
    public int l721kb = R.mipmap.wkb721;
    public int l722kb = R.mipmap.wkb722;
    public int l723kb = R.mipmap.wkb723;
    public int l724kb = R.mipmap.wkb724;
    public int l725kb = R.mipmap.wkb725;
    public int l726kb = R.mipmap.wkb726;
    public int l727kb = R.mipmap.wkb727;
    public int l728kb = R.mipmap.wkb728;
    public int l729kb = R.mipmap.wkb729;
    public int l730kb = R.mipmap.wkb730;
    public int l731kb = R.mipmap.wkb731;
    public int l732kb = R.mipmap.wkb732;
    public int l733kb = R.mipmap.wkb733;
    public int l734kb = R.mipmap.wkb734;
    public int l735kb = R.mipmap.wkb735;
    public int l736kb = R.mipmap.wkb736;
    public int l737kb = R.mipmap.wkb737;
    public int l738kb = R.mipmap.wkb738;
    public int l739kb = R.mipmap.wkb739;
    public int l740kb = R.mipmap.wkb740;
    public int l741kb = R.mipmap.wkb741;
    public int l742kb = R.mipmap.wkb742;
    public int l743kb = R.mipmap.wkb743;
    public int l744kb = R.mipmap.wkb744;
    public int l745kb = R.mipmap.wkb745;
    public int l746kb = R.mipmap.wkb746;
    public int l747kb = R.mipmap.wkb747;
    public int l748kb = R.mipmap.wkb748;
    public int l749kb = R.mipmap.wkb749;
    public int l750kb = R.mipmap.wkb750;
    public int l751kb = R.mipmap.wkb751;
    public int l752kb = R.mipmap.wkb752;
    public int l753kb = R.mipmap.wkb753;
    public int l754kb = R.mipmap.wkb754;
    public int l755kb = R.mipmap.wkb755;
    public int l756kb = R.mipmap.wkb756;
    public int l757kb = R.mipmap.wkb757;
    public int l758kb = R.mipmap.wkb758;
    public int l759kb = R.mipmap.wkb759;
    public int l760kb = R.mipmap.wkb760;
    public int l761kb = R.mipmap.wkb761;
    public int l762kb = R.mipmap.wkb762;
    public int l763kb = R.mipmap.wkb763;
    public int l764kb = R.mipmap.wkb764;
    public int l765kb = R.mipmap.wkb765;
    public int l766kb = R.mipmap.wkb766;
    public int l767kb = R.mipmap.wkb767;
    public int l768kb = R.mipmap.wkb768;
    public int l769kb = R.mipmap.wkb769;
    public int l770kb = R.mipmap.wkb770;
    public int l771kb = R.mipmap.wkb771;
    public int l772kb = R.mipmap.wkb772;
    public int l773kb = R.mipmap.wkb773;
    public int l774kb = R.mipmap.wkb774;
    public int l775kb = R.mipmap.wkb775;
    public int l776kb = R.mipmap.wkb776;
    public int l777kb = R.mipmap.wkb777;
    public int l778kb = R.mipmap.wkb778;
    public int l779kb = R.mipmap.wkb779;
    public int l780kb = R.mipmap.wkb780;
    public int l781kb = R.mipmap.wkb781;
    public int l782kb = R.mipmap.wkb782;
    public int l783kb = R.mipmap.wkb783;
    public int l784kb = R.mipmap.wkb784;
    public int l785kb = R.mipmap.wkb785;
    public int l786kb = R.mipmap.wkb786;
    public int l787kb = R.mipmap.wkb787;
    public int l788kb = R.mipmap.wkb788;
    public int l789kb = R.mipmap.wkb789;
    public int l790kb = R.mipmap.wkb790;
    public int l791kb = R.mipmap.wkb791;
    public int l792kb = R.mipmap.wkb792;
    public int l793kb = R.mipmap.wkb793;
    public int l794kb = R.mipmap.wkb794;
    public int l795kb = R.mipmap.wkb795;
    public int l796kb = R.mipmap.wkb796;
    public int l797kb = R.mipmap.wkb797;
    public int l798kb = R.mipmap.wkb798;
    public int l799kb = R.mipmap.wkb799;
    public int l800kb = R.mipmap.wkb800;
    public int l801kb = R.mipmap.wkb801;
    public int l802kb = R.mipmap.wkb802;
    public int l803kb = R.mipmap.wkb803;
    public int l804kb = R.mipmap.wkb804;
    public int l805kb = R.mipmap.wkb805;
    public int l806kb = R.mipmap.wkb806;
    public int l807kb = R.mipmap.wkb807;
    public int l808kb = R.mipmap.wkb808;
    public int l809kb = R.mipmap.wkb809;
    public int l810kb = R.mipmap.wkb810;
    public int l811kb = R.mipmap.wkb811;
    public int l812kb = R.mipmap.wkb812;
    public int l813kb = R.mipmap.wkb813;
    public int l814kb = R.mipmap.wkb814;
    public int l815kb = R.mipmap.wkb815;
    public int l816kb = R.mipmap.wkb816;
    public int l817kb = R.mipmap.wkb817;
    public int l818kb = R.mipmap.wkb818;
    public int l819kb = R.mipmap.wkb819;
    public int l820kb = R.mipmap.wkb820;
    public int l821kb = R.mipmap.wkb821;
    public int l822kb = R.mipmap.wkb822;
    public int l823kb = R.mipmap.wkb823;
    public int l824kb = R.mipmap.wkb824;
    public int l825kb = R.mipmap.wkb825;
    public int l826kb = R.mipmap.wkb826;
    public int l827kb = R.mipmap.wkb827;
    public int l828kb = R.mipmap.wkb828;
    public int l829kb = R.mipmap.wkb829;
    public int l830kb = R.mipmap.wkb830;
    public int l831kb = R.mipmap.wkb831;
    public int l832kb = R.mipmap.wkb832;
    public int l833kb = R.mipmap.wkb833;
    public int l834kb = R.mipmap.wkb834;
    public int l835kb = R.mipmap.wkb835;
    public int l836kb = R.mipmap.wkb836;
    public int l837kb = R.mipmap.wkb837;
    public int l838kb = R.mipmap.wkb838;
    public int l839kb = R.mipmap.wkb839;
    public int l840kb = R.mipmap.wkb840;
    public int l841kb = R.mipmap.wkb841;
    public int l842kb = R.mipmap.wkb842;
    public int l843kb = R.mipmap.wkb843;
    public int l844kb = R.mipmap.wkb844;
    public int l845kb = R.mipmap.wkb845;
    public int l846kb = R.mipmap.wkb846;
    public int l847kb = R.mipmap.wkb847;
    public int l848kb = R.mipmap.wkb848;
    public int l849kb = R.mipmap.wkb849;
    public int l850kb = R.mipmap.wkb850;
    public int l851kb = R.mipmap.wkb851;
    public int l852kb = R.mipmap.wkb852;
    public int l853kb = R.mipmap.wkb853;
    public int l854kb = R.mipmap.wkb854;
    public int l855kb = R.mipmap.wkb855;
    public int l856kb = R.mipmap.wkb856;
    public int l857kb = R.mipmap.wkb857;
    public int l858kb = R.mipmap.wkb858;
    public int l859kb = R.mipmap.wkb859;
    public int l860kb = R.mipmap.wkb860;
    public int l861kb = R.mipmap.wkb861;
    public int l862kb = R.mipmap.wkb862;
    public int l863kb = R.mipmap.wkb863;
    public int l864kb = R.mipmap.wkb864;
    public int l865kb = R.mipmap.wkb865;
    public int l866kb = R.mipmap.wkb866;
    public int l867kb = R.mipmap.wkb867;
    public int l868kb = R.mipmap.wkb868;
    public int l869kb = R.mipmap.wkb869;
    public int l870kb = R.mipmap.wkb870;
    public int l871kb = R.mipmap.wkb871;
    public int l872kb = R.mipmap.wkb872;
    public int l873kb = R.mipmap.wkb873;
    public int l874kb = R.mipmap.wkb874;
    public int l875kb = R.mipmap.wkb875;
    public int l876kb = R.mipmap.wkb876;
    public int l877kb = R.mipmap.wkb877;
    public int l878kb = R.mipmap.wkb878;
    public int l879kb = R.mipmap.wkb879;
    public int l880kb = R.mipmap.wkb880;
    public int l881kb = R.mipmap.wkb881;
    public int l882kb = R.mipmap.wkb882;
    public int l883kb = R.mipmap.wkb883;
    public int l884kb = R.mipmap.wkb884;
    public int l885kb = R.mipmap.wkb885;
    public int l886kb = R.mipmap.wkb886;
    public int l887kb = R.mipmap.wkb887;
    public int l888kb = R.mipmap.wkb888;
    public int l889kb = R.mipmap.wkb889;
    public int l890kb = R.mipmap.wkb890;
    public int l891kb = R.mipmap.wkb891;
    public int l892kb = R.mipmap.wkb892;
    public int l893kb = R.mipmap.wkb893;
    public int l894kb = R.mipmap.wkb894;
    public int l895kb = R.mipmap.wkb895;
    public int l896kb = R.mipmap.wkb896;
    public int l897kb = R.mipmap.wkb897;
    public int l898kb = R.mipmap.wkb898;
    public int l899kb = R.mipmap.wkb899;
    public int l900kb = R.mipmap.wkb900;
    public int l901kb = R.mipmap.wkb901;
    public int l902kb = R.mipmap.wkb902;
    public int l903kb = R.mipmap.wkb903;
    public int l904kb = R.mipmap.wkb904;
    public int l905kb = R.mipmap.wkb905;
    public int l906kb = R.mipmap.wkb906;
    public int l907kb = R.mipmap.wkb907;
    public int l908kb = R.mipmap.wkb908;
    public int l909kb = R.mipmap.wkb909;
    public int l910kb = R.mipmap.wkb910;
    public int l911kb = R.mipmap.wkb911;
    public int l912kb = R.mipmap.wkb912;
    public int l913kb = R.mipmap.wkb913;
    public int l914kb = R.mipmap.wkb914;
    public int l915kb = R.mipmap.wkb915;
    public int l916kb = R.mipmap.wkb916;
    public int l917kb = R.mipmap.wkb917;
    public int l918kb = R.mipmap.wkb918;
    public int l919kb = R.mipmap.wkb919;
    public int l920kb = R.mipmap.wkb920;
    public int l921kb = R.mipmap.wkb921;
    public int l922kb = R.mipmap.wkb922;
    public int l923kb = R.mipmap.wkb923;
    public int l924kb = R.mipmap.wkb924;
    public int l925kb = R.mipmap.wkb925;
    public int l926kb = R.mipmap.wkb926;
    public int l927kb = R.mipmap.wkb927;
    public int l928kb = R.mipmap.wkb928;
    public int l929kb = R.mipmap.wkb929;
    public int l930kb = R.mipmap.wkb930;
    public int l931kb = R.mipmap.wkb931;
    public int l932kb = R.mipmap.wkb932;
    public int l933kb = R.mipmap.wkb933;
    public int l934kb = R.mipmap.wkb934;
    public int l935kb = R.mipmap.wkb935;
    public int l936kb = R.mipmap.wkb936;
    public int l937kb = R.mipmap.wkb937;
    public int l938kb = R.mipmap.wkb938;
    public int l939kb = R.mipmap.wkb939;
    public int l940kb = R.mipmap.wkb940;
    public int l941kb = R.mipmap.wkb941;
    public int l942kb = R.mipmap.wkb942;
    public int l943kb = R.mipmap.wkb943;
    public int l944kb = R.mipmap.wkb944;
    public int l945kb = R.mipmap.wkb945;
    public int l946kb = R.mipmap.wkb946;
    public int l947kb = R.mipmap.wkb947;
    public int l948kb = R.mipmap.wkb948;
    public int l949kb = R.mipmap.wkb949;
    public int l950kb = R.mipmap.wkb950;
    public int l951kb = R.mipmap.wkb951;
    public int l952kb = R.mipmap.wkb952;
    public int l953kb = R.mipmap.wkb953;
    public int l954kb = R.mipmap.wkb954;
    public int l955kb = R.mipmap.wkb955;
    public int l956kb = R.mipmap.wkb956;
    public int l957kb = R.mipmap.wkb957;
    public int l958kb = R.mipmap.wkb958;
    public int l959kb = R.mipmap.wkb959;
    public int l960kb = R.mipmap.wkb960;
    public int l961kb = R.mipmap.wkb961;
    public int l962kb = R.mipmap.wkb962;
    public int l963kb = R.mipmap.wkb963;
    public int l964kb = R.mipmap.wkb964;
    public int l965kb = R.mipmap.wkb965;
    public int l966kb = R.mipmap.wkb966;
    public int l967kb = R.mipmap.wkb967;
    public int l968kb = R.mipmap.wkb968;
    public int l969kb = R.mipmap.wkb969;
    public int l970kb = R.mipmap.wkb970;
    public int l971kb = R.mipmap.wkb971;
    public int l972kb = R.mipmap.wkb972;
    public int l973kb = R.mipmap.wkb973;
    public int l974kb = R.mipmap.wkb974;
    public int l975kb = R.mipmap.wkb975;
    public int l976kb = R.mipmap.wkb976;
    public int l977kb = R.mipmap.wkb977;
    public int l978kb = R.mipmap.wkb978;
    public int l979kb = R.mipmap.wkb979;
    public int l980kb = R.mipmap.wkb980;
    public int l981kb = R.mipmap.wkb981;
    public int l982kb = R.mipmap.wkb982;
    public int l983kb = R.mipmap.wkb983;
    public int l984kb = R.mipmap.wkb984;
    public int l985kb = R.mipmap.wkb985;
    public int l986kb = R.mipmap.wkb986;
    public int l987kb = R.mipmap.wkb987;
    public int l988kb = R.mipmap.wkb988;
    public int l989kb = R.mipmap.wkb989;
    public int l990kb = R.mipmap.wkb990;
    public int l991kb = R.mipmap.wkb991;
    public int l992kb = R.mipmap.wkb992;
    public int l993kb = R.mipmap.wkb993;
    public int l994kb = R.mipmap.wkb994;
    public int l995kb = R.mipmap.wkb995;
    public int l996kb = R.mipmap.wkb996;
    public int l997kb = R.mipmap.wkb997;
    public int l998kb = R.mipmap.wkb998;
    public int l999kb = R.mipmap.wkb999;
    /**
     * Second series of 182 fields, l010 to l191. Each holds the id of the wmb mipmap with the same
     * number, in the same one-to-one pattern as the kb series above.
     */
    public int l010 = R.mipmap.wmb010;
    public int l011 = R.mipmap.wmb011;
    public int l012 = R.mipmap.wmb012;
    public int l013 = R.mipmap.wmb013;
    public int l014 = R.mipmap.wmb014;
    public int l015 = R.mipmap.wmb015;
    public int l016 = R.mipmap.wmb016;
    public int l017 = R.mipmap.wmb017;
    public int l018 = R.mipmap.wmb018;
    public int l019 = R.mipmap.wmb019;
    public int l020 = R.mipmap.wmb020;
    public int l021 = R.mipmap.wmb021;
    public int l022 = R.mipmap.wmb022;
    public int l023 = R.mipmap.wmb023;
    public int l024 = R.mipmap.wmb024;
    public int l025 = R.mipmap.wmb025;
    public int l026 = R.mipmap.wmb026;
    public int l027 = R.mipmap.wmb027;
    public int l028 = R.mipmap.wmb028;
    public int l029 = R.mipmap.wmb029;
    public int l030 = R.mipmap.wmb030;
    public int l031 = R.mipmap.wmb031;
    public int l032 = R.mipmap.wmb032;
    public int l033 = R.mipmap.wmb033;
    public int l034 = R.mipmap.wmb034;
    public int l035 = R.mipmap.wmb035;
    public int l036 = R.mipmap.wmb036;
    public int l037 = R.mipmap.wmb037;
    public int l038 = R.mipmap.wmb038;
    public int l039 = R.mipmap.wmb039;
    public int l040 = R.mipmap.wmb040;
    public int l041 = R.mipmap.wmb041;
    public int l042 = R.mipmap.wmb042;
    public int l043 = R.mipmap.wmb043;
    public int l044 = R.mipmap.wmb044;
    public int l045 = R.mipmap.wmb045;
    public int l046 = R.mipmap.wmb046;
    public int l047 = R.mipmap.wmb047;
    public int l048 = R.mipmap.wmb048;
    public int l049 = R.mipmap.wmb049;
    public int l050 = R.mipmap.wmb050;
    public int l051 = R.mipmap.wmb051;
    public int l052 = R.mipmap.wmb052;
    public int l053 = R.mipmap.wmb053;
    public int l054 = R.mipmap.wmb054;
    public int l055 = R.mipmap.wmb055;
    public int l056 = R.mipmap.wmb056;
    public int l057 = R.mipmap.wmb057;
    public int l058 = R.mipmap.wmb058;
    public int l059 = R.mipmap.wmb059;
    public int l060 = R.mipmap.wmb060;
    public int l061 = R.mipmap.wmb061;
    public int l062 = R.mipmap.wmb062;
    public int l063 = R.mipmap.wmb063;
    public int l064 = R.mipmap.wmb064;
    public int l065 = R.mipmap.wmb065;
    public int l066 = R.mipmap.wmb066;
    public int l067 = R.mipmap.wmb067;
    public int l068 = R.mipmap.wmb068;
    public int l069 = R.mipmap.wmb069;
    public int l070 = R.mipmap.wmb070;
    public int l071 = R.mipmap.wmb071;
    public int l072 = R.mipmap.wmb072;
    public int l073 = R.mipmap.wmb073;
    public int l074 = R.mipmap.wmb074;
    public int l075 = R.mipmap.wmb075;
    public int l076 = R.mipmap.wmb076;
    public int l077 = R.mipmap.wmb077;
    public int l078 = R.mipmap.wmb078;
    public int l079 = R.mipmap.wmb079;
    public int l080 = R.mipmap.wmb080;
    public int l081 = R.mipmap.wmb081;
    public int l082 = R.mipmap.wmb082;
    public int l083 = R.mipmap.wmb083;
    public int l084 = R.mipmap.wmb084;
    public int l085 = R.mipmap.wmb085;
    public int l086 = R.mipmap.wmb086;
    public int l087 = R.mipmap.wmb087;
    public int l088 = R.mipmap.wmb088;
    public int l089 = R.mipmap.wmb089;
    public int l090 = R.mipmap.wmb090;
    public int l091 = R.mipmap.wmb091;
    public int l092 = R.mipmap.wmb092;
    public int l093 = R.mipmap.wmb093;
    public int l094 = R.mipmap.wmb094;
    public int l095 = R.mipmap.wmb095;
    public int l096 = R.mipmap.wmb096;
    public int l097 = R.mipmap.wmb097;
    public int l098 = R.mipmap.wmb098;
    public int l099 = R.mipmap.wmb099;
    public int l100 = R.mipmap.wmb100;
    public int l101 = R.mipmap.wmb101;
    public int l102 = R.mipmap.wmb102;
    public int l103 = R.mipmap.wmb103;
    public int l104 = R.mipmap.wmb104;
    public int l105 = R.mipmap.wmb105;
    public int l106 = R.mipmap.wmb106;
    public int l107 = R.mipmap.wmb107;
    public int l108 = R.mipmap.wmb108;
    public int l109 = R.mipmap.wmb109;
    public int l110 = R.mipmap.wmb110;
    public int l111 = R.mipmap.wmb111;
    public int l112 = R.mipmap.wmb112;
    public int l113 = R.mipmap.wmb113;
    public int l114 = R.mipmap.wmb114;
    public int l115 = R.mipmap.wmb115;
    public int l116 = R.mipmap.wmb116;
    public int l117 = R.mipmap.wmb117;
    public int l118 = R.mipmap.wmb118;
    public int l119 = R.mipmap.wmb119;
    public int l120 = R.mipmap.wmb120;
    public int l121 = R.mipmap.wmb121;
    public int l122 = R.mipmap.wmb122;
    public int l123 = R.mipmap.wmb123;
    public int l124 = R.mipmap.wmb124;
    public int l125 = R.mipmap.wmb125;
    public int l126 = R.mipmap.wmb126;
    public int l127 = R.mipmap.wmb127;
    public int l128 = R.mipmap.wmb128;
    public int l129 = R.mipmap.wmb129;
    public int l130 = R.mipmap.wmb130;
    public int l131 = R.mipmap.wmb131;
    public int l132 = R.mipmap.wmb132;
    public int l133 = R.mipmap.wmb133;
    public int l134 = R.mipmap.wmb134;
    public int l135 = R.mipmap.wmb135;
    public int l136 = R.mipmap.wmb136;
    public int l137 = R.mipmap.wmb137;
    public int l138 = R.mipmap.wmb138;
    public int l139 = R.mipmap.wmb139;
    public int l140 = R.mipmap.wmb140;
    public int l141 = R.mipmap.wmb141;
    public int l142 = R.mipmap.wmb142;
    public int l143 = R.mipmap.wmb143;
    public int l144 = R.mipmap.wmb144;
    public int l145 = R.mipmap.wmb145;
    public int l146 = R.mipmap.wmb146;
    public int l147 = R.mipmap.wmb147;
    public int l148 = R.mipmap.wmb148;
    public int l149 = R.mipmap.wmb149;
    public int l150 = R.mipmap.wmb150;
    public int l151 = R.mipmap.wmb151;
    public int l152 = R.mipmap.wmb152;
    public int l153 = R.mipmap.wmb153;
    public int l154 = R.mipmap.wmb154;
    public int l155 = R.mipmap.wmb155;
    public int l156 = R.mipmap.wmb156;
    public int l157 = R.mipmap.wmb157;
    public int l158 = R.mipmap.wmb158;
    public int l159 = R.mipmap.wmb159;
    public int l160 = R.mipmap.wmb160;
    public int l161 = R.mipmap.wmb161;
    public int l162 = R.mipmap.wmb162;
    public int l163 = R.mipmap.wmb163;
    public int l164 = R.mipmap.wmb164;
    public int l165 = R.mipmap.wmb165;
    public int l166 = R.mipmap.wmb166;
    public int l167 = R.mipmap.wmb167;
    public int l168 = R.mipmap.wmb168;
    public int l169 = R.mipmap.wmb169;
    public int l170 = R.mipmap.wmb170;
    public int l171 = R.mipmap.wmb171;
    public int l172 = R.mipmap.wmb172;
    public int l173 = R.mipmap.wmb173;
    public int l174 = R.mipmap.wmb174;
    public int l175 = R.mipmap.wmb175;
    public int l176 = R.mipmap.wmb176;
    public int l177 = R.mipmap.wmb177;
    public int l178 = R.mipmap.wmb178;
    public int l179 = R.mipmap.wmb179;
    public int l180 = R.mipmap.wmb180;
    public int l181 = R.mipmap.wmb181;
    public int l182 = R.mipmap.wmb182;
    public int l183 = R.mipmap.wmb183;
    public int l184 = R.mipmap.wmb184;
    public int l185 = R.mipmap.wmb185;
    public int l186 = R.mipmap.wmb186;
    public int l187 = R.mipmap.wmb187;
    public int l188 = R.mipmap.wmb188;
    public int l189 = R.mipmap.wmb189;
    public int l190 = R.mipmap.wmb190;
    public int l191 = R.mipmap.wmb191;
    /**
     * These three final zeros are the starting points for the day figures. usageForDay and
     * usageForDay1 are therefore the full combined counter total at that tick divided by
     * 1,000,000: 3,456,789,012 bytes gives 3456.
     */
    private final long startOfDay = 0;
    private final long startOfDay1 = 0;
    private final long usageForDay2 = 0;
    /**
     * Last combined received-plus-sent total. Each tick subtracts it from the new total to get the
     * bytes moved since the previous tick, then replaces it.
     */
    private long rxtxTotal = 0;
    /**
     * Per-link baselines for the mobile and wifi split. Wifi figures are derived as total minus
     * mobile, so any traffic that is not counted as mobile shows up on the wifi side.
     */
    private long mobileRecvSum = 0;
    private long mobileSendSum = 0;
    private long wlanRecvSum = 0;
    private long wlanSendSum = 0;
    /**
     * Kept so that onDestroy can interrupt the same thread that onCreate started.
     */
    private Thread speedLoop;
    /**
     * Divisor in milliseconds for every rate. Each byte delta is first multiplied by 1000, so a
     * TIME_SPAN of 1000 leaves it unchanged: 51,200 bytes in one tick reads as 51,200 bytes per
     * second.
     */
    public double TIME_SPAN = 1000;
    /**
     * Combined counter total captured on a wifi tick here, and on a mobile tick in endOfDay1.
     */
    private long endOfDay = 0;
    private long endOfDay1 = 0;
    /**
     * Day figures in units of 1,000,000 bytes, truncated by long division. usageForDay is set on
     * wifi ticks and usageForDay1 on mobile ticks.
     */
    private long usageForDay = 0;
    private long usageForDay1 = 0;
    /**
     * Inflated exitadds layout of the current exit dialog. All of the dialog's child views are
     * looked up from it.
     */
    private View dialogView;
    private AlertDialog.Builder dialogBuilder;
    /**
     * The pattern "0.00" prints two decimals, so 2.5 becomes "2.50" and 2.384185 becomes "2.38".
     * showSpeed splits this output on a dot in its KB/s branch.
     */
    private final DecimalFormat showFloatFormat = new DecimalFormat("0.00");
    /**
     * Value of the exit-dialog counter after it is incremented. It is set from the stored
     * preference each time showdialog2 runs.
     */
    public int length = 0;
    /**
     * In-app update manager created in onCreate. onResume uses it again, which relies on onCreate
     * having run first.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Update-info query started in onCreate. Its success listener fires later and asynchronously.
     */
    public Task<AppUpdateInfo> appUpdateInfoTask;

    /**
     * Fetches the carousel icon list asynchronously. Nothing appears in the pager until the
     * response arrives, and onCreate skips the call entirely when the device is offline at
     * startup.
     */
    private void getadds() {
        // enqueue returns at once. Retrofit on Android delivers onResponse and onFailure on the
        // main thread, so the view calls inside them run on the UI thread.
        ApiClient.getClient().create(ApiService.class).getIcons("https://icon-ads.example/apps").enqueue(new Callback<Adds>() {
            public void onResponse(Call<Adds> call, Response<Adds> response) {
                // Only a 2xx response with a body updates the pager. Any other code falls through
                // to the log in the else branch and leaves the pager without an adapter.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Keeps the response list itself. The filter below removes entries from
                        // this object directly.
                        MainActivity.this.appdata = response.body().getData();
                        Log.d("adslistdata", "" + MainActivity.this.appdata);
                        // Filtering runs before the adapter is built and shrinks appdata in place.
                        // The result is also stored in the static Constants.listicona, where other
                        // classes can reach it.
                        Constants.listicona = MainActivity.this.gettindataiconads();
                        Log.d("adslist", "" + Constants.listicona);
                        // Because filtering already shrank appdata, appdata.size() here equals the
                        // filtered count. Five entries with two installed gives the adapter 3.
                        MainActivity.this.recyclerViewPager.setAdapter(new PagerAdapter(MainActivity.this,Constants.listicona, MainActivity.this.appdata.size()));
                        // The pager's size does not depend on its contents. Up to four off-screen
                        // item views are kept before they are recycled, and the drawing cache
                        // applies to the pager view itself.
                        MainActivity.this.recyclerViewPager.setHasFixedSize(true);
                        MainActivity.this.recyclerViewPager.setItemViewCacheSize(4);
                        MainActivity.this.recyclerViewPager.setDrawingCacheEnabled(true);
                        MainActivity.this.recyclerViewPager.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                        // One horizontal span with no reversal lays the entries out as a single
                        // horizontal row.
                        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(MainActivity.this, 1, RecyclerView.HORIZONTAL, false);
                        MainActivity.this.recyclerViewPager.setLayoutManager(layoutManager);
                    }
                } else {
                    // The response body is logged as text. The pager keeps whatever state it had,
                    // which at startup means no adapter.
                    Log.d("adslistError", "" + response.body());
                }
            }

            // Network or conversion errors only log their message. Both Constants.listicona and
            // the pager stay as they were.
            public void onFailure(Call<Adds> call, Throwable t) {
                Log.d("requestdataerror", "" + t.getMessage());
            }
        });
    }

    /**
     * Fetches the exit-dialog icon list. Its only output is the static Constants.listiconaback
     * read by onBackPressed and showdialog2, so a back press that comes before this answers sees
     * whatever that field already held.
     */
    private void getadds2() {
        ApiClient.getClient().create(ApiService.class).getIcons("https://exit-ads.example/").enqueue(new Callback<Adds>() {
            public void onResponse(Call<Adds> call, Response<Adds> response) {
                // Unsuccessful or bodiless responses are ignored without a log, leaving
                // Constants.listiconaback unchanged.
                if (response.isSuccessful() && response.body() != null) {
                    MainActivity.this.appdataaaa = response.body().getData();
                    // Installed apps are removed before the list is published. The list stored is
                    // the same object as appdataaaa.
                    Constants.listiconaback = MainActivity.this.gettindataiconads2();
                    Log.d("testing", "" + Constants.listiconaback);
                }
            }

            public void onFailure(Call<Adds> call, Throwable t) {
                // Failures only log. The exit path then depends on the earlier contents of
                // Constants.listiconaback.
                Log.d("requestdataerror", "" + t.getMessage());
            }
        });
    }

    // Drops advertised apps that are already installed on the device.
    private List<Adds.AppEntry> gettindataiconads() {
        // This assigns the reference, not a copy. Every remove below also removes from appdata,
        // and the method returns that same list.
        this.lliconads = this.appdata;
        // With an empty response the installed-app scan is skipped and the empty list is returned
        // as it is.
        if (this.appdata.size() != 0) {
            // Only packageName is read from the results.
            List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            // Each installed package is compared with each remaining entry, so the work grows with
            // installed apps times entries. A match needs getAppurl to equal the package name
            // exactly, including case.
            for (int q = 0; q < packages.size(); q++) {
                for (int i = 0; i < this.lliconads.size(); i++) {
                    if (packages.get(q).packageName.equals(this.lliconads.get(i).getAppurl())) {
                        // The post-decrement removes index i, then steps i back so the loop's
                        // increment lands on the element that slid into i. In [a, b, c] with b
                        // installed, b is removed at i = 1, i returns to 1 after the loop step,
                        // and c is checked next.
                        this.lliconads.remove(i--);
                    }
                }
            }
            // Both return paths hand back the same object as appdata, whether it was filtered or
            // empty.
            return this.lliconads;
        }
        return this.lliconads;
    }

    /**
     * Applies the same in-place filtering to appdataaaa. The trimmed list becomes the exit
     * dialog's source through Constants.listiconaback.
     */
    private List<Adds.AppEntry> gettindataiconads2() {
        this.lliconads2 = this.appdataaaa;
        if (this.appdataaaa.size() != 0) {
            List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            for (int q = 0; q < packages.size(); q++) {
                for (int i = 0; i < this.lliconads2.size(); i++) {
                    // Same index step-back as in gettindataiconads, so two adjacent installed
                    // entries are both removed in a single pass.
                    if (packages.get(q).packageName.equals(this.lliconads2.get(i).getAppurl())) {
                        this.lliconads2.remove(i--);
                    }
                }
            }
            return this.lliconads2;
        }
        return this.lliconads2;
    }

    /**
     * Formats a bytes-per-second value on a 1024 base. At or above 1,048,576 it gives two decimals
     * in MB/s; below that it gives whole KB/s, with the formatted decimals cut off.
     */
    private String showSpeed(double bytes) {
        // Side effect: the input's text is stored in mainChapterNum1 and parsed straight back, so
        // the value used below equals bytes. The speed loop then replaces this field with the
        // returned upload string.
        this.mainChapterNum1 = String.valueOf(bytes);
        // 2,500,000 takes this branch: 2,500,000 / 1,048,576 = 2.384..., which is formatted "2.38"
        // and returned as "2.38 MB/s".
        if (bytes >= 1048576.0d) {
            this.speedString = this.showFloatFormat.format(Double.parseDouble(this.mainChapterNum1) / 1048576.0d);
            this.speedString += " MB/s";
        } else {
            // Below the threshold the value is rounded to two decimals first and only then cut at
            // the dot. 51,200 bytes gives "50.00" and then "50 KB/s". 1,048,575 bytes gives
            // 1023.999..., which rounds to "1024.00" and shows as "1024 KB/s".
            this.speedString = this.showFloatFormat.format(Double.parseDouble(this.mainChapterNum1) / 1024.0d);
            // A limit of 2 splits at the first dot only. When the formatted text has no dot,
            // cut[0] is the whole string.
            String[] cut = this.speedString.split("\\.", 2);
            this.speedString = cut[0];
            this.speedString += " KB/s";
        }
        return this.speedString;
    }

    /**
     * Builds and shows a new exit dialog on each call. It reads the shared Constants.listiconaback
     * and also rotates it, and it advances a persisted counter of how often the dialog was opened.
     */
    private void showdialog2() {
        this.dialogBuilder = new AlertDialog.Builder(this);
        this.dialogView = getLayoutInflater().inflate(R.layout.exitadds, null);
        this.dialogBuilder.setView(this.dialogView);
        this.alertDialog = this.dialogBuilder.create();
        // i becomes the entry count handed to IconExitAdds, chosen from the list size further
        // down.
        int i = 0;
        TextView no = this.dialogView.findViewById(R.id.no);
        TextView yes = this.dialogView.findViewById(R.id.Yes);
        TextView header = this.dialogView.findViewById(R.id.header);
        RecyclerView camera_viewer = this.dialogView.findViewById(R.id.camera_viewr);
        ImageView cancel = this.dialogView.findViewById(R.id.cancel);
        LinearLayout yess = this.dialogView.findViewById(R.id.Exit);
        // These cache settings are applied again after the adapter is set, where the view cache
        // size drops from 20 to 4. The later value is the one in effect when the dialog shows.
        camera_viewer.setHasFixedSize(true);
        camera_viewer.setItemViewCacheSize(20);
        camera_viewer.setDrawingCacheEnabled(true);
        camera_viewer.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Log.d("adds", "" + Constants.listiconaback);
        // The default "0" covers the first run. Only String.valueOf of an int is ever written to
        // this key below, so parseInt receives digits.
        this.nameone = getSharedPreferences("contactsadds", Context.MODE_PRIVATE).getString("nameadds", "0");
        if (this.nameone == null) {
            this.length = 0;
        } else {
            // The counter advances by one per dialog: a stored "0" becomes 1 and is saved back as
            // "1", so the next dialog computes 2. apply writes to disk asynchronously, while
            // length already holds the new value.
            this.length = Integer.parseInt(this.nameone) + 1;
            SharedPreferences.Editor editor = getSharedPreferences("contactsadds", Context.MODE_PRIVATE).edit();
            editor.putString("nameadds", String.valueOf(this.length));
            editor.apply();
        }
        // Rotating by two places mutates the shared list on each open: [A, B, C, D, E] becomes [D,
        // E, A, B, C], so different entries reach the first four slots over repeated opens. An
        // empty list is left as it is.
        Collections.rotate(Constants.listiconaback, 2);
        // The size sets both the header and the count: 0 gives an empty header and 0; 4 or more
        // gives 4, so 7 entries yield 4; 1 to 3 give the size itself, so 3 entries yield 3.
        if (Constants.listiconaback.size() == 0) {
            header.setText("");
            i = 0;
        } else if (Constants.listiconaback.size() >= 4) {
            i = 4;
            header.setText("[AD] More Apps");
        } else {
            i = Constants.listiconaback.size();
            header.setText("[AD] More Apps");
        }
        // The adapter receives the whole rotated list together with the count i computed above.
        this.iconExitAdds = new IconExitAdds(this, Constants.listiconaback, i);
        camera_viewer.setAdapter(this.iconExitAdds);
        camera_viewer.setHasFixedSize(true);
        camera_viewer.setItemViewCacheSize(4);
        camera_viewer.setDrawingCacheEnabled(true);
        camera_viewer.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Two columns, so four entries fill two rows of two, and three entries leave one cell of
        // the second row empty.
        camera_viewer.setLayoutManager(new GridLayoutManager(this, 2));
        // A transparent window background leaves only the inflated layout's own drawing visible.
        // requireNonNull throws if the dialog has no window at this point.
        Objects.requireNonNull(this.alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The close icon and the no label both just cancel the dialog, leaving the activity open.
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.alertDialog.cancel();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.alertDialog.cancel();
            }
        });
        // The Exit area dismisses the dialog, brings up the home screen through ACTION_MAIN with
        // CATEGORY_HOME, and then finishes this activity, which also stops the speed loop through
        // onDestroy.
        yess.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(View view) {
                MainActivity.this.alertDialog.cancel();
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(startMain);
                MainActivity.this.finish();
            }
        });
        // Taps outside do not dismiss the dialog. The back key can still cancel it, because the
        // dialog stays cancelable.
        this.alertDialog.setCanceledOnTouchOutside(false);
        this.alertDialog.show();
    }

    /**
     * The update flow's result is only logged here. Nothing is retried and nothing is shown to the
     * user.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("UpdateReq2", "Start Download");
        // Only results for MY_REQUEST_CODE are examined. Results for other codes log the generic
        // failure message in the else branch.
        if (requestCode == MY_REQUEST_CODE) {
            Log.d("UpdateReq3", "Start Download");
            // Any code other than RESULT_OK from the update flow is logged as a failure.
            if (resultCode != RESULT_OK) {
                Log.d("UpdateStatus", "Update flow failed! Result code: " + resultCode);
            } else {
                // RESULT_OK arrives here and is logged. No further update step follows in this
                // class.
                Log.d("UpdateReq0Fail", "Start Download");
            }
        } else {
            Log.d("UpdateReq1Fail", "Start Download");
        }
    }

    /**
     * Back never simply pops the activity. It always shows one of two dialogs, and only their exit
     * actions leave.
     */
    public void onBackPressed() {

        // The icon dialog needs a live connection and a non-empty exit list from getadds2. Online
        // with five entries it appears; with zero entries or while offline, the plain dialog
        // appears instead. The connection check runs first.
        if (connectionDetector.isConnectingToInternet() && Constants.listiconaback.size() != 0) {
            showdialog2();
        } else {
            // A new builder is made for each press, styled with the Material light alert theme.
            materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
            // Exit runs the same home-screen-then-finish sequence as the Exit area of the icon
            // dialog.
            materialAlertDialogBuilder.setMessage("Are you sure want to Exit?").setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(startMain);
                    MainActivity.this.finish();
                }
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                // Cancel has an empty handler. AlertDialog dismisses itself after a button click,
                // so the dialog closes and the activity stays.
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).show();
        }
    }

    /**
     * Startup order: request update info, start the carousel, fetch ads when online, wire the
     * views, start DataService if needed, mount GraphFragmentGrid, then start the once-a-second
     * speed loop.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below.
        setContentView(R.layout.activity_main);
        this.appUpdateManager = AppUpdateManagerFactory.create(this);
        // The update query starts first, but its listener fires later. The rest of onCreate does
        // not wait for it.
        this.appUpdateInfoTask = this.appUpdateManager.getAppUpdateInfo();
        // Created before the connectivity check a few lines down, which depends on it.
        this.connectionDetector = new ConnectionDetector(this);
        this.appUpdateInfoTask.addOnSuccessListener(new UpdateAvailableListener(this));
        // The carousel starts before it has an adapter. Its content arrives with the getadds
        // response.
        recyclerViewPager = findViewById(R.id.pager);
        recyclerViewPager.animate();
        recyclerViewPager.setTime(4000);
        recyclerViewPager.setAutoRun(true);
        recyclerViewPager.start();
        // Both icon requests are skipped when the device is offline at startup, and this class
        // does not retry them. The carousel then stays empty, and back presses use whatever
        // Constants.listiconaback already holds.
        if (connectionDetector.isConnectingToInternet()) {
            getadds();
            getadds2();
        }
        this.uploadspeed = findViewById(R.id.text_upload);
        this.downloadspeed = findViewById(R.id.text_download);
        this.dailyusage = findViewById(R.id.dailyusage);
        settings = findViewById(R.id.settings);
        // Loads the Lottie file setting.json from the assets and plays it in an endless loop.
        settings.setAnimation("setting.json");
        settings.loop(true);
        settings.playAnimation();
        settings.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // SettingsAct opens on top, and this activity stays beneath it, so its speed loop
                // keeps running.
                startActivity(new Intent(MainActivity.this, SettingsAct.class));
            }
        });
        // DataService is started only when its static status flag is false. startService on a
        // service that is already running delivers another start request to the same instance.
        if (!DataService.service_status) {
            startService(new Intent(this, DataService.class));
        }
        this.dailyusage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // DisplayActivity2 opens on top with no extras.
                Intent intent = new Intent(MainActivity.this, DisplayActivity2.class);
                MainActivity.this.startActivity(intent);
            }
        });
        // GraphFragmentGrid goes into content_frame through a single commit. commit is
        // asynchronous, so the fragment attaches shortly after onCreate returns.
        Fragment newFragment = new GraphFragmentGrid();
        FragmentManager fragmentManager = getSupportFragmentManager();
        this.ft = fragmentManager.beginTransaction();
        // replace removes whatever fragment is already in content_frame. When the activity is
        // recreated, the restored fragment is swapped for a new GraphFragmentGrid.
        this.ft.replace(R.id.content_frame, newFragment);
        this.ft.commit();
        // The first tick measures from the counters read here, not from zero.
        this.rxtxTotal = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
        // The send baselines split the total into mobile and wifi parts: with 10,000,000 bytes
        // sent in total and 4,000,000 on mobile, the wifi send baseline is 6,000,000.
        this.mobileSendSum = TrafficStats.getMobileTxBytes();
        this.wlanSendSum = TrafficStats.getTotalTxBytes() - this.mobileSendSum;
        // Refreshes the speed readouts about once a second, until onDestroy interrupts it.
        this.speedLoop = new Thread() {
            public void run() {
                try {
                    // The loop checks the interrupt flag on each pass. An interrupt during sleep
                    // throws instead and ends the loop through the catch below.
                    while (!isInterrupted()) {
                        // Each pass sleeps 960 ms and then queues work on the UI thread, so the
                        // gap between updates also includes any delay on the UI thread.
                        Thread.sleep(960);
                        // All counter reads, baseline updates and view writes happen in this
                        // Runnable on the UI thread, so after onCreate the baseline fields are
                        // touched from one thread only.
                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                long nowTotal = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
                                // netSpeed counts received plus sent bytes since the previous
                                // tick. With TIME_SPAN at 1000 the result equals that delta:
                                // totals of 40,000,000 then 42,500,000 give 2,500,000, shown as
                                // 2.38 MB/s on the download label.
                                double netSpeed = (double) ((nowTotal - MainActivity.this.rxtxTotal) * 1000) / MainActivity.this.TIME_SPAN;
                                // The baseline is replaced at once, so the next tick measures only
                                // the interval that follows.
                                MainActivity.this.rxtxTotal = nowTotal;
                                long nowMobileRecv = TrafficStats.getMobileRxBytes();
                                long nowMobileSend = TrafficStats.getMobileTxBytes();
                                // Wifi counts are total minus mobile: with 50,000,000 bytes
                                // received in total and 30,000,000 on mobile, wifi received is
                                // 20,000,000.
                                long nowWlanRecv = TrafficStats.getTotalRxBytes() - nowMobileRecv;
                                long nowWlanSend = TrafficStats.getTotalTxBytes() - nowMobileSend;
                                // Each link's rate is its delta against the stored sum, scaled
                                // like netSpeed. The four sums are replaced right after, so each
                                // rate covers a single tick.
                                double mobileRecvSpeed = (double) ((nowMobileRecv - MainActivity.this.mobileRecvSum) * 1000) / MainActivity.this.TIME_SPAN;
                                double mobileSendSpeed = (double) ((nowMobileSend - MainActivity.this.mobileSendSum) * 1000) / MainActivity.this.TIME_SPAN;
                                double wlanRecvSpeed = (double) ((nowWlanRecv - MainActivity.this.wlanRecvSum) * 1000) / MainActivity.this.TIME_SPAN;
                                double wlanSendSpeed = (double) ((nowWlanSend - MainActivity.this.wlanSendSum) * 1000) / MainActivity.this.TIME_SPAN;
                                MainActivity.this.mobileRecvSum = nowMobileRecv;
                                MainActivity.this.mobileSendSum = nowMobileSend;
                                MainActivity.this.wlanRecvSum = nowWlanRecv;
                                MainActivity.this.wlanSendSum = nowWlanSend;
                                // Long division by 1,000,000 drops the remainder, so 2,999,999
                                // gives 2.
                                MainActivity.this.totalwifibytes = (MainActivity.this.totalwifibytesbefore - MainActivity.this.totalwifibytesafter) / 1000000;
                                MainActivity.this.totalmobilebytes = (MainActivity.this.totalmobilebefore - MainActivity.this.totalmobileafter) / 1000000;
                                // Two divisions by 1024 give whole mebibytes, truncated: 5,000,000
                                // bytes yields 4.
                                long mbRecv = (TrafficStats.getTotalRxBytes() / 1024) / 1024;
                                long mbTotal = ((TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes()) / 1024) / 1024;
                                long currentAppRxBytes = TrafficStats.getTotalRxBytes();
                                long currentAppTxBytes = TrafficStats.getTotalTxBytes();
                                // Every network entry is checked on each tick. If neither a wifi
                                // nor a mobile entry is connected, the labels keep their previous
                                // text; if both are, the entry later in the array writes last and
                                // its text stays.
                                for (NetworkInfo ni : ((ConnectivityManager) MainActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
                                    // On wifi, the download label shows netSpeed and the upload
                                    // label shows the wifi send rate.
                                    if (ni.getTypeName().equalsIgnoreCase("WIFI") && ni.isConnected()) {
                                        // showSpeed is called twice in a row. The second call's
                                        // return replaces the mainChapterNum1 value that the first
                                        // call stored as a side effect.
                                        MainActivity.this.mainChapterNum = MainActivity.this.showSpeed(netSpeed);
                                        MainActivity.this.mainChapterNum1 = MainActivity.this.showSpeed(wlanSendSpeed);
                                        // The label joins the digits and dots with the text after
                                        // the leading number and space: "2.38 MB/s" gives "2.38"
                                        // plus "MB/s", shown as "2.38MB/s", and "50 KB/s" shows as
                                        // "50KB/s". The final replace turns any plus sign in the
                                        // unit part into an underscore.
                                        MainActivity.this.downloadspeed.setText(MainActivity.this.mainChapterNum.replaceAll("[^\\d.]", "") + MainActivity.this.mainChapterNum.replaceAll("^[\\s\\.\\d]+", "").replaceAll("\\+", "_"));
                                        MainActivity.this.uploadspeed.setText(MainActivity.this.mainChapterNum1.replaceAll("[^\\d.]", "") + MainActivity.this.mainChapterNum1.replaceAll("^[\\s\\.\\d]+", "").replaceAll("\\+", "_"));

                                        // endOfDay is the combined received-plus-sent counter
                                        // total at this tick.
                                        MainActivity.this.endOfDay = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
                                        // Here totalwifibytes is the combined total minus the
                                        // mobile total plus t1wifi. It replaces the value computed
                                        // a few lines up in the same tick.
                                        MainActivity.this.totalwifibytes = MainActivity.this.endOfDay - ((TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes()) - MainActivity.this.t1wifi);
                                        // Because startOfDay is 0, usageForDay is the whole
                                        // combined total in units of 1,000,000 bytes, truncated.
                                        MainActivity.this.usageForDay = (MainActivity.this.endOfDay - MainActivity.this.startOfDay) / 1000000;
                                    }
                                    // On mobile, the upload label shows the mobile send rate
                                    // instead. The download label still shows netSpeed.
                                    if (ni.getTypeName().equalsIgnoreCase("MOBILE") && ni.isConnected()) {
                                        MainActivity.this.mainChapterNum = MainActivity.this.showSpeed(netSpeed);
                                        MainActivity.this.mainChapterNum1 = MainActivity.this.showSpeed(mobileSendSpeed);
                                        MainActivity.this.downloadspeed.setText(MainActivity.this.mainChapterNum.replaceAll("[^\\d.]", "") + MainActivity.this.mainChapterNum.replaceAll("^[\\s\\.\\d]+", "").replaceAll("\\+", "_"));
                                        MainActivity.this.uploadspeed.setText(MainActivity.this.mainChapterNum1.replaceAll("[^\\d.]", "") + MainActivity.this.mainChapterNum1.replaceAll("^[\\s\\.\\d]+", "").replaceAll("\\+", "_"));
                                        MainActivity.this.endOfDay1 = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
                                        // Because startOfDay1 is 0, this is the combined total at
                                        // this tick divided by 1,000,000, the same way as
                                        // usageForDay on wifi.
                                        MainActivity.this.usageForDay1 = (MainActivity.this.endOfDay1 - MainActivity.this.startOfDay1) / 1000000;
                                    }
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    // Reached when onDestroy interrupts the thread during sleep. The stack trace
                    // is printed and run returns, which ends the thread.
                    e.printStackTrace();
                }
            }
        };
        // Started last, after the baselines above are set, so the first tick has values to
        // subtract.
        this.speedLoop.start();
    }

    /**
     * Ends the speed loop, which would otherwise keep running, and keep this activity, after it is
     * destroyed.
     */
    public void onDestroy() {
        super.onDestroy();
        // A Runnable already queued on the UI thread before the interrupt can still run once
        // afterwards and write to this activity's views.
        this.speedLoop.interrupt();
    }

    public void onResume() {
        super.onResume();
        // Each resume starts a new update-info query and attaches a new UpdateDownloadedListener.
        // onResume always follows onCreate, so appUpdateManager is already set.
        this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateDownloadedListener(this));
    }
}
