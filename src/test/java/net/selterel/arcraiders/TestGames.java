package net.selterel.arcraiders;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.Game;

/**
 * Boots the launcher's game for a test, optionally with common config values written before the start.
 */
public final class TestGames {

    private TestGames() {
    }

    /** keyValues: "Key Name", "toml value", ... written under the common config section. */
    public static Game boot(Path dir, String... keyValues) {
        if (keyValues.length > 0) {
            StringBuilder toml = new StringBuilder("[\"Common Properties\"]\n");
            for (int i = 0; i < keyValues.length; i += 2) {
                toml.append('"').append(keyValues[i]).append("\" = ").append(keyValues[i + 1]).append('\n');
            }
            try {
                Files.createDirectories(dir.resolve("config"));
                Files.writeString(dir.resolve("config/arcrd-common.toml"), toml);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return Game.boot(dir);
    }
}
