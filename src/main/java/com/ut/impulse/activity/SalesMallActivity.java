/*
 * Shows a menu screen with three entries: two open an online shop, and the third opens
 * MarketListActivity. For a shop entry, it checks through OpenTBUtil.isPkgInstalled which app
 * package is present and passes a matching app link to OpenTBUtil.gotoShop. It falls back to a web
 * address when no listed package is found.
 */
package com.ut.impulse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.utils.OpenTBUtil;

public class SalesMallActivity extends BaseUserActivity {

    @Override
    protected void superBaseInit() {
        setToolbar(true, "销售商城", null);
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_sales_mall;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.ll_t_mall, R.id.ll_j_mall, R.id.ll_sales})
    public void onViewClicked(View view) {
        // Rows are told apart by view id, so a new entry needs both an id in the @OnClick list and
        // a case here.
        switch (view.getId()) {
            case R.id.ll_t_mall:
                //天猫
                if (OpenTBUtil.isPkgInstalled(this, "com.tmall.wireless")) {
                    //当前手机安装了天猫
                    OpenTBUtil.gotoShop(this, "tmall://page.tm/shop?shopId=129838527");
                } else if (OpenTBUtil.isPkgInstalled(this, "com.taobao.taobao")) {
                    // The second package is tried only when the first is missing, so the first
                    // installed app wins.
                    OpenTBUtil.gotoShop(this, "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=129838527");
                }else {
                    // The web address is used when neither package is installed.
                    OpenTBUtil.gotoShop(this, "https://mall.example/?shop_id=129838527");
                }
                break;
            case R.id.ll_j_mall:
                //京东
                if (OpenTBUtil.isPkgInstalled(this, "com.jingdong.app.mall")) {
                    //当前手机安装了京东
                    OpenTBUtil.gotoShop(this,"openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"jshopMain\",\"shopId\":\"74539\",\"sourceType\":\"M_sourceFrom\",\"sourceValue\":\"dp\"}");

                }else {
                    // With the app absent, the same shop id is opened through its web address.
                    OpenTBUtil.gotoShop(this, "http://shop.m.jd.com/?shopId=74539");
                }
                break;
            case R.id.ll_sales:
                startActivity(new Intent(this, MarketListActivity.class));
                break;
        }
    }
}
