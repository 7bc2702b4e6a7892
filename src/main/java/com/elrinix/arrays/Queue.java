/*
 * Fixed-capacity ring buffer of items, with every method synchronized on the queue.
 */
package com.elrinix.arrays;

public class Queue<T>
{
    private int capacity;
    private int size = 0;
    private int first = 0;
    private int last = 0;
    private Object[] events;

    //

    public Queue(int maxSize)
    {
        capacity = maxSize;
        events = new Object[capacity];
    }

    //

    public synchronized void clear()
    {
        size = first = last = 0;
    }

    public synchronized T push(T event)
    {
        // When full the item is not stored and null is returned; last wraps to 0 at capacity, so
        // with capacity 3, after three pushes and one pop the next push goes to slot 0.
        if(size < capacity)
        {
            events[last] = event;
            size++;
            if(++last >= capacity) last = 0;
            return event;
        }
        return null;
    }

    public synchronized T pop()
    {
        // Returns null when empty, the same value a stored null gives.
        if(size > 0)
        {
            Object event = events[first];
            size--;
            if(++first >= capacity) first = 0;
            return (T)event;
        }
        return null;
    }

    public synchronized int getCapacity() { return capacity; }
    public synchronized int getSize() { return size; }
    public synchronized boolean isEmpty() { return size == 0; }
}
