/*
 * Thread started by its constructor that runs Engine.onRenderThread once, holding a static
 * one-permit semaphore so no two instances run it together.
 */
package com.elrinix;

import java.util.concurrent.Semaphore;

final class ThreadRender extends Thread
{
    private static final Semaphore renderLock = new Semaphore(1);

    protected ThreadRender()
    {
        start();
    }

    @Override
    public void run()
    {
        try
        {
            renderLock.acquire();
            Engine.onRenderThread();
            renderLock.release();
        }
        catch(InterruptedException e) {}
    }

}
