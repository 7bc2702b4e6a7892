/*
 * A fixed-capacity ring-buffer queue. Elements sit in an Object array between first, the oldest,
 * and next, the slot the next insert fills; both indices wrap to zero at the array end. add and
 * offer write at next, while peek and poll read at first. first == next means empty, so one slot
 * always stays unused and an array of n slots holds n-1 elements. Bulk, search, removal-by-object,
 * element and toArray operations throw RuntimeException.
 */
package com.jalreto.game.gamelib.dataStruct;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;

public class LimitedQueue<T> implements Queue<T>{

	private Object[] arr;
	int first;
	int next;
	
	
	/**
	 * One iterator per queue, handed out by every iterator() call after a reset, so two iterations
	 * over the same queue share one position.
	 */
	LimitedQueue<T>.MIterator<T> iterator = new MIterator<T>(this);
	
	class MIterator<T_> implements Iterator<T_>
	{
		int index;
		LimitedQueue<T_> queue;
		
		public MIterator(LimitedQueue<T_> queue)
		{
			index = queue.first;
			this.queue = queue;
		}
		@Override
		public boolean hasNext() {
			return index != queue.next;
		}

		@SuppressWarnings("unchecked")
		@Override
		public T_ next() {
			T_ o = (T_)queue.arr[index];
			// Wraps past the last slot, e.g. with 4 slots index 3 moves to 0.
			index = (index + 1) % queue.arr.length;
			return o;
		}

		@Override
		public void remove() {
			throw new RuntimeException();
		}
		
		public void reset()
		{
			index = first;
		}
		
	}
	
	public LimitedQueue(int size)
	{
		arr = new Object[size];
	}
	

	@Override
	public boolean addAll(Collection<? extends T> c) {
		throw new RuntimeException();
	}

	@Override
	public void clear() {
		next = 0;
		first= 0;
	}

	@Override
	public boolean contains(Object o) {
		throw new RuntimeException();
	}

	@Override
	public boolean containsAll(Collection<?> c) {
		throw new RuntimeException();
	}

	@Override
	public boolean isEmpty() {
		return next == first;
	}

	@Override
	public Iterator<T> iterator() {
		iterator.reset();
		return iterator;
	}

	@Override
	public boolean remove(Object o) {
		throw new RuntimeException();
	}

	@Override
	public boolean removeAll(Collection<?> c) {
		throw new RuntimeException();
	}

	@Override
	public boolean retainAll(Collection<?> c) {
		throw new RuntimeException();
	}

	/**
	 * Adding arr.length keeps the difference non-negative before the modulo: with 5 slots, first 3
	 * and next 1 give (1-3+5)%5 = 3 elements.
	 */
	@Override
	public int size() {
		// the indices wrap around the ring buffer
		return (next - first + arr.length) % arr.length;
	}

	@Override
	public Object[] toArray() {
		throw new RuntimeException();
	}

	@Override
	public <T> T[] toArray(T[] a) {
		throw new RuntimeException();
	}

	@Override
	public boolean add(T e) {
		// Full when advancing next would land on first, e.g. 4 slots with first 0 and next 3
		// already hold 3 and refuse a fourth.
		if ((next + 1) % arr.length == first)
			throw new RuntimeException();
		int n = next++;
		arr[n] = e;
		if (next == arr.length) next = 0;
		return true;
	}

	@Override
	public T element() {
		throw new RuntimeException();
	}

	@Override
	public boolean offer(T e) {
		// Unlike add, a full queue refuses without throwing.
		if ((next + 1) % arr.length == first)
			return false;
		int n = next++;
		arr[n] = e;
		if (next == arr.length) next = 0;
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T peek() {
		if (first == next) return null;
		return (T) arr[first];
	}

	@SuppressWarnings("unchecked")
	@Override
	public T poll() {
		// Unlike peek, which returns null, an empty queue throws here, and remove() inherits this.
		if (first == next) throw new RuntimeException();
		int n = first++;
		T ret = (T) arr[n];
		if (first == arr.length) first = 0;
		return ret;
	}

	@Override
	public T remove() {
		return poll();
	}

}
