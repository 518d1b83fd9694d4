/*
 * Holds an array sized to CommandEvent.Type's constant count and indexed by ordinal;
 * FINISH_ACTIVITY maps to 1, and every other constant stays 0.
 */
package ir.quavilin.peltetia.base.activity.base;

import kotlin.Metadata;

/**
 * Maps {@link CommandEvent.Type} constants to switch case indices.
 */
@Metadata(
        mv = {1, 1, 13}
)
public final class CommandTypeSwitchMap {
    public static final int[] $SwitchMap$ir$tgbs$peltetia$base$activity$base$CommandEvent$Type = new int[CommandEvent.Type.values().length];

    static {
        $SwitchMap$ir$tgbs$peltetia$base$activity$base$CommandEvent$Type[CommandEvent.Type.FINISH_ACTIVITY.ordinal()] = 1;
    }
}
