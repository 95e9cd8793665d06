package com.zenvitix.modbluey.client.model;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

// Animation definitions for story characters, built from keyframe channels on named model parts.
public final class StoryCharacterAnimations {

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

}
