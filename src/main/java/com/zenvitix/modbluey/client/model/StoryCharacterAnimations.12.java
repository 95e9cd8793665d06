package com.zenvitix.modbluey.client.model;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

public final class StoryCharacterAnimations {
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
}
