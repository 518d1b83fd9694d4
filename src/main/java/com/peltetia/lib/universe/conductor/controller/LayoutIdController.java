/*
 * Inflates the content view from a stored layout resource id and keeps that id in saved state, so
 * a controller rebuilt from its Bundle inflates the same layout.
 */
package com.peltetia.lib.universe.conductor.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltetia.lib.universe.core.element.Element;

/**
 * A controller that
 * creates its view with a specific layout id.
 * This view can also have toolbar and menus.
 */
public abstract class LayoutIdController<E extends Element> extends ToolbarController<E> {

    private int layoutId;

    public LayoutIdController(int layoutID, E element) {
        super(element);
        layoutId = layoutID;
    }

    /**
     * The Bundle constructor leaves layoutId at 0 until onRestoreInstanceState reads it back under
     * "LAYOUT_ID".
     */
    public LayoutIdController(Bundle args) {
        super(args);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because ToolbarController adds the returned view to its own root
        // view.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("LAYOUT_ID", layoutId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        layoutId = savedInstanceState.getInt("LAYOUT_ID");
    }
}
