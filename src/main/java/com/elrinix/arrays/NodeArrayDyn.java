/*
 * Growable list of nodes, itself a node, that creates a new item with the no-argument constructor
 * on each allocate and drops items from the list once they are found disabled after the action
 * pass.
 */
package com.elrinix.arrays;

import com.elrinix.interfaces.IActionnable;
import com.elrinix.interfaces.IRenderable;
import com.elrinix.node.Node;

import java.util.ArrayList;

public class NodeArrayDyn<T extends Node> extends com.elrinix.node.Node implements IActionnable, IRenderable
{
    public NodeArrayDyn(Class<T> clazz)
    {
        this.clazz = clazz;
    }

    //

    public Class<T> getItemClass() { return clazz; }
    public T get(int index) { return array.get(index); }
    public int getSize() { return array.size(); }

    // Add / Remove

    public T allocate()
    {
        final T _new = createObject();
        _new.setVisible(true);
        _new.setEnabled(true);
        _new.onReset();
        array.add(_new);
        return _new;
    }

    public void clear()
    {
        // Unlike the fixed pool, items are dropped without being disabled.
        array.clear();
    }

    // Actionnable

    @Override
    public void onRender()
    {
        final int max = array.size();
        for(int n = 0; n < max; n++)
        {
            final T _o = array.get(n);
            if(_o.isVisible() && _o.isEnabled()) _o.onRender();
        }
    }

    @Override
    public void onAction()
    {
        // Action
        final int max = array.size();
        for(int n = 0; n < max; n++)
        {
            final T _o = array.get(n);
            if(_o.isEnabled()) _o.onAction();
        }

        // Remove
        for(int n = array.size() - 1; n >= 0; n--)
        {
            final T _o = array.get(n);
            if(!_o.isEnabled()) array.remove(n);
        }
    }

    private T createObject()
    {
        try { return clazz.newInstance(); }
        catch(Exception e) { throw new RuntimeException(e); }
    }

    //

    private Class<T> clazz;
    private ArrayList<T> array = new ArrayList<T>();
}
