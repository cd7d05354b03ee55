/*
 * Base presenter that keeps the view passed at construction so subclasses can call it through
 * mView.
 */
package com.ut.impulse.community.presenter;

public class MvpPresenter<V> {
    protected V mView;

    public MvpPresenter(V mView) {
        this.mView = mView;
    }
}
