/*
 * Receives the text that describes a scan request's outcome.
 */
package com.ut.impulse.interfaces;

public interface OnScanLoginListener {
   void loginState(String state);
}
