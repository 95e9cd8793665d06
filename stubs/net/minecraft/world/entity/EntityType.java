// Stand-in for Minecraft's EntityType: an entity kind with its factory, size and id.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    private static final Map<ResourceLocation, EntityType<?>> VANILLA = new LinkedHashMap<>();
    /** The player's type (players are made by the server, not by this factory). */
    public static final EntityType<Player> PLAYER = vanilla("player",
            new Builder<Player>((type, level) -> null).m_20699_(0.6F, 1.8F));
    public static final EntityType<Zombie> ZOMBIE = vanilla("zombie",
            new Builder<Zombie>(Zombie::new).m_20699_(0.6F, 1.95F));
    public static final EntityType<ItemEntity> ITEM = vanilla("item",
            new Builder<ItemEntity>(ItemEntity::new).m_20699_(0.25F, 0.25F));

    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final String name;

    private EntityType(Builder<T> builder, String name) {
        this.factory = builder.factory;
        this.dimensions = builder.dimensions;
        this.name = name;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_("minecraft:" + name);
        VANILLA.put(new ResourceLocation("minecraft", name), type);
        return type;
    }

    /** create: a new entity of this type in the level (not yet added to it). */
    public T m_20615_(Level level) {
        return factory.m_20721_(this, level);
    }

    public EntityDimensions getDimensions() {
        return dimensions;
    }

    /** The id: the registry's key, else the vanilla one, else the name given to the builder. */
    public ResourceLocation getId() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        if (key != null) {
            return key;
        }
        for (Map.Entry<ResourceLocation, EntityType<?>> entry : VANILLA.entrySet()) {
            if (entry.getValue() == this) {
                return entry.getKey();
            }
        }
        return ResourceLocation.m_135820_(name);
    }

    /** Host-facing: the type of an id, registered by a mod or vanilla (a bare name means minecraft:), or null. */
    public static EntityType<?> byId(String id) {
        ResourceLocation location = ResourceLocation.m_135820_(id);
        if (location == null) {
            return null;
        }
        EntityType<?> registered = ForgeRegistries.ENTITY_TYPES.getValue(location);
        return registered != null ? registered : VANILLA.get(location);
    }

    /** Host-facing: an entity made from a saveToTag tag (its "id" names the type), or null when unknown. */
    public static Entity loadEntity(CompoundTag tag, Level level) {
        EntityType<?> type = byId(tag.m_128461_("id"));
        if (type == null || type == PLAYER) {
            return null;
        }
        Entity entity = type.m_20615_(level);
        if (entity != null) {
            entity.loadFromTag(tag);
        }
        return entity;
    }

    @Override
    public String toString() {
        return String.valueOf(getId());
    }

    /** Makes an entity of a type. */
    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        /** create */
        T m_20721_(EntityType<T> type, Level level);
    }

    /** Collects a type's settings; m_20712_ builds it. */
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        /** sized: box width and height. */
        public Builder<T> m_20699_(float width, float height) {
            this.dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        /** clientTrackingRange, in chunks (the integrated client sees every entity). */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        /** updateInterval, in ticks (nothing is sent). */
        public Builder<T> m_20717_(int interval) {
            return this;
        }

        /** fireImmune (nothing burns in this host). */
        public Builder<T> m_20719_() {
            return this;
        }

        /** build: the name is the type's id until a registry gives it one. */
        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(this, name);
        }
    }
}
