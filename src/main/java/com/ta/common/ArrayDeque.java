/*
 * Exposes the raw circular-array fields at package level so that an iterator can remove an element
 * in the middle of a walk. delete keeps the vacated slot null and tells the caller which side
 * moved, so a cursor can be adjusted.
 */
package com.ta.common;

/**
 * A circular array of elements from head (first) to tail (one past the last), with a power of two
 * length so that indexes wrap by masking. The two Deque iterators walk it.
 */
class ArrayDeque {
    Object[] elements;
    int head;
    int tail;

    /**
     * Removes the element at index i by shifting whichever side of it is shorter. Returns true
     * when the elements after i moved back one slot (tail moved), false when the elements before
     * i moved forward one slot (head moved).
     */
    boolean delete(int i) {
        // Worked example with length 8, head 2 and tail 7. For i = 3, before is 1 and after is 4,
        // so slot 2 moves into 3, slot 2 is nulled, head becomes 3 and the result is false. For i
        // = 5, before is 3 and after is 2, so slot 6 moves into 5, tail becomes 6, slot 6 is
        // nulled and the result is true.
        int mask = elements.length - 1;
        int before = (i - head) & mask;
        int after = (tail - i) & mask;
        if (before < after) {
            for (int j = i; j != head; j = (j - 1) & mask) {
                elements[j] = elements[(j - 1) & mask];
            }
            elements[head] = null;
            head = (head + 1) & mask;
            return false;
        }
        for (int j = i; j != ((tail - 1) & mask); j = (j + 1) & mask) {
            elements[j] = elements[(j + 1) & mask];
        }
        tail = (tail - 1) & mask;
        elements[tail] = null;
        return true;
    }
}
