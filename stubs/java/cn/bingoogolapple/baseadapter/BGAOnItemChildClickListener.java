// Stand-in for the BGA base adapter (bga-adapter; the package cn.bingoogolapple.baseadapter is not served on Maven Central): click on a child view of an item.
package cn.bingoogolapple.baseadapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnItemChildClickListener {

    void onItemChildClick(ViewGroup parent, View childView, int position);
}
