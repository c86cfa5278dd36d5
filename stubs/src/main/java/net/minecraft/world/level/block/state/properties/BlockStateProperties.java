// Stand-in for Minecraft 1.20.1's BlockStateProperties: the shared properties the mod and TrapDoorBlock use.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final DirectionProperty f_61374_ = DirectionProperty.create("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST); // HORIZONTAL_FACING
    public static final BooleanProperty f_61448_ = BooleanProperty.m_61465_("powered"); // POWERED
    public static final BooleanProperty f_61446_ = BooleanProperty.m_61465_("open"); // OPEN
    public static final BooleanProperty f_61362_ = BooleanProperty.m_61465_("waterlogged"); // WATERLOGGED
    public static final EnumProperty<Half> f_61402_ = EnumProperty.create("half", Half.class); // HALF
}
