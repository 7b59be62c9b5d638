package net.prilaria;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;

import standin.ConsoleHost;

/** Warpz on the stand-in server, started as the console host starts it, in an empty plugins/ folder. */
abstract class HostTest {

    static final Path FOLDER = Path.of("plugins", "Warpz");

    final List<String> out = new ArrayList<>();
    ConsoleHost host;

    @BeforeEach
    void start() throws IOException {
        // Children are sorted before their folders so each folder is empty when it is deleted.
        // Every test then starts from an empty plugin folder.
        if (Files.exists(FOLDER)) {
            try (Stream<Path> files = Files.walk(FOLDER)) {
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        }
        host = new ConsoleHost(out::add);
    }

    /** Runs the host's lines and returns what they showed. */
    List<String> run(String... lines) {
        // Clearing first makes the returned list hold only what these lines showed.
        out.clear();
        for (String line : lines) {
            host.handle(line);
        }
        // A copy, so later runs do not change a list already returned.
        return new ArrayList<>(out);
    }

    List<String> ticks(int count) {
        out.clear();
        for (int i = 0; i < count; i++) {
            host.server.tick();
        }
        return new ArrayList<>(out);
    }

    /** Stops the server and starts a new one, as stopping and starting the host does. */
    void restart() {
        // restart does not clear out, so the new server's start-up lines can be checked there.
        host.server.disablePlugin();
        host = new ConsoleHost(out::add);
    }

    void setConfig(String key, String value) throws IOException {
        Path config = FOLDER.resolve("config.yml");
        // The key is used in a regex, and the first matching line is replaced. config.yml must
        // already exist.
        Files.writeString(config, Files.readString(config).replaceFirst("(?m)^" + key + ":.*$", key + ": " + value));
    }

    String file(String name) throws IOException {
        return Files.readString(FOLDER.resolve(name));
    }

    static void assertShown(List<String> shown, String expected) {
        assertTrue(shown.contains(expected), () -> "'" + expected + "' is not in " + shown);
    }
}
