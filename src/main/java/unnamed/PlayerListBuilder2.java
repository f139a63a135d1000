package unnamed;

import java.util.Collections;
import java.util.List;

public final class PlayerListBuilder2 extends GeneratedMessageBuilder<PlayerListMessage, PlayerListBuilder2> implements MessageLite {
    private PlayerListBuilder2 () {
        super(PlayerListMessage.DEFAULT_INSTANCE);
    }

    public final int getItemCount() {
        return ((PlayerListMessage)this.message).getItemCount();
    }

    public final AdSettings getItem(int n) {
        return ((PlayerListMessage)this.message).getItem(n);
    }

    /**
     * Copy before the first change after build(), so a message already returned by build() is not
     * changed.
     */
    public final PlayerListBuilder2 setItem(int n, AdSettingsBuilder AdSettingsBuilder2) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        // The given builder is built here, and its result is stored at index n.
        PlayerListMessage.setItem((PlayerListMessage)this.message,n, (AdSettings) AdSettingsBuilder2.build());
        return this;
    }

    public final List<ListEntry> getItemList() {
        // Read-only view. Changes must go through the builder's methods.
        return Collections.unmodifiableList(((PlayerListMessage)this.message).getEntryList());
    }

    public final PlayerListBuilder2 clearItems() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }
        PlayerListMessage.clearItems((PlayerListMessage) this.message);
        return this;
    }

    /*synthetic */PlayerListBuilder2(PlayerListSupport support) {
        super(PlayerListMessage.DEFAULT_INSTANCE);
    }
}
