package com.zenvitix.modbluey.client.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenvitix.modbluey.client.model.StoryCharacterModel;
import com.zenvitix.modbluey.entity.BloodTrailEntity;
import com.zenvitix.modbluey.entity.CharacterKind;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.registry.ModEntities;
import host.Game;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

/** The renderers ClientModEvents registers, seen through the launcher's frames. */
class StoryCharacterRendererTest {
    @Test
    void familyDrawsWithKindModelTextureTalkingTextureAndKeyAnimation() {
        Game game = Game.inChapterOne();
        game.play("/bluey event 7", "tick 10");
        List<StoryCharacterEntity> family = characters(game);
        StoryCharacterEntity bingo = only(family, CharacterKind.BINGO);
        StoryCharacterEntity bluey = only(family, CharacterKind.BLUEY);
        assertTrue(bingo.isTalking(), "event 7 opens with Bingo talking");
        assertFalse(bluey.isTalking());

        assertEquals(expectedFrame(family), game.minecraft().lastFrameRenderTypes());
        assertTrue(game.minecraft().lastFrameRenderTypes().containsKey("entity_cutout_no_cull[mod_bluey:textures/entity/bingo_talking.png]"));
        assertTrue(game.minecraft().lastFrameRenderTypes().containsKey("entity_cutout_no_cull[mod_bluey:textures/entity/bluey_normal.png]"));

        // Then Bluey introduces herself: her line plays the "introduction" key, whose clip has right_arm at -150 degrees (z) at 0.3 s.
        for (int tick = 0; tick < 200 && !"introduction".equals(bluey.getAnimationKey()); tick++) {
            game.play("tick 1");
        }
        assertEquals("introduction", bluey.getAnimationKey());
        long elapsed = game.minecraft().f_91073_.m_46467_() - bluey.getAnimationStart();
        game.play("tick " + (6 - elapsed));
        assertTrue(bluey.isTalking());
        assertEquals(expectedFrame(family), game.minecraft().lastFrameRenderTypes());
        assertTrue(game.minecraft().lastFrameRenderTypes().containsKey("entity_cutout_no_cull[mod_bluey:textures/entity/bluey_talking.png]"));
        StoryCharacterRenderer renderer = (StoryCharacterRenderer) EntityRenderDispatcher.rendererFor(ModEntities.STORY_CHARACTER.get());
        EntityRenderDispatcher.renderAll(List.of(bluey), 0.0F);
        assertEquals(CharacterKind.BLUEY, renderer.getModel().kind());
        ModelPart arm = renderer.getModel().m_142109_().m_171324_("body").m_171324_("right_arm");
        assertEquals(Math.toRadians(-150.0), arm.zRot, 1.0E-4);
        assertNotEquals(arm.initialPose(), arm.pose());
    }

    /** Each character draws its kind's model (its layer's vertices) with its kind's texture, the talking one while talking. */
    private static Map<String, Integer> expectedFrame(List<StoryCharacterEntity> characters) {
        Map<String, Integer> expected = new HashMap<>();
        for (StoryCharacterEntity character : characters) {
            CharacterKind kind = character.getKind();
            ResourceLocation texture = character.isTalking() ? kind.talkingTexture() : kind.normalTexture();
            expected.merge(RenderType.m_110452_(texture).toString(), layerVertices(layer(kind)), Integer::sum);
        }
        return expected;
    }

    @Test
    void goreBlueyCarriesBanditDuringEatBanditAndTrailsDrawByVariant() {
        Game game = Game.inChapterOne();
        game.play("/bluey event 12");
        StoryCharacterEntity gore = null;
        for (int tick = 0; tick < 400 && (gore == null || !"eat_bandit".equals(gore.getAnimationKey())); tick++) {
            game.play("tick 1");
            gore = characters(game).stream().filter(c -> c.getKind() == CharacterKind.GORE_BLUEY).findFirst().orElse(null);
        }
        assertEquals("eat_bandit", gore.getAnimationKey());
        StoryCharacterEntity bandit = only(characters(game), CharacterKind.BANDIT);
        RenderType goreType = RenderType.m_110452_(CharacterKind.GORE_BLUEY.normalTexture());
        RenderType banditType = RenderType.m_110452_(CharacterKind.BANDIT.normalTexture());
        int goreVertices = layerVertices(StoryCharacterModel.GORE_BLUEY_LAYER);
        int banditVertices = layerVertices(StoryCharacterModel.BANDIT_LAYER);

        // Before the pickup (520 authored ms, 26 ticks at 20 ms a tick) Gore Bluey draws only herself.
        assertEquals(Map.of(goreType, goreVertices), counts(EntityRenderDispatcher.renderAll(List.of(gore), 0.0F)));
        // From the pickup on, Gore Bluey's renderer also draws Bandit's model, and the standalone Bandit is hidden.
        game.play("tick 30");
        assertEquals(Map.of(goreType, goreVertices, banditType, banditVertices), counts(EntityRenderDispatcher.renderAll(List.of(gore), 0.0F)));
        assertEquals(0, EntityRenderDispatcher.renderAll(List.of(bandit), 0.0F).vertices());

        // Each blood trail mark is one translucent quad with its variant's texture.
        List<BloodTrailEntity> trails = game.minecraft().f_91073_.entities().stream()
                .filter(BloodTrailEntity.class::isInstance).map(BloodTrailEntity.class::cast).toList();
        assertEquals(4, trails.stream().map(BloodTrailEntity::getVariant).distinct().count(), "the trail shows all four variants");
        for (BloodTrailEntity trail : trails) {
            ResourceLocation texture = new ResourceLocation("mod_bluey", "textures/effect/blood_" + trail.getVariant() + ".png");
            assertEquals(Map.of(RenderType.m_110473_(texture), 4), counts(EntityRenderDispatcher.renderAll(List.of(trail), 0.0F)));
        }
    }

    private static List<StoryCharacterEntity> characters(Game game) {
        return game.minecraft().f_91073_.entities().stream()
                .filter(StoryCharacterEntity.class::isInstance).map(StoryCharacterEntity.class::cast).toList();
    }

    private static StoryCharacterEntity only(List<StoryCharacterEntity> characters, CharacterKind kind) {
        List<StoryCharacterEntity> ofKind = characters.stream().filter(c -> c.getKind() == kind).toList();
        assertEquals(1, ofKind.size(), "one " + kind + " in " + characters);
        return ofKind.get(0);
    }

    private static ModelLayerLocation layer(CharacterKind kind) {
        return switch (kind) {
            case BINGO -> StoryCharacterModel.BINGO_LAYER;
            case BLUEY -> StoryCharacterModel.BLUEY_LAYER;
            case MUFFIN -> StoryCharacterModel.MUFFIN_LAYER;
            case BANDIT -> StoryCharacterModel.BANDIT_LAYER;
            case GORE_BLUEY -> StoryCharacterModel.GORE_BLUEY_LAYER;
        };
    }

    /** Four vertices for each of the six faces of every box in the layer. */
    private static int layerVertices(ModelLayerLocation layer) {
        return 24 * EntityRenderDispatcher.models().bakeLayer(layer).m_171331_().mapToInt(part -> part.cubes().size()).sum();
    }

    private static Map<RenderType, Integer> counts(MultiBufferSource.Counting buffers) {
        Map<RenderType, Integer> counts = new HashMap<>();
        buffers.buffers().forEach((type, counter) -> counts.put(type, counter.vertices()));
        return counts;
    }
}
