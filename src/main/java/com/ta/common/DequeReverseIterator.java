package com.ta.common;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the deque from tail back to head. Here head is the slot just after the next element to
 * return.
 */
class DequeReverseIterator implements Iterator {
    /**
     * Position after the next element to return, starting at the deque's tail.
     */
    private int head;

    /**
     * head of the deque recorded at construction (also in remove), to stop
     * iterator and also to check for comodification.
     */
    private int tail;

    /**
     * Index of element returned by most recent call to next.
     * Reset to -1 if this element is deleted by a call to remove.
     */
    private int lastReturned;

      final ArrayDeque deque;
      DequeReverseIterator(ArrayDeque deque){
        this.deque=deque;
        head = deque.tail;
        tail = deque.head;
        lastReturned = -1;
      }

      
      public boolean hasNext() {
          return head != tail;
      }

      
      public Object next() {
          if (head == tail)
              throw new NoSuchElementException();
          // Steps before reading, because head starts at the deque's tail, one past the last
          // element. With length 8 and tail 0, (0-1)&7 = 7.
          head = (head - 1) & (deque.elements.length - 1);
          Object result = deque.elements[head];
          // A changed deque head or a null slot means the deque was modified during iteration.
          if (deque.head != tail || result == null)
              throw new ConcurrentModificationException();
          lastReturned = head;
          return result;
      }

      
      public void remove() {
          if (lastReturned < 0)
              throw new IllegalStateException();
          // After a false result, head steps forward one slot and tail is re-read from the deque's
          // head, mirroring the forward iterator.
          if (!deque.delete(lastReturned)) {
              head = (head + 1) & (deque.elements.length - 1);
              tail = deque.head;
          }
          lastReturned = -1;
      }
}
