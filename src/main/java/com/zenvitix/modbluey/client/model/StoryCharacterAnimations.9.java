package com.zenvitix.modbluey.client.model;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

public final class StoryCharacterAnimations {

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
}
