/*
 * A random-access List with three added methods: a, zza and b.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface px0<E> extends List<E>, RandomAccess {

    void a();

    boolean zza();

    px0<E> b(
            int capacity);
}
