/*
 * Keeps app-wide state in static fields of one class: the saved theme choice, markup and
 * stylesheet strings for built-in pages, shared data lists, status flags and the update link.
 * applyTheme reads a boolean saved under the key theme in the PROGMAN_DATA preferences and sets
 * either the dark style or the default style on the Context it is given. showUpdateDialog compares
 * two version codes with 20. It then shows either a compulsory dialog, which keeps coming back
 * until the activity is finished, or an optional one. In both dialogs the Update button reads a
 * link once from Firebase Realtime Database, stores it in updateLink and, when the link is
 * present, opens it. None of the fields is final, so whatever any caller writes into them is what
 * every later reader sees.
 */
package app.content;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.lorvimex.progman.R;
import com.lorvimex.progman.dataObject.ManData;
import com.lorvimex.progman.dataObject.ManPageInfo;
import com.lorvimex.progman.dataObject.ParentModal;
import com.lorvimex.progman.dataObject.cardModal;
import com.lorvimex.progman.dataObject.tabsModal;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static members, so callers reach everything through the class name. An instance would
 * carry no state of its own, and every field behaves as a single copy shared by all code in the
 * process.
 */
public class AppContent
{
    /**
     * Starts as null rather than as an empty list, so a reader must check for null before
     * iterating or calling size. Nothing in this class assigns it, so it stays null until some
     * caller stores a list here.
     */
    public static List<ManPageInfo> pageInfos=null;

    //to find theme and change modes
    public static void applyTheme(Context context)
    {
        // getApplicationContext means the same preference file is opened whichever Activity or
        // other Context is passed in. MODE_PRIVATE keeps the file private to this app.
        // getSharedPreferences creates the file empty if it does not exist yet, and in that case
        // every lookup returns the default given in the call.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("PROGMAN_DATA", Context.MODE_PRIVATE);
        // A missing theme key reads as false, so a fresh install gets R.style.AppTheme and only a
        // stored true selects R.style.DarkTheme. Android applies a theme set through setTheme only
        // to views created afterwards. An Activity therefore has to call this before
        // setContentView for the change to show, and a screen that is already built keeps its old
        // look until it is recreated.
        context.setTheme(prefs.getBoolean("theme",false)?R.style.DarkTheme:R.style.AppTheme);
    }

    //homeurl: this is the website's host
    public static String homeUrl="https://app-site.example";

    //frontpage: default front page image
    public static String frontPageImageUrl ="https://static-site.example/prgm/images/front_page/undraw_scrum_board.png";

    //appdescription: short description of the app
    public static String appDescription =
            "Download this amazing app. It provides you notes for all most all programing languages in offline mode. Also has editors & compilers.";

    //updatelink: the app's Play Store page, replaced by the link read from the database
    public static String updateLink="https://play.google.com/store/apps/details?id=APP_PACKAGE_ID";

    //suggestionurl: the host website link of suggestion page
    public static String suggestionUrl="https://static-site.example/prgm/staticsites/suggestion";

