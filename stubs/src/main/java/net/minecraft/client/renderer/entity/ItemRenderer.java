// Stand-in of Minecraft 1.20.1 (not the game): instead of drawing, keeps each stack it was asked to draw with its pose.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.joml.Matrix4f;

public class ItemRenderer {
    public record Drawn(ItemStack stack, ItemDisplayContext context, int light, int overlay, Matrix4f pose, int seed) {}

    private final List<Drawn> drawn = new ArrayList<>();

    public List<Drawn> drawn() { return drawn; }

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                          MultiBufferSource buffer, Level level, int seed) {
        drawn.add(new Drawn(stack, context, light, overlay, new Matrix4f(poseStack.last().pose()), seed));
    }
}
