package unnamed;

    /**
     * Turns a value of type F into a value of type T.
     */
    public interface Converter<F, T> {
        T apply(F value);
    }
