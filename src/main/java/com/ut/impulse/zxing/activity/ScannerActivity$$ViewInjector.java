/*
 * Binds ScannerActivity's views and back-button click. inject looks up each required view by id,
 * casts it and writes it into the target's fields, then attaches a listener that calls
 * onViewClicked. reset clears only the two stored view fields.
 */
package com.ut.impulse.zxing.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.mylhyl.zxing.scanner.ScannerView;
import com.ut.impulse.R;

public class ScannerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ScannerActivity target, Object source) {
    View view;
    // The text names the target field for the error raised when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.scanner_view, "field 'scannerView'");
    target.scannerView = ((ScannerView) view);
    view = finder.findRequiredView(source, R.id.cbx_light, "field 'checkBox'");
    target.checkBox = ((CheckBox) view);
    // The back view is not stored. Only its click listener is attached.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          // The listener captures the final target, so the click reaches this activity instance.
          target.onViewClicked();
        }
      });
  }

  public static void reset(ScannerActivity target) {
    target.scannerView = null;
    target.checkBox = null;
  }
}
