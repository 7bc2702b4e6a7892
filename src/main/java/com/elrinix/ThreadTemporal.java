/*
 * Thread started by its constructor that runs Engine.onTemporalThread once, holding a static
 * one-permit semaphore so no two instances run it together.
 */
package com.elrinix;

import java.util.concurrent.Semaphore;

final class ThreadTemporal extends Thread
{
    private static final Semaphore temporalLock = new Semaphore(1);

    protected ThreadTemporal()
    {
        start();
    }

    @Override
    public void run()
    {
        try
        {
            temporalLock.acquire();
            Engine.onTemporalThread();
            temporalLock.release();
        }
        catch(InterruptedException e) {}
    }

}
