package com.zenvitix.modbluey.client.model;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Static keyframe definitions for the Muffin model, built once when the class loads. Each string
 * such as "root", "oreja1" or "cola" names a model part and is matched by text, so renaming a part
 * in the model means renaming it here as well. In every definition, the number passed to m_232275_
 * equals the time of the last keyframe in each channel.
 */
public final class StoryCharacterAnimations {
    /**
     * For a whole 1.0 cycle, both "root" channels hold the same value at 0.0 and 1.0, so the body
     * keeps one fixed offset and a -90 X value while the limbs move. The left_arm numbers are used
     * exactly as written. Writing 449.1071 as 89.1071 (minus 360) would change the span to
     * 309.5261 from 139.5810 down to 220.4190 in the other direction, and the arm would swing a
     * different way. right_arm has an extra keyframe at 0.79167, about 19/24 of the cycle, so its
     * swing is uneven where the other parts are symmetric about 0.5. In every channel the last
     * keyframe repeats the first, so the end of one cycle matches the start of the next with no
     * jump.
     */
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
     * Gait cycle of 1.0. The legs mirror each other (-22/+22), and each arm is the negative of the
     * leg on its own side, so left_arm is at +16 while left_leg is at -22. root rises by 0.425271
     * at 0.25 and 0.75 and returns to 0 at 0.0, 0.5 and 1.0, which gives two bobs per cycle, one
     * for each leg swing. If you change the cycle length, scale every time here by the same
     * factor, or the bob and the steps fall out of step.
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
     * A 0.8 cycle. head has keyframes every 0.2, while the arms and torso use only 0.0, 0.4 and
     * 0.8. The head therefore moves twice as often as the body. Its 0.0 and 0.8 values match, as
     * do those of every other channel, so the loop closes cleanly. If you change the length, the
     * 0.8 in each channel has to move with it.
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
     * A 2.4 cycle in four equal 0.6 segments: hold at -22, turn to +22, hold, turn back. The head
     * is still for 1.2 of the 2.4. oreja1 and oreja2 use the same two values, 5 and -12, swapped,
     * so one rises while the other falls, and both reverse at 1.2, halfway through.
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
     * Unlike the other four definitions, this chain has no m_232274_() call before its channels.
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

}
