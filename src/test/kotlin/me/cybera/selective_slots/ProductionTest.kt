package me.cybera.selective_slots

import net.minecraft.class_2168
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

/** Run by its own surefire execution, with the development flag off. */
class ProductionTest {
    @Test
    fun `outside the development environment there is no reload command`() {
        assertThrows(IllegalArgumentException::class.java) {
            // Even at permission level 4, the command is absent and executing it throws.
            Game.server.commands.execute("selective_slots reload_config", class_2168(Game.server, 4))
        }
    }
}
