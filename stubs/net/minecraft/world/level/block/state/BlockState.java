// Stand-in for Minecraft's BlockState: a block with the values of its properties (e.g. a bed's facing and part).
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.StringJoiner;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = new LinkedHashMap<>(values);
    }

    /** getBlock */
    public Block m_60734_() {
        return block;
    }

    /** is: the state belongs to the block. */
    public boolean m_60713_(Block other) {
        return block == other;
    }

    /** is: the block belongs to the tag. */
    public boolean m_204336_(TagKey<Block> tag) {
        return block.properties().tags.contains(tag);
    }

    /** isAir */
    public boolean m_60795_() {
        return block.properties().air;
    }

    /** hasBlockEntity */
    public boolean m_155947_() {
        return block.properties().blockEntity;
    }

    /** getDestroySpeed: the destroy time (hardness), negative for unbreakable blocks. */
    public float m_60800_(BlockGetter level, BlockPos pos) {
        return block.properties().destroyTime;
    }

    /** getFluidState */
    public FluidState m_60819_() {
        return block.fluidState(this);
    }

    /** getCollisionShape */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return block.collisionShape(this);
    }

    /** isFaceSturdy: the face is full and solid, so something can stand on or lean against it. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        return block.faceSturdy(this, face);
    }

    /** Host: the light (0 to 15) the block gives off in this state, from its Properties' lightLevel. */
    public int lightEmission() {
        return block.properties().lightEmission.applyAsInt(this);
    }

    /** Host: whether placing another block here replaces this one. */
    public boolean canBeReplaced() {
        return block.properties().replaceable;
    }

    /** Forge's getSoundType: the sounds of the block's material. */
    public SoundType getSoundType(BlockGetter level, BlockPos pos, Entity entity) {
        return block.properties().soundType;
    }

    /** getValue */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) value;
    }

    /** Host (setValue): the same block with the property set to the value. */
    public <T extends Comparable<T>> BlockState setValue(Property<T> property, T value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(property, value);
        return new BlockState(block, next);
    }

    /** Host: the state written as id[name=value,...], the form that parse reads. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String toString() {
        ResourceLocation id = block.id();
        if (values.isEmpty()) {
            return String.valueOf(id);
        }
        StringJoiner joiner = new StringJoiner(",", id + "[", "]");
        values.forEach((property, value) -> joiner.add(property.m_61708_() + "=" + ((Property) property).valueName((Comparable) value)));
        return joiner.toString();
    }

    /** Host: the state of a text like "minecraft:red_bed[facing=east,part=head]", or null when the block is unknown. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static BlockState parse(String text) {
        int bracket = text.indexOf('[');
        String name = bracket < 0 ? text : text.substring(0, bracket);
        ResourceLocation id = ResourceLocation.m_135820_(name);
        Block block = id == null ? null : Block.byId(id);
        if (block == null) {
            return null;
        }
        BlockState state = block.m_49966_();
        if (bracket >= 0 && text.endsWith("]") && text.length() > bracket + 2) {
            for (String pair : text.substring(bracket + 1, text.length() - 1).split(",")) {
                String[] parts = pair.split("=", 2);
                for (Property<?> property : state.values.keySet()) {
                    if (parts.length == 2 && property.m_61708_().equals(parts[0])) {
                        Comparable value = property.parse(parts[1]);
                        if (value != null) {
                            state = state.setValue((Property) property, value);
                        }
                    }
                }
            }
        }
        return state;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockState state && state.block == block && state.values.equals(values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(block), values);
    }
}
