/*
 * Shows a confirmation dialog for one course, with its title, name, size and picture, and reports
 * the chosen list position when the user confirms. The constructor sets the layout before
 * injecting views, so setDetail can fill them in right after construction. setDetail stores the
 * position that onViewClicked later passes to the optional listener. Cancel only dismisses.
 */
package com.ut.impulse.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;

public class CourseDialog extends Dialog {


    @InjectView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @InjectView(R.id.tv_size)
    TextView tvSize;
    @InjectView(R.id.iv_course_pic)
    ImageView ivCoursePic;
    @InjectView(R.id.tv_course_name)
    TextView tvCourseName;
    private int position;
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    Context context;


    public CourseDialog(Context context) {
        super(context, R.style.dialog04);
        this.context = context;
        setContentView(R.layout.dialog_course);
        ButterKnife.inject(this);

    }


    public void setDetail(String dialogTitle, String courseName, String imgUrl, String size, int position) {
        tvDialogTitle.setText(dialogTitle);
        tvCourseName.setText(courseName);
        tvSize.setText(size);
        // Any URL containing "http" is loaded as given. Anything else is treated as a server path
        // and gets a fixed host prefix, with course_default shown if that load fails. A null
        // imgUrl throws here.
        if (imgUrl.contains("http")){
            Glide.with(context).load(imgUrl).into(ivCoursePic);
        }else {
            Glide.with(context).load("http://203.0.113.10"+imgUrl).error(R.drawable.course_default).into(ivCoursePic);
        }

        this.position = position;
    }


    @OnClick({R.id.bt_dialog_cancle, R.id.bt_dialog_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_dialog_cancle:
                dismiss();
                break;
            case R.id.bt_dialog_yes:
                // The listener is optional. It runs before dismiss, with the position from the
                // last setDetail call.
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
                dismiss();
                break;
        }
    }

    /**
     * Separate from View.OnClickListener; it receives a list position instead of a view.
     */
    public interface OnClickListener {
        void onClick(int position);
    }

}
