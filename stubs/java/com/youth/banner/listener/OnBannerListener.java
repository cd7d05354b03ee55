// Stand-in for the youth Banner library (not served on Maven Central): a tap on a banner image.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
