/*
 * Marker interface that adds nothing to InstanceProvider for the same type T.
 */
package unnamed;

public interface ResultDispatcher<T> extends InstanceProvider<T> {}
