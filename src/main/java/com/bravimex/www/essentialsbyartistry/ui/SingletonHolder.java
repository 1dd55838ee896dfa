package com.bravimex.www.essentialsbyartistry.ui;

public class SingletonHolder<T, A> {
    private volatile T instance;
    private f.p.b.l<? super A, ? extends T> creator;

    public SingletonHolder(f.p.b.l<? super A, ? extends T> creator) {
        f.p.c.j_2.c(creator, "creator");
        this.creator = creator;
    }

    /**
     * Double-checked locking: the volatile field publishes the instance to all threads. The
     * creator is dropped after its one call, so it runs at most once.
     */
    public final T getInstance(A arg) {
        T val = this.instance;
        if (val != null) {
            return val;
        } else {
            synchronized (this) {
                val = this.instance;
                if (val == null) {
                    f.p.b.l<? super A, ? extends T> localCreator = this.creator;
                    if (localCreator == null) {
                        f.p.c.j_2.f();
                        throw null;
                    }
                    val = localCreator.c(arg);
                    this.instance = val;
                    this.creator = null;
                }

                return val;
            }
        }
    }
}
