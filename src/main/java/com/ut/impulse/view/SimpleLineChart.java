/*
 * Draws a line chart on a solid background: dashed horizontal grid lines with percentage labels
 * for each y value, a filled and stroked polyline through the data points, marker dots with a
 * pointed label box above each point, and a vertical cursor line with triangular heads. The
 * constructor reads styled attributes and builds the paints. onLayout derives the origin (xOri,
 * yOri), the x step from time, and the first point's x (xInit) from label text widths. onDraw then
 * paints the grid, the line and the points in that order, so the points lie on top. The cursor
 * position change persists between draws and advances once per draw while changeX is nonzero.
 */
package com.ut.impulse.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.VelocityTracker;
import android.view.View;

import com.ut.impulse.R;
import com.ut.impulse.model.ValueBean;

import java.util.ArrayList;
import java.util.List;

public class SimpleLineChart extends View{

	
    // x轴y轴的颜色
    private int xylinecolor=0xffff597c;
    //x轴y轴的宽
    private int xylinewidth=dpToPx(1);  
    //x轴 y轴数字字体的颜色
    private int xytextcolor=0xff676a77;  
    //x轴y轴 数字字体的大小
    private int xytextsize=spToPx(12);
    // 折线的颜色
    private int linecolor=0xff37ffef;  
    
    //x轴刻度坐标间隔
    private int  interval=dpToPx(0);  //x轴数字坐标间隔
    
    private Paint xyPaint;
    private Paint linePaint;
    private Paint xyTextPaint;
    private Paint timePaint;
    private int width;
    private int height;
    
    // 背景颜色
    private int bgcolor=0xff272d40;
    private Paint mPaintShader;
    
    //测试速度类
    private VelocityTracker velocityTracker;
    /**
     * X pixel of data index 0, one step right of the y axis.
     */
    private float xInit;
    private boolean isScroll =false;
    private Rect xValueRect;
    
    private List<Integer> xValue=new ArrayList<Integer>();  //x轴刻度的值
    private List<Integer> yValue=new ArrayList<Integer>();  //y轴刻度的值 
    private List<ValueBean> value=new ArrayList<ValueBean>();  //点的值
    
    
	/**
	 * Number of steps the plot width is split into; onLayout divides the width by it.
	 */
	private int time=1;
    /**
     * invalidate only redraws, so the step derived from time changes only when onLayout next runs
     * with changed bounds.
     */
    public void setInterval(int time){
    	this.time=time;
    	invalidate();
    }
    
    

	/**
	 * Pixel origin of the plot, set only in onLayout when the bounds change.
	 */
	private int xOri;
    private int yOri;
    /**
     * Divisor for the cursor's per-draw step; 0 pins the cursor to the y axis.
     */
    private float changeX=0;
    /**
     * Cursor x in pixels, carried from one draw to the next.
     */
    private float change=0;
    
