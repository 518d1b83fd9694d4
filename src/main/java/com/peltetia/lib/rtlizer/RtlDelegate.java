package com.peltetia.lib.rtlizer;

import android.content.Context;

/**
 * Each view's source of direction and styling context; it starts from the global provider present
 * at construction.
 */
public class RtlDelegate implements RtlProvider {
    private RtlProvider listener = RtlUtils.listener;

    public void setListener(RtlProvider listener) {
        this.listener = listener;
    }

    @Override
    public boolean isRtl() {
        return (listener == null) ? RtlUtils.isRtl() : listener.isRtl();
    }

    @Override
    public Context getRtlContext() {
        // Without a listener there is no styling context, so null is returned.
        return (listener == null) ? null : listener.getRtlContext();
    }
}
