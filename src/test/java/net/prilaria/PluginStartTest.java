/*
 * Checks that enabling the plug-in writes config.yml and the English language file, and that /warp
 * help and /warpz answer.
 */
package net.prilaria;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class PluginStartTest extends HostTest {

    @Test
    void enablesWritesItsFilesAndAnswersWarp() {
        assertTrue(Files.exists(FOLDER.resolve("config.yml")));
        assertTrue(Files.exists(FOLDER.resolve("languages/en.lang.yml")));

        // As an operator, alice is shown the set line of help.
        assertShown(run("join alice", "op alice", "cmd alice /warp help"), "[to alice] [Warpz] /warp set <Name> set a personal warp");
        assertShown(run("console /warpz"), "[console] [Warpz]  [INFO] Warpz 1.0.0 by ExampleDev (or ExampleTeam)");
    }
}
