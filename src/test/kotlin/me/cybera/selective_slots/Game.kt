package me.cybera.selective_slots

import net.minecraft.class_310

/** The stand-in game, started once for all tests as the example starts it. */
object Game {
    val client: class_310 by lazy { class_310.start() }
}
