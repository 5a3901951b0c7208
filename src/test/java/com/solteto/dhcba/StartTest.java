/*
 * Drives the app's launch, sign-in, sign-up and password recovery screens under Robolectric
 * against the stub backend. Each test sets the backend's launch config through config or launch.
 * launch posts the wanted fields before it opens SplashActivity, so the config is in place before
 * the screen reads it, and restoreConfig puts the file's values back after each test. dialog,
 * signIn, switchesLoaded and page are shared steps: they wait on or tap the screens, then check
 * what was saved in preferences, shown in a toast or started next.
 */
package com.solteto.dhcba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solteto.dhcba.Activity.ForgotPasswordActivity;
import com.solteto.dhcba.Activity.LoginActivity;
import com.solteto.dhcba.Activity.LoginOrSignup;
import com.solteto.dhcba.Activity.MainGrid;
import com.solteto.dhcba.Activity.PrivacyPolicyActivity;
import com.solteto.dhcba.Activity.Registration;
import com.solteto.dhcba.Activity.SplashActivity;
import com.solteto.dhcba.Activity.TermsAndConditionsActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class StartTest extends AppTest {

    /** Sets the backend's launch config: these form fields over the data file's values. */
    static void config(String values) throws Exception {
        // The /config route rebuilds the config from auth_config.csv and lays these fields over
        // it. So "version_code=2" keeps the file's maintenance status and popup but gives version
        // code 2, and "" gives the file's values alone.
        HomeTest.post("https://api.backend.example/config", values);
    }

    /** Starts the app as its launcher does, with that config. */
    static SplashActivity launch(String values) throws Exception {
        config(values);
        return open(SplashActivity.class, null);
    }

    /** Leaves the data file's config to whatever launches next. */
    @After
    public void restoreConfig() throws Exception {
        // The server keeps the config in a static field, so without this one test's fields would
        // reach later launches.
        config("");
    }

    static Dialog dialog(Dialog last) {
        // Waits for a dialog other than last; passing the dialog seen before lets a second
        // launch's dialog be told apart from the first one's.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != last, 5000));
        // The blocking dialogs must not be cancelable, so the back key cannot skip them.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        return ShadowDialog.getLatestDialog();
    }

    static LoginActivity signIn(LoginOrSignup start, String email, String password) {
        // Reaches the login form through the start screen's login button; calling this again on
        // the same start screen gives a fresh form.
        LoginActivity login = follow(start, R.id.buttonLogin, LoginActivity.class);
        ((EditText) login.findViewById(R.id.editTextEmail)).setText(email);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
        return login;
    }

    /** The device's switches as the backend gives them for a new device (stubs/data/home_switches.csv). */
    static void switchesLoaded() {
        // Waits until key_Obituaries appears, then checks two other switches, whose values are
        // stored as the strings "true" and "false".
        assertTrue(idleUntil(() -> prefs("NOTIFICATIONS").contains("key_Obituaries"), 5000));
        assertEquals("false", prefs("NOTIFICATIONS").getString("key_CauseList", null));
        assertEquals("true", prefs("NOTIFICATIONS").getString("key_Notices", null));
    }

    /** Taps the link text id of the sign-up form and gives the address that the page it opens loads. */
    static String page(Registration form, int id, Class<? extends Activity> screen) {
        TextView link = form.findViewById(id);
        ((Spannable) link.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(link);
        // The click only starts the page's screen; next gives the intent it started, which is
        // opened here so that its WebView can report the address it loaded.
        return shadowOf((WebView) open(screen, next(form, screen)).findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void launchWithoutLoginOffersLoginOrSignupAndStoresTheDeviceSwitches() throws Exception {
        // An empty config means the file's values, and with no saved login the splash moves on to
        // LoginOrSignup.
        next(launch(""), LoginOrSignup.class);
        switchesLoaded();
    }

    @Test
    public void launchWithSavedLoginOpensMainGridWithTheBackendsPopup() throws Exception {
        HomeTest.signedIn();
        SplashActivity splash = launch("popup=Library+closed+on+Monday");
        // The form-encoded "+" signs arrive as spaces, and the popup text reaches MainGrid as the
        // popup extra.
        assertEquals("Library closed on Monday", next(splash, MainGrid.class).getStringExtra("popup"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void maintenanceAndAnotherVersionBlockTheLaunch() throws Exception {
        SplashActivity down = launch("maintainence_status=1");
        Dialog maintenance = dialog(null);
        // Cancelling the maintenance dialog closes the app without starting another screen.
        maintenance.findViewById(R.id.tvUACancel).performClick();
        assertTrue(down.isFinishing());
        assertNull(shadowOf(down).getNextStartedActivity());

        SplashActivity old = launch("version_code=2");
        dialog(maintenance).findViewById(R.id.tvUAUpdate).performClick();
        // The update button sends the user to the store page for this package.
        assertEquals("market://details?id=com.solteto.dhcba", shadowOf(old).getNextStartedActivity().getDataString());
        assertTrue(old.isFinishing());

        // A 500 answer on the config address must end in the connectivity toast.
        StubServer.route("api.backend.example", "/", r -> StubServer.answer(500, "text/plain", "down"));
        launch("");
        assertTrue(idleUntil(() -> "Some problem in connectivity.".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void signUpWithPhotoAndPagesThenSignInAsThatMember() throws Exception {
        Registration form = follow(open(LoginOrSignup.class, null), R.id.buttonSignup, Registration.class);
        File photo = new File(form.getCacheDir(), "me.png");
        // Writes a small PNG into the cache folder for the form to load as the member's photo.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        ImageView image = form.findViewById(R.id.image);
        Drawable before = image.getDrawable();
        // Hands the form a result carrying the photo's path in imagePath; the image view must then
        // show a new drawable.
        form.onActivityResult(100, 101, new Intent().putExtra("imagePath", photo.getPath()));
        assertNotSame(before, image.getDrawable());
        assertEquals("https://api.backend.example/terms_conditions", page(form, R.id.txtSecond, TermsAndConditionsActivity.class));
        // Opening the page with no intent must load the same address.
        assertTrue(CourtScreensTest.redirectEndsLoading(open(TermsAndConditionsActivity.class, null).findViewById(R.id.webView), "https://api.backend.example/terms_conditions"));
        assertEquals("https://backend.example/privacy_policy", page(form, R.id.txtFour, PrivacyPolicyActivity.class));
        assertTrue(CourtScreensTest.redirectEndsLoading(open(PrivacyPolicyActivity.class, null).findViewById(R.id.webView), "https://backend.example/privacy_policy"));

        // Fields are named by their id names and looked up at run time; the phone doubles as the
        // member's enrolment id, and both passwords match.
        String[][] fields = {{"editTextName", "Tavish"}, {"editTextPhone", "9810000077"}, {"editTextEmail", "tavish.orlen@mail.example"},
                {"editTextPassword", "lamp9"}, {"edtxtConfirmPassword", "lamp9"}};
        for (String[] f : fields) {
            ((EditText) form.findViewById(form.getResources().getIdentifier(f[0], "id", form.getPackageName()))).setText(f[1]);
        }
        form.findViewById(R.id.btnRegister).performClick();
        next(form, MainGrid.class);
        // The sign-up saves the phone, not the email, as the enrolment id.
        assertEquals("9810000077", prefs("keyEnrollmentId").getString("keyEnrollmentId", null));

        // The new member can sign in with the email because the server's login checks members
        // signed up during the run as well as the data file.
        next(signIn(open(LoginOrSignup.class, null), "tavish.orlen@mail.example", "lamp9"), MainGrid.class);
        ForgotPasswordActivity recovery = NoticeListsSignInAndReminderEditTest.openForgotPassword();
        ((EditText) recovery.findViewById(R.id.editTextEmail)).setText("tavish.orlen@mail.example");
        recovery.findViewById(R.id.buttonReset).performClick();
        // The toast names the phone, which shows the reset found the member signed up above.
        assertTrue(idleUntil(() -> "A new password has been sent to 9810000077".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void signInSavesTheLoginLoadsTheSwitchesAndOpensMainGrid() {
        LoginOrSignup start = open(LoginOrSignup.class, null);
        next(signIn(start, "rohan.pelari@mail.example", "kite7bay"), MainGrid.class);
        // A successful sign-in closes the start screen as well.
        assertTrue(start.isFinishing());
        assertEquals("kite7bay", prefs("keyPasswordId").getString("keyPasswordId", null));
        switchesLoaded();
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        LoginOrSignup start = open(LoginOrSignup.class, null);
        LoginActivity wrong = signIn(start, "rohan.pelari@mail.example", "kite8bay");
        assertTrue(idleUntil(() -> "Invalid Credentials".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(shadowOf(wrong).getNextStartedActivity());
        // A refused sign-in saves no enrolment id.
        assertFalse(prefs("keyEnrollmentId").contains("keyEnrollmentId"));

        LoginActivity empty = signIn(start, "", "");
        // Checked without waiting, so the empty-field refusal is shown before any request.
        assertEquals("Enter All Fields", ShadowToast.getTextOfLatestToast());
        assertEquals("Check this field", ((EditText) empty.findViewById(R.id.editTextPassword)).getError().toString());

        Registration form = follow(start, R.id.buttonSignup, Registration.class);
        form.findViewById(R.id.btnRegister).performClick();
        assertEquals("Enter Required Fields", ShadowToast.getTextOfLatestToast());
        assertEquals("Check this field", ((EditText) form.findViewById(R.id.editTextEmail)).getError().toString());
        // The empty sign-up form starts no next screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
