/*
 * Binds the signature EditText and the remaining-count TextView of UpPersonSignatureAct from the
 * given source, and each lookup fails if its id is absent; reset nulls both fields.
 */
package com.ut.impulse.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;

public class UpPersonSignatureAct$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UpPersonSignatureAct target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_upersionsignature_signature, "field 'mEtUpersionsignatureSignature'");
        target.mEtUpersionsignatureSignature = (EditText) view;
        // The count label has to be bound as well, since the text watcher writes to it on every
        // edit.
        view = finder.findRequiredView(source, R.id.tvcount_uppersion_signature, "field 'mTvcountUppersionSignature'");
        target.mTvcountUppersionSignature = (TextView) view;
    }

    public static void reset(UpPersonSignatureAct target) {
        target.mEtUpersionsignatureSignature = null;
        target.mTvcountUppersionSignature = null;
    }
}
