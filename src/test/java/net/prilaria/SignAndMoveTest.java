/*
 * Tests public warp signs and the warp countdown by feeding lines to the console host, then
 * checking the printed output and signs.yml. Before each test alice, an operator, sets the public
 * warp spawn at the join point and mine at 20 70 20, which gives them IDs 1 and 2, and bob may
 * create signs and warp. Sign layouts are drawn by scheduled work, so the tests run ticks before
 * reading them.
 */
package net.prilaria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SignAndMoveTest extends HostTest {

    @BeforeEach
    void warps() {
        run("join alice", "op alice", "cmd alice /warp setpublic spawn", "tp alice 20 70 20", "cmd alice /warp setpublic mine",
                "join bob", "perm bob warpz.publicsign.create", "perm bob warpz.warp.proceed");
    }

    @Test
    void createsASignThatShowsTheLayout() throws IOException {
        List<String> shown = run("sign bob 5 64 5 [warp]|spawn", "sign bob 6 64 5 [warpz]|mine");
        assertShown(shown, "[to bob] [Warpz] Public warp sign created on the given position.");
        String signs = file("signs.yml");
        assertTrue(signs.contains("bind: 2") && signs.contains("x: 6") && signs.contains("current-signs: 2"), signs);
        assertShown(ticks(10), "[sign] world 6.0 64.0 5.0: [Warpz] | mine | ID 2 | click to warp");
    }

    @Test
    void refusesASignForAMissingWarp() {
        List<String> shown = run("sign bob 5 64 5 [warp]|nowhere");
        // In survival mode the refused sign stays a sign; only in creative mode is it set back to
        // air.
        assertEquals(List.of("[block] world 5.0 64.0 5.0 is now SIGN", "[effect] SMOKE at world 5.0 64.0 5.0",
                "[to bob] [Warpz] Public warp nowhere is not existing."), shown);
        assertShown(run("creative bob", "sign bob 6 64 5 [warp]|nowhere"), "[block] world 6.0 64.0 5.0 is now AIR");
    }

    @Test
    void clickingASignWarps() {
        run("sign bob 5 64 5 [warp]|spawn");
        assertShown(run("click bob 5 64 5"), "[to bob] [Warpz] Do not move for 3 seconds.");
        // 41 ticks, just over two seconds at 20 ticks a second, carry the countdown through to the
        // teleport onto spawn.
        assertShown(ticks(41), "[teleport] bob to world 0.5 64.0 0.5");
    }

    @Test
    void onlyBreakPermissionBreaksASign() throws IOException {
        // carol holds only warpz.sign.remove, which does not let her break the sign, so the
        // binding stays in signs.yml.
        run("sign bob 5 64 5 [warp]|spawn", "join carol", "perm carol warpz.sign.remove");
        assertShown(run("join dave", "break dave 5 64 5"), "[server] dave may not break the block at world 5.0 64.0 5.0");
        assertShown(run("break carol 5 64 5"), "[server] carol may not break the block at world 5.0 64.0 5.0");
        assertTrue(file("signs.yml").contains("bind: 1"));
        assertShown(run("perm carol warpz.sign.break", "break carol 5 64 5"), "[block] world 5.0 64.0 5.0 is now AIR");
        assertFalse(file("signs.yml").contains("bind"));
    }

    @Test
    void signsAreBoundAgainOnReload() throws IOException {
        run("sign bob 5 64 5 [warp]|spawn", "sign bob 6 64 5 [warp]|mine");
        // Removing warp 2 leaves the second sign bound to an ID that no longer exists.
        run("cmd alice /warp rempublic mine");
        List<String> reload = run("reload");
        // Reload binds each stored sign again and first shows the info layout; the sign of the
        // removed warp gets the wrong-ID layout instead and is dropped from signs.yml.
        assertShown(reload, "[console] [Warpz]  [SUCCESS] Bound a sign to '1' (-ID) successfully.");
        assertShown(reload, "[sign] world 5.0 64.0 5.0: -*- | Warpz 1.0.0 | by sampleauthor | -*-");
        assertShown(reload, "[sign] world 6.0 64.0 5.0: - Warpz - | Warp-ID wrong | deleting sign | -*-");
        String signs = file("signs.yml");
        assertFalse(signs.contains("'2'"), signs);
        assertShown(ticks(100), "[sign] world 5.0 64.0 5.0: [Warpz] | spawn | ID 1 | click to warp");
    }

    @Test
    void movingTeleportingOrDyingCancelsTheCountdown() {
        run("join carol", "perm carol warpz.warp.proceed", "cmd bob /warp spawn", "cmd carol /warp spawn", "cmd alice /warp spawn");
        // bob starts at 0.5 64 0.5. A 0.04 step keeps the countdown running, while moving to 1 64
        // 0, about 0.71 away, cancels it.
        assertTrue(run("move bob 0.54 64 0.5").isEmpty(), "a small step keeps the countdown");
        assertShown(run("move bob 1 64 0"), "[to bob] [Warpz] Warp cancelled.");
        assertShown(run("tp carol 3 64 3"), "[sound to carol] BLOCK_ANVIL_LAND");
        assertShown(run("die alice"), "[to alice] [Warpz] Warp cancelled.");
        assertFalse(ticks(60).toString().contains("teleport"));
    }
}
