// Stand-in for Minecraft 1.20.1's PlayerList: the players on the server, joining and respawning.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> m_11314_() { // getPlayers
        return players;
    }

    /** The player joins at the world spawn (0.5, surface, 0.5) of the overworld. */
    public void placeNewPlayer(ServerPlayer player) {
        ServerLevel level = server.m_129783_();
        player.m_6034_(0.5, level.m_6924_(Heightmap.Types.MOTION_BLOCKING, 0, 0), 0.5);
        players.add(player);
        level.m_7967_(player);
    }

    /** A new player object replaces the dead one at the spawn, keeping name and game mode, as the game does without keepInventory. */
    public ServerPlayer respawn(ServerPlayer old, boolean endConquered) {
        players.remove(old);
        old.m_142687_(Entity.RemovalReason.DISCARDED);
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), old.m_5446_().getString());
        player.setGameMode(old.m_5833_() ? GameType.SPECTATOR : old.m_7500_() ? GameType.CREATIVE : GameType.SURVIVAL);
        placeNewPlayer(player);
        if (server.getLocalPlayer() == old) {
            server.setLocalPlayer(player);
            Minecraft.m_91087_().joinWorld(server.m_129783_(), player); // the respawn packet: the local client follows the new player
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, endConquered));
        return player;
    }
}
