/*
 * Holds two shared schemas built once at class load. The full one is created by reflection from a
 * class name, and the lite one is a plain InstanceSchema.
 */
package unnamed;

final class SchemaRegistry {

  private static final InstanceSchema FULL_SCHEMA = loadSchemaForFullRuntime();
  private static final InstanceSchema LITE_SCHEMA = new InstanceSchema();

  private static InstanceSchema loadSchemaForFullRuntime() {
    try {
      Class<?> clazz =
          Class.forName(
              "com.google.protobuf.NewInstanceSchemaFull");
      return (InstanceSchema) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }

  static InstanceSchema getFullSchema() {
    return FULL_SCHEMA;
  }

  static InstanceSchema getLiteSchema() {
    return LITE_SCHEMA;
  }
}