    //faqpagehtml: the faq page htmlpage
    public static String faqPageHtml =
            "    <style media=\"screen\">\n" +
                    "      #cancelImage{\n" +
                    "        width:90%;\n" +
                    "        display:block;\n" +
                    "        margin:1em auto;\n" +
                    "      }\n" +
                    "      h1{\n" +
                    "        text-align: center;\n" +
                    "        color: #222222;\n" +
                    "      }\n" +
                    "    </style>\n" +
                    "  <body>\n" +
                    "<svg id=\"cancelImage\" data-name=\"Layer 1\" xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 1080.0487 748.00219\"><title>cancel</title><path d=\"M832.20759,587.46822c0,67.693-40.24241,91.32887-89.88394,91.32887s-89.88394-23.63587-89.88394-91.32887,89.88394-153.80916,89.88394-153.80916S832.20759,519.77523,832.20759,587.46822Z\" transform=\"translate(-59.97565 -75.99891)\" fill=\"#6c63ff\"/><polygon points=\"679.994 535.79 718.305 465.702 680.138 526.903 680.552 501.43 706.956 450.722 680.662 494.688 681.406 448.873 709.68 408.504 681.523 441.669 681.988 357.66 679.191 464.109 650.56 420.284 678.845 473.092 676.166 524.259 676.087 522.901 642.948 476.597 675.986 527.699 675.651 534.098 675.591 534.195 675.619 534.72 668.823 603 677.902 603 678.992 597.484 711.949 546.507 679.074 592.443 679.994 535.79\" fill=\"#3f3d56\"/><path d=\"M1140.02435,369.81269c0,129.31047-76.873,174.46085-171.7007,174.46085s-171.7007-45.15038-171.7007-174.46085S968.32365,75.99891,968.32365,75.99891,1140.02435,240.50222,1140.02435,369.81269Z\" transform=\"translate(-59.97565 -75.99891)\" fill=\"#f2f2f2\"/><polygon points=\"902.093 448.494 903.851 340.273 977.035 206.388 904.127 323.296 904.918 274.635 955.355 177.771 905.127 261.758 905.127 261.759 906.549 174.24 960.558 97.124 906.772 160.478 907.661 0 902.078 212.444 902.537 203.68 847.625 119.628 901.656 220.503 896.54 318.246 896.387 315.652 833.084 227.2 896.196 324.817 895.556 337.041 895.441 337.225 895.494 338.228 882.513 586.21 899.856 586.21 901.937 458.123 964.894 360.745 902.093 448.494\" fill=\"#3f3d56\"/><path d=\"M1132.97565,640.5574c0,38.59549-250.36912,183.44369-543.05156,183.44369S59.97565,749.0362,59.97565,710.44071s231.44239,7.27952,524.12483,7.27952S1132.97565,601.96192,1132.97565,640.5574Z\" transform=\"translate(-59.97565 -75.99891)\" fill=\"#3f3d56\"/><path d=\"M1132.97565,640.5574c0,38.59549-250.36912,183.44369-543.05156,183.44369S59.97565,749.0362,59.97565,710.44071s231.44239,7.27952,524.12483,7.27952S1132.97565,601.96192,1132.97565,640.5574Z\" transform=\"translate(-59.97565 -75.99891)\" opacity=\"0.1\"/><path d=\"M1132.97565,640.5574c0,38.59549-250.36912,139.76663-543.05156,139.76663S59.97565,749.0362,59.97565,710.44071,291.418,674.04316,584.10048,674.04316,1132.97565,601.96192,1132.97565,640.5574Z\" transform=\"translate(-59.97565 -75.99891)\" fill=\"#3f3d56\"/><ellipse cx=\"535.87833\" cy=\"641.77394\" rx=\"225.04403\" ry=\"17.40672\" opacity=\"0.1\"/><path d=\"M417.57367,368.96457s65.88345,1.22006,53.68281,12.81067-57.953,0-57.953,0Z\" transform=\"translate(-59.97565 -75.99891)\" fill=\"#a0616a\"/><path d=\"M280.30415,228.18183s26.60021-4.75031,35.84921,16.72359,28.244,82.71589,28.244,82.71589,50.83308,33.64785,60.079,32.54232,25.05178,1.15023,22.15247,11.2372-1.6122,21.52484-8.28694,22.92668-17.29058-11.97954-25.415-5.53421-80.53015-17.09648-85.17856-21.97431-43.27878-110.50134-43.27878-110.50134S266.01479,227.83769,280.30415,228.18183Z\" transform=\"translate(-59.97565 -75.99891)\" fill=\"#6c63ff\"/><polygon points=\"277.379 605.607 280.429 631.228 254.808 637.939 240.167 631.228 240.167 608.657 277.379 605.607\" fill=\"#a0616a\"/><polygon points=\"208.445 622.078 211.495 647.699 185.874 654.41 171.233 647.699 171.233 625.128 208.445 622.078\" fill=\"#a0616a\"/><path d=\"M339.7946,401.60128l11.59061,42.0922L368.4661,529.098s4.88026,20.74108-4.88025,45.75239S336.13441,681.60593,339.7946,686.48618s-41.48217,8.54045-40.87214,3.66019,6.71036-71.98376,6.71036-71.98376,8.54044-59.1731,12.81067-66.49348-19.521-25.62134-19.521-25.62134-6.10031,70.15367-15.25079,76.254S275.74125,702.957,271.471,704.17711s-35.38185,6.10032-39.042,0,0-107.97565,0-107.97565,20.74108-77.47406,16.47086-88.45463-1.8301-57.953-1.8301-57.953-15.86083-35.99189-7.32038-54.90287Z\" transform=\"translate(-59.97565 -75.99891)\" fill=\"#2f2e41\"/><path d=\"M337.96451,167.349s-25.62134,31.72166-24.40128,45.75239-40.26211-25.62134-40.26211-25.62134,29.89157-40.2621,29.89157-48.80255S337.96451,167.349,337.96451,167.349Z\" transform=\"translate(-59.97565 -75.99891)\" fill=\"#a0616a\"/><circle cx=\"277.68384\" cy=\"62.98363\" r=\"40.26211\" fill=\"#a0616a\"/><path d=\"M236.19284,378.78c-1.824,6.79577-4.08719,14.50047-3.76385,20.99122.20746,4.20313,11.36489,6.96045,26.79255,8.76616,14.30529,1.67758,32.283,2.53161,48.62569,2.97085,17.16021.46363,32.50245.46363,39.87779.46363,21.96115,0,4.27022-14.03074-4.27023-20.74109s-6.71035-101.87533-6.10031-114.076-5.49029-47.58249-5.49029-54.29285-14.35407-24.22438-14.35407-24.22438-3.33686,9.58362-16.75756-3.227-31.11163-16.47086-31.11163-16.47086c-13.4207,4.88025-35.99188,58.56306-37.21194,67.71354-.49417,3.71507-.08542,22.742.74422,44.46523,1.20174,31.75216,3.30029,69.2874,4.74606,73.27093C239.06,367.531,237.7973,372.80166,236.19284,378.78Z\" transform=\"translate(-59.97565 -75.99891)\" fill=\"#6c63ff\"/><polygon points=\"241.387 338.413 245.657 353.664 229.186 370.745 223.696 346.953 241.387 338.413\" fill=\"#a0616a\"/><path d=\"M306.85288,700.51692s12.81067,14.64076,22.57118,4.88025,9.15048-15.86083,10.98058-15.86083,29.28153,24.40128,29.28153,24.40128,46.97245,10.98057,21.35111,18.911-98.21513,2.44013-98.21513,0-1.8301-34.77182,4.88025-34.77182Z\" transform=\"translate(-59.97565 -75.99891)\" fill=\"#2f2e41\"/><path d=\"M237.91927,716.98778s12.81067,14.64076,22.57118,4.88025,9.15048-15.86083,10.98058-15.86083,29.28153,24.40128,29.28153,24.40128,46.97246,10.98057,21.35112,18.911-98.21514,2.44013-98.21514,0-1.8301-34.77182,4.88025-34.77182Z\" transform=\"translate(-59.97565 -75.99891)\" fill=\"#2f2e41\"/><path d=\"M292.45633,171.12178c-1.30065.84028-2.99385,1.69175-4.29617.85407a194.661,194.661,0,0,1-10.803-37.40333c-.82225-4.49515-1.393-9.49233,1.10424-13.3194.9849-1.50939,2.40274-2.74371,3.12416-4.39532,1.09254-2.50124.37345-5.39643.73641-8.10163.76042-5.66737,6.11775-9.62022,11.505-11.5373s11.23835-2.51176,16.37345-5.02733c4.87591-2.38861,8.78111-6.35,13.3025-9.35611s10.31287-5.0615,15.34812-3.03018c4.45436,1.797,7.229,6.33734,11.43921,8.64913,2.8571,1.5688,6.17272,2.00534,9.36187,2.67875a59.9218,59.9218,0,0,1,24.33972,11.30812,17.67252,17.67252,0,0,1,4.42964,4.56639c5.40289,8.8953-4.27062,20.98885-.00283,30.48113l-9.22662-7.28052a32.13074,32.13074,0,0,0-8.24035-5.237c-3.05623-1.15765-6.67559-1.29745-9.45179.42692-3.89609,2.42-4.95269,7.47582-6.3137,11.8557s-4.3705,9.23676-8.95561,9.12455c-6.23545-.15259-8.41611-8.85468-14.012-11.60979-3.6479-1.796-8.23962-.61324-11.34953,2.00618-3.10968,2.61923-4.97572,6.41973-6.34429,10.24826-.85526,2.39254-1.65774,5.08957-3.1768,7.16346-1.6754,2.28735-3.81829,2.47136-5.60773,4.17946C301.08225,162.81226,298.21838,167.39921,292.45633,171.12178Z\" transform=\"translate(-59.97565 -75.99891)\" fill=\"#2f2e41\"/><path d=\"M236.19284,378.78c7.58272,10.99889,16.12928,22.34547,23.0287,29.75738,14.30529,1.67758,32.283,2.53161,48.62569,2.97085a38.52679,38.52679,0,0,0-10.75486-9.90691C289.162,396.721,270.251,338.768,270.251,338.768s23.18122-59.78313,29.28154-82.35431-17.69093-35.38185-17.69093-35.38185C270.861,211.88135,251.95,233.23247,251.95,233.23247s-9.65075,29.1107-18.7768,57.88593c1.20174,31.75216,3.30029,69.2874,4.74606,73.27093C239.06,367.531,237.7973,372.80166,236.19284,378.78Z\" transform=\"translate(-59.97565 -75.99891)\" opacity=\"0.1\"/><path d=\"M280.01148,216.15157s23.79124,12.81067,17.69092,35.38185-29.28153,82.35431-29.28153,82.35431,18.911,57.953,26.8414,62.83329,18.911,16.47086,10.37055,22.57118-14.64077,15.86083-20.74109,12.81067-6.10032-20.13105-16.47086-20.13105-52.46275-63.44332-53.07278-70.15367,34.77182-113.46594,34.77182-113.46594S269.0309,207.00109,280.01148,216.15157Z\" transform=\"translate(-59.97565 -75.99891)\" fill=\"#6c63ff\"/><path d=\"M774.7215,382.89095l-6.8628-6.86279a21.34485,21.34485,0,0,0-30.18617,0L604.55734,509.14335,471.44215,376.02816a21.34485,21.34485,0,0,0-30.18617,0l-6.86279,6.86279a21.34484,21.34484,0,0,0,0,30.18618L567.50837,546.19232,434.39319,679.3075a21.34484,21.34484,0,0,0,0,30.18618l6.86279,6.86279a21.34485,21.34485,0,0,0,30.18617,0L604.55734,583.24128,737.67253,716.35647a21.34485,21.34485,0,0,0,30.18617,0l6.8628-6.86279a21.34486,21.34486,0,0,0,0-30.18618L641.60631,546.19232,774.7215,413.07713A21.34486,21.34486,0,0,0,774.7215,382.89095Z\" transform=\"translate(-59.97565 -75.99891)\" fill=\"#ff6584\"/><path d=\"M429.6427,686.54463,558.80505,557.38235l-1.24334-1.24334L434.39317,679.30748A21.2598,21.2598,0,0,0,429.6427,686.54463Z\" transform=\"translate(-59.97565 -75.99891)\" opacity=\"0.1\"/><path d=\"M432.5526,387.21818a21.34488,21.34488,0,0,1,30.18621,0L595.854,520.33335,728.96915,387.21818a21.34488,21.34488,0,0,1,30.18621,0l6.86279,6.86279a21.34354,21.34354,0,0,1,4.75047,22.949l3.95289-3.95289a21.34479,21.34479,0,0,0,0-30.18614l-6.86279-6.86279a21.3449,21.3449,0,0,0-30.18621,0L604.55734,509.14331,471.44217,376.02814a21.3449,21.3449,0,0,0-30.18621,0l-6.86279,6.86279a21.2598,21.2598,0,0,0-4.75047,7.23715Z\" transform=\"translate(-59.97565 -75.99891)\" opacity=\"0.1\"/><path d=\"M642.84968,547.43565l-9.94669,9.9467L766.01815,690.49752a21.34356,21.34356,0,0,1,4.75047,22.94907l3.95289-3.953a21.34479,21.34479,0,0,0,0-30.18614Z\" transform=\"translate(-59.97565 -75.99891)\" opacity=\"0.1\"/><path d=\"M214.97565,636.19129c0,56.22159-33.42284,75.85206-74.652,75.85206s-74.652-19.63047-74.652-75.85206,74.652-127.7443,74.652-127.7443S214.97565,579.96971,214.97565,636.19129Z\" transform=\"translate(-59.97565 -75.99891)\" fill=\"#6c63ff\"/><polygon points=\"78.393 580.392 110.212 522.181 78.513 573.011 78.857 551.854 100.786 509.739 78.948 546.255 79.566 508.204 103.048 474.675 79.663 502.221 80.049 432.448 77.726 520.858 53.947 484.46 77.438 528.318 75.214 570.815 75.148 569.687 47.625 531.23 75.064 573.672 74.786 578.987 74.736 579.067 74.759 579.503 69.115 636.212 76.656 636.212 77.561 631.631 104.933 589.293 77.629 627.444 78.393 580.392\" fill=\"#3f3d56\"/></svg>\n" +
                    "\n" +
                    "<h1>NO FAQ Available</h1>\n" +
                    "  </body>\n</html>\n";

