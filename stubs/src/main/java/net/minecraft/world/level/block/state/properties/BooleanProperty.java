// Stand-in for Minecraft 1.20.1's BooleanProperty: true/false.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class BooleanProperty extends Property<Boolean> {
    protected BooleanProperty(String name) {
        super(name, Boolean.class, List.of(true, false));
    }

    public static BooleanProperty m_61465_(String name) { // create
        return new BooleanProperty(name);
    }
}
