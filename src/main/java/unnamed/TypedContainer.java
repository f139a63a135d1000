/*
 * Empty generic class parameterised by a ProtoMessage subtype and a value type.
 */
package unnamed;

public class TypedContainer<ContainingType extends ProtoMessage, Type> {}
