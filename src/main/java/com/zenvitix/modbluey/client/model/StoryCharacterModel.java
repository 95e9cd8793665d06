/*
 * Builds and animates the models of five story characters (BINGO, BLUEY, MUFFIN, BANDIT,
 * GORE_BLUEY) from one class, with the CharacterKind given to the constructor choosing the root
 * part, the scale factor and the clip set. The static create*Layer methods describe each kind's
 * part tree, and the constructor keeps the child of the baked part that rootName names. On each
 * frame m_6973_ resets every pose, asks resolveAnimation which clip to play, and picks a time in
 * milliseconds from either the entity's age or the start of its current action. It then samples
 * that clip from StoryCharacterAnimations into the parts. applyAnimation samples a named clip at a
 * caller-supplied time, and translateToBone moves a PoseStack onto one GORE_BLUEY arm part.
 */
package com.zenvitix.modbluey.client.model;

import com.zenvitix.modbluey.entity.CharacterKind;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Optional;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

/**
 * One class serves every kind, so each kind-specific difference lives in switches on the kind
 * field rather than in subclasses; the layer builders and rootName must agree on the top-level
 * part name for each kind.
 */
public final class StoryCharacterModel extends HierarchicalModel<StoryCharacterEntity> {
    /**
     * Each location pairs a per-character path in the mod_bluey namespace with the layer name
     * "main"; the registration that maps each location to its create*Layer builder is done outside
     * this class.
     */
    public static final ModelLayerLocation BINGO_LAYER = new ModelLayerLocation(new ResourceLocation("mod_bluey", "bingo"), "main");
    public static final ModelLayerLocation BLUEY_LAYER = new ModelLayerLocation(new ResourceLocation("mod_bluey", "bluey"), "main");
    public static final ModelLayerLocation MUFFIN_LAYER = new ModelLayerLocation(new ResourceLocation("mod_bluey", "muffin"), "main");
    public static final ModelLayerLocation BANDIT_LAYER = new ModelLayerLocation(new ResourceLocation("mod_bluey", "bandit"), "main");
    public static final ModelLayerLocation GORE_BLUEY_LAYER = new ModelLayerLocation(new ResourceLocation("mod_bluey", "gore_bluey"), "main");

    /**
     * The part found under rootName(kind), not the part passed to the constructor; every pose
     * reset and bone walk starts here.
     */
    private final ModelPart root;
    private final CharacterKind kind;
    /**
     * Reused as the scratch vector for every keyframe sample, so one model instance should not be
     * sampled from two threads at once.
     */
    private final Vector3f animationScratch = new Vector3f();

    /**
     * The part passed in must hold a child under rootName(kind), which is "bone" for BANDIT and
     * "root" for the others, as the matching create*Layer builds it; a null kind throws
     * NullPointerException from the switch in rootName.
     */
    public StoryCharacterModel(ModelPart part, CharacterKind kind) {
        super(RenderType::m_110452_);
        this.kind = kind;
        this.root = part.m_171324_(rootName(kind));
    }

    /**
     * BANDIT is the only kind whose top-level part is "bone"; because the switch has no default,
     * adding a constant to CharacterKind stops this from compiling until a case is added here.
     */
    private static String rootName(CharacterKind kind) {
        return switch (kind) {
            case BINGO -> "root";
            case BLUEY -> "root";
            case MUFFIN -> "root";
            case BANDIT -> "bone";
            case GORE_BLUEY -> "root";
        };
    }

    /**
     * Returns a fixed factor per kind, 1.0 for BANDIT and GORE_BLUEY and smaller values for the
     * three family kinds; like rootName, the switch must list every CharacterKind constant to
     * compile.
     */
    public static float sourceScale(CharacterKind kind) {
        return switch (kind) {
            case BINGO -> 0.67F;
            case BLUEY -> 0.78624F;
            case MUFFIN -> 0.58786F;
            case BANDIT -> 1.0F;
            case GORE_BLUEY -> 1.0F;
        };
    }

    public CharacterKind kind() {
        return this.kind;
    }

    /**
     * Hands the inherited model code the stored kind-specific part instead of the wrapper part the
     * constructor received.
     */
    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    /**
     * A request for the kind's own top-level name ("bone" for BANDIT, "root" otherwise) is
     * answered with the stored part directly; any other name goes to the inherited lookup, so
     * clips can target the top-level part by that name as well as its descendants.
     */
    @Override
    public Optional<ModelPart> m_233393_(String name) {
        return rootName(this.kind).equals(name) ? Optional.of(this.root) : super.m_233393_(name);
    }

    /**
     * Every part reached from the stored root gets m_233569_ applied; both animation paths call
     * this first, so each frame starts from the same pose before a clip is sampled.
     */
    public void resetAllPoses() {
        this.root.m_171331_().forEach(ModelPart::m_233569_);
    }

    /**
     * Only limbSwingAmount and ageInTicks feed the choice and timing of the clip; the kind decides
     * which clip table StoryCharacterAnimations is asked for.
     */
    @Override
    public void m_6973_(StoryCharacterEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Reset comes before sampling so that a clip which leaves a part alone does not keep the
        // value the previous clip gave it.
        this.resetAllPoses();
        String animationKey = entity.getAnimationKey();
        // The resolved name can differ from the entity's key: a missing clip falls through to
        // talk, movement or "idle", a family "walk" key becomes "run", and GORE_BLUEY pursuit can
        // replace it with the chase clip.
        String animation = resolveAnimation(entity, animationKey, limbSwingAmount);
        AnimationDefinition definition = StoryCharacterAnimations.get(this.kind, animation);
        // A clip counts as an action only when the entity asked for exactly this clip and it is
        // neither "idle" nor one of the four locomotion names; for example a family kind with key
        // "walk" resolves to "run", which does not equal "walk", so it is not an action.
        boolean actionAnimation = animationKey != null
                && animationKey.equals(animation)
                && !"idle".equals(animation)
                && !isLocomotionAnimation(animation);
        // tickOffset is the part of ageInTicks beyond the entity's f_19797_ counter, so adding it
        // to the whole-number difference below lets action clips move smoothly between whole
        // values.
        float tickOffset = ageInTicks - entity.f_19797_;
        // Action clips are timed from getAnimationStart so they begin at zero when the action
        // starts, while looping clips use the age; both are converted at 50 ms per tick and
        // clamped at zero, so a start value later than the current value plays the first frame
        // instead of a negative time. Example: a difference of 10 with tickOffset 0.5 gives (10 +
        // 0.5) * 50 = 525 ms.
        long millis = actionAnimation
                ? (long) (Math.max(0.0F, entity.m_9236_().m_46467_() - entity.getAnimationStart() + tickOffset) * 50.0F)
                : (long) (Math.max(0.0F, ageInTicks) * 50.0F);
        // Only the three family kinds, and only on their idle or locomotion clips, get a fixed
        // phase shift, so BINGO, BLUEY and MUFFIN of the same age sample their loops 0, 300 and
        // 600 ms apart; BANDIT and GORE_BLUEY fall to the default of zero and never reach the
        // switch anyway.
        if (!actionAnimation && isFamilyKind(this.kind) && ("idle".equals(animation) || isLocomotionAnimation(animation))) {
            long offsetTicks = switch (this.kind) {
                case BINGO -> 0L;
                case BLUEY -> 6L;
                case MUFFIN -> 12L;
                default -> 0L;
            };
            // Example: a BLUEY with ageInTicks 20 starts at 20 * 50 = 1000 ms and ends at 1000 + 6
            // * 50 = 1300 ms.
            millis += offsetTicks * 50L;
        }
        // These two clips replace whatever time was chosen above, even when the action test
        // failed, so GORE_BLUEY's "eat_bandit" and BANDIT's "attacked" always run on the slowed
        // action clock below.
        if ((this.kind == CharacterKind.GORE_BLUEY && "eat_bandit".equals(animation))
                || (this.kind == CharacterKind.BANDIT && "attacked".equals(animation))) {
            millis = authoredEatBanditMillis(entity, tickOffset);
        }
        // Samples the definition at the chosen time with a scale of 1.0, writing through
        // animationScratch into the parts that were just reset.
        KeyframeAnimations.m_232319_(this, definition, millis, 1.0F, this.animationScratch);
    }

