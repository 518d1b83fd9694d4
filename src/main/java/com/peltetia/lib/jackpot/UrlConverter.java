package com.peltetia.lib.jackpot;

/**
 * Rewrites each image url before it is downloaded.
 */
public interface UrlConverter {
    String convert(String url);
}
