package unnamed;

public final class MessageBuilder2 extends GeneratedMessageBuilder<ScoreRecord, MessageBuilder2>
    implements oy0 {
  private MessageBuilder2() {
    super(ScoreRecord.DEFAULT_INSTANCE);
  }

  public final MessageBuilder2 setTimestamp(long value) {
    // After a build, copyOnWrite() runs before the next change and isBuilt is cleared, so the copy
    // happens once per build.
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    ((ScoreRecord) message).setTimestamp(value);
    return this;
  }

  public final MessageBuilder2 setSlot(int value) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    ((ScoreRecord) message).setSlot(value);
    return this;
  }

}
