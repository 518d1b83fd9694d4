/*
 * Fills, once at class load, a table turning a Gateway.Type ordinal into case numbers 1 to 5 for
 * WALLET, BANK, USSD, OPERATOR and MPL.
 */
package ir.quavilin.peltetia.billingr.purchase;

import ir.quavilin.peltetia.billing.model.Gateway;

import kotlin.Metadata;

// Maps Gateway.Type ordinals to the case labels of a switch over the gateway type.
@Metadata(mv = {1, 1, 13})
public final class GatewayTypeSwitchMap {
    // Sized by values() so every ordinal has a slot; constants not set below stay 0, which matches
    // no case.
    public static final int[] $SwitchMap$ir$tgbs$peltetia$billing$model$Gateway$Type = new int[Gateway.Type.values().length];

    static {
        $SwitchMap$ir$tgbs$peltetia$billing$model$Gateway$Type[Gateway.Type.WALLET.ordinal()] = 1;
        $SwitchMap$ir$tgbs$peltetia$billing$model$Gateway$Type[Gateway.Type.BANK.ordinal()] = 2;
        $SwitchMap$ir$tgbs$peltetia$billing$model$Gateway$Type[Gateway.Type.USSD.ordinal()] = 3;
        $SwitchMap$ir$tgbs$peltetia$billing$model$Gateway$Type[Gateway.Type.OPERATOR.ordinal()] = 4;
        $SwitchMap$ir$tgbs$peltetia$billing$model$Gateway$Type[Gateway.Type.MPL.ordinal()] = 5;
    }
}
