/*
 * Declares one method that builds an ov<T> for a named transport.
 */
package unnamed;

public interface pv {

    <T> ov<T> a(
            String transportName, Class<T> type, kv extras, nv<T, byte[]> transform);
}
