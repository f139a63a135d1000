/*
 * Holds a rankings payload in four repeated fields: two lists of long ids and two lists of nested
 * PlayerEntry and TeamEntry messages. Each list starts as a shared empty list and is swapped for a
 * mutable copy before an add or remove, so an immutable list is not changed in place.
 * dynamicMethod answers the numbered requests GeneratedMessageBuilder makes. The default instance
 * is created and registered when the class loads.
 */
package unnamed;

import java.util.List;

public final class RankingsMessage extends GeneratedMessageBase<RankingsMessage, MatchIdListBuilder> implements ReadableMessage {
    static final RankingsMessage DEFAULT_INSTANCE;

    LongProtoList playerIds = GeneratedMessageBase.emptyLongList();
    LongProtoList teamIds = GeneratedMessageBase.emptyLongList();

    ProtoList<PlayerEntry> players = GeneratedMessageBase.emptyProtoList();
    ProtoList<TeamEntry> teams = GeneratedMessageBase.emptyProtoList();

    private RankingsMessage() {}

    public static MatchIdListBuilder newBuilder() {
        return (MatchIdListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    final void ensurePlayersMutable() {
        ProtoList<PlayerEntry> current = this.players;
        // An immutable list, such as the shared empty one, is replaced by a mutable copy of its
        // elements.
        if (!current.isMutable()) {
            this.players = GeneratedMessageBase.mutableProtoListCopy(current);
        }
    }

    final void ensureTeamsMutable() {
        ProtoList<TeamEntry> current = this.teams;
        if (!current.isMutable()) {
            this.teams = GeneratedMessageBase.mutableProtoListCopy(current);
        }
    }

    public final int getPlayersCount() {
        return this.players.size();
    }

    public final PlayerEntry getPlayers(int index) {
        return this.players.get(index);
    }

    public final int getTeamsCount() {
        return this.teams.size();
    }

    public final TeamEntry getTeams(int index) {
        return this.teams.get(index);
    }

    @Override
    protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Codes are shifted by one. Code 1 returns byte 1, so buildChecked treats every instance
        // as initialized without asking the schema. Code 4 gives a new empty instance, 5 a new
        // builder and 6 the default instance; codes 2, 7 and unknown codes give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            case 6:
                return null;
            case 2:
                // Code 3 builds the schema info from the default instance and an object table
                // naming the nested PlayerEntry and TeamEntry classes.
                Object[] objects = new Object[]{"", "", "", PlayerEntry.class, "", TeamEntry.class};

                String info = "";

                return GeneratedMessageBase.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new RankingsMessage();
            case 4:
                return new MatchIdListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getPlayerIdsCount() {
        return this.playerIds.size();
    }

    public final int getTeamIdsCount() {
        return this.teamIds.size();
    }

    public static RankingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static void addAllPlayerIds(RankingsMessage message, Iterable values) {
        LongProtoList ids = message.playerIds;
        // The same copy-on-write step as ensurePlayersMutable, done inline for the long list.
        if (!ids.isMutable()) {
            message.playerIds = GeneratedMessageBase.mutableLongListCopy(ids);
        }
        MessageBase.addAll(values, message.playerIds);
    }

    static void clearPlayerIds(RankingsMessage message) {
        // Installs the shared empty list instead of emptying the current one, so a list returned
        // earlier by getPlayerIdsList keeps its contents.
        message.playerIds = GeneratedMessageBase.emptyLongList();
    }

    static void addAllTeamIds(RankingsMessage message, Iterable values) {
        LongProtoList ids = message.teamIds;
        if (!ids.isMutable()) {
            message.teamIds = GeneratedMessageBase.mutableLongListCopy(ids);
        }
        MessageBase.addAll(values, message.teamIds);
    }

    static void clearTeamIds(RankingsMessage message) {
        message.teamIds = GeneratedMessageBase.emptyLongList();
    }

    static void addAllPlayers(RankingsMessage message, Iterable values) {
        message.ensurePlayersMutable();
        MessageBase.addAll(values, message.players);
    }

    static void removePlayers(RankingsMessage message, int index) {
        // The mutable copy is made first so the removal does not touch a shared immutable list.
        message.ensurePlayersMutable();
        message.players.remove(index);
    }

    static void addAllTeams(RankingsMessage message, Iterable values) {
        message.ensureTeamsMutable();
        MessageBase.addAll(values, message.teams);
    }

    static void removeTeams(RankingsMessage message, int index) {
        message.ensureTeamsMutable();
        message.teams.remove(index);
    }

    // 初始化默认实例
    static {
        // Built once here, before any static method can use DEFAULT_INSTANCE, and registered under
        // this class.
        RankingsMessage instance = new RankingsMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(RankingsMessage.class, instance);
    }

    public final List<PlayerEntry> getPlayersList() {
        // Returns the field itself; after an ensurePlayersMutable swap, a list returned earlier no
        // longer follows this message.
        return this.players;
    }

    public final List<TeamEntry> getTeamsList() {
        return this.teams;
    }

    public final List<Long> getPlayerIdsList() {
        return this.playerIds;
    }

    public final List<Long> getTeamIdsList() {
        return this.teamIds;
    }
}
