/*
 * Handles clicks on the case chest. A right click by a player who has keys, while the box is idle,
 * draws seven random prizes, starts the animation and takes one key. A left click opens the
 * winners menu, and clicks inside that menu are cancelled so its items can't be taken.
 */
package ru.garnoro.cases;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class BoxListener implements Listener {
    /**
     * The instance is read once, when the listener is built.
     */
    private Main main = Main.getInstance();

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            // Only the box's own block counts; cancelling stops the block's normal interaction.
            if(main.getBox().getBlock().equals(e.getClickedBlock())) {
                e.setCancelled(true);

                final Player player = e.getPlayer();

                // Only a count of exactly zero blocks the opening. Names are stored lowercase, so
                // the lookup ignores case.
                if(main.getConfigBox().getKeys(player.getName().toLowerCase()) == 0){
                    player.sendMessage(Config.null_keys);
                    return;
                }

                // Only one opening can run at a time; work stays true until the animation thread's
                // cleanup.
                if(main.getBox().isWork()){
                    player.sendMessage(main.getConfigBox().getQueue());
                    return;
                }

                List<ItemBox> items = new ArrayList<>();

                // Seven independent draws over the prize indices, and duplicates are allowed. The
                // seventh item is the one the animation leaves last, so its command and name
                // become the payout. An empty prize list makes nextInt throw.
                for(int i = 1; i <= 7; i++){
                    Random random = new Random();
                    int random_id = random.nextInt(this.main.getConfigBox().getPrize().size());
                    String name = this.main.getConfigBox().getName(random_id);
                    String command = this.main.getConfigBox().getCommand(random_id);
                    int icon = this.main.getConfigBox().getIcon(random_id);
                    // Icons are numeric material ids, looked up with Material.getMaterial(int).
                    items.add(new ItemBox(name, new ItemStack(Material.getMaterial(icon))));
                    if(i == 7) {
                        main.getBox().command = command;
                        main.getBox().name = name;
                    }
                }

                // start returns immediately, so the key is taken while the animation is still
                // running.
                this.main.getBox().start(player, items);

                main.getConfigBox().addKeys(player.getName().toLowerCase(), -1);
            }
        }

        if(e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_AIR) {
            if (main.getBox().getBlock().equals(e.getClickedBlock())) {
                e.setCancelled(true);
                e.getPlayer().openInventory(BoxMenu.getInventory());
            }
        }
    }

    @EventHandler
    private void onClick(InventoryClickEvent event) {
        // Cancels only clicks on a real item inside the inventory titled gui_name, compared
        // without case.
        if (event.getCurrentItem() == null || event.getCurrentItem().getItemMeta() == null || !event.getClickedInventory().getName().equalsIgnoreCase(Config.gui_name)) {
            return;
        }
        event.setCancelled(true);
    }
}
