package com.zenvitix.modbluey.client.model;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Holds animation definitions as static constants. Each one is built once, when the class is first
 * loaded, and the same instance is returned on every read.
 */
public final class StoryCharacterAnimations {

    /**
     * Channel names are matched to model parts by their exact string, so each must be spelled the
     * same way as in the model, including "rigth_down_leg". Renaming one here alone leaves that
     * part without this motion.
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

}
