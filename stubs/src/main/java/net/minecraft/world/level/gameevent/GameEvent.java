// Stand-in for Minecraft 1.20.1's GameEvent: named world events (recorded by ServerLevel; no listeners here).
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class GameEvent {
    public static final GameEvent f_223702_ = new GameEvent("block_activate"); // BLOCK_ACTIVATE
    public static final GameEvent f_223703_ = new GameEvent("block_deactivate"); // BLOCK_DEACTIVATE
    public static final GameEvent BLOCK_OPEN = new GameEvent("block_open");
    public static final GameEvent BLOCK_CLOSE = new GameEvent("block_close");
    public static final GameEvent f_157777_ = new GameEvent("projectile_land"); // PROJECTILE_LAND
    public static final GameEvent f_157803_ = new GameEvent("container_open"); // CONTAINER_OPEN
    public static final GameEvent EXPLODE = new GameEvent("explode");
    public static final GameEvent BLOCK_DESTROY = new GameEvent("block_destroy");

    private final String name;

    /**
     * Only a name is kept; vanilla game events also carry a notification radius, 16 for these,
     * limiting which listeners hear them.
     */
    public GameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "GameEvent{" + name + "}";
    }

    public record Context(Entity sourceEntity, BlockState affectedState) {
        public static Context m_223717_(Entity source) { // of
            return new Context(source, null);
        }
    }
}
