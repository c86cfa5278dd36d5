// Stand-in for Minecraft 1.20.1's ServerChunkCache: region tickets (recorded, expiring) decide which chunks count as loaded.
package net.minecraft.server.level;

import net.minecraft.world.level.ChunkPos;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ServerChunkCache {
    /**
     * Fixed here, unlike the game, where it follows the view-distance setting.
     */
    private static final int VIEW_DISTANCE = 10; // chunks loaded around each player
    private final ServerLevel level;
    public final List<Ticket> tickets = new ArrayList<>();

    public ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int distance, T value) { // addRegionTicket; an equal ticket is renewed
        tickets.removeIf(t -> t.type == type && t.pos.equals(pos) && t.distance == distance && Objects.equals(t.value, value));
        tickets.add(new Ticket(type, pos, distance, value, level.getGameTime()));
    }

    /**
     * True at once; the game answers true only once the chunk has loaded.
     */
    public boolean hasChunk(int x, int z) {
        ChunkPos pos = new ChunkPos(x, z);
        for (Ticket t : tickets) {
            if (t.pos.getChessboardDistance(pos) <= t.distance) return true;
        }
        for (ServerPlayer p : level.m_6907_()) {
            if (new ChunkPos(p.m_20183_()).getChessboardDistance(pos) <= VIEW_DISTANCE) return true;
        }
        return false;
    }

    // drops expired tickets
    public void tick() {
        tickets.removeIf(t -> t.type.timeout() > 0 && level.getGameTime() - t.createdTick >= t.type.timeout());
    }

    public record Ticket(TicketType<?> type, ChunkPos pos, int distance, Object value, long createdTick) {
    }
}
