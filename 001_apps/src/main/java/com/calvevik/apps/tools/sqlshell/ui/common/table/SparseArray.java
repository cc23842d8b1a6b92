/*
 * Stores values by integer index in a singly linked chain of Entry nodes kept in ascending index
 * order, so only indices that were set take memory. get, set and remove all walk from start to the
 * first entry whose index is not below the target, then read, replace, insert or unlink there;
 * count is adjusted on each insert and unlink. Two iterators walk the same chain: one yields
 * values, the other yields indices through the SparseArrayIndices view. Both begin at whatever
 * start is when they are first used.
 */
package com.calvevik.apps.tools.sqlshell.ui.common.table;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SparseArray<A> implements Iterable<A> {

    /**
     * One chain node; next is null on the last node, which holds the largest index.
     */
    public class Entry<B> {
        Entry<B> next = null;
        int index;
        B value;

        public Entry(int index, B value) {
            this.index = index;
            this.value = value;
        }

        public Entry(int index, B value, Entry<B> next) {
            this.index = index;
            this.value = value;
            this.next = next;
        }
    }

    /**
     * Yields the stored values in ascending index order; remove is not supported.
     */
    private class SparseArrayIterator<A> implements Iterator<A> {

        private SparseArray<A> array;
        private SparseArray<A>.Entry<A> current = null;
        private boolean inited = false;

        public SparseArrayIterator(SparseArray<A> sparseArray) {
            array = sparseArray;
            inited = false;
            current = null;
        }

        /**
         * Called lazily from hasNext or next, so the walk starts from the chain head at first use
         * rather than at construction.
         */
        private void initIterator() {
            current = array.start;
            inited = true;
        }

        @Override
        public boolean hasNext() {
            if (!inited)
                initIterator();
            return (current != null);
        }

        @Override
        public A next() {
            if (!inited)
                initIterator();
            if (current == null)
                throw new NoSuchElementException("No next element found.");
            A value = current.value;
            current = current.next;
            return value;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    public class SparseArrayIndexIterator<C> implements Iterator<Integer> {

        private SparseArray<C> array;
        private SparseArray<C>.Entry<C> current = null;
        private boolean inited = false;

        public SparseArrayIndexIterator(SparseArray<C> array) {
            this.array = array;
            inited = false;
            current = null;
        }

        private void initIterator() {
            current = array.start;
            inited = true;
        }

        @Override
        public boolean hasNext() {
            if (!inited)
                initIterator();
            return (current != null);
        }

        @Override
        public Integer next() {

            if (!inited)
                initIterator();
            if (current == null)
                throw new NoSuchElementException("No next element found.");
            int value = current.index;
            current = current.next;
            return new Integer(value);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * A live view over the array's indices that reads the array on each call rather than copying
     * it.
     */
    public class SparseArrayIndices<C> implements Iterable<Integer> {

        private SparseArray<C> array;

        public SparseArrayIndices(SparseArray<C> array) {
            this.array = array;
        }

        @Override
        public Iterator<Integer> iterator() {
            return new SparseArrayIndexIterator<C>(array);
        }

        public int count() {
            return array.elementCount();
        }

        public int maxValue() {
            return array.maxIndex();
        }

        public int minValue() {
            return array.minIndex();
        }

        /**
         * Returns the index of the entry at a zero-based position in ascending order, or -1 when
         * the position is past the end or negative. With indices 2, 5 and 9, indexAt(1) is 5 and
         * indexAt(3) is -1.
         */
        public int indexAt(int position) {
            SparseArray<C>.Entry<C> current = array.start;

            int count = 0;
            while (current != null) {
                if (count == position) {
                    return current.index;
                }
                count++;
                current = current.next;
            }

            return -1;
        }
    }

    private Entry<A> start = null;
    private int count = 0;

    /**
     * Stops at the first entry whose index is not below the target. It returns null both for an
     * absent index and for an entry set to null.
     */
    public A get(int index) {
        Entry<A> current = start;
        while (current != null && current.index < index)
            current = current.next;
        if (current != null && current.index == index)
            return current.value;
        else
            return null;
    }

    /**
     * Keeps the chain sorted. With entries at 2 and 5, set(3, x) stops with previous at 2 and
     * current at 5 and links a new node between them. set(5, y) replaces the value in place and
     * leaves the count unchanged. Setting null still creates an entry and counts it.
     */
    public void set(int index, A value) {
        Entry<A> current = start;
        Entry<A> previous = null;
        while (current != null && current.index < index) {
            previous = current;
            current = current.next;
        }
        // Reaching the end means the index is larger than every stored one, or the chain is empty;
        // with no previous node, start is null here, so the new node becomes the only one.
        if (current == null) {
            if (previous == null)
                start = new Entry<A>(index, value, start);
            else
                previous.next = new Entry<A>(index, value);
            count++;
        } else {
            if (current.index == index)
                current.value = value;
            else {
                if (previous == null)
                    start = new Entry<A>(index, value, start);
                else
                    previous.next = new Entry<A>(index, value, current);
                count++;
            }
        }
    }

    public void remove(int index) {
        Entry<A> current = start;
        Entry<A> previous = null;
        while (current != null && current.index < index) {
            previous = current;
            current = current.next;
        }
        // An index that is not stored leaves the array and its count unchanged.
        if (current == null || current.index > index)
            return;
        if (current == start)
            start = start.next;
        else
            previous.next = current.next;
        count--;
    }

    public void clear() {
        start = null;
        count = 0;
    }

    public int elementCount() {
        return count;
    }

    public int maxIndex() {
        // scan the chain and returns last i.e. max element in the chain
        Entry<A> current = start;
        // An empty array reports 0, the same as an array whose last index is 0; minIndex does the
        // same for an empty array.
        if (current == null)
            return 0;

        while (current.next != null) {
            current = current.next;
        }
        return current.index;
    }

    public int minIndex() {
        return start == null ? 0 : start.index;
    }

    @Override
    public Iterator<A> iterator() {
        return new SparseArrayIterator<A>(this);
    }

    public SparseArrayIndices<A> indices() {
        return new SparseArrayIndices<A>(this);
    }
}
