/*
 * Tests the /warp command through console host lines: personal and public warps, removal by ID,
 * listing, completion, help, the countdown and language files across a restart. Before each test
 * alice joins as an operator, and bob may set and remove personal warps and warp. IDs count up
 * from 1 in creation order over personal and public warps alike.
 */
package net.prilaria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WarpCommandTest extends HostTest {

    @BeforeEach
    void players() {
        run("join alice", "op alice", "join bob", "perm bob warpz.personal.set", "perm bob warpz.personal.remove", "perm bob warpz.warp.proceed");
    }

    @Test
    void setsAndMovesAPersonalWarp() throws IOException {
        assertShown(run("cmd alice /warp set home"), "[to alice] [Warpz] Your private warp home (1) created.");
        // Setting home again after moving replaces warp 1 in place, so the file holds x 7.0 and no
        // entry '2'.
        run("move alice 7 64 3", "cmd alice /warp set home");
        String warps = file("warps.yml");
        assertTrue(warps.contains("name: home") && warps.contains("private: true") && warps.contains("x: 7.0"), warps);
        assertTrue(warps.contains("owner: " + host.server.getPlayer("alice").getUniqueId()), warps);
        assertFalse(warps.contains("'2'"), warps);
    }

    @Test
    void refusesPersonalWarps() throws IOException {
        run("cmd alice /warp setpublic spawn");
        // list is refused as a personal name, and so is a name that a public warp already uses.
        assertShown(run("cmd bob /warp set list"), "[to bob] [Warpz] The name of your warp list is invalid and forbidden.");
        assertShown(run("cmd bob /warp set spawn"), "[to bob] [Warpz] Public warp spawn is already existing");
        assertShown(run("cmd bob /warp set a b"), "[to bob] [Warpz] Wrong syntax. Please try /warp set <Name>");
        assertShown(run("cmd bob /warp setpublic a"), "[to bob] [Warpz] No permissions to execute this command.");
        setConfig("enable-personal-warps", "false");
        run("reload");
        assertShown(run("cmd bob /warp set home"), "[to bob] [Warpz] This feature is disabled. :c");
    }

    @Test
    void removesOnlyOwnPersonalWarps() {
        run("cmd alice /warp set home", "cmd bob /warp set bobhouse");
        // /warp remove does not find another player's personal warp, even for an operator, so
        // alice is told that bobhouse does not exist.
        assertShown(run("cmd alice /warp remove bobhouse"), "[to alice] [Warpz] Personal warp bobhouse is not existing.");
        assertShown(run("cmd bob /warp remove bobhouse"), "[to bob] [Warpz] Your private warp bobhouse (2) removed.");
        assertShown(run("cmd bob /warp bobhouse"), "[to bob] [Warpz] Warp bobhouse is not existing.");
    }

    @Test
    void setsAndRemovesPublicWarps() {
        // addpublic creates a warp as setpublic does, and delpublic removes one as rempublic does;
        // spawn is the first warp, so it gets ID 1.
        assertShown(run("cmd alice /warp addpublic spawn"), "[to alice] [Warpz] Public warp spawn (1) created.");
        // The aliases entry is checked in the configuration held in memory, not in the file.
        assertTrue(Warpz.instance.getWarpConfig().contains("warps.1.aliases"), "aliases are written where they are read");
        run("cmd bob /warp set bobhouse");
        // Public and personal warps share one set of names: a public warp may not take the name of
        // bob's personal warp, and rempublic does not touch that warp.
        assertShown(run("cmd alice /warp setpublic bobhouse"), "[to alice] [Warpz] Personal warp bobhouse is already existing.");
        assertShown(run("cmd alice /warp rempublic bobhouse"), "[to alice] [Warpz] Public warp bobhouse is not existing.");
        assertShown(run("cmd alice /warp delpublic spawn"), "[to alice] [Warpz] Public warp spawn (1) removed.");
        assertShown(run("cmd alice /warp rempublic spawn"), "[to alice] [Warpz] Public warp spawn is not existing.");
    }

    @Test
    void removesAWarpById() {
        run("cmd alice /warp setpublic spawn", "cmd bob /warp set bobhouse");
        // removetarget takes a numeric ID and removes the warp whatever its owner, naming it in
        // the reply; a second call or a word is refused.
        assertShown(run("cmd alice /warp removetarget 2"), "[to alice] [Warpz] Warp 2 (named bobhouse) removed successful.");
        assertShown(run("cmd alice /warp removetarget 2"), "[to alice] [Warpz] Warp 2 is not existing.");
        assertShown(run("cmd alice /warp removetarget two"), "[to alice] [Warpz] two is not a valid value.");
    }

    @Test
    void listsAndCompletesPersonalAndPublicWarps() {
        run("perm bob warpz.warp.list");
        assertShown(run("cmd bob /warp list"), "[to bob] [Warpz] No warps existing for you yet.");
        run("cmd alice /warp setpublic spawn", "cmd alice /warp set home", "cmd bob /warp set bobhouse");
        List<String> list = run("cmd bob /warp list");
        // The list shows bob's personal warps and the public ones, each with a click that runs
        // /warp with its name, but not alice's home; completion offers the same names.
        assertShown(list, "[to bob] [Warpz] - bobhouse [click runs /warp bobhouse]");
        assertShown(list, "[to bob] [Warpz] - spawn [click runs /warp spawn]");
        assertFalse(list.toString().contains("home"));
        assertShown(run("tab bob /warp "), "[tab bob] bobhouse, spawn");
    }

    @Test
    void helpShowsOnlyPermittedCommands() {
        run("join carol", "perm carol warpz.help", "perm carol warpz.warp.proceed");
        List<String> help = run("cmd carol /warp help");
        // carol lacks the set permission, so help leaves out every /warp set line.
        assertShown(help, "[to carol] [Warpz] /warp <Name> teleports you to a warp");
        assertFalse(help.toString().contains("/warp set"), help.toString());
    }

    @Test
    void warpsAfterTheCountdown() {
        run("cmd alice /warp setpublic spawn", "tp bob 9 64 9");
        assertShown(run("cmd bob /warp spawn"), "[to bob] [Warpz] Do not move for 3 seconds.");
        assertShown(run("cmd bob /warp spawn"), "[to bob] [Warpz] You can't warp multiple times during the cooldown.");
        List<String> countdown = ticks(41);
        // Over 41 ticks the countdown steps through 2s and 1s, each with a click sound, then plays
        // the level-up sound and teleports bob from 9 64 9 to spawn at 0.5 64 0.5.
        assertEquals(List.of("[to bob] [Warpz] 2s remaining...", "[sound to bob] BLOCK_WOODEN_BUTTON_CLICK_ON",
                "[to bob] [Warpz] 1s remaining...", "[sound to bob] BLOCK_WOODEN_BUTTON_CLICK_ON",
                "[sound to bob] ENTITY_PLAYER_LEVELUP", "[teleport] bob to world 0.5 64.0 0.5"), countdown);
        assertShown(run("cmd bob /warp nowhere"), "[to bob] [Warpz] Warp nowhere is not existing.");
    }

    @Test
    void warpsAtOnceWithoutCooldown() throws IOException {
        // With a cooldown of 0, the teleport happens within the command itself, with no ticks run.
        setConfig("warp-movement-cooldown", "0");
        run("reload", "cmd alice /warp set home", "tp alice 9 64 9");
        assertShown(run("cmd alice /warp home"), "[teleport] alice to world 0.5 64.0 0.5");
    }

    @Test
    void warpsAndLanguageOutliveARestart() throws IOException {
        run("cmd alice /warp setpublic spawn", "cmd bob /warp set bobhouse");
        // The German file holds only two messages, using the %prefix%, %warp%, %player% and
        // %warp-id% placeholders; config.yml selects it by its language-name, german.
        Files.writeString(FOLDER.resolve("languages/de.lang.yml"),
                "language-name: german\nmessages:\n  warp-existing-error: '%prefix%Warp %warp% gibt es nicht, %player%.'\n"
                + "  personal-warp-removed: '%prefix%Warp %warp% (%warp-id%) entfernt.'\n");
        setConfig("language", "german");
        // restart makes a new server, so warps are loaded again from warps.yml, and bob must join
        // and get his permissions again.
        restart();
        assertShown(out, "[console] [Warpz]  [SUCCESS] Initialized warp 'bobhouse' successfully.");
        run("join bob", "perm bob warpz.warp.proceed", "perm bob warpz.personal.remove");
        assertShown(run("cmd bob /warp nowhere"), "[to bob] [Warpz] Warp nowhere gibt es nicht, bob.");
        assertShown(run("cmd bob /warp remove bobhouse"), "[to bob] [Warpz] Warp bobhouse (2) entfernt.");
        setConfig("language", "en");
        restart();
        assertShown(run("join bob", "perm bob warpz.warp.proceed", "cmd bob /warp nowhere"), "[to bob] [Warpz] Warp nowhere is not existing.");
    }
}