    /**
     * Created eagerly as an empty list, so readers can iterate it without a null check, and the
     * loop body simply never runs when nothing has been added. Because it is one static ArrayList,
     * items added by one caller are seen by all callers. ArrayList does no locking of its own, so
     * code that touches it from more than one thread has to coordinate that itself.
     */
    public static ArrayList<ParentModal> parentModels = new ArrayList<ParentModal>();
    /**
     * Follows the same rules as parentModels: it is empty from the start and there is one instance
     * for the whole process. ArrayList does no duplicate check, so adding the same cardModal twice
     * keeps both entries, in the order they were added.
     */
    public static ArrayList<cardModal> cardModels=new ArrayList<>();
    //featured data
    public static ArrayList<ParentModal> featuredParentModels =new ArrayList<>();

    //compilerpagepostfix: appended after the language page in the compiler panel
    public static String compilerPagePostfix;
    //light body style: page style for the day theme
    public static String lightBodyStyle="";

    //isoffline: true in no-internet and false if internet
    public static boolean isOffline=false;
    //is loading: true while loading and false if loaded
    public static boolean isLoading=false;

    //selectedtab: the currently selected tab
    public static tabsModal selectedTab=null;

    //dark body style:
    public static String darkBodyStyle =
            "<style>\n" +
                    "li,h1,h2,h3,h4,h5,h6,p,table{\n"+
                    "color:white;\n"+
                    "}\n"+
                    "body{\n"+
                    "background: #242943;\n"+
                    "}\n"+
                    "</style>";
    //code highlighting and page style
    public static String highlightStyleHtml =
            "<script>window.onbeforeunload = function () {\n" +
                    "  window.scrollTo(0, 0);\n" +
                    "}</script>" +
                    "<style>\n" +
                    "  .highlight .hll { background-color: #ffffcc }\n" +
                    "  .highlight  { font-size: 1.05em; }\n" +
                    "  .highlight .c { color: #0099FF; font-style: italic } /* Comment */\n" +
                    "  .highlight .err { color: #AA0000; background-color: #FFAAAA } /* Error */\n" +
                    "  .highlight .k { color: #006699; font-weight: bold } /* Keyword */\n" +
                    "  .highlight .o { color: #555555 } /* Operator */\n" +
                    "  .highlight .ch { color: #0099FF; font-style: italic } /* Comment.Hashbang */\n" +
                    "  .highlight .cm { color: #0099FF; font-style: italic } /* Comment.Multiline */\n" +
                    "  .highlight .cp { color: #009999 } /* Comment.Preproc */\n" +
                    "  .highlight .cpf { color: #0099FF; font-style: italic } /* Comment.PreprocFile */\n" +
                    "  .highlight .c1 { color: #0099FF; font-style: italic } /* Comment.Single */\n" +
                    "  .highlight .cs { color: #0099FF; font-weight: bold; font-style: italic } /* Comment.Special */\n" +
                    "  .highlight .gd { background-color: #FFCCCC; border: 1px solid #CC0000 } /* Generic.Deleted */\n" +
                    "  .highlight .ge { font-style: italic } /* Generic.Emph */\n" +
                    "  .highlight .gr { color: #FF0000 } /* Generic.Error */\n" +
                    "  .highlight .gh { color: #003300; font-weight: bold } /* Generic.Heading */\n" +
                    "  .highlight .gi { background-color: #CCFFCC; border: 1px solid #00CC00 } /* Generic.Inserted */\n" +
                    "  .highlight .go { color: #AAAAAA } /* Generic.Output */\n" +
                    "  .highlight .gp { color: #000099; font-weight: bold } /* Generic.Prompt */\n" +
                    "  .highlight .gs { font-weight: bold } /* Generic.Strong */\n" +
                    "  .highlight .gu { color: #003300; font-weight: bold } /* Generic.Subheading */\n" +
                    "  .highlight .gt { color: #99CC66 } /* Generic.Traceback */\n" +
                    "  .highlight .kc { color: #006699; font-weight: bold } /* Keyword.Constant */\n" +
                    "  .highlight .kd { color: #006699; font-weight: bold } /* Keyword.Declaration */\n" +
                    "  .highlight .kn { color: #006699; font-weight: bold } /* Keyword.Namespace */\n" +
                    "  .highlight .kp { color: #006699 } /* Keyword.Pseudo */\n" +
                    "  .highlight .kr { color: #006699; font-weight: bold } /* Keyword.Reserved */\n" +
                    "  .highlight .kt { color: #007788; font-weight: bold } /* Keyword.Type */\n" +
                    "  .highlight .m { color: #FF6600 } /* Literal.Number */\n" +
                    "  .highlight .s { color: #CC3300 } /* Literal.String */\n" +
                    "  .highlight .na { color: #330099 } /* Name.Attribute */\n" +
                    "  .highlight .nb { color: #336666 } /* Name.Builtin */\n" +
                    "  .highlight .nc { color: #00AA88; font-weight: bold } /* Name.Class */\n" +
                    "  .highlight .no { color: #336600 } /* Name.Constant */\n" +
                    "  .highlight .nd { color: #9999FF } /* Name.Decorator */\n" +
                    "  .highlight .ni { color: #999999; font-weight: bold } /* Name.Entity */\n" +
                    "  .highlight .ne { color: #CC0000; font-weight: bold } /* Name.Exception */\n" +
                    "  .highlight .nf { color: #CC00FF } /* Name.Function */\n" +
                    "  .highlight .nl { color: #9999FF } /* Name.Label */\n" +
                    "  .highlight .nn { color: #00CCFF; font-weight: bold } /* Name.Namespace */\n" +
                    "  .highlight .nt { color: #330099; font-weight: bold } /* Name.Tag */\n" +
                    "  .highlight .nv { color: #003333 } /* Name.Variable */\n" +
                    "  .highlight .ow { color: #000000; font-weight: bold } /* Operator.Word */\n" +
                    "  .highlight .w { color: #bbbbbb } /* Text.Whitespace */\n" +
                    "  .highlight .mb { color: #FF6600 } /* Literal.Number.Bin */\n" +
                    "  .highlight .mf { color: #FF6600 } /* Literal.Number.Float */\n" +
                    "  .highlight .mh { color: #FF6600 } /* Literal.Number.Hex */\n" +
                    "  .highlight .mi { color: #FF6600 } /* Literal.Number.Integer */\n" +
                    "  .highlight .mo { color: #FF6600 } /* Literal.Number.Oct */\n" +
                    "  .highlight .sa { color: #CC3300 } /* Literal.String.Affix */\n" +
                    "  .highlight .sb { color: #CC3300 } /* Literal.String.Backtick */\n" +
                    "  .highlight .sc { color: #CC3300 } /* Literal.String.Char */\n" +
                    "  .highlight .dl { color: #CC3300 } /* Literal.String.Delimiter */\n" +
                    "  .highlight .sd { color: #CC3300; font-style: italic } /* Literal.String.Doc */\n" +
                    "  .highlight .s2 { color: #CC3300 } /* Literal.String.Double */\n" +
                    "  .highlight .se { color: #CC3300; font-weight: bold } /* Literal.String.Escape */\n" +
                    "  .highlight .sh { color: #CC3300 } /* Literal.String.Heredoc */\n" +
                    "  .highlight .si { color: #AA0000 } /* Literal.String.Interpol */\n" +
                    "  .highlight .sx { color: #CC3300 } /* Literal.String.Other */\n" +
                    "  .highlight .sr { color: #33AAAA } /* Literal.String.Regex */\n" +
                    "  .highlight .s1 { color: #CC3300 } /* Literal.String.Single */\n" +
                    "  .highlight .ss { color: #FFCC33 } /* Literal.String.Symbol */\n" +
                    "  .highlight .bp { color: #336666 } /* Name.Builtin.Pseudo */\n" +
                    "  .highlight .fm { color: #CC00FF } /* Name.Function.Magic */\n" +
                    "  .highlight .vc { color: #003333 } /* Name.Variable.Class */\n" +
                    "  .highlight .vg { color: #003333 } /* Name.Variable.Global */\n" +
                    "  .highlight .vi { color: #003333 } /* Name.Variable.Instance */\n" +
                    "  .highlight .vm { color: #003333 } /* Name.Variable.Magic */\n" +
                    "  .highlight .il { color: #FF6600 } /* Literal.Number.Integer.Long */\n" +
                    "\n" +
                    "  a {\n" +
                    "    -moz-transition: color .2s ease-in-out, border-bottom-color .2s ease-in-out;\n" +
                    "    -webkit-transition: color .2s ease-in-out, border-bottom-color .2s ease-in-out;\n" +
                    "    -ms-transition: color .2s ease-in-out, border-bottom-color .2s ease-in-out;\n" +
                    "    transition: color .2s ease-in-out, border-bottom-color .2s ease-in-out;\n" +
                    "    border-bottom: dotted 1px;\n" +
                    "    color: inherit;\n" +
                    "    text-decoration: none\n" +
                    "  }\n" +
                    "  \n" +
                    "  a:hover {\n" +
                    "    border-bottom-color: transparent;\n" +
                    "    color: #9bf1ff !important\n" +
                    "  }\n" +
                    "  \n" +
                    "  a:active {\n" +
                    "    color: #53e3fb !important\n" +
                    "  }\n" +
                    "  \n" +
                    "  *{\n" +
                    "    user-select: none;\n" +
                    "  }\n" +
                    "  #wrapper {\n" +
                    "  \tpadding-top: 0.5em\n" +
                    "  }\n" +
                    "\n" +
                    "  #wrapper>*>.inner {\n" +
                    "  \tpadding: 0;\n" +
                    "  \tmargin: 0 auto;\n" +
                    "  \tmax-width: 65em;\n" +
                    "  \twidth: calc(100% - 6em)\n" +
                    "  }\n" +
                    "\n" +
                    "  code {\n" +
                    "  \tbackground: rgba(212, 212, 255, 0.6);\n" +
                    "  \tfont-family: \"Courier New\", monospace;\n" +
                    "  \tfont-size: 0.9em;\n" +
                    "  \tmargin: 0 0.35em;\n" +
                    "    padding: 0.15em 0.65em;\n" +
                    "    line-height: 1.75em;\n" +
                    "    color: #CC0000;\n" +
                    "  }\n" +
                    "\n" +
                    "  pre {\n" +
                    "  \t-webkit-overflow-scrolling: touch;\n" +
                    "  \tfont-family: \"Courier New\", monospace;\n" +
                    "  \tfont-size: 0.9em;\n" +
                    "  \tmargin: 0 0 2em 0\n" +
                    "  }\n" +
                    "\n" +
                    "  pre code {\n" +
                    "  \tdisplay: block;\n" +
                    "  \tline-height: 1.75;\n" +
                    "  \tpadding: 1em 1.5em;\n" +
                    "  \toverflow-x: auto;\n" +
                    "  }\n" +
                    "\n" +
                    "  body{\n" +
                    "  \tbackground: #eee;\n" +
                    "  }\n" +
                    "  blockquote {\n" +
                    "\tborder-left: solid 4px rgb(112, 112, 155);\n" +
                    "\tbackground: rgba(255, 212, 212, 0.6);\n" +
                    "\tfont-style: italic;\n" +
                    "\tmargin: 0 0 2em 0;\n" +
                    "\tpadding: .5em 0 .5em 2em\n" +
                    " }\n" +
                    "\n" +
                    " table {\n" +
                    "\tmargin: 0 0 2em 0;\n" +
                    "  width: 100%;\n" +
                    "  background: rgba(212, 212, 255, 0.6);\n" +
                    "}\n" +
                    "\n" +
                    "\n" +
                    "table tbody tr:nth-child(2n+1) {\n" +
                    "  background: rgba(212, 212, 255, 0.6);\n" +
                    "}\n" +
                    "\n" +
                    "tr{\n" +
                    "  box-shadow: inset 0px 0px .4px .3px rgba(112, 112, 155, 0.6);\n" +
                    "  overflow-x: auto;\n" +
                    "}\n" +
                    "table td {\n" +
                    "  padding: 0.75em 0.75em;\n" +
                    "}\n" +
                    "\n" +
                    "table th {\n" +
                    "\tcolor: #222;\n" +
                    "\tfont-size: 0.9em;\n" +
                    "\tfont-weight: 600;\n" +
                    "\tpadding: 0.75em;\n" +
                    "\ttext-align: left;\n" +
                    "}\n" +
                    "\n" +
                    "\n" +
                    "table tfoot {\n" +
                    "\tborder-top: solid 2px rgba(212, 212, 255, 0.1)\n" +
                    "}\n" +
                    "\n" +
                    "body {\n" +
                    "  -webkit-animation: fadein 2s; /* Safari, Chrome and Opera > 12.1 */\n" +
                    "     -moz-animation: fadein 2s; /* Firefox < 16 */\n" +
                    "      -ms-animation: fadein 2s; /* Internet Explorer */\n" +
                    "       -o-animation: fadein 2s; /* Opera < 12.1 */\n" +
                    "          animation: fadein 2s;\n" +
                    "}\n" +
                    "\n" +
                    "@keyframes fadein {\n" +
                    "  from { opacity: 0; }\n" +
                    "  to   { opacity: 1; }\n" +
                    "}\n" +
                    "\n" +
                    "/* Firefox < 16 */\n" +
                    "@-moz-keyframes fadein {\n" +
                    "  from { opacity: 0; }\n" +
                    "  to   { opacity: 1; }\n" +
                    "}\n" +
                    "\n" +
                    "/* Safari, Chrome and Opera > 12.1 */\n" +
                    "@-webkit-keyframes fadein {\n" +
                    "  from { opacity: 0; }\n" +
                    "  to   { opacity: 1; }\n" +
                    "}\n" +
                    "\n" +
                    "/* Internet Explorer */\n" +
                    "@-ms-keyframes fadein {\n" +
                    "  from { opacity: 0; }\n" +
                    "  to   { opacity: 1; }\n" +
                    "}\n" +
                    "\n" +
                    "/* Opera < 12.1 */\n" +
                    "@-o-keyframes fadein {\n" +
                    "  from { opacity: 0; }\n" +
                    "  to   { opacity: 1; }\n" +
                    "}\n" +
                    "\n" +
                    "\n" +
                    "  @media screen and (max-width: 736px) {\n" +
                    "  \t#wrapper>*>.inner {\n" +
                    "  \t\tpadding: 0;\n" +
                    "  \t\twidth: calc(100% - 3em)\n" +
                    "  \t}\n" +
                    "  }\n" +
                    "\n" +
                    "  @media screen and (max-width: 736px) {\n" +
                    "  \t#wrapper {\n" +
                    "  \t\tpadding-top: 0.5em\n" +
                    "  \t}\n" +
                    "  }\n" +
                    "\n" +
                    "</style>";

