// Stand-in for com.yalantis.ucrop.entity.LocalMedia (not served by any registry): one picked image
// as the PictureConfig stand-in hands it back; it is neither cut nor compressed.
package com.yalantis.ucrop.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Always false here, unlike the library.
     */
    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}
