package com.zenvitix.modbluey.client.model;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

// Animation definitions for the bandit character's sprint, hurt idle and talk-warn poses.
public final class StoryCharacterAnimations {
    /**
     * All keyframe times are multiples of 1/24 s. For example, 0.08333 = 2/24, 0.20833 = 5/24 and
     * the length 0.625 = 15/24, so new keys should keep to that grid to stay in step. Every
     * channel with more than one key ends at 0.625 on exactly its value at 0.0, so the cycle
     * repeats without a jump. Changing one end without the other makes a visible snap. The bone
     * position dips to -1 at 0.0, 0.33333 and 0.625 and rises to 4 between them, giving two
     * bounces per cycle. The legs swing against each other: at 0.0 the right leg is at 82.5 while
     * the left is at -39.4996. The torso's second rotation value swings between -19.5548 and
     * 16.6443 in the same cycle. "left_arm" and "right_arm" each get two entries, a single-key
     * f_232250_ offset that stays constant and a multi-key f_232251_ swing, so the two do not
     * overlap.
     */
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
     * The bone scale peak 1.090000033378601 is the float 1.09F widened to double, so it means
     * 1.09. The scale swells to that value at 0.5 s and returns to 1.0 at 1.0 s, which matches the
     * length passed to m_232275_. That gives one even rise and fall per cycle. The bone position
     * (-9, -4, 0) and rotation (0, 0, 90) have only one keyframe each, so they hold the whole body
     * in that fixed placement for the full second. Every other part here also has one keyframe, so
     * nothing else moves; only the bone scale changes over time. The three "bone" entries do not
     * collide because each uses a different target: f_232250_, f_232251_ and f_232252_. The
     * "nariz" entry is set to zero rotation on purpose rather than omitted. BANDIT_TALK_WARN
     * copies the bone, leg, "cola", "nariz", "oreja1" and "oreja2" values from this pose exactly,
     * so changing one of them here without matching it there makes the two poses differ.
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
     * This pose reuses the BANDIT_HURT_IDLE body placement and its 1.09 bone swell. It differs in
     * two places: the head and the left arm move instead of staying still. The head passes keys at
     * 0.25 s intervals (0, 0.25, 0.5, 0.75, 1.0) and the left arm passes keys at 0.5 s intervals.
     * Both channels end on the same values they start with, (0, -8, 0) and (0, 0, 0), so each
     * one-second cycle ends where the next begins. Both also fit inside the 1.0 length given to
     * m_232275_. Unlike BANDIT_HURT_IDLE, this pose has no static left_arm rotation of its own;
     * the arm swings from zero to (18, 0, -12) and back. A keyframe placed later than 1.0 s would
     * fall outside the declared length.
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
}
