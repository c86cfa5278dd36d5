/*
 * Boots the game in a temporary folder and checks what a start leaves behind: how many entries
 * each registry holds in the arcrd namespace, the common and client config files, config values
 * read back after an edit or after bad input, and a message sent over the play channel. Every test
 * boots through TestGames.boot, which can write chosen common-config keys before the start. The
 * first test then stops the game, edits the written file and boots again to see the edit take
 * effect.
 */
package net.selterel.arcraiders;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.selterel.arcraiders.config.CommonConfig;
import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.MSCSimpleSound;
import net.selterel.arcraiders.registry.ArcEntityInit;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class StartupTest {

    @TempDir
    Path dir;

    /**
     * Counts the values whose registry key has the namespace arcrd; the unchecked cast lets a
     * value from a wildcard registry be handed back to getKey.
     */
    private static long arcrd(IForgeRegistry<?> registry) {
        return registry.getValues().stream().filter(v -> "arcrd".equals(registry.getKey(cast(v)).getNamespace())).count();
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) {
        return (T) o;
    }

    @Test
    void modLoadFillsRegistriesAndWritesConfigs() throws Exception {
        Game game = TestGames.boot(dir);
        assertEquals(117, arcrd(ForgeRegistries.ITEMS));
        // Counts BlockItems by the namespace of the block each one places, not by the item's own
        // key.
        assertEquals(18, ForgeRegistries.ITEMS.getValues().stream().filter(i -> i instanceof BlockItem b && "arcrd".equals(ForgeRegistries.BLOCKS.getKey(b.getBlock()).getNamespace())).count());
        assertEquals(18, arcrd(ForgeRegistries.BLOCKS));
        assertEquals(7, arcrd(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(15, arcrd(ForgeRegistries.ENTITY_TYPES));
        assertEquals(44, arcrd(ForgeRegistries.SOUND_EVENTS));
        assertNotNull(ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("arcrd", "flare")));
        assertNotNull(ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation("arcrd", "armor_repair")));
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.m_7745_(new ResourceLocation("arcrd", "master")));
        assertEquals(50.0F, ArcEntityInit.WASP.get().m_20615_(game.overworld()).m_21233_());
        // A fresh start writes an empty extraction list into the common config file.
        assertTrue(Files.readString(dir.resolve("config/arcrd-common.toml")).contains("\"Extraction Position\" = []"));
        assertTrue(Files.exists(dir.resolve("config/arcrd-client.toml")));
        assertFalse(ArcRaiders.hcrevivalLoaded);
        game.tick(5);
        game.stop();

        // An edited value is honoured at the next start.
        Path file = dir.resolve("config/arcrd-common.toml");
        // Replaces only that line, so every other key written by the first start keeps its value
        // for the second boot.
        Files.writeString(file, Files.readString(file).replace("\"Extraction Position\" = []", "\"Extraction Position\" = [100, 64, -20]"));
        // With no key pairs TestGames.boot leaves the edited file untouched, so this start reads
        // the edited position.
        TestGames.boot(dir).stop();
        assertEquals(new BlockPos(100, 64, -20), CommonConfig.getExtractPos());
    }

    @Test
    void commonSetupOpensTheChannelAndParsesTheCorrectedLists() throws Exception {
        // Of the three insertion positions only the all-integer [10, 64, 10] is kept (see 72), and
        // the two-number gas position [5, 7] becomes (5, 0, 7) (see 73).
        Game game = TestGames.boot(dir, "Insertion Positions", "[[10, 64, 10], [1.5, 64, 2], [1, 2]]", "Arc Gas Strike Positions", "[[5, 7]]", "Extraction Idle", "20000");
        assertEquals(10_000, CommonConfig.extractIdleTime.get()); // clamped to the range, and written back
        assertTrue(Files.readString(dir.resolve("config/arcrd-common.toml")).contains("\"Extraction Idle\" = 10000"));
        // Snitch drops and the arc blacklist are not written here, so these are the values the
        // config falls back to.
        assertEquals(java.util.List.of(ArcEntityInit.WASP.get(), ArcEntityInit.HORNET.get()), CommonConfig.getSnitchDrops());
        assertEquals(java.util.List.of(new BlockPos(10, 64, 10)), CommonConfig.getInsertPos());
        assertEquals(java.util.List.of(new BlockPos(5, 0, 7)), CommonConfig.getGasStrikePos());
        assertTrue(CommonConfig.getArcBlacklist().isEmpty());
        // No extraction position is written, so getExtractPos gives BlockPos.f_121853_.
        assertEquals(BlockPos.f_121853_, CommonConfig.getExtractPos());
        MSCSimpleSound sound = new MSCSimpleSound(new ResourceLocation("arcrd", "fx.insertion"), 1.0F, 1.0F);
        // The message the channel delivers is appended to this list, so it lands at index before,
        // after anything earlier starts left there.
        java.util.List<Object> received = ArcPacketHandler.getPlayChannel().receivedByClient;
        int before = received.size();
        ArcPacketHandler.getPlayChannel().send(PacketDistributor.ALL.noArg(), sound);
        assertTrue(received.get(before) instanceof MSCSimpleSound);
        game.stop();
    }

    @Test
    void extractionPositionNeedsThreeIntegers() {
        // 100.5 is not an integer, so the whole position is rejected and getExtractPos gives the
        // same value as with no position at all.
        TestGames.boot(dir, "Extraction Position", "[100.5, 64, -20]").stop();
        assertEquals(BlockPos.f_121853_, CommonConfig.getExtractPos());
    }
}
