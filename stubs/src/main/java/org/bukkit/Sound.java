/* Stand-in (stubs/) for Bukkit's 1.12 sounds: the ones config.yml names. */
package org.bukkit;

public enum Sound {
	BLOCK_CHEST_OPEN, BLOCK_CHEST_CLOSE, ENTITY_ITEM_PICKUP, UI_BUTTON_CLICK, ENTITY_PLAYER_LEVELUP
}
