/*
 * Yields the given item first and then every element of the wrapped iterator.
 */
package common.iterator;

import java.util.Iterator;

public class ConsIterator<E> implements Iterator<E> {
	
	E item;
	Iterator<E> iterator;
	boolean start = true;

	public ConsIterator(E item, Iterator<E> iterator) {
		this.item = item;
		this.iterator = iterator;
	}

	@Override
	public boolean hasNext() {
		// Returns true before the first next() call even when the wrapped iterator is empty.
		return start || iterator.hasNext();
	}

	@Override
	public E next() {
		if (start) {
			start = false;
			return item;
		} else 
			return iterator.next();
	}

	@Override
	public void remove() {
	}
}
