package unnamed;

/**
 * Package-private final class with no fields, methods or behaviour.
 */
final class PlaceholderHolder {}
