/*
 * Lookup table indexed by CommandEvent.Type ordinal, sized to the Type count so every ordinal
 * fits.
 */
package ir.quavilin.peltetia.universe.detail;

import ir.quavilin.peltetia.base.activity.base.CommandEvent;

import kotlin.Metadata;

/**
 * Maps command event types to switch branch indices.
 */
@Metadata(mv = {1, 1, 13})
public final class CommandEventSwitchMap
{
    public static final int[] $SwitchMap$ir$tgbs$peltetia$base$activity$base$CommandEvent$Type = new int[CommandEvent.Type.values().length];

    static {
        // Only SCROLL_TO_END is set, to 1, and every other entry stays 0.
        $SwitchMap$ir$tgbs$peltetia$base$activity$base$CommandEvent$Type[CommandEvent.Type.SCROLL_TO_END.ordinal()] = 1;
    }
}
