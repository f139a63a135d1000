/*
 * Immutable pair of an object, compared by identity rather than by equals, and an int id.
 */
package unnamed;

final class ObjectIntKey {
  private final Object object;
  
  private final int id;

@Override
public final boolean equals(Object obj)
  {
    if (!(obj instanceof ObjectIntKey)) {
      return false;
    }
    ObjectIntKey objectIntKeyPair = (ObjectIntKey)obj;
    return (object == objectIntKeyPair.object) && (id == objectIntKeyPair.id);
  }
  
  @Override
  public final int hashCode()
  {
    // Example: identity hash 2 and id 3 give 2*65535+3 = 131073; larger products wrap on int
    // overflow.
    return System.identityHashCode(object) * 65535 + id;
  }
  
  ObjectIntKey(Object object, int id)
  {
    this.object = object;
    this.id = id;
  }
}
