// Stand-in for Blaze3D's RenderPipeline: only its name, since the stand-in game records draws instead of rendering.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
