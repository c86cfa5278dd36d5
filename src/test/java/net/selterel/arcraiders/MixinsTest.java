package net.selterel.arcraiders;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EnderChestBlock;
import net.selterel.arcraiders.mixin.client.LivingRendererMixin;
import net.selterel.arcraiders.mixin.common.*;
import net.selterel.arcraiders.registry.ArcEntityInit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import standin.Game;

/** No launcher applies mixins here: each handler is called as its injection point would call it. */
class MixinsTest {

    @TempDir
    Path dir;

    static Component title;

    static Object call(Class<?> mixin, String handler, Object... args) {
        try {
            Method m = Arrays.stream(mixin.getDeclaredMethods()).filter(x -> x.getName().equals(handler)).findFirst().get();
            m.setAccessible(true);
            return m.invoke(mixin.getDeclaredConstructor().newInstance(), args);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // Joined as the game would: the @ModifyConstant at the 27, the @Shadow on the block's title.
    @BeforeAll
    static void join() throws Exception {
        PlayerEnderChestContainer.sizeConstant = n -> (int) call(PlayerEnderChestMixin.class, "initSize", n);
        Field block = EnderChestBlock.class.getDeclaredField("f_53118_"), shadow = EnderChestMixin.class.getDeclaredField("f_53118_");
        block.setAccessible(true);
        shadow.setAccessible(true);
        shadow.set(null, title = (Component) block.get(null));
    }

    @AfterAll
    static void unjoin() {
        PlayerEnderChestContainer.sizeConstant = n -> n;
    }

    @Test
    void enderChestShowsNoParticlesAndOpensSixRows() throws Exception {
        JsonObject config = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/arcrd.mixins.json"))).getAsJsonObject();
        for (String side : List.of("mixins", "client"))
            for (JsonElement name : config.getAsJsonArray(side)) Class.forName(config.get("package").getAsString() + "." + name.getAsString());
        for (boolean on : new boolean[] {true, false}) {
            Game game = TestGames.boot(dir, "Expanded Ender Chest", "" + on);
            CallbackInfo ci = new CallbackInfo("animateTick", true);
            call(EnderChestMixin.class, "onAnimate", Blocks.ENDER_CHEST.m_49966_(), game.overworld(), BlockPos.f_121853_, game.overworld().m_213780_(), ci);
            assertTrue(ci.isCancelled());
            ServerPlayer player = game.player();
            MenuProvider original = new SimpleMenuProvider((id, inv, p) -> ChestMenu.m_39237_(id, inv, p.m_36327_()), title);
            new EnderChestMixin().onUse(player, original);
            assertEquals(on ? MenuType.GENERIC_9x6 : MenuType.GENERIC_9x3, player.containerMenu.getType());
            assertSame(player.m_36327_(), player.containerMenu.slots.get(0).container);
            assertSame(title, player.openedMenu.m_5446_());
            assertEquals(!on, player.openedMenu == original);
        }
    }

    @Test
    void expandedEnderChestHolds54() {
        assertEquals(54, TestGames.boot(dir, "Expanded Ender Chest", "true").player().m_36327_().m_6643_());
        assertEquals(27, TestGames.boot(dir, "Expanded Ender Chest", "false").player().m_36327_().m_6643_());
    }

    @Test
    void rainEverywhere() {
        for (boolean on : new boolean[] {true, false}) {
            TestGames.boot(dir, "Rain Everywhere", "" + on);
            CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("hasPrecipitation", true, new Biome(false).hasPrecipitation());
            new BiomeMixin().hasPrecipation(cir);
            assertEquals(on, cir.getReturnValue());
        }
    }

    @Test
    void villagersIgnoreLightning() {
        Game game = TestGames.boot(dir);
        CallbackInfo ci = new CallbackInfo("thunderHit", true);
        call(VillagerMixin.class, "onThunder", game.overworld(), EntityType.f_20465_.m_20615_(game.overworld()), ci);
        assertTrue(ci.isCancelled());
    }

    @Test
    void arcEntitiesShowNoHurtOverlay() {
        Game game = TestGames.boot(dir);
        LivingEntity wasp = ArcEntityInit.WASP.get().m_20615_(game.overworld());
        for (LivingEntity entity : List.of(wasp, game.player())) {
            entity.hurtTime = 10;
            CallbackInfoReturnable<Integer> cir = new CallbackInfoReturnable<>("getOverlayCoords", true);
            call(LivingRendererMixin.class, "newOverlayCoords", entity, 0F, cir);
            int overlay = cir.isCancelled() ? cir.getReturnValue() : LivingEntityRenderer.m_115338_(entity, 0F);
            assertEquals(entity == wasp, overlay == OverlayTexture.f_118083_);
        }
    }
}
