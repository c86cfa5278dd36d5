// Stand-in launcher's game: boots mod loading and an integrated game (server + local client), and drives it for tests.
package standin;

import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Game {
    private static Game running;
    private final MinecraftServer server;

    private Game(MinecraftServer server) {
        this.server = server;
    }

    /** The whole start: mod loading, then the server with its overworld and player "Dev", then the client joins. A game still running is stopped first. */
    public static Game boot(Path gameDir) {
        if (running != null) running.stop();
        Path dir = gameDir.toAbsolutePath();
        ModLoader.load(dir);
        MinecraftServer server = new MinecraftServer(dir);
        server.start("Dev");
        Minecraft.m_91087_().joinWorld(server.m_129783_(), server.getLocalPlayer());
        return running = new Game(server);
    }

    public MinecraftServer server() {
        return server;
    }

    public ServerLevel overworld() {
        return server.m_129783_();
    }

    /** The local player (a new object after a respawn). */
    public ServerPlayer player() {
        return server.getLocalPlayer();
    }

    public Minecraft client() {
        return Minecraft.m_91087_();
    }

    /** Advances n game ticks at once: the server tick, then the client tick. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tickServer();
            Minecraft.m_91087_().tick();
        }
    }

    /** Runs a command as the console (permission 4); prints and returns what it answered, one line per message. */
    public String command(String line) {
        StringBuilder out = new StringBuilder();
        server.getCommands().performPrefixedCommand(new CommandSourceStack(c -> {
            System.out.println(c.getString());
            out.append(c.getString()).append('\n');
        }, new Vec3(0, 64, 0), overworld(), 4, null, server), line);
        return out.toString();
    }

    /** Runs a command as a player with the given permission level; the answers go to the player as chat and are returned. */
    public String command(ServerPlayer player, int permission, String line) {
        StringBuilder out = new StringBuilder();
        server.getCommands().performPrefixedCommand(new CommandSourceStack(c -> {
            player.m_213846_(c);
            out.append(c.getString()).append('\n');
        }, player.m_20182_(), (ServerLevel) player.m_9236_(), permission, player, server), line);
        return out.toString();
    }

    /** A right-click on the block at pos (its top face) with the main hand. */
    public InteractionResult useBlock(ServerPlayer player, BlockPos pos) {
        BlockHitResult hit = new BlockHitResult(pos.m_252807_(), Direction.UP, pos, false);
        return player.m_9236_().m_8055_(pos).m_60664_(player.m_9236_(), player, InteractionHand.MAIN_HAND, hit);
    }

    /** Uses the stack (a block item) as a click on the top face of the block below pos; the player's facing decides the orientation. */
    public InteractionResult placeBlock(ServerPlayer player, BlockPos pos, ItemStack stack) {
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5), Direction.UP, pos.m_7495_(), false);
        return stack.m_41720_().useOn(new UseOnContext(player.m_9236_(), player, InteractionHand.MAIN_HAND, stack, hit) {});
    }

    /** A right-click on an entity with the main hand. */
    public InteractionResult interact(ServerPlayer player, Entity entity) {
        return entity.m_6096_(player, InteractionHand.MAIN_HAND);
    }

    /** The client's copy of a server entity (the client entity with its id), or null. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T onClient(T entity) {
        return (T) client().f_91073_.m_6815_(entity.m_19879_());
    }

    /**
     * The player's attack on an entity the client sees (a client entity or one of its parts), as the game's client makes it
     * (MultiPlayerGameMode.attack): the interact packet has the server player attack the server entity with that id (parts
     * have the client's own ids, so none is found for them), then the client player attacks the client's entity.
     */
    public void attack(ServerPlayer player, Entity target) {
        Entity onServer = overworld().m_6815_(target.m_19879_());
        if (onServer != null) player.attack(onServer);
        client().f_91074_.attack(target);
    }

    /** Saves and stops the server. */
    public void stop() {
        server.stopServer();
        if (running == this) running = null;
    }
}
