// Stand-in for Forge 47's ServerLifecycleHooks: the running server.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static MinecraftServer current;

    public static MinecraftServer getCurrentServer() {
        return current;
    }

    /** Host: set by MinecraftServer when it starts, cleared when it stops. */
    public static void setCurrentServer(MinecraftServer server) {
        current = server;
    }
}
