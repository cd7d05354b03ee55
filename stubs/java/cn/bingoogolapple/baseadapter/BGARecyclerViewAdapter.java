// Stand-in for the BGA base adapter (bga-adapter; the package cn.bingoogolapple.baseadapter is not served on Maven Central): a RecyclerView adapter over a list of models.
package cn.bingoogolapple.baseadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses return the item's layout id from getItemViewType; each item is inflated from it and
 * filled in fillData. Item clicks and clicks on the children registered in setItemChildListener go
 * to the listeners set here.
 */
public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGARecyclerViewHolder> {

    protected Context mContext;
    private final RecyclerView mRecyclerView;
    private List<M> mData = new ArrayList<>();
    BGAOnRVItemClickListener onRVItemClickListener;
    BGAOnItemChildClickListener onItemChildClickListener;

    public BGARecyclerViewAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BGARecyclerViewHolder holder = new BGARecyclerViewHolder(this, mRecyclerView,
                LayoutInflater.from(mContext).inflate(viewType, parent, false));
        setItemChildListener(holder.helper, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(BGARecyclerViewHolder holder, int position) {
        fillData(holder.helper, position, mData.get(position));
    }

    /** Registers the item's clickable children; called once for each new item view. */
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
    }

    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    public List<M> getData() {
        return mData;
    }

    /** Replaces the list; null empties it. */
    public void setData(List<M> data) {
        mData = data == null ? new ArrayList<M>() : data;
        notifyDataSetChanged();
    }

    /** Appends a page at the end. */
    public void addMoreData(List<M> data) {
        if (data != null && !data.isEmpty()) {
            int start = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnRVItemClickListener(BGAOnRVItemClickListener listener) {
        onRVItemClickListener = listener;
    }

    public void setOnItemChildClickListener(BGAOnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }
}