    /**
     * Same elapsed time as an action clip, scaled by 0.4 so the clip runs at 40% of its authored
     * speed; for example a difference of 10 with tickOffset 0.5 gives 10.5 * 50 * 0.4 = 210 ms.
     * Both paired clips use this formula, so two entities with the same animation start sample at
     * the same time.
     */
    public static long authoredEatBanditMillis(StoryCharacterEntity entity, float tickOffset) {
        return (long) (Math.max(0.0F, entity.m_9236_().m_46467_() - entity.getAnimationStart() + tickOffset) * 50.0F * 0.4F);
    }

    /**
     * Order of precedence: the GORE_BLUEY pursuit branch, then the entity's explicit key, then
     * talking, then movement speed, then "idle". Every step except the pursuit branch and "idle"
     * picks a name only if this kind has that clip.
     */
    private String resolveAnimation(StoryCharacterEntity entity, String key, float limbSwingAmount) {
        // While GORE_BLUEY is pursuing, only a chase action that this kind has a clip for may
        // override the chase clip; every other key, talking and movement speed are ignored.
        if (this.kind == CharacterKind.GORE_BLUEY && entity.isGorePursuing()) {
            if (StoryCharacterEntity.isGoreChaseAction(key)
                    && StoryCharacterAnimations.contains(this.kind, key)) {
                return key;
            }
            // Returned without checking that the clip exists, unlike the other named steps.
            return StoryCharacterEntity.GORE_CHASE_ANIMATION;
        }
        boolean familyKind = this.kind == CharacterKind.BINGO || this.kind == CharacterKind.BLUEY || this.kind == CharacterKind.MUFFIN;
        // Family kinds have their "walk" key rewritten before the lookup, so a family "walk"
        // request plays "run" when that clip exists and otherwise falls through to the steps
        // below; the caller's animationKey keeps "walk".
        if (familyKind && "walk".equals(key)) {
            key = "run";
        }
        // Null, blank and "idle" keys all skip to the fallbacks, so an explicit "idle" key still
        // lets talking or movement pick a clip.
        if (key != null
                && !key.isBlank()
                && !"idle".equals(key)
                && StoryCharacterAnimations.contains(this.kind, key)) {
            return key;
        }
        // Talking beats movement: a walking entity that is talking plays its talk clip if the kind
        // has one.
        if (entity.isTalking()) {
            // BANDIT is the only kind whose talk clip is named "talk_warn"; a kind without its
            // talk clip goes on to the speed checks.
            String talkAnimation = this.kind == CharacterKind.BANDIT ? "talk_warn" : "talk";
            if (StoryCharacterAnimations.contains(this.kind, talkAnimation)) {
                return talkAnimation;
            }
        }
        // Speeds of 0.08 or below count as standing still and go straight to "idle".
        if (limbSwingAmount > 0.08F) {
            // Family kinds skip the speed tiers and play "run" at any movement above 0.08; without
            // a "run" clip they go on to the tiers like the other kinds.
            if (familyKind && StoryCharacterAnimations.contains(this.kind, "run")) {
                return "run";
            }
            // The tiers are tried from fastest down and each needs its clip to exist: above 0.70
            // "sprint", above 0.30 "run", then "walk", "stalk_walk" and finally "run" at any
            // speed. Example: at 0.5 a kind without "run" but with "walk" plays "walk"; at 0.2 a
            // kind with only "stalk_walk" plays that.
            if (limbSwingAmount > 0.70F && StoryCharacterAnimations.contains(this.kind, "sprint")) {
                return "sprint";
            }
            if (limbSwingAmount > 0.30F && StoryCharacterAnimations.contains(this.kind, "run")) {
                return "run";
            }
            if (StoryCharacterAnimations.contains(this.kind, "walk")) {
                return "walk";
            }
            if (StoryCharacterAnimations.contains(this.kind, "stalk_walk")) {
                return "stalk_walk";
            }
            if (StoryCharacterAnimations.contains(this.kind, "run")) {
                return "run";
            }
        }
        // "idle" is returned without a lookup, so it is the result whenever every earlier step
        // found nothing.
        return "idle";
    }

    /**
     * Names treated as looping movement; m_6973_ uses this to keep them off the action clock and
     * to give the family kinds their phase shift.
     */
    private static boolean isLocomotionAnimation(String animation) {
        return "walk".equals(animation)
                || "run".equals(animation)
                || "sprint".equals(animation)
                || "stalk_walk".equals(animation);
    }

    /**
     * Same three kinds as the local familyKind test in resolveAnimation; the two must change
     * together.
     */
    private static boolean isFamilyKind(CharacterKind kind) {
        return kind == CharacterKind.BINGO || kind == CharacterKind.BLUEY || kind == CharacterKind.MUFFIN;
    }

    /**
     * Samples a named clip for this kind at a caller-chosen time, bypassing clip resolution and
     * the tick-based clocks; negative times are clamped to zero, and the reset keeps the previous
     * frame's clip from leaking in.
     */
    public void applyAnimation(String animation, long millis) {
        this.resetAllPoses();
        KeyframeAnimations.m_232319_(this, StoryCharacterAnimations.get(this.kind, animation), Math.max(0L, millis), 1.0F, this.animationScratch);
    }

    /**
     * Returns true only after pushing the transforms that lead to a supported bone; for any other
     * kind or bone name it returns false and leaves the stack untouched, so callers must check the
     * result before drawing at the bone.
     */
    public boolean translateToBone(PoseStack stack, String bone) {
        // The lookup walks root, body, left_arm, left_down_arm, the exact chain
        // createGoreBlueyLayer builds; renaming any of these parts there breaks this lookup.
        if (this.kind == CharacterKind.GORE_BLUEY && "left_down_arm".equals(bone)) {
            ModelPart body = this.root.m_171324_("body");
            ModelPart leftArm = body.m_171324_("left_arm");
            ModelPart leftDownArm = leftArm.m_171324_("left_down_arm");
            // Transforms are applied parent first, so each child's offset and rotation act inside
            // its parent's space and the stack ends at the lower arm's current animated pose.
            this.root.m_104299_(stack);
            body.m_104299_(stack);
            leftArm.m_104299_(stack);
            leftDownArm.m_104299_(stack);
            return true;
        }
        return false;
    }

