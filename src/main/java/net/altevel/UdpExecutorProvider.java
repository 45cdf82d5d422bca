/*
 * Each invoke of the shared INSTANCE builds a fresh cached thread pool, so separate calls never
 * share one executor.
 */
package net.altevel;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

/**
 * Creates the executor a UdpTask runs on.
 */
public final class UdpExecutorProvider implements Function0<Executor> {
    public static final UdpExecutorProvider INSTANCE = new UdpExecutorProvider();

    @Override
    public Executor invoke() {
        return Executors.newCachedThreadPool();
    }
}
