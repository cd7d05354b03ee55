/*
 * Adds header rows to a RecyclerView by wrapping every adapter given to setAdapter in a
 * HeaderAdapter. The header list lives in the outer view, so HeaderAdapter reads its current size
 * on every call. Each position below the headers is shifted by that size before it reaches the
 * wrapped adapter. Only one wrapped adapter is observed at a time.
 */
package com.ut.impulse.community.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header views: the views given to addHeaderView are shown above the rows of
 * the adapter, which is wrapped so that its own positions stay unchanged. Headers may be added
 * before or after the adapter is set and are kept when the adapter is replaced.
 */
public class GloriousRecyclerView extends RecyclerView {

    /**
     * View types of the headers, far below the ones an ordinary adapter uses.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    /**
     * The order here is the display order. Add each view only once, as each header view is put
     * into a single holder.
     */
    private final List<View> headerViews = new ArrayList<>();
    private HeaderAdapter headerAdapter;

    public GloriousRecyclerView(Context context) {
        super(context);
    }

    public GloriousRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GloriousRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (headerAdapter != null) {
            // The new header takes the last header position, so all rows after it move down by
            // one. For example, with two headers, a third one is inserted at position 2.
            headerAdapter.notifyItemInserted(headerViews.size() - 1);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (headerAdapter != null) {
            // Without this, the old adapter would keep sending its changes to an adapter that is
            // no longer shown.
            headerAdapter.inner.unregisterAdapterDataObserver(headerAdapter.observer);
        }
        // A null adapter leaves no wrapper, while the header list is kept for the next adapter.
        headerAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    /**
     * Puts the header views in front of the wrapped adapter's rows and passes the wrapped
     * adapter's change notices on, moved down by the number of headers.
     */
    @SuppressWarnings("unchecked")
    private class HeaderAdapter extends Adapter<ViewHolder> {

        private final Adapter inner;

        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Example with 2 headers: a change to wrapped rows 3 to 4 is reported at positions
                // 5 to 6.
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full refresh, rather than being shifted like the other
                // notices.
                notifyDataSetChanged();
            }
        };

        HeaderAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            // With 2 headers and 10 rows, the view shows 12 items.
            return headerViews.size() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerViews.size()) {
                // Header i gets type TYPE_HEADER + i. With 2 headers the types are
                // Integer.MIN_VALUE and Integer.MIN_VALUE + 1, so the type alone tells
                // onCreateViewHolder which header view to use.
                return TYPE_HEADER + position;
            }
            return inner.getItemViewType(position - headerViews.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Types outside this range are the wrapped adapter's own, and they go to it unchanged.
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
                View header = headerViews.get(viewType - TYPE_HEADER);
                if (header.getLayoutParams() == null) {
                    // A header with no layout params gets the full width and its own height.
                    header.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                ViewHolder holder = new ViewHolder(header) {
                };
                // A header view exists once, so its holder is never reused for another header.
                holder.setIsRecyclable(false);
                return holder;
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header positions bind nothing, and the wrapped adapter gets position 0 for the first
            // row after the headers.
            if (position >= headerViews.size()) {
                inner.onBindViewHolder(holder, position - headerViews.size());
            }
        }
    }
}
