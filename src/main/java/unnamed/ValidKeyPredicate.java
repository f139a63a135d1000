/*
 * Singleton validator that accepts an int exactly when KeyType.forNumber returns non-null for it.
 */
package unnamed;

final class ValidKeyPredicate implements Validator {

  static final Validator INSTANCE = new ValidKeyPredicate();

  @Override
  public final boolean isValid(int value) {
    return KeyType.forNumber(value) != null;
  }

  private ValidKeyPredicate() {}
}
