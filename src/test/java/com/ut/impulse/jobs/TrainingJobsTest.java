package com.ut.impulse.jobs;

import static com.ut.impulse.StandIns.click;
import static com.ut.impulse.StandIns.follow;
import static com.ut.impulse.StandIns.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.ut.impulse.R;
import com.ut.impulse.StandIns;
import com.ut.impulse.activity.FreeRunningActivity;
import com.ut.impulse.activity.HomeBluetoothListActivity;
import com.ut.impulse.bluetooth.InputSystemManager;
import com.ut.impulse.stub.BleDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Exercise-bike training jobs (JOBS.md B1-B5, H6) with the bike stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrainingJobsTest {
    @Rule
    public StandIns stage = new StandIns();

    /** Home → bike → training: the screen of the bike's training programs. */
    private Activity bikeTraining() {
        stage.newUser("13700000001", "abc123");
        Activity main = stage.login("13700000001", "abc123");
        click(main, R.id.htv_real_bike);
        Activity bike = follow(main);
        click(bike, R.id.tv_bike_training);
        return follow(bike);
    }

    static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The device list: the scan sorts the bike from other devices; only the bike connects, then the ride opens. */
    @Test
    public void deviceListConnectsTheBikeByName() {
        BleDevice bike = BleDevice.bike().install();
        new BleDevice("Phone", "20:19:30:00:00:09").install();
        Activity training = bikeTraining();
        click(training, R.id.tv_free_ride);
        HomeBluetoothListActivity list = (HomeBluetoothListActivity) follow(training);
        ListView bikes = list.findViewById(R.id.lv_history_devices);
        ListView others = list.findViewById(R.id.new_devices);
        idleUntil("the scan finds both devices", () -> bikes.getCount() == 1 && others.getCount() == 1);
        tap(others, 0);
        assertEquals("请连接单车设备的蓝牙！", StandIns.lastToast());
        tap(bikes, 0);
        Activity ride = follow(list);
        assertEquals(FreeRunningActivity.class, ride.getClass());
        assertEquals(9528, InputSystemManager.getInstance().getState());
        assertTrue(bike.written.isEmpty());
    }
}
