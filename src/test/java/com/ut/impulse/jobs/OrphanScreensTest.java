/*
 * Drives app screens under Robolectric through the StandIns rule: each test makes and logs in a
 * user against the rule's in-process backend, starts a screen by its intent, works it with click
 * and type, and follows any screen it opens. Results that arrive later are awaited with idleUntil
 * conditions rather than fixed waits. Assertions check both what the screen shows and what the
 * backend recorded: orders, favourites, addresses, scores and coins. The small static helpers read
 * views, toasts and dialogs. The receiver test instead runs a local TCP receiver found through
 * system properties and always shuts it and the app's TCP manager in finally.
 */
package com.ut.impulse.jobs;

import static com.ut.impulse.StandIns.click;
import static com.ut.impulse.StandIns.follow;
import static com.ut.impulse.StandIns.idle;
import static com.ut.impulse.StandIns.idleUntil;
import static com.ut.impulse.StandIns.start;
import static com.ut.impulse.StandIns.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ut.impulse.R;
import com.ut.impulse.StandIns;
import com.ut.impulse.activity.BannerDefaultActivity;
import com.ut.impulse.activity.CoachInfoActivity;
import com.ut.impulse.activity.ExchangeIntegralActivity;
import com.ut.impulse.activity.HomeLessonActivity;
import com.ut.impulse.activity.LessonInformationActivity;
import com.ut.impulse.activity.MainActivity;
import com.ut.impulse.activity.MyOrderList;
import com.ut.impulse.activity.OrderAddressAddActivity;
import com.ut.impulse.activity.PhysicalTrainingActivity;
import com.ut.impulse.activity.ProductListActivity;
import com.ut.impulse.activity.SettingWiFiPassWordActivity;
import com.ut.impulse.fragment.IntegralFragment;
import com.ut.impulse.gym.activity.ReceiverProcedureActivity;
import com.ut.impulse.model.AddressListData;
import com.ut.impulse.model.LessonList;
import com.ut.impulse.stub.Backend;
import com.ut.impulse.stub.ShopApi;
import com.ut.impulse.stub.User;
import com.ut.impulse.stub.WifiReceiver;
import com.ut.impulse.utils.TcpThreadManager;
import com.ut.impulse.view.QuitDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The screens nothing in the app opens (O1-O6, CoachInfo, H7), each started by its intent after logging in. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {
    @Rule
    public StandIns stage = new StandIns();

    /**
     * Creates the account, then logs in with the same phone and password; the returned User lets
     * tests set or read fields such as userId, score and kcoin that the backend changes.
     */
    private User login() {
        User u = stage.newUser("13912345678", "abc123");
        stage.login("13912345678", "abc123");
        return u;
    }

    /**
     * The cast is unchecked, so the id must name a TextView on the activity's current layout, or
     * the test ends with a ClassCastException or NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Resolves the app's own string resources, so assertions follow its texts instead of copies of
     * them.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Matches the exact text of any toast shown so far in this test, not only the latest one.
     */
    private static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    private static View row(Activity a, int listId, int position) {
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        // Rows are bound only after the adapter has data and the list has laid out, which can
        // follow a backend answer, so it waits; the lookup on the next line is then non-null.
        idleUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean showing(String title) {
        Dialog d = ShadowDialog.getLatestDialog();
        // True only if the most recent dialog is a QuitDialog that is still showing with exactly
        // this title; an older dialog under a newer one is not seen.
        return d instanceof QuitDialog && d.isShowing() && title.equals(((QuitDialog) d).getTvDialogTitle());
    }

    /** Submits a seat of lesson 31 as the order page's showInfor() answers it through evaluateJavascript. */
    private static void pick(Activity info, String roundid) {
        click(info, R.id.bt_lesson_submit);
        // An empty roundid is how lessonIsNotBookedWithoutRoundOrTwice models a seat with no
        // round; the price 39 is what the pay screens later show.
        String seat = JSON.toJSONString(Backend.map("lessonid", "31", "roundid", roundid, "seatid", "2", "seatname", "A2", "lessionmoney", "39"));
        // The seat is serialized twice because an evaluateJavascript result is itself JSON, so a
        // returned string arrives as a quoted, escaped literal; if the click made no
        // evaluateJavascript call the callback is null and this throws.
        shadowOf((WebView) info.findViewById(R.id.webview_lesson_info)).getLastEvaluatedJavascriptCallback()
                .onReceiveValue(JSON.toJSONString(seat));
    }

    /** The view showing this text in the dialog (e.g. a picker's confirm button). */
    private static View withText(View v, String text) {
        // Depth-first and in child order: the view itself is tested first, then each child, and
        // the first match wins; null means no view in the tree shows the text.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The instanceof check in the condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** O1: book a seat, pay with WeChat (which stays unpaid), see the order unpaid, then cancel it. */
    @Test
    public void bookedLessonStaysUnpaidAndCanBeCancelled() {
        login();
        HomeLessonActivity lessons = start(HomeLessonActivity.class);
        // Row 0 is the first seeded lesson; its click opens the detail screen, which follow
        // returns.
        row(lessons, R.id.rv_integral_record, 0).performClick();
        Activity info = follow(lessons);
        ShadowWebView page = shadowOf((WebView) info.findViewById(R.id.webview_lesson_info));
        assertEquals("http://203.0.113.1/html/android/order/index.html?31", page.getLastLoadedUrl());
        pick(info, "311");
        Activity pay = follow(info);
        // By the time the pay screen is up the backend already holds the order, so its seat and
        // prepay id can be checked before any payment.
        ShopApi.Order order = stage.backend.shop.orders.get(0);
        assertEquals("A2", order.seatname);
        click(pay, R.id.rl_weixin);
        click(pay, R.id.bt_topay);
        // The request that reaches WXAPIFactory must carry the prepay id the backend issued for
        // this order; it is never marked paid, so the status stays "1".
        idleUntil("the WeChat pay request", () -> WXAPIFactory.getLastRequest() != null
                && WXAPIFactory.getLastRequest().prepayId.equals(order.prepayid));
        assertFalse(WXAPIFactory.isLastRequestPaid());
        assertEquals("1", order.orderstatus);

        MyOrderList list = start(MyOrderList.class);
        View item = row(list, R.id.rv_integral_record, 0);
        // Status "1" is listed with the unpaid label.
        assertEquals(str(R.string.unpaid), ((TextView) item.findViewById(R.id.myorder_lesson_paystatus)).getText().toString());
        item.performClick();
        Activity detail = follow(list);
        assertEquals(order.orderid, text(detail, R.id.orderinfo_lessonnumber));
        click(detail, R.id.myorder_info_topay);
        // Paying again from the detail opens a pay screen with the seat's price of 39 from pick.
        assertEquals("¥39", text(follow(detail), R.id.pay_paytcount));
        click(detail, R.id.myorder_info_tocacle);
        // Cancelling takes the confirm button of the dialog; the detail finishes only after the
        // backend has set the status to "2".
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_yes).performClick();
        idleUntil("the order cancelled", detail::isFinishing);
        assertEquals("2", order.orderstatus);
    }

    /** O1 rules: a seat without a coach's round is refused on the screen; the same lesson can't be booked twice. */
    @Test
    public void lessonIsNotBookedWithoutRoundOrTwice() {
        login();
        // The intent carries the backend's first seeded lesson, as the list row would pass it.
        LessonList lesson = JSON.parseObject(stage.backend.seed.getJSONObject("shop").getJSONArray("lessons").getString(0), LessonList.class);
        Intent intent = new Intent().putExtra("lessonData", lesson).putExtra("isEnter", "lessonAct");
        Activity info = start(LessonInformationActivity.class, intent);
        pick(info, "");
        // The refused seat creates no order, as the single order at the end shows.
        assertTrue(toasted("请选择教练"));
        pick(info, "311");
        follow(info);
        // A new screen with the same intent books the same lesson again; the backend's refusal
        // leaves exactly one order.
        Activity again = start(LessonInformationActivity.class, intent);
        pick(again, "311");
        idleUntil("the second booking refused", () -> toasted("您已经预定过该课程，不能重复预定"));
        assertEquals(1, stage.backend.shop.orders.size());
    }

    /** O2: open a new product from the list, favourite it; the detail shows it, and a second tap takes it back. */
    @Test
    public void productFavouriteShowsOnItsDetail() {
        User u = login();
        ProductListActivity products = start(ProductListActivity.class);
        row(products, R.id.rv_product, 0).performClick();
        Activity detail = follow(products);
        // The detail fills in after its load, so it waits for the product name before tapping.
        idleUntil("the product", () -> text(detail, R.id.tv_product_infoname).equals("KM1930 动感单车"));
        click(detail, R.id.productinfomation_collection);
        // Favourites are stored as userId|newproduct|productId; 51 is the id the reopened detail
        // gets as collectId.
        idleUntil("the favourite", () -> stage.backend.shop.favourites.contains(u.userId + "|newproduct|51"));

        Activity again = start(detail.getClass(), new Intent().putExtra("collectId", "51"));
        // Opened by collectId alone, the detail shows the favourite count 1; a second tap takes it
        // back to 0 and empties the set.
        idleUntil("the count", () -> text(again, R.id.checkbox_productinfomation_collectiontwo).equals("1"));
        click(again, R.id.productinfomation_collection);
        idleUntil("the favourite taken back", () -> text(again, R.id.checkbox_productinfomation_collectiontwo).equals("0"));
        assertTrue(stage.backend.shop.favourites.isEmpty());
    }

    /** O3: a new default address is stored as "region|detail"; an empty region is refused first; editing it updates the same address. */
    @Test
    public void shippingAddressIsSavedAndEdited() {
        User u = login();
        OrderAddressAddActivity form = start(OrderAddressAddActivity.class);
        type(form, R.id.tv_addnewaddress_name, "张三");
        type(form, R.id.tv_addnewaddress_phone, "13912345678");
        type(form, R.id.tv_addnewaddress_addresstwo, "真北路100号");
        // Saving before a region is chosen is refused with the address_empty toast.
        click(form, R.id.tv_right);
        assertTrue(toasted(str(R.string.address_empty)));
        click(form, R.id.rl_addnewaddress_location);
        // A one-element array lets the lambda below store the found button, since a lambda can
        // only capture effectively final locals.
        View[] ok = new View[1];
        // The picker appears some time after the click, so the condition both waits for a dialog
        // holding a "确定" view and stores that view.
        idleUntil("the address picker", () -> ShadowDialog.getLatestDialog() != null
                && (ok[0] = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")) != null);
        ok[0].performClick();
        assertEquals("上海市-上海市-普陀区", text(form, R.id.tv_addnewaddress_address));
        // Ticking the box stores the address with ifdefault 1.
        click(form, R.id.checkbox_addnewaddress_click);
        click(form, R.id.tv_right);
        idleUntil("the address saved", form::isFinishing);
        ShopApi.Address saved = stage.backend.shop.addresses.get(0);
        assertEquals(String.valueOf(u.userId), saved.userid);
        // receipt_address joins region and detail with "|".
        assertEquals("上海市-上海市-普陀区|真北路100号", saved.receipt_address);
        assertEquals(1, saved.ifdefault);

        // Round-trips the stored record through JSON into the model the form takes as its
        // "Itemdate" extra, which puts it in edit mode.
        AddressListData item = JSON.parseObject(JSON.toJSONString(saved), AddressListData.class);
        OrderAddressAddActivity edit = start(OrderAddressAddActivity.class, new Intent().putExtra("Itemdate", item));
        assertEquals("真北路100号", text(edit, R.id.tv_addnewaddress_addresstwo));
        type(edit, R.id.tv_addnewaddress_addresstwo, "铜川路8号");
        click(edit, R.id.tv_right);
        idleUntil("the address updated", edit::isFinishing);
        // Editing changes the same record: the count stays 1 and the same saved object now holds
        // the new detail.
        assertEquals(1, stage.backend.shop.addresses.size());
        assertEquals("上海市-上海市-普陀区|铜川路8号", saved.receipt_address);
    }

    /** O4 and the coach card: the notice detail shows the seeded notice; CoachInfoActivity shows its extras. */
    @Test
    public void noticeAndCoachDetailsShowTheirContent() {
        login();
        Activity notice = start(BannerDefaultActivity.class, new Intent().putExtra("Id", "61"));
        // The notice with id 61 is fetched and shown after it loads, so it waits for its title.
        idleUntil("the notice", () -> text(notice, R.id.tv_title).equals("五一假期门店营业时间调整"));
        assertTrue(text(notice, R.id.tv_content).startsWith("5月1日至3日"));

        // The coach screen shows its extras directly, with no waiting.
        Activity coach = start(CoachInfoActivity.class, new Intent().putExtra("CoachName", "王教练")
                .putExtra("CoachDesc", "十年单车教学").putExtra("CoachImg", "/image/coach/1.png"));
        assertEquals("王教练", text(coach, R.id.tv_coach_name));
        assertEquals("十年单车教学", text(coach, R.id.tv_coach_dec));
    }

    /** O5: points go to mileage coins only in hundreds the user holds; the exchange shows in the history. */
    @Test
    public void pointsExchangeInHundreds() {
        User u = login();
        // The backend balance matches the myScore extra; min and max bound the amount the screen
        // accepts.
        u.score = 350;
        Intent extras = new Intent().putExtra("myScore", 350.0).putExtra("Kcoin", 0).putExtra("min", 100).putExtra("max", 1000);
        Activity exchange = start(ExchangeIntegralActivity.class, extras);
        // 250 is within 100 to 1000 but not a whole hundred, so the tip toast is shown.
        type(exchange, R.id.et_integral, "250");
        click(exchange, R.id.btn_confirm);
        assertTrue(toasted(str(R.string.tip_redeem_integral)));
        // 400 is a whole hundred but more than the 350 held, so it is out of range.
        type(exchange, R.id.et_integral, "400");
        click(exchange, R.id.btn_confirm);
        assertTrue(toasted(str(R.string.out_of_range)));
        // A number past the range of int must leave the screen open rather than finish it.
        type(exchange, R.id.et_integral, "99999999999");
        click(exchange, R.id.btn_confirm);
        assertFalse(exchange.isFinishing());
        type(exchange, R.id.et_integral, "300");
        click(exchange, R.id.btn_confirm);
        // 300 is accepted: 350 − 300 leaves 50 points and 300 / 100 gives 3 coins.
        idleUntil("the exchange", exchange::isFinishing);
        assertEquals(50, u.score);
        assertEquals(3, u.kcoin);
        assertEquals(2, stage.backend.scores.size());
        assertTrue(toasted("兑换成功，获得3里程币"));
    }

    /** O5's orphan points tab, left while its balance is on the way: the answer is dropped, not written to the released views. */
    @Test
    public void pointsTabLeftBeforeItsBalanceArrives() throws InterruptedException {
        stage.newUser("13912345678", "abc123");
        // The MainActivity that login returns hosts the fragment.
        MainActivity main = stage.login("13912345678", "abc123");
        CountDownLatch left = new CountDownLatch(1);
        Backend.Handler balance = stage.backend.handler("thvuser/getscoreandkcoin");
        // Each balance request blocks for up to 10 s until the latch opens, so the answers stay in
        // flight while the fragment is removed.
        stage.backend.api("thvuser/getscoreandkcoin", r -> {
            left.await(10, TimeUnit.SECONDS);
            return balance.handle(r);
        });
        IntegralFragment points = new IntegralFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, points).commitNow();
        // Polls for up to 500 × 10 ms = 5 s until two balance requests appear in the log.
        for (int i = 0; i < 500 && stage.backend.log.stream().filter(r -> r.contains("getscoreandkcoin")).count() < 2; i++) {
            Thread.sleep(10);
        }
        // The fragment is removed while both answers are still held, and only then released.
        main.getSupportFragmentManager().beginTransaction().remove(points).commitNow();
        left.countDown();
        // busy counts requests still being handled; 0 means both answers have gone back.
        idleUntil("the backend's answers", () -> stage.backend.busy.get() == 0);
        // A real pause gives the answers time to be posted before idle runs the main looper's
        // queued work.
        Thread.sleep(200);
        idle(Duration.ofMillis(100)); // a delivered answer would throw here, on the released views
    }

    /** O6: the receiver gets the SSID and password over TCP; a wrong password times out as failed, the right one succeeds. */
    @Test
    public void receiverIsConfiguredOverTcp() throws Exception {
        WifiReceiver receiver = new WifiReceiver().start();
        receiver.networks.put("Gym-5G", "secret123");
        // Points the app's TCP connection at the local receiver started above; both must be set
        // before the screens start.
        System.setProperty("impulse.receiver.host", "127.0.0.1");
        System.setProperty("impulse.receiver.port", String.valueOf(receiver.port()));
        ScanResult gym = new ScanResult();
        gym.SSID = "Gym-5G";
        ScanResult other = new ScanResult();
        other.SSID = "Cafe";
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Cafe comes first, so Gym-5G is at position 1, the row clicked below.
        shadowOf(wifi).setScanResults(Arrays.asList(other, gym));
        try {
            login();
            ReceiverProcedureActivity procedure = start(ReceiverProcedureActivity.class);
            click(procedure, R.id.btn_next);
            Activity networking = follow(procedure);
            click(networking, R.id.tv_wifi_name);
            Activity wifiList = follow(networking);
            ListView lv = (ListView) wifiList.findViewById(R.id.lv_wifi);
            lv.performItemClick(null, 1, 1);
            // Robolectric does not pass results between activities by itself, so the list's result
            // code and intent are handed back to the networking screen by hand.
            shadowOf(networking).receiveResult(new Intent(networking, wifiList.getClass()),
                    shadowOf(wifiList).getResultCode(), shadowOf(wifiList).getResultIntent());
            assertEquals("Gym-5G", text(networking, R.id.tv_wifi_name));

            type(networking, R.id.et_wifi_password, "wrong");
            // The host field "7" reaches the receiver padded to three digits, "007".
            type(networking, R.id.et_host_ip, "7");
            click(networking, R.id.btn_confirm);
            // The receiver holds secret123 for Gym-5G, so "wrong" arrives but the set-up ends with
            // the setup_failed dialog.
            idleUntil("the password sent", () -> "wrong".equals(receiver.password));
            idleUntil("the set-up timed out", () -> showing(str(R.string.setup_failed)));
            // Dismissing it lets showing() judge the next dialog.
            ShadowDialog.getLatestDialog().dismiss();

            type(networking, R.id.et_wifi_password, "secret123");
            click(networking, R.id.btn_confirm);
            idleUntil("the receiver set up", () -> showing(str(R.string.wifi_set_successfully)));
            assertEquals("Gym-5G", receiver.joined);
            assertEquals("007", receiver.host);

            Activity name = start(SettingWiFiPassWordActivity.class, new Intent().putExtra("wifiname", "Gym-5G"));
            assertEquals("Gym-5G", text(name, R.id.tv_wifi_name));
        } finally {
            // Runs even when an assertion fails, so no socket or thread outlives the test.
            TcpThreadManager.getInstance().closeSelf();
            receiver.stop();
        }
    }

    /** H7: the running screen's clock and distance follow the pace set with +. */
    @Test
    public void outRunningCountsTimeAndDistance() {
        login();
        PhysicalTrainingActivity training = start(PhysicalTrainingActivity.class);
        click(training, R.id.tv_running);
        Activity running = follow(training);
        // Four taps of + take the displayed pace to 10.0.
        for (int i = 0; i < 4; i++) {
            click(running, R.id.tv_out_running_speed_add);
        }
        assertEquals("10.0", text(running, R.id.tv_out_running_speed));
        click(running, R.id.cbx_out_running_start);
        // 73 × 500 ms is 36.5 s of looper time, shown as 00:00:36.
        for (int i = 0; i < 73; i++) {
            idle(Duration.ofMillis(500));
        }
        click(running, R.id.cbx_out_running_start);
        // After the second click stops the run, 5 s more must not move the clock or the distance.
        idle(Duration.ofSeconds(5));
        assertEquals("00:00:36", text(running, R.id.tv_out_running_time));
        // At 10.0 per hour, 36 s cover 10 × 36 / 3600 = 0.10.
        assertEquals("0.10", text(running, R.id.tv_out_running_distance));
    }
}
