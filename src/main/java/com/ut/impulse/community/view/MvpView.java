/*
 * Callbacks a presenter uses to drive loading indicators and result messages.
 */
package com.ut.impulse.community.view;

public interface MvpView<M> {
    void showLoading(boolean isMore);
    void hideLoading(boolean isMore);
    void showSuccessMessage();
    void showFailureMessage(String msg);
    void showErrorMessage();
}
