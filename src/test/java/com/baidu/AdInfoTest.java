/*
 * Tests AdInfo.create: "$$" in a title turns into spaces, the click action follows the phone
 * number and the URL, the ad type comes from the source text, and toString joins the fields with
 * "; ".
 */
package com.baidu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdInfoTest {

    @Test
    public void createReadsTitleActionAndSource() {
        // The "image" type of "baidu:image" is matched in any case and printed upper-case as
        // IMAGE.
        AdInfo browse = AdInfo.create(null, "slot1", "Top$$Pick$$Themes", "http://ads.example/page", 42L, "baidu:image",
                "", "http://ads.example/icon.png", "t1");
        assertEquals("Top Pick Themes", browse.getTitle());
        assertEquals(ClickAction.BROWSE, browse.getActionType());
        assertEquals(AdType.IMAGE, browse.getAdType());
        assertEquals("42; baidu:IMAGE; slot1; Top Pick Themes; ", browse.toString());

        // A URL ending in ".APK" counts as a download whatever its case; a source without a type
        // is TEXT.
        AdInfo download = AdInfo.create(null, "slot1", "App", "http://ads.example/App.APK", 43L, "baidu", "", null, "t2");
        assertEquals(ClickAction.DOWNLOAD, download.getActionType());
        assertEquals(AdType.TEXT, download.getAdType());

        // A non-empty phone number gives PHONE even with an .apk URL, and the unknown type "video"
        // falls back to TEXT.
        AdInfo phone = AdInfo.create(null, "slot1", "Call", "http://ads.example/app.apk", 44L, "baidu:video", "12345",
                null, "t3");
        assertEquals(ClickAction.PHONE, phone.getActionType());
        assertEquals(AdType.TEXT, phone.getAdType());
    }
}
