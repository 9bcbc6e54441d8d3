/*
 * Copies all or part of an object array into a new array with the same runtime component type,
 * padding with nulls when the requested length runs past the end of the source.
 */
package com.ta.common;

import java.lang.reflect.Array;

public class ArrayCopies {

	private ArrayCopies(){
		super();
	}
	public static <T> T[] copyOf(T[] original, int newLen) {
		if(original==null)
			throw new NullPointerException();
		if(newLen<0)
			throw new NegativeArraySizeException();
		return copyOfRange(original, 0,newLen);
	}
	public static <T> T[] copyOfRange(T[] original, int start,int end) {
		int originalLen=original.length;
		 if (start > end)
		        throw new IllegalArgumentException();
		   if (start < 0 || start > originalLen)
		        throw new ArrayIndexOutOfBoundsException();
		   int rangeLen = end - start;
		    @SuppressWarnings("unchecked")
			T[] result = (T[]) Array.newInstance(original.getClass().getComponentType(), rangeLen);
		    // Copies only the elements that exist: for a source of length 3 and the range 1 to 5,
		    // rangeLen is 4, min(4, 3 - 1) is 2, so two elements are copied and the last two slots
		    // stay null.
		    System.arraycopy(original, start, result, 0,Math.min(rangeLen, originalLen - start));
		   return result;
	}
}
