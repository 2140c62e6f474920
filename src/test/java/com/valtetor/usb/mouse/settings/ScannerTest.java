/*
 * Tests the scanner screen with Robolectric's main-looper clock. wait() moves that clock forward
 * by whole seconds and runs whatever falls due, so scheduled results appear without real waiting.
 * Each test opens the scanner from the home screen after saving friends. It then inspects the
 * ResultFragment dialogs held by the fragment manager and the visibility of the New search button.
 */
package com.valtetor.usb.mouse.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valtetor.usb.mouse.settings.activities.MainActivity;
import com.valtetor.usb.mouse.settings.activities.ResultFragment;
import com.valtetor.usb.mouse.settings.activities.ScannerActivity;
import com.valtetor.usb.mouse.settings.models.DataManager;
import com.valtetor.usb.mouse.settings.models.Myfriend;
import com.watchme.Face.Screen.Lock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    /**
     * Home is kept so that a test can tap the scanner button again without going back through the
     * splash screen.
     */
    private MainActivity home;

    /** Home screen, the given friends saved, then the scanner as its button opens it. */
    private ScannerActivity scan(Myfriend... saved) {
        home = AppFlow.home();
        for (Myfriend friend : saved) {
            new DataManager().saveMyFriend(friend);
        }
        return (ScannerActivity) AppFlow.tap(home, R.id.btnScanner);
    }

    private static void wait(int seconds) {
        // Advances simulated time on the main looper and runs every task due within it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static List<ResultFragment> results(ScannerActivity scanner) {
        List<ResultFragment> shown = new ArrayList<ResultFragment>();
        // getFragments lists only fragments currently added, so a dismissed result drops out of
        // this list.
        for (Fragment fragment : scanner.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ResultFragment) {
                shown.add((ResultFragment) fragment);
            }
        }
        return shown;
    }

    private static String text(ResultFragment result, int id) {
        return ((TextView) result.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void scanShowsEachActiveFriendsResultThenNewSearch() {
        ScannerActivity scanner = scan(new Myfriend("Ann", "Lee", true), new Myfriend("Bob", "Ray", true),
                new Myfriend("Cid", "Fox", false));
        View newSearch = scanner.findViewById(R.id.btnNewSearch);
        // The first result shows at its own delay (10 s at most), before the sum of the delays.
        for (int second = 0; second < 10 && results(scanner).isEmpty(); second++) {
            // The loop stops at the first second in which a result appears, at most 10 s. At that
            // point New search must still be hidden, since more results are due.
            wait(1);
        }
        assertEquals(View.INVISIBLE, newSearch.getVisibility());
        // Twenty more seconds lets every remaining result appear, which makes New search visible.
        wait(20);
        Set<String> names = new HashSet<String>();
        Set<String> yesNo = Set.of(scanner.getString(R.string.terrorist_popup_yes),
                scanner.getString(R.string.terrorist_popup_no));
        for (ResultFragment result : results(scanner)) {
            names.add(text(result, R.id.tvFriendName));
            // A single digit from 0 to 5 followed by "/5", so 6/5 or 10/5 fail.
            assertTrue(text(result, R.id.tvFriendViolence).matches("[0-5]/5"));
            assertTrue(yesNo.contains(text(result, R.id.tvFriendBomb)));
            assertTrue(yesNo.contains(text(result, R.id.tvFriendKill)));
        }
        // Set comparison ignores order. Inactive Cid must never appear.
        assertEquals(Set.of("Ann Lee", "Bob Ray"), names);
        assertEquals(View.VISIBLE, newSearch.getVisibility());

        newSearch.performClick();
        // New search is expected to finish this scanner and start a new one, checked through the
        // recorded Intent.
        assertTrue(scanner.isFinishing());
        assertEquals(ScannerActivity.class, AppFlow.startedBy(scanner).getClass());
    }

    @Test
    public void noActiveFriendStartsNothingAndBackCancelsTheTimers() {
        ScannerActivity scanner = scan(new Myfriend("Cid", "Fox", false));
        // With no active friend, nothing is expected even after 20 s.
        wait(20);
        assertEquals(View.INVISIBLE, scanner.findViewById(R.id.btnNewSearch).getVisibility());
        assertTrue(results(scanner).isEmpty());

        new DataManager().saveMyFriend(new Myfriend("Ann", "Lee", true));
        // The active friend is saved directly and a new scanner is opened from the home screen
        // that is still alive.
        scanner = (ScannerActivity) AppFlow.tap(home, R.id.btnScanner);
        // Back comes before any simulated time passes, so the 20 s wait below proves the pending
        // results were cancelled.
        scanner.onBackPressed();
        wait(20);
        assertTrue(results(scanner).isEmpty());
        assertEquals(View.INVISIBLE, scanner.findViewById(R.id.btnNewSearch).getVisibility());
    }

    @Test
    public void resultDialogShowsTheFriendAndOkClosesIt() {
        ScannerActivity scanner = scan(new Myfriend("Ann", "Lee", true));
        // 10 s is the longest delay before a first result, so with one friend its result is shown
        // by now.
        wait(10);
        ResultFragment result = results(scanner).get(0);
        // The expected title is the found message, " : ", then the first and last names.
        assertEquals(scanner.getString(R.string.a_terrorist_found) + " : Ann Lee",
                shadowOf(result.getDialog()).getTitle().toString());
        assertEquals("Ann Lee", text(result, R.id.tvFriendName));
        result.getView().findViewById(R.id.btnOK).performClick();
        // One second lets the dismissal run, after which the fragment must be gone.
        wait(1);
        assertTrue(results(scanner).isEmpty());
    }
}
