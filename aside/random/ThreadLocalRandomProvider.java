/*
 * Returns the calling thread's own ThreadLocalRandom as the Random from a(), so threads never
 * share a generator.
 */
package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import v5.Intrinsics;

public final class ThreadLocalRandomProvider extends ca.a_2 {
    @Override // ca.a_2
    public final Random a() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.f(current, "current(...)");
        return current;
    }
}
