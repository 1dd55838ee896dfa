/*
 * Lazily builds one instance of T from an argument of type A and returns that same instance on
 * every later call. It uses double-checked locking, so concurrent first calls create only one
 * instance.
 */
package com.bravimex.www.essentialsbyartistry.ui;

public class SingletonHolder<T, A> {
    /**
     * volatile lets the unlocked read see a fully built instance published by another thread.
     */
    private volatile T instance;
    private kotlin.jvm.functions.Function1<? super A, ? extends T> creator;

    public SingletonHolder(kotlin.jvm.functions.Function1<? super A, ? extends T> creator) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(creator, "creator");
        this.creator = creator;
    }

    public final T getInstance(A arg) {
        T val = this.instance;
        if (val != null) {
            return val;
        } else {
            synchronized (this) {
                // Read again under the lock, because another thread may have created the instance
                // while this one waited.
                val = this.instance;
                if (val == null) {
                    kotlin.jvm.functions.Function1<? super A, ? extends T> localCreator = this.creator;
                    if (localCreator == null) {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                    val = localCreator.invoke(arg);
                    this.instance = val;
                    // Dropping the creator releases whatever it holds. If the creator returns
                    // null, the instance stays null and the next call reaches the null-creator
                    // branch and throws NullPointerException. If it throws, neither field changes
                    // and the next call tries again.
                    this.creator = null;
                }

                return val;
            }
        }
    }
}
