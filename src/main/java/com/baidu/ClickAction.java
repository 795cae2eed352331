package com.baidu;

/**
 * What a click on an ad does: open its page, download its app, or call its phone number.
 */
public enum ClickAction {
    /**
     * A phone number wins over an ".apk" link; otherwise BROWSE.
     */
    BROWSE, DOWNLOAD, PHONE
}
