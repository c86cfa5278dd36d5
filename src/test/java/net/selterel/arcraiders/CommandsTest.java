/*
 * Runs the mod's commands through a booted game and checks their text replies and their effects.
 * The electrostorm command reports and sets a timer in ticks, accepting tick counts and time
 * units; the insert command teleports targets near a configured insertion position; both are
 * refused to a player at permission level 0.
 */
package net.selterel.arcraiders;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class CommandsTest {

    @TempDir
    Path dir;

    /**
     * Deletes every non-digit and parses the rest, so a reply such as "Next electrostorm in:
     * 123456 ticks" gives 123456; a reply with digits in two places would join them into one
     * number.
     */
    static int ticks(String answer) {
        return Integer.parseInt(answer.replaceAll("\\D", ""));
    }

    /**
     * The first range is checked on the next storm, and after the storm starts on its length; each
     * set reply converts units to ticks: 5s is 5 × 20 = 100, 1d is 24000.
     */
    @Test
    void electrostormGetsAndSetsTheTimer() {
        Game game = TestGames.boot(dir);
        String next = game.command("electrostorm get");
        assertTrue(next.startsWith("Next electrostorm in: ") && ticks(next) >= 100000 && ticks(next) < 200000, next);
        assertEquals("Set next electrostorm time to: 100 ticks\nSet Electro Storm time to: 100\n", game.command("electrostorm set 5s"));
        game.tick(101);
        // The command also runs with a leading slash.
        String storm = game.command("/electrostorm get");
        assertTrue(storm.startsWith("Electrostorming for: ") && ticks(storm) >= 10000 && ticks(storm) < 20000, storm);
        // While a storm runs, set changes the current storm's length instead of the time to the
        // next storm.
        assertEquals("Set current electrostorm length to: 24000 ticks\nSet Electro Storm time to: 24000\n", game.command("electrostorm set 1d"));
    }

    /**
     * A player at level 0 sees both commands as unknown, and the timer read before must be
     * unchanged afterwards.
     */
    @Test
    void lowPermissionIsRefused() {
        Game game = TestGames.boot(dir);
        String before = game.command("electrostorm get");
        assertTrue(game.command(game.player(), 0, "electrostorm set 0").startsWith("Unknown or incomplete command"));
        assertTrue(game.command(game.player(), 0, "insert @s").startsWith("Unknown or incomplete command"));
        assertEquals(before, game.command("electrostorm get"));
    }

    /**
     * With one configured position, the player lands at its exact y and within 2.5 of its x and z;
     * with an empty list, insert succeeds silently and leaves the player at 0.5, 64, 0.5.
     */
    @Test
    void insertMovesTargetsNearAConfiguredPosition() {
        Game game = TestGames.boot(dir, "Insertion Positions", "[[100, 70, -40]]");
        assertEquals("", game.command("insert @a"));
        Vec3 at = game.player().m_20182_();
        assertTrue(at.f_82480_ == 70 && Math.abs(at.f_82479_ - 100) <= 2.5 && Math.abs(at.f_82481_ + 40) <= 2.5, at.toString());

        game = TestGames.boot(dir, "Insertion Positions", "[]");
        assertEquals("", game.command("insert Dev"));
        assertEquals(new Vec3(0.5, 64, 0.5), game.player().m_20182_());
    }
}
