// Stand-in of Minecraft 1.20.1 (not the game): a world that stores blocks, block entities and entities, and ticks them.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level implements BlockGetter {
    /** A sound, particle or other effect the level gave out, kept for whoever wants to read it. */
    public record Effect(String kind, String name, double x, double y, double z) {}

    private record ScheduledTick(long due, BlockPos pos, Block block) {}

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.create(0L);
    private final Long2ObjectOpenHashMap<BlockState> blocks = new Long2ObjectOpenHashMap<>();
    private final Long2ObjectOpenHashMap<BlockEntity> blockEntities = new Long2ObjectOpenHashMap<>();
    private final LongOpenHashSet unloadedChunks = new LongOpenHashSet();
    private final List<Entity> entities = new ArrayList<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final List<Effect> effects = new ArrayList<>();
    private long gameTime;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public int m_141937_() { return -64; }

    public int m_151558_() { return 320; }

    private boolean outsideHeight(BlockPos pos) { return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_(); }

    public void setChunkLoaded(int chunkX, int chunkZ, boolean loaded) {
        long key = (long) chunkX << 32 | chunkZ & 0xFFFFFFFFL;
        if (loaded) {
            unloadedChunks.remove(key);
        } else {
            unloadedChunks.add(key);
        }
    }

    public boolean m_46805_(BlockPos pos) {
        return !outsideHeight(pos) && !unloadedChunks.contains((long) (pos.m_123341_() >> 4) << 32 | (pos.m_123343_() >> 4) & 0xFFFFFFFFL);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Outside the build height Minecraft returns void air, a block apart from air; this
        // returns plain air.
        BlockState state = outsideHeight(pos) ? null : blocks.get(pos.m_121878_());
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    /** Sets a block; the old block hears of it through m_6810_ on the server, and block entities follow the block. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (outsideHeight(pos)) {
            return false;
        }
        // The flags are ignored, and onPlace, neighbour updates and client notices never run; in
        // Minecraft the flags choose which of these follow.
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        BlockPos at = pos.m_7949_();
        if (state.m_60795_()) {
            blocks.remove(at.m_121878_());
        } else {
            blocks.put(at.m_121878_(), state);
        }
        if (!f_46443_) {
            old.m_60734_().m_6810_(old, this, at, state, false);
        } else if (!old.m_60713_(state.m_60734_())) {
            removeBlockEntity(at);
        }
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity existing = m_7702_(at);
            if (existing == null) {
                BlockEntity created = entityBlock.m_142194_(at, state);
                if (created != null) {
                    created.setLevel(this);
                    blockEntities.put(at.m_121878_(), created);
                }
            } else {
                existing.setBlockState(state);
            }
        }
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos.m_121878_()); }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos.m_121878_());
        if (removed != null) {
            removed.setRemoved();
        }
    }

    public boolean m_7967_(Entity entity) {
        // An entity already removed is added anyway; Minecraft's server level refuses it and
        // returns false.
        entities.add(entity);
        return true;
    }

    public List<Entity> entities() { return entities; }

    public List<Player> m_6907_() {
        return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    /** The world border is 29999984 blocks out; no spawn protection here. */
    public boolean m_7966_(Player player, BlockPos pos) {
        return Math.abs(pos.m_123341_()) < 29999984 && Math.abs(pos.m_123343_()) < 29999984;
    }

    public RandomSource m_213780_() { return f_46441_; }

    public List<Effect> effects() { return effects; }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        effects.add(new Effect("sound", sound.id(), x, y, z));
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /** Comparators are not simulated, so their neighbours need no update. */
    public void m_46717_(BlockPos pos, Block block) {
    }

    public void scheduleTick(BlockPos pos, Block block, int delay) {
        // Ticks for the same position and block pile up and each one runs; Minecraft keeps one
        // pending tick per position and block.
        scheduledTicks.add(new ScheduledTick(gameTime + delay, pos.m_7949_(), block));
    }

    public long getGameTime() { return gameTime; }

    /** One game tick: due block ticks, then every entity, then the removed entities go. */
    public void tick() {
        gameTime++;
        List<ScheduledTick> due = scheduledTicks.stream().filter(t -> t.due() <= gameTime).toList();
        scheduledTicks.removeAll(due);
        for (ScheduledTick tick : due) {
            BlockState state = m_8055_(tick.pos());
            if (state.m_60713_(tick.block()) && this instanceof ServerLevel server) {
                state.m_60734_().m_213897_(state, server, tick.pos(), f_46441_);
            }
        }
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
        entities.removeIf(Entity::m_213877_);
    }

    /** The first block that stops a flying thing on the segment from..to, or null. */
    public BlockHitResult clip(Vec3 from, Vec3 to) {
        Vec3 delta = to.m_82546_(from);
        // Points about a sixteenth of a block apart are tested against full cubes, so a corner
        // between samples can be missed and any shape counts as a whole cube; Minecraft walks each
        // block on the line and tests its real shape.
        int steps = (int) Math.ceil(delta.length() * 16) + 1;
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            Vec3 at = from.add(delta.scale((double) i / steps));
            BlockPos pos = new BlockPos((int) Math.floor(at.f_82479_), (int) Math.floor(at.f_82480_), (int) Math.floor(at.f_82481_));
            if (pos.equals(last)) {
                continue;
            }
            last = pos;
            if (m_8055_(pos).m_247087_()) {
                continue;
            }
            AABB box = new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
            AABB.Entry entry = box.hit(from, to).orElse(null);
            if (entry != null) {
                return new BlockHitResult(entry.location(), entry.face(), pos);
            }
        }
        // Minecraft returns a miss result here, never null.
        return null;
    }
}
