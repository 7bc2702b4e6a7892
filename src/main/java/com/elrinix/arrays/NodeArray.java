/*
 * Fixed-size pool of nodes, itself a node, that builds every item up front with the class's
 * no-argument constructor and never allocates afterwards. Items at indexes 0 to total-1 are
 * active; allocate enables and resets the next spare one, and onAction runs enabled items, then
 * moves disabled ones past total for reuse.
 */
package com.elrinix.arrays;

import com.elrinix.interfaces.IActionnable;
import com.elrinix.interfaces.IRenderable;
import com.elrinix.node.Node;

import java.lang.reflect.Array;

public class NodeArray<T extends Node> extends com.elrinix.node.Node implements IActionnable, IRenderable
{
    public NodeArray(Class<T> clazz, int size)
    {
        this.size = size;
        this.clazz = clazz;
        this.array = createArray(size);
        for(int n = 0; n < size; n++) array[n] = createObject();
    }

    //

    public Class<T> getItemClass() { return clazz; }
    public T get(int index) { return array[index]; }
    public int getSize() { return total; }
    public int getTotalSize() { return size; }

    //

    public boolean isFull() { return total == size; }
    public boolean canAllocate() { return total < size; }

    // Add / Remove

    public T allocate()
    {
        // Returns null once every pooled item is active.
        if(total >= size) return null;
        final T _new = array[total];
        _new.setVisible(true);
        _new.setEnabled(true);
        _new.onReset();
        total++;
        return _new;
    }

    public void clear()
    {
        // Items stay in the array for later allocate calls; only the active ones are disabled.
        for(int n = 0; n < total; n++) array[n].setEnabled(false);
        total = 0;
    }

    // Actionnable

    @Override
    public void onRender()
    {
        for(int n = 0; n < total; n++)
        {
            final T _o = array[n];
            if(_o.isVisible() && _o.isEnabled()) _o.onRender();
        }
    }

    @Override
    public void onAction()
    {
        // Action
        for(int n = 0; n < total; n++)
        {
            final T _o = array[n];
            if(_o.isEnabled()) _o.onAction();
        }

        // Remove
        for(int n = total - 1; n >= 0; n--)
        {
            final T _o = array[n];
            if(!_o.isEnabled())
            {
                array[n] = array[--total];
                array[total] = _o;
            }
        }
    }

    private T createObject()
    {
        try { return clazz.newInstance(); }
        catch(Exception e) { throw new RuntimeException(e); }
    }

    private T[] createArray(int size)
    {
        try { return (T[])Array.newInstance(clazz, size); }
        catch(Exception e) { throw new RuntimeException(e); }
    }

    //

    private int size;
    private int total = 0;
    private Class<T> clazz;
    private T[] array;
}