    //error page
    public static String errorPageHtml ="<head>\n" +
            "\t<link rel=\"stylesheet\" href=\"/assets/css/prog.css\">\n" +
            "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">\n" +
            "</head>\n" +
            "<body>\n" +
            "<div id=\"wrapper\">\n" +
            "<section id=\"one\">\n" +
            "\t<div class=\"inner\">\n" +
            "\t\t<header class=\"major\">\n" +
            "\t\t\t<h1>Eror 404.</h1>\n" +
            "        </header>\n" +
            "        <blockquote>\n" +
            "  <p>Internet Connection is needed.</p>\n" +
            "</blockquote>\n" +
            "\n" +
            "    </div>\n" +
            "</section>\n" +
            "\n" +
            "</section>\n" +
            "\n" +
            "</div>\n" +
            "</body>";

    //privacy policy page
    public static String privacyPolicyHtml = "<head>\n" +
            "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">\n" +
            "</head>\n" +
            "<body>\n" +
            "<div id=\"wrapper\">\n" +
            "<section id=\"one\">\n" +
            "\t<div class=\"inner\">\n" +
            "\t\t<header class=\"major\">\n" +
            "\t\t\t<h1>Privacy Policy / Terms & Conditions</h1>\n" +
            "        </header>\n" +
            "        <h3 id=\"privacy-policy\">Privacy Policy</h3>\n" +
            "\n" +
            "<p>Alex Carter built the Programmers Manual app as a Free app. This SERVICE is provided by Alex Carter at no cost and is intended for use as is.</p>\n" +
            "\n" +
            "<p>This page is used to inform visitors regarding my policies with the collection, use, and disclosure of Personal Information if anyone decided to use my Service.</p>\n" +
            "\n" +
            "<p>If you choose to use my Service, then you agree to the collection and use of information in relation to this policy. The Personal Information that I collect is used for providing and improving the Service. I will not use or share your information with anyone except as described in this Privacy Policy.</p>\n" +
            "\n" +
            "<p>The terms used in this Privacy Policy have the same meanings as in our Terms and Conditions, which is accessible at Programmers Manual unless otherwise defined in this Privacy Policy.</p>\n" +
            "\n" +
            "<p><strong>Information Collection and Use</strong></p>\n" +
            "\n" +
            "<p>For a better experience, while using our Service, I may require you to provide us with certain personally identifiable information. The information that I request will be retained on your device and is not collected by me in any way.</p>\n" +
            "\n" +
            "<p>The app does use third party services that may collect information used to identify you.</p>\n" +
            "\n" +
            "<p>Link to privacy policy of third party service providers used by the app</p>\n" +
            "\n" +
            "<ul>\n" +
            "  <li><a href=\"https://www.google.com/policies/privacy/\">Google Play Services</a></li>\n" +
            "  <li><a href=\"https://support.google.com/admob/answer/6128543?hl=en\">AdMob</a></li>\n" +
            "  <li><a href=\"https://firebase.google.com/policies/analytics\">Google Analytics for Firebase</a></li>\n" +
            "</ul>\n" +
            "\n" +
            "<p><strong>Log Data</strong></p>\n" +
            "\n" +
            "<p>I want to inform you that whenever you use my Service, in a case of an error in the app I collect data and information (through third party products) on your phone called Log Data. This Log Data may include information such as your device Internet Protocol (“IP”) address, device name, operating system version, the configuration of the app when utilizing my Service, the time and date of your use of the Service, and other statistics.</p>\n" +
            "\n" +
            "<p><strong>Cookies</strong></p>\n" +
            "\n" +
            "<p>Cookies are files with a small amount of data that are commonly used as anonymous unique identifiers. These are sent to your browser from the websites that you visit and are stored on your device’s internal memory.</p>\n" +
            "\n" +
            "<p>This Service does not use these “cookies” explicitly. However, the app may use third party code and libraries that use “cookies” to collect information and improve their services. You have the option to either accept or refuse these cookies and know when a cookie is being sent to your device. If you choose to refuse our cookies, you may not be able to use some portions of this Service.</p>\n" +
            "\n" +
            "<p><strong>Service Providers</strong></p>\n" +
            "\n" +
            "<p>I may employ third-party companies and individuals due to the following reasons:</p>\n" +
            "\n" +
            "<ul>\n" +
            "  <li>To facilitate our Service;</li>\n" +
            "  <li>To provide the Service on our behalf;</li>\n" +
            "  <li>To perform Service-related services; or</li>\n" +
            "  <li>To assist us in analyzing how our Service is used.</li>\n" +
            "</ul>\n" +
            "\n" +
            "<p>I want to inform users of this Service that these third parties have access to your Personal Information. The reason is to perform the tasks assigned to them on our behalf. However, they are obligated not to disclose or use the information for any other purpose.</p>\n" +
            "\n" +
            "<p><strong>Security</strong></p>\n" +
            "\n" +
            "<p>I value your trust in providing us your Personal Information, thus we are striving to use commercially acceptable means of protecting it. But remember that no method of transmission over the internet, or method of electronic storage is 100% secure and reliable, and I cannot guarantee its absolute security.</p>\n" +
            "\n" +
            "<p><strong>Links to Other Sites</strong></p>\n" +
            "\n" +
            "<p>This Service may contain links to other sites. If you click on a third-party link, you will be directed to that site. Note that these external sites are not operated by me. Therefore, I strongly advise you to review the Privacy Policy of these websites. I have no control over and assume no responsibility for the content, privacy policies, or practices of any third-party sites or services.</p>\n" +
            "\n" +
            "<p><strong>Children’s Privacy</strong></p>\n" +
            "\n" +
            "<p>These Services do not address anyone under the age of 13. I do not knowingly collect personally identifiable information from children under 13. In the case I discover that a child under 13 has provided me with personal information, I immediately delete this from our servers. If you are a parent or guardian and you are aware that your child has provided us with personal information, please contact me so that I will be able to do necessary actions.</p>\n" +
            "\n" +
            "<p><strong>Changes to This Privacy Policy</strong></p>\n" +
            "\n" +
            "<p>I may update our Privacy Policy from time to time. Thus, you are advised to review this page periodically for any changes. I will notify you of any changes by posting the new Privacy Policy on this page.</p>\n" +
            "\n" +
            "<p>This policy is effective as of 2025-01-01</p>\n" +
            "\n" +
            "<p><strong>Contact Us</strong></p>\n" +
            "\n" +
            "<p>If you have any questions or suggestions about my Privacy Policy, do not hesitate to contact me at developer@app-site.example.</p>\n" +
            "\n" +
            "<hr />\n" +
            "\n" +
            "<h3 id=\"terms--conditions\">Terms &amp; Conditions</h3>\n" +
            "\n" +
            "<p>By downloading or using the app, these terms will automatically apply to you – you should make sure therefore that you read them carefully before using the app. You’re not allowed to copy, or modify the app, any part of the app, or our trademarks in any way. You’re not allowed to attempt to extract the source code of the app, and you also shouldn’t try to translate the app into other languages, or make derivative versions. The app itself, and all the trade marks, copyright, database rights and other intellectual property rights related to it, still belong to Alex Carter.</p>\n" +
            "\n" +
            "<p>Alex Carter is committed to ensuring that the app is as useful and efficient as possible. For that reason, we reserve the right to make changes to the app or to charge for its services, at any time and for any reason. We will never charge you for the app or its services without making it very clear to you exactly what you’re paying for.</p>\n" +
            "\n" +
            "<p>The Programmers Manual app stores and processes personal data that you have provided to us, in order to provide my Service. It’s your responsibility to keep your phone and access to the app secure. We therefore recommend that you do not jailbreak or root your phone, which is the process of removing software restrictions and limitations imposed by the official operating system of your device. It could make your phone vulnerable to malware/viruses/malicious programs, compromise your phone’s security features and it could mean that the Programmers Manual app won’t work properly or at all.</p>\n" +
            "\n" +
            "<p>The app does use third party services that declare their own Terms and Conditions.</p>\n" +
            "\n" +
            "<p>Link to Terms and Conditions of third party service providers used by the app</p>\n" +
            "\n" +
            "<ul>\n" +
            "  <li><a href=\"https://policies.google.com/terms\">Google Play Services</a></li>\n" +
            "  <li><a href=\"https://developers.google.com/admob/terms\">AdMob</a></li>\n" +
            "  <li><a href=\"https://firebase.google.com/terms/analytics\">Google Analytics for Firebase</a></li>\n" +
            "</ul>\n" +
            "\n" +
            "<p>You should be aware that there are certain things that Alex Carter will not take responsibility for. Certain functions of the app will require the app to have an active internet connection. The connection can be Wi-Fi, or provided by your mobile network provider, but Alex Carter cannot take responsibility for the app not working at full functionality if you don’t have access to Wi-Fi, and you don’t have any of your data allowance left.</p>\n" +
            "\n" +
            "<p>If you’re using the app outside of an area with Wi-Fi, you should remember that your terms of the agreement with your mobile network provider will still apply. As a result, you may be charged by your mobile provider for the cost of data for the duration of the connection while accessing the app, or other third party charges. In using the app, you’re accepting responsibility for any such charges, including roaming data charges if you use the app outside of your home territory (i.e. region or country) without turning off data roaming. If you are not the bill payer for the device on which you’re using the app, please be aware that we assume that you have received permission from the bill payer for using the app.</p>\n" +
            "\n" +
            "<p>Along the same lines, Alex Carter cannot always take responsibility for the way you use the app i.e. You need to make sure that your device stays charged – if it runs out of battery and you can’t turn it on to avail the Service, Alex Carter cannot accept responsibility.</p>\n" +
            "\n" +
            "<p>With respect to Alex Carter’s responsibility for your use of the app, when you’re using the app, it’s important to bear in mind that although we endeavour to ensure that it is updated and correct at all times, we do rely on third parties to provide information to us so that we can make it available to you. Alex Carter accepts no liability for any loss, direct or indirect, you experience as a result of relying wholly on this functionality of the app.</p>\n" +
            "\n" +
            "<p>At some point, we may wish to update the app. The app is currently available on Android – the requirements for system(and for any additional systems we decide to extend the availability of the app to) may change, and you’ll need to download the updates if you want to keep using the app. Alex Carter does not promise that it will always update the app so that it is relevant to you and/or works with the Android version that you have installed on your device. However, you promise to always accept updates to the application when offered to you, We may also wish to stop providing the app, and may terminate use of it at any time without giving notice of termination to you. Unless we tell you otherwise, upon any termination, (a) the rights and licenses granted to you in these terms will end; (b) you must stop using the app, and (if needed) delete it from your device.</p>\n" +
            "\n" +
            "<p><strong>Changes to This Terms and Conditions</strong></p>\n" +
            "\n" +
            "<p>I may update our Terms and Conditions from time to time. Thus, you are advised to review this page periodically for any changes. I will notify you of any changes by posting the new Terms and Conditions on this page.</p>\n" +
            "\n" +
            "<p>These terms and conditions are effective as of 2025-01-01</p>\n" +
            "\n" +
            "<p><strong>Contact Us</strong></p>\n" +
            "\n" +
            "<p>If you have any questions or suggestions about my Terms and Conditions, do not hesitate to contact me at developer@app-site.example.</p>\n" +
            "\n" +
            "    </div>\n" +
            "</section>\n" +
            "\n" +
            "</section>\n" +
            "\n" +
            "</div>\n" +
            "</body>";

