package unnamed;

    /**
     * Marker type with two type parameters and no methods.
     */
    public interface Converter<F, T> {}
