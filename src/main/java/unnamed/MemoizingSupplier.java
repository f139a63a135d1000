/*
 * Wraps a supplier so its value is computed on first get and then reused. Double-checked locking
 * on the volatile flag lets later reads skip the lock. Value is written before the flag, so a
 * thread that sees true also sees the value. If the delegate throws, the flag stays false and the
 * next get retries. Both fields are transient, so a deserialized copy computes again.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

final class MemoizingSupplier<T> implements Supplier<T>, Serializable {
  final Supplier<T> delegate;
  transient volatile boolean initialized;

  @NullableDecl transient T value;

  MemoizingSupplier(Supplier<T> delegate) {
    this.delegate = Objects.requireNonNull(delegate);
  }

  @Override
  public T get() {
    if (!initialized) {
    
      synchronized (this) {
        if (!initialized) {
    
          T t = delegate.get();
    
          value = t;
    
          initialized = true;
    
          return t;
        }
      }
    }
    return value; 
  }

  @Override
  public String toString() {
    Object delegate = initialized ? "<supplier that returned " + value + ">" : this.delegate;
    return "Suppliers.memoize(" + delegate + ")";
  }
}
