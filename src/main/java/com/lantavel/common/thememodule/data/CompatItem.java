/*
 * Pairs a type code, poster or theme, with an untyped payload object; toString reports only the
 * type.
 */
package com.lantavel.common.thememodule.data;

public class CompatItem {
	public static final int TYPE_POSTER = 1;
	public static final int TYPE_THEME = 2;
	public static final int MAX_ITEM_TYPE = 2;
	
	public int mType;
	public Object mData;
	
	public CompatItem() {	}
	
	public String toString() {
		return "type: " + mType;
	}
}
