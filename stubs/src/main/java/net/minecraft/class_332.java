// Stand-in for Minecraft's GuiGraphics: records what is drawn, one line each, so the host can read it.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_52706(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
        drawn.add("sprite " + sprite + " " + x + " " + y + " " + width + " " + height);
    }

    public void method_74037(class_11875 cursor) {
        drawn.add("cursor " + cursor.name());
    }

    public void method_51438(class_327 font, class_2561 text, int x, int y) {
        drawn.add("tooltip " + text.getString() + " " + x + " " + y);
    }

    public void method_27534(class_327 font, class_2561 text, int x, int y, int color) {
        // The font and colour are ignored here; the game draws with them.
        drawn.add("text " + text.getString() + " " + x + " " + y);
    }
}
