// Stand-in for Forge 47's PacketDistributor: which server players a message goes to.
package net.minecraftforge.network;

import java.util.function.BiPredicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/**
 * Forge has more distributors, such as DIMENSION; this stub has three.
 */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((target, p) -> p == target);
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>((none, p) -> true);
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>((tp, p) -> {
        double dx = tp.x - p.m_20185_(), dy = tp.y - p.m_20186_(), dz = tp.z - p.m_20189_();
        return p.m_9236_().m_46472_().equals(tp.dim) && dx * dx + dy * dy + dz * dz < tp.r2 * tp.r2;
    });

    private final BiPredicate<T, ServerPlayer> includes;

    private PacketDistributor(BiPredicate<T, ServerPlayer> includes) {
        this.includes = includes;
    }

    public PacketTarget with(Supplier<T> input) {
        T value = input.get();
        return new PacketTarget(p -> includes.test(value, p));
    }

    public PacketTarget noArg() {
        return new PacketTarget(p -> includes.test(null, p));
    }

    public record PacketTarget(java.util.function.Predicate<ServerPlayer> includes) {
    }

    /** A point in a dimension and a radius (r2 is the radius, as in Forge). */
    public static class TargetPoint {
        /**
         * Forge's TargetPoint can also name a player to leave out; this one cannot, so NEAR counts
         * every player in range.
         */
        public final double x, y, z, r2;
        public final ResourceKey<Level> dim;

        public TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.r2 = r2;
            this.dim = dim;
        }

        public static Supplier<TargetPoint> p(double x, double y, double z, double r2, ResourceKey<Level> dim) {
            TargetPoint tp = new TargetPoint(x, y, z, r2, dim);
            return () -> tp;
        }
    }
}
