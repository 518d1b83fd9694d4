package com.peltetia.lib.rtlizer;

/**
 * a marker interface, which shows that it's a View supported by Rtlizer
 */
public interface RtlizerView extends RtlProvider {
}
