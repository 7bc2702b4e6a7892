/*
 * Thread started by its constructor that runs Engine.onActionThread once, holding a static
 * one-permit semaphore so no two instances run it together.
 */
package com.elrinix;

import java.util.concurrent.Semaphore;

final class ThreadAction extends Thread
{
    private static final Semaphore actionLock = new Semaphore(1);

    protected ThreadAction()
    {
        start();
    }

    @Override
    public void run()
    {
        try
        {
            actionLock.acquire();
            Engine.onActionThread();
            actionLock.release();
        }
        catch(InterruptedException e) {}
    }

}
