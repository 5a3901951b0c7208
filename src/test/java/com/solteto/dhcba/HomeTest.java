/*
 * Tests the home grid and everything around it. This covers a launch through the splash, the news
 * line, popup, slider and case types, the screen each grid and drawer item opens, log out,
 * notification settings, pushes and their counts. Tests set the backend's state by posting forms
 * with post, and restoreBackend posts the defaults after each test so every test starts alike.
 * signedIn writes the preferences a sign-in leaves. launch opens the splash and then the home it
 * starts, and tap and label drive and read the grid and drawer.
 */
package com.solteto.dhcba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.solteto.dhcba.Activity.AboutUsActivity;
import com.solteto.dhcba.Activity.AdmissionGuidelines;
import com.solteto.dhcba.Activity.Calendar;
import com.solteto.dhcba.Activity.CauseList;
import com.solteto.dhcba.Activity.CertifiedCopy;
import com.solteto.dhcba.Activity.CommissionAndTribunals;
import com.solteto.dhcba.Activity.ContactUs;
import com.solteto.dhcba.Activity.CourtFeeAct;
import com.solteto.dhcba.Activity.CourtFeeCalculatorActivity;
import com.solteto.dhcba.Activity.Current;
import com.solteto.dhcba.Activity.DictionaryActivity;
import com.solteto.dhcba.Activity.DisplayBoard;
import com.solteto.dhcba.Activity.EventsPhotos;
import com.solteto.dhcba.Activity.ExecutiveMembers;
import com.solteto.dhcba.Activity.FIRActivity;
import com.solteto.dhcba.Activity.Feedback;
import com.solteto.dhcba.Activity.FormsActivity;
import com.solteto.dhcba.Activity.History;
import com.solteto.dhcba.Activity.JudgementsTypeActivity;
import com.solteto.dhcba.Activity.LoginOrSignup;
import com.solteto.dhcba.Activity.MainGrid;
import com.solteto.dhcba.Activity.MemberDirectory;
import com.solteto.dhcba.Activity.MessagesActivity;
import com.solteto.dhcba.Activity.NominatedCounsel;
import com.solteto.dhcba.Activity.NoticesNew;
import com.solteto.dhcba.Activity.ObituariesNew;
import com.solteto.dhcba.Activity.Orders;
import com.solteto.dhcba.Activity.SettingsActivity;
import com.solteto.dhcba.Activity.SittingJudges;
import com.solteto.dhcba.Activity.SplashActivity;
import com.solteto.dhcba.Activity.StampDuty;
import com.solteto.dhcba.Activity.UsefulLinks;
import com.solteto.dhcba.FCM.MyFirebaseInstanceIDService;
import com.solteto.dhcba.FCM.MyFirebaseMessagingService;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    /**
     * One popup entry as JSON; its empty image is why the popup's image view is expected to be
     * GONE.
     */
    static final String POPUP = "[{\"title\":\"General meeting\",\"description\":\"Friday 4 pm\",\"image\":\"\",\"status\":\"1\"}]";

    /** Posts a form to the stand-in, as a test sets the backend's state. */
    static void post(String url, String form) throws Exception {
        // Writing form as the body turns the request into a POST, and the test fails unless the
        // answer is 200.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes());
        assertEquals(200, c.getResponseCode());
    }

    /** Leaves the launch config and this device's switches as their data files give them. */
    @After
    public void restoreBackend() throws Exception {
        post("https://api.backend.example/config", "");
        // The device id posted is the current token, which is the same id signedIn stores, so the
        // switches reset are those of the device the tests ran as.
        post("https://api.example/notifications_enabled", "type=set&cause_list=false&nominated_counsel=false&device_id=" + FirebaseInstanceId.getInstance().getToken());
    }

    /** What LoginActivity leaves after a good sign-in. */
    static void signedIn() {
        // Each value is stored in a preferences file with the same name as its key. The device id
        // is stored under key_DeviceId in NOTIFICATIONS.
        prefs("keyEnrollmentId").edit().putString("keyEnrollmentId", "asha.verkot@mail.example").commit();
        prefs("keyPasswordId").edit().putString("keyPasswordId", "river42").commit();
        prefs("NOTIFICATIONS").edit().putString("key_DeviceId", FirebaseInstanceId.getInstance().getToken()).commit();
    }

    /** The app launched as its launcher (or a tapped notification) starts it, through the splash to the home grid. */
    static MainGrid launch(Intent intent) {
        // The home grid is opened with the intent the splash started, so launching with a
        // notification's intent tests what the splash passes on.
        return open(MainGrid.class, next(open(SplashActivity.class, intent), MainGrid.class));
    }

    static String label(MainGrid home, int pos) {
        return text((GridView) home.findViewById(R.id.mainGridView), pos, R.id.textView);
    }

    static void push(String signal) {
        // Each push builds a new service and delivers a data message: a title of Update plus the
        // signal, and the signal itself.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("sender", Map.of("title", "Update " + signal, "signal", signal), null));
    }

    /** Taps grid item pos (below 100) or drawer item pos, then item choice of the dialog it shows if choice >= 0. */
    static Intent tap(MainGrid home, int pos, int choice) {
        // Grid positions are small indices, while drawer entries are resource ids far above 100,
        // so 100 tells the two apart.
        if (pos < 100) {
            ((GridView) home.findViewById(R.id.mainGridView)).performItemClick(null, pos, pos);
        } else {
            ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(pos, 0);
        }
        // Items that offer two screens show a list dialog, and choice picks its row: for example,
        // 0 for notices and 1 for obituaries on item 12.
        if (choice >= 0) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
        }
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void signedInLaunchShowsTheGridWithNewsSliderPopupAndCaseTypes() throws Exception {
        signedIn();
        // The popup JSON is URL-encoded into a form field named popup and posted before launch, so
        // the home gets it on its first load.
        post("https://api.backend.example/config", "popup=" + URLEncoder.encode(POPUP, "UTF-8"));
        MainGrid home = launch(null);
        TextView news = home.findViewById(R.id.tvNews);
        // The news line and the popup both come from fetches, so the wait covers both.
        assertTrue(idleUntil(() -> news.length() > 0 && ShadowDialog.getLatestDialog() != null, 5000));
        assertEquals("Library closed on Saturday for stock taking, New parking passes at the bar office from Monday", news.getText().toString());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Title : General meeting", ((TextView) popup.findViewById(R.id.popupTitle)).getText().toString());
        assertEquals("Description : Friday 4 pm", ((TextView) popup.findViewById(R.id.popupDescription)).getText().toString());
        assertEquals(View.GONE, popup.findViewById(R.id.popupImage).getVisibility());
        SliderLayout slider = home.findViewById(R.id.slider);
        assertTrue(slider.getCurrentSlider().getUrl().matches("https://www\\.backend\\.example/homescreenimages/(bar_hall|library_wing)\\.png")); // it turns on its own
        assertEquals("Cause List", label(home, 1));
        // Tapping grid item 4 starts Orders with the case types as an array extra, each a name
        // followed by its code in brackets.
        assertEquals(Arrays.asList("W.P.(C) - [CW]", "CRL.A. - [CRLA]", "FAO(OS) - [FAOOS]"), tap(home, 4, -1).getStringArrayListExtra("casetypeArray"));
    }

    @Test
    public void eachGridAndDrawerItemOpensItsScreen() {
        MainGrid home = open(MainGrid.class, null);
        // Each row holds a grid position or drawer id, the expected screen and, for items with a
        // dialog, the choice to pick. Item 12 and court_feeAct appear twice, once per choice.
        Object[][] table = {{0, DisplayBoard.class}, {1, CauseList.class}, {2, SittingJudges.class}, {3, Current.class},
                {4, Orders.class}, {5, JudgementsTypeActivity.class}, {6, CertifiedCopy.class}, {7, NominatedCounsel.class},
                {8, ExecutiveMembers.class}, {9, MemberDirectory.class}, {10, MessagesActivity.class}, {11, FIRActivity.class},
                {12, NoticesNew.class, 0}, {12, ObituariesNew.class, 1}, {13, EventsPhotos.class}, {14, Calendar.class},
                {R.id.history, History.class}, {R.id.law_dictionary, DictionaryActivity.class},
                {R.id.guidelines, AdmissionGuidelines.class}, {R.id.consumer_commission, CommissionAndTribunals.class},
                {R.id.court_feeAct, CourtFeeAct.class, 0}, {R.id.court_feeAct, CourtFeeCalculatorActivity.class, 1},
                {R.id.updatedForms, FormsActivity.class}, {R.id.stamp_duty, StampDuty.class}, {R.id.feedback, Feedback.class},
                {R.id.useful_links, UsefulLinks.class}, {R.id.about_us, AboutUsActivity.class}, {R.id.contact_us, ContactUs.class}};
        for (Object[] row : table) {
            Intent opened = tap(home, (Integer) row[0], row.length > 2 ? (Integer) row[2] : -1);
            // The failure message names the item, so a wrong row is easy to spot.
            assertEquals("item " + row[0], ((Class<?>) row[1]).getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void logOutClearsTheLoginAndTheSplashThenOffersLoginOrSignup() {
        signedIn();
        MainGrid home = launch(null);
        // Log out asks first. The positive button confirms, the home finishes, and both stored
        // login values end up empty.
        home.findViewById(R.id.logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(home::isFinishing, 5000));
        assertEquals("", prefs("keyEnrollmentId").getString("keyEnrollmentId", "") + prefs("keyPasswordId").getString("keyPasswordId", ""));
        // The home starts the splash, and the splash, with no login stored, goes on to
        // LoginOrSignup.
        next(open(SplashActivity.class, next(home, SplashActivity.class)), LoginOrSignup.class);
    }

    @Test
    public void settingsShowTheDeviceSwitchesAndSendAChangeThatTheNextLaunchGets() {
        signedIn();
        MainGrid home = launch(null);
        home.findViewById(R.id.settings).performClick();
        SettingsActivity settings = open(SettingsActivity.class, next(home, SettingsActivity.class));
        Switch causeList = settings.findViewById(R.id.switchCauselist);
        // The switches show the backend's values for this device: cause list off, notices on.
        assertFalse(causeList.isChecked());
        assertTrue(((Switch) settings.findViewById(R.id.switchNotices)).isChecked());
        causeList.performClick();
        settings.findViewById(R.id.btnSubmit).performClick();
        assertTrue(idleUntil(settings::isFinishing, 5000));
        assertEquals("Notifications Saved", ShadowToast.getTextOfLatestToast());

        // The local switch values are cleared so that, when the splash opens next, only what it
        // fetches can fill key_CauseList.
        prefs("NOTIFICATIONS").edit().clear().commit();
        open(SplashActivity.class, null);
        assertTrue(idleUntil(() -> prefs("NOTIFICATIONS").contains("key_CauseList"), 5000));
        assertEquals("true", prefs("NOTIFICATIONS").getString("key_CauseList", null));
        assertEquals("false", prefs("NOTIFICATIONS").getString("key_NominatedCounsel", null)); // shown off, left untouched
    }

    @Test
    public void pushRaisesANotificationAndACountAndTappingItOpensTheSignalledScreen() throws Exception {
        signedIn();
        push("5"); // left untapped: the next push's notification opens its own screen
        push("1");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification read is the second push's, titled Update 1.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Update 1", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Sending the content intent starts an activity carrying signal 1. Launching with that
        // intent, the home shows the count on item 10 and goes on to MessagesActivity.
        notification.contentIntent.send();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1", tapped.getStringExtra("signal"));
        MainGrid home = launch(tapped);
        assertEquals("Bar Notifications (1)", label(home, 10));
        assertEquals(MessagesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tokenRefreshIsLogged() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        // The refreshed token is the first log under the tag REG_TOKEN.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), ShadowLog.getLogsForTag("REG_TOKEN").get(0).msg);
    }

    @Test
    public void countsAddUpPerKindAndOpeningAKindClearsOnlyItsCount() {
        // Two pushes of signal 2 and one of signal 3 count as two notices and one obituary.
        // Choosing notices from item 12 resets only the notices count, which a freshly opened home
        // then shows.
        push("2");
        push("2");
        push("3");
        MainGrid home = open(MainGrid.class, null);
        assertEquals("Notices (2) & Obituaries (1)", label(home, 12));
        tap(home, 12, 0);
        assertEquals("Notices (0) & Obituaries (1)", label(open(MainGrid.class, null), 12));
    }
}
