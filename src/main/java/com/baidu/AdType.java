/*
 * Kinds of ad content, matched by name when an ad source is parsed.
 */
package com.baidu;

public enum AdType {
    TEXT, IMAGE
}
