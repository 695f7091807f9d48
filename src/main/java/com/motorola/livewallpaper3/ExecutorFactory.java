/*
 * Each invoke creates a fresh executor, so one shared thread depends on the receiver's Lazy
 * calling it only once; super(0) marks a zero-argument function.
 */
package com.motorola.livewallpaper3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.Executors;

// Supplies the single-thread executor used by DumpAppInfoReceiver
public final class ExecutorFactory extends Lambda implements Function0 {
    public static final ExecutorFactory INSTANCE = new ExecutorFactory();

    public ExecutorFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Executors.newSingleThreadExecutor();
    }
}
