package com.peltetia.lib.universe.core.context;

/**
 * Empty marker interface for hosts that transitions are delivered to
 */

public interface TransitionTarget { }
