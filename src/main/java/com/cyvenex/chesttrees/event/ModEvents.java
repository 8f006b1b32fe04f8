/*
 * Turns two player actions with the item Items.f_42009_ into a thrown ThrownChestEntity spawned by
 * ThrownChestEntity.throwFrom. A right-click cancels the normal use, throws the item, takes one
 * from the stack when the survival flag is set, and starts the THROW_COOLDOWN_TICKS timer that
 * later clicks check. Dropping a stack of that item cancels the drop and throws it instead. Both
 * handlers are static and are registered through the event bus subscriber annotation for the mod
 * id avaritia_chest_trees.
 */
package com.cyvenex.chesttrees.event;

import com.cyvenex.chesttrees.entity.ThrownChestEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "avaritia_chest_trees")
public final class ModEvents {

    /**
     * Length given to m_41524_ after each right-click throw; if counted in game ticks (20 per
     * second), 12 equals 0.6 seconds.
     */
    private static final int THROW_COOLDOWN_TICKS = 12;

    private ModEvents() {}

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();
        // Any other item, or a player for whom m_5833_ is true, returns here and leaves the event
        // uncancelled.
        if (!stack.m_150930_(Items.f_42009_) || player.m_5833_()) {
            return;
        }
        // While the timer set at the end of this method is running for the item, the click is left
        // uncancelled and nothing is thrown.
        if (player.m_36335_().m_41519_(Items.f_42009_)) {
            return;
        }

        // The event is cancelled on both sides so the default use does not run; the result depends
        // on f_46443_ of the player's level, and only the side where it is false goes on to throw.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.m_19078_(player.m_9236_().f_46443_));
        if (player.m_9236_().f_46443_) {
            return;
        }

        boolean survival = !player.m_150110_().f_35937_;
        // throwFrom receives the stack before one item is removed from it; when f_35937_ is set,
        // the stack is not shrunk at all.
        ThrownChestEntity.throwFrom(player, stack, survival);
        if (survival) {
            stack.m_41774_(1);
        }

        // The timer and the m_36246_ call happen on every server-side throw, whether or not an
        // item was consumed.
        player.m_36335_().m_41524_(Items.f_42009_, THROW_COOLDOWN_TICKS);
        player.m_36246_(Stats.f_12982_.m_12902_(Items.f_42009_));
    }

    /**
     * Q (drop key): a dropped stack of exactly one chest is thrown instead.
     */
    @SubscribeEvent
    public static void onItemToss(ItemTossEvent event) {
        // Any player value that is not a ServerPlayer lets the drop go ahead.
        if (!(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }
        ItemStack stack = event.getEntity().m_32055_();
        if (!stack.m_150930_(Items.f_42009_) || stack.m_41613_() != 1 || player.m_5833_()) {
            return;
        }

        // Unlike the right-click path, this passes true as the third argument regardless of the
        // player's mode and sets no timer.
        event.setCanceled(true);
        ThrownChestEntity.throwFrom(player, stack, true);
    }
}
