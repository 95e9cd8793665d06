/*
 * Declares two entity types in the mod_bluey namespace through a Forge DeferredRegister, each
 * built by a supplier that runs only when the entity registry fires. Each builder ends with
 * m_20712_, which receives the same namespace and path that register uses for that entry.
 */
package com.zenvitix.modbluey.registry;

import com.zenvitix.modbluey.entity.BloodTrailEntity;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(
            ForgeRegistries.ENTITY_TYPES,
            "mod_bluey"
    );

    /**
     * This is a CREATURE-category type. It passes 1.0 by 2.2 to m_20699_, 12 to m_20702_ and 1 to
     * m_20717_.
     */
    public static final RegistryObject<EntityType<StoryCharacterEntity>> STORY_CHARACTER =
            ENTITIES.register("story_character", () -> EntityType.Builder.m_20704_(StoryCharacterEntity::new, MobCategory.CREATURE)
                    .m_20699_(1.0F, 2.2F)
                    .m_20702_(12)
                    .m_20717_(1)
                    .m_20712_("mod_bluey:story_character")
            );

    /**
     * Unlike STORY_CHARACTER, this is a MISC-category type with an extra m_20719_ call. It passes
     * 20 rather than 1 to m_20717_, 10 rather than 12 to m_20702_, and 1.35 by 0.05 to m_20699_.
     */
    public static final RegistryObject<EntityType<BloodTrailEntity>> BLOOD_TRAIL =
            ENTITIES.register("blood_trail", () -> EntityType.Builder.m_20704_(BloodTrailEntity::new, MobCategory.MISC)
                    .m_20699_(1.35F, 0.05F)
                    .m_20702_(10)
                    .m_20717_(20)
                    .m_20719_()
                    .m_20712_("mod_bluey:blood_trail")
            );

    /**
     * The private constructor keeps this holder of static registry fields from being instantiated.
     */
    private ModEntities() {
    }
}
