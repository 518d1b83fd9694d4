@file:JvmName("a_2")

package com.trello.rxlifecycle2.a.a.a

import android.arch.lifecycle.LifecycleOwner
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import io.reactivex.e_2

/**
 * Binds the given source to the lifecycle of the given [owner].
 */
fun <T> e_2<T>.bindToLifecycle(owner: LifecycleOwner): e_2<T> =
        this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindToLifecycle())
