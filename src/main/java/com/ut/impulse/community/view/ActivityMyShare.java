/*
 * Lets the user compose a post with text, up to four images and an optional place, then hands it
 * to PresenterMyShare. superBaseInit loads the avatar and nickname from shared preferences,
 * creates the presenter and wires the image grid to the files list. onClick either opens
 * ActivityPOISearch to pick a place or compresses the images and sends the post. The picker and
 * the preview replace files and mAlbumFiles together, and deletion removes the same index from
 * both, keeping them parallel. Presenter callbacks drive the progress bar and toasts, and on
 * success close the page with RESULT_OK.
 */
package com.ut.impulse.community.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.community.MyToast;
import com.ut.impulse.community.RxKeyboardTool;
import com.ut.impulse.community.adapter.MyShareImagesListAdapter;
import com.ut.impulse.community.bean.PoiAddressBean;
import com.ut.impulse.community.presenter.PresenterMyShare;
import com.ut.impulse.utils.IntentCode;
import com.ut.impulse.utils.LogUtil;
import com.ut.impulse.utils.PhotoUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态页面：文字、图片和位置。
 */
public class ActivityMyShare extends BaseUserActivity implements MvpView,
        MyShareImagesListAdapter.SelectedImageClickListener {
    /**
     * Created in superBaseInit, then given the user id and later the send request.
     */
    private PresenterMyShare mPresente;

    @InjectView(R.id.post_progressbar)
    ProgressBar progressBar;

    @InjectView(R.id.rv_images)
    RecyclerView rvImages;
    @InjectView(R.id.iv_picture)
    ImageView ivPicture;
    @InjectView(R.id.tv_nick_name)
    TextView tvNickName;
    @InjectView(R.id.tv_location)
    TextView tvLocation;
    @InjectView(R.id.et_content)
    EditText etContent;
    @InjectView(R.id.root_view)
    View rootView;


    private MyShareImagesListAdapter adapter;

    private String mHeadePhoto;//用户头像的网络地址

    /**
     * The adapter receives this same instance, so it is changed in place (clear, add, remove) and
     * then notifyDataSetChanged is called, rather than being replaced.
     */
    List<File> files = new ArrayList<>();

    /**
     * Null until the picker first returns. It is passed back as the checked list so that earlier
     * picks stay ticked.
     */
    private ArrayList<AlbumFile> mAlbumFiles;

    /**
     * Null until a place is chosen; in that case onClick sends an empty string as the address.
     */
    private PoiAddressBean address;

    @Override
    protected void superBaseInit() {
        mHeadePhoto = SharedPreferencesUtil.getString(this, "picture", "");
        // The prefix test is done on the upper-cased value, so both http and https values are kept
        // as they are; any other value is treated as a file name on the image server.
        if (mHeadePhoto != null && !mHeadePhoto.toUpperCase().startsWith("HTTP"))//不是网络地址时拼接服务器路径
            mHeadePhoto = "http://203.0.113.10/image/photo/" + mHeadePhoto;
        // If the load fails, Glide shows people_icon instead.
        Glide.with(this).load(mHeadePhoto).error(R.drawable.people_icon).into(ivPicture);
        tvNickName.setText(SharedPreferencesUtil.getString(this, "nickname", ""));
        setToolbar(true, "发布动态", "发布");
        mPresente = new PresenterMyShare(this);
        // The user id defaults to 0 when the starting intent carries no such extra.
        int userId = getIntent().getIntExtra("userId", 0);
        mPresente.setUserId(userId);

        //图片列表
        rvImages.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new MyShareImagesListAdapter(this, files, this);
        rvImages.setAdapter(adapter);
    }


    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_my_share;
    }

    @OnClick({R.id.fl_location, R.id.icon_location, R.id.tv_location, R.id.icon_go, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Whitespace-only text counts as empty and stops the send with a toast. Images are
                // optional, so an empty files list still sends.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    MyToast.showShort(R.string.tips_input);
                    return;
                }
                // compress writes each selected file to a copy in the cache directory, so the files
                // sent are the compressed copies. If no copy was made, the original is sent.
                List<File> toSend = new ArrayList<>();
                // Compression runs here on the UI thread, one file at a time, before the presenter
                // is called, and toSend keeps the same order as files.
                for (int i = 0; i < files.size(); i++) {
                    compress(files.get(i));
                    File out = compressedFile(files.get(i));
                    toSend.add(out.exists() ? out : files.get(i));
                }
                mPresente.sentContent(content, address == null ? "" : address.addressToShow(), toSend);
                break;
            // Every other bound id opens the place search, passing the current address (possibly
            // null) so it can be marked. The choice comes back through onActivityResult.
            default:
                Intent intent = new Intent(this, ActivityPOISearch.class);
                intent.putExtra("checked", address);
                startActivityForResult(intent, IntentCode.REQUEST_POISEARCH);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 收到位置信息。
        if (requestCode == IntentCode.REQUEST_POISEARCH && resultCode == IntentCode.RESULT_POISEARCH) {
            address = (PoiAddressBean) data.getSerializableExtra("checked");
            LogUtil.d(TAG, "选择的地址： " + address.toString());
            tvLocation.setText(address.addressToShow());
        }
    }

    @Override
    public void showLoading(boolean isMore) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading(boolean isMore) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showFailureMessage(String msg) {
        MyToast.showShort(msg);
    }

    @Override
    public void showErrorMessage() {

    }

    @Override
    public void showSuccessMessage() {
        // Reports RESULT_OK to the starting activity and closes this page.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSelectedImageClickListener(boolean isChild, View view, int positon, File file) {
        // A null file means the user wants to add images, so the keyboard is hidden and the picker
        // opens. Otherwise isChild selects deletion at that position and anything else opens the
        // preview there.
        if (file == null) {
            RxKeyboardTool.hideKeyboard(this, etContent);
            selectImage();
        } else {
            if (isChild) {//点击删除
                files.remove(positon);
                mAlbumFiles.remove(positon);
                adapter.notifyDataSetChanged();
            } else {//点击预览
                previewImage(positon);
            }
        }
    }


    /**
     * The cache name is built from the hash of the original's absolute path, so compress and
     * onClick always resolve the same copy for a given source. For example, a path hash of 255
     * gives share_ff.jpg.
     */
    private File compressedFile(File f) {
        return new File(getCacheDir(), "share_" + Integer.toHexString(f.getAbsolutePath().hashCode()) + ".jpg");
    }

    //图片压缩后写入缓存文件 30%
    private void compress(File f) {
        Log.e(TAG, "compress:前 " + f.length());
        Bitmap bitmap = PhotoUtils.getBitmapFromUri(Uri.fromFile(f), this);
        File out = compressedFile(f);
        // Any earlier copy is deleted first, so a bitmap that fails to decode leaves no copy
        // behind. That missing copy is what makes onClick fall back to the original file.
        out.delete();
        if (bitmap == null) {
            return;
        }
        FileOutputStream fOut = null;
        try {
            // The original file is left untouched; only the cache copy is written.
            out.createNewFile();
            fOut = new FileOutputStream(out);
            // Quality 30 on a 0–100 scale. The output is always JPEG data, whatever format the
            // source was.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fOut);//质量30
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
        // The stream is flushed and closed even when writing threw. fOut stays null only if
        // creating the file or opening the stream failed.
        if (fOut != null) {
            try {
                fOut.flush();
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("IOException", e.getMessage());
            }
        }
        Log.e(TAG, "compress:后 " + out.length());
    }

    private void previewImage(int position) {
        // Preview works from the picker's result, so it needs at least one picked image.
        if (mAlbumFiles == null || mAlbumFiles.size() == 0) {
            toast("没有选择图片！");
            return;
        }
        // The gallery is checkable so the user can untick images, and its result replaces both
        // lists.
        Album.galleryAlbum(this)
                .checkable(true)
                .checkedList(mAlbumFiles)
                .currentPosition(position)
                .widget(
                        Widget.newDarkBuilder(this)
                                .build()
                )
                .onResult(result -> {
                    files.clear();
                    mAlbumFiles = result;
                    for (int i = 0; i < mAlbumFiles.size(); i++) {
                        File file = new File(mAlbumFiles.get(i).getPath());
                        files.add(file);
                    }
                    adapter.notifyDataSetChanged();
                })
                .start();

    }


    /**
     * Allows up to four images with the camera option in a two-column grid. The result replaces
     * the selection rather than appending to it, and cancelling changes nothing.
     */
    private void selectImage() {

        Album.image(this)// 选择图片。
                .multipleChoice()
                .camera(true)
                .columnCount(2)
                .selectCount(4)
                .checkedList(mAlbumFiles)
                .widget(Widget.newDarkBuilder(this)
                        .toolBarColor(res.getColor(R.color.new_main_color))
                        .statusBarColor(res.getColor(R.color.new_main_color))
                        .navigationBarColor(res.getColor(R.color.new_main_color))
                        .mediaItemCheckSelector(res.getColor(R.color.new_main_color), res.getColor(R.color.new_main_color))
                        .title("选择图片")
                        .build()
                )
                .onResult(result -> {
                    files.clear();
                    mAlbumFiles = result;
                    for (int i = 0; i < mAlbumFiles.size(); i++) {
                        File file = new File(mAlbumFiles.get(i).getPath());
                        files.add(file);
                    }
                    adapter.notifyDataSetChanged();
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();
    }
}
