/*
 * Builds a list of exactly four rows from one day's data: use time, calories, mileage and average
 * speed. Each row shows a colored total and six RoundBars with value and unit texts. setBg gives
 * every bar the row total as its max and colors the bars and value texts. Bike, gym (ride fields),
 * physical and row take values from the data. Treadmill and spinning bike always show fixed zero
 * text. Views are recycled through a ViewHolder kept in the view's tag, so each branch rewrites
 * every text it owns.
 */
package com.ut.impulse.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ut.impulse.R;
import com.ut.impulse.model.BikeDayBean;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.view.BrandTextView;
import com.ut.impulse.view.RoundBar;

public class SportDayAdapter extends ArrayAdapter<BikeDayBean> {
	private Context context;
	/**
	 * Layout inflated for every row; it must contain every id the ViewHolder injects.
	 */
	private int resId;
	/**
	 * One day's data shared by all four rows; each row reads a different map from it.
	 */
	private BikeDayBean.DataBean bikeDayBean;

	public SportDayAdapter(Context context, int resId, BikeDayBean.DataBean bikeDayBean) {
		// No item list goes to the superclass; the row count comes from getCount alone.
		super(context, resId);
		this.context = context;
		this.resId = resId;
		this.bikeDayBean = bikeDayBean;
	}

