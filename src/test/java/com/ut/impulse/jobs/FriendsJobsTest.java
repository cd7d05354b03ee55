/*
 * Drives the friend screens reached from the Mine tab through Robolectric and checks both the
 * screens and the shared backend held by the StandIns rule. Each test seeds users, friendships,
 * notices, contacts or positions into stage.backend before logging in, so the screens load that
 * state when they open. Navigation goes through open, add and the MineJobsTest helpers, which
 * click a view and return the activity it started. RecyclerView rows are read through row, which
 * lays the list out first, and count, which tells "no adapter yet" apart from an empty list. After
 * each action the tests poll with idleUntil and then assert on the backend's friendships and
 * notices.
 */
package com.ut.impulse.jobs;

import static com.ut.impulse.jobs.MineJobsTest.done;
import static com.ut.impulse.jobs.MineJobsTest.next;
import static com.ut.impulse.jobs.MineJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ut.impulse.R;
import com.ut.impulse.StandIns;
import com.ut.impulse.activity.AddressBookActivity;
import com.ut.impulse.activity.MyFriendsInformation;
import com.ut.impulse.activity.MyFriendsNearbyActivity;
import com.ut.impulse.stub.Notice;
import com.ut.impulse.stub.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Friends from the Mine tab: list, filter, delete, search and add, address book, nearby, a friend's profile (M7). */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobsTest {
    /**
     * Every test seeds its users, friendships and notices into this rule's backend and checks the
     * same backend afterwards.
     */
    @Rule
    public StandIns stage = new StandIns();

    /** The device's contacts app: the phone numbers it keeps, as the address book screen reads them. */
    public static class Contacts extends ContentProvider {
        /**
         * Rows are kept in insertion order, and a row's index plus one is its contact id.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The id is computed before the row is added, so three inserts get ids 1, 2 and 3.
            values.put(Phone.CONTACT_ID, rows.size() + 1);
            // Every contact gets photo id 0.
            values.put(Phone.PHOTO_ID, 0);
            rows.add(values);
            // The size after the add equals the id given above, so the returned URI ends in that
            // row's contact id.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Selection, arguments and sort order are ignored: every stored row comes back. A
            // projected column the row never received reads as null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The friend list, opened from the Mine tab. */
    Activity friends(String phone) {
        // Logs in as this phone on the Mine tab, then taps the friends entry.
        return open(MineJobsTest.mine(stage, phone), R.id.tv_mine_friends);
    }

    /**
     * Clicks a view and returns the activity that the click started, so callers can chain screens.
     */
    static Activity open(Activity from, int id) {
        StandIns.click(from, id);
        return StandIns.follow(from);
    }

    /** The add-friends screen, from the friend list. */
    static Activity add(Activity list) {
        StandIns.click(list, R.id.tv_add_friends);
        return next(list);
    }

    /** A row of the list, laid out as on the screen. */
    static View row(RecyclerView list, int position) {
        // RecyclerView creates no view holders until it is measured and laid out. The fixed
        // 1080×1920 size lays out the rows that fit, and a position outside that height has no
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        // Returns -1 while no adapter is set, so a wait for 0 rows cannot pass before the list has
        // loaded.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    Notice request(User from, User to) {
        // Returns the first notice sent from one user to the other, or null if there is none.
        for (Notice n : stage.backend.notices) {
            if (n.senderId == from.userId && n.userId == to.userId) {
                return n;
            }
        }
        return null;
    }

    /** List, the local filter, a friend's profile (delete there), and swipe-delete with its confirmation. */
    @Test
    public void friendListFilterProfileAndDelete() {
        User me = stage.newUser("13900000020", "abc123");
        User bob = stage.newUser("13900000021", "abc123");
        User carol = stage.newUser("13900000022", "abc123");
        bob.nickname = "小明";
        bob.sign = "爱骑行";
        carol.nickname = "阿花";
        stage.backend.befriend(me.userId, bob.userId);
        stage.backend.befriend(me.userId, carol.userId);
        Activity list = friends("13900000020");
        ListView rows = list.findViewById(R.id.friends_recyclerview);
        // Waits until the friend list has loaded both seeded friends.
        StandIns.idleUntil("the friends", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // The search field filters the loaded list locally: "阿" matches only carol's nickname.
        StandIns.type(list, R.id.et_search_friends, "阿");
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("阿花", text(rows.getAdapter().getView(0, null, rows), R.id.item_friends_name));
        StandIns.type(list, R.id.et_search_friends, "");
        assertEquals(2, rows.getAdapter().getCount());

        // bob's profile is opened from the filtered list
        StandIns.type(list, R.id.et_search_friends, "小");
        // The row is opened by dispatching a touch-up event to it, not by performClick.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.rl_friends_itemall)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Activity info = next(list);
        StandIns.idleUntil("the friend's profile", () -> text(info, R.id.friendsinfo_name).equals("小明"));
        assertEquals("爱骑行", text(info, R.id.friendsinfo_write));
        StandIns.click(info, R.id.iv_is_friends);
        // Tapping the friend icon on a friend's profile removes the friendship, and the screen
        // confirms it with this toast.
        StandIns.idleUntil("the friend removed", () -> "已取消".equals(StandIns.lastToast()));
        assertFalse(stage.backend.areFriends(me.userId, bob.userId));
        info.onBackPressed();
        done(list, info);
        // The list reloads after the profile closes, leaving only carol.
        StandIns.idleUntil("bob gone from the list", () -> rows.getAdapter().getCount() == 1
                && text(rows.getAdapter().getView(0, null, rows), R.id.item_friends_name).equals("阿花"));

        // The row's delete button asks for confirmation, and the friendship is removed only after
        // the dialog's confirm button is tapped.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.rl_friends_itemdelect).performClick();
        MineJobsTest.tap("确定");
        StandIns.idleUntil("the row deleted", () -> rows.getAdapter().getCount() == 0);
        assertFalse(stage.backend.areFriends(me.userId, carol.userId));
    }

    /** Search and add asks the other user, who accepts by adding back; an invitation is shared. */
    @Test
    public void searchAndAddAsksTheOtherWhoAddsBack() {
        User me = stage.newUser("13900000023", "abc123");
        User bob = stage.newUser("13900000024", "abc123");
        bob.nickname = "骑士小明";
        Activity add = add(friends("13900000023"));
        // The share entry reports success through a toast, which is checked before the search
        // starts.
        StandIns.click(add, R.id.rl_addfriends_weixin);
        StandIns.idleUntil("the invitation shared", () -> "WEIXIN分享成功".equals(StandIns.lastToast()));
        search(add, "小明", "骑士小明");
        // Adding bob only creates a notice from me to bob with confirm 0 (pending), and no
        // friendship yet.
        assertEquals(0, request(me, bob).confirm);
        assertFalse(stage.backend.areFriends(me.userId, bob.userId));

        // Bob logs in, finds me by my nickname and adds me back. This completes the friendship and
        // sets my request's confirm to 1.
        search(add(friends("13900000024")), me.nickname, me.nickname);
        assertTrue(stage.backend.areFriends(me.userId, bob.userId));
        assertEquals(1, request(me, bob).confirm);
    }

    /** Searches users by nickname on the search screen and adds the one found. */
    static void search(Activity add, String nickname, String found) {
        StandIns.click(add, R.id.rl_addfriends_search);
        Activity search = next(add);
        StandIns.type(search, R.id.et_seacrh_activity_search_layout, nickname);
        RecyclerView users = search.findViewById(R.id.lv_search_number);
        // Waits until the search returns exactly one user.
        StandIns.idleUntil("the user found", () -> count(users) == 1);
        assertEquals(found, text(row(users, 0), R.id.tv_addressbook_nickname));
        row(users, 0).findViewById(R.id.bt_addressbook_tianjia).performClick();
        // The added user's row leaves the results, which shows the add went through.
        StandIns.idleUntil("the row added", () -> count(users) == 0);
    }

    /** The contacts' numbers show who is a friend, who is registered (added here) and who is not. */
    @Test
    public void addressBookMatchesTheContacts() {
        User me = stage.newUser("13900000025", "abc123");
        User carol = stage.newUser("13900000026", "abc123");
        User dan = stage.newUser("13900000027", "abc123");
        // Dan is already a friend, and carol has a request notice between her and me. The three
        // contacts therefore cover a friend, a registered user and an unregistered number.
        stage.backend.befriend(me.userId, dan.userId);
        stage.backend.notify(me.userId, carol.userId, carol.nickname + "请求添加您为好友");
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Carol's number has a country code and spaces, yet it must still match her account's
        // 13900000026.
        String[][] contacts = {{"卡罗尔", "+86 139 0000 0026"}, {"丹", "13900000027"}, {"陌生人", "13800138000"}};
        for (String[] c : contacts) {
            ContentValues v = new ContentValues();
            v.put(Phone.DISPLAY_NAME, c[0]);
            v.put(Phone.NUMBER, c[1]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, v);
        }
        // The address book screen reads the contacts only once this permission is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity book = open(add(friends("13900000025")), R.id.rl_addfriends_addressbook);
        assertEquals(AddressBookActivity.class, book.getClass());
        RecyclerView joined = book.findViewById(R.id.rv_addressbooks_jion);
        RecyclerView invite = book.findViewById(R.id.rv_addressbooks_request);
        // Three rows go to the joined list and one to the invite list.
        StandIns.idleUntil("the matched contacts", () -> count(joined) == 3 && count(invite) == 1);
        // Each row's view type in the joined list encodes its state. Carol's row starts at type 2
        // and, once added, turns to type 1, the same as dan's row.
        assertEquals("2 1 3", joined.getAdapter().getItemViewType(0) + " " + joined.getAdapter().getItemViewType(1)
                + " " + joined.getAdapter().getItemViewType(2));
        assertEquals("卡罗尔 " + carol.nickname, text(row(joined, 0), R.id.tv_addressbook_name) + " "
                + text(row(joined, 0), R.id.tv_addressbook_nickname));
        row(joined, 0).findViewById(R.id.bt_addressbook_tianjia).performClick();
        StandIns.idleUntil("Carol's row a friend", () -> joined.getAdapter().getItemViewType(0) == 1);
        assertTrue(stage.backend.areFriends(me.userId, carol.userId));
    }

    /** Users who reported a position within reach are listed with their distance; adding one from the profile asks them. */
    @Test
    public void nearbyUsersFromReportedPositions() {
        User me = stage.newUser("13900000028", "abc123");
        User near = stage.newUser("13900000029", "abc123");
        User far = stage.newUser("13900000030", "abc123");
        near.nickname = "近邻";
        // the location stand-in reports 121.4050 E, 31.2290 N
        stage.backend.mine.positions.put(near.userId, new double[]{121.4050, 31.2390});
        // Far is 0.4° north, about 44 km away, and so is left out of the list.
        stage.backend.mine.positions.put(far.userId, new double[]{121.4050, 31.6290});
        Activity nearby = open(add(friends("13900000028")), R.id.rl_addfriends_nearby);
        assertEquals(MyFriendsNearbyActivity.class, nearby.getClass());
        RecyclerView list = nearby.findViewById(R.id.rv_integral_record);
        StandIns.idleUntil("the users nearby", () -> count(list) == 1);
        assertEquals("近邻 1112米以内", text(row(list, 0), R.id.tv_nearbyfriends_nickname) + " "
                + text(row(list, 0), R.id.tv_nearbyfriends_distance));
        // Opening the nearby screen also stores my own position in the backend.
        assertTrue(stage.backend.mine.positions.containsKey(me.userId));

        row(list, 0).performClick();
        Activity info = next(nearby);
        assertEquals(MyFriendsInformation.class, info.getClass());
        StandIns.idleUntil("the profile", () -> text(info, R.id.friendsinfo_name).equals("近邻"));
        // On a non-friend's profile the same icon sends a friend request instead of deleting, so a
        // notice appears but no friendship.
        StandIns.click(info, R.id.iv_is_friends);
        StandIns.idleUntil("the request", () -> request(me, near) != null);
        assertFalse(stage.backend.areFriends(me.userId, near.userId));
    }
}