    //about page html
    public static String aboutPageHtml ="<head>\n" +
            "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">\n" +
            "</head>\n" +
            "<body>\n" +
            "<div id=\"wrapper\">\n" +
            "<section id=\"one\">\n" +
            "\t<div class=\"inner\">\n" +
            "\t\t<header class=\"major\">\n" +
            "\t\t\t<h1>About</h1>\n" +
            "        </header>\n" +
            "        <blockquote>\n" +
            "  <p>Developed By: <a href=\"https://profile.example/developer/\">Alex Carter</a></p>\n" +
            "</blockquote>\n" +
            "\n" +
            "<blockquote>\n" +
            "  <p>It is an online app that fetches data from the server when you connect with the internet. So data are being updated daily without updating application.</p>\n" +
            "</blockquote>\n" +
            "\n" +
            "<p>This is an <strong>all in one</strong> manual for <strong>programmers</strong>.</p>\n" +
            "\n" +
            "<p>Here you can get every contents related to programing. In one place.</p>\n" +
            "\n" +
            "<p>Please share this app with your friends to help them and us also.</p>\n" +
            "\n" +
            "<p>Any suggestion can be mailed at \n" +
            "<a href=\"https://profile.example/developer/\">feedback@app-site.example</a></p>\n" +
            "\n" +
            "<blockquote>\n" +
            "  <h3 id=\"references\">References:</h3>\n" +
            "  <ol>\n" +
            "    <li><a href=\"https://www.w3schools.com/\">W3Schools</a></li>\n" +
            "  </ol>\n" +
            "</blockquote>\n" +
            "\n" +
            "    </div>\n" +
            "</section>\n" +
            "\n" +
            "</section>\n" +
            "\n" +
            "</div>\n" +
            "</body>";
    //compilers html
    public static String compilersPageHtml = "<head>\n" +
            "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">\n" +
            "</head>\n" +
            "<body>\n" +
            "<div id=\"wrapper\">\n" +
            "<section id=\"one\">\n" +
            "\t<div class=\"inner\">\n" +
            "\t\t<header class=\"major\">\n" +
            "\t\t\t<h1>Online Compilers & Tools</h1>\n" +
            "        </header>\n" +
            "        <style>\n" +
            "ul{\n" +
            "  list-style-type:none;\n" +
            "}\n" +
            "a{\n" +
            "  \t-moz-appearance: none;\n" +
            "\t-webkit-appearance: none;\n" +
            "\t-ms-appearance: none;\n" +
            "\tappearance: none;\n" +
            "\t-moz-transition: background-color .2s ease-in-out, box-shadow .2s ease-in-out, color .2s ease-in-out;\n" +
            "\t-webkit-transition: background-color .2s ease-in-out, box-shadow .2s ease-in-out, color .2s ease-in-out;\n" +
            "\t-ms-transition: background-color .2s ease-in-out, box-shadow .2s ease-in-out, color .2s ease-in-out;\n" +
            "\ttransition: background-color .2s ease-in-out, box-shadow .2s ease-in-out, color .2s ease-in-out;\n" +
            "\tbackground-color: transparent;\n" +
            "\tborder: 0;\n" +
            "\tborder-radius: 0;\n" +
            "\tbox-shadow: inset 0 0 0 2px #00f;\n" +
            "\tcolor: #00f;\n" +
            "\tcursor: pointer;\n" +
            "\tdisplay: inline-block;\n" +
            "\tfont-size: 0.8em;\n" +
            "\tfont-weight: 600;\n" +
            "\theight: 3.5em;\n" +
            "\tletter-spacing: .25em;\n" +
            "\tline-height: 3.5em;\n" +
            "\tpadding: 0 1.75em;\n" +
            "\ttext-align: center;\n" +
            "\ttext-decoration: none;\n" +
            "\ttext-transform: uppercase;\n" +
            "\twhite-space: nowrap\n" +
            "\n" +
            "}\n" +
            "\n" +
            "a:hover,\n" +
            "a:active {\n" +
            "\tbox-shadow: inset 0 0 0 2px #9bf1ff;\n" +
            "\tcolor: #9bf1ff\n" +
            "}\n" +
            "\n" +
            "</style>\n" +
            "\n" +
            "<hr />\n" +
            "\n" +
            "<blockquote>\n" +
            "  <p>Internet Connection is needed to work these compilers.</p>\n" +
            "</blockquote>\n" +
            "\n" +
            "<hr />\n" +
            "\n" +
            "<h3 id=\"for-python\">For Python</h3>\n" +
            "\n" +
            "<ul>\n" +
            "  <li>\n" +
            "    <h6 id=\"python-ide\"><a href=\"https://www.w3schools.com/python/trypython.asp?filename=demo_compiler\">Python IDE</a></h6>\n" +
            "  </li>\n" +
            "</ul>\n" +
            "\n" +
            "<hr />\n" +
            "\n" +
            "<h3 id=\"for-php\">For PHP</h3>\n" +
            "\n" +
            "<ul>\n" +
            "  <li>\n" +
            "    <h6 id=\"php-ide\"><a href=\"https://www.w3schools.com/php/phptryit.asp?filename=tryphp_compiler\">PHP IDE</a></h6>\n" +
            "  </li>\n" +
            "</ul>\n" +
            "\n" +
            "<hr />\n" +
            "\n" +
            "<h3 id=\"for-javascript\">For JavaScript</h3>\n" +
            "\n" +
            "<ul>\n" +
            "  <li>\n" +
            "    <h6 id=\"javascript-editor\"><a href=\"https://www.w3schools.com/js/tryit.asp?filename=tryjs_editor\">JavaScript Editor</a></h6>\n" +
            "  </li>\n" +
            "</ul>\n" +
            "\n" +
            "<hr />\n" +
            "\n" +
            "<h3 id=\"for-htmlcss\">For HTML/CSS</h3>\n" +
            "\n" +
            "<ul>\n" +
            "  <li>\n" +
            "    <h6 id=\"htmlcss-editor\"><a href=\"https://www.w3schools.com/html/tryit.asp?filename=tryhtml_basic\">HTML/CSS Editor</a></h6>\n" +
            "  </li>\n" +
            "</ul>\n" +
            "\n" +
            "<hr />\n" +
            "\n" +
            "<h3 id=\"for-c-programming\">For C++ Programming</h3>\n" +
            "\n" +
            "<ul>\n" +
            "  <li>\n" +
            "    <h6 id=\"c-compiler\"><a href=\"https://www.w3schools.com/cpp/showcpp.asp?filename=demo_helloworld\">C++ Compiler</a></h6>\n" +
            "  </li>\n" +
            "</ul>\n" +
            "\n" +
            "<hr />\n" +
            "\n" +
            "<h3 id=\"for-java-programming\">For Java Programming</h3>\n" +
            "\n" +
            "<ul>\n" +
            "  <li>\n" +
            "    <h6 id=\"java-compiler\"><a href=\"https://www.w3schools.com/java/showjava.asp?filename=demo_helloworld\">Java Compiler</a></h6>\n" +
            "  </li>\n" +
            "</ul>\n" +
            "\n" +
            "<hr />\n" +
            "\n" +
            "<h3 id=\"for-markdown-editing\">For Markdown Editing</h3>\n" +
            "\n" +
            "<ul>\n" +
            "  <li>\n" +
            "    <h6 id=\"markdown-editor\"><a href=\"https://tools-site.example/app/mdeditor/\">Markdown Editor</a></h6>\n" +
            "  </li>\n" +
            "</ul>\n" +
            "\n" +
            "<hr />\n" +
            "\n" +
            "<h3 id=\"for-generating-svg-path-or-css-clip-path\">For Generating SVG Path or CSS Clip-Path</h3>\n" +
            "\n" +
            "<ul>\n" +
            "  <li>\n" +
            "    <h6 id=\"css-clip-path-maker\"><a href=\"https://tools-site.example/CSS-clip-path-maker/\">CSS Clip-path Maker</a></h6>\n" +
            "  </li>\n" +
            "</ul>\n" +
            "\n" +
            "<hr />\n" +
            "\n" +
            "<h3 id=\"for-generatin-sitemap-of-your-web-site\">For Generatin Sitemap of your web site</h3>\n" +
            "\n" +
            "<ul>\n" +
            "  <li>\n" +
            "    <h6 id=\"sitemap-generator\"><a href=\"https://tools-site.example/app/sitemap-generator/\">Sitemap Generator</a></h6>\n" +
            "  </li>\n" +
            "</ul>\n" +
            "\n" +
            "<hr />\n" +
            "\n" +
            "<h3 id=\"for-editing-hindi-text\">For Editing Hindi Text</h3>\n" +
            "\n" +
            "<ul>\n" +
            "  <li>\n" +
            "    <h6 id=\"hindi-unicode-editor\"><a href=\"https://tools-site.example/?page=roman\">Hindi Unicode Editor</a></h6>\n" +
            "  </li>\n" +
            "</ul>\n" +
            "\n" +
            "    </div>\n" +
            "</section>\n" +
            "\n" +
            "</section>\n" +
            "\n" +
            "</div>\n" +
            "</body>";

