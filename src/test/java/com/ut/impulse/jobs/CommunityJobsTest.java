/*
 * Drives the app's community screens end to end under Robolectric. Each test seeds posts, comments
 * and files in the backend held by the StandIns rule, logs in through MainActivity and works the
 * UI with clicks, typing and synthetic touch drags. It then checks both what the screens show and
 * what the backend recorded. Asynchronous work is awaited with StandIns.idleUntil on a visible
 * condition, and results of started activities are handed back explicitly with receiveResult.
 * Requests are counted by substring over the backend log, and the nested Media provider lists
 * JPEGs written to the DCIM Camera folder so the Album picker has real photos to show.
 */
package com.ut.impulse.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.ut.impulse.R;
import com.ut.impulse.StandIns;
import com.ut.impulse.activity.MainActivity;
import com.ut.impulse.community.view.ActivityContentDetail;
import com.ut.impulse.community.view.ActivityMyShare;
import com.ut.impulse.community.view.ActivityMyStone;
import com.ut.impulse.community.view.ActivityPOISearch;
import com.ut.impulse.stub.CommunityApi;
import com.ut.impulse.stub.User;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Community jobs (C1-C4), from the community tab after logging in, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {
    /**
     * The rule supplies the backend state, login and idling helpers shared by every test; a fresh
     * instance per test means no posts or log lines leak between tests.
     */
    @Rule
    public StandIns stage = new StandIns();
    private User me;
    private User ann;

    /**
     * Runs before each test so both accounts exist before any post is seeded or anyone logs in; me
     * is the one who logs in, ann authors most seeded posts.
     */
    @Before
    public void accounts() {
        me = stage.newUser("13900000001", "abc123");
        ann = stage.newUser("13900000002", "abc123");
    }

    /** C1: the tabs are the categories; a feed shows its posts, likes from the list, refreshes by a pull. */
    @Test
    public void feedByCategoryLikesAndRefreshes() {
        CommunityApi.Post liked = post(ann, "环湖骑行", "lake.jpg");
        // Seeding one like by the author lets the test see the count go from 1 to 2 once the
        // logged-in user likes it.
        liked.likes.add(ann.userId);
        post(ann, "晨练打卡");
        MainActivity main = stage.login(me.mobilePhone, "abc123");
        RecyclerView feed = communityTab(main);

        TabLayout tabs = main.findViewById(R.id.tablayout);
        // The tab count and first tab title come from the categories the backend serves, not from
        // the posts seeded above.
        assertEquals(3, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("环湖骑行", text(feed.getChildAt(0), R.id.tv_content));
        assertEquals("晨练打卡", text(feed.getChildAt(1), R.id.tv_content));
        // The image only counts as loaded once a request for its path appears in the backend log.
        StandIns.idleUntil("the post's image", () -> requests("/image/community/lake.jpg") > 0);

        // Liking from the list must both update the row's counter and add me to the post's likes
        // on the backend.
        feed.getChildAt(0).findViewById(R.id.iv_like).performClick();
        StandIns.idleUntil("the like", () -> "2".equals(text(feed.getChildAt(0), R.id.tv_likeCount)));
        assertTrue(liked.likes.contains(me.userId));

        // Seeded after the feed loaded, so it can only appear through the pull-to-refresh that
        // follows.
        post(ann, "新的动态");
        // A positive dy drags downward from near the top, which triggers the refresh layout.
        swipe(main.findViewById(R.id.rl_recyclerview_refresh), 300);
        StandIns.idleUntil("the refreshed feed", () -> feed.getAdapter().getItemCount() == 3);
        assertEquals("新的动态", text(feed.getChildAt(1), R.id.tv_content));
    }

    /** C2: a post's detail: its content and comments, like, follow, comment, share and the image pager. */
    @Test
    public void detailTakesLikeFollowCommentAndShare() {
        CommunityApi.Post p = post(ann, "周末约骑", "ride1.jpg", "ride2.jpg");
        CommunityApi.Comment c = new CommunityApi.Comment();
        c.userId = ann.userId;
        c.text = "一起";
        p.comments.add(c);
        MainActivity main = stage.login(me.mobilePhone, "abc123");
        RecyclerView feed = communityTab(main);
        // Tapping the row opens the detail; StandIns.follow then takes the activity the click
        // started.
        feed.getChildAt(0).performClick();
        Activity detail = StandIns.follow(main);
        assertEquals(ActivityContentDetail.class, detail.getClass());
        RecyclerView list = detail.findViewById(R.id.rv_comment);
        // Two items means the post header plus its single seeded comment.
        StandIns.idleUntil("the post and its comments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View header = list.getChildAt(0);
        assertEquals("周末约骑", text(header, R.id.tv_content));
        assertEquals("1评论", text(header, R.id.tv_commentCount));
        // The comment row may not be laid out yet, so the list is scrolled and idled before its
        // view holder is looked up; scrolling back keeps the header attached for the steps below.
        list.scrollToPosition(1);
        StandIns.idle(Duration.ofMillis(200));
        assertEquals("一起", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_content));
        list.scrollToPosition(0);

        // The bottom bar's right control likes the post; its own counter tv_likeCount2 is separate
        // from the header's.
        StandIns.click(detail, R.id.fl_right);
        StandIns.idleUntil("the like", () -> "1".equals(text(detail.getWindow().getDecorView(), R.id.tv_likeCount2)));
        assertTrue(p.likes.contains(me.userId));

        // The follow button is shown because the post's author is not the viewer; follows are
        // stored as "follower|followed" keys.
        TextView follow = header.findViewById(R.id.btn_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        StandIns.idleUntil("the follow", () -> "已关注".contentEquals(follow.getText()));
        assertTrue(stage.backend.community.follows.contains(me.userId + "|" + ann.userId));

        // The centre control opens the comment box, which the app focuses before typing starts.
        StandIns.click(detail, R.id.fl_center);
        focusInput(detail);
        StandIns.type(detail, R.id.et_input, "算我一个");
        StandIns.click(detail, R.id.tv_send);
        StandIns.idleUntil("the comment", () -> "评论成功".equals(StandIns.lastToast()));
        // The comment count in the bottom bar rises from 1 to 2, and the new comment is appended
        // after the seeded one.
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.tv_commentCount2));
        assertEquals("算我一个", p.comments.get(1).text);
        assertEquals(me.userId, p.comments.get(1).userId);

        // The left control opens a share popup; Robolectric's latest popup window gives access to
        // its buttons.
        StandIns.click(detail, R.id.fl_left);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_share_wx).performClick();
        StandIns.idleUntil("the share", () -> "WEIXIN 分享成功啦".equals(StandIns.lastToast()));

        // The banner's image views are collected depth-first, so the first one found is the first
        // page of the banner.
        ViewGroup banner = header.findViewById(R.id.mainfraggment_ic);
        List<ImageView> pages = new ArrayList<>();
        find(banner, ImageView.class, pages);
        pages.get(0).performClick();
        assertEquals(ImagePagerActivity.class, StandIns.follow(detail).getClass());
        StandIns.idleUntil("both images", () -> requests("/image/community/ride1.jpg") > 0 && requests("/image/community/ride2.jpg") > 0);

        // Delivering the detail's result to the main activity is what makes the feed refresh the
        // row with the new like.
        shadowOf(main).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        StandIns.idleUntil("the like back in the feed", () -> "1".equals(text(feed.getChildAt(0), R.id.tv_likeCount)));
    }

    /** C3: a post with two photos from the device's album and a place is published and shows in the feed. */
    @Test
    public void publishWithPhotosAndPlace() throws Exception {
        // The two colours differ in which byte is high (red in the first, blue in the second),
        // which is how the uploads are told apart below.
        File[] photos = {photo("IMG_1.jpg", 0x884400), photo("IMG_2.jpg", 0x004488)};
        // The original bytes are captured before publishing so the files on the device can be
        // checked afterwards for changes.
        String[] taken = {bytes(photos[0]), bytes(photos[1])};
        MainActivity main = stage.login(me.mobilePhone, "abc123");
        RecyclerView feed = communityTab(main);
        Activity share = openShare(main);
        assertEquals(me.nickname, text(share.getWindow().getDecorView(), R.id.tv_nick_name));
        StandIns.type(share, R.id.et_content, "今天骑了三十公里");
        AlbumActivity album = openAlbum(share);
        checkPhoto(album, 1);
        checkPhoto(album, 2);
        finishAlbum(album);
        // Three items are the two picked photos plus the add-photo tile.
        assertEquals(3, ((RecyclerView) share.findViewById(R.id.rv_images)).getAdapter().getItemCount());

        // Row 2 is the first place after "no place" and the city row.
        pickPlace(share, 2);
        assertEquals("上海市·华东师范大学(中山北路校区)", text(share.getWindow().getDecorView(), R.id.tv_location));

        // The right title button publishes; the share screen finishes only after the backend
        // accepted the post.
        StandIns.click(share, R.id.tv_right);
        StandIns.idleUntil("the post", share::isFinishing);
        assertEquals("发布成功", StandIns.lastToast());
        CommunityApi.Post p = stage.backend.community.posts.get(0);
        assertEquals(me.userId, p.userId);
        assertEquals("今天骑了三十公里", p.content);
        assertEquals("上海市·华东师范大学(中山北路校区)", p.address);
        // The compressed copies are sent; the photos on the device stay as they were taken.
        Set<Integer> kept = new HashSet<>();
        // For each upload the device file must be byte-identical to before, while the uploaded
        // copy is decoded to read its top-left pixel.
        for (int i = 0; i < 2; i++) {
            assertEquals(taken[i], bytes(photos[i]));
            int corner = ImageIO.read(new ByteArrayInputStream(stage.backend.files.get(CommunityApi.IMAGES + p.imgs.get(i)))).getRGB(0, 0);
            // Compares the red byte with the blue byte of that pixel: for 0x884400 red is 0x88 and
            // blue 0x00, so it maps back to the first colour; for 0x004488 it is the reverse.
            kept.add((corner >> 16 & 0xFF) > (corner & 0xFF) ? 0x884400 : 0x004488);
        }
        // Using a set makes the check independent of the order in which the two images were
        // uploaded, while still requiring one of each.
        assertEquals(new HashSet<>(Arrays.asList(0x884400, 0x004488)), kept);

        // Handing the share screen's result back to the main activity makes the feed reload and
        // show the new post.
        shadowOf(main).receiveResult(share.getIntent(), shadowOf(share).getResultCode(), null);
        StandIns.idleUntil("the post in the feed", () -> feed.getChildCount() == 1);
        assertEquals("今天骑了三十公里", text(feed.getChildAt(0), R.id.tv_content));
        StandIns.idleUntil("its image", () -> requests(CommunityApi.IMAGES + p.imgs.get(0)) > 0);
    }

    /** C4: my posts only, and one deleted through its control popup. */
    @Test
    public void myPostsAndDeletingOne() {
        CommunityApi.Post mine = post(me, "第一条", "m.jpg");
        // A stored image file lets the test prove that deleting the post also deletes its image.
        stage.backend.files.put(CommunityApi.IMAGES + "m.jpg", new byte[]{1});
        post(ann, "别人的");
        post(me, "第二条");
        MainActivity main = stage.login(me.mobilePhone, "abc123");
        StandIns.click(main, R.id.btn_mine);
        StandIns.click(main, R.id.rl_my_stone);
        Activity stone = StandIns.follow(main);
        assertEquals(ActivityMyStone.class, stone.getClass());
        RecyclerView list = stone.findViewById(R.id.rv_recyclerview_data);
        // Only the two posts by me are expected; ann's post must not show in this list.
        StandIns.idleUntil("my posts", () -> list.getChildCount() == 2);
        // Settling after the rows appear lets pending loads finish before their text is read.
        stage.settle();
        // The newer post lists first because post() gives later posts a later release time.
        assertEquals("第二条", text(list.getChildAt(0), R.id.tv_content));
        assertEquals("第一条", text(list.getChildAt(1), R.id.tv_content));

        // The row's control opens a popup with the delete button.
        list.getChildAt(1).findViewById(R.id.fl_content_control).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_del).performClick();
        // Both the post and its image file must be gone from the backend afterwards.
        StandIns.idleUntil("the deletion", () -> list.getAdapter().getItemCount() == 1);
        assertFalse(stage.backend.community.posts.contains(mine));
        assertNull(stage.backend.files.get(CommunityApi.IMAGES + "m.jpg"));
    }

    /** Load more asks for the pages after the first up to pageTotal, then no more. */
    @Test
    public void feedPagesUpToPageTotal() {
        // 23 posts need more than one page, so load-more has to be used to see them all.
        for (int i = 0; i < 23; i++) {
            post(ann, "动态" + i);
        }
        RecyclerView feed = communityTab(stage.login(me.mobilePhone, "abc123"));
        // Each iteration drags upward to reach the end of the list; the loop stops as soon as the
        // no-more-data toast shows, with 12 drags as an upper bound.
        for (int i = 0; i < 12 && !"没有更多数据".equals(StandIns.lastToast()); i++) {
            swipe((View) feed.getParent(), -300);
            StandIns.idle(Duration.ofMillis(500));
        }
        // All 23 must be loaded, while the request count checks no extra page was asked for past
        // the last one.
        assertEquals(23, feed.getAdapter().getItemCount());
        // page 1 (asked twice as the page first shows), then pages 2 and 3 only
        assertEquals(4, requests("getContentList"));
    }

    /** Blank text is refused with a hint before anything is sent: a new post, a comment. */
    @Test
    public void blankTextIsNotSent() {
        post(ann, "周末约骑");
        MainActivity main = stage.login(me.mobilePhone, "abc123");
        RecyclerView feed = communityTab(main);
        Activity share = openShare(main);
        // Whitespace-only text must count as blank, so trimming is expected before the check.
        StandIns.type(share, R.id.et_content, "   ");
        StandIns.click(share, R.id.tv_right);
        assertEquals("请输入动态内容", StandIns.lastToast());
        // The screen stays open because nothing was sent.
        assertFalse(share.isFinishing());

        feed.getChildAt(0).performClick();
        Activity detail = StandIns.follow(main);
        // One child means the detail header loaded; the post has no comments.
        StandIns.idleUntil("the post", () -> ((RecyclerView) detail.findViewById(R.id.rv_comment)).getChildCount() == 1);
        StandIns.click(detail, R.id.fl_center);
        focusInput(detail);
        StandIns.type(detail, R.id.et_input, "  ");
        StandIns.click(detail, R.id.tv_send);
        // A fixed idle gives any request that might have been sent time to reach the log before it
        // is checked to be empty.
        StandIns.idle(Duration.ofSeconds(1));
        assertEquals("请输入评论内容", StandIns.lastToast());
        assertEquals(0, requests("sendContent") + requests("sendComment"));
    }

    /** A post takes four photos at most (the grid then has no camera tile), and "不显示位置" sends no place. */
    @Test
    public void fourPhotosAtMostAndNoPlace() throws Exception {
        // Five photos, one more than the limit; each gets a different base colour so the JPEGs
        // differ.
        for (int i = 1; i <= 5; i++) {
            photo("IMG_" + i + ".jpg", 0x102030 * i);
        }
        MainActivity main = stage.login(me.mobilePhone, "abc123");
        communityTab(main);
        Activity share = openShare(main);
        StandIns.type(share, R.id.et_content, "五张图");
        AlbumActivity album = openAlbum(share);
        // All five are ticked, but the share grid ends up holding only four.
        for (int i = 1; i <= 5; i++) {
            checkPhoto(album, i);
        }
        finishAlbum(album);
        RecyclerView images = share.findViewById(R.id.rv_images);
        assertEquals(4, images.getAdapter().getItemCount());
        // With four photos every cell is a photo with its delete button visible, so none is the
        // add-photo tile.
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, images.getChildAt(i).findViewById(R.id.btn_del).getVisibility());
        }

        // Row 0 is the "no place" option, which must leave the post's address empty.
        pickPlace(share, 0);
        StandIns.click(share, R.id.tv_right);
        StandIns.idleUntil("the post", share::isFinishing);
        CommunityApi.Post p = stage.backend.community.posts.get(0);
        assertEquals(4, p.imgs.size());
        assertEquals("", p.address);
    }

    // ---- helpers

    private CommunityApi.Post post(User author, String text, String... images) {
        // Publishes directly on the backend with an empty third argument, then attaches the image
        // names.
        CommunityApi.Post p = stage.backend.community.publish(author.userId, text, "");
        for (String image : images) {
            p.imgs.add(image);
        }
        // posts made within one millisecond still list in the order they were made
        p.releaseTime = System.currentTimeMillis() + stage.backend.community.posts.size();
        // The offset grows as the backend's posts list grows, so two posts made in the same
        // millisecond t get distinct, increasing times such as t+1 and t+2.
        return p;
    }

    /**
     * Counts log lines containing the substring; a line is counted once even if the substring
     * appears in it twice.
     */
    private int requests(String part) {
        int n = 0;
        for (String line : stage.backend.log) {
            n += line.contains(part) ? 1 : 0;
        }
        return n;
    }

    /** Opens the community tab and returns the list of its first category once it loaded. */
    private RecyclerView communityTab(MainActivity main) {
        // The integral button opens the community tab in this layout.
        StandIns.click(main, R.id.btn_integral);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // A one-element array carries the list out of the lambda, which can only capture
        // effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // Loading is done when the list has rows or the no-data view shows, so an empty category
        // does not hang the wait.
        StandIns.idleUntil("the first category", () -> {
            list[0] = pager.findViewById(R.id.rv_recyclerview_data);
            return list[0] != null && (list[0].getChildCount() > 0 || pager.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        });
        // Settling lets remaining work from the first load finish before the caller reads rows.
        stage.settle();
        return list[0];
    }

    private static Activity openShare(MainActivity main) {
        // The send button in the main screen opens the share editor.
        StandIns.click(main, R.id.iv_sent_content);
        Activity share = StandIns.follow(main);
        assertEquals(ActivityMyShare.class, share.getClass());
        return share;
    }

    /** Picks this row of the places found around the device (row 0 is "不显示位置", 1 the city). */
    private static void pickPlace(Activity share, int row) {
        StandIns.click(share, R.id.fl_location);
        Activity poi = StandIns.follow(share);
        assertEquals(ActivityPOISearch.class, poi.getClass());
        RecyclerView places = poi.findViewById(R.id.rv_list_location);
        // More than three rows means places around the device arrived, beyond the fixed "no place"
        // and city rows.
        StandIns.idleUntil("the places nearby", () -> places.getChildCount() > 3);
        assertEquals("不显示位置", text(places.getChildAt(0), R.id.tv_title));
        places.getChildAt(row).performClick();
        // The picker's result code and intent are delivered to the share screen, which then shows
        // the chosen place.
        shadowOf(share).receiveResult(poi.getIntent(), shadowOf(poi).getResultCode(), shadowOf(poi).getResultIntent());
    }

    /** The camera tile opens the real Album picker over the device's media store. */
    private static AlbumActivity openAlbum(Activity share) {
        // Registers Media under the "media" authority, the one MediaStore URIs use, so the
        // picker's queries reach it.
        Robolectric.setupContentProvider(Media.class, "media");
        // The picker checks storage permissions before reading media, so they are granted up
        // front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((RecyclerView) share.findViewById(R.id.rv_images)).getChildAt(0).performClick();
        // Child 0 of the share grid is the add-photo tile, and its click starts the picker.
        AlbumActivity album = (AlbumActivity) StandIns.follow(share);
        RecyclerView grid = album.findViewById(com.yanzhenjie.album.R.id.recycler_view);
        // More than one item means at least one photo is listed besides the camera button at
        // position 0.
        StandIns.idleUntil("the photos", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        return album;
    }

    /** Ticks the photo at this grid position (0 is the camera button). */
    private static void checkPhoto(AlbumActivity album, int position) {
        RecyclerView grid = album.findViewById(com.yanzhenjie.album.R.id.recycler_view);
        // The holder for a position exists only once it is laid out, so the grid is scrolled and
        // idled first.
        grid.scrollToPosition(position);
        StandIns.idle(Duration.ofMillis(200));
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(com.yanzhenjie.album.R.id.check_box).performClick();
    }

    private static void finishAlbum(AlbumActivity album) {
        // The finish menu item returns the ticked photos to the share screen.
        album.findViewById(com.yanzhenjie.album.R.id.album_menu_finish).performClick();
        // The extra idle after finishing lets the share screen process the returned photos.
        StandIns.idleUntil("the picker to hand back the photos", album::isFinishing);
        StandIns.idle(Duration.ofMillis(200));
    }

    /**
     * Robolectric's Activity.getCurrentFocus answers only what a test sets: it is told that the
     * comment box the app focused has the focus, as the window would say.
     */
    private static void focusInput(Activity detail) {
        // The app must already have focused the box; the shadow is then told so that code asking
        // for the current focus sees it.
        View input = detail.findViewById(R.id.et_input);
        assertTrue(input.isFocused());
        shadowOf(detail).setCurrentFocus(input);
    }

    private static String text(View in, int id) {
        // String.valueOf turns a null text into "null" instead of failing.
        return String.valueOf(((TextView) in.findViewById(id)).getText());
    }

    /**
     * Pre-order, depth-first walk: a view is added before its children, so matches come out in
     * layout order.
     */
    private static <T extends View> void find(View v, Class<T> type, List<T> into) {
        if (type.isInstance(v)) {
            into.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), type, into);
            }
        }
    }

    /** A finger drag over the view: down (dy > 0) pulls to refresh, up (dy < 0) reaches the end. */
    private static void swipe(View v, float dy) {
        // All events share the same down time t, as events of one gesture do.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        // A downward drag starts at 10% of the height and an upward one at 90%, so the finger
        // stays inside the view; with height 1000 and dy 300 it runs from 100 to 400.
        float y = dy > 0 ? v.getHeight() * 0.1f : v.getHeight() * 0.9f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 16 ms apart, each covering a tenth of dy, with the looper idled between them
        // so the view sees a real drag.
        for (int i = 1; i <= 10; i++) {
            StandIns.idle(Duration.ofMillis(16));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // The up event lands at t + 176, one 16 ms step after the last move at t + 160.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * Both the photo writer and the Media provider use this folder, so they always agree on where
     * the photos are.
     */
    private static File camera() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
    }

    /** A JPEG taken by the device's camera. */
    private static String bytes(File f) throws Exception {
        // ISO-8859-1 maps each byte to one char, so equal strings mean byte-identical files.
        return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
    }

    /**
     * Creates the Camera folder if needed and writes a 200 by 150 JPEG there.
     */
    private static File photo(String name, int rgb) throws Exception {
        File f = new File(camera(), name);
        f.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 150; y++) {
                // The pixel at (0, 0) gets exactly rgb; elsewhere x*y adds at most 199*149, which
                // is 29651, below 0x10000, so the red byte of 0x884400 and 0x004488 is never
                // changed.
                image.setRGB(x, y, rgb + x * y);
            }
        }
        ImageIO.write(image, "jpg", f);
        return f;
    }

    /** The device's media store as Album reads it: the JPEGs in the camera folder. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has exactly the requested columns; uri, selection, arguments and order
            // are ignored, so every query lists the whole folder.
            MatrixCursor cursor = new MatrixCursor(projection);
            // listFiles returns null when the folder does not exist, which gives an empty cursor.
            File[] files = camera().listFiles();
            for (File f : files == null ? new File[0] : files) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    // Only the path, bucket, MIME type and size are filled; any other requested
                    // column gets 0.
                    switch (projection[i]) {
                        case "_data":
                            row[i] = f.getPath();
                            break;
                        case "bucket_display_name":
                            row[i] = "Camera";
                            break;
                        case "mime_type":
                            row[i] = "image/jpeg";
                            break;
                        case "_size":
                            row[i] = f.length();
                            break;
                        default:
                            row[i] = 0;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a JPEG, matching the only files this provider lists.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserting, deleting and updating change nothing; the picker only reads from this
            // provider.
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
}
