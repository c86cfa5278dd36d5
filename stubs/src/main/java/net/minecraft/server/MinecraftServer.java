// Stand-in for Minecraft 1.20.1's MinecraftServer (integrated): the overworld, the player list, commands, loot, recipes and the server tick.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final Path gameDir;
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private ServerLevel overworld;
    private LootDataManager lootData;
    private RecipeManager recipeManager;
    private ServerPlayer localPlayer;

    public MinecraftServer(Path gameDir) {
        this.gameDir = gameDir;
    }

    /** Host: starts the integrated server: overworld, commands, and the local survival player at the spawn. */
    public void start(String playerName) {
        ServerLifecycleHooks.setCurrentServer(this);
        overworld = new ServerLevel(this, gameDir);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        localPlayer = new ServerPlayer(this, overworld, playerName);
        localPlayer.setGameMode(GameType.SURVIVAL);
        playerList.placeNewPlayer(localPlayer);
    }

    /** One server tick: LevelTickEvent START, the level's tick, LevelTickEvent END. */
    public void tickServer() {
        BooleanSupplier haveTime = () -> true;
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, overworld, haveTime));
        overworld.tick(haveTime);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, overworld, haveTime));
    }

    /** Saves the saved data and the weather, and stops. */
    public void stopServer() {
        overworld.save();
        ServerLifecycleHooks.setCurrentServer(null);
    }

    public ServerLevel m_129783_() { // overworld
        return overworld;
    }

    public PlayerList m_6846_() { // getPlayerList
        return playerList;
    }

    public LootDataManager m_278653_() { // getLootData
        if (lootData == null) lootData = new LootDataManager();
        return lootData;
    }

    public RecipeManager getRecipeManager() {
        if (recipeManager == null) recipeManager = new RecipeManager();
        return recipeManager;
    }

    public Commands getCommands() {
        return commands;
    }

    /** Host: the player whose client is the local Minecraft. */
    public ServerPlayer getLocalPlayer() {
        return localPlayer;
    }

    public void setLocalPlayer(ServerPlayer player) {
        localPlayer = player;
    }
}