	@NonNull
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh view gets a holder stored as its tag, and a recycled one reuses that tag. Every
		// branch below therefore rewrites every text, so a recycled row never shows the previous
		// metric's values or units.
		if (convertView == null) {
			convertView = View.inflate(context, resId, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Row 0: time values are multiplied by 1000f before formatting, e.g. 90 becomes 90000f,
		// and all unit labels are blanked because the formatted time carries no unit.
		if (position == 0) {
			holder.tvTitle.setText("当天总时长");
			holder.tvTotal.setTextColor(context.getResources().getColor(R.color.sport_day_time));
			holder.tvTotal.setText(UIUtil.stringForTimeThree(bikeDayBean.getUsetimeMap().getUsetimeTotal() * 1000f));
			// Passes the row total as max to all six bars, so each bar's progress is set against
			// that total.
			setBg(holder, context.getResources().getColor(R.color.sport_day_time), bikeDayBean.getUsetimeMap().getUsetimeTotal());
			holder.pbBike.setProgress(bikeDayBean.getUsetimeMap().getBikeUsetime());
			holder.pbGym.setProgress(bikeDayBean.getUsetimeMap().getRideUsetime());
			holder.pbPhysical.setProgress(bikeDayBean.getUsetimeMap().getPhysicalUsetime());
			holder.pbRow.setProgress(bikeDayBean.getUsetimeMap().getRowUsetime());
			holder.tvUnit.setText("");
			holder.tvGymUnit.setText("");
			holder.tvPhysicalUnit.setText("");
			holder.tvRowUnit.setText("");
			holder.tvTreadmillUnit.setText("");
			holder.tvSpinningBikeUnit.setText("");
			holder.tv.setText("");
			holder.tvBike.setText(UIUtil.stringForTimeThree(bikeDayBean.getUsetimeMap().getBikeUsetime() * 1000f));
			holder.tvGym.setText(UIUtil.stringForTimeThree(bikeDayBean.getUsetimeMap().getRideUsetime() * 1000f));
			holder.tvPhysical.setText(UIUtil.stringForTimeThree(bikeDayBean.getUsetimeMap().getPhysicalUsetime() * 1000f));
			holder.tvRow.setText(UIUtil.stringForTimeThree(bikeDayBean.getUsetimeMap().getRowUsetime() * 1000f));
			// Treadmill and spinning bike have no fields in the data; their texts are fixed and
			// their bars get no progress call here.
			holder.tvTreadmill.setText("00:00:00");
			holder.tvSpinningBike.setText("00:00:00");
		} else if (position == 1) {
			holder.tvTitle.setText("当天总卡路里");
			holder.tvTotal.setTextColor(context.getResources().getColor(R.color.sport_day_cal));
			// The cast truncates, e.g. 12.8 calories shows as 12.
			holder.tvTotal.setText(String.valueOf((int) bikeDayBean.getCalorieMap().getCalorieTotal()));
			setBg(holder, context.getResources().getColor(R.color.sport_day_cal), bikeDayBean.getCalorieMap().getCalorieTotal());
			holder.pbBike.setProgress(bikeDayBean.getCalorieMap().getBikeCalorie());
			holder.pbGym.setProgress(bikeDayBean.getCalorieMap().getRideCalorie());
			holder.pbPhysical.setProgress(bikeDayBean.getCalorieMap().getPhysicalCalorie());
			holder.pbRow.setProgress(bikeDayBean.getCalorieMap().getRowCalorie());
			holder.tvUnit.setText("卡");
			holder.tvGymUnit.setText("卡");
			holder.tvPhysicalUnit.setText("卡");
			holder.tvRowUnit.setText("卡");
			holder.tvTreadmillUnit.setText("卡");
			holder.tvSpinningBikeUnit.setText("卡");
			holder.tv.setText("卡");
			holder.tvBike.setText(String.valueOf((int)bikeDayBean.getCalorieMap().getBikeCalorie()));
			holder.tvGym.setText(String.valueOf((int)bikeDayBean.getCalorieMap().getRideCalorie()));
			holder.tvPhysical.setText(String.valueOf((int)bikeDayBean.getCalorieMap().getPhysicalCalorie()));
			holder.tvRow.setText(String.valueOf((int)bikeDayBean.getCalorieMap().getRowCalorie()));
			holder.tvTreadmill.setText("0");
			holder.tvSpinningBike.setText("0");
		} else if (position == 2) {
			holder.tvTitle.setText("当天总里程");
			holder.tvTotal.setTextColor(context.getResources().getColor(R.color.sport_day_m));
			// Row 2: mileage totals and per-device values go through strReserveDecimals, with the
			// same unit label on every text.
			holder.tvTotal.setText(UIUtil.strReserveDecimals(bikeDayBean.getMileageMap().getMileageTotal()));
			setBg(holder, context.getResources().getColor(R.color.sport_day_m), bikeDayBean.getMileageMap().getMileageTotal());
			holder.pbBike.setProgress(bikeDayBean.getMileageMap().getBikeMileage());
			holder.pbGym.setProgress(bikeDayBean.getMileageMap().getRideMileage());
			holder.pbPhysical.setProgress(bikeDayBean.getMileageMap().getPhysicalMileage());
			holder.pbRow.setProgress(bikeDayBean.getMileageMap().getRowMileage());
			holder.tv.setText("千米");
			holder.tvUnit.setText("千米");
			holder.tvGymUnit.setText("千米");
			holder.tvPhysicalUnit.setText("千米");
			holder.tvRowUnit.setText("千米");
			holder.tvTreadmillUnit.setText("千米");
			holder.tvSpinningBikeUnit.setText("千米");
			holder.tvBike.setText(UIUtil.strReserveDecimals(bikeDayBean.getMileageMap().getBikeMileage()));
			holder.tvGym.setText(UIUtil.strReserveDecimals(bikeDayBean.getMileageMap().getRideMileage()));
			holder.tvPhysical.setText(UIUtil.strReserveDecimals(bikeDayBean.getMileageMap().getPhysicalMileage()));
			holder.tvRow.setText(UIUtil.strReserveDecimals(bikeDayBean.getMileageMap().getRowMileage()));
			holder.tvTreadmill.setText("0");
			holder.tvSpinningBike.setText("0");
		} else if (position == 3) {
			holder.tvTitle.setText("当天总平均速度");
			holder.tvTotal.setTextColor(context.getResources().getColor(R.color.sport_day_speed));
			// Row 3: average speeds go through reserveDecimal, and the row total doubles as the
			// bars' max as in the other rows.
			holder.tvTotal.setText(UIUtil.reserveDecimal(bikeDayBean.getAvgSpeedMap().getAvgSpeedTotal()));
			setBg(holder, context.getResources().getColor(R.color.sport_day_speed), bikeDayBean.getAvgSpeedMap().getAvgSpeedTotal());
			holder.pbBike.setProgress(bikeDayBean.getAvgSpeedMap().getBikeAvgSpeed());
			holder.pbGym.setProgress(bikeDayBean.getAvgSpeedMap().getRideAvgSpeed());
			holder.pbPhysical.setProgress(bikeDayBean.getAvgSpeedMap().getPhysicalAvgSpeed());
			holder.pbRow.setProgress(bikeDayBean.getAvgSpeedMap().getRowAvgSpeed());
			holder.tvUnit.setText("千米/时");
			holder.tvGymUnit.setText("千米/时");
			holder.tvPhysicalUnit.setText("千米/时");
			holder.tvRowUnit.setText("千米/时");
			holder.tvTreadmillUnit.setText("千米/时");
			holder.tvSpinningBikeUnit.setText("千米/时");
			holder.tv.setText("千米/时");
			holder.tvBike.setText(UIUtil.reserveDecimal(bikeDayBean.getAvgSpeedMap().getBikeAvgSpeed()));
			holder.tvGym.setText(UIUtil.reserveDecimal(bikeDayBean.getAvgSpeedMap().getRideAvgSpeed()));
			holder.tvPhysical.setText(UIUtil.reserveDecimal(bikeDayBean.getAvgSpeedMap().getPhysicalAvgSpeed()));
			holder.tvRow.setText(UIUtil.reserveDecimal(bikeDayBean.getAvgSpeedMap().getRowAvgSpeed()));
			holder.tvTreadmill.setText("0");
			holder.tvSpinningBike.setText("0");
		}
		return convertView;
	}

	@Override
	public int getCount() {
		// Always four rows, one per branch in getView; any other position would match no branch
		// and return the view unchanged.
		return 4;
	}

	/**
	 * bgRes holds a color already resolved through getColor, not a resource id. Example: calorie
	 * total 200 and bike 50 give the bike bar max 200 and progress 50, drawn and labelled in the
	 * calorie color.
	 */
	private void setBg(ViewHolder holder, int bgRes, float max) {
		holder.pbBike.setMax(max, bgRes);
		holder.pbGym.setMax(max, bgRes);
		holder.pbPhysical.setMax(max, bgRes);
		holder.pbRow.setMax(max, bgRes);
		holder.pbTreadmill.setMax(max, bgRes);
		holder.pbSpinningBike.setMax(max, bgRes);

		holder.tvBike.setTextColor(bgRes);
		holder.tvGym.setTextColor(bgRes);
		holder.tvPhysical.setTextColor(bgRes);
		holder.tvRow.setTextColor(bgRes);
		holder.tvTreadmill.setTextColor(bgRes);
		holder.tvSpinningBike.setTextColor(bgRes);
	}

	/**
	 * Fields are package-private so the injector class can assign them directly.
	 */
	static class ViewHolder {
		@InjectView(R.id.tv_title)
		TextView tvTitle;
		@InjectView(R.id.tv_total)
		BrandTextView tvTotal;
		@InjectView(R.id.tv)
		TextView tv;

		@InjectView(R.id.pb_bike)
		RoundBar pbBike;
		@InjectView(R.id.tv_bike)
		TextView tvBike;
		@InjectView(R.id.tv_unit)
		TextView tvUnit;

		@InjectView(R.id.pb_row)
		RoundBar pbRow;
		@InjectView(R.id.tv_row)
		TextView tvRow;
		@InjectView(R.id.tv_row_unit)
		TextView tvRowUnit;

		@InjectView(R.id.pb_gym)
		RoundBar pbGym;
		@InjectView(R.id.tv_gym)
		TextView tvGym;
		@InjectView(R.id.tv_gym_unit)
		TextView tvGymUnit;

		@InjectView(R.id.pb_treadmill)
		RoundBar pbTreadmill;
		@InjectView(R.id.tv_treadmill)
		TextView tvTreadmill;
		@InjectView(R.id.tv_treadmill_unit)
		TextView tvTreadmillUnit;

		@InjectView(R.id.pb_spinning_bike)
		RoundBar pbSpinningBike;
		@InjectView(R.id.tv_spinning_bike)
		TextView tvSpinningBike;
		@InjectView(R.id.tv_spinning_bike_unit)
		TextView tvSpinningBikeUnit;

		@InjectView(R.id.pb_physical)
		RoundBar pbPhysical;
		@InjectView(R.id.tv_physical)
		TextView tvPhysical;
		@InjectView(R.id.tv_physical_unit)
		TextView tvPhysicalUnit;

		ViewHolder(View view) {
			// Fills every annotated field from view; a missing id or a wrong view class throws
			// here, so getView never sees a null field.
			ButterKnife.inject(this, view);
		}
	}
}
