// Stand-in for Curios API's CuriosRendererRegistry: renderer factories per item, created on first use.
package top.theillusivec4.curios.api.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.world.item.Item;

public class CuriosRendererRegistry {
    private static final Map<Item, Supplier<? extends ICurioRenderer>> FACTORIES = new HashMap<>();
    private static final Map<Item, ICurioRenderer> RENDERERS = new HashMap<>();

    public static void register(Item item, Supplier<? extends ICurioRenderer> factory) {
        FACTORIES.put(item, factory);
        RENDERERS.remove(item);
    }

    public static Optional<ICurioRenderer> getRenderer(Item item) {
        Supplier<? extends ICurioRenderer> factory = FACTORIES.get(item);
        // Built on first lookup here; Curios builds every registered renderer when client layers
        // load.
        return factory == null ? Optional.empty() : Optional.of(RENDERERS.computeIfAbsent(item, i -> factory.get()));
    }
}
