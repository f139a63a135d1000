/*
 * Builder that appends items to a wrapped ItemsMessage, building each ItemBuilder before storing
 * its result.
 */
package unnamed;

public final class ItemsBuilder extends ProtoBuilder<ItemsMessage, ItemsBuilder> implements ProtoMessageOrBuilder {
    private ItemsBuilder() {
        super(ItemsMessage.DEFAULT_INSTANCE);
    }

    public final Item getItem(int index) {
        return ((ItemsMessage) this.instance).getItem(index);
    }

    public final ItemsBuilder addItem(ItemBuilder value) {
        // Before changing an instance already marked built, copyOnWrite runs and isBuilt is
        // cleared, so later adds on this builder skip the copy step.
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        ItemsMessage.addItem((ItemsMessage) this.instance, (Item) value.build());
        return this;
    }

    /* synthetic */ ItemsBuilder(ConstructorMarker marker) {
        super(ItemsMessage.DEFAULT_INSTANCE);
    }
}
