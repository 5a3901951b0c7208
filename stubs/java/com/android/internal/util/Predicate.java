// Stand-in for the platform's hidden com.android.internal.util.Predicate, which no served jar holds.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
