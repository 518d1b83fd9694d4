/*
 * Names the text module's resources in three groups. Id holds view ids, Views holds layouts, and
 * Attr holds the colorAccent theme attribute. Each field copies its R value when TextIds loads, so
 * callers write TextIds.Views.uv_tags and the like instead of R.
 */
package com.peltetia.lib.universe.text;

/**
 * The text module's resource ids, grouped by kind.
 */
public final class TextIds {

    public static final class Id {
        public static final int tv_text = R.id.tv_text;
        public static final int tv_text1 = R.id.tv_text1;
        public static final int tv_text2 = R.id.tv_text2;
        public static final int iv_logo = R.id.iv_logo;
        public static final int jtv_text = R.id.jtv_text;
    }

    /**
     * Despite the group name, these are layout resource ids: they are meant for an inflater, not
     * for findViewById.
     */
    public static final class Views {
        public static final int uv_text_title = R.layout.uv_text_title;
        public static final int uv_text_content = R.layout.uv_text_content;
        public static final int uv_text2_follow = R.layout.uv_text2_follow;
        public static final int uv_text2_apart = R.layout.uv_text2_apart;
        public static final int uv_text2_center = R.layout.uv_text2_center;
        public static final int uv_text2_logo = R.layout.uv_text2_logo;
        public static final int uv_text2_percent = R.layout.uv_text2_percent;
        public static final int uv_text2_drawable = R.layout.uv_text2_drawable;
        public static final int uv_drawable_text = R.layout.uv_drawable_text;
        public static final int uv_justified_text = R.layout.uv_justified_text;
        public static final int uv_justified_text_1 = R.layout.uv_justified_text_1;
        public static final int uv_tags = R.layout.uv_tags;
    }

    /**
     * This is an attribute id, not a colour. It must be resolved against a theme to get the actual
     * accent value.
     */
    public static final class Attr {
        public static final int colorAccent = R.attr.colorAccent;
    }
}
