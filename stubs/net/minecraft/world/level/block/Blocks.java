// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, plus the few the host's flat world and the player use.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    /**
     * Vanilla blocks are kept only in this map and only those listed below exist, so byId gives
     * null for any other vanilla id; Minecraft puts every vanilla block in its block registry.
     */
    private static final Map<ResourceLocation, Block> BY_ID = new LinkedHashMap<>();

    /** AIR */
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air()));
    /** STONE */
    public static final Block f_50069_ = solid("stone", 1.5F, SoundType.STONE);
    /** GRANITE */
    public static final Block f_50122_ = solid("granite", 1.5F, SoundType.STONE);
    /** DIORITE */
    public static final Block f_50228_ = solid("diorite", 1.5F, SoundType.STONE);
    /** ANDESITE */
    public static final Block f_50334_ = solid("andesite", 1.5F, SoundType.STONE);
    /** GRASS_BLOCK: the top of the flat world. */
    public static final Block f_50440_ = solid("grass_block", 0.6F, SoundType.GRASS);
    /** DIRT */
    public static final Block f_50493_ = solid("dirt", 0.5F, SoundType.GRAVEL);
    /** COARSE_DIRT */
    public static final Block f_50546_ = solid("coarse_dirt", 0.5F, SoundType.GRAVEL);
    /** PODZOL */
    public static final Block f_50599_ = solid("podzol", 0.5F, SoundType.GRAVEL);
    /** SAND */
    public static final Block f_49992_ = solid("sand", 0.5F, SoundType.SAND);
    /** RED_SAND */
    public static final Block f_49993_ = solid("red_sand", 0.5F, SoundType.SAND);
    /** GRAVEL */
    public static final Block f_49994_ = solid("gravel", 0.6F, SoundType.GRAVEL);
    /** SANDSTONE */
    public static final Block f_50062_ = solid("sandstone", 0.8F, SoundType.STONE);
    /** CLAY */
    public static final Block f_50129_ = solid("clay", 0.6F, SoundType.GRAVEL);
    /** RED_SANDSTONE */
    public static final Block f_50394_ = solid("red_sandstone", 0.8F, SoundType.STONE);
    /** ROOTED_DIRT */
    public static final Block f_152549_ = solid("rooted_dirt", 0.5F, SoundType.GRAVEL);
    /** MOSS_BLOCK */
    public static final Block f_152544_ = solid("moss_block", 0.1F, SoundType.GRASS);
    /** DEEPSLATE */
    public static final Block f_152550_ = solid("deepslate", 3.0F, SoundType.STONE);
    /** TUFF */
    public static final Block f_152496_ = solid("tuff", 1.5F, SoundType.STONE);
    /** CALCITE */
    public static final Block f_152497_ = solid("calcite", 0.75F, SoundType.STONE);
    /** DRIPSTONE_BLOCK */
    public static final Block f_152537_ = solid("dripstone_block", 1.5F, SoundType.STONE);
    /** The lining of a carved recording tunnel. */
    public static final Block f_152589_ = solid("cobbled_deepslate", 3.5F, SoundType.STONE);
    /** The block whose debris colours blood particles. */
    public static final Block f_50504_ = solid("redstone_block", 5.0F, SoundType.STONE);
    /** BEDROCK: unbreakable floor of the flat world. */
    public static final Block f_50752_ = register("bedrock", new Block(Properties.m_284310_().strength(-1.0F)
            .tags(BlockTags.f_13069_, BlockTags.f_13070_, BlockTags.f_13075_)));
    /** ICE */
    public static final Block f_50126_ = solid("ice", 0.5F, SoundType.GLASS);
    /** PACKED_ICE */
    public static final Block f_50354_ = solid("packed_ice", 0.5F, SoundType.GLASS);
    /** BLUE_ICE */
    public static final Block f_50568_ = solid("blue_ice", 2.8F, SoundType.GLASS);
    /** FROSTED_ICE */
    public static final Block f_50449_ = solid("frosted_ice", 0.5F, SoundType.GLASS);
    /** POWDER_SNOW: entities sink into it. */
    public static final Block f_152499_ = register("powder_snow", new Block(Properties.m_284310_().m_60910_().strength(0.25F).sound(SoundType.SNOW)));
    /** MAGMA_BLOCK */
    public static final Block f_50450_ = solid("magma_block", 0.5F, SoundType.STONE);
    /** CACTUS */
    public static final Block f_50128_ = register("cactus", new Block(Properties.m_284310_().notFull().strength(0.4F).sound(SoundType.WOOL)));
    /** CAMPFIRE */
    public static final Block f_50683_ = register("campfire", new Block(Properties.m_284310_().notFull().strength(2.0F).sound(SoundType.WOOD)));
    /** SOUL_CAMPFIRE */
    public static final Block f_50684_ = register("soul_campfire", new Block(Properties.m_284310_().notFull().strength(2.0F).sound(SoundType.WOOD)));
    /** FIRE */
    public static final Block f_50083_ = passable("fire", SoundType.WOOL);
    /** SOUL_FIRE */
    public static final Block f_50084_ = passable("soul_fire", SoundType.WOOL);
    /** SWEET_BERRY_BUSH */
    public static final Block f_50685_ = passable("sweet_berry_bush", SoundType.GRASS);
    /** WITHER_ROSE */
    public static final Block f_50070_ = passable("wither_rose", SoundType.GRASS);
    /** POINTED_DRIPSTONE */
    public static final Block f_152588_ = register("pointed_dripstone", new Block(Properties.m_284310_().notFull().strength(1.5F)));
    /** NETHER_PORTAL */
    public static final Block f_50142_ = register("nether_portal", new Block(Properties.m_284310_().m_60910_().strength(-1.0F).sound(SoundType.GLASS)));
    /** END_PORTAL */
    public static final Block f_50257_ = register("end_portal", new Block(Properties.m_284310_().m_60910_().strength(-1.0F)
            .tags(BlockTags.f_13069_, BlockTags.f_13070_)));
    /** END_PORTAL_FRAME */
    public static final Block f_50258_ = register("end_portal_frame", new Block(Properties.m_284310_().notFull().strength(-1.0F)
            .tags(BlockTags.f_13069_, BlockTags.f_13070_, BlockTags.f_13075_)));
    /** END_GATEWAY */
    public static final Block f_50446_ = register("end_gateway", new Block(Properties.m_284310_().m_60910_().strength(-1.0F)
            .tags(BlockTags.f_13069_, BlockTags.f_13070_)));

    // Host blocks (not named by the mod): what the player builds a home with.
    public static final Block OAK_PLANKS = solid("oak_planks", 2.0F, SoundType.WOOD);
    public static final Block OAK_LOG = solid("oak_log", 2.0F, SoundType.WOOD);
    public static final Block COBBLESTONE = solid("cobblestone", 2.0F, SoundType.STONE);
    public static final Block GLASS = register("glass", new Block(Properties.m_284310_().m_60955_().strength(0.3F).sound(SoundType.GLASS)));
    public static final Block OBSIDIAN = register("obsidian", new Block(Properties.m_284310_().strength(50.0F)
            .tags(BlockTags.f_13070_, BlockTags.f_144287_)));
    public static final Block OAK_LEAVES = register("oak_leaves", new Block(Properties.m_284310_().m_60955_().strength(0.2F)
            .sound(SoundType.GRASS).tags(BlockTags.f_13035_)));
    /**
     * Water and lava are plain Blocks with a fluid name here, whereas Minecraft makes them
     * LiquidBlocks backed by flowing fluids.
     */
    public static final Block WATER = register("water", new Block(Properties.m_284310_().fluid("water").strength(100.0F)));
    public static final Block LAVA = register("lava", new Block(Properties.m_284310_().fluid("lava").strength(100.0F)));
    public static final Block TORCH = passable("torch", SoundType.WOOD);
    public static final Block RED_BED = register("red_bed", new BedBlock(Properties.m_284310_().notFull().blockEntity()
            .strength(0.2F).sound(SoundType.WOOD)));
    public static final Block WHITE_BED = register("white_bed", new BedBlock(Properties.m_284310_().notFull().blockEntity()
            .strength(0.2F).sound(SoundType.WOOD)));
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock(Properties.m_284310_().notFull().strength(3.0F).sound(SoundType.WOOD)));
    public static final Block OAK_TRAPDOOR = register("oak_trapdoor", new TrapDoorBlock(Properties.m_284310_().notFull().strength(3.0F).sound(SoundType.WOOD)));
    public static final Block OAK_FENCE_GATE = register("oak_fence_gate", new FenceGateBlock(Properties.m_284310_().notFull().strength(2.0F).sound(SoundType.WOOD)));

    private Blocks() {
    }

    private static Block solid(String name, float destroyTime, SoundType sound) {
        return register(name, new Block(Properties.m_284310_().strength(destroyTime).sound(sound)));
    }

    /** A block without collision that breaks at once (fire, plants, torches). */
    private static Block passable(String name, SoundType sound) {
        return register(name, new Block(Properties.m_284310_().m_60910_().m_60966_().sound(sound)));
    }

    /**
     * Only beds, doors, trapdoors and fence gates get their own classes here; every other block is
     * a plain Block, unlike Minecraft, which gives air, fire, cactus, magma, powder snow,
     * campfires, portals, sweet berry bushes and others their own classes with their own
     * behaviour.
     */
    private static Block register(String name, Block block) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        BY_ID.put(id, block.withId(id));
        return block;
    }

    /** Host: the vanilla block of the id, or null. */
    public static Block byId(ResourceLocation id) {
        return BY_ID.get(id);
    }
}
