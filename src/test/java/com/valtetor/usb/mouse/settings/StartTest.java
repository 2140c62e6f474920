/*
 * Checks how the app starts. It tests SplashScreenActivity's untitled window, its database, and
 * its timed hand-off to MainActivity, then the two home buttons. The splash timer runs on real
 * time, so the first test measures wall-clock time.
 */
package com.valtetor.usb.mouse.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Window;

import com.valtetor.usb.mouse.settings.activities.MainActivity;
import com.valtetor.usb.mouse.settings.activities.MyfriendsActivity;
import com.valtetor.usb.mouse.settings.activities.ScannerActivity;
import com.valtetor.usb.mouse.settings.activities.SplashScreenActivity;
import com.valtetor.usb.mouse.settings.models.DataManager;
import com.watchme.Face.Screen.Lock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheDatabaseThenTheHomeScreenAfterThreeSeconds() {
        // The clock starts before setup, so the measured time covers the whole launch.
        long start = System.currentTimeMillis();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertTrue(splash.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // Right after setup nothing has been started yet: the hand-off waits for the timer.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("lovescannerdata.db").exists());
        // A fresh database holds no friends.
        assertTrue(new DataManager().findAllFriends().isEmpty());

        AppFlow.until(splash::isFinishing);
        // 2900 ms rather than 3000 leaves 100 ms of slack for clock granularity.
        assertTrue(System.currentTimeMillis() - start >= 2_900);
        assertTrue(AppFlow.startedBy(splash) instanceof MainActivity);
    }

    @Test
    public void homeButtonsOpenTheFriendsListAndTheScanner() {
        MainActivity home = AppFlow.home();
        Activity friends = AppFlow.tap(home, R.id.btnMyfriends);
        // Home is not finished by the first tap, so it can be tapped again. startedBy consumes
        // each recorded start, so the second call sees the scanner's Intent.
        assertEquals(MyfriendsActivity.class, friends.getClass());
        Activity scanner = AppFlow.tap(home, R.id.btnScanner);
        assertEquals(ScannerActivity.class, scanner.getClass());
    }
}
