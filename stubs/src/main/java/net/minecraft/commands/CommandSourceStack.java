// Stand-in for Minecraft 1.20.1's CommandSourceStack: who runs a command, where, with which permission level, and where replies go.
package net.minecraft.commands;

import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final Consumer<Component> output;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permission;
    private final Entity entity;
    private final MinecraftServer server;

    public CommandSourceStack(Consumer<Component> output, Vec3 position, ServerLevel level, int permission, Entity entity, MinecraftServer server) {
        this.output = output;
        this.position = position;
        this.level = level;
        this.permission = permission;
        this.entity = entity;
        this.server = server;
    }

    public boolean m_6761_(int level) { // hasPermission
        return permission >= level;
    }

    public MinecraftServer m_81377_() { // getServer
        return server;
    }

    public void m_243053_(Component message) { // sendSystemMessage
        output.accept(message);
    }

    /**
     * Failures go out uncoloured here, while Minecraft makes them red and withholds both these and
     * system messages from a silent source.
     */
    public void sendFailure(Component message) {
        output.accept(message);
    }

    public Entity getEntity() {
        return entity;
    }

    public Vec3 getPosition() {
        return position;
    }

    public ServerLevel getLevel() {
        return level;
    }
}
