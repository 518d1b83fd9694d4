/*
 * Context object that carries nothing: the constructor drops its handle and getGL always returns
 * null.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * The host's EGL context (see EGLImpl): EGL10's "no context" constant, with no GL behind it.
 */
public class EGLContextImpl extends EGLContext {
    /**
     * Every instance is alike, whatever handle it is built with.
     */
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
