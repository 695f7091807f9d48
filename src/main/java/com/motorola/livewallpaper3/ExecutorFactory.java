package com.motorola.livewallpaper3;

import f.m.b.a;
import f.m.c.k;

import java.util.concurrent.Executors;

// Supplies the single-thread executor used by DumpAppInfoReceiver
public final class ExecutorFactory extends k implements a {
    public static final ExecutorFactory INSTANCE = new ExecutorFactory();

    public ExecutorFactory() {
        super(0);
    }

    @Override
    public Object d() {
        // Each call creates a new executor; nothing here shares one or shuts it down.
        return Executors.newSingleThreadExecutor();
    }
}
