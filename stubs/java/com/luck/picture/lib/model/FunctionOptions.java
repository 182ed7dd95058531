// Stand-in for com.luck.picture.lib.model.FunctionOptions (not served by any registry): the picker
// options the app builds; the PictureConfig stand-in uses maxSelectNum, the rest is taken and unused.
package com.luck.picture.lib.model;

public class FunctionOptions {
    int maxSelectNum = Integer.MAX_VALUE;

    public static class Builder {
        private final FunctionOptions options = new FunctionOptions();

        public Builder setMaxSelectNum(int maxSelectNum) {
            options.maxSelectNum = maxSelectNum;
            return this;
        }

        /**
         * Like every setter here but setMaxSelectNum, this drops its argument; the library's
         * builder stores each option in FunctionOptions.
         */
        public Builder setType(int type) {
            return this;
        }

        public Builder setSelectMode(int selectMode) {
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setCompress(boolean compress) {
            return this;
        }

        public Builder setCompressFlag(int compressFlag) {
            return this;
        }

        public Builder setCompressQuality(int compressQuality) {
            return this;
        }

        public Builder setEnablePixelCompress(boolean enable) {
            return this;
        }

        public Builder setEnableQualityCompress(boolean enable) {
            return this;
        }

        public Builder setGrade(int grade) {
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            return this;
        }

        public Builder setCropMode(int cropMode) {
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            return this;
        }

        public Builder setPreviewVideo(boolean previewVideo) {
            return this;
        }

        public Builder setRecordVideoDefinition(int definition) {
            return this;
        }

        public Builder setRecordVideoSecond(int second) {
            return this;
        }

        public Builder setGif(boolean gif) {
            return this;
        }

        public Builder setImageSpanCount(int imageSpanCount) {
            return this;
        }

        public Builder setCheckNumMode(boolean checkNumMode) {
            return this;
        }

        public Builder setCheckedBoxDrawable(int drawable) {
            return this;
        }

        public Builder setThemeStyle(int color) {
            return this;
        }

        public Builder setPreviewColor(int color) {
            return this;
        }

        public Builder setCompleteColor(int color) {
            return this;
        }

        public Builder setPreviewBottomBgColor(int color) {
            return this;
        }

        public Builder setBottomBgColor(int color) {
            return this;
        }

        public FunctionOptions create() {
            return options;
        }
    }
}
