/*
 * A node that keeps an ordered list of child nodes. Rendering and action both run the container's
 * own step first and then visit the children in list order, so bringToFront, which moves a child
 * to the end, makes that child the last one visited. Adding a child sets its parent to this
 * container, and removing it sets the parent to null. Traversals and changes to the list
 * synchronize on the list.
 */
package com.elrinix.node;

import java.util.ArrayList;

public class Container extends Node {
	private ArrayList<Node> children;

	public Container() {
		children = new ArrayList<Node>();
	}
	

	@Override
	public void onAction() {
		// A disabled container skips both its own action step and the actions of every child.
		if (!enabled) {
			return;
		}
		onActionProc();
		actionChildren();		
	}


	@Override
	public void onRender() {
		if (!visible) {
			return;
		}
		onRenderProc();
		renderChildren();
		
	}
	
	public void renderChildren() {
		if (children.size() <=0 ) {
			return;
		}
		synchronized (children) {
			// The count is read once before the loop, so children must not be removed while
			// rendering runs. A removal during the loop would make get(i) go past the end of the
			// list.
			int count = children.size();
			for (int i=0;i<count;i++) {
				Node _child = children.get(i);
				if (_child.visible) {
					_child.onRender();
				}
			}
		}
	}
	
	public void actionChildren() {
		if (children.size() <=0 ) {
			return;
		}
		synchronized (children) {
			// A child's action may remove children, so the size is read on each pass.
			for (int i=0;i<children.size();i++) {
				Node _child = children.get(i);
				if (_child.enabled) {
					_child.onAction();
				}
			}
		}		
	}

	/**
	 * A node that is not in the list is ignored. For example, bringToFront(a) on [a, b, c] gives
	 * [b, c, a].
	 */
	public void bringToFront(Node p_child) {
		if (p_child == null) {
			return;
		}
		synchronized (children) {
			if (children.contains(p_child)) {
				children.remove(p_child);
				children.add(p_child);
			}
		}
	}

	public int childCount() {
		return children.size();
	}

	public Node getChild(int p_index) {
		return children.get(p_index);
	}

	public boolean hasChild() {
		return (children.size() > 0);
	}

	/**
	 * The index must lie between 0 and childCount(), or ArrayList throws. Nothing checks for
	 * duplicates, so adding the same node twice lists it twice.
	 */
	public void addChildAt(Node p_child, int p_index) {
		if (p_child == null) {
			return;
		}
		synchronized (children) {
			children.add(p_index, p_child);
			p_child.setParent(this);
		}
	}

	public void addChild(Node p_child) {
		if (p_child == null) {
			return;
		}
		synchronized (children) {
			children.add(p_child);
			p_child.setParent(this);
		}
	}

	/**
	 * An index outside the list throws IndexOutOfBoundsException.
	 */
	public void removeChildAt(int p_index) {
		synchronized (children) {
			Node _child = children.remove(p_index);
			if (_child != null) {
				_child.setParent(null);
			}
		}
	}

	public void removeChild(Node p_child) {
		if (p_child == null) {
			return;
		}
		synchronized (children) {
			if (children.contains(p_child)) {
				children.remove(p_child);
				p_child.setParent(null);
			}
		}
	}
	
	/**
	 * Each child's parent link is cleared before the list is emptied, so none of them still points
	 * back at this container.
	 */
	public void removeAllChildren() {
		if (children.size() <= 0) {
			return;
		}
		synchronized (children) {
			int count = children.size();
			for (int i=0;i<count;i++) {
				Node _child = children.get(i);
				_child.setParent(null);
			}
			children.clear();
		}
	}
	
	public void clear() {
		removeAllChildren();
	}
	
}
