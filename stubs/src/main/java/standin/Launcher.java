// Stand-in launcher: boots the game in a folder (args[0], else the working directory), ticks 20 times a second and runs stdin lines as console commands; end of input saves and stops.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.concurrent.LinkedBlockingQueue;
import standin.mixin.MixinClassLoader;

public class Launcher {
    private static final String EOF = new String("end of input");

    public static void main(String[] args) throws Exception {
        if (!(Launcher.class.getClassLoader() instanceof MixinClassLoader)) { // e.g. under exec:java: start again with the mixins applied
            ClassLoader loader = new MixinClassLoader(Launcher.class.getClassLoader());
            Thread.currentThread().setContextClassLoader(loader);
            loader.loadClass(Launcher.class.getName()).getMethod("main", String[].class).invoke(null, (Object) args);
            return;
        }
        Game game = Game.boot(Path.of(args.length > 0 ? args[0] : ""));
        System.out.println("Game started; type commands (e.g. electrostorm get), end input to stop.");
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add(EOF);
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        long next = System.nanoTime();
        while (true) {
            for (String line; (line = lines.poll()) != null; ) {
                if (line == EOF) {
                    game.stop();
                    return;
                }
                if (!line.isBlank()) game.command(line.trim());
            }
            game.tick(1); // the game thread: commands run between ticks
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
        }
    }
}
