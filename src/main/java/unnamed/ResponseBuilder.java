package unnamed;

public final class ResponseBuilder extends GeneratedMessageBuilder<ScoreMessage, ResponseBuilder>
    implements oy0 {
  /**
   * The parameter is unused; the default instance always seeds the builder.
   */
  ResponseBuilder(lt0 ignored) {
    super(ScoreMessage.DEFAULT_INSTANCE);
  }
}
