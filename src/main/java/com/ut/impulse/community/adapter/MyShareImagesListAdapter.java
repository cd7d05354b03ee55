/*
 * Shows up to four picked image files plus a camera slot for adding more. getItemCount and setData
 * together decide which positions hold files and which is the add slot. A tap on a cell or on its
 * delete button is reported to the listener with the position and file.
 */
package com.ut.impulse.community.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;

import java.io.File;
import java.util.List;

public class MyShareImagesListAdapter extends RecyclerView.Adapter<MyShareImagesListAdapter.VH> {
    private List<File> datas;
    private Context mContect;
    private SelectedImageClickListener listener;

    public MyShareImagesListAdapter(Context context, List<File> datas, SelectedImageClickListener listener) {
        this.datas = datas;
        this.mContect = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myshare_image, parent, false);
        return new VH(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Positions past the file list are the add slot and get a null file.
        if (datas.size() == 0 || position >= datas.size()) {
            holder.setData(position, null);
        } else {
            holder.setData(position, datas.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // No files gives 1, only the camera slot; 1 to 3 files give size + 1; 4 or more give 4
        // with no add slot. For example, 2 files give 3 cells: positions 0 and 1 are files and 2
        // is the camera.
        if (datas.size() == 0) {
            return 1;
        } else if (datas.size() < 4) {
            return datas.size() + 1;
        } else {
            return 4;
        }
    }

    /**
     * Each holder keeps the listener it was given at creation, so a listener set here reaches only
     * holders created afterwards.
     */
    public void setSelectedImageClickListener(SelectedImageClickListener listener) {
        this.listener = listener;
    }

    public interface SelectedImageClickListener {
        /**
         * isDelete is true for a tap on the delete button and false for a tap on the cell; file is
         * null for the camera slot.
         */
        void onSelectedImageClickListener(boolean isDelete, View view, int position, File file);
    }

    public class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private File file;
        private int position;
        private ImageView imageViewSelected, btnDel;
        private SelectedImageClickListener listener;

        public VH(View itemView, SelectedImageClickListener listener) {
            super(itemView);
            imageViewSelected = (ImageView) itemView.findViewById(R.id.iv_selected);
            btnDel = (ImageView) itemView.findViewById(R.id.btn_del);
            itemView.setOnClickListener(this);
            btnDel.setOnClickListener(this);
            this.listener = listener;
        }

        public void setData(int position, File file) {
            this.file = file;
            this.position = position;
            // The first branch covers the empty list and the last covers the trailing add slot;
            // both show the camera icon and hide delete.
            if (position == 0 && datas.size() == 0) {
                Glide.with(mContect).load(R.drawable.gray_camera_icon).into(imageViewSelected);
                btnDel.setVisibility(View.GONE);
            } else if (position <= datas.size() - 1) {
                Glide.with(mContect).load(file).into(imageViewSelected);
                btnDel.setVisibility(View.VISIBLE);
            } else {
                Glide.with(mContect).load(R.drawable.gray_camera_icon).into(imageViewSelected);
                btnDel.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                boolean isChild = false;
                if (v.getId() == R.id.btn_del) {
                    isChild = true;
                }
                listener.onSelectedImageClickListener(isChild, v, position, file);
            }
        }
    }
}
