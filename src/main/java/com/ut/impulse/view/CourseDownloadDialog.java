/*
 * Downloads a course's video and then its resistance JSON into a folder made for the course, while
 * showing speed, sizes and percent for the video. setDetail loads the picture, sets the button
 * label and calls downloadVideo. The video's onSuccess starts downloadResObj only when the last
 * reported byte counts match. The resistance onSuccess then marks the course finished and notifies
 * the listener. A failed or short download deletes the folder instead. The call field holds
 * whichever request is running, so the button can cancel it.
 */
package com.ut.impulse.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.model.CourseBean;
import com.ut.impulse.utils.FileUtil;
import com.ut.impulse.utils.UIUtil;
import com.ut.okhttputils.Model.Progress;
import com.ut.okhttputils.OkHttpProxy;
import com.ut.okhttputils.listener.DownloadListener;

import java.io.File;

import okhttp3.Call;

public class CourseDownloadDialog extends Dialog {

    @InjectView(R.id.bt_dialog_cancel)
    Button btDialogCancel;
    @InjectView(R.id.iv_course_pic)
    ImageView ivCoursePic;
    @InjectView(R.id.tv_download_speed)
    TextView tvDownloadSpeed;
    @InjectView(R.id.tv_speed)
    TextView tvSpeed;
    @InjectView(R.id.pb_progress)
    ProgressBar pbProgress;
    /**
     * Byte count at the start of the current speed window.
     */
    private double currentPro;
    private int position;
    private CourseBean.DataBean.CoursesBean coursesBean;
    private String TAG = "CourseDownloadDialog";
    private Call call;
    /**
     * Last total and current byte counts reported for the resistance file; compared in its
     * onSuccess.
     */
    double totalRes;

    Context context;
    private onDownloadListener downloadListener;


    public CourseDownloadDialog(Context context) {
        super(context, R.style.dialog04);
        this.context = context;
        setContentView(R.layout.dialog_course_download);
        ButterKnife.inject(this);

    }

