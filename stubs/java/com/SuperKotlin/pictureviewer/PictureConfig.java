// Stand-in for the SuperKotlin PictureViewer library (not served on Maven Central): what ImagePagerActivity shows.
package com.SuperKotlin.pictureviewer;

import java.util.ArrayList;

public class PictureConfig {

    final ArrayList<String> listData;
    final int position;
    final boolean isShowNumber;
    final int placeHolder;

    private PictureConfig(Builder builder) {
        listData = builder.listData;
        position = builder.position;
        isShowNumber = builder.isShowNumber;
        placeHolder = builder.placeHolder;
    }

    public static class Builder {
        private ArrayList<String> listData = new ArrayList<>();
        private int position;
        private boolean isShowNumber = true;
        private int placeHolder;

        /** The image URLs. */
        public Builder setListData(ArrayList<String> listData) {
            this.listData = listData;
            return this;
        }

        /** The image shown first. */
        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        /** Whether "n/total" is shown over the images. */
        public Builder setIsShowNumber(boolean isShowNumber) {
            this.isShowNumber = isShowNumber;
            return this;
        }

        /** The drawable shown while an image loads. */
        public Builder setPlacrHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}
