package cn.jiguang.e;

import android.content.Context;

/**
 * The task l.a(Context, long) starts on a new thread with the time and context it was given.
 */
final class m implements Runnable {
    private final long a;
    private final Context b;

    /**
     * Both values are stored as given, with no null check on the context.
     */
    m(long a, Context b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
    }
}
