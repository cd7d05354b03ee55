/*
 * Draws a vertical marker line at x = change, with a small filled triangle at the top edge
 * pointing down and one at the bottom edge pointing up. setChangeX moves the marker and redraws,
 * so its position builds up over calls.
 */
package com.ut.impulse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CustomLine extends View {
	private Paint linePaint;
	/**
	 * change is the marker's current x in pixels. changeX keeps the last divisor passed in.
	 */
	private float change = 0;
	private float changeX = 0;
	public CustomLine(Context context, AttributeSet attrs) {
		super(context, attrs);
        initPaint();
	}

	private void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2.0f);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(0xffff597c);
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawLine(change, 0, change, getHeight(), linePaint);
		
		
		Path mPath = new Path();
        // Top triangle: 12 px wide at the edge, tip 10 px down.
        mPath.moveTo(change - 6, 0);
        mPath.lineTo(change + 6, 0);
        mPath.lineTo(change, 10);
        mPath.close(); 
        canvas.drawPath(mPath, linePaint);//上三角
        
        
        Path mPath2 = new Path();
        // Bottom triangle mirrors the top one, with its tip 10 px above the bottom edge.
        mPath2.moveTo(change - 6, getHeight());
        mPath2.lineTo(change + 6, getHeight());
        mPath2.lineTo(change, getHeight() - 10);
        mPath2.close(); 
        canvas.drawPath(mPath2, linePaint);//下三角
        

	}

	public void setChangeX(float changeX) {
		this.changeX = changeX;
		// Zero sends the marker back to the left edge, so the divide below never gets zero. Before
		// layout getWidth() is 0, which makes each step 0.
		if (changeX == 0) {
			change = 0;
		} else {
			// Advances on each call, not on each draw; width 300 with changeX 60 moves it 5
			// pixels each time.
			change += getWidth() / changeX;
		}
		invalidate();
	}
}
