/*
 * Mod entry point: on initialization it logs a startup line and registers all enchantment event
 * listeners. MOD_ID also namespaces every enchantment key.
 */
package com.lanbezo.mods;

import com.lanbezo.mods.event.EnchantmentEventHandlers;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExtraEnchants implements ModInitializer {
	public static final String MOD_ID = "extra-enchants";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Extra Enchants mod initializing!");
		EnchantmentEventHandlers.register();
	}
}
