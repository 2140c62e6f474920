/*
 * Test helpers that move through the app along its real navigation. Each step builds the next
 * activity from the Intent that the previous one recorded, not from a new Intent, so any extras it
 * carries reach the next screen. home() launches the splash screen, waits, then hands off. tap()
 * clicks a view and then hands off through startedBy(). until() pumps the main looper while
 * background threads finish their work.
 */
package com.valtetor.usb.mouse.settings;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valtetor.usb.mouse.settings.activities.MainActivity;
import com.valtetor.usb.mouse.settings.activities.SplashScreenActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Runs the app as a user does: from its launcher activity, through the screens it opens. */
public final class AppFlow {

    /** Launches the splash screen and returns the home screen it opens after its 3 s timer. */
    public static MainActivity home() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        until(splash::isFinishing);
        // The cast throws ClassCastException, failing the test, if the splash screen started
        // anything other than MainActivity.
        return (MainActivity) startedBy(splash);
    }

    /** Clicks the view and returns the activity that the click started, created and resumed. */
    public static Activity tap(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return startedBy(from);
    }

    /**
     * Builds the activity that `from` asked to start, from its recorded Intent.
     */
    public static Activity startedBy(Activity from) {
        // This takes the oldest recorded start off the shadow's list, so a second call for the
        // same click returns null. If nothing was started, `intent` is null and the next line
        // throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the new activity through create, start, resume and visible, so its
            // views are laid out and ready to click.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds: timers and AsyncTasks run on real threads. */
    public static void until(BooleanSupplier condition) {
        // The deadline is wall-clock time, because the work being waited on runs on real threads.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs every task already posted to the main thread, including results that background
            // threads handed back.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within 10 s");
            }
            try {
                // The short sleep gives background threads time to post their work before the next
                // pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
