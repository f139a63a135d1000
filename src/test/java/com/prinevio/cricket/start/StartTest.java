/*
 * Tests the splash and CBB_StartActivity against the "start" data set served through ServerTest.
 * tearDown clears both static ad test-fill flags so a filled-ad test does not carry over into the
 * next test. launch builds the manifest's launcher activity and connectivityBroadcast plays the
 * system's part; both are package-visible and StartApp reuses them. start points Cricket_Dialog at
 * a server prefix and waits until the screen's apps list fills. nextStarted waits for the next
 * started intent, and shownDialog returns the latest dialog only while it shows.
 */
package com.prinevio.cricket.start;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.prinevio.cricket.CBB_activity.CBB_SplashActivity;
import com.prinevio.cricket.CBB_activity.CBB_StartActivity;
import com.prinevio.cricket.CBB_utils.AdSettingKey;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.CBB_utils.SharedPrefs;
import com.prinevio.cricket.R;
import com.prinevio.cricket.ServerTest;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The splash and the start screen, started as the app starts them, on data/start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        serve("start");
        NetworkUtils.tempValue = 0;
        // Robolectric creates no content provider by itself: Picasso.get() needs its own
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void tearDown() {
        // These flags are static and survive across tests in the same run unless reset here.
        MobileAds.testFill = false;
        AudienceNetworkAds.testFill = false;
    }

    /** The manifest's launcher activity, resumed. */
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, so the caller gets a visible,
        // resumed screen.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The host's part: the connectivity broadcast the system sends. */
    static void connectivityBroadcast() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // idle runs everything queued on the main looper, so receivers handle CONNECTIVITY_ACTION
        // before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    /** The start screen, once it has handled the update answer at {server}/{prefix}/com.prinevio.cricket. */
    private CBB_StartActivity start(String prefix) {
        // The prefix becomes a directory under the server; for example, "newer" gives
        // {server}/newer/, and the answer is read from {server}/newer/com.prinevio.cricket.
        SharedPrefs.setStringSetting(AdSettingKey.Cricket_Dialog, server.url() + "/" + prefix + "/");
        CBB_StartActivity start = Robolectric.buildActivity(CBB_StartActivity.class).setup().get();
        connectivityBroadcast();
        // apps is a private field read by reflection. Once it is non-empty the update answer has
        // been handled, so the dialog decision is already made.
        List<?> apps = ReflectionHelpers.getField(start, "apps");
        await(() -> !apps.isEmpty());
        return start;
    }

    private static Intent nextStarted(Activity activity) {
        // The one-element array lets the lambda keep the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void splashLeadsPastTheUnfilledAppOpenAdToTheStartScreen() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof CBB_SplashActivity);
        connectivityBroadcast();
        Intent next = nextStarted(splash);
        assertEquals(CBB_StartActivity.class.getName(), next.getComponent().getClassName());
        // An exact match means FLAG_ACTIVITY_CLEAR_TOP is the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(splash.isFinishing());
        assertEquals(View.GONE, splash.findViewById(R.id.tv_NoInternet).getVisibility());
    }

    @Test
    public void splashShowsAFilledAppOpenAdAndLeadsOnWhenItIsDismissed() throws Exception {
        MobileAds.testFill = true;
        Activity splash = launch();
        connectivityBroadcast();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("AdMob app open ad", shadowOf(ad).getMessage().toString());
        // While the filled ad shows, nothing has started yet; the start screen follows only its
        // dismissal.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ad.dismiss();
        assertEquals(CBB_StartActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void splashOfflineShowsTheNoticeAndTheNoInternetDialogAndStays() throws Exception {
        Activity splash = launch();
        ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the broadcast is sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        connectivityBroadcast();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_NoInternet).getVisibility());
        // The title comes from the AppCompat alertTitle id, so the no-internet dialog is an
        // AppCompat alert.
        TextView title = shownDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Network Connection Error", title.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void updateDialogShowsTheServersAppAndClosesWithItsButton() {
        start("app_info");
        Dialog dialog = shownDialog();
        assertEquals("Update available", ((TextView) dialog.findViewById(R.id.tv_Title)).getText().toString());
        assertEquals("Version 2 brings faster score updates.",
                ((TextView) dialog.findViewById(R.id.tv_Message)).getText().toString());
        View close = dialog.findViewById(R.id.btn_Close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateDialogWhenInactiveShowsOnlyForANewerVersionAndWithoutCloseButton() {
        start("current");
        assertNull("same version", shownDialog());

        // A second start screen is built on the "newer" answer; the "current" one before it showed
        // no dialog.
        start("newer");
        Dialog dialog = shownDialog();
        assertEquals("Update required", ((TextView) dialog.findViewById(R.id.tv_Title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_Close).getVisibility());
    }

    @Test
    public void startScreenButtonsOpenTheirScreens() {
        CBB_StartActivity start = start("current");
        // The buttons are found by position: the third child (index 2) of the ad placeholder's
        // parent. Reordering those children breaks this lookup.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) start.findViewById(R.id.fl_adplaceholder).getParent()).getChildAt(2);

        buttons.getChildAt(0).performClick();
        assertEquals("com.prinevio.cricket.CBB_activity.CBB_MainActivity",
                nextStarted(start).getComponent().getClassName());
        buttons.getChildAt(1).performClick();
        assertEquals("com.prinevio.cricket.CBB_activity.CBB_Activit_Privacy_Frame",
                nextStarted(start).getComponent().getClassName());
        buttons.getChildAt(2).performClick();
        // The third button opens the store page through a market: URI rather than a component.
        assertEquals("market://details?id=com.prinevio.cricket", nextStarted(start).getDataString());
    }

    @Test
    public void backShowsTheExitDialogWithItsAdAndLaterClosesTheApp() {
        MobileAds.testFill = true;
        CBB_StartActivity start = start("current");
        // With testFill on, the native ad lands as exactly one child of the placeholder.
        assertEquals(1, ((ViewGroup) start.findViewById(R.id.fl_adplaceholder)).getChildCount());

        start.onBackPressed();
        // The exit dialog appears only after the queued work runs.
        shadowOf(getMainLooper()).idle();
        Dialog exit = shownDialog();
        assertEquals(1, ((ViewGroup) exit.findViewById(R.id.fl_adplaceholder)).getChildCount());
        exit.findViewById(R.id.btn_later).performClick();
        assertFalse(exit.isShowing());
        assertTrue(start.isFinishing());
    }
}
