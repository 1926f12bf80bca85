/*
 * Runs the case-opening animation around one chest block. A title hologram floats above the chest,
 * and start spins one item hologram per prize around a ring above it before announcing the last
 * one as the win. The animation runs on its own thread, which sleeps between frames and hands
 * every world, sound and hologram change to the server main thread through the scheduler. The
 * volatile work flag is shared with that thread, with the player-pushing thread from
 * checkNearbyPlayers, and with callers that must not start a second run. command and name must be
 * set before start, because the win uses them.
 */
package ru.garnoro.cases;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

import ru.garnoro.cases.utils.MathUtil;
import ru.garnoro.cases.utils.Utils;

public class Box {
    /**
     * Set to true as start begins, and back to false only in its finally block; the push loop in
     * checkNearbyPlayers ends once it reads false.
     */
    public volatile boolean work = false;
    public String command, name;
    private Block block;
    private Location location;
    public Hologram hologram;
    String type;
    public static List<String> types = new ArrayList<String>();

    public Box(Location location) {
        this.work = false;
        this.block = location.getBlock();
        // Centre point passed to MathUtil.getCircleUp, used for item spawns and as the place the
        // removed holograms are moved to; it is offset to the middle of the block, 0.9 up.
        this.location = location.clone().add(0.5, 0.9, 0.5);
        // The title hologram sits 1.8 above the block, centred, with one text line per configured
        // title line; start hides it while the animation runs.
        this.hologram = HologramsAPI.createHologram(Main.getInstance(), location.clone().add(0.5, 1.8, 0.5));
        for(String line: Main.getInstance().getConfigBox().getTitle()){
            this.hologram.appendTextLine(line);
        }
    }

