package com.peltetia.lib.rtlizer;

import android.content.Context;

/**
 * This interface is used in RtlizerViews which need to understand whether to
 * manipulate based on RTL or not.
 * <p/>
 * It also provides the {@link Context} used to obtain styled attributes;
 * when it returns null, the view's own context is used.
 */
public interface RtlProvider {
    /**
     * Whether views should lay out right to left.
     */
    boolean isRtl();

    /**
     * May be null; then the view's own context is used.
     */
    Context getRtlContext();
}
