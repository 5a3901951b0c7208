/*
 * Drives the bar-message, notice, event and photo screens through the app's own taps and checks
 * what each one shows or hands on. Most tests start on the home grid and follow each started
 * intent into the next screen with tap, so every step needs the screen before it to still be
 * current. Server content comes from the stub server. loadingGoesWithScreen swaps one route for a
 * slow failing answer and restores every route afterwards, so later tests see the usual stubs.
 * Picture checks poll for a loaded drawable instead of asserting at once, because the image
 * arrives asynchronously.
 */
package com.solteto.dhcba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.daimajia.slider.library.SliderLayout;
import com.solteto.dhcba.Activity.EventsPhotos;
import com.solteto.dhcba.Activity.ImageViewActivity;
import com.solteto.dhcba.Activity.ImageViewSliderActivity;
import com.solteto.dhcba.Activity.MainGrid;
import com.solteto.dhcba.Activity.MessageViewActivity;
import com.solteto.dhcba.Activity.MessagesActivity;
import com.solteto.dhcba.Activity.NoticesNew;
import com.solteto.dhcba.Activity.ObituariesNew;
import com.solteto.dhcba.Activity.PhotoSlider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class NoticesTest extends AppTest {

    /** Taps item pos of list (the home grid, a dialog's list, a screen's list) and opens what it starts, checking it is screen. */
    static <T extends Activity> T tap(Activity from, AdapterView<?> list, int pos, Class<T> screen) {
        // The click passes no row view and reuses the position as the row id.
        list.performItemClick(null, pos, pos);
        return open(screen, next(from, screen));
    }

    /**
     * Waits for the listView list through CourtScreensTest.loaded, then requires exactly rows
     * entries. A stub answer with a different number of items therefore fails here, not at a later
     * lookup by position.
     */
    static ListView loaded(Activity activity, int rows) {
        ListView list = CourtScreensTest.loaded(activity, R.id.listView);
        assertEquals(rows, list.getAdapter().getCount());
        return list;
    }

    /** True once Picasso has put a fetched picture (not the placeholder) into the view. */
    static boolean showsPicture(ImageView view) {
        // Compares the drawable's simple class name, so a placeholder or error drawable does not
        // count. The poll ends on a fetched picture, or returns false after 5000 ms.
        return idleUntil(() -> view.getDrawable() != null && view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"), 5000);
    }

    /** Opens screen while host's path is slow to answer and closes it (as on rotation) before the load ends; true if its loading dialog went too. */
    static boolean loadingGoesWithScreen(Class<? extends Activity> screen, String host, String path) {
        // The 500 ms sleep holds the request open, so setup returns while the loading dialog is
        // still up. The answer that follows is an HTTP 500 failure.
        StubServer.route(host, path, r -> {
            Thread.sleep(500);
            return StubServer.answer(500, "text/plain", "down");
        });
        try {
            // setup takes the screen through create, start and resume, which starts its load.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // Read right after setup, so this is the dialog the screen raised for its load.
            Dialog loading = ShadowDialog.getLatestDialog();
            controller.destroy();
            // Read before idling, so the result reflects only what destroy did, not what the late
            // answer does afterwards.
            boolean gone = !loading.isShowing();
            idleFor(800); // the load ends on the closed screen
            return gone;
        } finally {
            // Runs even when an assertion or exception ends the block early, so the slow route
            // never reaches other tests.
            StubServer.registerAll();
        }
    }

    static MessagesActivity messages() {
        // Grid items are tapped by position: item 10 here, 12 and 13 below. Reordering the grid
        // breaks these tests.
        MainGrid home = open(MainGrid.class, null);
        return tap(home, home.findViewById(R.id.mainGridView), 10, MessagesActivity.class);
    }

    @Test
    public void barNotificationsListTitlesAndATextOneOpensItsText() {
        MessagesActivity messages = messages();
        // The stub serves three messages: text at row 0, a picture at row 1 and a PDF at row 2,
        // and the tests below rely on that order.
        ListView list = loaded(messages, 3);
        assertEquals("Parking stickers", text(list, 1, R.id.txtNotice));
        assertEquals("06-05-2024", text(list, 1, R.id.txtDate));
        MessageViewActivity view = tap(messages, list, 0, MessageViewActivity.class);
        assertEquals("Chamber allotment draw", view.getTitle().toString());
        // The body reaches the WebView through loadDataWithBaseURL, so the check reads the data of
        // that call rather than a loaded URL.
        assertTrue(shadowOf(view.<WebView>findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("The draw for chamber allotment is on 10 May at 11 am in the Conference Room."));
    }

    @Test
    public void barNotificationPictureShowsInTheImageView() {
        MessagesActivity messages = messages();
        ImageViewActivity view = tap(messages, loaded(messages, 3), 1, ImageViewActivity.class);
        assertEquals("Parking stickers", view.getTitle().toString());
        assertTrue(showsPicture(view.findViewById(R.id.imageView)));
    }

    @Test
    public void aPdfGoesToAViewerAndTheImageViewHandsOnWhatIsNoPicture() {
        MessagesActivity messages = messages();
        // The PDF row opens no screen of its own. It starts a chooser whose wrapped intent carries
        // the file link, with the space in the file name encoded as %20.
        loaded(messages, 3).performItemClick(null, 2, 2);
        Intent chooser = shadowOf(messages).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pdf = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://app-server.example/portal/notices_pics/exec%20minutes.pdf", pdf.getDataString());

        // A link that is neither a picture nor a PDF must be passed from the image screen to the
        // message screen, in the message extra.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class)
                .putExtra("url", "http://app-server.example/portal/notices_pics/agenda.doc").putExtra("title", "Agenda");
        Intent next = shadowOf(open(ImageViewActivity.class, other)).getNextStartedActivity();
        assertEquals(MessageViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://app-server.example/portal/notices_pics/agenda.doc", next.getStringExtra("message"));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no PDF viewer installed
        // With activity checks on, an intent that nothing resolves cannot start, so the image
        // screen has to report the missing reader in a toast.
        open(ImageViewActivity.class, new Intent().putExtra("url", pdf.getDataString()));
        assertEquals("No application found to open PDF.\nInstall PDF Reader app from PlayStore", ShadowToast.getTextOfLatestToast());
        // A null intent means no url extra at all, which must give the no-data toast.
        open(ImageViewActivity.class, null);
        assertEquals("No Data Found !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticesDialogOpensNoticesWithTheirPictureAndObituaries() {
        MainGrid home = open(MainGrid.class, null);
        // Grid item 12 opens a dialog instead of a screen. Its list is taken from the latest
        // AlertDialog: row 0 leads to notices and row 1 to obituaries.
        home.<AdapterView<?>>findViewById(R.id.mainGridView).performItemClick(null, 12, 12);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        NoticesNew notices = tap(home, choices, 0, NoticesNew.class);
        ImageViewActivity picture = tap(notices, loaded(notices, 3), 1, ImageViewActivity.class);
        assertTrue(showsPicture(picture.findViewById(R.id.imageView)));

        // The grid item is tapped again so that a fresh dialog serves the second choice.
        home.<AdapterView<?>>findViewById(R.id.mainGridView).performItemClick(null, 12, 12);
        tap(home, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 1, ObituariesNew.class);
    }

    @Test
    public void eventsListOpensTheSliderWithThatEventsPhotosAndText() {
        MainGrid home = open(MainGrid.class, null);
        EventsPhotos events = tap(home, home.findViewById(R.id.mainGridView), 13, EventsPhotos.class);
        ListView list = loaded(events, 9);
        assertEquals("Visit of Justice Meera Tondan", text(list, 2, R.id.txtNotice));
        assertEquals("02-11-2023", text(list, 2, R.id.txtDate));
        // Tapping row 4 must bring that event's own title and description into the slider, not the
        // fields of row 2 read above.
        ImageViewSliderActivity slider = tap(events, list, 4, ImageViewSliderActivity.class);
        assertEquals("Tribute to Sh. Gopal Nisar", slider.getTitle().toString());
        assertEquals("Full reference in the Conference Room.", text(slider, R.id.txtEventDescription));
        assertTrue(showsPicture(slider.findViewById(R.id.daimajia_slider_image)));
        open(ImageViewSliderActivity.class, null); // no photos: opens without a slide
        assertTrue(loadingGoesWithScreen(EventsPhotos.class, "api.sample-bar.example", "/api/v1/events"));
    }

    @Test
    public void photoSliderShowsTheEventAndCyclesItsPhotos() {
        // location picks the photo set. date and eventName are shown as given, which the two text
        // checks below confirm.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSlider.class)
                .putExtra("location", 5).putExtra("date", "12-01-2024").putExtra("eventName", "Blood Donation Camp");
        PhotoSlider photos = open(PhotoSlider.class, intent);
        assertEquals("Blood Donation Camp", text(photos, R.id.textView_Event_Name));
        assertEquals("12-01-2024", text(photos, R.id.textView_Event_Date));
        SliderLayout slider = photos.findViewById(R.id.slider);
        assertTrue(showsPicture(slider.findViewById(R.id.daimajia_slider_image)));
        // The slider advances by itself. The start position is recorded and the test waits up to
        // 8000 ms for it to change, so a cycle slower than that fails.
        int first = slider.getCurrentPosition();
        assertTrue(idleUntil(() -> slider.getCurrentPosition() != first, 8000));
    }

    @Test
    public void photoSliderForTheLastLocationSaysComingSoonWithoutPhotos() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSlider.class).putExtra("location", 9);
        PhotoSlider photos = open(PhotoSlider.class, intent);
        assertEquals("Coming Soon!", text(photos, R.id.textView_Coming_Soon));
        // A short idle gives any slide added late time to appear before the test asserts that none
        // exists.
        idleFor(200);
        assertNull(photos.findViewById(R.id.daimajia_slider_image));
    }
}
