/*
 * Tests the friends screen end to end in Robolectric. Each test reaches MyfriendsActivity through
 * the splash and home screens, after saving friends straight through DataManager. It then uses the
 * list, the options menu, the SaveFriendFragment dialog found under the tag "TAG", and the
 * favourite buttons. Each test checks both the rows on screen and what DataManager reads back.
 * Loading and saving finish off the main thread, so every wait goes through AppFlow.until. A
 * reload is detected by the list receiving a new adapter object.
 */
package com.valtetor.usb.mouse.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.valtetor.usb.mouse.settings.activities.MainActivity;
import com.valtetor.usb.mouse.settings.activities.MyfriendsActivity;
import com.valtetor.usb.mouse.settings.activities.SaveFriendFragment;
import com.valtetor.usb.mouse.settings.models.DataManager;
import com.valtetor.usb.mouse.settings.models.Myfriend;
import com.watchme.Face.Screen.Lock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    /**
     * The tests rely on this reading and writing the same database the app uses, so friends saved
     * here are the ones the list loads.
     */
    private final DataManager data = new DataManager();
    private MyfriendsActivity friends;
    private ListView list;

    /** Home screen, the given friends saved, then the friends list as its button opens it. */
    private void openFriends(Myfriend... saved) {
        MainActivity home = AppFlow.home();
        for (Myfriend friend : saved) {
            // Friends are saved only after home(). By then the splash screen has created the
            // database file, which StartTest checks.
            data.saveMyFriend(friend);
        }
        friends = (MyfriendsActivity) AppFlow.tap(home, R.id.btnMyfriends);
        list = friends.findViewById(R.id.lvShowFriendElement);
        // The adapter is only set once loading finishes, so its presence marks the list as loaded.
        AppFlow.until(() -> list.getAdapter() != null);
    }

    /** Waits for the list that the form's callback reloads, and returns the names it shows. */
    private List<String> reloaded(ListAdapter before) {
        // The check compares identity. If a reload only notified the same adapter, this would wait
        // the full 10 s and fail.
        AppFlow.until(() -> list.getAdapter() != before);
        return shownNames();
    }

    private List<String> shownNames() {
        List<String> names = new ArrayList<String>();
        // Only rows that are laid out count as children, which is enough for the handful of
        // friends these tests use.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvFriendName)).getText().toString());
        }
        return names;
    }

    private SaveFriendFragment form() {
        // A dialog fragment is added after its transaction commits, so it may not be found right
        // after the click.
        AppFlow.until(() -> friends.getSupportFragmentManager().findFragmentByTag("TAG") != null);
        return (SaveFriendFragment) friends.getSupportFragmentManager().findFragmentByTag("TAG");
    }

    private static void fill(SaveFriendFragment form, String first, String last, boolean active) {
        ((EditText) form.getView().findViewById(R.id.etFirstname)).setText(first);
        ((EditText) form.getView().findViewById(R.id.etLastname)).setText(last);
        ((CheckBox) form.getView().findViewById(R.id.cbActivated)).setChecked(active);
    }

    private static String title(SaveFriendFragment form) {
        return shadowOf(form.getDialog()).getTitle().toString();
    }

    private String text(int id) {
        return friends.getString(id);
    }

    @Test
    public void listShowsEverySavedFriendBehindTheLoadingMessage() {
        openFriends(new Myfriend("Ann", "Lee", false), new Myfriend("Bob", "Ray", true));
        // The loading message must be the latest dialog, and it must already be dismissed once the
        // list has loaded.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.loading_message), shadowOf(loading).getMessage().toString());
        assertFalse(loading.isShowing());
        // Rows are expected in the order the friends were saved.
        assertEquals(List.of("Ann Lee", "Bob Ray"), shownNames());
        // AppLovinInterstitialAd's show() logs one line under TAG, so the count is the number of
        // interstitials shown, here one when the screen opens.
        assertEquals(1, ShadowLog.getLogsForTag(AppLovinInterstitialAd.TAG).size());
    }

    @Test
    public void addSavesTheFriendAndCancelSavesNothing() {
        openFriends();
        shadowOf(friends).clickMenuItem(R.id.action_add_friend);
        SaveFriendFragment form = form();
        assertEquals(text(R.string.form_add_friend_title), title(form));
        // The add form hides Delete, since there is no friend to delete yet.
        assertEquals(View.INVISIBLE, form.getView().findViewById(R.id.btnDelete).getVisibility());
        fill(form, "Tom", "Cat", false);
        form.getView().findViewById(R.id.btnCancel).performClick();
        // Cancel must close the dialog, and the empty store proves the typed name was dropped.
        AppFlow.until(() -> friends.getSupportFragmentManager().findFragmentByTag("TAG") == null);
        assertTrue(data.findAllFriends().isEmpty());

        shadowOf(friends).clickMenuItem(R.id.action_add_friend);
        form = form();
        fill(form, "Ann", "Lee", true);
        // The adapter is captured before Save so that reloaded() can spot the replacement.
        ListAdapter before = list.getAdapter();
        form.getView().findViewById(R.id.btnSave).performClick();
        assertEquals(List.of("Ann Lee"), reloaded(before));
        // The checkbox state is expected to be stored as the friend's active flag.
        assertTrue(data.findAllFriends().get(0).active);
        // The interstitial shows on start and again on the first save.
        assertEquals(2, ShadowLog.getLogsForTag(AppLovinInterstitialAd.TAG).size());
    }

    @Test
    public void anEmptyNameIsMarkedAndNothingIsSaved() {
        openFriends();
        shadowOf(friends).clickMenuItem(R.id.action_add_friend);
        SaveFriendFragment form = form();
        fill(form, "Ann", "", false);
        form.getView().findViewById(R.id.btnSave).performClick();
        EditText first = form.getView().findViewById(R.id.etFirstname);
        EditText last = form.getView().findViewById(R.id.etLastname);
        // Only the empty field gets an error, the dialog stays open, and nothing is saved.
        assertNull(first.getError());
        assertEquals(text(R.string.invalid_name), last.getError().toString());
        assertTrue(form.getDialog().isShowing());
        assertTrue(data.findAllFriends().isEmpty());
    }

    @Test
    public void tappingARowEditsThatFriend() {
        openFriends(new Myfriend("Ann", "Lee", true));
        // Clicking row 0 opens the update form filled with that friend's data.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        SaveFriendFragment form = form();
        assertEquals(text(R.string.form_update_friend_title), title(form));
        assertEquals("Lee", ((EditText) form.getView().findViewById(R.id.etLastname)).getText().toString());
        assertTrue(((CheckBox) form.getView().findViewById(R.id.cbActivated)).isChecked());
        fill(form, "Ann", "Smith", false);
        ListAdapter before = list.getAdapter();
        form.getView().findViewById(R.id.btnSave).performClick();
        assertEquals(List.of("Ann Smith"), reloaded(before));
        // Still one friend: saving an edit updates the existing row and does not insert a second
        // one.
        assertEquals(1, data.findAllFriends().size());
        assertFalse(data.findAllFriends().get(0).active);
    }

    @Test
    public void deleteRemovesTheFriendAlsoTheLastOne() {
        openFriends(new Myfriend("Ann", "Lee", false), new Myfriend("Bob", "Ray", false));
        // The first pass deletes Ann and leaves "Bob Ray". The second deletes Bob, and null stands
        // for an empty list. This covers deleting the last friend too.
        for (String left : new String[] { "Bob Ray", null }) {
            list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
            ListAdapter before = list.getAdapter();
            form().getView().findViewById(R.id.btnDelete).performClick();
            assertEquals(left == null ? List.of() : List.of(left), reloaded(before));
            // The dialog must be gone before the next row click opens a new one under the same
            // tag.
            AppFlow.until(() -> friends.getSupportFragmentManager().findFragmentByTag("TAG") == null);
        }
        assertTrue(data.findAllFriends().isEmpty());
    }

    @Test
    public void favouriteFlipsTheActiveFlagAndSavesIt() {
        // The reference is kept because the test relies on saving to set ann's id, which is used
        // later to read the stored row back.
        Myfriend ann = new Myfriend("Ann", "Lee", false);
        openFriends(ann);
        for (boolean active : new boolean[] { true, false }) {
            // The toast and the stored flag are checked right after the click, without waiting, so
            // the favourite change is expected to happen synchronously.
            list.getChildAt(0).findViewById(R.id.btnFriendFavori).performClick();
            assertEquals(text(active ? R.string.message_friend_added : R.string.message_friend_removed),
                    ShadowToast.getTextOfLatestToast());
            assertEquals(active, data.findMyFriend(ann.getId()).active);
            // Idling lets the list redraw its rows before the button's background is read.
            shadowOf(Looper.getMainLooper()).idle();
            // The row's button is fetched again, because redrawing can rebind or replace the row's
            // views.
            Button favori = list.getChildAt(0).findViewById(R.id.btnFriendFavori);
            assertEquals(active ? R.drawable.favori_on : R.drawable.favori_off,
                    shadowOf(favori.getBackground()).getCreatedFromResId());
        }
    }
}
