/*
 * Extends the Universal Image Loader downloader so a drawable URI can name a resource in another
 * installed package, written as package name, a plus sign and a decimal resource id. That resource
 * is opened through the other package's Resources. A drawable URI without a plus sign goes to the
 * base class, and so does any failure while resolving the package or parsing the id.
 */
package com.lantavel.common.thememodule.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.InputStream;

public class CustomImageDownloader extends BaseImageDownloader {

	public CustomImageDownloader(Context context) {
		super(context);
	}

	public CustomImageDownloader(Context context, int connectTimeout, int readTimeout) {
		super(context, connectTimeout, readTimeout);
	}

	protected InputStream getStreamFromDrawable(String imageUri, Object extra) {
	    InputStream retStream = null;
	    String drawableIndentify = ImageDownloader.Scheme.DRAWABLE.crop(imageUri);
	    if(drawableIndentify == null) {
	        retStream = super.getStreamFromDrawable(imageUri, extra);
	    } else {
	        // "包名+资源ID" 形式的外部包资源
	        int plusIndex = drawableIndentify.indexOf('+');
	        if(plusIndex <= -1) {
	            retStream = super.getStreamFromDrawable(imageUri, extra);
	        } else {
	            try {
	                // For "pkg+123", pkgName is "pkg" and drawableIdStr is "123". A missing
	                // package makes the lookup below throw, and an empty or non-numeric id makes
	                // parseInt throw; both reach the catch.
	                String pkgName = drawableIndentify.substring(0, plusIndex);
	                String drawableIdStr = drawableIndentify.substring(plusIndex+1, drawableIndentify.length());

	                PackageManager pm = context.getPackageManager();
	                Resources res = pm.getResourcesForApplication(pkgName);
	                int drawableId = Integer.parseInt(drawableIdStr);
	                retStream = res.openRawResource(drawableId);
	            } catch(Exception e) {
	                e.printStackTrace();
	                // The fallback hands the whole original URI to the base class.
	                retStream = super.getStreamFromDrawable(imageUri, extra);
	            }
	        }
	    }

	    return retStream;
	}

}
