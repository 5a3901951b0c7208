/*
 * The app's home screen, which builds a grid menu, a navigation drawer, an image slider and a
 * scrolling news line, then starts its network work. onCreate opens the shared-preference files
 * that hold unread counts for several sections. setupMenu turns those counts into grid labels and
 * builds the choice dialogs, so the files must be opened first. Volley requests on requestQueue
 * load the slider images and run a background login, while two AsyncTasks fetch the news items and
 * the case-type list. The case-types task finishes by showing an optional popup taken from the
 * launching intent, and the grid passes the fetched case types on to two screens.
 */
package com.solteto.dhcba.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.solteto.dhcba.Class.Constants;
import com.solteto.dhcba.Fragment.DHCBA_Member;
import com.solteto.dhcba.R;
import com.solteto.dhcba.adapter.NotifyListAdapter;
import com.solteto.dhcba.model.ListItem;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainGrid extends AppCompatActivity implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener,
        NavigationView.OnNavigationItemSelectedListener, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener{


    // Sets the marquee scroll speed through TextView's private marquee fields.
    public static void setMarqueeSpeed(TextView tv, float speed) {
        // getDeclaredField sees only fields declared by the exact class it is called on, so for an
        // AppCompatTextView the lookup moves one level up to its superclass. Any reflection
        // failure is caught and printed, and the view then keeps its default speed.
        if (tv != null) {
            try {
                Field f;
                if (tv instanceof AppCompatTextView) {
                    f = tv.getClass().getSuperclass().
                            getDeclaredField("mMarquee");
                } else {
                    f = tv.getClass().
                            getDeclaredField("mMarquee");
                }
                if (f != null) {
                    f.setAccessible(true);
                    Object marquee = f.get(tv);
                    // If the marquee object is still null, nothing is written and the speed is
                    // unchanged.
                    if (marquee != null) {
                        // The field that holds the speed has a different name before and after
                        // Lollipop, and the same value is written to whichever one applies.
                        String fn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                                "mPixelsPerSecond" : "mScrollUnit";
                        Field unitsF = marquee.getClass().getDeclaredField(fn);
                        unitsF.setAccessible(true);
                        unitsF.setFloat(marquee, speed);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    static MainGrid instance;
    /**
     * Replaced as a whole by NewsTask.onPostExecute with that task's list, not appended to.
     */
    ArrayList<String> newsItems = new ArrayList<>();
    String popupJson;
    /**
     * Filled by loadPopup from the "popup" intent extra. The empty-string defaults mean that an
     * empty array leaves popupStatus as "" and no popup is shown.
     */
    String popupDescription = "", popupImage = "", popupStatus = "", popupTitle = "";
    Dialog popupDialog;
    String newsId, newsText;
    String caseType;
    /**
     * caseTypes and caseTypesWithoutDot are parallel lists filled by CaseTypesTask, so the same
     * index names the same case type in both. The grid hands both lists to the Orders and
     * Judgments screens.
     */
    ArrayList<String> caseTypes = new ArrayList<>();
    ArrayList<String> caseTypesWithoutDot = new ArrayList<>();

    //GridView
    GridView menuGrid;
    /**
     * Shared by NewsTask and CaseTypesTask, so it holds the raw body of whichever task wrote last.
     */
    String responseBody;
    /**
     * The add order in setupMenu fixes each item's grid position, and menuItemClickListener
     * switches on that position, so the two must change together.
     */
    ArrayList<ListItem> menuItems;
    NotifyListAdapter menuAdapter;
    ImageView logoutButton;
    ImageView settingsButton;

    //News
    LinearLayout newsSection;
    TextView newsTextView;

    //Slider
    DefaultSliderView defaultSliderView = null;

    //App Preferences
    SharedPreferences appPrefs;
    SharedPreferences.Editor appEditor;

    /**
     * Opened in onCreate and again in setupMenu; the editors are used by logout and by the login
     * response.
     */
    SharedPreferences enrollmentPrefs, passwordPrefs, notificationPrefs, profilePrefs;
    SharedPreferences.Editor enrollmentEditor, passwordEditor, notificationEditor, profileEditor;

    /**
     * True when the "DHCBA" preference file contains the member-status key at the end of onCreate.
     */
    boolean isMember;
    HashMap<String, String> keyValueMap;

    GoogleApiClient googleApiClient;
    GoogleSignInOptions signInOptions;

    /**
     * Built in setupMenu. Each show() creates a new dialog from the builder's current settings.
     */
    AlertDialog.Builder logoutDialog, judgesDialog, noticesDialog, duesDialog,commissionDialog, courtFeeDialog;
    /**
     * Each of these files stores one int count under a key equal to the file's own name. setupMenu
     * reads the counts for the grid labels, and opening a section clears its whole file so the
     * count reads 0 afterwards.
     */
    SharedPreferences barPrefs, noticePrefs, obituaryPrefs, eventPrefs, causeListPrefs, judgesRosterPrefs,
            nominatedCounselPrefs, electionsPrefs;
    SharedPreferences.Editor barEditor, noticeEditor, obituaryEditor, eventEditor, causeListEditor, judgesRosterEditor, nominatedCounselEditor,
            electionsEditor;

    private int counter = 0;
    /**
     * Set by the first Back press and cleared by a delayed runnable 3 seconds later.
     */
    private Boolean exitPressed = false;

    /**
     * Created in onCreate before any request is added to it.
     */
    RequestQueue requestQueue;

    String loginUrl = "https://www.backend.example/login";

    /**
     * Builds a new dialog from popup_dialog with a transparent window background, so only the
     * layout's own shapes show. The string arguments must be non-null; loadPopup passes optString
     * results, which are never null.
     */
    void showPopup(String description, String imageUrl, String title){
        popupDialog = new Dialog(this);
        popupDialog.setContentView(R.layout.popup_dialog);
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ImageView image = (ImageView) popupDialog.findViewById(R.id.popupImage);
        TextView itemTitle = (TextView) popupDialog.findViewById(R.id.popupTitle);
        TextView itemDesc = (TextView) popupDialog.findViewById(R.id.popupDescription);

        // An empty URL hides the image view instead of handing an empty path to Picasso.
        if(imageUrl.equals("") || imageUrl.isEmpty() ){
            image.setVisibility(View.GONE);
        }
        else
         Picasso.with(this).load(imageUrl).into(image);

        // The description and title are each hidden when empty, otherwise shown with a
        // "Description : " or "Title : " prefix.
        if(description.equals("") || description.isEmpty() ){
            itemDesc.setVisibility(View.GONE);
        }else itemDesc.setText("Description : "+description);

        if(title.equals("") || title.isEmpty() ){
            itemTitle.setVisibility(View.GONE);
        }else itemTitle.setText("Title : "+title);

        popupDialog.show();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent intent;
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Most drawer entries start a screen directly. Court fees and dues instead show two-choice
        // dialogs built in setupMenu, which onCreate has already run.
        if (id == R.id.history) {
            intent = new Intent(this,History.class);
            startActivity(intent);
        } else if (id == R.id.presidents_secretaries) {
            intent = new Intent(this, PresidentsAndSecretaries.class);
            startActivity(intent);
        } else if (id == R.id.law_dictionary) {
            intent = new Intent(this, DictionaryActivity.class);
            startActivity(intent);
        } else if (id == R.id.guidelines) {
            intent = new Intent(this, AdmissionGuidelines.class);
            startActivity(intent);
        } else if (id == R.id.consumer_commission) {
            intent = new Intent(this, CommissionAndTribunals.class);
            startActivity(intent);
        } else if (id == R.id.court_feeAct) {
            courtFeeDialog.show();

        } else if (id == R.id.dues_library) {
            duesDialog.show();
        } else if (id == R.id.online_gate_pass) {
            intent = new Intent(this, OnlineGatePassActivity.class);
            startActivity(intent);
        } else if (id == R.id.updatedForms) {
            intent = new Intent(this, FormsActivity.class);
            startActivity(intent);
        } else if (id == R.id.stamp_duty) {
            intent = new Intent(this, StampDuty.class);
            startActivity(intent);
        } else if (id == R.id.feedback) {
            intent = new Intent(this, Feedback.class);
            startActivity(intent);
        } else if (id == R.id.useful_links) {
            intent = new Intent(this, UsefulLinks.class);
            startActivity(intent);
        } else if (id == R.id.about_us) {
            intent = new Intent(this, AboutUsActivity.class);
            startActivity(intent);
        } else if (id == R.id.contact_us) {
            intent = new Intent(this, ContactUs.class);
            startActivity(intent);
        }
        // The drawer closes for every id, including ids that match no branch. Returning true tells
        // NavigationView to show the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    void loadPopup(){
        try{
            // The extra must be a JSON array of objects. If it is missing or malformed, the
            // exception is caught below and no popup appears.
            popupJson = getIntent().getStringExtra("popup");
            JSONArray jsonArray = new JSONArray(popupJson);
            // Each pass overwrites the four fields, so only the last object counts. For example,
            // [{"status":"0"},{"status":"1","title":"A"}] shows a popup titled "Title : A" with
            // the image and description hidden.
            for (int i=0; i<jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                popupDescription = jsonObject.optString("description");
                popupImage = jsonObject.optString("image");
                popupStatus = jsonObject.optString("status");
                popupTitle = jsonObject.optString("title");

            }
            // Only the status string "1" shows the popup; any other value, including the empty
            // default, does nothing.
            if(popupStatus.equals("1")){
                showPopup(popupDescription, popupImage, popupTitle);
            }else return;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Positions follow the add order in setupMenu: 0 is Display Board, 1 is Cause List, and so on
     * through 14, Calendar. Positions outside 0 to 14 fall to default and do nothing.
     */
    AdapterView.OnItemClickListener menuItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Intent intent;
            switch (position) {
                case 0:
                    intent = new Intent(MainGrid.this, DisplayBoard.class);
                    break;
                case 1:
                    // clear() removes the stored count, and commit() writes it synchronously
                    // before the screen opens. The grid label keeps its old count, because
                    // setupMenu, which builds the labels, runs only from onCreate.
                    causeListPrefs = getSharedPreferences("CauseListNotification", MODE_PRIVATE);
                    causeListEditor = causeListPrefs.edit();
                    causeListEditor.clear();
                    causeListEditor.commit();
                    intent = new Intent(MainGrid.this, CauseList.class);
                    break;
                case 2:
                    intent = new Intent(MainGrid.this, SittingJudges.class);
                    break;
                case 3:
                    judgesRosterPrefs = getSharedPreferences("JudgesRosterNotification", MODE_PRIVATE);
                    judgesRosterEditor = judgesRosterPrefs.edit();
                    judgesRosterEditor.clear();
                    judgesRosterEditor.commit();
                    intent = new Intent(MainGrid.this, Current.class);
                    break;
                case 4:
                    intent = new Intent(MainGrid.this, Orders.class);
                    // Both lists are filled by CaseTypesTask in the background, so a tap before
                    // that task ends passes lists that may be empty or incomplete.
                    intent.putExtra("casetypeArray",caseTypes);
                    intent.putExtra("caseTypeWithoutDot", caseTypesWithoutDot);
                    break;
                case 5:
                    intent = new Intent(MainGrid.this, JudgementsTypeActivity.class);
                    intent.putExtra("casetypeArray",caseTypes);
                    intent.putExtra("caseTypeWithoutDot", caseTypesWithoutDot);
                    break;
                case 6:
                    intent = new Intent(MainGrid.this, CertifiedCopy.class);
                    break;
                case 7:
                    nominatedCounselPrefs = getSharedPreferences("NominatedCounselNotification", MODE_PRIVATE);
                    nominatedCounselEditor = nominatedCounselPrefs.edit();
                    nominatedCounselEditor.clear();
                    nominatedCounselEditor.commit();
                    intent = new Intent(MainGrid.this, NominatedCounsel.class);
                    break;
                case 8:
                    intent = new Intent(MainGrid.this, ExecutiveMembers.class);
                    break;
                case 9:
                    intent = new Intent(MainGrid.this, MemberDirectory.class);
                    break;
                case 10:
                    barPrefs = getSharedPreferences("BarNotification", MODE_PRIVATE);
                    barEditor = barPrefs.edit();
                    barEditor.clear();
                    barEditor.commit();
                    intent = new Intent(MainGrid.this, MessagesActivity.class);
                    break;
                case 11:
                    electionsPrefs = getSharedPreferences("ElectionsNotification", MODE_PRIVATE);
                    electionsEditor = electionsPrefs.edit();
                    electionsEditor.clear();
                    electionsEditor.commit();
                    intent = new Intent(MainGrid.this, FIRActivity.class);
                    break;
                case 12:
                    // Notices & Obituaries opens a choice dialog instead of a screen, so it
                    // returns before startActivity. Its two counts are cleared in that dialog's
                    // handler.
                    noticesDialog.show();
                    return;
                case 13:
                    eventPrefs = getSharedPreferences("EventNotification", MODE_PRIVATE);
                    eventEditor = eventPrefs.edit();
                    eventEditor.clear();
                    eventEditor.commit();
                    intent = new Intent(MainGrid.this, EventsPhotos.class);
                    break;
                case 14:
                    intent = new Intent(MainGrid.this, Calendar.class);
                    break;
                default:
                    return;
            }
            startActivity(intent);
        }
    };

    /**
     * Needs the count preference fields (causeListPrefs, judgesRosterPrefs, nominatedCounselPrefs,
     * barPrefs, electionsPrefs, noticePrefs, obituaryPrefs, eventPrefs) assigned first; onCreate
     * does this before calling it. It builds every menu item, listener and choice dialog, then
     * starts the news fetch.
     */
    void setupMenu() {

        menuGrid = (GridView) findViewById(R.id.mainGridView);

        logoutButton = (ImageView) findViewById(R.id.logout);
        settingsButton = (ImageView) findViewById(R.id.settings);
        newsTextView = (TextView) findViewById(R.id.tvNews);
        newsSection = (LinearLayout) findViewById(R.id.newsSection);
        // A single-line TextView with MARQUEE ellipsizing scrolls only while it is selected, so
        // all three settings are needed for the ticker to move.
        newsTextView.setSelected(true);
        newsTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        newsTextView.setSingleLine(true);


        logoutDialog = new AlertDialog.Builder(this);
        menuItems = new ArrayList<>();

        keyValueMap = new HashMap<>();
        // Opened here because the logout handler below uses these editors.
        enrollmentPrefs = getSharedPreferences("keyEnrollmentId", MODE_PRIVATE);
        enrollmentEditor = enrollmentPrefs.edit();
        passwordPrefs = getSharedPreferences("keyPasswordId", MODE_PRIVATE);
        passwordEditor = passwordPrefs.edit();

        //MenuItems Added for Displaying in GridView
        menuItems.add(new ListItem(R.drawable.display_board, "Display Board", false));
        // A positive count adds it to the label and sets the item's flag to true. For example, a
        // stored 3 gives "Cause List (3)", while 0 or a missing key gives plain "Cause List" with
        // the flag false.
        if (causeListPrefs.getInt("CauseListNotification", 0) > 0)
            menuItems.add(new ListItem(R.drawable.cause_list, "Cause List (" + causeListPrefs.getInt("CauseListNotification", 0)+")", true));
        else
            menuItems.add(new ListItem(R.drawable.cause_list, "Cause List", false));

        menuItems.add(new ListItem(R.drawable.judge_roster, "Sitting Judges", false));
        if (judgesRosterPrefs.getInt("JudgesRosterNotification",0) > 0)
            menuItems.add(new ListItem(R.drawable.ic_judges_roster, "Judges Roster (" + judgesRosterPrefs.getInt("JudgesRosterNotification",0)+")", true));
        else
            menuItems.add(new ListItem(R.drawable.ic_judges_roster, "Judges Roster", false));

        menuItems.add(new ListItem(R.drawable.order_icon, "Case/Filling Status", false));
        menuItems.add(new ListItem(R.drawable.judgement, "Judgments", false));
        menuItems.add(new ListItem(R.drawable.certified_copy, "Certified Copies", false));

        if (nominatedCounselPrefs.getInt("NominatedCounselNotification", 0) > 0)
            menuItems.add(new ListItem(R.drawable.nominated_counsels, "Nominated Counsels (" + nominatedCounselPrefs.getInt("NominatedCounselNotification", 0)+")", true));
        else
            menuItems.add(new ListItem(R.drawable.nominated_counsels, "Nominated Counsels", false));

        menuItems.add(new ListItem(R.drawable.executive_committee, "Executive Committee", false));
        menuItems.add(new ListItem(R.drawable.members_directory, "Member's Directory", false));

        if (barPrefs.getInt("BarNotification", 0) > 0)
            menuItems.add(new ListItem(R.drawable.ic_bar_notification, "Bar Notifications (" + barPrefs.getInt("BarNotification", 0)+")", true));
        else
            menuItems.add(new ListItem(R.drawable.ic_bar_notification, "Bar Notifications", false));

        // This label has no space before the count, so a count of 4 reads "View FIR(4)".
        if (electionsPrefs.getInt("ElectionsNotification", 0) > 0)
            menuItems.add(new ListItem(R.drawable.election_notify, "View FIR" + "(" + electionsPrefs.getInt("ElectionsNotification", 0)+")", true));
        else
            menuItems.add(new ListItem(R.drawable.election_notify, "View FIR", false));

        // Either count being positive shows both counts. For example, notices 2 and obituaries 0
        // give "Notices (2) & Obituaries (0)".
        if (noticePrefs.getInt("NoticeNotification", 0) > 0 || obituaryPrefs.getInt("ObituariesNotification", 0) > 0)
            menuItems.add(new ListItem(R.drawable.notices_light, "Notices (" + noticePrefs.getInt("NoticeNotification", 0) + ") & Obituaries (" + obituaryPrefs.getInt("ObituariesNotification", 0)+")", true));
        else
            menuItems.add(new ListItem(R.drawable.notices_light, "Notices & Obituaries", false));

        if (eventPrefs.getInt("EventNotification", 0) > 0)
            menuItems.add(new ListItem(R.drawable.events_and_photos, "Events (" + eventPrefs.getInt("EventNotification", 0) + ")", true));
        else
            menuItems.add(new ListItem(R.drawable.events_and_photos, "Events", false));

        menuItems.add(new ListItem(R.drawable.ic_calendar, "Calendar", false));

        // The returned token is not kept here; loginUser reads it again for its request.
        FirebaseInstanceId.getInstance().getToken();

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainGrid.this, com.solteto.dhcba.Activity.SettingsActivity.class);
                startActivity(intent);
            }
        });

        // appEditor is assigned later in onCreate than this call, but it is read only when the
        // user confirms logout, after onCreate has finished.
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.setMessage("Are you sure you want to log out ?");
                logoutDialog.setPositiveButton("Log Out", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Clears every key in the "DHCBA" file, including the member-status key
                        // that isMember is derived from, and then clears the stored enrollment id
                        // and password.
                        appEditor.clear();
                        appEditor.commit();

                        passwordEditor.clear();
                        enrollmentEditor.clear();
                        passwordEditor.commit();
                        enrollmentEditor.commit();

                        // The return to SplashActivity and finish() wait for the Google sign-out
                        // result, so the screen stays until sign-out completes.
                        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                                new ResultCallback<Status>() {
                                    @Override
                                    public void onResult(Status status) {
                                        Intent i = new Intent(MainGrid.this, SplashActivity.class);
                                        startActivity(i);
                                        finish();
                                    }
                                }
                        );
                    }
                });

                // Each click sets the buttons again on the same builder, and show() then creates a
                // fresh non-cancelable dialog.
                logoutDialog.setNegativeButton("Cancel", null);
                logoutDialog.create();
                logoutDialog.setCancelable(false);
                logoutDialog.show();
            }
        });


        // The adapter shows the menuItems list built above, in that order.
        menuAdapter = new NotifyListAdapter(this, R.layout.list_item, menuItems);

        menuGrid.setAdapter(menuAdapter);
        menuGrid.setOnItemClickListener(menuItemClickListener);


        //Sub-menu choice dialogs.
        final String[] judges = new String[]{"CJ & Sitting Judges", "Judge Roster"};
        judgesDialog = new AlertDialog.Builder(this);
        judgesDialog.setTitle("View ");
        judgesDialog.setItems(judges, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                // The choice index matches the order of the items array: 0 is the first entry, 1
                // the second, and any other index does nothing.
                switch (which) {
                    case 0:
                        intent = new Intent(MainGrid.this, SittingJudges.class);
                        break;
                    case 1:
                        intent = new Intent(MainGrid.this, Current.class);
                        break;
                    default:
                        return;
                }
                startActivity(intent);
            }
        });
        final String[] notices = new String[]{"Notices", "Obituaries"};
        noticesDialog = new AlertDialog.Builder(this);
        noticesDialog.setTitle("Choose");
        noticesDialog.setItems(notices, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                switch (which) {
                    case 0:
                        // Opening Notices clears only the notice count; the obituary count stays
                        // until Obituaries is opened.
                        noticePrefs = getSharedPreferences("NoticeNotification", MODE_PRIVATE);
                        noticeEditor = noticePrefs.edit();
                        noticeEditor.clear();
                        noticeEditor.commit();
                        intent = new Intent(MainGrid.this, NoticesNew.class);
                        break;
                    case 1:
                        obituaryPrefs = getSharedPreferences("ObituariesNotification", MODE_PRIVATE);
                        obituaryEditor = obituaryPrefs.edit();
                        obituaryEditor.clear();
                        obituaryEditor.commit();
                        intent = new Intent(MainGrid.this, ObituariesNew.class);
                        break;
                    default:
                        return;
                }
                startActivity(intent);
            }
        });
        final String[] dues = new String[]{"Dues", "Library Book Search"};
        duesDialog = new AlertDialog.Builder(this);
        duesDialog.setTitle("View ");
        duesDialog.setItems(dues, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                switch (which) {
                    case 0:
                        intent = new Intent(MainGrid.this, DHCBA_Member.class);
                        break;
                    case 1:
                        intent = new Intent(MainGrid.this, LibraryBookSearch.class);
                        break;
                    default:
                        return;
                }
                startActivity(intent);
            }
        });


        final String[] courtFee = new String[]{"Court Fees Act", "Calculator"};
        courtFeeDialog = new AlertDialog.Builder(this);
        courtFeeDialog.setTitle("Choose");
        courtFeeDialog.setItems(courtFee, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                switch (which) {
                    case 0:
                        intent = new Intent(MainGrid.this, CourtFeeAct.class);
                        break;
                    case 1:
                        intent = new Intent(MainGrid.this, CourtFeeCalculatorActivity.class);
                        break;
                    default:
                        return;
                }
                startActivity(intent);
            }
        });

        final String[] consumer = new String[]{"Consumer Commision", "Other Tribunals"};
        commissionDialog = new AlertDialog.Builder(this);
        commissionDialog.setTitle("View ");
        commissionDialog.setItems(consumer, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                switch (which) {
                    case 0:
                        intent = new Intent(MainGrid.this, DSCC.class);
                        break;
                    case 1:
                        intent = new Intent(MainGrid.this, OtherTribunals.class);
                        break;
                    default:
                        return;
                }
                startActivity(intent);
            }
        });


        // onResume also calls fetchNews, so on first launch the news is requested once from here
        // and once more when the activity resumes.
        fetchNews();
    }

    void fetchNews() {
        // Each call starts a new task, and that task's own list replaces newsItems when it
        // finishes.
        new NewsTask().execute("http://news.backend.example/api/v1/importantnews");
    }

    /**
     * doInBackground reads the whole body with line breaks dropped and expects an object with an
     * "importantnews" array. It collects each entry's "news" string into news and always returns
     * null, so onPostExecute reads the result from the field, not from its argument.
     */
    public class NewsTask extends AsyncTask<String, Void, String> {

        // Filled in the background; onPostExecute hands it to newsItems on the main thread.
        ArrayList<String> news = new ArrayList<>();

        @Override
        protected String doInBackground(String... strings) {

            BufferedReader reader = null;

            try {
                URL url = new URL(strings[0]);
                URLConnection connection = url.openConnection();

                connection.connect();

                InputStream inputStream = connection.getInputStream();

                reader = new BufferedReader((new InputStreamReader(inputStream)));

                StringBuffer buffer = new StringBuffer();

                String line;

                // readLine strips the line breaks, so a multi-line body is joined into one line
                // before parsing.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                responseBody = buffer.toString();

                JSONObject jsonObject = new JSONObject(responseBody);

                JSONArray jsonArray= jsonObject.getJSONArray("importantnews");
                news.clear();

                // A missing "id" or "news" key makes getString throw, which ends the loop; the
                // items collected before that point are still shown.
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject object = (JSONObject) jsonArray.get(i);

                    // After the loop, newsId and newsText hold the last item's values.
                    newsId = object.getString("id");
                    newsText = object.getString("news");

                    news.add(newsText);

                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread, so it is the point where the task's list becomes visible to
            // the activity and its views.
            newsItems = news;

            if(newsItems.size()>0){
                newsSection.setVisibility(View.VISIBLE);
                // ArrayList.toString joins the items with ", " inside brackets, and both bracket
                // characters are then removed. For example, ["A","B"] becomes "A, B"; brackets
                // inside an item are removed too.
                newsTextView.setText(newsItems.toString().replace("[","").replace("]",""));
                setMarqueeSpeed(newsTextView, 130f); // you can change the number to set the new speed
            }else{
                // An empty list, which also results from a network or parse failure, hides the
                // whole news section.
                newsSection.setVisibility(View.GONE);
            }

        }
    }


    ////////////////////////////////
    //Slider
    ////////////////////////////////

    SliderLayout slider;

    ////////////////////////////////
    //Slider

    void loadSliderImages() {
        // Expects a JSON array of image URL strings. Each URL becomes a slide whose image and
        // description are the URL itself, with the URL also stored in the slide's bundle under
        // "extra". The slider settings are applied once, after all slides are added.
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://www.backend.example/homescreenimages", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("testSlider", response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    Log.i("testSlider", " 1 : " + jsonArray.toString());

                    for (int i = 0; i < jsonArray.length(); i++) {
                        Log.i("testSlider", " 3 : " + jsonArray.get(i));

                        final String imageUrl = jsonArray.get(i).toString();
                        // This local view shadows the defaultSliderView field; each slide gets its
                        // own view.
                        DefaultSliderView defaultSliderView = new DefaultSliderView(MainGrid.this);
                        defaultSliderView.description(imageUrl)
                                .image(imageUrl)
                                .setScaleType(BaseSliderView.ScaleType.Fit)
                                .setOnSliderClickListener(MainGrid.this);

                        defaultSliderView.bundle(new Bundle());
                        defaultSliderView.getBundle().putString("extra", imageUrl);
                        slider.addSlider(defaultSliderView);

                    }

                    slider.setPresetTransformer(SliderLayout.Transformer.Fade);
                    slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    slider.setCustomAnimation(new DescriptionAnimation());
                    // Each slide stays for 7000 ms, 7 seconds, before the fade to the next.
                    slider.setDuration(7000);
                    slider.addOnPageChangeListener(MainGrid.this);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            // Errors are ignored, so a failed request leaves the slider with no slides.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // Volley starts with a 50 000 ms timeout and allows 1 retry. With a multiplier of 1.0 the
        // retry timeout grows by 50 000 × 1.0 to 100 000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        // Clears the queue's whole response cache, not only this URL's entry, before the request
        // is queued.
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page changes are only logged; slide clicks and scroll events do nothing.
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    ////////////////////////////////Slider

    void loginUser(){
        // Posts the stored enrollment id as "email", the stored password and the FCM token as
        // "device_id". A null token, which getToken returns before one has been issued, is sent as
        // an empty string.
        final String token = FirebaseInstanceId.getInstance().getToken();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, loginUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // On "successful", the values just read are written back, so their content is
                    // unchanged. The commits persist any edits pending on these editors. The
                    // callback runs after onCreate returns, so appEditor, which is assigned after
                    // loginUser is called, is set by then.
                    if(status.equals("successful")){
                        enrollmentEditor.putString("keyEnrollmentId", enrollmentPrefs.getString("keyEnrollmentId", ""));
                        passwordEditor.putString("keyPasswordId", passwordPrefs.getString("keyPasswordId", ""));
                        enrollmentEditor.commit();
                        passwordEditor.commit();
                        appEditor.commit();

                        Log.i("test4", "after login save : " + enrollmentPrefs.getString("keyEnrollmentId", ""));

                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body, so the preferences are
                // read at send time, not when loginUser runs.
                Map<String, String> params = new HashMap<String, String>();

                params.put("email", enrollmentPrefs.getString("keyEnrollmentId", ""));
                params.put("password", passwordPrefs.getString("keyPasswordId", ""));
                params.put("device_id", token != null ? token : "");
                Log.i("test5",params.keySet().toString());


                return params;
            }

        };
        requestQueue.getCache().clear();
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(stringRequest);

    }

    /**
     * The non-cancelable dialog does not pause onCreate, so the slider, case-type and login
     * requests start right after it whether or not a network is present.
     */
    void checkInternetConnection(){

        if(!isNetworkAvailable()){
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage("Please enable and Retry.").setTitle("No Internet Connection").setPositiveButton(" Retry", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Retry checks again and shows a new dialog if still offline; Cancel closes
                    // the activity.
                    checkInternetConnection();
                }
            });

            alert.setNegativeButton("Cancel", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            });
            AlertDialog dialog = alert.create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    private boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // A connection that is still being set up counts as available, and no active network at
        // all counts as unavailable.
        return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());

    }

    void fetchCaseTypes() {
        // Started once from onCreate; the popup check runs only after this task ends.
        new CaseTypesTask().execute("https://www.backend.example/case_types");
    }

    public class CaseTypesTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            BufferedReader reader = null;
            HttpsURLConnection connection = null;
            try {
                URL url = new URL(params[0]);
                Log.i("three", "" + url);
                // The cast holds only for an https URL. Any other scheme would throw and be caught
                // below, leaving both lists unchanged.
                connection = (HttpsURLConnection) url.openConnection();
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                reader = new BufferedReader((new InputStreamReader(inputStream)));
                Log.i("two", reader.toString());
                StringBuffer buffer = new StringBuffer();
                Log.i("one", buffer.toString());
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                responseBody = buffer.toString();
                Log.i("five", responseBody);

                JSONArray jsonArray = new JSONArray(responseBody);
                Log.i("test5", jsonArray.toString());


                // Element 0 of the array is skipped: the loop runs length − 1 times and reads
                // index i + 1. For ["x","A.B (C)-D"], caseTypes gets "A.B (C)-D" and the second
                // list gets "abcd". An empty array gives −1 passes and adds nothing.
                for (int i = 0; i < jsonArray.length() - 1; i++) {

                    // entries are read from index 1 onward
                    caseType = jsonArray.getString(i+1);
                    Log.i("test6", caseType);
                    // The lists are modified here on the background thread while the grid can pass
                    // them to other screens on the main thread.
                    caseTypes.add(caseType);
                    //case type without delimiters
                    caseTypesWithoutDot.add(caseType.replace(".","").replace("(", "").replace(")", "").replace(" ", "").replace("-", "").replace("[", "").replace("]", "").toLowerCase());
                    Log.i("testkey7", caseTypes.toString());

                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Runs whether or not the fetch succeeded, so the intent's popup is checked even when
            // no case types were loaded.
            loadPopup();
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 3 seconds of the first finishes the activity. For example, presses
        // at 0 s and 2 s exit, while presses at 0 s and 4 s each show the toast, because the flag
        // was reset at 3 s.
        if (exitPressed) {
            finish();
        } else {
            Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            exitPressed = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPressed = false;
                }
            }, 3000);
        }
    }

    /**
     * Required by enableAutoManage; connection failures are ignored.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maingrid);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // instance is assigned here; requestQueue must exist before loadSliderImages and loginUser
        // add requests.
        instance = new MainGrid();
        requestQueue = Volley.newRequestQueue(this);

        profilePrefs = getSharedPreferences("PROFILE",MODE_PRIVATE);
        profileEditor = profilePrefs.edit();
        Log.i("editorProfile", profileEditor.toString());

        // All the count files must be opened before setupMenu reads them for the grid labels.
        barPrefs = getSharedPreferences("BarNotification", MODE_PRIVATE);
        barEditor = barPrefs.edit();
        noticePrefs = getSharedPreferences("NoticeNotification", MODE_PRIVATE);
        noticeEditor = noticePrefs.edit();
        obituaryPrefs = getSharedPreferences("ObituariesNotification", MODE_PRIVATE);
        obituaryEditor = obituaryPrefs.edit();
        eventPrefs = getSharedPreferences("EventNotification", MODE_PRIVATE);
        eventEditor = eventPrefs.edit();
        causeListPrefs = getSharedPreferences("CauseListNotification", MODE_PRIVATE);
        causeListEditor = causeListPrefs.edit();
        judgesRosterPrefs = getSharedPreferences("JudgesRosterNotification", MODE_PRIVATE);
        judgesRosterEditor = judgesRosterPrefs.edit();
        nominatedCounselPrefs = getSharedPreferences("NominatedCounselNotification", MODE_PRIVATE);
        nominatedCounselEditor = nominatedCounselPrefs.edit();
        electionsPrefs = getSharedPreferences("ElectionsNotification", MODE_PRIVATE);
        electionsEditor = electionsPrefs.edit();



        Log.i("test", "Bar Count : " + barPrefs.getInt("BarNotification", 0)
                + "\nNotice Count : " + noticePrefs.getInt("NoticeNotification", 0)
                + "\nObituary Count : " + obituaryPrefs.getInt("ObituariesNotification", 0)
                + "\nEvent Count : " + eventPrefs.getInt("EventNotification", 0));

        //Google Sign In Options
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        //GoogleSignIn GoogleApiClient.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();


        defaultSliderView = new DefaultSliderView(this);
        slider = (SliderLayout) findViewById(R.id.slider);
        setupMenu();
        checkInternetConnection();
        Log.i("test6", "main - " + Constants.selectedId);
        loadSliderImages();
        fetchCaseTypes();
        loginUser();



        // The "signal" extra opens one screen on top of the home screen, chosen by the first digit
        // from 1 to 8 that it contains. For example, "13" contains "1" and opens MessagesActivity.
        // No count file is cleared on this path.
        if (getIntent().hasExtra("signal")) {
            Log.i("test one", "entered");
            try {
                Intent intent;
                Log.i("testSignal", "Signal is : " + getIntent().getStringExtra("signal"));
                // A missing value cannot reach here because of the hasExtra check, but a
                // non-string value would give null and throw, and the catch below would then skip
                // the jump.
                if (getIntent().getStringExtra("signal").contains("1")) {
                    intent = new Intent(MainGrid.this, MessagesActivity.class);
                    startActivity(intent);
                } else if (getIntent().getStringExtra("signal").contains("2")) {
                    intent = new Intent(MainGrid.this, NoticesNew.class);
                    startActivity(intent);
                } else if (getIntent().getStringExtra("signal").contains("3")) {
                    intent = new Intent(MainGrid.this, ObituariesNew.class);
                    startActivity(intent);
                } else if (getIntent().getStringExtra("signal").contains("4")) {
                    intent = new Intent(MainGrid.this, EventsPhotos.class);
                    startActivity(intent);
                } else if (getIntent().getStringExtra("signal").contains("5")) {
                    intent = new Intent(MainGrid.this, CauseList.class);
                    startActivity(intent);
                } else if (getIntent().getStringExtra("signal").contains("6")) {
                    intent = new Intent(MainGrid.this, Current.class);
                    startActivity(intent);
                } else if (getIntent().getStringExtra("signal").contains("7")) {
                    intent = new Intent(MainGrid.this, NominatedCounsel.class);
                    startActivity(intent);
                } else if (getIntent().getStringExtra("signal").contains("8")) {
                    intent = new Intent(MainGrid.this, ElectionActivity.class);
                    startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }


        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        View headerView = navigationView.getHeaderView(0);
        ImageView navProfilePicture = (ImageView) headerView.findViewById(R.id.imageView);
        // With no stored picture key, getString returns the default text, which Picasso receives
        // as the path to load; the logo is the placeholder while loading.
        final String awsImageUrl = profilePrefs.getString("key_ProfilePicture", "defaultStringIfNothingFound");
        Log.i("awsImageUrl", awsImageUrl);
        RequestCreator creator = (awsImageUrl!= null) ? Picasso.with(this).load(awsImageUrl) : Picasso.with(this).load(R.drawable.dhcba_logo);
        // fit() waits until the image view has been measured and then scales the picture to its
        // size.
        creator.fit().placeholder(R.drawable.dhcba_logo).into(navProfilePicture);
        navigationView.setNavigationItemSelectedListener(this);

        //App Preferences
        appPrefs = getSharedPreferences("DHCBA", MODE_PRIVATE);
        appEditor = appPrefs.edit();

        // Opens the same files setupMenu opened and replaces the editors; the logout and login
        // callbacks use whichever editor is current when they run.
        enrollmentPrefs = getSharedPreferences("keyEnrollmentId", MODE_PRIVATE);
        enrollmentEditor = enrollmentPrefs.edit();
        passwordPrefs = getSharedPreferences("keyPasswordId", MODE_PRIVATE);
        passwordEditor = passwordPrefs.edit();

        notificationPrefs = getSharedPreferences("NOTIFICATIONS", MODE_PRIVATE);
        notificationEditor = notificationPrefs.edit();

        //for checking been saved correctly or not
        Log.i("prefData", appEditor.toString());
        // Only the key's presence counts, not its value.
        isMember = appPrefs.contains("keymeMemberStatus");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the ticker every time the activity returns to the foreground, including right
        // after onCreate.
        fetchNews();
    }

    @Override
    protected void onStop() {
        // Only delegates; no requests or tasks are cancelled when the activity stops.
        super.onStop();
    }

}