	public SimpleLineChart(Context context) {
		this(context,null);
		
		
	}
	public SimpleLineChart(Context context, AttributeSet attrs) {
		this(context,attrs,0);
		
	}
	public SimpleLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context,attrs,defStyleAttr);
		initPaint();
		
	}
	
	/**
	 * No redraw is requested; the value is used on the next draw.
	 */
	public void setChangeX(float changeX) {
		this.changeX = changeX;
	}
	
	//获取自定义的属性
	private void init(Context context, AttributeSet attrs, int defStyle) {
        // Only attributes present in the XML are iterated via getIndexCount, so every field
        // without an attribute keeps its initial value.
        final TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.chartView,defStyle,0);
        int n=typedArray.getIndexCount();
        for(int i=0;i<n;++i){
        	int attr = typedArray.getIndex(i);
            switch(attr){
                // Cases compare raw styleable indices.
                case 13:
                	xylinecolor=typedArray.getColor(attr,xylinecolor); 
                	
                    break;
                case 14:
                	// getDimension returns pixels, and a COMPLEX_UNIT_PX default passes the
                	// current pixel value through unchanged.
                	xylinewidth=(int) typedArray.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xylinewidth, getResources().getDisplayMetrics()));
                	break;
                case 17:
                	xytextcolor=typedArray.getColor(attr, xytextcolor);
                	break;
                case 18:
                	xytextsize=(int) typedArray.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, xytextsize, getResources().getDisplayMetrics()));
                	break;
                case 4:
                	linecolor=typedArray.getColor(attr, linecolor);
                	break;
                case 3:
                	interval=(int) typedArray.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, interval, getResources().getDisplayMetrics()));
                	break;
                case 1:
                	bgcolor=typedArray.getColor(attr, bgcolor);
                	break;
                case 2:
                	isScroll =typedArray.getBoolean(attr, isScroll);
                	break;
                    
                    
            }
            
            
        }
        typedArray.recycle();
        
    }
	
	
	 
	
	
	
	
    //初始化画笔       
	private void initPaint() {
		   xyPaint=new Paint();    //x轴和y轴的画笔
		   xyPaint.setAntiAlias(true);
		   xyPaint.setStrokeWidth(xylinewidth);
		   xyPaint.setStrokeCap(Paint.Cap.ROUND);
		   xyPaint.setColor(xylinecolor);
		   
		   xyTextPaint=new Paint();  //x轴和y轴字体的画笔
		   xyTextPaint.setAntiAlias(true);
		   // The custom font is shared by the axis text and time paints.
		   Typeface tf=Typeface.createFromAsset(getContext().getAssets(), "fonts/agencyr.TTF");
		   xyTextPaint.setTypeface(tf);
		   xyTextPaint.setTextSize(xytextsize);
		   xyTextPaint.setStrokeCap(Paint.Cap.ROUND);
		   xyTextPaint.setColor(xytextcolor);
		   xyTextPaint.setStyle(Paint.Style.FILL);
		   
		   timePaint=new Paint();   //x轴边界坐标画笔
		   timePaint.setTypeface(tf);
		   timePaint.setAntiAlias(true);
		   timePaint.setStrokeCap(Paint.Cap.ROUND);
		   timePaint.setStyle(Paint.Style.STROKE);
		   
		   mPaintShader = new Paint();   //折线背景的颜色
		   mPaintShader.setAntiAlias(true);
		   mPaintShader.setStrokeWidth(xylinewidth);
		   // A mostly transparent fill drawn under the line, so the grid shows through.
		   mPaintShader.setColor(0x157ecef4);
		   mPaintShader.setStyle(Paint.Style.FILL);
		   
		   linePaint=new Paint();       //折线的画笔
		   linePaint.setAntiAlias(true);
		   linePaint.setStrokeWidth(xylinewidth);
		   linePaint.setStrokeCap(Paint.Cap.ROUND);
		   linePaint.setColor(linecolor);
		   linePaint.setStyle(Paint.Style.STROKE);
		   
	}
	
	
	
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		
		if(changed){
		   // 控件的宽高
		   width=this.getWidth();
		   height=this.getHeight();
		   // xOri = 8dp + widest y label + 8dp + axis width, then interval = (width - xOri) /
		   // time; e.g. density 2, label 30 px, axis 2 px gives 16+30+16+2 = 64, and width 664
		   // with time 6 gives a step of 100.
		   int dp5=dpToPx(8);
		   int dp20=20;
		   // The widest y label sets the axis offset, with "000" as the minimum width.
		   float textYWdith=getTextBounds("000", xyTextPaint).width();   //在y轴上字体宽度
		   for(int i=0;i<yValue.size();i++){
			   String str=yValue.get(i)+"";
			   float rect=getTextBounds(str, xyTextPaint).width();
             if(rect>textYWdith) textYWdith=rect;
		   }
		   // x轴原点坐标
		   xOri=(int) (dp5+(textYWdith)+dp5+xylinewidth);   
		   
			   //判断x轴刻度单位间隔
			   interval=(int)((getWidth()-xOri)/(time));
		   
		   // xValueRect keeps the bounds of the widest x label, starting from "000".
		   xValueRect=getTextBounds("000", xyTextPaint);  //x轴刻度坐标宽和高
		   float textXHeight=xValueRect.height();   //在x轴上字体高度
		   for(int i=0;i<xValue.size();i++){
			   String str=xValue.get(i)+"";  
			   Rect rect=getTextBounds(str, xyTextPaint);
			   if(rect.height()>textXHeight) {
				   textXHeight=rect.height();
			   }
			   if(rect.width()>xValueRect.width()){
				   xValueRect=rect;
			   }
			   
			   
		   }
		   
		   // yOri = height - 20 raw px - axis width - 7dp, e.g. height 400, axis 2, density 2
		   // gives 400-20-2-14 = 364.
		   yOri=height-dp20-xylinewidth-dpToPx(7);   //y坐标原点坐标
			   // For example, 64 + 100 = 164, so index 0 never sits on the axis.
			   xInit =interval+xOri;
		   
		}
		
		
		super.onLayout(changed, left, top, right, bottom);
		
	}



	/**
	 * The points are drawn last so they cover the line.
	 */
	@RequiresApi(api = 21)
	@Override
	protected void onDraw(Canvas canvas) {
		
		//绘制背景
		canvas.drawColor(bgcolor);
		//绘制x y轴和虚线坐标
		drawXY(canvas);
		
		//绘制折线
		drawBrokenLine(canvas);
		
		//绘制折线上的点
		drawBrokenPoint(canvas);
		
		
	}


	// 画出在折线交点处的圆点
	private void drawBrokenPoint(Canvas canvas) {
		
		// 圆点半径
		float dp2=dpToPx(2);
		// Each marker is a white 3dp circle with a 2dp centre on top.
		float dp3=dpToPx(3);
		
		// y轴单位高度
		int yInit=  (int) (yOri*0.87f/(yValue.size()-1));  
	
		// yInit is yOri*0.87 split into one less step than there are y values, e.g. 364*0.87/6 =
		// 52 for 7 values; points whose vNumber is 0 are skipped.
		for (int i = 0; yValue.size() > 0 && i < value.size(); i++) {
			if (value.get(i).getvNumber() != 0) {
				int xi = value.get(i).getvIdx();
				float yi = value.get(i).getvNumber();
				
				
				// For example, index 2 gives 164 + 2*100 = 364.
				float x=(float) (xInit+xi*interval);
				float y=0f;
				// vNumber is used directly as a pixel y, raised by one grid step; the first point
				// is raised a further 10dp, matching drawBrokenLine.
				if(i==0){
					y=(float) (yi-yInit-dpToPx(10));
				}else{
					y=(float) (yi-yInit);
				}
				//防止折线超过y轴上方下边界
				if(y<yOri-yInit*6+xylinewidth/2)  y=yOri-yInit*6+xylinewidth/2;
				// y is clamped between the sixth grid line (top) and yOri minus 87% of yOri
				// divided by the last y value (bottom); e.g. yOri 364, yInit 52, axis 2 gives a
				// top of 53, and a last value of 100 gives a bottom of about 360.8.
				if(y>yOri-1.0f*(yOri*0.87f)/(yValue.get(yValue.size()-1))) y=yOri-1.0f*(yOri*0.87f)/(yValue.get(yValue.size()-1));
				
				
				// Horizontal distance from the cursor as it stood after the previous draw.
				float x0=x-change;
				linePaint.setStyle(Paint.Style.FILL);
				linePaint.setColor(0xffffffff);
				
				
				
				// 绘制点
				// 绘制一个白点
				canvas.drawCircle(x, y, dp3, linePaint); 
				// The centre turns red only when the point lies about 1 to 2 px right of the
				// cursor.
				if(Math.round(x0)==2|| Math.round(x0)==1){
					linePaint.setStyle(Paint.Style.FILL);
					linePaint.setColor(0xffff0000);
					// 绘制一个红点
					canvas.drawCircle(x, y, dp2, linePaint); 
				}else{
					linePaint.setStyle(Paint.Style.FILL);
					linePaint.setColor(0xff181e2b);
					// 绘制一个深色点
					canvas.drawCircle(x, y, dp2, linePaint); 
				}
				
				
				// The box's tip touches the top of the white circle.
				drawFloatTextBox(canvas,x,y-dp3,value.get(i).getResistance());
				
			}
		
		}
			
		
		// The cursor moves after the points are drawn. When changeX is set, each draw adds (width
		// - xOri - half axis)/changeX, e.g. (664-64-1)/10 = 59.9 px.
		if(changeX==0){
			change=xOri-xylinewidth/2;
		}else{
			change=(width-xOri-xylinewidth/2)/changeX+change;
		}
		
		// Past the right edge, the cursor is pinned 8dp inside it.
		if(change>width){
			change=width-dpToPx(8);
		}
	    canvas.drawLine(change, 0, change, height, xyPaint);
	    
	    Path path=new Path();
	    // A triangle 20 px wide at the top edge pointing down; path2 mirrors it at the bottom.
	    path.moveTo(change-10,0);
	    path.lineTo(change+10,0);
	    path.lineTo(change,20);
	    path.close();
	    canvas.drawPath(path, xyPaint);
	    
	    Path path2=new Path();
	    path2.moveTo(change-10,height);
	    path2.lineTo(change+10,height);
	    path2.lineTo(change,height-20);
	    path2.close();
	    canvas.drawPath(path2, xyPaint);
	    
	   
		
		
	}


	//绘制浮动框
	private void drawFloatTextBox(Canvas canvas, float x, float y,int value) {
		
		// The outline is a 36dp by 18dp box raised 6dp above a pointer whose tip is at (x, y);
		// linePaint is still in FILL style from drawBrokenPoint, so the shape is filled.
		int dp6=dpToPx(6);
		int dp18=dpToPx(18);
		Path path=new Path();
		path.moveTo(x, y);
		path.lineTo(x-dp6, y-dp6);
		path.lineTo(x-dp18, y-dp6);

		path.lineTo(x-dp18, y-dp6-dp18);
		path.lineTo(x+dp18, y-dp6-dp18);
		path.lineTo(x+dp18, y-dp6);
		
		path.lineTo(x+dp6, y-dp6);
		path.lineTo(x, y);
		
		linePaint.setColor(0xff73757c);
		canvas.drawPath(path, linePaint);
		
		
		linePaint.setColor(Color.WHITE);
		linePaint.setTextSize(spToPx(12));
		// The text is centred on x and vertically inside the box; the text size set here stays on
		// linePaint.
		Rect rect=getTextBounds(String.valueOf(value)+ "%", linePaint);
		canvas.drawText(String.valueOf(value)+ "%", x-rect.width()/2, y-dp6-(dp18-rect.height())/2, linePaint);
		
	}



	//画出折线并上色
   private void drawBrokenLine(Canvas canvas) {
	   // An empty point list or y list draws no line.
	   if(value.size()==0 || yValue.size()==0) return;
	   linePaint.setStyle(Paint.Style.STROKE);
	   linePaint.setColor(linecolor);
		
		// y轴单位高度
		int yInit= (int) (yOri*0.87f/(yValue.size()-1));  
	    
		float x=0;
		float y=0;
		float y2=0;
		Path path=new Path();
		Path path2=new Path();
		
		
		// x轴的初始坐标位置
		x=0;
		// The path starts at the left edge on a baseline 10dp below the lower clamp used for
		// points.
		y=(float) (yOri-yOri*0.87f*(1)/(yValue.get(yValue.size()-1))+dpToPx(10));
		
		
		path.moveTo(x,y);
		path2.moveTo(x,y);
		for (int i = 0; i < value.size(); i++) {
			if (value.get(i).getvNumber() != 0) {
				int xi = value.get(i).getvIdx();
				float yi = value.get(i).getvNumber();
				
				x=(float) (xInit+xi*interval);
				if(i==0){
					y2=(float) (yi-yInit-dpToPx(10));
				}else{
					y2=(float) (yi-yInit);
				}
				 // These are the same clamps as in drawBrokenPoint, so the line passes through the
				 // drawn dots.
				 if(y2<yOri-yInit*6+xylinewidth/2) {
					 y2=yOri-yInit*6+xylinewidth/2;
				 }
				if(y2>yOri-yOri*0.87f*(1)/(yValue.get(yValue.size()-1))){
					y2=yOri-yOri*0.87f*(1)/(yValue.get(yValue.size()-1));  
				}
				path.lineTo(x, y2);
				path2.lineTo(x, y2);
			}
		
		}
		
		
		//最后一个点直接连接到x轴
			y=(float) (yOri-yOri*0.87f*(1)/(yValue.get(yValue.size()-1))+dpToPx(10));
			// Dropping to the baseline at the last x gives the fill a closed area under the line.
			path.lineTo(x,y);
			path2.lineTo(x,y);
			
			// Filling closes the open path implicitly; the stroke is drawn after, so it lies on
			// top of the fill.
			canvas.drawPath(path, mPaintShader);
			canvas.drawPath(path, linePaint);
			
			linePaint.setColor(0xff00b9ed);
	
	    
	
}
	@RequiresApi(api = 21)
	// 绘制x，y轴和虚线坐标
	private void drawXY(Canvas canvas) {
		
		
		// y轴单位高度
		int yInit= (int) (yOri*0.87f/(yValue.size()-1));   //y轴单位间隔
		
		// 画y轴坐标，坐标位置再调
		for(int i=0;i<yValue.size();i++){
			Paint pathPaint=new Paint();
			pathPaint.setStyle(Paint.Style.STROKE);
			pathPaint.setColor(0xff414557);
			pathPaint.setStrokeWidth(2f);
			Path path=new Path();
			// Grid line i sits i steps of yInit above yOri, shifted by half the axis width, and
			// runs to the right edge.
			path.moveTo(xOri,(yOri-yInit*i+xylinewidth/2));
			path.lineTo(getWidth(), (yOri-yInit*i+xylinewidth/2));
			// Dashes are 10 px on and 5 px off.
			PathEffect effects = new DashPathEffect(new float[]{10,5},1);
			pathPaint.setPathEffect(effects);
			canvas.drawPath(path, pathPaint);
			
			// Clearing the typeface stays on xyTextPaint, so later onLayout measurements use the
			// default font.
			xyTextPaint.setTypeface(null);
			String str=yValue.get(i)+"%";
			Rect rect=getTextBounds(str, xyTextPaint);
		   // The label is right-aligned 2dp left of the axis and centred vertically on its grid
		   // line.
		   canvas.drawText(str, 0, str.length() ,xOri-xylinewidth-dpToPx(2)-rect.width(),
				   yOri-yInit*i+rect.height()/2,xyTextPaint);
		   
		   
		}
		 xyTextPaint.setStrokeWidth(2);
			
		   
		    
	}


	// 设置x轴和y轴的初始数值
	public void setxValue(List<Integer> xValue) {
		// Does not redraw; label sizes are read only in onLayout.
		this.xValue = xValue;
	}
	public void setyValue(List<Integer> yValue) {
		// The caller's list is kept and read on each draw.
		this.yValue = yValue;
		invalidate();
		
	}
    // 设置折线上的点数值
	public void setValue(List<ValueBean> value) {
		this.value= value;
		invalidate();
	}
    
	
	//设置所有数值
	public void setValue(List<ValueBean> value,List<Integer> xValue,List<Integer> yValue) {
		// Replaces all three lists at once and redraws; the origin is not recomputed until the
		// bounds change.
		this.value= value;
		this.xValue=xValue;
		this.yValue=yValue;
		invalidate();
	}
	
	//获取x坐标数值
	public List<Integer> getxValue() {
		// Returns the list the view draws from.
		return xValue;
	}
	
	
	//获取y坐标数值
	public List<Integer> getyValue() {
		return yValue;
	}

	//获取点的数值
	public List<ValueBean> getValue(){
		return value;
	}
	
	private Rect getTextBounds(String text, Paint paint) {
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		return rect;
	}
	
	private int dpToPx(int dpValue) {
		final float scale = getContext().getResources().getDisplayMetrics().density;
		// Rounds half away from zero, e.g. density 2.625 and 8dp gives 21.5, truncated to 21.
		return (int) (dpValue * scale + 0.5f * (dpValue >= 0 ? 1 : -1));
	}
	
	private int spToPx(int spValue){
		// Uses scaledDensity, so sizes follow the user's font scale.
		final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * scale + 0.5f * (spValue >= 0 ? 1 : -1));
	}
}
