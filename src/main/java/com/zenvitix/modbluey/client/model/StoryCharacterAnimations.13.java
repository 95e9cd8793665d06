package com.zenvitix.modbluey.client.model;

import com.zenvitix.modbluey.entity.CharacterKind;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Keyframe animations of the story characters, looked up by character kind and animation name.
 */
public final class StoryCharacterAnimations {
    /**
     * Head-only talk cycle of 0.9 seconds. The first and last keyframes hold the same rotation (5,
     * -5, 0), so the pose at 0.9 matches the start and repeated plays join without a jump.
     */
    public static final AnimationDefinition GORE_BLUEY_TALK = AnimationDefinition.Builder.m_232275_(0.9F)
        .m_232274_()
        .m_232279_("head", new AnimationChannel(
            AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0F, KeyframeAnimations.m_253186_(5.0F, -5.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.22F, KeyframeAnimations.m_253186_(14.0F, 5.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.45F, KeyframeAnimations.m_253186_(3.0F, -4.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.68F, KeyframeAnimations.m_253186_(12.0F, 4.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.9F, KeyframeAnimations.m_253186_(5.0F, -5.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
        ))
        .m_232282_();

    /**
     * Read-only at both levels. Each inner map keeps insertion order, which names() exposes.
     */
    private static final Map<CharacterKind, Map<String, AnimationDefinition>> BY_KIND;

    static {
        // Every constant stored here has to be initialized above this block in source order, or
        // the map would hold null for it.
        EnumMap<CharacterKind, Map<String, AnimationDefinition>> map = new EnumMap<>(CharacterKind.class);
        Map<String, AnimationDefinition> bingo = new LinkedHashMap<>();
        bingo.put("idle", BINGO_IDLE);
        bingo.put("crouch_idle", BINGO_CROUCH_IDLE);
        bingo.put("sprint", BINGO_SPRINT);
        bingo.put("run", BINGO_RUN);
        bingo.put("tantrum", BINGO_TANTRUM);
        bingo.put("walk", BINGO_WALK);
        bingo.put("talk", BINGO_TALK);
        bingo.put("look_around", BINGO_LOOK_AROUND);
        bingo.put("ask_help", BINGO_ASK_HELP);
        bingo.put("accepted_happy", BINGO_ACCEPTED_HAPPY);
        bingo.put("rejected_sad", BINGO_REJECTED_SAD);
        map.put(CharacterKind.BINGO, Collections.unmodifiableMap(bingo));

        Map<String, AnimationDefinition> bluey = new LinkedHashMap<>();
        bluey.put("idle", BLUEY_IDLE);
        bluey.put("crouch_idle", BLUEY_CROUCH_IDLE);
        bluey.put("run", BLUEY_RUN);
        bluey.put("sprint", BLUEY_SPRINT);
        bluey.put("walk", BLUEY_WALK);
        bluey.put("talk", BLUEY_TALK);
        bluey.put("look_around", BLUEY_LOOK_AROUND);
        bluey.put("introduction", BLUEY_INTRODUCTION);
        map.put(CharacterKind.BLUEY, Collections.unmodifiableMap(bluey));

        Map<String, AnimationDefinition> muffin = new LinkedHashMap<>();
        muffin.put("idle", MUFFIN_IDLE);
        muffin.put("sprint", MUFFIN_SPRINT);
        muffin.put("run", MUFFIN_RUN);
        muffin.put("tantrum", MUFFIN_TANTRUM);
        muffin.put("walk", MUFFIN_WALK);
        muffin.put("talk", MUFFIN_TALK);
        muffin.put("look_around", MUFFIN_LOOK_AROUND);
        muffin.put("introduction", MUFFIN_INTRODUCTION);
        muffin.put("complain", MUFFIN_COMPLAIN);
        map.put(CharacterKind.MUFFIN, Collections.unmodifiableMap(muffin));

        Map<String, AnimationDefinition> bandit = new LinkedHashMap<>();
        bandit.put("idle", BANDIT_IDLE);
        bandit.put("run", BANDIT_RUN);
        bandit.put("sprint", BANDIT_SPRINT);
        bandit.put("hurt_idle", BANDIT_HURT_IDLE);
        bandit.put("talk_warn", BANDIT_TALK_WARN);
        bandit.put("attacked", BANDIT_ATTACKED);
        bandit.put("carried", BANDIT_CARRIED);
        map.put(CharacterKind.BANDIT, Collections.unmodifiableMap(bandit));

        Map<String, AnimationDefinition> goreBluey = new LinkedHashMap<>();
        goreBluey.put("idle", GORE_BLUEY_IDLE);
        goreBluey.put("sprint", GORE_BLUEY_SPRINT);
        goreBluey.put("run", GORE_BLUEY_RUN);
        goreBluey.put("stalk_walk", GORE_BLUEY_STALK_WALK);
        goreBluey.put("reveal_roar", GORE_BLUEY_REVEAL_ROAR);
        goreBluey.put("eat_bandit", GORE_BLUEY_EAT_BANDIT);
        goreBluey.put("swipe", GORE_BLUEY_SWIPE);
        goreBluey.put("break_wall", GORE_BLUEY_BREAK_WALL);
        goreBluey.put("talk", GORE_BLUEY_TALK);
        map.put(CharacterKind.GORE_BLUEY, Collections.unmodifiableMap(goreBluey));

        BY_KIND = Collections.unmodifiableMap(map);
    }

    private StoryCharacterAnimations() {
    }

    /**
     * Throws for a kind with no map, including a null kind. An unknown or null name returns the
     * kind's "idle" animation instead, so every kind registered here must keep an "idle" entry.
     */
    public static AnimationDefinition get(CharacterKind kind, String name) {
        Map<String, AnimationDefinition> animations = BY_KIND.get(kind);
        if (animations == null) {
            throw new IllegalArgumentException("No animations registered for " + kind);
        }
        AnimationDefinition definition = animations.get(name);
        if (definition != null) {
            return definition;
        }
        // Unknown names fall back to the character's idle animation
        AnimationDefinition idle = animations.get("idle");
        if (idle == null) {
            throw new IllegalArgumentException("No idle animation registered for " + kind);
        }
        return idle;
    }

    /**
     * Unlike get, this has no idle fallback. It returns false for an unregistered kind instead of
     * throwing.
     */
    public static boolean contains(CharacterKind kind, String name) {
        Map<String, AnimationDefinition> animations = BY_KIND.get(kind);
        return animations != null && animations.containsKey(name);
    }

    /**
     * Returns a read-only view in registration order, or an empty set for an unregistered kind.
     */
    public static Set<String> names(CharacterKind kind) {
        Map<String, AnimationDefinition> animations = BY_KIND.get(kind);
        return animations == null ? Set.of() : animations.keySet();
    }
}
