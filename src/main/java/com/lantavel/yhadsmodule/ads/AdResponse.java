/*
 * One feed ad: its install source, its package, its image URL and, once saved, the local image
 * path.
 */
package com.lantavel.yhadsmodule.ads;

public class AdResponse implements IAdInfo {
    public String pkg;
    public String data;
    public String imgUrl;
    /**
     * Stays null until AdsImgFetchTask has written the image.
     */
    public String imgPath;

    /**
     * The argument order is data, pkg, imgUrl, not the order of the fields.
     */
    public AdResponse(String data, String pkg, String imgUrl) {
        this.data = data;
        this.pkg = pkg;
        this.imgUrl = imgUrl;
    }

    @Override
    public String getData() {
        return data;
    }

    @Override
    public String getImgPath() {
        return imgPath;
    }
}
