// Stand-in for Minecraft 1.20.1's ServerPlayer: the server's player with game mode, menus and messages printed to stdout.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import org.jetbrains.annotations.Nullable;

/**
 * Game mode and the open menu live only on this object, and chat and action-bar text is printed to
 * stdout and kept in a list of the latest 1024, where the game sends packets to the client.
 */
public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final List<String> receivedMessages = new ArrayList<>();
    private GameType gameMode = GameType.SURVIVAL;
    private int containerCounter;
    @Nullable public MenuProvider openedMenu; // the provider openMenu last opened (the game sends its title to the client)

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); } // serverLevel

    public boolean setGameMode(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        return true;
    }

    @Override
    public boolean m_7500_() { return gameMode == GameType.CREATIVE; } // isCreative

    @Override
    public boolean m_5833_() { return gameMode == GameType.SPECTATOR; } // isSpectator

    @Override
    public void m_213846_(Component message) { // sendSystemMessage
        receive("[" + getScoreboardName() + "] ", message);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) { // displayClientMessage
        receive(actionBar ? "[" + getScoreboardName() + " action bar] " : "[" + getScoreboardName() + "] ", message);
    }

    private void receive(String prefix, Component message) {
        String text = message.getString();
        if (receivedMessages.size() >= 1024) receivedMessages.remove(0); // only the latest are kept
        receivedMessages.add(text);
        System.out.println(prefix + text);
    }

    @Override
    public OptionalInt m_5893_(@Nullable MenuProvider provider) { // openMenu
        if (provider == null) return OptionalInt.empty();
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
        // A null menu just gives empty here, without the spectator message the game shows.
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        openedMenu = provider;
        return OptionalInt.of(containerCounter);
    }
}
