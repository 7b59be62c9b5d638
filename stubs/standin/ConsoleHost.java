// Stand-in console host, not part of Warpz nor of Bukkit: starts the stand-in server with the plug-in,
// ticks it 20 times a second and runs each line typed on standard input as one action (see README.md).
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class ConsoleHost {

    public final Server server;

    public ConsoleHost(Consumer<String> out) {
        server = new Server(out);
        server.enablePlugin();
    }

    public static void main(String[] args) throws InterruptedException {
        BlockingQueue<String> typed = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    typed.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            typed.add("stop");
        });
        reader.setDaemon(true);
        ConsoleHost host = new ConsoleHost(System.out::println);
        reader.start();
        while (true) {
            long tickEnd = System.currentTimeMillis() + 50;
            while (!typed.isEmpty()) {
                String line = typed.take();
                if (line.trim().equals("stop")) {
                    host.server.disablePlugin();
                    return;
                }
                host.safely(line, () -> host.handle(line));
            }
            host.safely("a tick", host.server::tick);
            Thread.sleep(Math.max(0, tickEnd - System.currentTimeMillis()));
        }
    }

    private void safely(String what, Runnable action) {
        try {
            action.run();
        } catch (RuntimeException e) {
            server.print("[host] " + what + " failed: " + e);
            e.printStackTrace();
        }
    }

    /** Runs one line: an action of the console, of the server or of a joined player. */
    public void handle(String line) {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "" -> { }
            case "reload" -> {
                server.disablePlugin();
                server.enablePlugin();
            }
            case "console" -> server.dispatch(server.getConsoleSender(), rest(line, 1));
            case "join" -> server.join(words[1]);
            default -> act(server.getPlayer(words[1]), words, line);
        }
    }

    private void act(Player player, String[] words, String line) {
        switch (words[0]) {
            case "op" -> player.setOp(true);
            case "perm" -> player.addPermission(words[2]);
            case "cmd" -> player.performCommand(rest(line, 2));
            case "tab" -> server.print("[tab " + player.getName() + "] " + String.join(", ", server.tabComplete(player, rest(line, 2))));
            case "move" -> player.move(at(words));
            case "tp" -> player.teleport(at(words));
            case "die" -> {
                server.print("[server] " + player.getName() + " died");
                call(new PlayerDeathEvent(player));
            }
            case "creative" -> player.setGameMode(GameMode.CREATIVE);
            case "sign" -> placeSign(player, at(words).getBlock(), rest(line, 5).split("\\|", -1));
            case "click" -> call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, at(words).getBlock()));
            case "break" -> breakBlock(player, at(words).getBlock());
            default -> throw new IllegalArgumentException("unknown action " + words[0]);
        }
    }

    private void placeSign(Player player, Block block, String[] text) {
        String[] lines = {"", "", "", ""};
        System.arraycopy(text, 0, lines, 0, Math.min(text.length, lines.length));
        block.setType(Material.SIGN);
        SignChangeEvent event = new SignChangeEvent(block, player, lines);
        call(event);
        if (!event.isCancelled()) {
            Sign sign = (Sign) block.getState();
            for (int i = 0; i < lines.length; i++) {
                sign.setLine(i, lines[i]);
            }
            sign.update();
        }
    }

    private void breakBlock(Player player, Block block) {
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        call(event);
        if (event.isCancelled()) {
            server.print("[server] " + player.getName() + " may not break the block at " + block.getLocation());
        } else {
            block.setType(Material.AIR);
        }
    }

    private void call(Event event) {
        server.getPluginManager().callEvent(event);
    }

    // the place named by the three words after the player's name
    private Location at(String[] words) {
        return new Location(server.getWorld("world"), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
    }

    // the line from its n-th word on, as typed
    private static String rest(String line, int words) {
        return line.stripLeading().split(" +", words + 1)[words];
    }
}
