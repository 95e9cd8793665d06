// Stand-in for Minecraft's Block: a kind of block with its default state; vanilla blocks keep their id, mod blocks are found in the registry.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour {
    private ResourceLocation id;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** defaultBlockState */
    public BlockState m_49966_() {
        if (defaultState == null) {
            defaultState = new BlockState(this, defaultValues());
        }
        return defaultState;
    }

    /** The state properties of this block with their default values (none for a plain block). */
    protected Map<Property<?>, Comparable<?>> defaultValues() {
        return new LinkedHashMap<>();
    }

    /** Host: the id, kept by vanilla blocks and looked up in the block registry for mod blocks. */
    public ResourceLocation id() {
        return id != null ? id : ForgeRegistries.BLOCKS.getKey(this);
    }

    Block withId(ResourceLocation id) {
        this.id = id;
        return this;
    }

    /** Host: the vanilla or registered block of the id, or null. */
    public static Block byId(ResourceLocation id) {
        Block vanilla = Blocks.byId(id);
        return vanilla != null ? vanilla : ForgeRegistries.BLOCKS.getValue(id);
    }

    /**
     * Host: the states a player places for this block at the position while looking toward the facing
     * (one block; beds and doors override this with their two blocks).
     */
    public Map<BlockPos, BlockState> placementStates(BlockPos pos, Direction facing) {
        return Map.of(pos, m_49966_());
    }

    /** Host: the position of the other block of a two-block state (bed, door), or null. */
    public BlockPos otherPart(BlockPos pos, BlockState state) {
        return null;
    }

    @Override
    public String toString() {
        return "Block{" + id() + "}";
    }
}
