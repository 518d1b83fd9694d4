/*
 * Gives the list module's layouts, view ids and strings names under nested groups. Each field
 * copies the matching R value when ListIds loads. Layout holds six layouts, including the loading
 * footer, and string holds the retry text.
 */
package com.peltetia.lib.universe.list;

/**
 * The list module's resource ids, grouped by kind.
 */
public final class ListIds {

    public static final class Layout {
        public static final int uv_list = R.layout.uv_list;
        public static final int uv_floating_list = R.layout.uv_floating_list;
        public static final int uv_network_list = R.layout.uv_network_list;
        public static final int uv_list_background = R.layout.uv_list_background;
        public static final int uv_weight_list = R.layout.uv_weight_list;
        public static final int footer_loading = R.layout.footer_loading;
    }

    /**
     * Id and the lower-case id below are separate classes. fab_icon lives only here, and the
     * recycler, background and loading ids live only there.
     */
    public static final class Id {
        public static final int fab_icon = R.id.fab_icon;
    }

    public static final class id {
        public static final int recycler = R.id.recycler;
        public static final int iv_background = R.id.iv_background;
        public static final int loading = R.id.loading;
    }

    public static final class string {
        public static final int retry = R.string.retry;
    }
}
