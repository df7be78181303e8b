/*
 * Supplies the mod menu a factory that, given the parent screen, builds a settings screen bound to
 * the shared client configuration on each call.
 */
package me.cybera.selective_slots.client.modmenu

import com.terraformersmc.modmenu.api.ConfigScreenFactory
import com.terraformersmc.modmenu.api.ModMenuApi

import me.cybera.selective_slots.client.config.SelectiveSlotsClientConfigManager

class SelectiveSlotsModMenuApiImpl : ModMenuApi {
    override fun getModConfigScreenFactory(): ConfigScreenFactory<*> {
        return ConfigScreenFactory { parent ->
            SelectiveSlotsModMenuScreen(parent, SelectiveSlotsClientConfigManager.clientConfig)
        }
    }
}
