/*
 * Checks in one run that the started game has the mod wired in. Every mixin listed in
 * selective_slots.mixins.json must be merged into its target and make the target implement the
 * interfaces it declares. Both payload types must already be registered, the data component must
 * resolve by id, the client config file must be written, and the only modmenu entrypoint must be
 * the mod's implementation.
 */
package me.cybera.selective_slots

import com.google.gson.JsonParser
import com.terraformersmc.modmenu.api.ModMenuApi
import me.cybera.selective_slots.client.modmenu.SelectiveSlotsModMenuApiImpl
import me.cybera.selective_slots.component.SelectiveSlotsDataComponents
import me.cybera.selective_slots.network.ClientboundSelectiveSlotsConfigPacket
import me.cybera.selective_slots.network.ServerboundContainerSlotStateBatchChangePacket
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_2960
import net.minecraft.class_7923
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.objectweb.asm.ClassReader
import org.objectweb.asm.Type
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged
import java.nio.file.Files

class StartTest {
    @Test
    fun `every mixin is applied and every entrypoint ran`() {
        // Run in a JVM of its own (the production execution), so nothing before this has started the game.
        Files.deleteIfExists(Game.clientConfigFile)
        // Read only for its effect; the config file deleted just above is asserted to exist at the
        // end.
        Game.client
        val component = class_7923.field_49658.method_17966(class_2960.method_60654("selective_slots:selective_slots_data")).get()
        val config = JsonParser.parseString(javaClass.getResource("/selective_slots.mixins.json")!!.readText()).asJsonObject
        val names = (config["mixins"].asJsonArray + config["client"].asJsonArray).map { config["package"].asString + "." + it.asString }
        // The count covers the "mixins" and "client" arrays together, so adding or removing a
        // mixin means changing it.
        assertEquals(18, names.size)
        for (name in names) {
            // The mixin's own bytes say its target and the interfaces it adds; the class is not loaded directly.
            val node = ClassNode().also { ClassReader(ClassLoader.getSystemResourceAsStream(name.replace('.', '/') + ".class")).accept(it, 0) }
            // @Mixin is kept only in the class file, so ASM lists it among the invisible
            // annotations. Its values list holds each name followed by its value, so values[1] is
            // the first attribute's value, read here as the list of target types.
            val annotation = node.invisibleAnnotations.single { it.desc == "Lorg/spongepowered/asm/mixin/Mixin;" }
            val target = Class.forName(((annotation.values[1] as List<*>)[0] as Type).className)
            // Mixin marks each method it merges with @MixinMerged naming the mixin, so one such
            // method proves that this mixin was applied.
            assertTrue(target.declaredMethods.any { it.getAnnotation(MixinMerged::class.java)?.mixin == name }, "$name not applied to $target")
            for (added in node.interfaces) {
                assertTrue(Class.forName(added.replace('/', '.')).isAssignableFrom(target), "$target lacks $added")
            }
        }

        // Registering again throws because the type is already registered, which shows that
        // startup registered both payload types.
        assertThrows(IllegalArgumentException::class.java) {
            PayloadTypeRegistry.playC2S().register(ServerboundContainerSlotStateBatchChangePacket.TYPE, ServerboundContainerSlotStateBatchChangePacket.STREAM_CODEC)
        }
        assertThrows(IllegalArgumentException::class.java) {
            PayloadTypeRegistry.playS2C().register(ClientboundSelectiveSlotsConfigPacket.TYPE, ClientboundSelectiveSlotsConfigPacket.STREAM_CODEC)
        }
        assertEquals(SelectiveSlotsDataComponents.SELECTIVE_SLOTS_DATA, component)
        assertTrue(Files.exists(Game.clientConfigFile))
        assertTrue(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi::class.java).single() is SelectiveSlotsModMenuApiImpl)
    }
}
