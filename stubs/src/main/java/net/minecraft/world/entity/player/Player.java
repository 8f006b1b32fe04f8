// Stand-in of Minecraft 1.20.1 (not the game): a player with an inventory, abilities, cooldowns, stats, chat and an open menu.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    private final List<Component> messages = new ArrayList<>();
    public final AbstractContainerMenu f_36095_ = new AbstractContainerMenu(0);
    public AbstractContainerMenu f_36096_ = f_36095_;
    private boolean spectator;
    private int containerCounter;

    @SuppressWarnings("unchecked")
    public Player(Level level) {
        super((EntityType<? extends LivingEntity>) EntityType.PLAYER, level);
    }

    /**
     * Fixed at standing height; the game's player lowers its eyes when crouching, swimming or
     * flying with an elytra.
     */
    @Override
    protected float getEyeHeight() { return 1.62f; }

    public Inventory m_150109_() { return inventory; }

    public Abilities m_150110_() { return abilities; }

    public ItemCooldowns m_36335_() { return cooldowns; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.f_35974_.get(inventory.f_35977_) : inventory.f_35976_.get(0);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.f_35974_.set(inventory.f_35977_, stack);
        } else {
            inventory.f_35976_.set(0, stack);
        }
    }

    @Override
    public boolean m_5833_() { return spectator; }

    /**
     * A plain settable flag here; in the game, spectator follows the player's game mode.
     */
    public void setSpectator(boolean spectator) { this.spectator = spectator; }

    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }

    public int getStat(Stat<?> stat) { return stats.getOrDefault(stat, 0); }

    /**
     * Every message is kept in the list and actionBar is ignored; the game's server player sends
     * the message to the client instead.
     */
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }

    public List<Component> messages() { return messages; }

    /** Opens the provider's menu in place of any open one. */
    public OptionalInt m_5893_(MenuProvider provider) {
        if (f_36096_ != f_36095_) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, inventory, this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        f_36096_ = menu;
        return OptionalInt.of(containerCounter);
    }

    public void closeContainer() {
        f_36096_.removed(this);
        f_36096_ = f_36095_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
    }
}
