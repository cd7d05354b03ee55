// Stand-in for the BGA base adapter (bga-adapter; the package cn.bingoogolapple.baseadapter is not served on Maven Central): item click.
package cn.bingoogolapple.baseadapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnRVItemClickListener {

    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