    public void setOnDownloadListener(onDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setDetail(CourseBean.DataBean.CoursesBean coursesBean, String cancelName, int position) {
        this.coursesBean = coursesBean;
        if (coursesBean.getCourseImg().contains("http")){
            Glide.with(context).load(coursesBean.getCourseImg()).into(ivCoursePic);
        }else {
            Glide.with(context).load("http://203.0.113.10"+coursesBean.getCourseImg()).error(R.drawable.course_default).into(ivCoursePic);
        }

        btDialogCancel.setText(cancelName);
        this.position = position;
        downloadVideo();

    }

    /**
     * Start time of the speed window; 0 means no sample has been taken yet for this download.
     */
    private long currTime;
    /**
     * Last reported video byte counts; they decide whether the video is complete and give the size
     * stored on the bean.
     */
    private double totalVideo;
    private double currentVideo;
    /**
     * Speed in KB for the last window. The percent in onUIProgress is a separate local that
     * shadows this field.
     */
    private int pro;

    /**
     * Resets the speed window so the first progress callback starts a new one.
     */
    private void downloadVideo() {
        currTime=0;
        final String filePath = FileUtil.createDownLoadFold(coursesBean.getCourseId());
        call = OkHttpProxy.download(coursesBean.getCourseVedio(), new DownloadListener(filePath, coursesBean.getCourseId() + ".mp4") {
            @Override
            public void onSuccess(File file) {
                // Completeness is judged by the last progress values. On a mismatch the folder is
                // deleted and nothing more happens. On a match the bar is set full and the
                // resistance file is fetched into the same folder.
                if (totalVideo!=currentVideo){
                    FileUtil.delFolderFile(filePath, true);
                }else {
                    pbProgress.setProgress(100);
                    downloadResObj(filePath);
                }

                Log.d(TAG, "onSuccess: ");
            }

            @Override
            public void onFailure(Exception e) {
                FileUtil.delFolderFile(filePath, true);
                Log.d(TAG, "onFailure: ", e);
            }


            @SuppressLint("SetTextI18n")
            @Override
            public void onUIProgress(Progress progress) {
                // The first callback opens the window and shows the bytes received so far as the
                // speed. For example, 2,097,152 bytes gives pro 2048, which is over 1024, so
                // 2048/1024 = 2.0 is shown with "M/s".
                if (currTime==0){
                    currTime = System.currentTimeMillis();
                    currentPro=progress.getCurrentBytes();
                    pro = (int) (progress.getCurrentBytes() / 1024);
                    if (pro > 1024) {
                        tvSpeed.setText(UIUtil.doubleReserveDecimals(pro / 1024f) + "M/s");
                    } else {
                        tvSpeed.setText(pro + "KB/s");
                    }
                }

                // Once at least 1000 ms have passed, the bytes gained since the window opened are
                // divided by 1024. For example, 1,536,000 bytes gives 1500 KB, shown as 1500/1024
                // M/s. The window then restarts.
                if (currTime + 1000 <= System.currentTimeMillis()) {
                    pro = (int) ((progress.getCurrentBytes() - currentPro) / 1024);
                    if (pro > 1024) {
                        tvSpeed.setText(UIUtil.doubleReserveDecimals(pro / 1024f) + "M/s");
                    } else {
                        tvSpeed.setText(pro + "KB/s");
                    }
                    currTime = System.currentTimeMillis();
                    currentPro=progress.getCurrentBytes();
                }

                totalVideo = progress.getTotalBytes();
                currentVideo = progress.getCurrentBytes();
                // Percent of the video received; for example, 30 MB of 120 MB gives 25.
                int pro = (int) (currentVideo / totalVideo * 100);
                // The bar, log and size text change only when the whole percent changes. The size
                // text shows the total first, then the current amount, both in MB.
                if (pro != pbProgress.getProgress()) {
                    pbProgress.setProgress(pro);
                    Log.d(TAG, "onUIProgress: getCurrentBytes" + progress.getCurrentBytes() + "getTotalBytes"
                            + progress.getTotalBytes() + "progress" + pro);
                    tvDownloadSpeed.setText(UIUtil.doubleReserveDecimals(totalVideo / 1024 / 1024)
                            + "M/" + UIUtil.doubleReserveDecimals(currentVideo / 1024 / 1024) + "M");
                }

            }


        });
    }

    double currentRes;

    /**
     * Called only after a complete video, and it replaces call so that cancel now stops this
     * request.
     */
    private void downloadResObj(final String filePath) {
        call = OkHttpProxy.download(coursesBean.getResistance(), new DownloadListener(filePath, coursesBean.getCourseId() + "_resistance.json") {
            @Override
            public void onSuccess(File file) {
                // On success the button reads finish and the video's size in MB is saved on the
                // bean. The listener is told the position last, after both files are in place.
                if (totalRes != currentRes) {
                    FileUtil.delFolderFile(filePath, true);
                } else {
                    btDialogCancel.setText(R.string.finish);
                    coursesBean.setSize(String.valueOf(UIUtil.doubleReserveDecimals(totalVideo / 1024 / 1024)));

                    if (downloadListener != null) {
                        downloadListener.finished(position);
                    }
                }
                Log.d(TAG, "downloadResObj onSuccess: ");
            }

            @Override
            public void onFailure(Exception e) {
                FileUtil.delFolderFile(filePath, true);
                Log.d(TAG, "downloadResObj onFailure: ", e);
            }


            // Only records byte counts; this download has no progress display.
            @Override
            public void onUIProgress(Progress progress) {

                totalRes = progress.getTotalBytes();
                currentRes = progress.getCurrentBytes();
            }


        });
    }

    @OnClick(R.id.bt_dialog_cancel)
    public void onViewClicked() {
        // call is first set by downloadVideo, so setDetail must have run before this button is
        // clicked.
        call.cancel();
        dismiss();
    }

    /**
     * Receives the position from setDetail once both files have downloaded completely.
     */
    public interface onDownloadListener {
        void finished(int position);
    }
}
