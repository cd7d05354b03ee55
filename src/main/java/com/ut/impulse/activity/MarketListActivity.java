/*
 * Shows a fixed list of thirteen stores in a ListView. superBaseInit builds the MarketBean list in
 * memory, hands it to a MarketAdapter that uses the item_exchange row layout, and attaches that
 * adapter to lvMarket. No network or database is involved, so the rows are always exactly these
 * entries, in this order. lvMarket must already be bound when superBaseInit runs, because it is
 * used there without a null check.
 */
package com.ut.impulse.activity;

import android.widget.ListView;

import butterknife.InjectView;

import com.ut.impulse.R;
import com.ut.impulse.adapter.MarketAdapter;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.MarketBean;

import java.util.ArrayList;
import java.util.List;

public class MarketListActivity extends BaseUserActivity {

    @InjectView(R.id.lv_market)
    ListView lvMarket;
    MarketAdapter marketAdapter;
    /**
     * The list object passed to marketAdapter; it is filled once in superBaseInit and not changed
     * afterwards.
     */
    List<MarketBean> markets;

    @Override
    protected void superBaseInit() {
        setToolbar(true, "销售网络", null);
        // Entries are added in display order: the first add is the top row. To add or remove a
        // store, edit this block before the adapter is created.
        markets = new ArrayList<>();
        markets.add(new MarketBean("青岛辽宁路专卖店","地址：示例省示例市示例路1号","电话：0000-00000001",true));
        markets.add(new MarketBean("济南专卖店","地址：示例省示例市示例路2号","电话：0000-00000002",false));
        markets.add(new MarketBean("郑州专卖店","地址：示例省示例市示例路3号","电话：0000-00000003",false));
        markets.add(new MarketBean("合肥健身中心专卖店","地址：示例省示例市示例路4号","电话：0000-00000004",true));
        markets.add(new MarketBean("北京利生商厦专卖店","地址：示例省示例市示例路5号","电话：0000-00000005",false));
        markets.add(new MarketBean("广州专卖店","地址：示例省示例市示例路6号","电话：0000-00000006",false));
        markets.add(new MarketBean("沈阳专卖店","地址：示例省示例市示例路7号","电话：0000-00000007",false));
        markets.add(new MarketBean("兰州专卖店","地址：示例省示例市示例路8号","电话：0000-00000008",false));
        markets.add(new MarketBean("长沙专卖店","地址：示例省示例市示例路9号","电话：0000-00000009",false));
        markets.add(new MarketBean("北京专卖店","地址：示例省示例市示例路10号","电话：0000-00000010",false));
        markets.add(new MarketBean("天津专卖店","地址：示例省示例市示例路11号","电话：0000-00000011",false));
        markets.add(new MarketBean("太原专卖店","地址：示例省示例市示例路12号","电话：0000-00000012",false));
        markets.add(new MarketBean("呼和浩特专卖店","地址：示例省示例市示例路13号","电话：0000-00000013",false));
        // The adapter receives this same list object, together with the row layout used for every
        // store.
        marketAdapter = new MarketAdapter(this, R.layout.item_exchange, markets);
        lvMarket.setAdapter(marketAdapter);
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_market_list;
    }
}
