/*
 * Subclasses FordConfig so that the nested Builder's build() returns an AndroidFordConfig; the
 * protected constructor keeps direct construction to this class and its subclasses.
 */
package com.peltetia.lib.fordandroid.config

import com.peltetia.lib.ford.util.FordConfig

open class AndroidFordConfig
protected constructor(builder: FordConfig.Builder) : FordConfig(builder) {
    class Builder(): FordConfig.Builder(){
        override fun build(): FordConfig = AndroidFordConfig(this)
    }
}
