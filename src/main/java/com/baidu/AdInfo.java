/*
 * Holds one ad's data and can only be built through the package-level create factory, because the
 * constructor is private. create turns each "$$" in the title into a space, stores the time as a
 * string, parses the source into an AdSource and picks the click action from the url and phone.
 * Two instances are equal when their timestamp strings match.
 */
package com.baidu;

import android.content.Context;

public class AdInfo {
    private String slotId;
    private String title;
    private String description;
    private String url;
    private String iconUrl;
    private String timestamp;
    private String phone;
    private String trackingId;
    /**
     * Stays BROWSE unless create finds an .apk url or a non-empty phone.
     */
    private ClickAction actionType = ClickAction.BROWSE;
    private AdSource adSource;

    private AdInfo() {
    }

    static AdInfo create(Context context, String slotId, String title, String url,
                         long time, String source, String phone, String iconUrl, String trackingId) {
        AdInfo info = new AdInfo();
        info.slotId = slotId;
        info.title = title.replace("$$", " ");
        // Decimal string of the time, so 1500 becomes "1500"; equals compares only this value.
        info.timestamp = "" + time;
        info.adSource = AdSource.parse(source);

        info.phone = phone;
        info.iconUrl = iconUrl;
        info.url = url;

        // The match ignores case, so a url ending in ".APK" also gives DOWNLOAD; a null url, title
        // or phone makes create throw.
        if (info.url.toLowerCase().endsWith(".apk")) {
            info.actionType = ClickAction.DOWNLOAD;
        }
        // Runs after the apk test, so a non-empty phone wins: an .apk url with a phone set gives
        // PHONE.
        if (!info.phone.equals("")) {
            info.actionType = ClickAction.PHONE;
        }

        info.trackingId = trackingId;
        return info;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public String getTitle() {
        return title;
    }

    public AdType getAdType() {
        return adSource.getAdType();
    }

    AdSource getAdSource() {
        return adSource;
    }

    public String getSlotId() {
        return slotId;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AdInfo) {
            return getTimestamp().equals(((AdInfo) o).getTimestamp());
        } else {
            return false;
        }
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    String getIconUrl() {
        return iconUrl;
    }

    public String getPhone() {
        return phone;
    }

    String getTimestamp() {
        return timestamp;
    }

    public ClickAction getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return String.format("%s; %s; %s; %s; %s", getTimestamp(), getAdSource(), getSlotId(), getTitle(), getPhone());
    }
}
