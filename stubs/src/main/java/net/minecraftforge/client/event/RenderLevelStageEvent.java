// Stand-in for Forge 47's RenderLevelStageEvent: fired on the game bus for each level render stage of a frame.
package net.minecraftforge.client.event;

import java.util.List;
import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
    private final Stage stage;
    private final float partialTick;

    public RenderLevelStageEvent(Stage stage, float partialTick) {
        this.stage = stage;
        this.partialTick = partialTick;
    }

    public float getPartialTick() { return partialTick; }

    public record Stage(String name) {
        public static final Stage AFTER_SKY = new Stage("after_sky");
        public static final Stage AFTER_SOLID_BLOCKS = new Stage("after_solid_blocks");
        public static final Stage AFTER_ENTITIES = new Stage("after_entities");
        public static final Stage AFTER_PARTICLES = new Stage("after_particles");
        public static final Stage AFTER_WEATHER = new Stage("after_weather");
        public static final Stage AFTER_LEVEL = new Stage("after_level");
        // The stages of one frame, in order.
        public static final List<Stage> FRAME = List.of(AFTER_SKY, AFTER_SOLID_BLOCKS, AFTER_ENTITIES, AFTER_PARTICLES, AFTER_WEATHER, AFTER_LEVEL);
    }
}
