/*
 * A builder that edits a RankingsMessage: two repeated long id lists, a repeated status list, a
 * count, a repeated item list and a type value. Every setter first checks isBuilt. When it is set,
 * the setter calls copyOnWrite and clears the flag, so the copy step runs at most once between
 * builds and always before the change. Each setter then calls a static mutator on the message and
 * returns this for chaining.
 */
package unnamed;

public final class MatchIdListBuilder extends GeneratedMessageBuilder<RankingsMessage, MatchIdListBuilder> implements MessageLite {
    /**
     * Private, so code outside the class creates builders through the package-level constructor
     * below.
     */
    private MatchIdListBuilder() {
        super(RankingsMessage.DEFAULT_INSTANCE);
    }

    /**
     * Appends every element of the iterable to the first id list, keeping the ids already there.
     */
    public final MatchIdListBuilder addAllFirstIds(Iterable<? extends Long> iterable) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        RankingsMessage.addAllFirstIds((RankingsMessage)this.message, iterable);
        return this;
    }

    /**
     * Empties the first id list. Like the other setters, it goes through the copy check first.
     */
    public final MatchIdListBuilder clearFirstIds() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        RankingsMessage.clearFirstIds((RankingsMessage)this.message);
        return this;
    }

    /**
     * Appends to the second id list, which is separate from the first.
     */
    public final MatchIdListBuilder addAllSecondIds(Iterable<? extends Long> iterable) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        RankingsMessage.addAllSecondIds((RankingsMessage)this.message, iterable);
        return this;
    }

    public final MatchIdListBuilder clearSecondIds() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        RankingsMessage.clearSecondIds((RankingsMessage)this.message);
        return this;
    }

    /**
     * Appends each status in iteration order to the repeated status list.
     */
    public final MatchIdListBuilder addAllStatuses(Iterable<? extends MatchStatus> iterable) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        RankingsMessage.addAllStatuses((RankingsMessage)this.message, iterable);
        return this;
    }

    /**
     * Replaces the count with n and does not add to the old value.
     */
    public final MatchIdListBuilder setCount(int n) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        RankingsMessage.setCount((RankingsMessage)this.message, n);
        return this;
    }

    /**
     * Appends every RankingItem of the iterable to the item list.
     */
    public final MatchIdListBuilder addAllItems(Iterable<? extends RankingItem> iterable) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        RankingsMessage.addAllItems((RankingsMessage)this.message, iterable);
        return this;
    }

    /**
     * Stores n as the type field's number, without checking it against any enum.
     */
    public final MatchIdListBuilder setTypeValue(int n) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        RankingsMessage.setTypeValue((RankingsMessage)this.message, n);
        return this;
    }

    /*synthetic */MatchIdListBuilder(RankingsSupport support) {
        // The support argument is not stored. This constructor starts from the same default
        // message as the private one.
        super(RankingsMessage.DEFAULT_INSTANCE);
    }
}
