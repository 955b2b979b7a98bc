package browser;

import java.util.ArrayList;

import loader.DirectoryLoader;

/** Hands a directory listing to the directory loader's callback (posted to the main thread). */
public final class ListUpdate implements Runnable {
    public final Object target;
    public final ArrayList list;
    public final int kind;

    public ListUpdate(Object target, ArrayList list, int kind) {
        this.target = target;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind takes the default branch, so target must be a DirectoryLoader or the cast
        // throws.
        switch (kind) {
            default:
                ((DirectoryLoader) target).callback.invoke(list);
        }
    }
}
