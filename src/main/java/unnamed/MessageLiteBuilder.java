/*
 * Declares a builder that merges in another message or raw bytes, optionally with an extension
 * registry, then builds a MessageLite.
 */
package unnamed;

public interface MessageLiteBuilder extends Cloneable, MessageLiteOrBuilder {
  MessageLiteBuilder mergeFromWithRegistry(byte[] input, ExtensionRegistryLite extensionRegistry);

  MessageLite build();

  MessageLiteBuilder mergeFrom(MessageLite message);

  MessageLiteBuilder mergeFrom(byte[] input);
}
