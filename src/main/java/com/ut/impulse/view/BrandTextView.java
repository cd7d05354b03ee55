/*
 * Text view that always draws in the application-wide regular typeface, whatever typeface a caller
 * requests.
 */
package com.ut.impulse.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ut.impulse.application.UtApplication;

public class BrandTextView extends TextView {

	Context context;
	public BrandTextView(Context context) {
		super(context);
		this.context = context;
	}

	public BrandTextView(Context context,  AttributeSet attrset){
		super(context,attrset);
		this.context = context;
	}

	public BrandTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}


	@Override
	public void setTypeface(Typeface tf) {
		// The requested tf is discarded in favour of UtApplication's tfRegular.
		super.setTypeface(UtApplication.getInstance().tfRegular);
	}


	@Override
	public void setTypeface(Typeface tf, int style) {
		// Only the style argument is passed through, applied on top of tfRegular.
		super.setTypeface(UtApplication.getInstance().tfRegular, style);
	}


}
