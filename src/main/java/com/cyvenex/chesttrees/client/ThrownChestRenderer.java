/*
 * Draws the flying chest as its carried item stack, lifted, spun on two axes and enlarged, then
 * passes on to the inherited entity rendering.
 */
package com.cyvenex.chesttrees.client;

import com.cyvenex.chesttrees.entity.ThrownChestEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;

public class ThrownChestRenderer extends EntityRenderer<ThrownChestEntity> {

    private final ItemRenderer itemRenderer;

    public ThrownChestRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
        this.f_114477_ = 0.2f;
    }

    @Override
    public void m_7392_(ThrownChestEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        // Every transform below is undone by the matching m_85849_ before super runs, so the
        // inherited rendering sees the untouched pose.
        poseStack.m_85836_();

        poseStack.m_85837_(0.0, 0.2, 0.0);

        // Adding partialTick keeps the spin smooth between ticks: at tick 10 with partialTick 0.5
        // it is 294 degrees around Axis.f_252436_ and 176.4 around Axis.f_252529_.
        float spin = (entity.f_19797_ + partialTick) * 28.0f;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(spin));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(spin * 0.6f));

        poseStack.m_85841_(1.25f, 1.25f, 1.25f);

        // The stack is drawn in the GROUND display context at 1.25 times size, using the packed
        // light passed in.
        itemRenderer.m_269128_(
                entity.m_7846_(),
                ItemDisplayContext.GROUND,
                packedLight,
                OverlayTexture.f_118083_,
                poseStack,
                buffer,
                entity.m_9236_(),
                entity.m_19879_()
        );

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ThrownChestEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
