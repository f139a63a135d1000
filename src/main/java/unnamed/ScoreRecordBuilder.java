/*
 * Builder for ScoreRecord that starts from its default instance and sets the timestamp and slot on
 * the message being built. When isBuilt is set, each setter first calls copyOnWrite and clears the
 * flag, and only then changes the message.
 */
package unnamed;

public final class ScoreRecordBuilder extends GeneratedMessageBuilder<ScoreRecord, ScoreRecordBuilder>
    implements oy0 {
  private ScoreRecordBuilder() {
    super(ScoreRecord.DEFAULT_INSTANCE);
  }

  public final ScoreRecordBuilder setTimestamp(long value) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    ((ScoreRecord) message).setTimestamp(value);
    return this;
  }

  public final ScoreRecordBuilder setSlot(int value) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    ((ScoreRecord) message).setSlot(value);
    return this;
  }

}
