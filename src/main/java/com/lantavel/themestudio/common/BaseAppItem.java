/*
 * Holds an app entry's display name, package name and icon, with the icon given either as a
 * Drawable or as a resource id. Equality and hashing use only the package name, so two items with
 * the same package are equal whatever their names or icons.
 */
package com.lantavel.themestudio.common;

import android.graphics.drawable.Drawable;

public class BaseAppItem {
    private String name;
    private String packageName;
    private Drawable icon;
    private int resid;
    
    public BaseAppItem(final String name, final String packageName, final Drawable icon) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
        // -1 means no resource id was given; getResId returns it as is.
        this.resid = -1;
    }

    public BaseAppItem(final String name, final String packageName, final int resid) {
        this.name = name;
        this.packageName = packageName;
        this.icon = null;
        this.resid = resid;
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class, so an instance of a subclass is never equal to a
        // BaseAppItem.
        if (getClass() != obj.getClass())
            return false;
        BaseAppItem other = (BaseAppItem) obj;
        // Two items that both have a null package name are equal.
        if (this.packageName == null) {
            return other.packageName == null;
        }
        return this.packageName.equals(other.packageName);
    }
    
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public int getResId() {
        return this.resid;
    }
    
    public String getName() {
        return this.name;
    }

    public String getPackageName() {
        return this.packageName;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null package gives 31 + 31 = 62, and any other package gives its
        // hashCode plus 31, so equal packages give equal hashes.
        int result = 0;
        if (this.packageName == null) {
            result += 31;
        } else {
            result = this.packageName.hashCode();
        }
        return result + 31;
    }

}
