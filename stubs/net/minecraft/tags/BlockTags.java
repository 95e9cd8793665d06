// Stand-in for Minecraft's BlockTags: the block tags the mod tests; Blocks names each tag's members.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private static final ResourceKey<Registry<Block>> BLOCK = ResourceKey.m_135788_(new ResourceLocation("minecraft", "block"));
    /** LEAVES: never a floor for the story's standing spots. */
    public static final TagKey<Block> f_13035_ = create("leaves");
    /** WITHER_IMMUNE: never broken by Gore Bluey. */
    public static final TagKey<Block> f_13069_ = create("wither_immune");
    /** DRAGON_IMMUNE: never broken by Gore Bluey nor by the refuge raid. */
    public static final TagKey<Block> f_13070_ = create("dragon_immune");
    /** FEATURES_CANNOT_REPLACE: never broken by Gore Bluey. */
    public static final TagKey<Block> f_13075_ = create("features_cannot_replace");
    /** NEEDS_DIAMOND_TOOL: never broken by Gore Bluey. */
    public static final TagKey<Block> f_144287_ = create("needs_diamond_tool");

    private BlockTags() {
    }

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(BLOCK, new ResourceLocation("minecraft", name));
    }
}
