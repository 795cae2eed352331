package com.lantavel.yhadsmodule.ads;

/**
 * One ad of the feed as the gift menu uses it.
 */
public interface IAdInfo {
    /**
     * The install source of the advertised app: its package, maybe followed by "&referrer=...".
     */
    String getData();

    /**
     * Where the ad's image was saved, or null when it could not be.
     */
    String getImgPath();
}
