/*
 * A builder over a PlayerListMessage. It reads the item count, single items and the entry list
 * straight from the message being built, and edits it by replacing one item or clearing all of
 * them. Each edit first runs copyOnWrite if a build has happened, then changes the message and
 * returns this.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class PlayerListMessageBuilder extends GeneratedMessageBuilder<PlayerListMessage, PlayerListMessageBuilder> implements MessageLite {
    private PlayerListMessageBuilder () {
        super(PlayerListMessage.DEFAULT_INSTANCE);
    }

    public final int getItemCount() {
        // Reads from the message in progress, so the count reflects edits made so far.
        return ((PlayerListMessage)this.message).getItemCount();
    }

    public final AdSettings getItem(int n) {
        return ((PlayerListMessage)this.message).getItem(n);
    }

    public final PlayerListMessageBuilder setItem(int n, AdSettingsBuilder itemBuilder) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        // Builds the item builder and stores the resulting AdSettings at index n.
        PlayerListMessage.setItem((PlayerListMessage)this.message,n, (AdSettings) itemBuilder.build());
        return this;
    }

    public final List<ListEntry> getItemList() {
        // Wraps the entry list in an unmodifiable view, so callers cannot change the message
        // through it.
        return Collections.unmodifiableList(((PlayerListMessage)this.message).getEntryList());
    }

    public final PlayerListMessageBuilder clearItems() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        // Removes every item. The copy check runs first, as in setItem.
        PlayerListMessage.clearItems((PlayerListMessage) this.message);
        return this;
    }

    /*synthetic */PlayerListMessageBuilder(PlayerListSupport support) {
        super(PlayerListMessage.DEFAULT_INSTANCE);
    }
}