    /**
     * Every named group is made with an empty cube list and holds its geometry in child parts, so
     * a clip rotating a group moves all its cubes about that group's pivot.
     */
    public static LayerDefinition createBingoLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // Top-level part named "root" to match rootName(BINGO); everything else hangs below it.
        PartDefinition root = mesh.m_171576_().m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 15.791045F, 0.0F));
        // The head, torso and both arms hang off body, so a body keyframe carries them all along.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.0F, -2.5F, -1.0F));
        body.m_171599_("torso", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.0F, -2.0F, 0.0F))
            .m_171599_("cube_67ee375ae5", CubeListBuilder.m_171558_().m_171514_(0, 26).m_171481_(-8.0F, -13.0F, -6.0F, 14.0F, 7.0F, 10.0F), PartPose.m_171419_(1.0F, 9.5F, 1.0F));
        body.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-7.0F, -4.5F, 1.0F))
            .m_171599_("cube_1ab13e4d48", CubeListBuilder.m_171558_().m_171514_(49, 0).m_171480_().m_171481_(-5.0F, -13.0F, -2.0F, 3.0F, 10.0F, 3.0F), PartPose.m_171419_(3.0F, 12.0F, 0.0F));
        body.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(9.0F, -4.5F, 1.0F))
            .m_171599_("cube_7e9c6acfd9", CubeListBuilder.m_171558_().m_171514_(49, 0).m_171481_(2.0F, -13.0F, -2.0F, 3.0F, 10.0F, 3.0F), PartPose.m_171419_(-3.0F, 12.0F, 0.0F));
        PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.0F, -5.5F, 1.0F));
        head.m_171599_("cube_db5ef2f60a", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-8.0F, -13.0F, -6.0F, 14.0F, 15.0F, 10.0F), PartPose.m_171419_(1.0F, -2.0F, 0.0F));
        head.m_171599_("nariz", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.0F, -6.0F, -6.0F))
            .m_171599_("cube_e1f5bfc3fd", CubeListBuilder.m_171558_().m_171514_(23, 44).m_171481_(-4.0F, -7.0F, -1.0F, 6.0F, 4.0F, 4.0F), PartPose.m_171419_(0.0F, 5.0F, -3.0F));
        // The two ear groups sit at x = -4 and +4 with mirrored cube and rotation values, the
        // second using the same texture region as the first.
        head.m_171599_("oreja1", CubeListBuilder.m_171558_(), PartPose.m_171419_(-4.0F, -14.0F, -1.0F))
            .m_171599_("cube_706ed01ff4", CubeListBuilder.m_171558_().m_171514_(49, 14).m_171481_(-6.0F, -7.0F, 0.0F, 6.0F, 7.0F, 2.0F), PartPose.m_171423_(3.0F, 0.0F, 0.0F, 0.405106F, -0.241457F, -0.102183F));
        head.m_171599_("oreja2", CubeListBuilder.m_171558_(), PartPose.m_171419_(4.0F, -14.0F, -1.0F))
            .m_171599_("cube_821c4f1117", CubeListBuilder.m_171558_().m_171514_(49, 14).m_171480_().m_171481_(0.0F, -7.0F, 0.0F, 6.0F, 7.0F, 2.0F), PartPose.m_171423_(-3.0F, 0.0F, 0.0F, 0.405106F, 0.241457F, 0.102183F));
        // The legs are children of root, not body, so body clips leave the legs in place; each leg
        // has two cubes and no lower joint.
        PartDefinition leftLeg = root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.0F, -1.0F, -1.0F));
        leftLeg.m_171599_("cube_11315aab3d", CubeListBuilder.m_171558_().m_171514_(44, 44).m_171481_(-5.0F, -13.0F, -3.0F, 4.0F, 6.0F, 4.0F), PartPose.m_171419_(3.0F, 13.0F, 1.0F));
        leftLeg.m_171599_("cube_34f2fed72e", CubeListBuilder.m_171558_().m_171514_(0, 44).m_171481_(-6.5F, -13.0F, -5.0F, 5.0F, 3.0F, 6.0F), PartPose.m_171419_(4.0F, 19.0F, 1.0F));
        PartDefinition rightLeg = root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.0F, -1.0F, -1.0F));
        rightLeg.m_171599_("cube_f1c219dd6f", CubeListBuilder.m_171558_().m_171514_(44, 44).m_171481_(-5.0F, -13.0F, -3.0F, 4.0F, 6.0F, 4.0F), PartPose.m_171419_(3.0F, 13.0F, 1.0F));
        rightLeg.m_171599_("cube_65a87ec66b", CubeListBuilder.m_171558_().m_171514_(0, 44).m_171481_(-6.5F, -13.0F, -5.0F, 5.0F, 3.0F, 6.0F), PartPose.m_171419_(4.0F, 19.0F, 1.0F));
        // BINGO is the only family kind built here without a "cola" group, so a clip that targets
        // "cola" has no part to move for it.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    public static LayerDefinition createBlueyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // The pivot is offset on both x and y, unlike BINGO and MUFFIN whose roots sit on x = 0.
        PartDefinition root = mesh.m_171576_().m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.543753F, 27.815628F, 0.0F));
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -18.0F, 0.0F));
        body.m_171599_("torso", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, -1.5F, -1.0F))
            .m_171599_("cube_9b3889e307", CubeListBuilder.m_171558_().m_171514_(0, 29).m_171481_(-5.0F, -7.0F, -6.0F, 14.0F, 9.0F, 10.0F), PartPose.m_171419_(-2.0F, 2.5F, 1.0F));
        // The three "cola" cubes are spaced 5 units apart along z within one group, so they move
        // only as a single rigid piece.
        PartDefinition cola = body.m_171599_("cola", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 7.0F, 10.0F));
        cola.m_171599_("cube_74d8ec8007", CubeListBuilder.m_171558_().m_171514_(53, 10).m_171481_(0.0F, -6.0F, -6.0F, 4.0F, 3.0F, 5.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        cola.m_171599_("cube_be29c53147", CubeListBuilder.m_171558_().m_171514_(53, 0).m_171481_(0.0F, -7.5F, -6.0F, 4.0F, 4.0F, 5.0F), PartPose.m_171419_(0.0F, 1.0F, 5.0F));
        cola.m_171599_("cube_d3ceedd368", CubeListBuilder.m_171558_().m_171514_(53, 19).m_171481_(0.0F, -7.5F, -6.0F, 4.0F, 4.0F, 4.0F), PartPose.m_171419_(0.0F, 1.0F, 10.0F));
        body.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(10.0F, -5.0F, 0.0F))
            .m_171599_("cube_ae9e20ebae", CubeListBuilder.m_171558_().m_171514_(50, 44).m_171481_(1.0F, -7.0F, -2.0F, 3.0F, 12.0F, 3.0F), PartPose.m_171419_(-2.0F, 6.0F, 0.0F));
        PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, -6.0F, -1.0F));
        head.m_171599_("cube_0edd4e8f25", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-5.0F, -14.0F, -6.0F, 14.0F, 16.0F, 12.0F), PartPose.m_171419_(-2.0F, -2.0F, 0.0F));
        head.m_171599_("oreja1", CubeListBuilder.m_171558_(), PartPose.m_171419_(-4.0F, -16.0F, 2.0F))
            .m_171599_("cube_c09a538f07", CubeListBuilder.m_171558_().m_171514_(0, 59).m_171481_(-5.0F, -7.0F, -2.0F, 5.0F, 7.0F, 2.0F), PartPose.m_171423_(3.0F, 0.0F, 0.0F, 0.218166F, 0.0F, -0.174533F));
        head.m_171599_("oreja2", CubeListBuilder.m_171558_(), PartPose.m_171419_(4.0F, -16.0F, 2.0F))
            .m_171599_("cube_6ae468c440", CubeListBuilder.m_171558_().m_171514_(0, 59).m_171480_().m_171481_(0.0F, -7.0F, -2.0F, 5.0F, 7.0F, 2.0F), PartPose.m_171423_(-3.0F, 0.0F, 0.0F, 0.218166F, 0.0F, 0.174533F));
        // The "nariz" group pivot and its cube offset are split between y and z so the cube lands
        // in front of the head while the group can still be rotated on its own.
        head.m_171599_("nariz", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, -6.359381F, -5.640619F))
            .m_171599_("cube_16ff49a4fd", CubeListBuilder.m_171558_().m_171514_(27, 49).m_171481_(-1.0F, -3.0F, -1.0F, 6.0F, 5.0F, 5.0F), PartPose.m_171419_(0.0F, 0.359381F, -4.359381F));
        body.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-6.0F, -5.0F, 0.0F))
            .m_171599_("cube_652f8837b2", CubeListBuilder.m_171558_().m_171514_(50, 44).m_171480_().m_171481_(-4.0F, -7.0F, -2.0F, 3.0F, 12.0F, 3.0F), PartPose.m_171419_(2.0F, 6.0F, 0.0F));
        // As in BINGO, both legs hang off root, 15 units above its pivot, each with one upper and
        // one foot cube.
        PartDefinition leftLeg = root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.0F, -15.0F, 0.0F));
        leftLeg.m_171599_("cube_18bf2ee27f", CubeListBuilder.m_171558_().m_171514_(49, 29).m_171481_(-4.0F, -7.0F, -3.0F, 4.0F, 10.0F, 4.0F), PartPose.m_171419_(2.0F, 7.0F, 0.0F));
        leftLeg.m_171599_("cube_583b1f6b5f", CubeListBuilder.m_171558_().m_171514_(0, 49).m_171481_(-5.0F, 2.0F, -6.0F, 6.0F, 2.0F, 7.0F), PartPose.m_171419_(2.0F, 8.0F, 0.0F));
        PartDefinition rightLeg = root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, -15.0F, 0.0F));
        rightLeg.m_171599_("cube_5be1717833", CubeListBuilder.m_171558_().m_171514_(49, 29).m_171480_().m_171481_(0.0F, -7.0F, -3.0F, 4.0F, 10.0F, 4.0F), PartPose.m_171419_(-2.0F, 7.0F, 0.0F));
        rightLeg.m_171599_("cube_5914808364", CubeListBuilder.m_171558_().m_171514_(0, 49).m_171480_().m_171481_(-1.0F, 2.0F, -6.0F, 6.0F, 2.0F, 7.0F), PartPose.m_171419_(-2.0F, 8.0F, 0.0F));
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * Follows the BLUEY tree closely, with the same names and several of the same cube sizes, but
     * with different pivots, and its nose cube hangs straight off head.
     */
    public static LayerDefinition createMuffinLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_().m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 18.896744F, 0.0F));
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(-2.0F, -9.0F, 0.0F));
        body.m_171599_("torso", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, -2.5F, -1.0F))
            .m_171599_("cube_9b3889e307", CubeListBuilder.m_171558_().m_171514_(0, 29).m_171481_(-5.0F, -7.0F, -6.0F, 14.0F, 9.0F, 10.0F), PartPose.m_171419_(-2.0F, 2.5F, 1.0F));
        // The tail group sits higher and closer to the body than BLUEY's, with its cubes pushed
        // back to z = 6, 11 and 16 instead.
        PartDefinition cola = body.m_171599_("cola", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 1.0F, 4.0F));
        cola.m_171599_("cube_9365b95e44", CubeListBuilder.m_171558_().m_171514_(53, 10).m_171481_(0.0F, -6.0F, -6.0F, 4.0F, 3.0F, 5.0F), PartPose.m_171419_(0.0F, 5.0F, 6.0F));
        cola.m_171599_("cube_6c894c16ca", CubeListBuilder.m_171558_().m_171514_(53, 0).m_171481_(0.0F, -7.5F, -6.0F, 4.0F, 4.0F, 5.0F), PartPose.m_171419_(0.0F, 6.0F, 11.0F));
        cola.m_171599_("cube_0afd73bd79", CubeListBuilder.m_171558_().m_171514_(53, 19).m_171481_(0.0F, -7.5F, -6.0F, 4.0F, 4.0F, 4.0F), PartPose.m_171419_(0.0F, 6.0F, 16.0F));
        body.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-6.0F, -7.0F, 0.0F))
            .m_171599_("cube_652f8837b2", CubeListBuilder.m_171558_().m_171514_(50, 44).m_171480_().m_171481_(-4.0F, -7.0F, -2.0F, 3.0F, 12.0F, 3.0F), PartPose.m_171419_(2.0F, 7.0F, 0.0F));
        PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.0F, -7.0F, -1.0F));
        head.m_171599_("cube_0edd4e8f25", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-5.0F, -14.0F, -6.0F, 14.0F, 16.0F, 12.0F), PartPose.m_171419_(-2.0F, -2.0F, 0.0F));
        // This nose cube is a direct child of head with no "nariz" group, so a clip that targets
        // "nariz" has no part to move for MUFFIN.
        head.m_171599_("cube_16ff49a4fd", CubeListBuilder.m_171558_().m_171514_(27, 49).m_171481_(-1.0F, -9.0F, 1.0F, 6.0F, 5.0F, 5.0F), PartPose.m_171419_(-2.0F, 0.0F, -12.0F));
        head.m_171599_("oreja1", CubeListBuilder.m_171558_(), PartPose.m_171419_(-4.0F, -15.0F, 2.0F))
            .m_171599_("cube_c09a538f07", CubeListBuilder.m_171558_().m_171514_(0, 59).m_171481_(-5.0F, -7.0F, -2.0F, 5.0F, 7.0F, 2.0F), PartPose.m_171423_(3.0F, -1.0F, 0.0F, 0.218166F, 0.0F, -0.174533F));
        head.m_171599_("oreja2", CubeListBuilder.m_171558_(), PartPose.m_171419_(4.0F, -15.0F, 2.0F))
            .m_171599_("cube_6ae468c440", CubeListBuilder.m_171558_().m_171514_(0, 59).m_171480_().m_171481_(0.0F, -7.0F, -2.0F, 5.0F, 7.0F, 2.0F), PartPose.m_171423_(-3.0F, -1.0F, 0.0F, 0.218166F, 0.0F, 0.174533F));
        body.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(10.0F, -7.0F, 0.0F))
            .m_171599_("cube_ae9e20ebae", CubeListBuilder.m_171558_().m_171514_(50, 44).m_171481_(1.0F, -7.0F, -2.0F, 3.0F, 12.0F, 3.0F), PartPose.m_171419_(-2.0F, 7.0F, 0.0F));
        // The legs again hang off root, 7 units above its pivot, with a one-unit z shift on the
        // cubes compared with BLUEY.
        PartDefinition leftLeg = root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.0F, -7.0F, -1.0F));
        leftLeg.m_171599_("cube_18bf2ee27f", CubeListBuilder.m_171558_().m_171514_(49, 29).m_171481_(-4.0F, -7.0F, -3.0F, 4.0F, 10.0F, 4.0F), PartPose.m_171419_(2.0F, 7.0F, 1.0F));
        leftLeg.m_171599_("cube_583b1f6b5f", CubeListBuilder.m_171558_().m_171514_(0, 49).m_171481_(-5.0F, 2.0F, -6.0F, 6.0F, 2.0F, 7.0F), PartPose.m_171419_(2.0F, 8.0F, 1.0F));
        PartDefinition rightLeg = root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.0F, -7.0F, -1.0F));
        rightLeg.m_171599_("cube_5be1717833", CubeListBuilder.m_171558_().m_171514_(49, 29).m_171480_().m_171481_(0.0F, -7.0F, -3.0F, 4.0F, 10.0F, 4.0F), PartPose.m_171419_(-2.0F, 7.0F, 1.0F));
        rightLeg.m_171599_("cube_5914808364", CubeListBuilder.m_171558_().m_171514_(0, 49).m_171480_().m_171481_(-1.0F, 2.0F, -6.0F, 6.0F, 2.0F, 7.0F), PartPose.m_171419_(-2.0F, 8.0F, 1.0F));
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * The only builder whose top-level part is "bone", matching rootName(BANDIT); the cubes are
     * larger than those of the family kinds.
     */
    public static LayerDefinition createBanditLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // The "bone" pivot sits 1 unit down from the origin; body then lifts 16 units above it.
        PartDefinition root = mesh.m_171576_().m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 1.0F, 0.0F));
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -16.0F, 2.0F));
        // The head group shares the body pivot exactly, so head rotations turn about the body's
        // origin rather than a neck point.
        PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        head.m_171599_("cube_19c33c1e4a", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-15.0F, -10.0F, -9.0F, 24.0F, 26.0F, 18.0F), PartPose.m_171419_(3.0F, -16.0F, -2.0F));
        head.m_171599_("nariz", CubeListBuilder.m_171558_(), PartPose.m_171419_(4.0F, -11.0F, -10.0F))
            .m_171599_("cube_516dd2f933", CubeListBuilder.m_171558_().m_171514_(76, 83).m_171481_(-5.0F, -5.0F, -8.0F, 10.0F, 10.0F, 9.0F), PartPose.m_171419_(-4.0F, 1.0F, -2.0F));
        head.m_171599_("oreja1", CubeListBuilder.m_171558_(), PartPose.m_171419_(-6.0F, -26.0F, -2.0F))
            .m_171599_("cube_aaf87f3f1f", CubeListBuilder.m_171558_().m_171514_(0, 100).m_171481_(-9.0F, -11.0F, -1.0F, 9.0F, 11.0F, 4.0F), PartPose.m_171423_(5.0F, 0.0F, 0.0F, 0.1309F, 0.0F, -0.261799F));
        head.m_171599_("oreja2", CubeListBuilder.m_171558_(), PartPose.m_171419_(6.0F, -26.0F, -2.0F))
            .m_171599_("cube_4b2836e694", CubeListBuilder.m_171558_().m_171514_(0, 100).m_171480_().m_171481_(0.0F, -11.0F, -1.0F, 9.0F, 11.0F, 4.0F), PartPose.m_171423_(-5.0F, 0.0F, 0.0F, 0.1309F, 0.0F, 0.261799F));
        body.m_171599_("torso", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 9.5F, -2.0F))
            .m_171599_("cube_6f1de4b002", CubeListBuilder.m_171558_().m_171514_(0, 45).m_171481_(-12.0F, -9.5F, -9.0F, 24.0F, 19.0F, 18.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // Three tail cubes are spaced along z at 7, 17 and 25 inside one group, like the other
        // tailed kinds.
        PartDefinition cola = body.m_171599_("cola", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.0F, 18.0F, 6.0F));
        cola.m_171599_("cube_ef0f0ba7c0", CubeListBuilder.m_171558_().m_171514_(85, 29).m_171481_(-5.5F, -5.0F, -8.0F, 6.0F, 6.0F, 10.0F), PartPose.m_171419_(0.0F, 0.0F, 7.0F));
        cola.m_171599_("cube_0071304e1c", CubeListBuilder.m_171558_().m_171514_(85, 46).m_171481_(-6.0F, -4.5F, -8.0F, 7.0F, 7.0F, 8.0F), PartPose.m_171419_(0.0F, -1.0F, 17.0F));
        cola.m_171599_("cube_76aa3f68c5", CubeListBuilder.m_171558_().m_171514_(85, 62).m_171481_(-6.0F, -4.5F, -8.0F, 7.0F, 7.0F, 8.0F), PartPose.m_171419_(0.0F, -1.0F, 25.0F));
        body.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-14.0F, 1.0F, -2.0F))
            .m_171599_("cube_f4ce77ed66", CubeListBuilder.m_171558_().m_171514_(85, 0).m_171480_().m_171481_(3.0F, -9.0F, -3.0F, 6.0F, 22.0F, 6.0F), PartPose.m_171419_(-7.0F, 9.0F, 0.0F));
        body.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(15.0F, 1.0F, -2.0F))
            .m_171599_("cube_586bb9dc3c", CubeListBuilder.m_171558_().m_171514_(85, 0).m_171481_(-9.0F, -9.0F, -3.0F, 6.0F, 22.0F, 6.0F), PartPose.m_171419_(6.0F, 9.0F, 0.0F));
        // Legs hang off "bone", not body, each built from one foot cube and one upper cube.
        PartDefinition leftLeg = root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, 3.0F, 0.0F));
        leftLeg.m_171599_("cube_5898356572", CubeListBuilder.m_171558_().m_171514_(0, 83).m_171480_().m_171481_(0.5F, 2.0F, -8.0F, 9.0F, 4.0F, 12.0F), PartPose.m_171419_(-5.0F, 14.0F, 0.0F));
        leftLeg.m_171599_("cube_ecae477d25", CubeListBuilder.m_171558_().m_171514_(43, 83).m_171480_().m_171481_(2.0F, -10.0F, -4.0F, 8.0F, 18.0F, 8.0F), PartPose.m_171419_(-6.0F, 9.0F, 0.0F));
        PartDefinition rightLeg = root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, 3.0F, 0.0F));
        rightLeg.m_171599_("cube_1900a2abef", CubeListBuilder.m_171558_().m_171514_(43, 83).m_171481_(-10.0F, -10.0F, -4.0F, 8.0F, 18.0F, 8.0F), PartPose.m_171419_(6.0F, 9.0F, 0.0F));
        rightLeg.m_171599_("cube_89afd7670d", CubeListBuilder.m_171558_().m_171514_(0, 83).m_171481_(-9.5F, 2.0F, -8.0F, 9.0F, 4.0F, 12.0F), PartPose.m_171419_(5.0F, 14.0F, 0.0F));
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * The largest tree: it uses 256 texture sizes, adds lower-arm and one lower-leg joint, and
     * puts its ear and face cubes directly on head with no "oreja" or "nariz" groups.
     */
    public static LayerDefinition createGoreBlueyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // Top-level "root" at y = 24, with body and both legs 60 units above it.
        PartDefinition root = mesh.m_171576_().m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -60.0F, 0.0F));
        body.m_171599_("torso", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -14.5F, -6.0F))
            .m_171599_("cube_d4d86d2311", CubeListBuilder.m_171558_().m_171514_(0, 45).m_171481_(-14.0F, -11.0F, -1.0F, 24.0F, 19.0F, 18.0F), PartPose.m_171419_(2.0F, 6.5F, -2.0F));
        PartDefinition cola = body.m_171599_("cola", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.0F, 2.0F, 15.0F));
        cola.m_171599_("cube_7903723ff6", CubeListBuilder.m_171558_().m_171514_(31, 122).m_171481_(-6.5F, -5.0F, -8.0F, 7.0F, 6.0F, 10.0F), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        cola.m_171599_("cube_297dc17691", CubeListBuilder.m_171558_().m_171514_(124, 91).m_171481_(-7.0F, -4.5F, -8.0F, 8.0F, 7.0F, 8.0F), PartPose.m_171419_(0.0F, -1.0F, 18.0F));
        cola.m_171599_("cube_a51d6a7732", CubeListBuilder.m_171558_().m_171514_(124, 107).m_171481_(-1.0F, -4.5F, -8.0F, 8.0F, 7.0F, 8.0F), PartPose.m_171419_(-6.0F, -1.0F, 10.0F));
        // The fractional pivot is offset again in each head cube's position (-4.11001, -9.11001,
        // -19.11001 and matching z values), so the cubes land on whole-number places while the
        // head turns about this pivot.
        PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -25.88999F, -1.27382F));
        head.m_171599_("cube_c9f9102c87", CubeListBuilder.m_171558_().m_171514_(118, 20).m_171481_(-9.0F, -4.0F, -1.0F, 10.0F, 10.0F, 9.0F), PartPose.m_171419_(4.0F, -4.11001F, -15.72618F));
        // Most head cubes after this one share the same position and differ only in texture region
        // and size, several being flat pieces with one zero dimension.
        head.m_171599_("cube_2e769970c2", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-15.0F, -10.0F, -9.0F, 24.0F, 26.0F, 18.0F), PartPose.m_171419_(3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_2dfd85aa8b", CubeListBuilder.m_171558_().m_171514_(134, 0).m_171481_(-9.0F, -11.0F, -1.0F, 9.0F, 11.0F, 4.0F), PartPose.m_171423_(-1.0F, -19.11001F, 1.27382F, 0.1309F, 0.0F, -0.261799F));
        head.m_171599_("cube_23b74dfd45", CubeListBuilder.m_171558_().m_171514_(139, 40).m_171481_(2.0F, -18.0F, -1.0F, 5.0F, 7.0F, 2.0F), PartPose.m_171423_(1.0F, -19.11001F, 1.27382F, 0.1309F, 0.0F, 0.261799F));
        head.m_171599_("cube_9da3b65ac8", CubeListBuilder.m_171558_().m_171514_(89, 139).m_171481_(-7.0F, -18.0F, -1.0F, 5.0F, 7.0F, 2.0F), PartPose.m_171423_(-1.0F, -19.11001F, 1.27382F, 0.1309F, 0.0F, -0.261799F));
        head.m_171599_("cube_61c0b45d33", CubeListBuilder.m_171558_().m_171514_(134, 0).m_171480_().m_171481_(0.0F, -11.0F, -1.0F, 9.0F, 11.0F, 4.0F), PartPose.m_171423_(1.0F, -19.11001F, 1.27382F, 0.1309F, 0.0F, 0.261799F));
        head.m_171599_("cube_efc77d8a42", CubeListBuilder.m_171558_().m_171514_(118, 40).m_171481_(-6.0F, -4.0F, -9.0F, 0.0F, 6.0F, 4.0F), PartPose.m_171419_(3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_046185c0c4", CubeListBuilder.m_171558_().m_171514_(102, 80).m_171481_(-10.0F, -2.0F, -6.0F, 2.0F, 2.0F, 0.0F), PartPose.m_171419_(3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_cfe8e9b77b", CubeListBuilder.m_171558_().m_171514_(124, 40).m_171481_(-12.0F, -4.0F, -9.0F, 0.0F, 6.0F, 4.0F), PartPose.m_171419_(3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_48ee275f7c", CubeListBuilder.m_171558_().m_171514_(122, 44).m_171481_(-12.0F, -4.0F, -5.0F, 6.0F, 6.0F, 0.0F), PartPose.m_171419_(3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_bee5b70c19", CubeListBuilder.m_171558_().m_171514_(118, 40).m_171481_(-12.0F, -4.0F, -9.0F, 6.0F, 0.0F, 4.0F), PartPose.m_171419_(3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_9edda476cc", CubeListBuilder.m_171558_().m_171514_(118, 40).m_171481_(-12.0F, 2.0F, -9.0F, 6.0F, 0.0F, 4.0F), PartPose.m_171419_(3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_1c078cf4d9", CubeListBuilder.m_171558_().m_171514_(118, 40).m_171481_(-6.0F, -4.0F, -9.0F, 0.0F, 6.0F, 4.0F), PartPose.m_171419_(3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_1c3113f6c1", CubeListBuilder.m_171558_().m_171514_(118, 40).m_171481_(-12.0F, 2.0F, -9.0F, 6.0F, 0.0F, 4.0F), PartPose.m_171419_(3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_5f7afd590a", CubeListBuilder.m_171558_().m_171514_(118, 40).m_171481_(-12.0F, -4.0F, -9.0F, 6.0F, 0.0F, 4.0F), PartPose.m_171419_(3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_c956f1b5c4", CubeListBuilder.m_171558_().m_171514_(122, 44).m_171481_(-12.0F, -4.0F, -5.0F, 6.0F, 6.0F, 0.0F), PartPose.m_171419_(3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_3b14e996b4", CubeListBuilder.m_171558_().m_171514_(124, 40).m_171481_(-12.0F, -4.0F, -9.0F, 0.0F, 6.0F, 4.0F), PartPose.m_171419_(3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_21fd1928a3", CubeListBuilder.m_171558_().m_171514_(102, 80).m_171481_(-10.0F, -2.0F, -6.0F, 2.0F, 2.0F, 0.0F), PartPose.m_171419_(3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_ae481909c2", CubeListBuilder.m_171558_().m_171514_(118, 40).m_171480_().m_171481_(6.0F, -4.0F, -9.0F, 0.0F, 6.0F, 4.0F), PartPose.m_171419_(-3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_67d14410d2", CubeListBuilder.m_171558_().m_171514_(102, 80).m_171480_().m_171481_(8.0F, -2.0F, -6.0F, 2.0F, 2.0F, 0.0F), PartPose.m_171419_(-3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_bc6830f504", CubeListBuilder.m_171558_().m_171514_(124, 40).m_171480_().m_171481_(12.0F, -4.0F, -9.0F, 0.0F, 6.0F, 4.0F), PartPose.m_171419_(-3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_5c494dbbd2", CubeListBuilder.m_171558_().m_171514_(122, 44).m_171480_().m_171481_(6.0F, -4.0F, -5.0F, 6.0F, 6.0F, 0.0F), PartPose.m_171419_(-3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_ac8a07de43", CubeListBuilder.m_171558_().m_171514_(118, 40).m_171480_().m_171481_(6.0F, -4.0F, -9.0F, 6.0F, 0.0F, 4.0F), PartPose.m_171419_(-3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_924fba7d57", CubeListBuilder.m_171558_().m_171514_(118, 40).m_171480_().m_171481_(6.0F, 2.0F, -9.0F, 6.0F, 0.0F, 4.0F), PartPose.m_171419_(-3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_81727268de", CubeListBuilder.m_171558_().m_171514_(118, 40).m_171480_().m_171481_(6.0F, 2.0F, -9.0F, 6.0F, 0.0F, 4.0F), PartPose.m_171419_(-3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_2107e11380", CubeListBuilder.m_171558_().m_171514_(118, 40).m_171480_().m_171481_(6.0F, -4.0F, -9.0F, 6.0F, 0.0F, 4.0F), PartPose.m_171419_(-3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_c7896759b2", CubeListBuilder.m_171558_().m_171514_(122, 44).m_171480_().m_171481_(6.0F, -4.0F, -5.0F, 6.0F, 6.0F, 0.0F), PartPose.m_171419_(-3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_5f9813ad95", CubeListBuilder.m_171558_().m_171514_(124, 40).m_171480_().m_171481_(12.0F, -4.0F, -9.0F, 0.0F, 6.0F, 4.0F), PartPose.m_171419_(-3.0F, -9.11001F, 1.27382F));
        head.m_171599_("cube_0d5c90e294", CubeListBuilder.m_171558_().m_171514_(102, 80).m_171480_().m_171481_(8.0F, -2.0F, -6.0F, 2.0F, 2.0F, 0.0F), PartPose.m_171419_(-3.0F, -9.11001F, 1.27382F));
        PartDefinition leftArm = body.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-17.0F, -16.0F, -2.0F));
        leftArm.m_171599_("cube_d86ef9328d", CubeListBuilder.m_171558_().m_171514_(99, 103).m_171481_(3.0F, -9.0F, -3.0F, 6.0F, 29.0F, 6.0F), PartPose.m_171419_(-4.0F, 6.0F, 2.0F));
        // The lower arm is its own group, a child of left_arm, so clips can bend the elbow, and
        // translateToBone follows this exact chain to reach it.
        PartDefinition leftDownArm = leftArm.m_171599_("left_down_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.0F, 26.0F, 2.0F));
        leftDownArm.m_171599_("cube_191f7139df", CubeListBuilder.m_171558_().m_171514_(140, 58).m_171481_(-12.0F, -16.0F, -2.0F, 2.0F, 6.0F, 2.0F), PartPose.m_171419_(11.0F, 46.0F, -2.0F));
        leftDownArm.m_171599_("cube_93d9e61221", CubeListBuilder.m_171558_().m_171514_(102, 70).m_171481_(-12.0F, -16.0F, -2.0F, 2.0F, 7.0F, 2.0F), PartPose.m_171419_(11.0F, 46.0F, 4.0F));
        leftDownArm.m_171599_("cube_4b8d139e6c", CubeListBuilder.m_171558_().m_171514_(102, 55).m_171481_(-12.0F, -16.0F, -2.0F, 2.0F, 12.0F, 2.0F), PartPose.m_171419_(11.0F, 46.0F, 1.0F));
        leftDownArm.m_171599_("cube_6d1931e68b", CubeListBuilder.m_171558_().m_171514_(66, 138).m_171481_(-12.0F, -16.0F, -1.0F, 3.0F, 9.0F, 8.0F), PartPose.m_171419_(11.0F, 37.0F, -3.0F));
        leftDownArm.m_171599_("cube_66f440c6a7", CubeListBuilder.m_171558_().m_171514_(104, 139).m_171481_(-11.5F, -15.0F, 3.0F, 2.0F, 2.0F, 5.0F), PartPose.m_171419_(11.0F, 37.0F, -12.0F));
        leftDownArm.m_171599_("cube_b55e2689d7", CubeListBuilder.m_171558_().m_171514_(141, 123).m_171481_(-12.0F, -16.0F, -6.5F, 1.0F, 7.0F, 1.0F), PartPose.m_171419_(11.0F, 53.0F, 9.0F));
        leftDownArm.m_171599_("cube_c58693dda9", CubeListBuilder.m_171558_().m_171514_(119, 139).m_171481_(-12.0F, -16.0F, -6.5F, 1.0F, 8.0F, 1.0F), PartPose.m_171419_(11.0F, 58.0F, 6.0F));
        leftDownArm.m_171599_("cube_964b489203", CubeListBuilder.m_171558_().m_171514_(141, 132).m_171481_(-12.0F, -16.0F, -6.5F, 1.0F, 7.0F, 1.0F), PartPose.m_171419_(11.0F, 52.0F, 3.0F));
        leftDownArm.m_171599_("cube_fc6f6517de", CubeListBuilder.m_171558_().m_171514_(124, 123).m_171481_(3.0F, -9.0F, -2.0F, 4.0F, 22.0F, 4.0F), PartPose.m_171419_(-5.0F, 9.0F, 0.0F));
        PartDefinition rightArm = body.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(17.0F, -16.0F, 0.0F));
        rightArm.m_171599_("cube_20b275dc46", CubeListBuilder.m_171558_().m_171514_(115, 55).m_171481_(-9.0F, -9.0F, -3.0F, 6.0F, 29.0F, 6.0F), PartPose.m_171419_(4.0F, 6.0F, 0.0F));
        // Mirrors left_down_arm under right_arm; translateToBone does not handle this part.
        PartDefinition rightDownArm = rightArm.m_171599_("right_down_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.0F, 26.0F, 0.0F));
        rightDownArm.m_171599_("cube_0ce8cfb4c9", CubeListBuilder.m_171558_().m_171514_(141, 141).m_171481_(11.0F, -16.0F, -6.5F, 1.0F, 7.0F, 1.0F), PartPose.m_171419_(-11.0F, 53.0F, 9.0F));
        rightDownArm.m_171599_("cube_8d05de2817", CubeListBuilder.m_171558_().m_171514_(140, 76).m_171481_(11.0F, -16.0F, -6.5F, 1.0F, 8.0F, 1.0F), PartPose.m_171419_(-11.0F, 58.0F, 6.0F));
        rightDownArm.m_171599_("cube_3ec0709593", CubeListBuilder.m_171558_().m_171514_(145, 76).m_171481_(11.0F, -16.0F, -6.5F, 1.0F, 7.0F, 1.0F), PartPose.m_171419_(-11.0F, 52.0F, 3.0F));
        rightDownArm.m_171599_("cube_5810b6f192", CubeListBuilder.m_171558_().m_171514_(115, 91).m_171481_(10.0F, -16.0F, -2.0F, 2.0F, 7.0F, 2.0F), PartPose.m_171419_(-11.0F, 46.0F, 4.0F));
        rightDownArm.m_171599_("cube_7b3801f785", CubeListBuilder.m_171558_().m_171514_(54, 139).m_171481_(10.0F, -16.0F, -2.0F, 2.0F, 12.0F, 2.0F), PartPose.m_171419_(-11.0F, 46.0F, 1.0F));
        rightDownArm.m_171599_("cube_d3d4e73392", CubeListBuilder.m_171558_().m_171514_(140, 67).m_171481_(10.0F, -16.0F, -2.0F, 2.0F, 6.0F, 2.0F), PartPose.m_171419_(-11.0F, 46.0F, -2.0F));
        rightDownArm.m_171599_("cube_ae62aa7b34", CubeListBuilder.m_171558_().m_171514_(31, 139).m_171481_(9.0F, -16.0F, -1.0F, 3.0F, 9.0F, 8.0F), PartPose.m_171419_(-11.0F, 37.0F, -3.0F));
        rightDownArm.m_171599_("cube_0cf03be4c2", CubeListBuilder.m_171558_().m_171514_(140, 50).m_171481_(9.5F, -15.0F, 3.0F, 2.0F, 2.0F, 5.0F), PartPose.m_171419_(-11.0F, 37.0F, -12.0F));
        rightDownArm.m_171599_("cube_0fda094e2d", CubeListBuilder.m_171558_().m_171514_(85, 55).m_171481_(-7.0F, -9.0F, -2.0F, 4.0F, 22.0F, 4.0F), PartPose.m_171419_(5.0F, 9.0F, 0.0F));
        PartDefinition rightLeg = root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, -60.0F, -4.0F));
        rightLeg.m_171599_("cube_fae80d210c", CubeListBuilder.m_171558_().m_171514_(33, 83).m_171481_(-10.0F, -10.0F, -4.0F, 8.0F, 30.0F, 8.0F), PartPose.m_171419_(6.0F, 9.0F, 4.0F));
        // Spelled "rigth_down_leg" as built, so clips must use this spelling to move it; the left
        // leg has no matching lower group and keeps all its cubes in one part.
        PartDefinition rightDownLeg = rightLeg.m_171599_("rigth_down_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 29.0F, 3.0F));
        rightDownLeg.m_171599_("cube_2364f80373", CubeListBuilder.m_171558_().m_171514_(0, 122).m_171481_(7.0F, -11.0F, -12.0F, 0.0F, 11.0F, 15.0F), PartPose.m_171419_(-9.0F, 31.0F, -8.0F));
        rightDownLeg.m_171599_("cube_2cd9c0e6d7", CubeListBuilder.m_171558_().m_171514_(66, 103).m_171481_(-3.0F, -28.0F, -2.0F, 8.0F, 26.0F, 8.0F), PartPose.m_171419_(-1.0F, 28.0F, -1.0F));
        rightDownLeg.m_171599_("cube_182a0215f9", CubeListBuilder.m_171558_().m_171514_(85, 0).m_171481_(-2.0F, -5.0F, -8.0F, 10.0F, 5.0F, 14.0F), PartPose.m_171419_(-3.0F, 31.0F, -1.0F));
        rightDownLeg.m_171599_("cube_dc766f89a4", CubeListBuilder.m_171558_().m_171514_(0, 122).m_171481_(7.0F, -11.0F, -12.0F, 0.0F, 11.0F, 15.0F), PartPose.m_171419_(-7.0F, 31.0F, -8.0F));
        rightDownLeg.m_171599_("cube_361f4349ce", CubeListBuilder.m_171558_().m_171514_(0, 122).m_171481_(7.0F, -11.0F, -12.0F, 0.0F, 11.0F, 15.0F), PartPose.m_171419_(-3.0F, 31.0F, -8.0F));
        // Sits at z = +4 while the right leg sits at z = -4, and holds both the upper and lower
        // cubes in one group, so it bends only at the hip.
        PartDefinition leftLeg = root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-5.0F, -60.0F, 4.0F));
        leftLeg.m_171599_("cube_22710db0ea", CubeListBuilder.m_171558_().m_171514_(85, 20).m_171481_(-5.0F, -28.0F, -2.0F, 8.0F, 26.0F, 8.0F), PartPose.m_171419_(1.0F, 57.0F, -6.0F));
        leftLeg.m_171599_("cube_9c9cae3e09", CubeListBuilder.m_171558_().m_171514_(66, 83).m_171481_(-8.0F, -5.0F, -8.0F, 10.0F, 5.0F, 14.0F), PartPose.m_171419_(3.0F, 60.0F, -6.0F));
        leftLeg.m_171599_("cube_19ae939995", CubeListBuilder.m_171558_().m_171514_(0, 122).m_171481_(-7.0F, -11.0F, -12.0F, 0.0F, 11.0F, 15.0F), PartPose.m_171419_(3.0F, 60.0F, -13.0F));
        leftLeg.m_171599_("cube_17ec345a5c", CubeListBuilder.m_171558_().m_171514_(0, 122).m_171481_(-7.0F, -11.0F, -12.0F, 0.0F, 11.0F, 15.0F), PartPose.m_171419_(7.0F, 60.0F, -13.0F));
        leftLeg.m_171599_("cube_3b96907b24", CubeListBuilder.m_171558_().m_171514_(0, 122).m_171481_(-7.0F, -11.0F, -12.0F, 0.0F, 11.0F, 15.0F), PartPose.m_171419_(9.0F, 60.0F, -13.0F));
        leftLeg.m_171599_("cube_254a8977df", CubeListBuilder.m_171558_().m_171514_(0, 83).m_171481_(2.0F, -10.0F, -4.0F, 8.0F, 30.0F, 8.0F), PartPose.m_171419_(-6.0F, 9.0F, -4.0F));
        // The texture sizes double to 256, since several texture origins here go past 128, such as
        // 141 and 145.
        return LayerDefinition.m_171565_(mesh, 256, 256);
    }
}
