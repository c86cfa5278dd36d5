// Stand-in for Minecraft 1.20.1's VoxelShape: a union of block-local boxes.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

import java.util.List;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    public boolean isEmpty() { return boxes.isEmpty(); }

    /**
     * Returns the shape's own unmodifiable list, whereas Minecraft builds a new mutable list on
     * each call.
     */
    public List<AABB> toAabbs() { return boxes; }

    public AABB m_83215_() { // bounds
        if (isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB b = boxes.get(0);
        for (AABB o : boxes)
            b = new AABB(Math.min(b.f_82288_, o.f_82288_), Math.min(b.f_82289_, o.f_82289_), Math.min(b.f_82290_, o.f_82290_),
                    Math.max(b.f_82291_, o.f_82291_), Math.max(b.f_82292_, o.f_82292_), Math.max(b.f_82293_, o.f_82293_));
        return b;
    }
}
