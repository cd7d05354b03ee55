/*
 * A marker view that places a rider's avatar on a precomputed track of screen points. init stores
 * the track, the spacing between points and the avatar image. onMeasure records the offsets that
 * put the view's bottom centre on a point. setMileage turns a mileage into a point index and moves
 * the view there, clamped to the last point. isFirst makes the first placement on point 0 happen
 * once, either at measure time or on the first zero mileage. isReconnect skips the measure-time
 * placement.
 */
package com.ut.impulse.personal.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.model.Point;
import com.ut.impulse.view.CircleImageView;

import java.util.List;

/**
 * 组队骑行定位View
 */

public class PlayersLocationView extends LinearLayout {

    private List<Point> mTrackArr;
    private float pointSpacing;
    private Context context;

    /**
     * Half the measured width and the full measured height. They are subtracted from a point's
     * coordinates so the view's bottom centre sits on that point.
     */
    private float ivW, ivH;
    private boolean isReconnect;//是否是断网重连
    private boolean isFirst;
    /**
     * Index of the track point setMileage last moved to; it starts at 0.
     */
    private int point;

    @InjectView(R.id.ll_photo)
    LinearLayout llPhoto;
    @InjectView(R.id.ci_photo)
    CircleImageView ciPhoto;

    public PlayersLocationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_players_location, this);
        ButterKnife.inject(this);
    }

    /**
     * res becomes the photo container's background. isReconnect stops onMeasure from snapping the
     * view to the first point.
     */
    public PlayersLocationView(Context context, boolean isReconnect, int res) {
        super(context);
        this.context = context;
        this.isReconnect = isReconnect;
        LayoutInflater.from(context).inflate(R.layout.view_players_location, this);
        ButterKnife.inject(this);
        llPhoto.setBackgroundResource(res);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ivH = getMeasuredHeight();
        ivW = getMeasuredWidth() / 2;
        // The first placement waits until measuring has produced ivW and ivH. It only runs after
        // init has supplied a non-empty track.
        if (!isReconnect && !isFirst && mTrackArr != null && mTrackArr.size() > 0) {
            setX(mTrackArr.get(0).getX() - ivW);
            setY(mTrackArr.get(0).getY() - ivH);
            isFirst = true;
        }
    }

    /**
     * 初始化基础参数
     *
     * @param pointSpacing 轨迹点之间距离
     * @param mTrackArr    轨迹点
     * @param picture      头像
     */
    public void init(float pointSpacing, List<Point> mTrackArr, String picture) {
        this.pointSpacing = pointSpacing;
        this.mTrackArr = mTrackArr;
        if (picture != null && !TextUtils.isEmpty(picture)) {
            // A value containing "http" is loaded as a full URL; anything else is appended to a
            // fixed image path. A failed load shows the default people icon.
            if (picture.contains("http"))
                Glide.with(context).load(picture).error(R.drawable.people_icon).into(ciPhoto);
            else
                Glide.with(context).load("http://203.0.113.10/image/photo/" + picture).error(R.drawable.people_icon).into(ciPhoto);
        }
    }

    /**
     * 设置骑行里程
     *
     * @param mileage 骑行里程
     */
    public void setMileage(float mileage) {
        // A zero mileage before any placement puts the view on the first point. This assumes init
        // already ran with a non-empty track.
        if (!isFirst && mileage == 0) {
            setX(mTrackArr.get(0).getX() - ivW);
            setY(mTrackArr.get(0).getY() - ivH);
            isFirst = true;
        }
        // Example: mileage 1.25 with spacing 50 gives 1250 / 50 = index 25. Any index at or past
        // the track size pins the view to the last point.
        if ((int) ((mileage * 1000) / pointSpacing) >= mTrackArr.size()) {
            setX(mTrackArr.get(mTrackArr.size() - 1).getX() - ivW);
            setY(mTrackArr.get(mTrackArr.size() - 1).getY() - ivH);
        } else if ((int) ((mileage * 1000) / pointSpacing) != point) {
            point = (int) ((mileage * 1000) / pointSpacing);
            setX(mTrackArr.get(point).getX() - ivW);
            setY(mTrackArr.get(point).getY() - ivH);
        }
    }
}
