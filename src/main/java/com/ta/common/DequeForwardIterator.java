package com.ta.common;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the deque from head to tail. Indexes wrap by masking with length-1, so with length 8, head
 * 7 moves to (7+1)&7 = 0.
 */
class DequeForwardIterator implements Iterator {
    /**
     * Next element to return
     */
    private int head;
    /**
     * Tail recorded at construction (also in remove), to stop
     * iterating and to check for comodification.
     */
    private int tail;
    /**
     * Index of element returned by most recent call to next.
     * Reset to -1 after a call to remove.
     */
    private int lastReturned;
    final ArrayDeque deque;
    
    DequeForwardIterator(ArrayDeque deque) {
        this.deque=deque;
        head = deque.head;
        tail = deque.tail;
        lastReturned = -1;
    }

    
    public boolean hasNext() {
        return head != tail;
    }

    
    public Object next() {
        if (head == tail)
            throw new NoSuchElementException();
        Object result = deque.elements[head];
        // A null slot also counts as concurrent modification, since a live element is never null.
        if (deque.tail != tail || result == null)
            throw new ConcurrentModificationException();
        lastReturned = head;
        head = (head + 1) & (deque.elements.length - 1);
        return result;
    }

    
    public void remove() {
        if (lastReturned < 0)
            throw new IllegalStateException();
        // After a true result, head steps back one slot and tail is re-read, so the next call
        // matches the deque and does not report a modification.
        if (deque.delete(lastReturned)) {
            head = (head - 1) & (deque.elements.length - 1);
            tail = deque.tail;
        }
        // Clearing lastReturned makes a second remove without a new next fail.
        lastReturned = -1;
    }
}
