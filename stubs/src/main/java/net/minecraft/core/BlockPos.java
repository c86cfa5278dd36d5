// Stand-in for Minecraft 1.20.1's BlockPos: immutable block position, offsets, box iteration; MutableBlockPos inside.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

import java.util.Collections;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0); // ZERO

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static BlockPos containing(Vec3 v) { return containing(v.f_82479_, v.f_82480_, v.f_82481_); }

    /**
     * Unlike the game's BlockPos, which returns this same object when all three deltas are zero,
     * this stub always builds a new BlockPos, so identity checks differ; relative, above, below
     * and the compass steps all pass through here and behave the same way.
     */
    public BlockPos m_7918_(int dx, int dy, int dz) { // offset
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); } // above

    public BlockPos m_7495_() { return m_6625_(1); } // below

    public BlockPos m_6625_(int n) { return m_7918_(0, -n, 0); } // below

    public BlockPos m_122013_(int n) { return m_7918_(0, 0, -n); } // north

    public BlockPos m_122020_(int n) { return m_7918_(0, 0, n); } // south

    public BlockPos m_122025_(int n) { return m_7918_(-n, 0, 0); } // west

    public BlockPos m_122030_(int n) { return m_7918_(n, 0, 0); } // east

    public BlockPos m_121945_(Direction d) { return relative(d, 1); } // relative

    public BlockPos relative(Direction d, int n) {
        return m_7918_(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n);
    }

    public BlockPos m_7949_() { return this; } // immutable

    public Vec3 m_252807_() { return Vec3.atCenterOf(this); } // getCenter

    /** Every position of the box, x fastest, then y, then z (fresh immutable positions here). */
    public static Iterable<BlockPos> m_121976_(int x0, int y0, int z0, int x1, int y1, int z1) { // betweenClosed
        int w = Math.max(0, x1 - x0 + 1), h = Math.max(0, y1 - y0 + 1), d = Math.max(0, z1 - z0 + 1);
        if (w == 0 || h == 0 || d == 0) return Collections.emptyList();
        return () -> IntStream.range(0, w * h * d).mapToObj(i -> new BlockPos(x0 + i % w, y0 + i / w % h, z0 + i / w / h)).iterator();
    }

    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) { // betweenClosed
        return m_121976_(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z), Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z));
    }

    public static Stream<BlockPos> m_121990_(BlockPos a, BlockPos b) { // betweenClosedStream
        return StreamSupport.stream(m_121940_(a, b).spliterator(), false);
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            this(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        public MutableBlockPos set(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        @Override
        public BlockPos m_7949_() { return new BlockPos(x, y, z); } // immutable
    }
}
