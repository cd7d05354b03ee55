// Stand-in for the BGA base adapter (bga-adapter; the package cn.bingoogolapple.baseadapter is not served on Maven Central): the RecyclerView holder of one item.
package cn.bingoogolapple.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BGARecyclerViewHolder extends RecyclerView.ViewHolder {

    final BGAViewHolderHelper helper;

    BGARecyclerViewHolder(final BGARecyclerViewAdapter<?> adapter, final RecyclerView recyclerView, View itemView) {
        super(itemView);
        helper = new BGAViewHolderHelper(adapter, recyclerView, this);
        itemView.setOnClickListener(v -> {
            BGAOnRVItemClickListener l = adapter.onRVItemClickListener;
            int position = getAdapterPosition();
            if (l != null && position != RecyclerView.NO_POSITION) {
                l.onRVItemClick(recyclerView, v, position);
            }
        });
    }
}