    public boolean isWork(){
        return work;
    }
    public Block getBlock(){
        return this.block;
    }
    /**
     * Returns at once, because the animation runs on a new thread. An empty items list throws
     * ArithmeticException on that thread when step is computed, and then only the finally cleanup
     * runs.
     */
    public void start(Player player, List<ItemBox> items){
        work = true;

        new Thread(() -> {
            try {
            	// Hide the title while items fly; the finally block shows it again.
            	Bukkit.getScheduler().runTask(Main.getInstance(), () -> this.hologram.getVisibilityManager().setVisibleByDefault(false));
                // The push thread starts only after work is already true, so its loop doesn't exit
                // at once.
                checkNearbyPlayers(player);
                // A short pause, then the chest lid opens with a sound, then about a second passes
                // before the items appear.
                Thread.sleep(200);
                Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
                    this.block.getWorld().playSound(this.block.getLocation(), Sound.valueOf(Config.sound_chest_open), 1, 1);
                    Utils.chestSet(this.block, (byte) 1);
                });
                Thread.sleep(800);

                int circle = 0;
                List<Location> locations = MathUtil.getCircleUp(this.location, 1.5, 360);
                Iterator<ItemBox> iterator = items.iterator();

                // Points between two neighbouring holograms. For example, 350 points and 7 items
                // give a step of 50. Any remainder of the division becomes extra gap behind the
                // last item.
                int step = locations.size() / items.size();
                List<Hologram> holograms = new CopyOnWriteArrayList<>();
                int holoRemoved = 0;

                // Milliseconds slept per frame. From the third lap on it grows by one at every
                // step mark, so the spin slows down.
                int time = 7;
                for (int i = 0; i < locations.size(); i++){
                    // Reaching the last point wraps i back to 0 and counts a lap, so this
                    // iteration draws index 0 and the next one draws index 1. The loop ends only
                    // through the break once every hologram is gone.
                    if(i == locations.size() - 1){
                        i = 0;
                        circle++;
                    }
                    if (i % step == 0) {
                        // First lap: each step mark spawns the next prize's hologram, so the items
                        // join one by one and end up step points apart.
                        if(circle == 0) {
                            if(iterator.hasNext()) {
                                Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
                                    ItemBox itemBox = iterator.next();
                                    Hologram hologram = HologramsAPI.createHologram(Main.getInstance(), location.clone().add(0.0, 1.3, 0.0));
                                    hologram.appendTextLine(itemBox.getName());
                                    hologram.appendItemLine(itemBox.getIcon());
                                    holograms.add(hologram);
                                });
                                Bukkit.getScheduler().runTask(Main.getInstance(), () -> this.block.getWorld().playSound(this.block.getLocation(), Sound.valueOf(Config.sound_pickup), 1, 1));
                            }
                        }else if(circle > 1) time++;

                        // The second lap always clicks. Later laps click only while two or more
                        // items remain, and never at the wrap point.
                        if(circle == 1 || circle > 1 && holograms.size() > 1 && i != 0) Bukkit.getScheduler().runTask(Main.getInstance(), () -> this.block.getWorld().playSound(this.block.getLocation(), Sound.valueOf(Config.sound_click), 1, 1));

                        // Fourth lap: each step mark removes the front of the list, the oldest
                        // hologram, until one is left. Items were added in list order, so the
                        // survivor is the last item given to start.
                        if(circle == 3) {
                            // Ends the animation at the first step mark after the winner has gone.
                            if(holograms.size() == 0) break;
                            // One hologram left means it is the win. Its announcement runs on the
                            // main thread, and the 1500 ms pause keeps it visible before it is
                            // removed like the others.
                            if(holograms.size() == 1) {
                                Thread.sleep(250);
                                Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
                                    this.block.getWorld().playSound(this.block.getLocation(), Sound.valueOf(Config.sound_levelup), 1, 1);
                                    // replaceAll treats its first argument as a regular
                                    // expression; %player% has no special characters, so it
                                    // matches literally.
                                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("%player%", player.getName()));
                                    String title = "";
                                    String subtitle = "";
                                    if(Config.title_on_open) {
                                        // A newline in titles splits the title from the subtitle;
                                        // without one, the whole text is the title and the
                                        // subtitle stays empty. Only the first two parts are used.
                                        if(Config.titles.contains("\n")){
                                            String[] ti = Config.titles.split("\n");
                                            title = ti[0].replace("%player%", player.getDisplayName()).replace("%group%", name);
                                            subtitle = ti[1].replace("%player%", player.getDisplayName()).replace("%group%", name);
                                        }else
                                            title = Config.titles;
                                    }
                                    // With titles on, every online player gets each broadcast line
                                    // together with a title, once per entry of opened_case.
                                    if(Config.title_on_open) {
                                        for (String s: Config.opened_case) {
                                            s = Config.replace(s
                                                    .replace("%player%", player.getDisplayName())
                                                    .replace("%group%", name));
                                            for(Player all: Bukkit.getOnlinePlayers()) {
                                                all.sendMessage(s);
                                                Main.sendTitleOn(all, title, subtitle);
                                            }
                                        }
                                    }else{
                                        for (String s: Config.opened_case) {
                                            s = Config.replace(s
                                                    .replace("%player%", player.getDisplayName())
                                                    .replace("%group%", name));
                                            for(Player all: Bukkit.getOnlinePlayers())
                                                all.sendMessage(s);
                                        }
                                    }
                                    // The listener took the key synchronously long before this
                                    // task runs, so the count shown is what remains.
                                    player.sendMessage(Config.open.replace("%group%", name).replace("%key%", String.valueOf(Main.getInstance().getConfigBox().getKeys(player.getName().toLowerCase()))));
                                    // Keys run 1, 2, 3 and so on, one per win, so the newest win
                                    // has the largest key; BoxMenu counts down from the size to
                                    // show the last five.
                                    BoxMenu.lastwin.put(BoxMenu.lastwin.size() + 1, new LWPlayer(player.getName(), name, new SimpleDateFormat().format(new Date())));
                                    BoxMenu.update();
                                });
                                Thread.sleep(1500);
                            }
                            // holoRemoved then shifts the trailing offsets, so the remaining
                            // holograms keep their places on the ring.
                            Hologram won = holograms.remove(0);
                            Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
                                won.teleport(this.location);
                                won.delete();
                            });
                            holoRemoved++;
                        }
                    }
                    Thread.sleep(time);
                    // each hologram trails the current point by its own multiple of step
                    for(int h =0; h < holograms.size(); h++){
                        // Worked example: with 350 points, a step of 50, i = 120, h = 2 and
                        // nothing removed, the index is (350 + 120 − 100) % 350 = 20. Adding the
                        // size first keeps the remainder non-negative when the offset exceeds i.
                        int index = (locations.size() + (i - ((holoRemoved + h) * step))) % locations.size();
                        Hologram moved = holograms.get(h);
                        Bukkit.getScheduler().runTask(Main.getInstance(), () -> moved.teleport(locations.get(index)));
                    }
                }
                Thread.sleep(600);
            } catch (InterruptedException e) {
            } finally {
                // Always runs, even after an interrupt or an exception. It closes the lid, plays
                // the close sound and shows the title again, then frees the box for the next
                // opening.
                Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
                    Utils.chestSet(this.block, (byte) 0);
                    this.block.getWorld().playSound(this.block.getLocation(), Sound.valueOf(Config.sound_chest_close), 1, 1);
                    this.hologram.getVisibilityManager().setVisibleByDefault(true);
                });
                work = false;
            }
        }).start();
    }

    /**
     * Pushes every other player within 4 blocks away from the chest about every 50 ms until work
     * turns false. The horizontal push is a fifth of the offset and the upward part is fixed, so a
     * player 3 blocks east gets velocity (0.6, 0.2, 0).
     */
    private void checkNearbyPlayers(Player player){
        new Thread(() -> {
            while (this.work) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}
				for (Player nearby : Box.getNearbyPlayers(this.block.getLocation(), 4)) {
                    // The opener is never pushed.
                    if(nearby.equals(player)) continue;
                    Vector from = new Vector(this.block.getLocation().getX(), this.block.getLocation().getY(), this.block.getLocation().getZ());
                    Vector to = new Vector(nearby.getLocation().getX(), nearby.getLocation().getY(), nearby.getLocation().getZ());
                    Vector vector = to.subtract(from);
                    vector.setX(vector.getX() * 0.2);
                    vector.setY(0.2);
                    vector.setZ(vector.getZ() * 0.2);
                    Bukkit.getScheduler().runTask(Main.getInstance(), () -> nearby.setVelocity(vector));
                }
            }
        }).start();
    }
    
    /**
     * Collects players in the same world within radius blocks, inclusive. The world check comes
     * first so distance is never measured across worlds, which Bukkit rejects with an exception.
     */
    public static Collection<Player> getNearbyPlayers(final Location location, final int radius) {
        return Bukkit.getOnlinePlayers().stream().filter(player -> player.getWorld().equals(location.getWorld()) && player.getLocation().distance(location) <= radius).collect(Collectors.toCollection(HashSet::new));
    }

}
