package unnamed;

/**
 * A supplier of an instance of {@code T} (e.g. a value). A function that receives no
 * inputs and produces a result.
 */
public interface Supplier<T> {

    /**
     * Takes no arguments. Each call produces a result.
     */
    T get();
}
