// Stand-in for the BGA base adapter (bga-adapter; the package cn.bingoogolapple.baseadapter is not served on Maven Central): finds and fills the views of one item.
package cn.bingoogolapple.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class BGAViewHolderHelper implements View.OnClickListener {

    private final SparseArray<View> views = new SparseArray<>();
    private final BGARecyclerViewAdapter<?> adapter;
    private final ViewGroup adapterView;
    private final RecyclerView.ViewHolder viewHolder;

    BGAViewHolderHelper(BGARecyclerViewAdapter<?> adapter, ViewGroup adapterView, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.adapterView = adapterView;
        this.viewHolder = viewHolder;
    }

    /** The view with this id in the item, or null when the item's layout has none. */
    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = viewHolder.itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public BGAViewHolderHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /** Clicks on this child go to the adapter's item-child listener; skipped when the layout lacks it. */
    public void setItemChildClickListener(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        BGAOnItemChildClickListener l = adapter.onItemChildClickListener;
        int position = viewHolder.getAdapterPosition();
        if (l != null && position != RecyclerView.NO_POSITION) {
            l.onItemChildClick(adapterView, v, position);
        }
    }
}
