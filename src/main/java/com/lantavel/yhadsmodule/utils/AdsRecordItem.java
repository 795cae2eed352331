/*
 * Plain data holder for one ad record: URLs, bid, package name, status and title, filled through
 * one of three constructors or by direct field writes.
 */
package com.lantavel.yhadsmodule.utils;

public class AdsRecordItem {

    String recordurl;
    String trackurl;
    public String finalurl;
    public String title;
    public String bid;
    public String pkg;
    public String status;

    public AdsRecordItem(String recordurl,  String trackurl, String finalurl, String bid, String pkg, String status) {
        this.recordurl = recordurl;
        this.trackurl = trackurl;
        this.finalurl = finalurl;
        this.bid = bid;
        this.pkg = pkg;
        this.status = status;
    }

    /**
     * Leaves recordurl and trackurl null, and none of the constructors sets title.
     */
    public AdsRecordItem(String finalurl, String bid, String pkg, String status) {
        this.finalurl = finalurl;
        this.bid = bid;
        this.pkg = pkg;
        this.status = status;
    }

    public AdsRecordItem() {
    }

}
