/*
 * Lite protocol-buffer-style message holding a list of player items and a sort order, with
 * presence bits in bitField0. The static block creates and registers the default instance when the
 * class loads. dispatch answers the base class's numbered requests.
 */
package unnamed;

public final class PlayerList extends GeneratedMessageBase<PlayerList, PlayerListBuilder> implements MessageLite {
    static final PlayerList DEFAULT_INSTANCE;
    private int bitField0;
    private MessageList<PlayerListItem> items;
    private int sortOrder;

    static {
        PlayerList playerList = new PlayerList();
        DEFAULT_INSTANCE = playerList;
        GeneratedMessageBase.registerDefaultInstance(PlayerList.class, playerList);
    }

    @Override
    protected final Object dispatch(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Schema info names SortOrder's verifier to check sort order values and
                // PlayerListItem as the element type of the items list.
                return GeneratedMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", SortOrder.verifier(), "", PlayerListItem.class});
            case 3:
                return new PlayerList();
            case 4:
                return new PlayerListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    private PlayerList() {
        // A new message starts with sort order 1 and the base class's empty list, so items is
        // never null.
        this.sortOrder = 1;
        this.items = GeneratedMessageBase.emptyList();
    }
}
