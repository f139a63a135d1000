/*
 * Holds two schema singletons: a lite one built eagerly, and a full one built once by reflection
 * from a class name when this class initialises. The full one is left null if any exception
 * occurs.
 */
package unnamed;

final class ProtoSchemaLoader {
  private static final SchemaInterface<?> liteSchema = new LiteSchema();
  private static final SchemaInterface<?> fullSchema;

  static {
    SchemaInterface<?> schemaInterface = null;
    try {
      schemaInterface = (SchemaInterface<?>) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      // the full runtime is not available
    }
    fullSchema = schemaInterface;
  }

   /**
    * Throws on every call when the reflective load failed.
    */
   static SchemaInterface<?> getFullSchema() {
        SchemaInterface<?> schemaInterface = fullSchema;
        if (schemaInterface != null) {
            return schemaInterface;
        }
        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
    }

  static SchemaInterface<?> getLiteSchema() {
    return liteSchema;
  }
}
