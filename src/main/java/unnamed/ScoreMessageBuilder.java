/*
 * Builder for ScoreMessage that starts from ScoreMessage.DEFAULT_INSTANCE and adds no setters.
 */
package unnamed;

public final class ScoreMessageBuilder extends GeneratedMessageBuilder<ScoreMessage, ScoreMessageBuilder>
    implements oy0 {
  ScoreMessageBuilder(lt0 ignored) {
    super(ScoreMessage.DEFAULT_INSTANCE);
  }
}
