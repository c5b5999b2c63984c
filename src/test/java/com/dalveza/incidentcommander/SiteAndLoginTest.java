/*
 * Drives the site-configuration and login screens through their widgets, then checks what
 * ICRPrefManager holds and which activity opens next. configure and login give each test its
 * starting screen: configure types a site name and presses the toolbar button, and login then
 * takes the activity that this press starts. dashboardLoggedInAt skips both screens by writing the
 * site, credentials and login time straight into preferences before it starts the app. Tests that
 * expect no navigation check that the application has no further started activity.
 */
package com.dalveza.incidentcommander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dalveza.incidentcommander.base.ICRPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


/** Configuring the site and logging in, from the screens a fresh install reaches, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SiteAndLoginTest extends AppTest {

    /**
     * Starts from the app's first screen, which is the site form on a fresh install, and submits
     * the name. It returns the form itself, not the screen that follows, so callers that expect
     * navigation must fetch that screen themselves.
     */
    static Activity configure(String site) throws Exception {
        Activity config = AppHost.start();
        ((EditText) config.findViewById(R.id.etSiteConfig)).setText(site);
        // The toolbar header button is the submit action on this screen and on the login screen.
        config.findViewById(R.id.btnToolbarHeader).performClick();
        return config;
    }

    /** From a fresh install to the login screen on the demo site. */
    static Activity login() throws Exception {
        configure("demo");
        // This only works once the site has been accepted; "demo" is the name these tests expect
        // to resolve.
        return AppHost.next();
    }

    /**
     * Fills both fields and presses submit without waiting. The outcome can arrive asynchronously,
     * so callers either wait for it or read the next activity.
     */
    static void logIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.et_email_login)).setText(email);
        ((EditText) login.findViewById(R.id.et_pass_login)).setText(password);
        login.findViewById(R.id.btnToolbarHeader).performClick();
    }

    @Test
    public void knownSiteIsStoredAndOpensLogin() throws Exception {
        Activity login = login();
        assertEquals("ALogin", login.getClass().getSimpleName());
        // The short name "demo" is stored as a full https address built around it.
        assertEquals("https://demo.site-host.example", new ICRPrefManager(AppHost.app()).getFullSite());
    }

    @Test
    public void unknownSiteUnlocksTheForm() throws Exception {
        Activity config = configure("nowhere");
        View next = config.findViewById(R.id.btnToolbarHeader);
        // The button is disabled while the name is checked, so its return to enabled marks the end
        // of the check. Only after that can the spinner and the field state be read.
        AppHost.waitFor(next::isEnabled);
        assertEquals(View.GONE, config.findViewById(R.id.progressbar).getVisibility());
        assertTrue(config.findViewById(R.id.etSiteConfig).isEnabled());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        // a name that makes no address at all: "https://a:b.site-host.example" has no port number
        ((EditText) config.findViewById(R.id.etSiteConfig)).setText("a:b");
        // The malformed address must behave like an unknown name: the form unlocks again and
        // nothing opens.
        next.performClick();
        AppHost.waitFor(next::isEnabled);
        assertTrue(config.findViewById(R.id.etSiteConfig).isEnabled());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void loginStoresTheAuthKeyAndOpensSync() throws Exception {
        Activity login = login();
        logIn(login, "aoife.brennan@demo.example", "Station-1");
        assertEquals("AAsync", AppHost.next().getClass().getSimpleName());
        ICRPrefManager prefs = new ICRPrefManager(AppHost.app());
        assertEquals("aoife.brennan@demo.example", prefs.getEmail());
        // Only checks that some key was stored, because its value comes from the server.
        assertTrue(prefs.getAuthCode().length() > 0);
    }

    @Test
    public void emptyFieldsShowTheLoginError() throws Exception {
        Activity login = login();
        // Here the error comes as an alert dialog, and it is checked straight away without
        // waiting.
        logIn(login, "", "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void wrongPasswordShowsTheError() throws Exception {
        Activity login = login();
        logIn(login, "aoife.brennan@demo.example", "wrong");
        // With a wrong password the user stays on the login screen, and the inline error view
        // appears once the response arrives.
        AppHost.waitFor(() -> login.findViewById(R.id.tvErrorLoginResponse).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    /**
     * Seeds preferences as a completed login at loginTime, in milliseconds since the epoch, then
     * starts the app, which goes straight to the dashboard.
     */
    static Activity dashboardLoggedInAt(long loginTime) throws Exception {
        ICRPrefManager prefs = new ICRPrefManager(AppHost.app());
        prefs.setFullSite("https://demo.site-host.example");
        prefs.setEmail("aoife.brennan@demo.example");
        prefs.setPassword("Station-1");
        // The age of the session in the two tests below is measured from this time.
        prefs.setLoginTime(loginTime);
        return AppHost.start();
    }

    @Test
    public void expiredSessionReopensLoginFromTheDashboard() throws Exception {
        // 9 * 3600_000 ms is nine hours, so the session began nine hours ago. The dashboard still
        // opens first, and it then starts the login screen itself.
        assertEquals("ATab", dashboardLoggedInAt(System.currentTimeMillis() - 9 * 3600_000L).getClass().getSimpleName());
        Activity login = AppHost.next();
        assertEquals("ALogin", login.getClass().getSimpleName());
        // The dashboard passes isLoggedOut=true to the login screen it opens.
        assertTrue(login.getIntent().getBooleanExtra("isLoggedOut", false));
    }

    @Test
    public void freshSessionStaysOnTheDashboard() throws Exception {
        // With a login time of now, the dashboard must be the only screen started.
        dashboardLoggedInAt(System.currentTimeMillis());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }
}