    //usefullinks html
    public static String usefulLinksPageHtml ="<head>\n" +
            "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">\n" +
            "</head>\n" +
            "<body>\n" +
            "<div id=\"wrapper\">\n" +
            "<section id=\"one\">\n" +
            "\t<div class=\"inner\">\n" +
            "\t\t<header class=\"major\">\n" +
            "\t\t\t<h1>Usefull Links</h1>\n" +
            "        </header>\n" +
            "        <blockquote>\n" +
            "  <p>No Links Available Now.</p>\n" +
            "</blockquote>\n" +
            "\n" +
            "    </div>\n" +
            "</section>\n" +
            "\n" +
            "</section>\n" +
            "\n" +
            "</div>\n" +
            "</body>";


    /**
     * Has no initializer, so it is null until some caller assigns it; nothing in this class writes
     * it. Any reader therefore has to handle null.
     */
    public static ManData manData;

    //shows a compulsory update dialog when the first version code is above 20,
    //else an optional one when the second is; always returns false
    public static boolean showUpdateDialog(String forceUpdateVersion,String normalUpdateVersion,int exitCount, Activity activity)
    {   //the compulsory dialog is shown again after update, and the second cancel closes the activity
        // Both version codes go through Integer.parseInt, so a null, empty or non-numeric code
        // throws NumberFormatException before any dialog appears. The compulsory branch is checked
        // first, so when both codes exceed 20 only the compulsory dialog is shown. For example,
        // force "25" with normal "30" gives the compulsory dialog, and force "10" with normal "30"
        // gives the optional one.
        if(Integer.parseInt(forceUpdateVersion)>Integer.parseInt("20"))
        {
            // A fresh builder is made on every call, including each recursive re-show, so each
            // appearance is a new dialog bound to the same activity. The lambdas below capture
            // forceUpdateVersion, normalUpdateVersion, exitCount and activity from this call. That
            // capture is how the cancel counter is carried from one appearance to the next without
            // any field.
            AlertDialog.Builder alert=new AlertDialog.Builder(activity);
            // AlertDialog dismisses itself when one of its buttons is clicked, so after Update the
            // dialog is gone until the recursive call at the end of this lambda brings it back.
            // The tap starts the link read and then re-shows the dialog at once. It does not wait
            // for the read, so the new dialog may already be on screen when the app opened for the
            // link starts on top of it.
            alert.setPositiveButton("Update", (dialog, which) -> {
                // Reads the node admin/update_link from the default Firebase database instance.
                // addListenerForSingleValueEvent delivers exactly one callback, either
                // onDataChange or onCancelled, and then removes the listener. Repeated taps
                // therefore start separate one-time reads rather than a lasting subscription. The
                // callback arrives on the main thread after this click lambda has already
                // returned.
                FirebaseDatabase.getInstance().getReference().child("admin").child("update_link").addListenerForSingleValueEvent(new ValueEventListener() {
                    // Called once the value has been read, whether or not the node exists. A
                    // missing node still arrives here, with a snapshot whose value is null, not in
                    // onCancelled.
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // The static field is overwritten with whatever the node holds. A missing
                        // node sets updateLink to null, and a present value replaces the initial
                        // address. Either way, every later reader of AppContent.updateLink in this
                        // process sees the new value.
                        updateLink=(snapshot.getValue(String.class));
                        // Only null is screened out here; any non-null string goes on to Uri.parse
                        // without further checks on its form or scheme.
                        if(updateLink!=null)
                        {
                            // ACTION_VIEW with the parsed link lets Android pick whichever
                            // installed app handles that scheme and host. Uri.parse does not
                            // validate its input. The Intent reads AppContent.updateLink, which at
                            // this point holds the value stored two lines above, because the
                            // callback runs start to finish on one thread.
                            Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse(AppContent.updateLink));
                            // Started from the activity captured when the dialog was built, so the
                            // target screen opens on top of it in the same task. If no installed
                            // app can handle the Intent, Android's startActivity throws
                            // ActivityNotFoundException.
                            activity.startActivity(i);
                        }
                        else
                        {
                            // Reached when the node is absent or holds null. In this branch the
                            // compulsory dialog has already been put back by the recursive call,
                            // so the Toast appears over the re-shown dialog.
                            Toast.makeText(activity,"Link Not Available ask with about admin.",Toast.LENGTH_LONG).show();
                        }
                    }

                    // When the read fails, the user is told the link is not available. In the
                    // compulsory branch the dialog has already been re-shown, so the user stays on
                    // it.
                    @Override
                    public void onCancelled(DatabaseError errors) {
                        // The DatabaseError argument is not examined, so every failure cause
                        // reported by Firebase produces the same message that a missing link does.
                        Toast.makeText(activity,"Link Not Available ask with about admin.",Toast.LENGTH_LONG).show();
                    }
                });
                // Passing 0 resets the cancel counter, so after any Update tap the user again
                // needs two cancels before the activity is finished. Trace: cancel (count goes
                // from 0 to 1), Update (count goes back to 0), cancel (0 to 1), then one more
                // cancel finishes. This call runs synchronously inside the click, before the read
                // started above has returned.
                showUpdateDialog(forceUpdateVersion,normalUpdateVersion,0, activity);
            });
            // Fires only when the dialog is cancelled, for example by the back key, and not when
            // the Update button dismisses it. This branch has no negative button, so cancelling is
            // the only way to leave the dialog other than Update.
            alert.setOnCancelListener((dialog)->{
                // Trace: on the first show exitCount is 0, so a back press takes the else path and
                // re-shows the dialog with 1. The next back press finds exitCount>=1 and finishes
                // the activity. A caller that passes 1 or more from the start gets finish on the
                // very first cancel.
                if(exitCount>=1)
                {
                    //close activity
                    Toast.makeText(activity,"Exit from app.",Toast.LENGTH_LONG).show();
                    // finish ends only the activity that was passed in; other activities in its
                    // task are not closed by this call. On this path the cancelled dialog is not
                    // shown again.
                    activity.finish();
                }
                else
                {
                    // The short Toast warns that the next cancel will exit. The dialog reappears
                    // straight away on the next line, so the message shows over the re-shown
                    // dialog.
                    Toast.makeText(activity,"You will be exit.",Toast.LENGTH_SHORT).show();
                    // The stack does not build up here, because this call runs later from a
                    // listener callback, after the earlier call has returned. Each level only
                    // builds and shows a new dialog with the count raised by one, and otherwise
                    // behaves exactly like the first call.
                    showUpdateDialog(forceUpdateVersion,normalUpdateVersion,exitCount+1, activity);
                }
            });
            // The compulsory dialog gets a title, a message and only the positive button, so no
            // button lets the user decline. The only exits are Update, which brings the dialog
            // back, or cancelling, which is counted.
            alert.setTitle("Compulsory Update.");
            alert.setMessage("You need to update the app from the Play Store.");
            // show returns at once without waiting for a choice, so the method carries on to
            // return false while the dialog is still on screen. Every later step, such as opening
            // the link, re-showing or finishing, runs inside the listeners above.
            alert.show();
        }
        else if(Integer.parseInt(normalUpdateVersion)>Integer.parseInt("20"))
        {
            // The optional dialog is built only when the force-update code is 20 or less and the
            // normal one is above 20. When both are 20 or less, no dialog is shown at all.
            AlertDialog.Builder alert=new AlertDialog.Builder(activity);
            // Unlike the compulsory branch, this click does not call showUpdateDialog again. Once
            // Update is tapped the optional dialog stays closed, whatever the link read returns.
            alert.setPositiveButton("Update", (dialog,which)->{
                // The same one-time read of admin/update_link as in the compulsory branch. The two
                // copies are separate code, so a change to one does not affect the other.
                FirebaseDatabase.getInstance().getReference().child("admin").child("update_link").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // As in the compulsory branch, a missing node stores null into the shared
                        // updateLink, so every later reader of the field sees null until another
                        // read writes a value.
                        updateLink=(snapshot.getValue(String.class));
                        if(updateLink!=null)
                        {
                            // The Intent is built from the field just written rather than from the
                            // snapshot directly. Both hold the same string here, because nothing
                            // else runs between the two lines on the main thread.
                            Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse(AppContent.updateLink));
                            // Opens the link over the captured activity. The optional dialog was
                            // already dismissed by the button click, so only the activity itself
                            // is left underneath.
                            activity.startActivity(i);
                        }
                        else
                        {
                            // Shown after the optional dialog has closed, so the user is returned
                            // to the activity with only this message and no way to retry short of
                            // another call.
                            Toast.makeText(activity,"Link Not Available ask with about admin.",Toast.LENGTH_LONG).show();
                        }
                    }

                    // The read failed. As in the compulsory branch the error is not inspected, so
                    // the user gets the same message as for a missing link, and there is no dialog
                    // to return to.
                    @Override
                    public void onCancelled(DatabaseError errors) {
                        Toast.makeText(activity,"Link Not Available ask with about admin.",Toast.LENGTH_LONG).show();
                    }
                });
            });
            // An empty handler is enough, because AlertDialog buttons dismiss the dialog when
            // clicked. This branch sets no cancel listener, so a back press also just closes the
            // dialog, with nothing counted or re-shown.
            alert.setNegativeButton("Not Now",(dialog,which)->{
            });
            // The title and message differ from the compulsory dialog, and this one offers both
            // Update and Not Now, so the user can tell the optional prompt from the compulsory
            // one.
            alert.setTitle("Update?");
            alert.setMessage("update to get new features.");
            // As with the compulsory dialog, show returns immediately and the method goes on to
            // return false while the prompt is still open.
            alert.show();
        }
        // Every path reaches this line, including the one where no dialog is shown because both
        // codes are 20 or less. The result therefore tells a caller neither whether a dialog
        // appeared nor what the user chose; those outcomes happen later inside the listeners.
        return false;
    }

}
