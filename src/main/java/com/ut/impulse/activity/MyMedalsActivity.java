/*
 * Shows the signed-in user's medal progress. superBaseInit creates an empty list, hands it to
 * MedalsAdapter and binds the adapter to the ListView. It then loads the stored head photo and
 * requests the user's medal totals. A successful reply fills the shared list with three rows, each
 * pairing a fixed five-step level table with one total, and tells the adapter to redraw. The
 * adapter reports a number back through SetNumberListener, which writes it into the count text.
 * The list and adapter exist before the request, so the callback can append to them.
 */
package com.ut.impulse.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.ut.impulse.R;
import com.ut.impulse.adapter.MedalsAdapter;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.LevelBean;
import com.ut.impulse.model.MedalsBean;
import com.ut.impulse.model.MyMedalsBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyMedalsActivity extends BaseUserActivity {


    @InjectView(R.id.mainfragment_civ_header)
    CircleImageView mainfragmentCivHeader;
    @InjectView(R.id.lv_medals)
    ListView lvMedals;
    @InjectView(R.id.tv_medals_count)
    TextView tvMedalsCount;
    /**
     * Owned by this activity and passed to medalsAdapter by reference. initDatas appends rows to
     * it and notifies the adapter instead of replacing it.
     */
    List<MedalsBean> medals;

    MedalsAdapter medalsAdapter;


    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_my_medals;
    }

    @Override
    protected void superBaseInit() {
        medals = new ArrayList<>();
        // The adapter reports a medal count through this listener, and that number is placed
        // between the fixed text pieces. For example, 3 shows as a line with 3 in the middle.
        medalsAdapter = new MedalsAdapter(this,R.layout.item_medals,medals, new MedalsAdapter.SetNumberListener() {
            @Override
            public void setNumber(int number) {
                tvMedalsCount.setText("总共获得"+number+"枚勋章");
            }
        });
        lvMedals.setAdapter(medalsAdapter);
        // The stored picture may be a full URL or a bare file name. A value without http is
        // appended to the server's photo folder. In both cases Glide shows people_icon if the load
        // fails.
        String headPhoto = SharedPreferencesUtil.getString(this, "picture", "");
        if (headPhoto.contains("http")) {
            Glide.with(this).load(headPhoto).error(R.drawable.people_icon).into(mainfragmentCivHeader);
        } else {
            Glide.with(this).load("http://203.0.113.1/image/photo/" + headPhoto).error(R.drawable.people_icon).into(mainfragmentCivHeader);
        }
        initDatas();
    }

    private void initDatas() {
        HttpParams params = new HttpParams();
        // userId is not declared in this class, so it is the one inherited from BaseUserActivity.
        params.put("userId", userId);
        OkGo.<String>get("http://203.0.113.1/yt-c-platform/home/getMedals")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e(TAG, "返回的数据" + s);
                        // If JsonUtil cannot turn the reply into MyMedalsBean, the result is null.
                        // The method then stops with a toast and leaves the list empty.
                        MyMedalsBean myMedalsBean = JsonUtil.parseObject(s, MyMedalsBean.class);
                        if (myMedalsBean == null) {
                            toast(getString(R.string.parsing_error));
                            return;
                        }
                        // Any other code is dropped without a toast and adds no rows.
                        if (myMedalsBean.getCode() == 10000) {
                            // Builds three level tables, each with five ascending numbers and two
                            // drawables per step. The rows below pair each table with a type index
                            // of 0, 1 or 2 and one total.
                            List<LevelBean> timeLevel = new ArrayList<>();
                            timeLevel.add(new LevelBean(5, R.drawable.time_level_1_ser, R.drawable.time_level_1_nor));
                            timeLevel.add(new LevelBean(20, R.drawable.time_level_2_ser, R.drawable.time_level_2_nor));
                            timeLevel.add(new LevelBean(50, R.drawable.time_level_3_ser, R.drawable.time_level_3_nor));
                            timeLevel.add(new LevelBean(80, R.drawable.time_level_4_ser, R.drawable.time_level_4_nor));
                            timeLevel.add(new LevelBean(100, R.drawable.time_level_5_ser, R.drawable.time_level_5_nor));
                            List<LevelBean> mileageLevel = new ArrayList<>();
                            mileageLevel.add(new LevelBean(50, R.drawable.mileage_level_1_ser, R.drawable.mileage_level_1_nor));
                            mileageLevel.add(new LevelBean(100, R.drawable.mileage_level_2_ser, R.drawable.mileage_level_2_nor));
                            mileageLevel.add(new LevelBean(200, R.drawable.mileage_level_3_ser, R.drawable.mileage_level_3_nor));
                            mileageLevel.add(new LevelBean(300, R.drawable.mileage_level_4_ser, R.drawable.mileage_level_4_nor));
                            mileageLevel.add(new LevelBean(400, R.drawable.mileage_level_5_ser, R.drawable.mileage_level_5_nor));
                            List<LevelBean> calLevel = new ArrayList<>();
                            calLevel.add(new LevelBean(300, R.drawable.cal_level_1_sel, R.drawable.cal_level_1_nor));
                            calLevel.add(new LevelBean(500, R.drawable.cal_level_2_sel, R.drawable.cal_level_2_nor));
                            calLevel.add(new LevelBean(1000, R.drawable.cal_level_3_sel, R.drawable.cal_level_3_nor));
                            calLevel.add(new LevelBean(2000, R.drawable.cal_level_4_sel, R.drawable.cal_level_4_nor));
                            calLevel.add(new LevelBean(3000, R.drawable.cal_level_5_sel, R.drawable.cal_level_5_nor));
                            // With no data object, all three rows still appear, each with a total
                            // of 0.0.
                            if (myMedalsBean.getData() == null) {
                                medals.add(new MedalsBean(timeLevel, 0, 0.0));
                                medals.add(new MedalsBean(mileageLevel, 1, 0.0));
                                medals.add(new MedalsBean(calLevel, 2, 0.0));
                            }else{
                                // Usage time is divided by 3600 before it goes into the row, so
                                // 7200 becomes 2. Mileage and calorie pass through unchanged.
                                medals.add(new MedalsBean(timeLevel, 0, myMedalsBean.getData().getUsetime()/3600));
                                medals.add(new MedalsBean(mileageLevel, 1, myMedalsBean.getData().getMileage()));
                                medals.add(new MedalsBean(calLevel, 2, myMedalsBean.getData().getCalorie()));
                            }
                            // Rows are appended, not replaced, so after one successful reply the
                            // adapter sees exactly three rows.
                            medalsAdapter.notifyDataSetChanged();


                        }



                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures are left to StringCallback's default handling. The list stays
                        // empty and the count text is not set.
                        super.onError(call, response, e);

                    }
                });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Reached through the iv_back click listener attached by the view injector.
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields and attaches the iv_back click listener.
        ButterKnife.inject(this);
    }
}
