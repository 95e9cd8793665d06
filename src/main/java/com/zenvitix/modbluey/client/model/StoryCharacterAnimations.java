/*
 * Holds every keyframe animation of the story characters as a static AnimationDefinition constant,
 * each built by one builder chain that names model parts by string and gives each part one or more
 * channels of keyframes. The static block at the end runs after all the constant initializers
 * above it, because Java runs static initializers in textual order, and it groups the constants
 * into one name-to-animation map per CharacterKind. get, contains and names only read those maps.
 * get resolves a kind and a name and falls back to the kind's "idle" entry, contains reports only
 * exact entries, and names lists a kind's entries in the order they were added. Nothing changes
 * after class initialization, since both layers of maps are wrapped unmodifiable.
 */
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
 * Each animation is a static constant built from keyframe channels on named model parts. Each one
 * is built once, when the class is first loaded, and the same instance is returned on every read.
 * Channel names are matched to the model's part names by exact text, so renaming a part in the
 * model means renaming it here too.
 */
public final class StoryCharacterAnimations {
    /** Looping idle cycle for Bingo: a slow breathing bob of the body and head. */
    public static final AnimationDefinition BINGO_IDLE = AnimationDefinition.Builder.m_232275_(2.0f).m_232274_()
        .m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232250_,
            new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f, KeyframeAnimations.m_253126_(0f, 0.373134f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(2.0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f, KeyframeAnimations.m_253186_(-2f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(2.0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232282_();

    /** Looping crouch for Bingo: lowered, legs bent, body leaning forward and breathing. */
    public static final AnimationDefinition BINGO_CROUCH_IDLE = AnimationDefinition.Builder.m_232275_(2.0f).m_232274_()
        .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
            new Keyframe(0f, KeyframeAnimations.m_253126_(0f, -2.985075f, 0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(20f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f, KeyframeAnimations.m_253186_(22.5f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(2.0f, KeyframeAnimations.m_253186_(20f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(-15f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(-45f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(-45f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232282_();

    /** Looping sprint cycle for Bingo. */
    public static final AnimationDefinition BINGO_SPRINT = AnimationDefinition.Builder.m_232275_(0.5f).m_232274_()
        .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
            new Keyframe(0f, KeyframeAnimations.m_253126_(0f, -2.985075f, 2.985075f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.125f, KeyframeAnimations.m_253126_(0f, 4.477612f, 2.985075f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.20833f, KeyframeAnimations.m_253126_(0f, -2.985075f, 2.985075f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.375f, KeyframeAnimations.m_253126_(0f, 4.477612f, 2.985075f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, -2.985075f, 2.985075f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(12.5f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(-7.5f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.25f, KeyframeAnimations.m_253186_(-7.5f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f, KeyframeAnimations.m_253186_(-7.5f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(75f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.125f, KeyframeAnimations.m_253186_(-115f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.20833f, KeyframeAnimations.m_253186_(-80f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.375f, KeyframeAnimations.m_253186_(102.5f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f, KeyframeAnimations.m_253186_(75f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(-62.5f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.125f, KeyframeAnimations.m_253186_(81.25f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.20833f, KeyframeAnimations.m_253186_(70f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.375f, KeyframeAnimations.m_253186_(-101.25f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f, KeyframeAnimations.m_253186_(-62.5f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(-45f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.125f, KeyframeAnimations.m_253186_(71.25f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.20833f, KeyframeAnimations.m_253186_(80f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.375f, KeyframeAnimations.m_253186_(-42.5f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f, KeyframeAnimations.m_253186_(-45f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(67.5f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.125f, KeyframeAnimations.m_253186_(-63.75f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.20833f, KeyframeAnimations.m_253186_(-50f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.375f, KeyframeAnimations.m_253186_(38.75f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f, KeyframeAnimations.m_253186_(67.5f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("torso", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(-15f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.125f, KeyframeAnimations.m_253186_(-11.419f, 9.806f, -1.9701f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.25f, KeyframeAnimations.m_253186_(-7.5f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.375f, KeyframeAnimations.m_253186_(-11.6362f, -14.7053f, 2.9922f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f, KeyframeAnimations.m_253186_(-15f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("oreja1", new AnimationChannel(AnimationChannel.Targets.f_232250_,
            new Keyframe(0f, KeyframeAnimations.m_253126_(0f, -1.378925f, -0.571169f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.16667f, KeyframeAnimations.m_253126_(0f, -1.14335f, -0.959384f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, -1.378925f, -0.571169f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("oreja1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(-22.5f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.16667f, KeyframeAnimations.m_253186_(-60f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f, KeyframeAnimations.m_253186_(-22.5f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232250_,
            new Keyframe(0f, KeyframeAnimations.m_253126_(0f, -1.258793f, -0.80194f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.16667f, KeyframeAnimations.m_253126_(0f, -1.055383f, -1.055383f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, -1.258793f, -0.80194f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(-32.5f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.16667f, KeyframeAnimations.m_253186_(-67.5f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f, KeyframeAnimations.m_253186_(-32.5f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232282_();

    /**
     * Uses the same arm and leg angles as BINGO_SPRINT, key for key. They sit at 0.20833, 0.41667,
     * 0.625 and 0.875 instead of 0.125, 0.20833, 0.375 and 0.5, so the last key of every channel
     * meets the 0.875 passed to m_232275_. Unlike the sprint, root has only a position channel,
     * with no z offset and no rotation key, and torso is zero at 0, 0.41667 and 0.875. The root
     * bob peaks at 4.477612, which is 1.5 times the 2.985075 low. The ears dip by 1.492537, half
     * of that low, at 0.25 and 0.70833.
     */
    public static final AnimationDefinition BINGO_RUN = AnimationDefinition.Builder.m_232275_(0.875f).m_232274_()
        .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
            new Keyframe(0f, KeyframeAnimations.m_253126_(0.0f, -2.985075f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.20833f, KeyframeAnimations.m_253126_(0.0f, 4.477612f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.41667f, KeyframeAnimations.m_253126_(0.0f, -2.985075f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.625f, KeyframeAnimations.m_253126_(0.0f, 4.477612f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.875f, KeyframeAnimations.m_253126_(0.0f, -2.985075f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.16667f, KeyframeAnimations.m_253186_(1.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f, KeyframeAnimations.m_253186_(-10.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.875f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(75.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.20833f, KeyframeAnimations.m_253186_(-115.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.41667f, KeyframeAnimations.m_253186_(-80.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.625f, KeyframeAnimations.m_253186_(102.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.875f, KeyframeAnimations.m_253186_(75.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(-62.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.20833f, KeyframeAnimations.m_253186_(81.25f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.41667f, KeyframeAnimations.m_253186_(70.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.625f, KeyframeAnimations.m_253186_(-101.25f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.875f, KeyframeAnimations.m_253186_(-62.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(-45.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.20833f, KeyframeAnimations.m_253186_(71.25f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.41667f, KeyframeAnimations.m_253186_(80.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.625f, KeyframeAnimations.m_253186_(-42.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.875f, KeyframeAnimations.m_253186_(-45.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(67.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.20833f, KeyframeAnimations.m_253186_(-63.75f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.41667f, KeyframeAnimations.m_253186_(-50.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.625f, KeyframeAnimations.m_253186_(38.75f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.875f, KeyframeAnimations.m_253186_(67.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("torso", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.20833f, KeyframeAnimations.m_253186_(-12.6044f, 7.3212f, -1.6322f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.41667f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.66667f, KeyframeAnimations.m_253186_(-12.6866f, -9.7606f, 2.1856f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.875f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("oreja1", new AnimationChannel(AnimationChannel.Targets.f_232250_,
            new Keyframe(0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.25f, KeyframeAnimations.m_253126_(0.0f, -1.492537f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.45833f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.70833f, KeyframeAnimations.m_253126_(0.0f, -1.492537f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.875f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("oreja1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.25f, KeyframeAnimations.m_253186_(-27.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.45833f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.70833f, KeyframeAnimations.m_253186_(-27.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.875f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232250_,
            new Keyframe(0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.25f, KeyframeAnimations.m_253126_(0.0f, -1.492537f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.45833f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.70833f, KeyframeAnimations.m_253126_(0.0f, -1.492537f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.875f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.25f, KeyframeAnimations.m_253186_(-22.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.45833f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.70833f, KeyframeAnimations.m_253186_(-22.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.875f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232282_();

    // BINGO_TANTRUM, BINGO_WALK, BINGO_TALK, BINGO_LOOK_AROUND and BINGO_ASK_HELP use the same
    // interpolation, f_232229_, for every keyframe, and in each of them the length passed to
    // m_232275_ equals the time of the last keyframe.
    public static final AnimationDefinition BINGO_TANTRUM = AnimationDefinition.Builder.m_232275_(1.0F).m_232274_()
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, -4.477612F, -8.955224F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253126_(0.0F, -4.477612F, -8.955224F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-90.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(-90.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, -0.597015F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, -0.597015F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 15.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(0.0F, -17.5F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 15.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(449.1071F, 72.7688F, 526.9478F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(309.5261F, 16.7346F, 369.8084F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(449.1071F, 72.7688F, 526.9478F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-82.4359F, -7.4355F, -0.9848F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(101.4722F, -74.81F, -184.723F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.79167F, KeyframeAnimations.m_253186_(-123.5981F, -84.3245F, 42.8046F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(-82.4359F, -7.4355F, -0.9848F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(15.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(-74.8115F, -0.9234F, 0.2527F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(15.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-92.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(17.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(-92.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("torso", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, -10.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(0.0F, 12.5F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, -10.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(17.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /**
     * Each leg and arm swings once per cycle, in opposite phase. At 0, left_leg is -22 and
     * right_leg 22, and each arm carries the opposite sign of the leg on its side (left_arm 16
     * against left_leg -22). All of them flip at 0.5 and return at 1.0. root rises to 0.373134 at
     * 0.25 and 0.75, so it bobs twice per cycle, once between each pair of leg extremes. head
     * (±1.5 on x) and torso (±2 on z) follow the legs' 0, 0.5, 1.0 timing. BLUEY_WALK repeats
     * these angles with a root bob of 0.317969, and MUFFIN_WALK with 0.425271 plus a cola channel.
     */
    public static final AnimationDefinition BINGO_WALK = AnimationDefinition.Builder.m_232275_(1.0F).m_232274_()
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253126_(0.0F, 0.373134F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.75F, KeyframeAnimations.m_253126_(0.0F, 0.373134F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-22.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(22.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(-22.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(22.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(-22.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(22.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(16.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(-16.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(16.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-16.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(16.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(-16.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-1.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(1.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(-1.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("torso", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -2.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 2.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -2.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /**
     * The length of 0.8 matches the last keyframe time. If it is shortened without moving that
     * key, the closing pose is never reached. The head keys fall every 0.2 and alternate sign on
     * both axes to make a nodding sway. The arms and torso use only 0.0, 0.4 and 0.8, so they move
     * at half the head's rate. Each channel's 0.0 and 0.8 values match, as the first and last
     * values do in BINGO_TANTRUM, BINGO_WALK and BINGO_LOOK_AROUND.
     */
    public static final AnimationDefinition BINGO_TALK = AnimationDefinition.Builder.m_232275_(0.8F).m_232274_()
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, -4.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.2F, KeyframeAnimations.m_253186_(7.0F, 4.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.4F, KeyframeAnimations.m_253186_(-2.0F, -3.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.6F, KeyframeAnimations.m_253186_(5.0F, 3.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, -4.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(12.0F, 0.0F, 5.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.4F, KeyframeAnimations.m_253186_(32.0F, 0.0F, 16.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.8F, KeyframeAnimations.m_253186_(12.0F, 0.0F, 5.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(8.0F, 0.0F, -4.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.4F, KeyframeAnimations.m_253186_(18.0F, 0.0F, -9.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.8F, KeyframeAnimations.m_253186_(8.0F, 0.0F, -4.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("torso", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, -2.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.4F, KeyframeAnimations.m_253186_(0.0F, 3.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, -2.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /**
     * The head repeats -22 at 0 and 0.6 and 22 at 1.2 and 1.8, so its keyed value is the same at
     * both ends of each pair, with the crossings in between. The 2.4 key equals the start,
     * matching the 2.4 passed to m_232275_. The ears have keys only at 0, 1.2 and 2.4 and run in
     * opposite phase: oreja1 goes 5 → -12 → 5 while oreja2 goes -12 → 5 → -12. Their keys fall on
     * different times from the head pairs. BLUEY_LOOK_AROUND has the same head channel without
     * ears, and MUFFIN_LOOK_AROUND repeats every value here.
     */
    public static final AnimationDefinition BINGO_LOOK_AROUND = AnimationDefinition.Builder.m_232275_(2.4F).m_232274_()
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, -22.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.6F, KeyframeAnimations.m_253186_(0.0F, -22.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.2F, KeyframeAnimations.m_253186_(0.0F, 22.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.8F, KeyframeAnimations.m_253186_(0.0F, 22.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(2.4F, KeyframeAnimations.m_253186_(0.0F, -22.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(5.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.2F, KeyframeAnimations.m_253186_(-12.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(2.4F, KeyframeAnimations.m_253186_(5.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-12.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.2F, KeyframeAnimations.m_253186_(5.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(2.4F, KeyframeAnimations.m_253186_(-12.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /**
     * Unlike BINGO_TANTRUM, BINGO_WALK, BINGO_TALK and BINGO_LOOK_AROUND, this definition is built
     * without the m_232274_ call. Every channel still starts and ends at zero rotation at 0 and
     * 1.5, so the pose finishes at rest.
     * The arms mirror each other on z (-18 against 18, then -12 against 12). Changing one side
     * without the other makes the gesture lopsided. The 0.35 and 1.1 keys are shared by every
     * part, so moving one of those times means moving it in all four channels.
     */
    public static final AnimationDefinition BINGO_ASK_HELP = AnimationDefinition.Builder.m_232275_(1.5F)
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.35F, KeyframeAnimations.m_253186_(12.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.1F, KeyframeAnimations.m_253186_(8.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.5F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.35F, KeyframeAnimations.m_253186_(55.0F, 0.0F, -18.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.1F, KeyframeAnimations.m_253186_(48.0F, 0.0F, -12.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.5F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.35F, KeyframeAnimations.m_253186_(55.0F, 0.0F, 18.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.1F, KeyframeAnimations.m_253186_(48.0F, 0.0F, 12.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.5F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("torso", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.35F, KeyframeAnimations.m_253186_(5.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.1F, KeyframeAnimations.m_253186_(3.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.5F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /**
     * Like BINGO_ASK_HELP and BINGO_REJECTED_SAD, the chain goes from m_232275_ straight to
     * m_232279_ with no m_232274_ call. Every channel shares the keys 0, 0.3, 0.6, 0.9 and 1.2 and
     * is zero at 0 and 1.2. There are two beats: root rises to 1.343284 at 0.3 and 0.746269 at
     * 0.9, head tips to 9 then 5, and both arms reach 70 then 60 on x, dropping to 25 in between.
     * The arms mirror on z only (-18/18, -8/8, -14/14), so change each pair together. Moving one
     * shared key time means moving it in all four channels.
     */
    public static final AnimationDefinition BINGO_ACCEPTED_HAPPY = AnimationDefinition.Builder.m_232275_(1.2F)
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.3F, KeyframeAnimations.m_253126_(0.0F, 1.343284F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.6F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.9F, KeyframeAnimations.m_253126_(0.0F, 0.746269F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.2F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.3F, KeyframeAnimations.m_253186_(9.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.6F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.9F, KeyframeAnimations.m_253186_(5.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.2F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.3F, KeyframeAnimations.m_253186_(70.0F, 0.0F, -18.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.6F, KeyframeAnimations.m_253186_(25.0F, 0.0F, -8.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.9F, KeyframeAnimations.m_253186_(60.0F, 0.0F, -14.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.2F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.3F, KeyframeAnimations.m_253186_(70.0F, 0.0F, 18.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.6F, KeyframeAnimations.m_253186_(25.0F, 0.0F, 8.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.9F, KeyframeAnimations.m_253186_(60.0F, 0.0F, 14.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.2F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /**
     * Unlike BINGO_ACCEPTED_HAPPY, this one does not end at zero. Every channel reaches its
     * target by 0.5 and then repeats the same value at 1.5. That duplicate keyframe keeps the pose
     * flat from 0.5 to 1.5 instead of drifting toward a later value. The length 1.5 matches that
     * last keyframe. Ears (oreja1/oreja2) and arms mirror each other on z only (-8/8), so change
     * each pair together.
     */
    public static final AnimationDefinition BINGO_REJECTED_SAD = AnimationDefinition.Builder.m_232275_(1.5F)
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(-16.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.5F, KeyframeAnimations.m_253186_(-16.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(24.0F, 0.0F, -8.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.5F, KeyframeAnimations.m_253186_(24.0F, 0.0F, -8.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(24.0F, 0.0F, 8.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.5F, KeyframeAnimations.m_253186_(24.0F, 0.0F, 8.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(-12.0F, 0.0F, 8.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.5F, KeyframeAnimations.m_253186_(-12.0F, 0.0F, 8.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(-12.0F, 0.0F, -8.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.5F, KeyframeAnimations.m_253186_(-12.0F, 0.0F, -8.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /**
     * Unlike BINGO_ACCEPTED_HAPPY and BINGO_REJECTED_SAD, this definition has the extra m_232274_
     * call before its channels, so it loops. Every
     * channel's keyframe at 1.41667 repeats its value at 0.0, so the end and the start line up
     * when played back to back. If the length or a final keyframe changes, both must stay equal to
     * keep that seam. The times fit 1/24 s steps: for example, 0.58333 is 14/24 and 1.41667 is
     * 34/24. The cola midpoint 0.70834 is half of 1.41667. oreja1 and oreja2 each carry two
     * channels under one name, one with f_232250_ and one with f_232251_, so the two targets
     * combine rather than replace each other. oreja1's f_232250_ value stays at -0.508751 at all
     * three times, which makes it a constant offset. oreja2's moves from -0.508751 to 0.635938 and
     * back. The arms are not exact mirrors: the right arm goes from -30 to -15, while the left
     * goes from 32.5 to 22.5.
     */
    public static final AnimationDefinition BLUEY_IDLE = AnimationDefinition.Builder.m_232275_(1.41667F)
            .m_232274_()
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -30.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -15.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.41667F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -30.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 32.5F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 22.5F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.41667F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 32.5F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("torso", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(2.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.91667F, KeyframeAnimations.m_253186_(3.86F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.41667F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.58333F, KeyframeAnimations.m_253186_(-2.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.41667F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("cola", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, -10.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.70834F, KeyframeAnimations.m_253186_(0.0F, 10.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.41667F, KeyframeAnimations.m_253186_(0.0F, -10.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, -0.508751F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.75F, KeyframeAnimations.m_253126_(0.0F, 0.635938F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.41667F, KeyframeAnimations.m_253126_(0.0F, -0.508751F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-17.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.75F, KeyframeAnimations.m_253186_(22.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.41667F, KeyframeAnimations.m_253186_(-17.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja1", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, -0.508751F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.75F, KeyframeAnimations.m_253126_(0.0F, -0.508751F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.41667F, KeyframeAnimations.m_253126_(0.0F, -0.508751F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-20.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.75F, KeyframeAnimations.m_253186_(17.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.41667F, KeyframeAnimations.m_253186_(-20.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("nariz", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.45833F, KeyframeAnimations.m_253186_(-3.38F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.04167F, KeyframeAnimations.m_253186_(2.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.41667F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /** Looping crouch for Bluey: lowered, legs bent, body leaning forward and breathing. */
    public static final AnimationDefinition BLUEY_CROUCH_IDLE = AnimationDefinition.Builder.m_232275_(2.0F)
            .m_232274_()
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, -2.543753F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(20.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(22.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(2.0F, KeyframeAnimations.m_253186_(20.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-15.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-40.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-40.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    // BLUEY_RUN and BLUEY_SPRINT: looping run and sprint animations for Bluey, built from
    // position and rotation channels.
    public static final AnimationDefinition BLUEY_RUN = AnimationDefinition.Builder
            .m_232275_(0.875F)
            .m_232274_()
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, -2.543753F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.20833F, KeyframeAnimations.m_253126_(0.0F, 3.815629F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.41667F, KeyframeAnimations.m_253126_(0.0F, -2.543753F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.625F, KeyframeAnimations.m_253126_(0.0F, 3.815629F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.875F, KeyframeAnimations.m_253126_(0.0F, -2.543753F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-62.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.20833F, KeyframeAnimations.m_253186_(81.25F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.41667F, KeyframeAnimations.m_253186_(70.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.625F, KeyframeAnimations.m_253186_(-101.25F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.875F, KeyframeAnimations.m_253186_(-62.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(75.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.20833F, KeyframeAnimations.m_253186_(-115.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.41667F, KeyframeAnimations.m_253186_(-80.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.625F, KeyframeAnimations.m_253186_(102.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.875F, KeyframeAnimations.m_253186_(75.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.20833F, KeyframeAnimations.m_253186_(71.25F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.41667F, KeyframeAnimations.m_253186_(80.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.625F, KeyframeAnimations.m_253186_(-42.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.875F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(67.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.20833F, KeyframeAnimations.m_253186_(-63.75F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.41667F, KeyframeAnimations.m_253186_(-50.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.625F, KeyframeAnimations.m_253186_(38.75F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.875F, KeyframeAnimations.m_253186_(67.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("torso", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.20833F, KeyframeAnimations.m_253186_(-12.6044F, 7.3212F, -1.6322F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.41667F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.66667F, KeyframeAnimations.m_253186_(-12.6866F, -9.7606F, 2.1856F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.875F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.16667F, KeyframeAnimations.m_253186_(1.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(-10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.875F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("cola", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, -25.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.4375F, KeyframeAnimations.m_253186_(0.0F, 25.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.875F, KeyframeAnimations.m_253186_(0.0F, -25.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253126_(0.0F, -1.271876F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.45833F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.70833F, KeyframeAnimations.m_253126_(0.0F, -1.271876F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.875F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253186_(-22.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.45833F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.70833F, KeyframeAnimations.m_253186_(-22.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.875F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja1", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253126_(0.0F, -1.271876F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.45833F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.70833F, KeyframeAnimations.m_253126_(0.0F, -1.271876F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.875F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253186_(-27.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.45833F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.70833F, KeyframeAnimations.m_253186_(-27.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.875F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /**
     * The arm, leg and torso keys match BINGO_SPRINT value for value and time for time. root's
     * position keeps z at 2.543753 on every key while y moves between -2.543753 and 3.815629, and
     * its single rotation key sets x to 12.5. Bingo's root uses 2.985075 and 4.477612, so these
     * offsets are about 0.852 of Bingo's, a ratio the Bluey crouch, run and walk offsets share.
     * head repeats -7.5 at 0, 0.25 and 0.5. cola swings -32 → 32 → -32 once per 0.5. The ear
     * rotations peak at 0.16667 with smaller swings than Bingo's (-45 against -67.5 for oreja2).
     */
    public static final AnimationDefinition BLUEY_SPRINT = AnimationDefinition.Builder
            .m_232275_(0.5F)
            .m_232274_()
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, -2.543753F, 2.543753F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.125F, KeyframeAnimations.m_253126_(0.0F, 3.815629F, 2.543753F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.20833F, KeyframeAnimations.m_253126_(0.0F, -2.543753F, 2.543753F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.375F, KeyframeAnimations.m_253126_(0.0F, 3.815629F, 2.543753F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253126_(0.0F, -2.543753F, 2.543753F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(12.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-62.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.125F, KeyframeAnimations.m_253186_(81.25F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.20833F, KeyframeAnimations.m_253186_(70.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.375F, KeyframeAnimations.m_253186_(-101.25F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(-62.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(75.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.125F, KeyframeAnimations.m_253186_(-115.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.20833F, KeyframeAnimations.m_253186_(-80.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.375F, KeyframeAnimations.m_253186_(102.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(75.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.125F, KeyframeAnimations.m_253186_(71.25F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.20833F, KeyframeAnimations.m_253186_(80.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.375F, KeyframeAnimations.m_253186_(-42.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(67.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.125F, KeyframeAnimations.m_253186_(-63.75F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.20833F, KeyframeAnimations.m_253186_(-50.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.375F, KeyframeAnimations.m_253186_(38.75F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(67.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("torso", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-15.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.125F, KeyframeAnimations.m_253186_(-11.419F, 9.806F, -1.9701F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253186_(-7.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.375F, KeyframeAnimations.m_253186_(-11.6362F, -14.7053F, 2.9922F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(-15.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-7.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253186_(-7.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(-7.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("cola", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, -32.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253186_(0.0F, 32.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(0.0F, -32.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, -1.07269F, -0.683379F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.16667F, KeyframeAnimations.m_253126_(0.0F, -0.899352F, -0.899352F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253126_(0.0F, -1.07269F, -0.683379F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-32.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.16667F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(-32.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja1", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, -1.17506F, -0.486726F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.16667F, KeyframeAnimations.m_253126_(0.0F, -0.974314F, -0.817546F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253126_(0.0F, -1.17506F, -0.486726F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-22.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.16667F, KeyframeAnimations.m_253186_(-40.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(-22.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /** Looping walk cycle for Bluey: legs and arms swing in opposite phase. */
    public static final AnimationDefinition BLUEY_WALK = AnimationDefinition.Builder
            .m_232275_(1.0F)
            .m_232274_()
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253126_(0.0F, 0.317969F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.75F, KeyframeAnimations.m_253126_(0.0F, 0.317969F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-22.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(22.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(-22.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(22.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(-22.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(22.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(16.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(-16.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(16.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-16.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_(16.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_(-16.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /** Looping talk cycle for Bluey: the head nods twice per cycle. */
    public static final AnimationDefinition BLUEY_TALK = AnimationDefinition.Builder
            .m_232275_(0.8F)
            .m_232274_()
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.2F, KeyframeAnimations.m_253186_(7.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.4F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.6F, KeyframeAnimations.m_253186_(5.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /** Looping look-around for Bluey: the head turns to one side, holds, then to the other. */
    public static final AnimationDefinition BLUEY_LOOK_AROUND = AnimationDefinition.Builder
            .m_232275_(2.4F)
            .m_232274_()
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, -22.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.6F, KeyframeAnimations.m_253186_(0.0F, -22.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.2F, KeyframeAnimations.m_253186_(0.0F, 22.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.8F, KeyframeAnimations.m_253186_(0.0F, 22.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(2.4F, KeyframeAnimations.m_253186_(0.0F, -22.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /** One-shot introduction for Bluey: the right arm rises to the side and waves. */
    public static final AnimationDefinition BLUEY_INTRODUCTION = AnimationDefinition.Builder
            .m_232275_(1.3F)
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.3F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -150.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.55F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -120.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -150.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.3F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /** Looping idle cycle for Muffin: a slow breathing bob of the body and head. */
    public static final AnimationDefinition MUFFIN_IDLE = AnimationDefinition.Builder.m_232275_(2.0f).m_232274_()
            .m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232250_, new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(1.0f, KeyframeAnimations.m_253126_(0.0f, 0.425271f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(2.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(1.0f, KeyframeAnimations.m_253186_(-2.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(2.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /**
     * Keeps the same arm, leg, torso, head and ear rotation keys as BINGO_SPRINT, including the
     * ears' -60 and -67.5 peaks at 0.16667. Only the position offsets change. root moves between
     * -3.402171 and 5.103256 with z held at 3.402171, and the ear positions scale the same way,
     * each about 1.140 times Bingo's (3.402171 against 2.985075, 1.571598 against 1.378925).
     * MUFFIN_RUN, MUFFIN_WALK and MUFFIN_IDLE share that factor, so an offset edited here without
     * it falls out of proportion with them.
     */
    public static final AnimationDefinition MUFFIN_SPRINT = AnimationDefinition.Builder.m_232275_(0.5f).m_232274_()
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_, new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, -3.402171f, 3.402171f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.125f, KeyframeAnimations.m_253126_(0.0f, 5.103256f, 3.402171f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.20833f, KeyframeAnimations.m_253126_(0.0f, -3.402171f, 3.402171f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.375f, KeyframeAnimations.m_253126_(0.0f, 5.103256f, 3.402171f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.5f, KeyframeAnimations.m_253126_(0.0f, -3.402171f, 3.402171f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe(0.0f, KeyframeAnimations.m_253186_(12.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe(0.0f, KeyframeAnimations.m_253186_(75.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.125f, KeyframeAnimations.m_253186_(-115.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.20833f, KeyframeAnimations.m_253186_(-80.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.375f, KeyframeAnimations.m_253186_(102.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.5f, KeyframeAnimations.m_253186_(75.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe(0.0f, KeyframeAnimations.m_253186_(-62.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.125f, KeyframeAnimations.m_253186_(81.25f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.20833f, KeyframeAnimations.m_253186_(70.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.375f, KeyframeAnimations.m_253186_(-101.25f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.5f, KeyframeAnimations.m_253186_(-62.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe(0.0f, KeyframeAnimations.m_253186_(-45.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.125f, KeyframeAnimations.m_253186_(71.25f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.20833f, KeyframeAnimations.m_253186_(80.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.375f, KeyframeAnimations.m_253186_(-42.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.5f, KeyframeAnimations.m_253186_(-45.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe(0.0f, KeyframeAnimations.m_253186_(67.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.125f, KeyframeAnimations.m_253186_(-63.75f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.20833f, KeyframeAnimations.m_253186_(-50.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.375f, KeyframeAnimations.m_253186_(38.75f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.5f, KeyframeAnimations.m_253186_(67.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("torso", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe(0.0f, KeyframeAnimations.m_253186_(-15.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.125f, KeyframeAnimations.m_253186_(-11.419f, 9.806f, -1.9701f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.25f, KeyframeAnimations.m_253186_(-7.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.375f, KeyframeAnimations.m_253186_(-11.6362f, -14.7053f, 2.9922f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.5f, KeyframeAnimations.m_253186_(-15.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe(0.0f, KeyframeAnimations.m_253186_(-7.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.25f, KeyframeAnimations.m_253186_(-7.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.5f, KeyframeAnimations.m_253186_(-7.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja1", new AnimationChannel(AnimationChannel.Targets.f_232250_, new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, -1.571598f, -0.650977f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.16667f, KeyframeAnimations.m_253126_(0.0f, -1.303107f, -1.093437f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.5f, KeyframeAnimations.m_253126_(0.0f, -1.571598f, -0.650977f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja1", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe(0.0f, KeyframeAnimations.m_253186_(-22.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.16667f, KeyframeAnimations.m_253186_(-60.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.5f, KeyframeAnimations.m_253186_(-22.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232250_, new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, -1.434681f, -0.913992f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.16667f, KeyframeAnimations.m_253126_(0.0f, -1.202849f, -1.202849f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.5f, KeyframeAnimations.m_253126_(0.0f, -1.434681f, -0.913992f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe(0.0f, KeyframeAnimations.m_253186_(-32.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.16667f, KeyframeAnimations.m_253186_(-67.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.5f, KeyframeAnimations.m_253186_(-32.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    /**
     * Follows BINGO_RUN key for key: the same times (0.20833, 0.41667, 0.625 and 0.875 for the
     * limbs; 0.25, 0.45833 and 0.70833 for the ears) and the same angles. The root bob runs
     * between -3.402171 and 5.103256, and the ears dip to -1.701085, half the root low. All three
     * are about 1.140 times Bingo's numbers. There is no cola channel, unlike BLUEY_RUN, and the
     * 0.875 passed to m_232275_ equals the last key of every channel.
     */
    public static final AnimationDefinition MUFFIN_RUN = AnimationDefinition.Builder.m_232275_(0.875f).m_232274_()
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_, new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, -3.402171f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.20833f, KeyframeAnimations.m_253126_(0.0f, 5.103256f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.41667f, KeyframeAnimations.m_253126_(0.0f, -3.402171f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.625f, KeyframeAnimations.m_253126_(0.0f, 5.103256f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.875f, KeyframeAnimations.m_253126_(0.0f, -3.402171f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe(0.0f, KeyframeAnimations.m_253186_(75.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.20833f, KeyframeAnimations.m_253186_(-115.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.41667f, KeyframeAnimations.m_253186_(-80.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.625f, KeyframeAnimations.m_253186_(102.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.875f, KeyframeAnimations.m_253186_(75.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe(0.0f, KeyframeAnimations.m_253186_(-62.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.20833f, KeyframeAnimations.m_253186_(81.25f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.41667f, KeyframeAnimations.m_253186_(70.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.625f, KeyframeAnimations.m_253186_(-101.25f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.875f, KeyframeAnimations.m_253186_(-62.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe(0.0f, KeyframeAnimations.m_253186_(-45.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.20833f, KeyframeAnimations.m_253186_(71.25f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.41667f, KeyframeAnimations.m_253186_(80.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.625f, KeyframeAnimations.m_253186_(-42.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.875f, KeyframeAnimations.m_253186_(-45.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe(0.0f, KeyframeAnimations.m_253186_(67.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.20833f, KeyframeAnimations.m_253186_(-63.75f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.41667f, KeyframeAnimations.m_253186_(-50.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.625f, KeyframeAnimations.m_253186_(38.75f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.875f, KeyframeAnimations.m_253186_(67.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("torso", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.20833f, KeyframeAnimations.m_253186_(-12.6044f, 7.3212f, -1.6322f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.41667f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.66667f, KeyframeAnimations.m_253186_(-12.6866f, -9.7606f, 2.1856f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.875f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.16667f, KeyframeAnimations.m_253186_(1.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.5f, KeyframeAnimations.m_253186_(-10.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.875f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja1", new AnimationChannel(AnimationChannel.Targets.f_232250_, new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.25f, KeyframeAnimations.m_253126_(0.0f, -1.701085f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.45833f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.70833f, KeyframeAnimations.m_253126_(0.0f, -1.701085f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.875f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja1", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.25f, KeyframeAnimations.m_253186_(-27.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.45833f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.70833f, KeyframeAnimations.m_253186_(-27.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.875f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232250_, new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.25f, KeyframeAnimations.m_253126_(0.0f, -1.701085f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.45833f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.70833f, KeyframeAnimations.m_253126_(0.0f, -1.701085f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.875f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.25f, KeyframeAnimations.m_253186_(-22.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.45833f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.70833f, KeyframeAnimations.m_253186_(-22.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_), new Keyframe(0.875f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)))
            .m_232282_();

    // MUFFIN_TANTRUM, MUFFIN_WALK, MUFFIN_TALK, MUFFIN_LOOK_AROUND and MUFFIN_INTRODUCTION are
    // static keyframe definitions for the Muffin model. Each string such as "root", "oreja1" or
    // "cola" names a model part and is matched by text. In each of these five, the number passed
    // to m_232275_ equals the time of the last keyframe in each channel.
    public static final AnimationDefinition MUFFIN_TANTRUM = AnimationDefinition.Builder.m_232275_(1.0f).m_232274_()
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_, new Keyframe[] {
                    new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 12.894227f, -22.114109f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0f, KeyframeAnimations.m_253126_(0.0f, 12.894227f, -22.114109f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(-90.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0f, KeyframeAnimations.m_253186_(-90.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] { 
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(449.1071f, 72.7688f, 526.9478f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(309.5261f, 16.7346f, 369.8084f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0f, KeyframeAnimations.m_253186_(449.1071f, 72.7688f, 526.9478f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] { 
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(-82.4359f, -7.4355f, -0.9848f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(101.4722f, -74.81f, -184.723f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.79167f, KeyframeAnimations.m_253186_(-123.5981f, -84.3245f, 42.8046f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0f, KeyframeAnimations.m_253186_(-82.4359f, -7.4355f, -0.9848f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] { 
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(15.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(-74.8115f, -0.9234f, 0.2527f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0f, KeyframeAnimations.m_253186_(15.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] { 
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(-92.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(17.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0f, KeyframeAnimations.m_253186_(-92.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("torso", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] { 
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, -10.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(0.0f, 12.5f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0f, KeyframeAnimations.m_253186_(0.0f, -10.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232250_, new Keyframe[] { 
                    new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, -0.680434f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, -0.680434f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] { 
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 15.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(0.0f, -17.5f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0f, KeyframeAnimations.m_253186_(0.0f, 15.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] { 
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(-45.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(17.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0f, KeyframeAnimations.m_253186_(-45.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)})).m_232282_();

    /**
     * Written with explicit new Keyframe[] arrays where the Bingo and Bluey walks list keyframes
     * directly. Both spellings compile against the same AnimationChannel constructor, so its
     * keyframe parameter is varargs and the two forms build the same channel. Values match
     * BINGO_WALK except root's bob, 0.425271 at 0.25 and 0.75, and the added cola channel. cola
     * swings -18 → 18 → -18 on y with the legs' 0, 0.5, 1.0 timing, so it reaches each extreme
     * when the legs do.
     */
    public static final AnimationDefinition MUFFIN_WALK = AnimationDefinition.Builder.m_232275_(1.0f).m_232274_()
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_, new Keyframe[] {
                    new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25f, KeyframeAnimations.m_253126_(0.0f, 0.425271f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.75f, KeyframeAnimations.m_253126_(0.0f, 0.425271f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] { 
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(-22.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(22.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0f, KeyframeAnimations.m_253186_(-22.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] { 
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(22.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(-22.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0f, KeyframeAnimations.m_253186_(22.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] { 
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(16.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(-16.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0f, KeyframeAnimations.m_253186_(16.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] { 
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(-16.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(16.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0f, KeyframeAnimations.m_253186_(-16.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] { 
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(-1.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(1.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0f, KeyframeAnimations.m_253186_(-1.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("torso", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] { 
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, -2.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 2.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, -2.0f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("cola", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] { 
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, -18.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(0.0f, 18.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0f, KeyframeAnimations.m_253186_(0.0f, -18.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)})).m_232282_();

    /**
     * Every key equals BINGO_TALK's, so changing one without the other makes the two talk
     * animations diverge. The arms are not mirrors; they differ in size. right_arm goes from 12 to
     * 32 on x and from 5 to 16 on z, while left_arm goes from 8 to 18 and from -4 to -9. torso
     * turns on y only, from -2 to 3 and back.
     */
    public static final AnimationDefinition MUFFIN_TALK = AnimationDefinition.Builder.m_232275_(0.8f).m_232274_()
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] { 
                                        new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, -4.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                                        new Keyframe(0.2f, KeyframeAnimations.m_253186_(7.0f, 4.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                                        new Keyframe(0.4f, KeyframeAnimations.m_253186_(-2.0f, -3.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                                        new Keyframe(0.6f, KeyframeAnimations.m_253186_(5.0f, 3.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                                        new Keyframe(0.8f, KeyframeAnimations.m_253186_(0.0f, -4.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
                                        new Keyframe(0.0f, KeyframeAnimations.m_253186_(12.0f, 0.0f, 5.0f), AnimationChannel.Interpolations.f_232229_),
                                        new Keyframe(0.4f, KeyframeAnimations.m_253186_(32.0f, 0.0f, 16.0f), AnimationChannel.Interpolations.f_232229_),
                                        new Keyframe(0.8f, KeyframeAnimations.m_253186_(12.0f, 0.0f, 5.0f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
                                        new Keyframe(0.0f, KeyframeAnimations.m_253186_(8.0f, 0.0f, -4.0f), AnimationChannel.Interpolations.f_232229_), 
                                        new Keyframe(0.4f, KeyframeAnimations.m_253186_(18.0f, 0.0f, -9.0f), AnimationChannel.Interpolations.f_232229_), 
                                        new Keyframe(0.8f, KeyframeAnimations.m_253186_(8.0f, 0.0f, -4.0f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("torso", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
                                        new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, -2.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                                        new Keyframe(0.4f, KeyframeAnimations.m_253186_(0.0f, 3.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                                        new Keyframe(0.8f, KeyframeAnimations.m_253186_(0.0f, -2.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)})).m_232282_();

    /**
     * Matches BINGO_LOOK_AROUND in every key, including both ear channels, which BLUEY_LOOK_AROUND
     * does not have. The only visible difference is layout: the chain ends with m_232282_ on the
     * same line as the last channel.
     */
    public static final AnimationDefinition MUFFIN_LOOK_AROUND = AnimationDefinition.Builder.m_232275_(2.4f).m_232274_()
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, -22.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.6f, KeyframeAnimations.m_253186_(0.0f, -22.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.2f, KeyframeAnimations.m_253186_(0.0f, 22.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.8f, KeyframeAnimations.m_253186_(0.0f, 22.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(2.4f, KeyframeAnimations.m_253186_(0.0f, -22.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("oreja1", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(5.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.2f, KeyframeAnimations.m_253186_(-12.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(2.4f, KeyframeAnimations.m_253186_(5.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(-12.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.2f, KeyframeAnimations.m_253186_(5.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(2.4f, KeyframeAnimations.m_253186_(-12.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)})).m_232282_();

    /**
     * Unlike MUFFIN_TANTRUM, MUFFIN_WALK, MUFFIN_TALK and MUFFIN_LOOK_AROUND, this chain has no
     * m_232274_() call before its channels.
     * head and right_arm start and end at 0,0,0, so their first and last frames leave those parts
     * at zero rotation. cola starts and ends at -10 rather than 0. right_arm holds 65 on X from
     * 0.3 to 0.8 while Z swings 16 → -14 → 16, which is two sweeps of 30 each.
     */
    public static final AnimationDefinition MUFFIN_INTRODUCTION = AnimationDefinition.Builder.m_232275_(1.3f)
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.35f, KeyframeAnimations.m_253186_(5.0f, -10.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.8f, KeyframeAnimations.m_253186_(3.0f, 7.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.3f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.3f, KeyframeAnimations.m_253186_(65.0f, 0.0f, 16.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.55f, KeyframeAnimations.m_253186_(65.0f, 0.0f, -14.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.8f, KeyframeAnimations.m_253186_(65.0f, 0.0f, 16.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.3f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("cola", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, -10.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.4f, KeyframeAnimations.m_253186_(0.0f, 22.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.8f, KeyframeAnimations.m_253186_(0.0f, -22.0f, 0.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.3f, KeyframeAnimations.m_253186_(0.0f, -10.0f, 0.0f), AnimationChannel.Interpolations.f_232229_)})).m_232282_();

    /** Animación de queja de muffin. 1.5 s. Sin loop. */
    public static final AnimationDefinition MUFFIN_COMPLAIN = AnimationDefinition.Builder.m_232275_(1.5f)
        .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0f,  KeyframeAnimations.m_253186_(0f, 0f, 0f),      AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.3f,  KeyframeAnimations.m_253186_(0f,-18f, 5f),     AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.65f, KeyframeAnimations.m_253186_(0f, 18f,-5f),     AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f,  KeyframeAnimations.m_253186_(0f,-14f, 4f),     AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.5f,  KeyframeAnimations.m_253186_(0f, 0f, 0f),      AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("left_arm",  new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0f,  KeyframeAnimations.m_253186_(0f, 0f, 0f),      AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.35f, KeyframeAnimations.m_253186_(52f, 0f, 25f),    AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.1f,  KeyframeAnimations.m_253186_(40f, 0f, 18f),    AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.5f,  KeyframeAnimations.m_253186_(0f, 0f, 0f),      AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0f,  KeyframeAnimations.m_253186_(0f, 0f, 0f),      AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.35f, KeyframeAnimations.m_253186_(52f, 0f,-25f),    AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.1f,  KeyframeAnimations.m_253186_(40f, 0f,-18f),    AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.5f,  KeyframeAnimations.m_253186_(0f, 0f, 0f),      AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("torso", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0f,  KeyframeAnimations.m_253186_(0f, 0f, 0f),      AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.35f, KeyframeAnimations.m_253186_(0f, -8f, 0f),     AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.7f,  KeyframeAnimations.m_253186_(0f, 8f, 0f),      AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.1f,  KeyframeAnimations.m_253186_(0f, -5f, 0f),     AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.5f,  KeyframeAnimations.m_253186_(0f, 0f, 0f),      AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("cola", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0f,  KeyframeAnimations.m_253186_(0f, 0f, 0f),      AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.35f, KeyframeAnimations.m_253186_(0f,-25f, 0f),     AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.7f,  KeyframeAnimations.m_253186_(0f, 20f, 0f),     AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.1f,  KeyframeAnimations.m_253186_(0f,-18f, 0f),     AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.5f,  KeyframeAnimations.m_253186_(0f, 0f, 0f),      AnimationChannel.Interpolations.f_232229_)))
        .m_232282_();

    /** Animación "Idle" de bandit. 1.0 s. Loopea. */
    public static final AnimationDefinition BANDIT_IDLE = AnimationDefinition.Builder.m_232275_(1.0f).m_232274_()
        .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0f,    KeyframeAnimations.m_253186_(0f, 0f, 0f),      AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.29167f, KeyframeAnimations.m_253186_(-7.92f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f,    KeyframeAnimations.m_253186_(-5f, 0f, 0f),     AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f,    KeyframeAnimations.m_253186_(0f, 0f, 0f),      AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("left_arm",   new AnimationChannel(AnimationChannel.Targets.f_232250_,
            new Keyframe(0.0f, KeyframeAnimations.m_253126_(0f, -1f, 0f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("left_arm",   new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),  AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f, KeyframeAnimations.m_253186_(0f, 0f, 10f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),  AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("right_arm",  new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),    AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f, KeyframeAnimations.m_253186_(0f, 0f, -12.5f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),    AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("torso",      new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0f,     KeyframeAnimations.m_253186_(0.3008f, 0.0208f, 0.0183f),  AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.33333f, KeyframeAnimations.m_253186_(-4.6988f, 0.0130f, 1.5183f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.70833f, KeyframeAnimations.m_253186_(-2.1992f, 0.0208f, 0.0183f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f,     KeyframeAnimations.m_253186_(0.3008f, 0.0208f, 0.0183f),  AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("nariz",      new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),     AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f, KeyframeAnimations.m_253186_(-7.5f, 0f, 0f),   AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f, KeyframeAnimations.m_253186_(0f, 0f, 0f),     AnimationChannel.Interpolations.f_232229_)))
        .m_232282_();

    /** Animación "Run" de bandit. 1.0 s. Loopea. */
    public static final AnimationDefinition BANDIT_RUN = AnimationDefinition.Builder.m_232275_(1.0f).m_232274_()
        .m_232279_("bone", new AnimationChannel(AnimationChannel.Targets.f_232250_,
            new Keyframe(0.0f,   KeyframeAnimations.m_253126_(0f, -1f, 0f),      AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.125f, KeyframeAnimations.m_253126_(0f, 3.5f, 0f),     AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.25f,  KeyframeAnimations.m_253126_(0f, 4f, 0f),       AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f,   KeyframeAnimations.m_253126_(0f, -1f, 0f),      AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.625f, KeyframeAnimations.m_253126_(0f, 3.5f, 0f),     AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.75f,  KeyframeAnimations.m_253126_(0f, 4f, 0f),       AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f,   KeyframeAnimations.m_253126_(0f, -1f, 0f),      AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0f,   KeyframeAnimations.m_253186_(-2.5f, 0f, 0f),    AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.25f,  KeyframeAnimations.m_253186_(-12.5f, 0f, 0f),   AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f,   KeyframeAnimations.m_253186_(5f, 0f, 0f),       AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.75f,  KeyframeAnimations.m_253186_(-12.5f, 0f, 0f),   AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f,   KeyframeAnimations.m_253186_(-2.5f, 0f, 0f),    AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("left_arm",  new AnimationChannel(AnimationChannel.Targets.f_232250_,
            new Keyframe(0.0f,   KeyframeAnimations.m_253126_(0f, 0f, 0f),       AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.25f,  KeyframeAnimations.m_253126_(0f, -2f, 0f),      AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f,   KeyframeAnimations.m_253126_(0f, 0f, 0f),       AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.75f,  KeyframeAnimations.m_253126_(0f, -2f, 0f),      AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f,   KeyframeAnimations.m_253126_(0f, 0f, 0f),       AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("left_arm",  new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0f,   KeyframeAnimations.m_253186_(-62.5f, 0f, 0f),   AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f,   KeyframeAnimations.m_253186_(47.5f, 0f, 0f),    AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f,   KeyframeAnimations.m_253186_(-65f, 0f, 0f),     AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232250_,
            new Keyframe(0.0f,   KeyframeAnimations.m_253126_(0f, 0f, 0f),       AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.25f,  KeyframeAnimations.m_253126_(-0.5f, -2f, 0f),   AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f,   KeyframeAnimations.m_253126_(-1f, 0f, 0f),      AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.75f,  KeyframeAnimations.m_253126_(-0.5f, -2f, 0f),   AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f,   KeyframeAnimations.m_253126_(0f, 0f, 0f),       AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0f,   KeyframeAnimations.m_253186_(65f, 0f, 0f),      AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f,   KeyframeAnimations.m_253186_(-60f, 0f, 0f),     AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f,   KeyframeAnimations.m_253186_(70f, 0f, 0f),      AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("left_leg",  new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0f,   KeyframeAnimations.m_253186_(-39.4996f, 1.4068f, 5.7963f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.25f,  KeyframeAnimations.m_253186_(30.5004f, 1.4068f, 5.7963f),  AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f,   KeyframeAnimations.m_253186_(70.5004f, 1.4068f, 5.7963f),  AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.75f,  KeyframeAnimations.m_253186_(-46.9996f, 1.4068f, 5.7963f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f,   KeyframeAnimations.m_253186_(-39.4996f, 1.4068f, 5.7963f), AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0f,   KeyframeAnimations.m_253186_(82.5f, 0f, 0f),    AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.25f,  KeyframeAnimations.m_253186_(-46.25f, 0f, 0f),  AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f,   KeyframeAnimations.m_253186_(-40f, 0f, 0f),     AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.75f,  KeyframeAnimations.m_253186_(38.75f, 0f, 0f),   AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f,   KeyframeAnimations.m_253186_(82.5f, 0f, 0f),    AnimationChannel.Interpolations.f_232229_)))
        // torso: solo rotación (X bobble, Y counter-twist)
        .m_232279_("torso",     new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0f,   KeyframeAnimations.m_253186_(0f, -7.5f, 0f),    AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.25f,  KeyframeAnimations.m_253186_(-5f, 2.5f, 0f),    AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f,   KeyframeAnimations.m_253186_(0f, 12.5f, 0f),    AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.75f,  KeyframeAnimations.m_253186_(-5f, 2.5f, 0f),    AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f,   KeyframeAnimations.m_253186_(0f, -7.5f, 0f),    AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("nariz",     new AnimationChannel(AnimationChannel.Targets.f_232250_,
            new Keyframe(0.0f, KeyframeAnimations.m_253126_(0f, 0f, 0f),         AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, -0.087156f, 0.996195f), AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f, KeyframeAnimations.m_253126_(0f, 0f, 0f),         AnimationChannel.Interpolations.f_232229_)))
        .m_232279_("nariz",     new AnimationChannel(AnimationChannel.Targets.f_232251_,
            new Keyframe(0.0f,    KeyframeAnimations.m_253186_(0f, 0f, 0f),      AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.33333f, KeyframeAnimations.m_253186_(-10f, 0f, 0f),   AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.5f,    KeyframeAnimations.m_253186_(12.5f, 0f, 0f),   AnimationChannel.Interpolations.f_232229_),
            new Keyframe(0.75f,   KeyframeAnimations.m_253186_(-10f, 0f, 0f),    AnimationChannel.Interpolations.f_232229_),
            new Keyframe(1.0f,    KeyframeAnimations.m_253186_(0f, 0f, 0f),      AnimationChannel.Interpolations.f_232229_)))
        .m_232282_();

    // BANDIT_SPRINT, BANDIT_HURT_IDLE and BANDIT_TALK_WARN: the bandit character's sprint, hurt
    // idle and talk-warn poses.
    public static final AnimationDefinition BANDIT_SPRINT = AnimationDefinition.Builder.m_232275_(0.625F).m_232274_()
            .m_232279_("bone", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, -1.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.08333F, KeyframeAnimations.m_253126_(0.0F, 3.5F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.16667F, KeyframeAnimations.m_253126_(0.0F, 4.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.33333F, KeyframeAnimations.m_253126_(0.0F, -1.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.41667F, KeyframeAnimations.m_253126_(0.0F, 3.5F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253126_(0.0F, 4.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.625F, KeyframeAnimations.m_253126_(0.0F, -1.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253186_(-2.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.25F, KeyframeAnimations.m_253186_(-2.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.41667F, KeyframeAnimations.m_253186_(-3.06F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.625F, KeyframeAnimations.m_253186_(-2.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, -2.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253186_(-237.9228F, -6.0683F, 187.9635F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.08333F, KeyframeAnimations.m_253186_(-219.9228F, -6.0683F, 187.9635F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.20833F, KeyframeAnimations.m_253186_(-80.4228F, -6.0683F, 187.9635F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.33333F, KeyframeAnimations.m_253186_(-117.9228F, -6.0683F, 187.9635F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(-216.4942F, -6.0683F, 187.9635F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.625F, KeyframeAnimations.m_253186_(-237.9228F, -6.0683F, 187.9635F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, 1.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253186_(-120.1736F, 2.8629F, -186.9347F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.16667F, KeyframeAnimations.m_253186_(-230.1582F, 0.701F, -185.6789F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.33333F, KeyframeAnimations.m_253186_(-235.1428F, -1.461F, -184.4231F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(-96.9461F, 1.0098F, -185.8583F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.625F, KeyframeAnimations.m_253186_(-120.1736F, 2.8629F, -186.9347F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253186_(-39.4996F, 1.4068F, 5.7963F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.16667F, KeyframeAnimations.m_253186_(30.5004F, 1.4068F, 5.7963F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.33333F, KeyframeAnimations.m_253186_(70.5004F, 1.4068F, 5.7963F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(-46.9996F, 1.4068F, 5.7963F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.625F, KeyframeAnimations.m_253186_(-39.4996F, 1.4068F, 5.7963F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253186_(82.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.16667F, KeyframeAnimations.m_253186_(-46.25F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.33333F, KeyframeAnimations.m_253186_(-40.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(38.75F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.625F, KeyframeAnimations.m_253186_(82.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("torso", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253186_(-3.3019F, -19.5548F, 3.4081F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.16667F, KeyframeAnimations.m_253186_(-6.7578F, 12.8834F, -2.9323F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.33333F, KeyframeAnimations.m_253186_(-8.035F, 16.6443F, -6.5555F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(-5.5776F, -17.1479F, 2.6959F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.625F, KeyframeAnimations.m_253186_(-3.3019F, -19.5548F, 3.4081F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("nariz", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.16667F, KeyframeAnimations.m_253186_(-18.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.20833F, KeyframeAnimations.m_253186_(-10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.33333F, KeyframeAnimations.m_253186_(12.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(-10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.625F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232282_();

    /**
     * Every channel except bone's f_232252_ one has a single key at 0, so those parts get one
     * value for the whole 1.0 cycle. The only change over time is bone's m_253004_ x factor, 1.0 →
     * 1.090000033378601 → 1.0, which is the float 1.09f widened to double. bone carries three
     * channels under one name, one per target. BANDIT_TALK_WARN reuses the bone, leg, cola, nariz
     * and ear values, and BANDIT_ATTACKED starts from this head and left_arm pose, so edit shared
     * values in all three. There is no right_arm or torso channel.
     */
    public static final AnimationDefinition BANDIT_HURT_IDLE = AnimationDefinition.Builder.m_232275_(1.0F).m_232274_()
            .m_232279_("bone", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253126_(-9.0F, -4.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("bone", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 90.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("bone", new AnimationChannel(AnimationChannel.Targets.f_232252_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253004_(1.0D, 1.0D, 1.0D), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253004_(1.090000033378601D, 1.0D, 1.0D), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(1.0F, KeyframeAnimations.m_253004_(1.0D, 1.0D, 1.0D), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, -25.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(70.8176F, 23.7694F, -7.9821F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(27.5581F, 17.9497F, -30.5641F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(-47.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("cola", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 25.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("nariz", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("oreja1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(42.5F, -37.5F, 0.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(50.0F, -27.5F, 0.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232282_();

    /**
     * Shares with BANDIT_HURT_IDLE the bone position (-9, -4, 0), the z rotation of 90, the
     * pulsing x factor, the leg, cola, nariz and ear poses, and the 1.0 passed to m_232275_. What
     * differs is that head and left_arm move. head keys fall every 0.25, with x 8, -3, 6 and y 5,
     * -4, 4, returning at 1.0 to its start of (0, -8, 0). left_arm rises from zero to (18, 0, -12)
     * at 0.5 and back, instead of holding HURT_IDLE's (70.8176, 23.7694, -7.9821).
     */
    public static final AnimationDefinition BANDIT_TALK_WARN = AnimationDefinition.Builder.m_232275_(1.0F).m_232274_()
            .m_232279_("bone", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253126_(-9.0F, -4.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("bone", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 90.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("bone", new AnimationChannel(AnimationChannel.Targets.f_232252_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253004_(1.0D, 1.0D, 1.0D), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253004_(1.090000033378601D, 1.0D, 1.0D), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(1.0F, KeyframeAnimations.m_253004_(1.0D, 1.0D, 1.0D), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, -8.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.25F, KeyframeAnimations.m_253186_(8.0F, 5.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(-3.0F, -4.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.75F, KeyframeAnimations.m_253186_(6.0F, 4.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, -8.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(18.0F, 0.0F, -12.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(27.5581F, 17.9497F, -30.5641F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(-47.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("cola", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 25.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("nariz", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("oreja1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(42.5F, -37.5F, 0.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("oreja2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(50.0F, -27.5F, 0.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232282_();

    /** One-shot flinch for Bandit: from the hurt_idle placement he recoils and shields his face. */
    public static final AnimationDefinition BANDIT_ATTACKED = AnimationDefinition.Builder.m_232275_(0.5F)
            .m_232279_("bone", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253126_(-9.0F, -4.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("bone", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 90.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, -25.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.15F, KeyframeAnimations.m_253186_(-30.0F, -25.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(-20.0F, -25.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("torso", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.15F, KeyframeAnimations.m_253186_(-20.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(-12.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253186_(70.8176F, 23.7694F, -7.9821F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.15F, KeyframeAnimations.m_253186_(-75.0F, 0.0F, -10.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(-60.0F, 0.0F, -10.0F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.15F, KeyframeAnimations.m_253186_(-75.0F, 0.0F, 10.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(-60.0F, 0.0F, 10.0F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(27.5581F, 17.9497F, -30.5641F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(-47.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)}))
            .m_232282_();

    /** Looping carried pose for Bandit: limp, head drooping, arms and legs hanging and swaying. */
    public static final AnimationDefinition BANDIT_CARRIED = AnimationDefinition.Builder.m_232275_(1.0F).m_232274_()
            .m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253186_(10.0F, 0.0F, -3.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(10.0F, 0.0F, 3.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(1.0F, KeyframeAnimations.m_253186_(10.0F, 0.0F, -3.0F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253186_(25.0F, 0.0F, -4.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(25.0F, 0.0F, 4.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(1.0F, KeyframeAnimations.m_253186_(25.0F, 0.0F, -4.0F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253186_(-10.0F, 0.0F, 10.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(5.0F, 0.0F, 15.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(1.0F, KeyframeAnimations.m_253186_(-10.0F, 0.0F, 10.0F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253186_(5.0F, 0.0F, -15.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(-10.0F, 0.0F, -10.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(1.0F, KeyframeAnimations.m_253186_(5.0F, 0.0F, -15.0F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253186_(10.0F, 0.0F, 5.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(-5.0F, 0.0F, 8.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(1.0F, KeyframeAnimations.m_253186_(10.0F, 0.0F, 5.0F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe[]{
                            new Keyframe(0.0F, KeyframeAnimations.m_253186_(-5.0F, 0.0F, -8.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(10.0F, 0.0F, -5.0F), AnimationChannel.Interpolations.f_232229_),
                            new Keyframe(1.0F, KeyframeAnimations.m_253186_(-5.0F, 0.0F, -8.0F), AnimationChannel.Interpolations.f_232229_)
                    }))
            .m_232282_();

    /** Looping idle for Gore Bluey: a slow breathing bob of the body and head. */
    public static final AnimationDefinition GORE_BLUEY_IDLE = AnimationDefinition.Builder.m_232275_(2.0F)
            .m_232274_()
            .m_232279_("body", new AnimationChannel(
                    AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.00F, KeyframeAnimations.m_253126_(0f, 1.0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(2.00F, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("head", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.00F, KeyframeAnimations.m_253186_(-3f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(2.00F, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232282_();

    /** Looping sprint for Gore Bluey: fast, wide limb swings with the body leaning well forward. */
    public static final AnimationDefinition GORE_BLUEY_SPRINT = AnimationDefinition.Builder.m_232275_(0.5F)
            .m_232274_()
            .m_232279_("root", new AnimationChannel(
                    AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.125F, KeyframeAnimations.m_253126_(0f, 3.0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.375F, KeyframeAnimations.m_253126_(0f, 3.0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.50F, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("body", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(20f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("head", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-16f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("left_leg", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-50f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253186_(50f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.50F, KeyframeAnimations.m_253186_(-50f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("right_leg", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(50f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253186_(-50f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.50F, KeyframeAnimations.m_253186_(50f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("left_arm", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(45f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253186_(-45f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.50F, KeyframeAnimations.m_253186_(45f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("right_arm", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-45f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253186_(45f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.50F, KeyframeAnimations.m_253186_(-45f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232282_();

    /** Looping run for Gore Bluey: faster, wider swings than the stalk walk, leaning forward. */
    public static final AnimationDefinition GORE_BLUEY_RUN = AnimationDefinition.Builder.m_232275_(0.8F)
            .m_232274_()
            .m_232279_("root", new AnimationChannel(
                    AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.20F, KeyframeAnimations.m_253126_(0f, 2.0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.40F, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.60F, KeyframeAnimations.m_253126_(0f, 2.0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.80F, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("body", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(12f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("head", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-10f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("left_leg", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-35f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.40F, KeyframeAnimations.m_253186_(35f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.80F, KeyframeAnimations.m_253186_(-35f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("right_leg", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(35f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.40F, KeyframeAnimations.m_253186_(-35f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.80F, KeyframeAnimations.m_253186_(35f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("left_arm", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(30f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.40F, KeyframeAnimations.m_253186_(-30f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.80F, KeyframeAnimations.m_253186_(30f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("right_arm", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-30f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.40F, KeyframeAnimations.m_253186_(30f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.80F, KeyframeAnimations.m_253186_(-30f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232282_();

    // =========================
    // GORE BLUEY - Paso lento (loop corto)
    // =========================
    public static final AnimationDefinition GORE_BLUEY_STALK_WALK = AnimationDefinition.Builder.m_232275_(1.2F)   // corto = se repite seguido
            .m_232274_() // loop
            .m_232279_("root", new AnimationChannel(
                    AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.30F, KeyframeAnimations.m_253126_(0f, 1.0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.60F, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.90F, KeyframeAnimations.m_253126_(0f, 1.0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.20F, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("body", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-8f, -3f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.60F, KeyframeAnimations.m_253186_(-12f, 3f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.20F, KeyframeAnimations.m_253186_(-8f, -3f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("left_leg", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-18f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.60F, KeyframeAnimations.m_253186_(18f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.20F, KeyframeAnimations.m_253186_(-18f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("right_leg", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(18f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.60F, KeyframeAnimations.m_253186_(-18f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.20F, KeyframeAnimations.m_253186_(18f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("left_arm", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(12f, 0f, -5f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.60F, KeyframeAnimations.m_253186_(-18f, 0f, -10f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.20F, KeyframeAnimations.m_253186_(12f, 0f, -5f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("right_arm", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(-18f, 0f, 10f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.60F, KeyframeAnimations.m_253186_(12f, 0f, 5f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.20F, KeyframeAnimations.m_253186_(-18f, 0f, 10f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("head", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(8f, -8f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.60F, KeyframeAnimations.m_253186_(5f, 8f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.20F, KeyframeAnimations.m_253186_(8f, -8f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            // Sonaja: movida suave también (sin loco)
            .m_232279_("cola", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_(0f, -16f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.60F, KeyframeAnimations.m_253186_(0f, 16f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.20F, KeyframeAnimations.m_253186_(0f, -16f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232282_();

    // =========================
    // GORE BLUEY - Reveal (roar)
    // =========================
    public static final AnimationDefinition GORE_BLUEY_REVEAL_ROAR = AnimationDefinition.Builder.m_232275_(1.5F)

            .m_232279_("body", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F,  KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.45F, KeyframeAnimations.m_253186_(12f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.10F, KeyframeAnimations.m_253186_(7f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.50F, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))

            // Cabeza: se eleva al rugir y baja
            .m_232279_("head", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F,  KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.45F, KeyframeAnimations.m_253186_(-28f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.10F, KeyframeAnimations.m_253186_(-18f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.50F, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))

            // Brazos: abren y vuelven
            .m_232279_("left_arm", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F,  KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.45F, KeyframeAnimations.m_253186_(0f, 0f, 48f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.10F, KeyframeAnimations.m_253186_(0f, 0f, 38f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.50F, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232279_("right_arm", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F,  KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.45F, KeyframeAnimations.m_253186_(0f, 0f, -48f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.10F, KeyframeAnimations.m_253186_(0f, 0f, -38f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.50F, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))

            // Sonaja: vibración
            .m_232279_("cola", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F,  KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.45F, KeyframeAnimations.m_253186_(0f, 28f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.10F, KeyframeAnimations.m_253186_(0f, -22f, 0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.50F, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_)
            ))
            .m_232282_();

    /**
     * Receives the largest value passed to m_232275_ in the file, 3.0, has no m_232274_ call, and
     * uses f_232230_ on every key. All thirteen channels start and end at zero. First comes a slow
     * drop: root y reaches -10.2 at 0.68, then recovers to -2.5 by 1.15. Three sharp beats follow
     * at 1.2, 1.84 and 2.4, each stronger than the last: head x 35, 39, 43; body x 25, 28, 32;
     * cola y -62, 72, -82. Each beat swings back within 0.14, at times that differ per channel
     * (head 1.31, torso 1.34, cola 1.36), so moving a beat means editing every channel's
     * neighbouring keys.
     */
    public static final AnimationDefinition GORE_BLUEY_EAT_BANDIT = AnimationDefinition.Builder.m_232275_(3.0f)
        .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_, new Keyframe[]{new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.16f, KeyframeAnimations.m_253126_(0.0f, -1.2f, 0.1f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.34f, KeyframeAnimations.m_253126_(-0.15f, -5.0f, 0.3f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.52f, KeyframeAnimations.m_253126_(-0.35f, -9.0f, 0.85f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.68f, KeyframeAnimations.m_253126_(-0.5f, -10.2f, 1.05f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.86f, KeyframeAnimations.m_253126_(-0.4f, -7.4f, 0.6f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.05f, KeyframeAnimations.m_253126_(-0.25f, -4.0f, 0.25f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.15f, KeyframeAnimations.m_253126_(-0.2f, -2.5f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.2f, KeyframeAnimations.m_253126_(-0.55f, -3.7f, -0.45f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.31f, KeyframeAnimations.m_253126_(0.15f, -1.8f, 0.35f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.55f, KeyframeAnimations.m_253126_(-0.1f, -2.3f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.76f, KeyframeAnimations.m_253126_(0.1f, -1.8f, 0.25f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.84f, KeyframeAnimations.m_253126_(-0.6f, -3.6f, -0.55f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.96f, KeyframeAnimations.m_253126_(0.15f, -1.6f, 0.35f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.2f, KeyframeAnimations.m_253126_(-0.1f, -2.1f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.32f, KeyframeAnimations.m_253126_(0.1f, -1.8f, 0.2f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.4f, KeyframeAnimations.m_253126_(-0.7f, -4.0f, -0.7f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.54f, KeyframeAnimations.m_253126_(0.2f, -1.4f, 0.45f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.75f, KeyframeAnimations.m_253126_(-0.1f, -1.8f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(3.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)}))
        .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.34f, KeyframeAnimations.m_253186_(0.0f, -3.0f, -2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.52f, KeyframeAnimations.m_253186_(2.0f, -6.0f, -4.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.86f, KeyframeAnimations.m_253186_(-2.0f, 4.0f, 3.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.15f, KeyframeAnimations.m_253186_(0.0f, -2.0f, -2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.2f, KeyframeAnimations.m_253186_(3.0f, 6.0f, 5.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.31f, KeyframeAnimations.m_253186_(-2.0f, -6.0f, -5.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.76f, KeyframeAnimations.m_253186_(-1.0f, -3.0f, -2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.84f, KeyframeAnimations.m_253186_(4.0f, 8.0f, 6.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.96f, KeyframeAnimations.m_253186_(-3.0f, -7.0f, -6.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.32f, KeyframeAnimations.m_253186_(-1.0f, -4.0f, -3.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.4f, KeyframeAnimations.m_253186_(5.0f, 10.0f, 8.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.54f, KeyframeAnimations.m_253186_(-4.0f, -9.0f, -7.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(3.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)}))
        .m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.16f, KeyframeAnimations.m_253186_(10.0f, -3.0f, -2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.34f, KeyframeAnimations.m_253186_(27.0f, -8.0f, -6.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.52f, KeyframeAnimations.m_253186_(38.0f, -12.0f, -8.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.68f, KeyframeAnimations.m_253186_(34.0f, -8.0f, -6.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.86f, KeyframeAnimations.m_253186_(24.0f, -3.0f, -2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.05f, KeyframeAnimations.m_253186_(13.0f, 2.0f, 2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.15f, KeyframeAnimations.m_253186_(9.0f, -2.0f, -1.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.2f, KeyframeAnimations.m_253186_(25.0f, 8.0f, 6.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.31f, KeyframeAnimations.m_253186_(3.0f, -7.0f, -5.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.55f, KeyframeAnimations.m_253186_(11.0f, 2.0f, 2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.76f, KeyframeAnimations.m_253186_(5.0f, -4.0f, -3.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.84f, KeyframeAnimations.m_253186_(28.0f, 10.0f, 8.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.96f, KeyframeAnimations.m_253186_(2.0f, -8.0f, -6.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.2f, KeyframeAnimations.m_253186_(10.0f, 3.0f, 2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.32f, KeyframeAnimations.m_253186_(4.0f, -5.0f, -4.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.4f, KeyframeAnimations.m_253186_(32.0f, 12.0f, 10.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.54f, KeyframeAnimations.m_253186_(0.0f, -10.0f, -8.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.75f, KeyframeAnimations.m_253186_(6.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(3.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)}))
        .m_232279_("torso", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.34f, KeyframeAnimations.m_253186_(-8.0f, 6.0f, 4.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.52f, KeyframeAnimations.m_253186_(-15.0f, 10.0f, 7.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.86f, KeyframeAnimations.m_253186_(-7.0f, -3.0f, -2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.2f, KeyframeAnimations.m_253186_(-16.0f, -9.0f, -7.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.34f, KeyframeAnimations.m_253186_(9.0f, 7.0f, 5.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.84f, KeyframeAnimations.m_253186_(-19.0f, -11.0f, -9.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.0f, KeyframeAnimations.m_253186_(11.0f, 8.0f, 6.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.4f, KeyframeAnimations.m_253186_(-22.0f, -13.0f, -11.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.58f, KeyframeAnimations.m_253186_(13.0f, 10.0f, 8.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.78f, KeyframeAnimations.m_253186_(-4.0f, -2.0f, -2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(3.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)}))
        .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.16f, KeyframeAnimations.m_253186_(16.0f, -10.0f, -4.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.34f, KeyframeAnimations.m_253186_(32.0f, -18.0f, -8.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.52f, KeyframeAnimations.m_253186_(39.0f, -24.0f, -11.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.68f, KeyframeAnimations.m_253186_(20.0f, -12.0f, -5.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.86f, KeyframeAnimations.m_253186_(-4.0f, 5.0f, 3.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.05f, KeyframeAnimations.m_253186_(-18.0f, 10.0f, 7.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.15f, KeyframeAnimations.m_253186_(-25.0f, -7.0f, -6.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.2f, KeyframeAnimations.m_253186_(35.0f, 11.0f, 12.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.31f, KeyframeAnimations.m_253186_(-19.0f, -13.0f, -10.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.43f, KeyframeAnimations.m_253186_(17.0f, 7.0f, 6.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.55f, KeyframeAnimations.m_253186_(-8.0f, -6.0f, -4.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.68f, KeyframeAnimations.m_253186_(11.0f, 8.0f, 6.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.76f, KeyframeAnimations.m_253186_(-27.0f, -10.0f, -8.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.84f, KeyframeAnimations.m_253186_(39.0f, 13.0f, 14.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.96f, KeyframeAnimations.m_253186_(-23.0f, -15.0f, -12.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.08f, KeyframeAnimations.m_253186_(15.0f, 9.0f, 7.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.2f, KeyframeAnimations.m_253186_(-9.0f, -7.0f, -5.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.32f, KeyframeAnimations.m_253186_(-31.0f, -12.0f, -10.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.4f, KeyframeAnimations.m_253186_(43.0f, 16.0f, 16.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.54f, KeyframeAnimations.m_253186_(-26.0f, -17.0f, -14.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.68f, KeyframeAnimations.m_253186_(13.0f, 8.0f, 6.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.82f, KeyframeAnimations.m_253186_(-6.0f, -4.0f, -3.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(3.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)}))
        .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.16f, KeyframeAnimations.m_253186_(-9.0f, 0.0f, 5.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.34f, KeyframeAnimations.m_253186_(-23.0f, 5.0f, 13.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.52f, KeyframeAnimations.m_253186_(-34.0f, 9.0f, 20.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.68f, KeyframeAnimations.m_253186_(-43.0f, 12.0f, 26.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.86f, KeyframeAnimations.m_253186_(-50.0f, 15.0f, 29.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.05f, KeyframeAnimations.m_253186_(-55.0f, 18.0f, 32.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.15f, KeyframeAnimations.m_253186_(-58.0f, 20.0f, 34.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.2f, KeyframeAnimations.m_253186_(-66.0f, 23.0f, 39.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.31f, KeyframeAnimations.m_253186_(-50.0f, 16.0f, 29.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.55f, KeyframeAnimations.m_253186_(-57.0f, 19.0f, 33.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.76f, KeyframeAnimations.m_253186_(-51.0f, 16.0f, 30.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.84f, KeyframeAnimations.m_253186_(-68.0f, 24.0f, 41.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.96f, KeyframeAnimations.m_253186_(-49.0f, 15.0f, 28.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.2f, KeyframeAnimations.m_253186_(-56.0f, 19.0f, 33.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.32f, KeyframeAnimations.m_253186_(-52.0f, 17.0f, 31.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.4f, KeyframeAnimations.m_253186_(-72.0f, 27.0f, 44.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.54f, KeyframeAnimations.m_253186_(-47.0f, 14.0f, 27.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.75f, KeyframeAnimations.m_253186_(-39.0f, 10.0f, 21.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(3.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)}))
        .m_232279_("left_down_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.16f, KeyframeAnimations.m_253186_(-7.0f, 0.0f, 1.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.34f, KeyframeAnimations.m_253186_(-26.0f, -1.0f, 4.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.52f, KeyframeAnimations.m_253186_(-54.0f, -2.0f, 8.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.68f, KeyframeAnimations.m_253186_(-84.0f, -3.0f, 11.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.86f, KeyframeAnimations.m_253186_(-117.0f, -3.0f, 14.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.05f, KeyframeAnimations.m_253186_(-139.0f, -3.0f, 17.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.15f, KeyframeAnimations.m_253186_(-146.0f, -3.0f, 18.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.2f, KeyframeAnimations.m_253186_(-157.0f, -5.0f, 22.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.31f, KeyframeAnimations.m_253186_(-132.0f, -1.0f, 14.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.55f, KeyframeAnimations.m_253186_(-145.0f, -3.0f, 18.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.76f, KeyframeAnimations.m_253186_(-134.0f, -1.0f, 15.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.84f, KeyframeAnimations.m_253186_(-160.0f, -5.0f, 23.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.96f, KeyframeAnimations.m_253186_(-130.0f, 0.0f, 13.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.2f, KeyframeAnimations.m_253186_(-143.0f, -2.0f, 17.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.32f, KeyframeAnimations.m_253186_(-136.0f, -1.0f, 15.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.4f, KeyframeAnimations.m_253186_(-164.0f, -6.0f, 25.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.54f, KeyframeAnimations.m_253186_(-127.0f, 1.0f, 12.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.75f, KeyframeAnimations.m_253186_(-108.0f, 0.0f, 9.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(3.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)}))
        .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.16f, KeyframeAnimations.m_253186_(-6.0f, 3.0f, -4.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.34f, KeyframeAnimations.m_253186_(-18.0f, 9.0f, -12.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.52f, KeyframeAnimations.m_253186_(-31.0f, 16.0f, -20.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.68f, KeyframeAnimations.m_253186_(-40.0f, 21.0f, -26.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.86f, KeyframeAnimations.m_253186_(-48.0f, 24.0f, -30.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.05f, KeyframeAnimations.m_253186_(-53.0f, 26.0f, -33.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.15f, KeyframeAnimations.m_253186_(-55.0f, 27.0f, -35.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.2f, KeyframeAnimations.m_253186_(-64.0f, 31.0f, -41.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.31f, KeyframeAnimations.m_253186_(-47.0f, 22.0f, -28.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.55f, KeyframeAnimations.m_253186_(-54.0f, 26.0f, -34.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.76f, KeyframeAnimations.m_253186_(-48.0f, 22.0f, -29.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.84f, KeyframeAnimations.m_253186_(-66.0f, 33.0f, -43.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.96f, KeyframeAnimations.m_253186_(-45.0f, 20.0f, -27.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.2f, KeyframeAnimations.m_253186_(-53.0f, 26.0f, -34.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.32f, KeyframeAnimations.m_253186_(-49.0f, 23.0f, -30.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.4f, KeyframeAnimations.m_253186_(-70.0f, 35.0f, -46.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.54f, KeyframeAnimations.m_253186_(-43.0f, 19.0f, -25.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.75f, KeyframeAnimations.m_253186_(-34.0f, 13.0f, -19.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(3.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)}))
        .m_232279_("right_down_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.16f, KeyframeAnimations.m_253186_(-5.0f, 0.0f, -1.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.34f, KeyframeAnimations.m_253186_(-20.0f, 5.0f, -5.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.52f, KeyframeAnimations.m_253186_(-45.0f, 10.0f, -9.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.68f, KeyframeAnimations.m_253186_(-69.0f, 14.0f, -12.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.86f, KeyframeAnimations.m_253186_(-88.0f, 17.0f, -15.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.05f, KeyframeAnimations.m_253186_(-103.0f, 19.0f, -17.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.15f, KeyframeAnimations.m_253186_(-109.0f, 20.0f, -18.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.2f, KeyframeAnimations.m_253186_(-121.0f, 23.0f, -22.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.31f, KeyframeAnimations.m_253186_(-94.0f, 15.0f, -13.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.55f, KeyframeAnimations.m_253186_(-107.0f, 19.0f, -17.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.76f, KeyframeAnimations.m_253186_(-97.0f, 16.0f, -14.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.84f, KeyframeAnimations.m_253186_(-125.0f, 25.0f, -24.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.96f, KeyframeAnimations.m_253186_(-91.0f, 14.0f, -12.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.2f, KeyframeAnimations.m_253186_(-105.0f, 18.0f, -16.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.32f, KeyframeAnimations.m_253186_(-99.0f, 16.0f, -14.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.4f, KeyframeAnimations.m_253186_(-130.0f, 27.0f, -26.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.54f, KeyframeAnimations.m_253186_(-88.0f, 12.0f, -10.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.75f, KeyframeAnimations.m_253186_(-69.0f, 8.0f, -7.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(3.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)}))
        .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.2f, KeyframeAnimations.m_253186_(-8.0f, 0.0f, -2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.4f, KeyframeAnimations.m_253186_(-22.0f, 3.0f, -6.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.58f, KeyframeAnimations.m_253186_(-31.0f, 5.0f, -9.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.82f, KeyframeAnimations.m_253186_(-18.0f, 2.0f, -5.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.1f, KeyframeAnimations.m_253186_(-8.0f, 0.0f, -2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.2f, KeyframeAnimations.m_253186_(-14.0f, -3.0f, -5.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.34f, KeyframeAnimations.m_253186_(-5.0f, 3.0f, 2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.84f, KeyframeAnimations.m_253186_(-16.0f, 4.0f, -6.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.98f, KeyframeAnimations.m_253186_(-4.0f, -3.0f, 2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.4f, KeyframeAnimations.m_253186_(-19.0f, -5.0f, -8.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.58f, KeyframeAnimations.m_253186_(-3.0f, 4.0f, 3.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(3.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)}))
        .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.2f, KeyframeAnimations.m_253186_(10.0f, 0.0f, 2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.4f, KeyframeAnimations.m_253186_(27.0f, -3.0f, 7.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.58f, KeyframeAnimations.m_253186_(38.0f, -5.0f, 10.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.82f, KeyframeAnimations.m_253186_(22.0f, -2.0f, 6.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.1f, KeyframeAnimations.m_253186_(9.0f, 0.0f, 2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.2f, KeyframeAnimations.m_253186_(17.0f, 3.0f, 6.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.34f, KeyframeAnimations.m_253186_(5.0f, -3.0f, -2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.84f, KeyframeAnimations.m_253186_(20.0f, -4.0f, 7.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.98f, KeyframeAnimations.m_253186_(4.0f, 3.0f, -2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.4f, KeyframeAnimations.m_253186_(23.0f, 5.0f, 9.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.58f, KeyframeAnimations.m_253186_(3.0f, -4.0f, -3.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(3.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)}))
        .m_232279_("rigth_down_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.2f, KeyframeAnimations.m_253186_(-12.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.4f, KeyframeAnimations.m_253186_(-36.0f, 0.0f, -3.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.58f, KeyframeAnimations.m_253186_(-61.0f, 0.0f, -6.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.82f, KeyframeAnimations.m_253186_(-38.0f, 0.0f, -3.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.1f, KeyframeAnimations.m_253186_(-16.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.2f, KeyframeAnimations.m_253186_(-27.0f, -2.0f, -3.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.34f, KeyframeAnimations.m_253186_(-9.0f, 2.0f, 2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.84f, KeyframeAnimations.m_253186_(-31.0f, 3.0f, -4.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.98f, KeyframeAnimations.m_253186_(-8.0f, -2.0f, 2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.4f, KeyframeAnimations.m_253186_(-36.0f, -4.0f, -5.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.58f, KeyframeAnimations.m_253186_(-7.0f, 3.0f, 2.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(3.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)}))
        .m_232279_("cola", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.2f, KeyframeAnimations.m_253186_(-5.0f, 14.0f, -5.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.4f, KeyframeAnimations.m_253186_(-11.0f, 36.0f, -12.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.58f, KeyframeAnimations.m_253186_(-15.0f, 58.0f, -18.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(0.82f, KeyframeAnimations.m_253186_(8.0f, -32.0f, 12.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.08f, KeyframeAnimations.m_253186_(-6.0f, 24.0f, -8.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.2f, KeyframeAnimations.m_253186_(14.0f, -62.0f, 22.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.36f, KeyframeAnimations.m_253186_(-12.0f, 48.0f, -18.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.6f, KeyframeAnimations.m_253186_(9.0f, -35.0f, 14.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(1.84f, KeyframeAnimations.m_253186_(-18.0f, 72.0f, -27.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.02f, KeyframeAnimations.m_253186_(15.0f, -58.0f, 23.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.24f, KeyframeAnimations.m_253186_(-9.0f, 39.0f, -15.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.4f, KeyframeAnimations.m_253186_(22.0f, -82.0f, 32.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.6f, KeyframeAnimations.m_253186_(-17.0f, 64.0f, -25.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(2.8f, KeyframeAnimations.m_253186_(7.0f, -25.0f, 10.0f), AnimationChannel.Interpolations.f_232230_), new Keyframe(3.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)})).m_232282_();

    /**
     * As in GORE_BLUEY_EAT_BANDIT, every key uses f_232230_, there is no m_232274_ call, and all
     * channels start and end at zero, here at 1.25. Times sit on 1/24 steps: 0.29167 = 7/24,
     * 0.41667 = 10/24, 0.5 = 12/24, 1.25 = 30/24. The wind-up peaks around 0.375 to 0.41667, then
     * right_arm z goes from -104 to 38 in one step, a swing of 142 in 1/24. In the same step body
     * y flips from -24 to 22, and root z heads from 1.0 toward -5.0 at 0.70833. head turns against
     * body: y is 26 on head while body is at -34.
     */
    public static final AnimationDefinition GORE_BLUEY_SWIPE = AnimationDefinition.Builder.m_232275_(1.25f)
            .m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.125f, KeyframeAnimations.m_253126_(0.15f, -0.1f, 0.2f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.29167f, KeyframeAnimations.m_253126_(0.75f, -0.25f, 0.8f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.375f, KeyframeAnimations.m_253126_(0.95f, -0.3f, 1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.45833f, KeyframeAnimations.m_253126_(-0.25f, -0.15f, -2.7f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.54167f, KeyframeAnimations.m_253126_(-0.85f, -0.2f, -4.2f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.70833f, KeyframeAnimations.m_253126_(-1.2f, -0.1f, -5.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.875f, KeyframeAnimations.m_253126_(-0.4f, 0.0f, -2.3f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.08333f, KeyframeAnimations.m_253126_(0.15f, 0.0f, 0.2f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.125f, KeyframeAnimations.m_253186_(-1.0f, -8.0f, 2.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.29167f, KeyframeAnimations.m_253186_(-5.0f, -27.0f, 6.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.375f, KeyframeAnimations.m_253186_(-6.0f, -34.0f, 8.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.41667f, KeyframeAnimations.m_253186_(-3.0f, -24.0f, 5.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(10.0f, 22.0f, -4.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.58333f, KeyframeAnimations.m_253186_(13.0f, 39.0f, -8.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.70833f, KeyframeAnimations.m_253186_(7.0f, 45.0f, -10.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.875f, KeyframeAnimations.m_253186_(-2.0f, 8.0f, 3.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.08333f, KeyframeAnimations.m_253186_(1.0f, -5.0f, -1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.16667f, KeyframeAnimations.m_253186_(1.0f, 5.0f, -1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.29167f, KeyframeAnimations.m_253186_(3.0f, 18.0f, -3.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.375f, KeyframeAnimations.m_253186_(5.0f, 26.0f, -5.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.45833f, KeyframeAnimations.m_253186_(-2.0f, 8.0f, -2.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.54167f, KeyframeAnimations.m_253186_(-9.0f, -18.0f, 4.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.66667f, KeyframeAnimations.m_253186_(-11.0f, -30.0f, 7.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.75f, KeyframeAnimations.m_253186_(-6.0f, -24.0f, 5.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.875f, KeyframeAnimations.m_253186_(4.0f, -1.0f, -4.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.08333f, KeyframeAnimations.m_253186_(-2.0f, 8.0f, 2.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.16667f, KeyframeAnimations.m_253186_(8.0f, -2.0f, -18.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.29167f, KeyframeAnimations.m_253186_(28.0f, -12.0f, -86.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.375f, KeyframeAnimations.m_253186_(36.0f, -16.0f, -108.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.41667f, KeyframeAnimations.m_253186_(32.0f, -12.0f, -104.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(-42.0f, 12.0f, 38.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.58333f, KeyframeAnimations.m_253186_(-76.0f, 18.0f, 66.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.70833f, KeyframeAnimations.m_253186_(-96.0f, 10.0f, 82.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.875f, KeyframeAnimations.m_253186_(-34.0f, -4.0f, 28.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.04167f, KeyframeAnimations.m_253186_(14.0f, 0.0f, -14.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("right_down_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.16667f, KeyframeAnimations.m_253186_(-18.0f, 0.0f, 3.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.29167f, KeyframeAnimations.m_253186_(-68.0f, 8.0f, 9.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.375f, KeyframeAnimations.m_253186_(-96.0f, 12.0f, 14.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.41667f, KeyframeAnimations.m_253186_(-90.0f, 10.0f, 12.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(-44.0f, -4.0f, -7.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.58333f, KeyframeAnimations.m_253186_(-24.0f, -9.0f, -14.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.70833f, KeyframeAnimations.m_253186_(-32.0f, -6.0f, -12.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.875f, KeyframeAnimations.m_253186_(-58.0f, 2.0f, 8.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.04167f, KeyframeAnimations.m_253186_(-26.0f, 0.0f, -3.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.20833f, KeyframeAnimations.m_253186_(-16.0f, 0.0f, -8.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.33333f, KeyframeAnimations.m_253186_(-38.0f, 8.0f, -30.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.41667f, KeyframeAnimations.m_253186_(-44.0f, 10.0f, -34.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(-20.0f, 0.0f, -8.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.58333f, KeyframeAnimations.m_253186_(24.0f, -8.0f, 24.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.70833f, KeyframeAnimations.m_253186_(38.0f, -10.0f, 34.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.875f, KeyframeAnimations.m_253186_(-12.0f, 4.0f, -10.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.08333f, KeyframeAnimations.m_253186_(6.0f, 0.0f, 4.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("left_down_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.20833f, KeyframeAnimations.m_253186_(-30.0f, 0.0f, -2.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.33333f, KeyframeAnimations.m_253186_(-76.0f, -6.0f, -8.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.41667f, KeyframeAnimations.m_253186_(-92.0f, -8.0f, -10.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(-64.0f, -2.0f, -5.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.58333f, KeyframeAnimations.m_253186_(-28.0f, 4.0f, 5.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.70833f, KeyframeAnimations.m_253186_(-16.0f, 6.0f, 7.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.875f, KeyframeAnimations.m_253186_(-48.0f, -2.0f, -4.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.08333f, KeyframeAnimations.m_253186_(-14.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("right_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.29167f, KeyframeAnimations.m_253186_(7.0f, 0.0f, 2.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.41667f, KeyframeAnimations.m_253186_(9.0f, 0.0f, 3.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.54167f, KeyframeAnimations.m_253186_(-7.0f, 0.0f, -2.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.70833f, KeyframeAnimations.m_253186_(-11.0f, 0.0f, -3.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.875f, KeyframeAnimations.m_253186_(-1.0f, 0.0f, 1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("rigth_down_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.29167f, KeyframeAnimations.m_253186_(-14.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.41667f, KeyframeAnimations.m_253186_(-18.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.54167f, KeyframeAnimations.m_253186_(-5.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.70833f, KeyframeAnimations.m_253186_(4.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.875f, KeyframeAnimations.m_253186_(-6.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("left_leg", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.29167f, KeyframeAnimations.m_253186_(-4.0f, 0.0f, -2.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.41667f, KeyframeAnimations.m_253186_(-5.0f, 0.0f, -2.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.54167f, KeyframeAnimations.m_253186_(3.0f, 0.0f, 2.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.70833f, KeyframeAnimations.m_253186_(5.0f, 0.0f, 2.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.875f, KeyframeAnimations.m_253186_(-1.0f, 0.0f, -1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("cola", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.16667f, KeyframeAnimations.m_253186_(-2.0f, 8.0f, -2.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.33333f, KeyframeAnimations.m_253186_(-5.0f, 30.0f, -8.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.41667f, KeyframeAnimations.m_253186_(-7.0f, 44.0f, -12.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.5f, KeyframeAnimations.m_253186_(-4.0f, 18.0f, -5.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.625f, KeyframeAnimations.m_253186_(7.0f, -32.0f, 9.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.75f, KeyframeAnimations.m_253186_(10.0f, -56.0f, 14.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.91667f, KeyframeAnimations.m_253186_(-4.0f, -20.0f, -6.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.08333f, KeyframeAnimations.m_253186_(-3.0f, 18.0f, -5.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232282_();

    /**
     * Wall-breaking animation, built from keyframed channels for each model part.
     */
    public static final AnimationDefinition GORE_BLUEY_BREAK_WALL = AnimationDefinition.Builder.m_232275_(1.75f)
            .m_232279_("root", new AnimationChannel(
                    AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.00f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.16667f, KeyframeAnimations.m_253126_(0.0f, -0.1f, 0.1f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.37500f, KeyframeAnimations.m_253126_(0.0f, -0.55f, 0.55f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.54167f, KeyframeAnimations.m_253126_(0.0f, -1.1f, 1.1f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.62500f, KeyframeAnimations.m_253126_(0.0f, -0.85f, 0.8f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.70833f, KeyframeAnimations.m_253126_(0.0f, -0.25f, -3.7f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.75000f, KeyframeAnimations.m_253126_(0.0f, -1.0f, -5.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.79167f, KeyframeAnimations.m_253126_(0.0f, -0.45f, -4.35f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.87500f, KeyframeAnimations.m_253126_(0.0f, -0.6f, -4.6f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.00000f, KeyframeAnimations.m_253126_(0.0f, -0.1f, -2.5f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25000f, KeyframeAnimations.m_253126_(0.0f, 0.0f, -0.8f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.45833f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.25f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.75000f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("body", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.00f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.16667f, KeyframeAnimations.m_253186_(2.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.37500f, KeyframeAnimations.m_253186_(-6.0f, -3.0f, 1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.54167f, KeyframeAnimations.m_253186_(-13.0f, -5.0f, 3.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.62500f, KeyframeAnimations.m_253186_(-8.0f, -2.0f, 1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.70833f, KeyframeAnimations.m_253186_(19.0f, 3.0f, -1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.75000f, KeyframeAnimations.m_253186_(28.0f, 2.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.79167f, KeyframeAnimations.m_253186_(19.0f, -1.0f, -2.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.87500f, KeyframeAnimations.m_253186_(22.0f, 1.0f, -1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.00000f, KeyframeAnimations.m_253186_(4.0f, 1.0f, 2.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25000f, KeyframeAnimations.m_253186_(-5.0f, 0.0f, -1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.50000f, KeyframeAnimations.m_253186_(1.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.75000f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("head", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.00f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.20833f, KeyframeAnimations.m_253186_(-1.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.37500f, KeyframeAnimations.m_253186_(6.0f, 4.0f, -1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.54167f, KeyframeAnimations.m_253186_(12.0f, 7.0f, -3.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.62500f, KeyframeAnimations.m_253186_(4.0f, 2.0f, -1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.70833f, KeyframeAnimations.m_253186_(-10.0f, -2.0f, 1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.75000f, KeyframeAnimations.m_253186_(-23.0f, -2.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.79167f, KeyframeAnimations.m_253186_(-29.0f, 3.0f, 2.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.87500f, KeyframeAnimations.m_253186_(-20.0f, -2.0f, -2.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.00000f, KeyframeAnimations.m_253186_(-11.0f, -2.0f, -2.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25000f, KeyframeAnimations.m_253186_(7.0f, 0.0f, 1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.50000f, KeyframeAnimations.m_253186_(-2.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.75000f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("right_arm", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.00f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.20833f, KeyframeAnimations.m_253186_(18.0f, -2.0f, 4.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.37500f, KeyframeAnimations.m_253186_(92.0f, -6.0f, 10.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.50000f, KeyframeAnimations.m_253186_(148.0f, -10.0f, 18.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.58333f, KeyframeAnimations.m_253186_(156.0f, -12.0f, 20.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.62500f, KeyframeAnimations.m_253186_(132.0f, -8.0f, 14.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.70833f, KeyframeAnimations.m_253186_(-56.0f, 6.0f, 10.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.75000f, KeyframeAnimations.m_253186_(-82.0f, 8.0f, 13.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.79167f, KeyframeAnimations.m_253186_(-61.0f, 2.0f, 10.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.87500f, KeyframeAnimations.m_253186_(-74.0f, 3.0f, 11.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.00000f, KeyframeAnimations.m_253186_(-34.0f, -2.0f, 4.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25000f, KeyframeAnimations.m_253186_(12.0f, 0.0f, -4.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.75000f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("left_arm", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.00f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.25000f, KeyframeAnimations.m_253186_(16.0f, 2.0f, -4.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.41667f, KeyframeAnimations.m_253186_(96.0f, 6.0f, -10.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.54167f, KeyframeAnimations.m_253186_(150.0f, 10.0f, -18.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.58333f, KeyframeAnimations.m_253186_(154.0f, 12.0f, -20.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.62500f, KeyframeAnimations.m_253186_(128.0f, 8.0f, -14.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.70833f, KeyframeAnimations.m_253186_(-52.0f, -6.0f, -10.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.75000f, KeyframeAnimations.m_253186_(-79.0f, -8.0f, -13.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.79167f, KeyframeAnimations.m_253186_(-59.0f, -2.0f, -10.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.87500f, KeyframeAnimations.m_253186_(-72.0f, -3.0f, -11.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.00000f, KeyframeAnimations.m_253186_(-30.0f, 2.0f, -4.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25000f, KeyframeAnimations.m_253186_(10.0f, 0.0f, 4.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.75000f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("right_down_arm", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.00f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.25000f, KeyframeAnimations.m_253186_(-20.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.41667f, KeyframeAnimations.m_253186_(-72.0f, 6.0f, -8.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.54167f, KeyframeAnimations.m_253186_(-112.0f, 10.0f, -12.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.58333f, KeyframeAnimations.m_253186_(-120.0f, 12.0f, -14.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.62500f, KeyframeAnimations.m_253186_(-98.0f, 8.0f, -10.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.70833f, KeyframeAnimations.m_253186_(-44.0f, -4.0f, 6.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.75000f, KeyframeAnimations.m_253186_(-16.0f, -8.0f, 10.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.79167f, KeyframeAnimations.m_253186_(-58.0f, -4.0f, 5.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.87500f, KeyframeAnimations.m_253186_(-30.0f, -5.0f, 7.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.95833f, KeyframeAnimations.m_253186_(-70.0f, 2.0f, -4.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25000f, KeyframeAnimations.m_253186_(-18.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.75000f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("left_down_arm", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.00f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.29167f, KeyframeAnimations.m_253186_(-18.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.41667f, KeyframeAnimations.m_253186_(-68.0f, -6.0f, 8.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.54167f, KeyframeAnimations.m_253186_(-106.0f, -10.0f, 12.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.58333f, KeyframeAnimations.m_253186_(-116.0f, -12.0f, 14.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.62500f, KeyframeAnimations.m_253186_(-94.0f, -8.0f, 10.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.70833f, KeyframeAnimations.m_253186_(-40.0f, 4.0f, -6.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.75000f, KeyframeAnimations.m_253186_(-14.0f, 8.0f, -10.0f), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.79167f, KeyframeAnimations.m_253186_(-56.0f, 4.0f, -5.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.87500f, KeyframeAnimations.m_253186_(-28.0f, 5.0f, -7.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.95833f, KeyframeAnimations.m_253186_(-66.0f, -2.0f, 4.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25000f, KeyframeAnimations.m_253186_(-16.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.75000f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("right_leg", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.00f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.37500f, KeyframeAnimations.m_253186_(-10.0f, 0.0f, 2.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.54167f, KeyframeAnimations.m_253186_(-18.0f, 0.0f, 3.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.62500f, KeyframeAnimations.m_253186_(-14.0f, 0.0f, 2.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.75000f, KeyframeAnimations.m_253186_(-6.0f, 0.0f, -1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.87500f, KeyframeAnimations.m_253186_(-9.0f, 0.0f, -1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.00000f, KeyframeAnimations.m_253186_(-3.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25000f, KeyframeAnimations.m_253186_(2.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.75000f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("rigth_down_leg", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.00f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.37500f, KeyframeAnimations.m_253186_(18.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.54167f, KeyframeAnimations.m_253186_(32.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.62500f, KeyframeAnimations.m_253186_(26.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.75000f, KeyframeAnimations.m_253186_(10.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.87500f, KeyframeAnimations.m_253186_(16.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.00000f, KeyframeAnimations.m_253186_(4.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25000f, KeyframeAnimations.m_253186_(-4.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.75000f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("left_leg", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.00f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.37500f, KeyframeAnimations.m_253186_(3.0f, 0.0f, -1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.54167f, KeyframeAnimations.m_253186_(5.0f, 0.0f, -2.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.62500f, KeyframeAnimations.m_253186_(4.0f, 0.0f, -1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.75000f, KeyframeAnimations.m_253186_(-4.0f, 0.0f, 1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.87500f, KeyframeAnimations.m_253186_(-5.0f, 0.0f, 1.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.00000f, KeyframeAnimations.m_253186_(-2.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.25000f, KeyframeAnimations.m_253186_(1.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.75000f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("cola", new AnimationChannel(
                    AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.00f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.20833f, KeyframeAnimations.m_253186_(0.0f, 4.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.41667f, KeyframeAnimations.m_253186_(10.0f, 12.0f, -4.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.58333f, KeyframeAnimations.m_253186_(24.0f, -10.0f, 6.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.66667f, KeyframeAnimations.m_253186_(18.0f, 6.0f, -3.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.75000f, KeyframeAnimations.m_253186_(-10.0f, -18.0f, 8.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.91667f, KeyframeAnimations.m_253186_(-20.0f, 26.0f, -10.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.16667f, KeyframeAnimations.m_253186_(-5.0f, -16.0f, 6.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.45833f, KeyframeAnimations.m_253186_(3.0f, 8.0f, -3.0f), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(1.75000f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_)))
            .m_232282_();

    /**
     * A head-only chain with the m_232274_ call, keyed at 0, 0.22, 0.45, 0.68 and 0.9, with
     * spacings of 0.22 or 0.23. The 0.9 key repeats the start value (5, -5, 0), matching the 0.9
     * passed to m_232275_. Unlike BINGO_TALK, x never drops below 3 (5, 14, 3, 12, 5), so it stays
     * positive throughout, while y alternates sign each key (-5, 5, -4, 4, -5). There are no arm
     * or torso channels, so get(CharacterKind.GORE_BLUEY, "talk") moves only the head.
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
     * Final with no initializer, so Java requires the static block at the end of the class to
     * assign it exactly once and rejects any path that leaves it unassigned. The outer map is an
     * unmodifiable view of an EnumMap keyed by CharacterKind. Each inner map is an unmodifiable
     * view of a LinkedHashMap from animation name to one of the constants above. A kind not put in
     * the static block has no entry here, and get, contains and names each handle that case
     * differently.
     */
    private static final Map<CharacterKind, Map<String, AnimationDefinition>> BY_KIND;

    /**
     * Private, and the class is final, so no instance can exist; every member is static and
     * reached through the class name.
     */
    private StoryCharacterAnimations() {
    }

    /**
     * Looks up the kind's map, then the exact name, and returns the stored constant; if the name
     * is absent it returns the kind's "idle" entry instead. For example, get(CharacterKind.BANDIT,
     * "walk") returns BANDIT_IDLE because the bandit map has no "walk", and
     * get(CharacterKind.MUFFIN, "crouch_idle") returns MUFFIN_IDLE. A kind with no map throws
     * IllegalArgumentException. Because a missing name is silent, callers that must tell a real
     * entry from the fallback should ask contains first.
     */
    public static AnimationDefinition get(CharacterKind kind, String name) {
        Map<String, AnimationDefinition> animations = BY_KIND.get(kind);
        // BY_KIND wraps an EnumMap, whose get returns null for a null key rather than throwing. So
        // get(null, name) reaches this check like any unregistered kind and fails with "No
        // animations registered for null".
        if (animations == null) {
            // Throws rather than falling back, since a kind with no map has no idle entry to fall
            // back to. The message carries the kind's string form.
            throw new IllegalArgumentException("No animations registered for " + kind);
        }
        // Matching is exact and case-sensitive on the String key: "Idle" or "idle " misses and
        // goes to the fallback. A null name also misses, since none of the maps stores a null key.
        AnimationDefinition definition = animations.get(name);
        if (definition != null) {
            return definition;
        }
        // Unknown names fall back to the character's idle animation
        AnimationDefinition idle = animations.get("idle");
        // Every map put in the static block has an "idle" entry, so this branch can fire only if a
        // map is registered without one. It turns that case into an exception instead of returning
        // null to the caller.
        if (idle == null) {
            // The message names the kind but not the requested name.
            throw new IllegalArgumentException("No idle animation registered for " + kind);
        }
        // For example, get(CharacterKind.BINGO, "introduction") ends here with BINGO_IDLE, since
        // only the Bluey and Muffin maps have "introduction".
        return idle;
    }

    /**
     * Reports whether the kind's map has an entry under exactly this name, with no idle fallback.
     * So contains(CharacterKind.BANDIT, "walk") is false even though get would return BANDIT_IDLE
     * for it. It never throws: an unregistered or null kind gives false.
     */
    public static boolean contains(CharacterKind kind, String name) {
        Map<String, AnimationDefinition> animations = BY_KIND.get(kind);
        // The null test short-circuits before containsKey, which is how an unregistered kind
        // yields false instead of a NullPointerException.
        return animations != null && animations.containsKey(name);
    }

    /**
     * Returns the kind's registered names in the order of the put calls. For CharacterKind.BINGO
     * that is idle, crouch_idle, sprint, run, tantrum, walk, talk, look_around, ask_help,
     * accepted_happy, rejected_sad. The set is a read-only view of the unmodifiable map's keys, so
     * any attempt to change it throws UnsupportedOperationException.
     */
    public static Set<String> names(CharacterKind kind) {
        Map<String, AnimationDefinition> animations = BY_KIND.get(kind);
        // An unregistered kind gets Set.of(), an immutable empty set, so callers can iterate
        // without a null check. Both branches return sets that reject modification.
        return animations == null ? Set.of() : animations.keySet();
    }

    static {
        // Built in a local and published only once it is filled, at the last line of the block.
        // EnumMap keeps the keys in CharacterKind declaration order and throws
        // NullPointerException if put is given a null key.
        EnumMap<CharacterKind, Map<String, AnimationDefinition>> map = new EnumMap<>(CharacterKind.class);
        // LinkedHashMap keeps the order of the put calls below, which is the order names()
        // reports. Putting the same name twice would replace the earlier constant while keeping
        // its first position, with no error.
        Map<String, AnimationDefinition> bingo = new LinkedHashMap<>();
        // "idle" is the fallback target of get, so every kind's map needs it, or get throws for
        // any missing name. Putting it first also makes it the first name names() lists.
        bingo.put("idle", BINGO_IDLE);
        // crouch_idle is registered only for CharacterKind.BINGO and CharacterKind.BLUEY; for the
        // other kinds this name resolves to their idle animation.
        bingo.put("crouch_idle", BINGO_CROUCH_IDLE);
        // Bingo lists sprint before run, while Bluey lists run before sprint; the only effect is
        // the order names() returns.
        bingo.put("sprint", BINGO_SPRINT);
        bingo.put("run", BINGO_RUN);
        // tantrum exists for BINGO and MUFFIN only. BINGO_TANTRUM and MUFFIN_TANTRUM use the same
        // limb rotation keys, but their root positions differ: (0, -4.477612, -8.955224) against
        // (0, 12.894227, -22.114109).
        bingo.put("tantrum", BINGO_TANTRUM);
        // walk exists for BINGO, BLUEY and MUFFIN. Bandit has no walk, and Gore Bluey has
        // stalk_walk, so both fall back to their idle for "walk".
        bingo.put("walk", BINGO_WALK);
        // BINGO_TALK and MUFFIN_TALK hold identical keys, while BLUEY_TALK and GORE_BLUEY_TALK
        // drive only the head.
        bingo.put("talk", BINGO_TALK);
        bingo.put("look_around", BINGO_LOOK_AROUND);
        // ask_help, accepted_happy and rejected_sad exist only in the Bingo map; any other kind
        // asking for them gets its idle animation.
        bingo.put("ask_help", BINGO_ASK_HELP);
        bingo.put("accepted_happy", BINGO_ACCEPTED_HAPPY);
        bingo.put("rejected_sad", BINGO_REJECTED_SAD);
        // Wrapping here means callers of get and names see a map they cannot alter. The local
        // bingo reference ends with the block, so the wrapped view is the only way to reach this
        // LinkedHashMap afterwards.
        map.put(CharacterKind.BINGO, Collections.unmodifiableMap(bingo));

        // Eight entries. There is no tantrum, so get(CharacterKind.BLUEY, "tantrum") returns
        // BLUEY_IDLE.
        Map<String, AnimationDefinition> bluey = new LinkedHashMap<>();
        // BLUEY_IDLE, the fallback for this map, passes 1.41667 to m_232275_, while the Bingo,
        // Muffin and Gore Bluey idles pass 2.0 and Bandit's passes 1.0.
        bluey.put("idle", BLUEY_IDLE);
        // BLUEY_CROUCH_IDLE lowers root by 2.543753 against Bingo's 2.985075 and bends the legs to
        // -40 rather than -45. Its body and head keys are the same as Bingo's.
        bluey.put("crouch_idle", BLUEY_CROUCH_IDLE);
        bluey.put("run", BLUEY_RUN);
        bluey.put("sprint", BLUEY_SPRINT);
        bluey.put("walk", BLUEY_WALK);
        bluey.put("talk", BLUEY_TALK);
        bluey.put("look_around", BLUEY_LOOK_AROUND);
        // BLUEY_INTRODUCTION moves only right_arm, to -150 on z at 0.3 and back to 0 at 1.3.
        // MUFFIN_INTRODUCTION, under the same name, moves head, right_arm and cola.
        bluey.put("introduction", BLUEY_INTRODUCTION);
        map.put(CharacterKind.BLUEY, Collections.unmodifiableMap(bluey));

        // Nine entries. This is the only map with "complain", and it lacks crouch_idle, so that
        // name resolves to MUFFIN_IDLE.
        Map<String, AnimationDefinition> muffin = new LinkedHashMap<>();
        // MUFFIN_IDLE keys body and head like BINGO_IDLE, with the body lift raised from 0.373134
        // to 0.425271, the same 1.140 factor as the other Muffin offsets.
        muffin.put("idle", MUFFIN_IDLE);
        muffin.put("sprint", MUFFIN_SPRINT);
        muffin.put("run", MUFFIN_RUN);
        muffin.put("tantrum", MUFFIN_TANTRUM);
        muffin.put("walk", MUFFIN_WALK);
        muffin.put("talk", MUFFIN_TALK);
        muffin.put("look_around", MUFFIN_LOOK_AROUND);
        muffin.put("introduction", MUFFIN_INTRODUCTION);
        // MUFFIN_COMPLAIN starts and ends every channel at zero over 1.5, has no m_232274_ call,
        // and mirrors its arms on z (25/-25, 18/-18).
        muffin.put("complain", MUFFIN_COMPLAIN);
        map.put(CharacterKind.MUFFIN, Collections.unmodifiableMap(muffin));

        // Seven entries, with no walk, talk, crouch_idle or tantrum. hurt_idle, talk_warn and
        // attacked share the same bone placement (-9, -4, 0) and z rotation of 90.
        Map<String, AnimationDefinition> bandit = new LinkedHashMap<>();
        // BANDIT_IDLE's torso start and end keys carry small y and z values (0.0208, 0.0183), so
        // its keyed rest rotation is not exactly zero. The 0 and 1.0 keys match each other.
        bandit.put("idle", BANDIT_IDLE);
        // BANDIT_RUN moves bone between -1 and 4 on y twice per 1.0, with highs at 0.25 and 0.75.
        bandit.put("run", BANDIT_RUN);
        // BANDIT_SPRINT uses BANDIT_RUN's leg angles at compressed times: 0.16667, 0.33333 and 0.5
        // instead of 0.25, 0.5 and 0.75, ending at 0.625 instead of 1.0.
        bandit.put("sprint", BANDIT_SPRINT);
        bandit.put("hurt_idle", BANDIT_HURT_IDLE);
        bandit.put("talk_warn", BANDIT_TALK_WARN);
        // BANDIT_ATTACKED's first keys repeat BANDIT_HURT_IDLE's head (0, -25, 0), left_arm
        // (70.8176, 23.7694, -7.9821) and bone placement, so its first pose equals hurt_idle's for
        // those parts. It has no m_232274_ call, and its 0.5 keys do not return to those starting
        // values.
        bandit.put("attacked", BANDIT_ATTACKED);
        // BANDIT_CARRIED is the only bandit entry that drives a part named body rather than bone.
        // Its limbs alternate between two keyed poses at 0 and 0.5.
        bandit.put("carried", BANDIT_CARRIED);
        map.put(CharacterKind.BANDIT, Collections.unmodifiableMap(bandit));

        // Nine entries, with stalk_walk in place of walk.
        Map<String, AnimationDefinition> goreBluey = new LinkedHashMap<>();
        // GORE_BLUEY_IDLE lifts body by 1.0 at 1.0 and tilts head to -3, larger values than
        // BINGO_IDLE's 0.373134 and -2.
        goreBluey.put("idle", GORE_BLUEY_IDLE);
        // The three Gore Bluey gaits differ in the value passed to m_232275_ and in leg swing:
        // sprint 0.5 with legs at ±50, run 0.8 with ±35, stalk_walk 1.2 with ±18.
        goreBluey.put("sprint", GORE_BLUEY_SPRINT);
        goreBluey.put("run", GORE_BLUEY_RUN);
        goreBluey.put("stalk_walk", GORE_BLUEY_STALK_WALK);
        // GORE_BLUEY_REVEAL_ROAR has no m_232274_ call and returns every channel to zero at 1.5.
        // Its arms mirror on z (48/-48, 38/-38).
        goreBluey.put("reveal_roar", GORE_BLUEY_REVEAL_ROAR);
        // GORE_BLUEY_EAT_BANDIT, GORE_BLUEY_SWIPE and GORE_BLUEY_BREAK_WALL are the only constants
        // that use f_232230_. They are also the only ones that drive left_down_arm, right_down_arm
        // and rigth_down_leg.
        goreBluey.put("eat_bandit", GORE_BLUEY_EAT_BANDIT);
        // GORE_BLUEY_SWIPE is the shortest of those three, at 1.25 against 1.75 and 3.0.
        goreBluey.put("swipe", GORE_BLUEY_SWIPE);
        // GORE_BLUEY_BREAK_WALL mixes interpolations. The four arm channels switch to f_232229_
        // for their 0.625, 0.70833 and 0.75 keys, where right_arm drops from 132 to -82, while
        // every other key uses f_232230_.
        goreBluey.put("break_wall", GORE_BLUEY_BREAK_WALL);
        goreBluey.put("talk", GORE_BLUEY_TALK);
        // Exactly five kinds are registered: BINGO, BLUEY, MUFFIN, BANDIT and GORE_BLUEY. Any
        // CharacterKind not among them makes get throw, contains return false and names return an
        // empty set.
        map.put(CharacterKind.GORE_BLUEY, Collections.unmodifiableMap(goreBluey));

        // Assigned last, after every inner map is filled and wrapped, and only once, as the final
        // modifier requires. The local EnumMap ends with the block, so this unmodifiable view is
        // the only access to it.
        BY_KIND = Collections.unmodifiableMap(map);
    }
}
