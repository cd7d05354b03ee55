/*
 * Shows the user's score and exchange rule, fetched from a server endpoint for the stored user id,
 * and sends taps to the record screens or the exchange screen. baseInitView reads the user id and
 * then requests the data, and onResume requests it again so the values refresh each time the
 * fragment resumes. The success callback fills fields that the exchange click later passes on as
 * extras. Views are bound in onCreateView and released in onDestroyView, which also cancels
 * requests tagged with this fragment.
 */
package com.ut.impulse.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.ut.impulse.R;
import com.ut.impulse.activity.ExchangeIntegralActivity;
import com.ut.impulse.activity.IntegralRecordActivity;
import com.ut.impulse.base.BaseFragment;
import com.ut.impulse.model.ScoreTotalBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.view.BrandTextView;

import okhttp3.Call;
import okhttp3.Response;

public class IntegralFragment extends BaseFragment {


    @InjectView(R.id.tv_my_integral)
    BrandTextView tvMyIntegral;
    @InjectView(R.id.tv_exchange_rules)
    TextView tvExchangeRules;
    /**
     * Defaults to an empty string when no id is stored, and the request is still sent with that
     * value.
     */
    private String userId;
    /**
     * Stays 0 until a response with data arrives, so tapping exchange before then shows the
     * out-of-range toast.
     */
    private double myScore;
    //具体兑换界面的K币数值
    private int Kcoin;
    /**
     * The max and min limits come only from the server response and are just forwarded to the
     * exchange screen.
     */
    private int max;
    private int min;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_integral, container, false);
    }

    @Override
    protected void baseInitView() {
        // Must be set before getScoreTotal runs, because the request parameters read userId.
        userId = SharedPreferencesUtil.getString(getActivity(), "userId", "");
        getScoreTotal();
    }


    @OnClick({R.id.tv_integral_record, R.id.tv_redemption_record, R.id.btn_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_integral_record:
                // Both record entries open the same activity, and the type extra (1 here, 2 below)
                // selects which record list it shows.
                startActivity(new Intent(getActivity(),IntegralRecordActivity.class).putExtra("type",1).putExtra("title",getString(R.string.integral_record)));
                break;
            case R.id.tv_redemption_record:
                startActivity(new Intent(getActivity(),IntegralRecordActivity.class).putExtra("type",2).putExtra("title",getString(R.string.exchange_records)));
                break;
            case R.id.btn_exchange:
                // Minimum score to exchange is 100: a score of 99.5 is rejected with a toast,
                // while 100 opens the exchange screen.
                if(myScore < 100){
                    ToastUtils.showToast(getActivity(),getString(R.string.out_of_range));
                    break;
                }
                startActivity(new Intent(getActivity(), ExchangeIntegralActivity.class).putExtra("myScore",myScore).putExtra("Kcoin",Kcoin).putExtra("max",max).putExtra("min",min));
                break;
        }
    }

    @Override
    public void onResume() {
        // Refreshes the score on every resume, so a completed exchange is reflected when the user
        // returns.
        getScoreTotal();
        super.onResume();
    }

    //获取用户积分信息及兑换Kcoin比率
    private void getScoreTotal() {
        HttpParams params = new HttpParams();
        params.put("uid", userId);
        params.put("type", 1);
        OkGo.get("http://203.0.113.10/yt-c-platform/thvuser/getscoreandkcoin")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ScoreTotalBean scoreTotalBean = JsonUtil.parseObject(s, ScoreTotalBean.class);
                        // A null result means the body could not be parsed; the toast reports it
                        // and the fields keep their old values.
                        if(scoreTotalBean == null){
                            ToastUtils.showToast(getActivity(),getString(R.string.parsing_error));
                            return;
                        }
                       // When data is absent the previous score, rate and limits stay in place
                       // without any message.
                       if(scoreTotalBean.getData()!=null){
                           tvMyIntegral.setText(String.valueOf(scoreTotalBean.getData().getScore()));
                           myScore = scoreTotalBean.getData().getScore();
                           Kcoin = scoreTotalBean.getData().getKcoin();
                           min = scoreTotalBean.getData().getMin();
                           max = scoreTotalBean.getData().getMax();
                           tvExchangeRules.setText(scoreTotalBean.getData().getRule());


                       }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures only get the library's default handling, with no toast and no
                        // change to the shown values.
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the base class, so the injected fields are null
        // before this point.
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests so a late callback does not write to views that
        // ButterKnife.reset is about to release.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.reset(this);
    }
}
