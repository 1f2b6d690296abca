/*
 * Creates threads whose name, thread group and wrapping depend on the mode fixed at construction.
 * Each factory owns an atomic counter, so concurrent newThread calls still get distinct numbers:
 * mode 1 numbers from 0, while mode 0 and any other mode start at 1. Mode 0 uses the security
 * manager's thread group when there is one, otherwise the caller's, and any other mode wraps the
 * task in a TaskWrapper of kind 14.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import threading.TaskWrapper;

/**
 * Provides named thread policies.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final AtomicInteger counter;
    public final int mode;

    public NamedThreadFactory(int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                this.counter = new AtomicInteger(1);
                break;
            case 1:
                this.counter = new AtomicInteger(0);
                break;
            default:
                this.counter = new AtomicInteger(1);
                break;
        }
    }

    @Override
    public final Thread newThread(Runnable runnable) {
	    switch (mode) {
            case 0:
                SecurityManager s = System.getSecurityManager();
                ThreadGroup group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
                // Daemon status lets the JVM exit while these threads still run.
                Thread yt = new Thread(group, runnable, "yt-downloader-" + counter.getAndIncrement());
                yt.setDaemon(true);
	            return yt;
            case 1:
                Thread t = new Thread(runnable);
                t.setName("arch_disk_io_" + counter.getAndIncrement());
	            return t;
	        default:
	        	return new Thread(new TaskWrapper(14, runnable), "CrAsyncTask #" + counter.getAndIncrement());
        }
    }
}
