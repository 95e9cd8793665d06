/*
 * Runs the behaviour, synced state and saving of story characters whose CharacterKind (BINGO,
 * BLUEY, MUFFIN, BANDIT, GORE_BLUEY) picks their size, spacing and behaviour. On the server, each
 * m_8119_ call reads the synced follow target. GORE_BLUEY chases that player, measures whether it
 * is stuck and breaks blocks in its way. Every other kind paths to a cached formation slot behind
 * the player. Afterwards every living story character in reach is pushed apart, by a hard position
 * step and, from one side of each pair, a soft velocity impulse. Kind, animation, talking,
 * ownership and follow target live in synced data and go through the saved tag.
 */
package com.zenvitix.modbluey.entity;

import com.zenvitix.modbluey.sound.ModSounds;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public final class StoryCharacterEntity extends PathfinderMob {
   /**
    * Animation key played while GORE_BLUEY pursues a target, and restored when the break_wall
    * animation counts down to zero.
    */
   public static final String GORE_CHASE_ANIMATION = "sprint";
   private static final String STORY_SESSION_KEY = "BlueyStorySession";
   private static final double GORE_CHASE_NAVIGATION_SPEED = 1.34D;
   /**
    * Threshold for navigationStuckTicks. Each sample adds a weight of 4, 3, 2 or 1, so two samples
    * with the f_19862_ flag set (4 + 4) reach it and allow a break attempt.
    */
   private static final int GORE_STUCK_BREAK_TICKS = 8;
   /**
    * 0.0025 is 0.05 squared, so a sample that moved less than 0.05 horizontally counts as not
    * moving.
    */
   private static final double GORE_PROGRESS_EPSILON_SQR = 0.0025D;
   /**
    * 0.04 is 0.2 squared: the squared distance to the target must shrink by at least this much
    * between samples to count as progress.
    */
   private static final double GORE_GOAL_PROGRESS_EPSILON_SQR = 0.04D;
   /**
    * How many updates a computed formation goal stays cached before it is recomputed.
    */
   private static final int FORMATION_REFRESH_TICKS = 6;
   /**
    * 0.64 is 0.8 squared: within 0.8 horizontally of the slot the follower stops navigating.
    */
   private static final double FORMATION_REACHED_DISTANCE_SQR = 0.64D;
   private static final double FORMATION_SMOOTHING = 0.45D;
   /**
    * Largest soft velocity impulse a pair can receive in one call, before it is split between the
    * two entities.
    */
   private static final double MAX_SEPARATION_IMPULSE = 0.026D;
   /**
    * Largest hard position step per call, so deeply overlapping entities come apart over several
    * updates instead of jumping.
    */
   private static final double MAX_HARD_SEPARATION_STEP = 0.1D;
   /**
    * Width and height of the box used to test whether a formation slot is free of collisions,
    * independent of the entity's own size.
    */
   private static final double SHARED_FORMATION_PROBE_WIDTH = 0.72D;
   private static final double SHARED_FORMATION_PROBE_HEIGHT = 1.76D;
   /**
    * Holds CharacterKind.id(); getKind turns it back into a kind with byId.
    */
   private static final EntityDataAccessor<Integer> DATA_KIND = SynchedEntityData.m_135353_(StoryCharacterEntity.class, EntityDataSerializers.f_135028_);
   private static final EntityDataAccessor<Boolean> DATA_TALKING = SynchedEntityData.m_135353_(StoryCharacterEntity.class, EntityDataSerializers.f_135035_);
   private static final EntityDataAccessor<String> DATA_ANIMATION = SynchedEntityData.m_135353_(StoryCharacterEntity.class, EntityDataSerializers.f_135030_);
   private static final EntityDataAccessor<Long> DATA_ANIMATION_START = SynchedEntityData.m_135353_(StoryCharacterEntity.class, EntityDataSerializers.f_244073_);
   private static final EntityDataAccessor<Boolean> DATA_STORY_OWNED = SynchedEntityData.m_135353_(StoryCharacterEntity.class, EntityDataSerializers.f_135035_);
   /**
    * Player UUID to follow or chase; empty means none. It is resolved to a live player on each
    * update, so an absent or dead player acts as no target while the UUID itself stays stored.
    */
   private static final EntityDataAccessor<Optional<UUID>> DATA_FOLLOW_TARGET = SynchedEntityData.m_135353_(StoryCharacterEntity.class, EntityDataSerializers.f_135041_);
   /**
    * Server-side working state below. Of these fields only storyDoorsAllowed is written to the
    * saved tag.
    */
   private int obstacleBreakCooldown;
   private int obstacleAnimationTicks;
   private int navigationStuckTicks;
   private Vec3 lastNavigationSample;
   /**
    * Paired with lastNavigationSample; both are reset together by resetGoreNavigationProgress.
    */
   private double lastNavigationDistanceSqr = Double.MAX_VALUE;
   /**
    * Formation cache: the player the cached goal was built for, the goal itself, and the number of
    * updates left before it is rebuilt.
    */
   private UUID formationLeader;
   private Vec3 formationGoal;
   private int formationRefreshCooldown;
   /**
    * Kept false for GORE_BLUEY by setStoryDoorsAllowed; it gates the door goal and the navigation
    * door flags.
    */
   private boolean storyDoorsAllowed = true;

   public StoryCharacterEntity(EntityType<? extends StoryCharacterEntity> entityType, Level level) {
      super(entityType, level);
      this.m_21530_();
      this.m_274367_(1.0F);
      // A cost of zero lets paths run through open doors, and through closed ones while the
      // navigation may open them (they count as walkable doors then); with doors disallowed a
      // closed door blocks the path.
      this.m_21441_(BlockPathTypes.DOOR_OPEN, 0.0F);
      this.m_21441_(BlockPathTypes.WALKABLE_DOOR, 0.0F);
      this.m_21441_(BlockPathTypes.DOOR_WOOD_CLOSED, -1.0F);
   }

   public static AttributeSupplier.Builder createAttributes() {
      return Mob.m_21552_().m_22268_(Attributes.f_22276_, 80.0D).m_22268_(Attributes.f_22279_, 0.27D).m_22268_(Attributes.f_22277_, 40.0D).m_22268_(Attributes.f_22278_, 1.0D);
   }

   protected void m_8099_() {
      this.f_21345_.m_25352_(0, new FloatGoal(this));
      // Both overridden checks repeat the kind and storyDoorsAllowed test, so turning doors off
      // while the goal runs also ends it on its next continue check.
      this.f_21345_.m_25352_(1, new OpenDoorGoal(this, false) {
         public boolean m_8036_() {
            return StoryCharacterEntity.this.getKind() != CharacterKind.GORE_BLUEY && StoryCharacterEntity.this.storyDoorsAllowed && super.m_8036_();
         }

         public boolean m_8045_() {
            return StoryCharacterEntity.this.getKind() != CharacterKind.GORE_BLUEY && StoryCharacterEntity.this.storyDoorsAllowed && super.m_8045_();
         }
      });
      this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 10.0F));
      this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
   }

   protected PathNavigation m_6037_(Level level) {
      // Both door flags start true here. setStoryDoorsAllowed later sets the same two flags to
      // storyDoorsAllowed.
      GroundPathNavigation navigation = new GroundPathNavigation(this, level);
      navigation.m_26477_(true);
      navigation.m_148214_(true);
      return navigation;
   }

   protected void m_8097_() {
      // New entities start as a story-owned BINGO with the idle animation, animation start 0 and
      // no follow target, until setKind or the saved tag changes them.
      super.m_8097_();
      this.f_19804_.m_135372_(DATA_KIND, CharacterKind.BINGO.id());
      this.f_19804_.m_135372_(DATA_TALKING, false);
      this.f_19804_.m_135372_(DATA_ANIMATION, "idle");
      this.f_19804_.m_135372_(DATA_ANIMATION_START, 0L);
      this.f_19804_.m_135372_(DATA_STORY_OWNED, true);
      this.f_19804_.m_135372_(DATA_FOLLOW_TARGET, Optional.empty());
   }

   public void m_8119_() {
      // The safety-zone check runs before the superclass step, so a GORE_BLUEY whose target stands
      // beside a matching BINGO has its target cleared before moving this update.
      if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel && this.getKind() == CharacterKind.GORE_BLUEY) {
         Player bingoSafetyTarget = this.f_19804_.m_135370_(DATA_FOLLOW_TARGET).map(serverLevel::m_46003_).filter(LivingEntity::m_6084_).orElse(null);
         if (bingoSafetyTarget != null && this.isFollowTargetInBingoSafetyZone(serverLevel, bingoSafetyTarget)) {
            this.clearFollowTarget();
         }
      }

      super.m_8119_();
      if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel level) {
         // The cooldowns are counted down before they are used below. formationGoal relies on this
         // to rebuild its cache every six updates.
         if (this.obstacleBreakCooldown > 0) {
            --this.obstacleBreakCooldown;
         }

         if (this.formationRefreshCooldown > 0) {
            --this.formationRefreshCooldown;
         }

         // When the break animation timer reaches zero, a GORE_BLUEY still showing break_wall goes
         // back to the chase animation, even if the target is gone by then.
         if (this.obstacleAnimationTicks > 0) {
            --this.obstacleAnimationTicks;
            if (this.obstacleAnimationTicks == 0 && this.getKind() == CharacterKind.GORE_BLUEY && "break_wall".equals(this.getAnimationKey())) {
               this.playAnimation(GORE_CHASE_ANIMATION);
            }
         }

         Player target = this.f_19804_.m_135370_(DATA_FOLLOW_TARGET).map(level::m_46003_).filter(LivingEntity::m_6084_).orElse(null);
         boolean gorePursuesTarget = this.getKind() == CharacterKind.GORE_BLUEY;
         if (target != null) {
            // A running swipe or break_wall is not overridden by the chase animation.
            if (gorePursuesTarget && !isGoreChaseAction(this.getAnimationKey()) && !GORE_CHASE_ANIMATION.equals(this.getAnimationKey())) {
               this.playAnimation(GORE_CHASE_ANIMATION);
            }

            double distanceToTarget = this.m_20270_(target);
            if (gorePursuesTarget) {
               // GORE_BLUEY halts within 1.25 of a target it can see, and otherwise keeps
               // re-pathing toward the player at the chase speed on every update.
               if (distanceToTarget <= 1.25D && this.hasClearRayTo(target)) {
                  this.f_21344_.m_26573_();
               } else {
                  this.f_21344_.m_5624_(target, GORE_CHASE_NAVIGATION_SPEED);
               }
            } else {
               Vec3 formationGoal = this.formationGoal(target);
               // A new path is issued only on the update where formationGoal has just rebuilt its
               // goal (cooldown reset to 6). Updates that read the cache leave the current path
               // alone.
               if (horizontalDistanceSqr(this.m_20182_(), formationGoal) > FORMATION_REACHED_DISTANCE_SQR) {
                  if (this.formationRefreshCooldown == FORMATION_REFRESH_TICKS) {
                     this.f_21344_.m_26519_(formationGoal.f_82479_, formationGoal.f_82480_, formationGoal.f_82481_, 0.92D);
                  }
               } else {
                  this.f_21344_.m_26573_();
               }
            }
         } else {
            // Without a live target the cache is dropped, so the next target starts from a fresh
            // preferred goal with no smoothing.
            this.resetFormation();
         }

         if (gorePursuesTarget) {
            // Breaking runs only with a target and when m_21525_ is false. Otherwise the stuck
            // counters are reset, and losing the target also cancels any break animation.
            if (target != null && !this.m_21525_()) {
               this.tickGoreObstacleBreaking(level, target);
            } else {
               this.resetGoreNavigationProgress();
               if (target == null) {
                  this.cancelGoreObstacleBreakAction();
               }
            }
         }

         // Separation runs for every kind, whether or not it has a target.
         this.tickStorySeparation(level);
      }

   }

   /**
    * True when another living, story-owned BINGO with the same BlueyStorySession UUID in its
    * persistent data lies in a box around the player inflated by 12, and its m_20280_ value to the
    * player is at most 144. Without a session UUID on this entity the result is false.
    */
   private boolean isFollowTargetInBingoSafetyZone(ServerLevel level, Player goreTarget) {
      if (!this.getPersistentData().m_128403_("BlueyStorySession")) {
         return false;
      } else {
         UUID sessionId = this.getPersistentData().m_128342_("BlueyStorySession");
         AABB safetyZone = goreTarget.m_20191_().m_82377_(12.0D, 12.0D, 12.0D);
         return !level.m_6443_(StoryCharacterEntity.class, safetyZone, (entity) -> {
            return entity != this && entity.m_6084_() && entity.isStoryOwned() && entity.getKind() == CharacterKind.BINGO && entity.m_20280_(goreTarget) <= 144.0D && entity.getPersistentData().m_128403_("BlueyStorySession") && sessionId.equals(entity.getPersistentData().m_128342_("BlueyStorySession"));
         }).isEmpty();
      }
   }

   private Vec3 formationGoal(Player target) {
      UUID targetId = target.m_20148_();
      // The cached goal is reused only for the same player and while the cooldown is still above
      // zero.
      if (this.formationGoal != null && targetId.equals(this.formationLeader) && this.formationRefreshCooldown > 0) {
         return this.formationGoal;
      } else {
         Vec3 look = target.m_20154_();
         Vec3 horizontalLook = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
         Vec3 forward;
         // When the player's look vector is nearly vertical, forward is taken from m_146908_ in
         // degrees instead. For example, 90 degrees gives (-1, 0, 0).
         if (horizontalLook.m_82556_() < 1.0E-4D) {
            double yaw = Math.toRadians(target.m_146908_());
            forward = new Vec3(-Math.sin(yaw), 0.0D, Math.cos(yaw));
         } else {
            forward = horizontalLook.m_82541_();
         }

         // right is forward turned a quarter turn in the horizontal plane. The dot product -fz*fx
         // + fx*fz is zero, so the two are perpendicular.
         Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
         double lateralOffset = this.formationLateralOffset();
         double rearOffset = this.formationRearOffset();
         // If any shared-width probe is blocked, the slot is placed straight behind the player at
         // singleFileRearOffset. Otherwise it is placed behind at formationRearOffset and sideways
         // by formationLateralOffset.
         Vec3 preferredGoal = !this.hasSharedFormationWidth(target.m_20182_(), forward, right) ? target.m_20182_().m_82546_(forward.m_82490_(this.singleFileRearOffset())) : target.m_20182_().m_82546_(forward.m_82490_(rearOffset)).m_82549_(right.m_82490_(lateralOffset));
         // When the new preferred goal is within 6 horizontally (36 squared) of the old one for
         // the same player, the result of m_165921_ with 0.45 is used. It is kept only if this
         // entity's box fits there; otherwise the preferred goal is used.
         if (this.formationGoal != null && targetId.equals(this.formationLeader) && horizontalDistanceSqr(this.formationGoal, preferredGoal) <= 36.0D) {
            Vec3 smoothGoal = this.formationGoal.m_165921_(preferredGoal, FORMATION_SMOOTHING);
            this.formationGoal = this.hasBlockClearanceAt(smoothGoal) ? smoothGoal : preferredGoal;
         } else {
            this.formationGoal = preferredGoal;
         }

         this.formationLeader = targetId;
         this.formationRefreshCooldown = FORMATION_REFRESH_TICKS;
         return this.formationGoal;
      }
   }

   private double formationLateralOffset() {
      // Bits 8 to 15 of the UUID give a fixed per-entity value from 0 to 255, mapped to -0.5..0.5
      // and scaled to ±0.08. For example, BINGO lands between -1.0 and -0.84. BANDIT picks its
      // side from bit 0.
      long bits = this.m_20148_().getLeastSignificantBits();
      double slotOffset = (bits >>> 8 & 255L) / 255.0D - 0.5D;
      double calmSpread = slotOffset * 0.16D;
      return switch(this.getKind()) {
      case BINGO -> -0.92D + calmSpread;
      case BLUEY -> calmSpread * 0.35D;
      case MUFFIN -> 0.92D + calmSpread;
      case BANDIT -> (bits & 1L) == 0L ? -1.08D + calmSpread : 1.08D + calmSpread;
      case GORE_BLUEY -> 0.0D;
      };
   }

   private double formationRearOffset() {
      long bits = this.m_20148_().getMostSignificantBits();
      // Same scheme on bits 16 to 23 of the other UUID half, scaled to ±0.09. For example, BLUEY's
      // rear offset falls between 2.76 and 2.94, while GORE_BLUEY has a fixed 1.25.
      double slotOffset = (bits >>> 16 & 255L) / 255.0D - 0.5D;
      double calmSpread = slotOffset * 0.18D;
      return switch(this.getKind()) {
      case BINGO, MUFFIN -> 2.2D + calmSpread;
      case BLUEY -> 2.85D + calmSpread;
      case BANDIT -> 3.2D + calmSpread;
      case GORE_BLUEY -> 1.25D;
      };
   }

   private double singleFileRearOffset() {
      long bits = this.m_20148_().getLeastSignificantBits();
      // Single-file distances keep the kinds in line order: BINGO near 2.0, MUFFIN 3.1, BLUEY 4.2,
      // BANDIT 5.4, each spread by at most ±0.05 from bits 24 to 31.
      double slotOffset = (bits >>> 24 & 255L) / 255.0D - 0.5D;
      double calmSpread = slotOffset * 0.1D;
      return switch(this.getKind()) {
      case BINGO -> 2.0D + calmSpread;
      case BLUEY -> 4.2D + calmSpread;
      case MUFFIN -> 3.1D + calmSpread;
      case BANDIT -> 5.4D + calmSpread;
      case GORE_BLUEY -> 1.25D;
      };
   }

   // Checks that both side slots of every rank behind the target are free, so the group can walk side by side.
   private boolean hasSharedFormationWidth(Vec3 targetPosition, Vec3 forward, Vec3 right) {
      // The rank distances and the 0.92 side offset match the offsets used by the kinds, so the
      // group walks side by side only when two columns of four free spots exist behind the player.
      double[] rankOffsets = new double[]{1.25D, 2.2D, 3.1D, 4.2D};
      double sideOffset = 0.92D;

      for(double rankOffset : rankOffsets) {
         Vec3 rankPosition = targetPosition.m_82546_(forward.m_82490_(rankOffset));
         if (!this.hasSharedFormationClearanceAt(rankPosition.m_82549_(right.m_82490_(sideOffset))) || !this.hasSharedFormationClearanceAt(rankPosition.m_82549_(right.m_82490_(-sideOffset)))) {
            return false;
         }
      }

      // The final probe is the centre spot at 2.85, BLUEY's side-by-side rear offset.
      return this.hasSharedFormationClearanceAt(targetPosition.m_82546_(forward.m_82490_(2.85D)));
   }

   private boolean hasSharedFormationClearanceAt(Vec3 position) {
      double halfWidth = SHARED_FORMATION_PROBE_WIDTH / 2.0D;
      // The probe box stands on the given position and rises 1.76. It is tested with m_186434_ and
      // counts as free only when that returns nothing.
      AABB box = new AABB(position.f_82479_ - halfWidth, position.f_82480_, position.f_82481_ - halfWidth, position.f_82479_ + halfWidth, position.f_82480_ + SHARED_FORMATION_PROBE_HEIGHT, position.f_82481_ + halfWidth);
      return !this.m_9236_().m_186434_(this, box).iterator().hasNext();
   }

   private boolean hasBlockClearanceAt(Vec3 position) {
      Vec3 movement = position.m_82546_(this.m_20182_());
      // Tests this entity's own box moved so that its position would equal the given point.
      return !this.m_9236_().m_186434_(this, this.m_20191_().m_82383_(movement)).iterator().hasNext();
   }

   private void resetFormation() {
      this.formationLeader = null;
      this.formationGoal = null;
      this.formationRefreshCooldown = 0;
   }

   private void tickStorySeparation(ServerLevel level) {
      // The search covers this entity's separation radius plus 0.58 on each horizontal side (0.95
      // for BINGO), but only 0.2 vertically.
      double searchRadius = this.separationRadius() + 0.58D;
      AABB searchBox = this.m_20191_().m_82377_(searchRadius, 0.2D, searchRadius);

      for(StoryCharacterEntity other : level.m_6443_(StoryCharacterEntity.class, searchBox, (candidate) -> {
         return candidate != this && candidate.m_6084_();
      })) {
         // Each pair is found from both sides. The strict m_19879_ comparison lets at most one of
         // the two calls add the soft impulse, while the hard step can run from both sides.
         separateStoryPair(this, other, this.m_19879_() < other.m_19879_());
      }

   }

   /**
    * The hard step moves the entities apart through m_6478_ whenever they are closer than their
    * average m_20205_ plus 0.02. The optional soft part adds velocity when they are inside their
    * combined separation radii. Entities that are collision locked are not moved; the other one
    * takes the whole step.
    */
   private static void separateStoryPair(StoryCharacterEntity first, StoryCharacterEntity second, boolean applyFormationSeparation) {
      // Boxes whose vertical ranges overlap by 0.05 or less are left alone, so an entity
      // standing on another is never pushed sideways.
      if (!(first.m_20191_().f_82292_ <= second.m_20191_().f_82289_ + 0.05D) && !(second.m_20191_().f_82292_ <= first.m_20191_().f_82289_ + 0.05D)) {
         double deltaX = first.m_20185_() - second.m_20185_();
         double deltaZ = first.m_20189_() - second.m_20189_();
         double distanceSquared = deltaX * deltaX + deltaZ * deltaZ;
         Vec3 direction = horizontalSeparationDirection(first, second, deltaX, deltaZ, distanceSquared);
         // Below 1.0E-6 squared the distance is treated as zero, so the hard gap equals the full
         // hard separation.
         double distance = distanceSquared < 1.0E-6D ? 0.0D : Math.sqrt(distanceSquared);
         boolean firstCanMove = !first.isStoryCollisionLocked();
         boolean secondCanMove = !second.isStoryCollisionLocked();
         if (firstCanMove || secondCanMove) {
            // For example, m_20205_ values of 0.6 and 0.8 give a hard gap of 0.72. At a distance
            // of 0.5 the push is min(0.1, 0.22) = 0.1, so each movable entity moves 0.05.
            double hardSeparation = (first.m_20205_() + second.m_20205_()) * 0.5D + 0.02D;
            if (distance < hardSeparation) {
               double hardPush = Math.min(MAX_HARD_SEPARATION_STEP, hardSeparation - distance);
               if (firstCanMove && secondCanMove) {
                  first.m_6478_(MoverType.SELF, direction.m_82490_(hardPush * 0.5D));
                  second.m_6478_(MoverType.SELF, direction.m_82490_(-hardPush * 0.5D));
               } else if (firstCanMove) {
                  first.m_6478_(MoverType.SELF, direction.m_82490_(hardPush));
               } else {
                  second.m_6478_(MoverType.SELF, direction.m_82490_(-hardPush));
               }
            }

            if (applyFormationSeparation) {
               // Positions are measured again because the hard step may just have moved the pair.
               deltaX = first.m_20185_() - second.m_20185_();
               deltaZ = first.m_20189_() - second.m_20189_();
               distanceSquared = deltaX * deltaX + deltaZ * deltaZ;
               double minDistance = first.separationRadius() + second.separationRadius();
               Optional<UUID> firstTarget = first.f_19804_.m_135370_(DATA_FOLLOW_TARGET);
               Optional<UUID> secondTarget = second.f_19804_.m_135370_(DATA_FOLLOW_TARGET);
               if (firstTarget.isPresent() && firstTarget.equals(secondTarget)) {
                  // Two followers of the same player keep 0.08 more room. For example, BINGO with
                  // BLUEY gives 0.37 + 0.41 + 0.08 = 0.86.
                  minDistance += 0.08D;
               }

               if (!(distanceSquared >= minDistance * minDistance)) {
                  distance = distanceSquared < 1.0E-6D ? 0.0D : Math.sqrt(distanceSquared);
                  direction = horizontalSeparationDirection(first, second, deltaX, deltaZ, distanceSquared);
                  // Continuing that example at distance 0.5: 0.004 + 0.36 × 0.035 = 0.0166, below
                  // the 0.026 cap, so each entity gets 0.0083 when both can move.
                  double impulse = Math.min(MAX_SEPARATION_IMPULSE, 0.004D + (minDistance - distance) * 0.035D);
                  if (firstCanMove && secondCanMove) {
                     first.addSeparationImpulse(direction.f_82479_ * impulse * 0.5D, direction.f_82481_ * impulse * 0.5D);
                     second.addSeparationImpulse(-direction.f_82479_ * impulse * 0.5D, -direction.f_82481_ * impulse * 0.5D);
                  } else if (firstCanMove) {
                     first.addSeparationImpulse(direction.f_82479_ * impulse, direction.f_82481_ * impulse);
                  } else {
                     second.addSeparationImpulse(-direction.f_82479_ * impulse, -direction.f_82481_ * impulse);
                  }

               }
            }
         }
      }
   }

   /**
    * Returns a horizontal unit vector pointing from second toward first, used to push first along
    * it and second against it.
    */
   private static Vec3 horizontalSeparationDirection(StoryCharacterEntity first, StoryCharacterEntity second, double deltaX, double deltaZ, double distanceSquared) {
      Optional<UUID> firstTarget = first.f_19804_.m_135370_(DATA_FOLLOW_TARGET);
      Optional<UUID> secondTarget = second.f_19804_.m_135370_(DATA_FOLLOW_TARGET);
      // Nearly stacked followers (under 0.2 apart) of the same player are split along the player's
      // horizontal look. The one with the smaller single-file offset goes forward, which keeps the
      // line order.
      if (distanceSquared < 0.04D && firstTarget.isPresent() && firstTarget.equals(secondTarget) && first.m_9236_() instanceof ServerLevel targetLevel) {
         Player formationLeader = targetLevel.m_46003_(firstTarget.get());
         if (formationLeader != null) {
            Vec3 look = formationLeader.m_20154_();
            Vec3 horizontalLook = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
            if (horizontalLook.m_82556_() >= 1.0E-4D) {
               Vec3 forward = horizontalLook.m_82541_();
               return first.singleFileRearOffset() <= second.singleFileRearOffset() ? forward : forward.m_82490_(-1.0D);
            }
         }
      }

      if (distanceSquared >= 1.0E-6D) {
         double inverseDistance = 1.0D / Math.sqrt(distanceSquared);
         return new Vec3(deltaX * inverseDistance, 0.0D, deltaZ * inverseDistance);
      } else {
         // Overlapping entities: derive a stable direction from both UUIDs so the pair always splits the same way.
         UUID firstId = first.m_20148_();
         UUID secondId = second.m_20148_();
         boolean firstFirst = firstId.compareTo(secondId) <= 0;
         UUID lowId = firstFirst ? firstId : secondId;
         UUID highId = firstFirst ? secondId : firstId;
         long mixed = lowId.getMostSignificantBits() ^ lowId.getLeastSignificantBits() ^ highId.getMostSignificantBits() ^ highId.getLeastSignificantBits();
         // The low 11 bits of the mixed value pick one of 2048 angles. For example, 512 gives a
         // quarter turn, which is direction (0, 0, 1).
         double angle = (mixed & 2047L) / 2048.0D * Math.PI * 2.0D;
         Vec3 deterministicDirection = new Vec3(Math.cos(angle), 0.0D, Math.sin(angle));
         // The sign flip makes both call orders give the same split for a pair.
         return firstFirst ? deterministicDirection : deterministicDirection.m_82490_(-1.0D);
      }
   }

   /**
    * Half the minimum soft spacing per kind. A pair's radii are summed in separateStoryPair.
    */
   private double separationRadius() {
      return switch(this.getKind()) {
      case BINGO -> 0.37D;
      case BLUEY -> 0.41D;
      case MUFFIN -> 0.39D;
      case BANDIT -> 0.44D;
      case GORE_BLUEY -> 0.46D;
      };
   }

   private boolean isStoryCollisionLocked() {
      String animation = this.getAnimationKey();
      // Locked when m_21525_ is true, when a BANDIT plays hurt_idle, attacked or carried, or when
      // GORE_BLUEY plays eat_bandit. Locked entities are neither separated nor pushed through
      // m_7334_.
      return this.m_21525_() || this.getKind() == CharacterKind.BANDIT && ("hurt_idle".equals(animation) || "attacked".equals(animation) || "carried".equals(animation)) || this.getKind() == CharacterKind.GORE_BLUEY && "eat_bandit".equals(animation);
   }

   private void addSeparationImpulse(double deltaX, double deltaZ) {
      Vec3 motion = this.m_20184_();
      // Only the horizontal velocity is changed, and f_19812_ is set to true each time an impulse
      // is added.
      this.m_20334_(motion.f_82479_ + deltaX, motion.f_82480_, motion.f_82481_ + deltaZ);
      this.f_19812_ = true;
   }

   private void tickGoreObstacleBreaking(ServerLevel level, Player target) {
      if (target != null && !this.m_21525_()) {
         Vec3 targetPosition = target.m_20182_();
         double currentDistanceSqr = horizontalDistanceSqr(this.m_20182_(), targetPosition);
         // Within 1.0 horizontally of the target the stuck measurement restarts, and no breaking
         // is tried.
         if (currentDistanceSqr <= 1.0D) {
            this.resetGoreNavigationProgress();
         } else {
            Vec3 currentPosition = this.m_20182_();
            if (this.lastNavigationSample == null) {
               // The first sample after a reset only records a position, so a stuck count needs at
               // least two samples.
               this.navigationStuckTicks = 0;
            } else {
               double movedSinceLastTickSqr = horizontalDistanceSqr(currentPosition, this.lastNavigationSample);
               boolean progressingTowardGoal = this.lastNavigationDistanceSqr - currentDistanceSqr >= GORE_GOAL_PROGRESS_EPSILON_SQR;
               // Checks in order of weight: the f_19862_ flag adds 4, m_26577_ adds 3, and
               // m_26571_ while farther than 1.5 adds 2. Neither moving 0.05 nor getting 0.2
               // closer adds 1.
               if (this.f_19862_) {
                  this.navigationStuckTicks += 4;
               } else if (this.f_21344_.m_26577_()) {
                  this.navigationStuckTicks += 3;
               } else if (this.f_21344_.m_26571_() && currentDistanceSqr > 2.25D) {
                  this.navigationStuckTicks += 2;
               } else if (!progressingTowardGoal && !(movedSinceLastTickSqr >= GORE_PROGRESS_EPSILON_SQR)) {
                  ++this.navigationStuckTicks;
               } else {
                  // Any progress subtracts 2 but never goes below zero, so short stalls between
                  // moves do not add up to a break.
                  this.navigationStuckTicks = Math.max(0, this.navigationStuckTicks - 2);
               }
            }

            this.lastNavigationSample = currentPosition;
            this.lastNavigationDistanceSqr = currentDistanceSqr;
            // Breaking is tried when any trigger holds: the f_19862_ flag, the target within
            // m_20280_ 9 but out of sight, navigation reporting done while still farther than 1.5,
            // or the stuck count at 8 or more.
            boolean targetNearButBlocked = this.m_20280_(target) <= 9.0D && !this.hasClearRayTo(target);
            boolean farAndNotAdvancing = this.f_21344_.m_26571_() && currentDistanceSqr > 2.25D;
            boolean repeatedlyStuck = this.navigationStuckTicks >= GORE_STUCK_BREAK_TICKS;
            if ((this.f_19862_ || targetNearButBlocked || farAndNotAdvancing || repeatedlyStuck) && this.obstacleBreakCooldown <= 0) {
               if (this.breakObstacleToward(level, targetPosition)) {
                  this.navigationStuckTicks = 0;
                  // After a successful break the count restarts and m_26569_ is called on the
                  // navigation, while the break sets its own 18-update cooldown.
                  this.f_21344_.m_26569_();
               } else {
                  // A failed attempt waits 6 updates before trying again.
                  this.obstacleBreakCooldown = 6;
               }

            }
         }
      }
   }

   private void resetGoreNavigationProgress() {
      this.navigationStuckTicks = 0;
      this.lastNavigationSample = null;
      this.lastNavigationDistanceSqr = Double.MAX_VALUE;
   }

   private void cancelGoreObstacleBreakAction() {
      // The animation returns to idle only if the break timer was still running and break_wall is
      // still showing. Other animations are left alone.
      boolean wasUsingBreakAction = this.obstacleAnimationTicks > 0;
      this.obstacleAnimationTicks = 0;
      this.obstacleBreakCooldown = 0;
      this.resetGoreNavigationProgress();
      if (wasUsingBreakAction && "break_wall".equals(this.getAnimationKey())) {
         this.playAnimation("idle");
      }

   }

   private static double horizontalDistanceSqr(Vec3 first, Vec3 second) {
      double dx = first.f_82479_ - second.f_82479_;
      double dz = first.f_82481_ - second.f_82481_;
      return dx * dx + dz * dz;
   }

   public boolean canReachForSwipe(Player target) {
      // A GORE_BLUEY swipe needs a living player, an m_20280_ value of at most 16 and a clear line
      // from this entity's eye.
      return this.getKind() == CharacterKind.GORE_BLUEY && target != null && target.m_6084_() && this.m_20280_(target) <= 16.0D && this.hasClearRayTo(target);
   }

   private boolean hasClearRayTo(Entity target) {
      Vec3 fromEye = this.m_146892_();
      Vec3 toEye = target.m_146892_();
      Vec3 toChest = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.55D, 0.0D);
      // Either ray is enough: one to the target's eye, and one to a point at 0.55 of its m_20206_
      // height.
      return this.hasClearRay(fromEye, toEye) || this.hasClearRay(fromEye, toChest);
   }

   private boolean hasClearRay(Vec3 from, Vec3 to) {
      // Only block collision shapes can block the ray; fluids are ignored, and a ray counts as
      // clear only on MISS.
      return this.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
   }

   private boolean breakObstacleToward(ServerLevel level, Vec3 target) {
      // Nothing is broken unless the Forge mob griefing event allows it.
      if (!ForgeEventFactory.getMobGriefingEvent(level, this)) {
         return false;
      } else {
         double dx = target.f_82479_ - this.m_20185_();
         double dz = target.f_82481_ - this.m_20189_();
         double horizontal = Math.sqrt(dx * dx + dz * dz);
         // With the target almost straight above or below (under 0.01 horizontally) there is no
         // direction to break toward.
         if (horizontal < 0.01D) {
            return false;
         } else {
            double nx = dx / horizontal;
            double nz = dz / horizontal;
            double px = -nz;
            double pz = nx;
            boolean broke = false;
            BlockPos brokenPos = null;
            // Scans ahead along the unit direction (nx, nz) at four distances. At each distance it
            // tries the centre column first, then 0.32 to either side along the perpendicular (px,
            // pz), testing the two heights in each column.
            double[] forwardOffsets = new double[]{0.55D, 0.95D, 1.35D, 1.75D};

            for(double forward : forwardOffsets) {
               double[] sideOffsets = new double[]{0.0D, -0.32D, 0.32D};

               for(double side : sideOffsets) {
                  boolean brokeRow = false;

                  for(int yOffset = 0; yOffset <= 1; ++yOffset) {
                     BlockPos pos = BlockPos.m_274561_(this.m_20185_() + nx * forward + px * side, this.m_20186_() + 0.1D + yOffset, this.m_20189_() + nz * forward + pz * side);
                     BlockState state = level.m_8055_(pos);
                     if (this.canBreakObstacle(level, pos, state) && level.m_46953_(pos, false, this)) {
                        level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state), pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, 14, 0.35D, 0.35D, 0.35D, 0.08D);
                        broke = true;
                        brokeRow = true;
                        brokenPos = pos;
                     }
                  }

                  // A column that broke anything ends the side scan, so at most one column (up to
                  // two blocks) is broken per attempt, at the nearest distance that had a
                  // breakable block.
                  if (brokeRow) {
                     break;
                  }
               }

               if (broke) {
                  break;
               }
            }

            if (!broke) {
               return false;
            } else {
               // brokenPos is the last block broken, the upper one when both heights broke, and
               // the impact sound plays there at a pitch between 0.92 and 1.04.
               this.playAnimation("break_wall");
               this.obstacleBreakCooldown = 18;
               this.obstacleAnimationTicks = 35;
               level.m_5594_(null, brokenPos, ModSounds.BLUEY_MALDITA_BREAK_WALL_IMPACT.get(), SoundSource.HOSTILE, 0.7F, 0.92F + this.f_19796_.m_188501_() * 0.12F);
               return true;
            }
         }
      }
   }

   private boolean canBreakObstacle(ServerLevel level, BlockPos pos, BlockState state) {
      // Only blocks at this entity's m_146904_ row or one above can be broken.
      if (pos.m_123342_() >= this.m_146904_() && pos.m_123342_() <= this.m_146904_() + 1) {
         if (!(state.m_60734_() instanceof DoorBlock) && !(state.m_60734_() instanceof TrapDoorBlock) && !(state.m_60734_() instanceof FenceGateBlock)) {
            // Air-like states (m_60795_), states with an empty m_60812_ shape, states reporting
            // m_155947_, and positions holding an m_7702_ object are skipped, and so are the four
            // tags below.
            if (!state.m_60795_() && !state.m_60812_(level, pos).m_83281_() && !state.m_155947_() && level.m_7702_(pos) == null) {
               if (!state.m_204336_(BlockTags.f_13070_) && !state.m_204336_(BlockTags.f_13069_) && !state.m_204336_(BlockTags.f_13075_) && !state.m_204336_(BlockTags.f_144287_)) {
                  float speed = state.m_60800_(level, pos);
                  // The m_60800_ value must lie between 0 and 12 inclusive, so negative results
                  // are never broken.
                  return speed >= 0.0F && speed <= 12.0F;
               } else {
                  return false;
               }
            } else {
               return false;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public CharacterKind getKind() {
      return CharacterKind.byId(this.f_19804_.m_135370_(DATA_KIND));
   }

   public void setKind(CharacterKind kind) {
      this.f_19804_.m_135381_(DATA_KIND, kind.id());
      // Changing the kind resets door permission: true for every kind but GORE_BLUEY. A later
      // setStoryDoorsAllowed can still turn it off.
      this.setStoryDoorsAllowed(kind != CharacterKind.GORE_BLUEY);
      this.m_6210_();
   }

   public void setStoryDoorsAllowed(boolean allowed) {
      // GORE_BLUEY is forced to false whatever is passed in. Both navigation door flags follow the
      // stored result.
      this.storyDoorsAllowed = allowed && this.getKind() != CharacterKind.GORE_BLUEY;
      if (this.f_21344_ instanceof GroundPathNavigation navigation) {
         navigation.m_26477_(this.storyDoorsAllowed);
         navigation.m_148214_(this.storyDoorsAllowed);
      }

   }

   public void m_7350_(EntityDataAccessor<?> key) {
      super.m_7350_(key);
      // Re-runs m_6210_ whenever DATA_KIND changes by sync, so dimensions taken from m_6972_
      // follow the kind outside setKind as well.
      if (DATA_KIND.equals(key)) {
         this.m_6210_();
      }

   }

   public boolean isTalking() {
      return this.f_19804_.m_135370_(DATA_TALKING);
   }

   public void setTalking(boolean talking) {
      this.f_19804_.m_135381_(DATA_TALKING, talking);
   }

   public String getAnimationKey() {
      return this.f_19804_.m_135370_(DATA_ANIMATION);
   }

   public long getAnimationStart() {
      return this.f_19804_.m_135370_(DATA_ANIMATION_START);
   }

   public void playAnimation(String animationKey) {
      this.f_19804_.m_135381_(DATA_ANIMATION, animationKey);
      // The start value is refreshed even when the same key is played again.
      this.f_19804_.m_135381_(DATA_ANIMATION_START, this.m_9236_().m_46467_());
   }

   public void setFollowTarget(UUID playerId) {
      // Passing null stores an empty Optional, which has the same effect as clearing the target
      // without the movement stop.
      this.f_19804_.m_135381_(DATA_FOLLOW_TARGET, Optional.ofNullable(playerId));
   }

   public boolean hasFollowTarget() {
      return this.f_19804_.m_135370_(DATA_FOLLOW_TARGET).isPresent();
   }

   public boolean isGorePursuing() {
      return this.getKind() == CharacterKind.GORE_BLUEY && this.f_19804_.m_135370_(DATA_FOLLOW_TARGET).isPresent();
   }

   public static boolean isGoreChaseAction(String animationKey) {
      return "swipe".equals(animationKey) || "break_wall".equals(animationKey);
   }

   public void clearFollowTarget() {
      this.f_19804_.m_135381_(DATA_FOLLOW_TARGET, Optional.empty());
      // Besides emptying the target it stops navigation, sets the move control to the current
      // position with speed 0 and zeroes horizontal velocity, keeping vertical motion.
      this.f_21344_.m_26573_();
      this.m_21566_().m_6849_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0D);
      this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
      if (this.getKind() == CharacterKind.GORE_BLUEY) {
         this.cancelGoreObstacleBreakAction();
      }

   }

   public void m_21557_(boolean noAi) {
      // Read before calling the superclass, so it is true only when noAi is turned on while
      // m_21525_ was still false; only then is a GORE_BLUEY halted and its break action cancelled.
      boolean disabled = noAi && !this.m_21525_();
      super.m_21557_(noAi);
      if (disabled && this.getKind() == CharacterKind.GORE_BLUEY) {
         this.f_21344_.m_26573_();
         this.cancelGoreObstacleBreakAction();
      }

   }

   public void setStoryOwned(boolean storyOwned) {
      this.f_19804_.m_135381_(DATA_STORY_OWNED, storyOwned);
   }

   public boolean isStoryOwned() {
      return this.f_19804_.m_135370_(DATA_STORY_OWNED);
   }

   public EntityDimensions m_6972_(Pose pose) {
      CharacterKind kind = this.getKind();
      // Width and height come from the kind alone, the same for every pose.
      return EntityDimensions.m_20395_(kind.width(), kind.height());
   }

   public float m_6143_() {
      return switch(this.getKind()) {
      case BINGO, MUFFIN -> 0.18F;
      case BLUEY -> 0.22F;
      case BANDIT -> 0.25F;
      case GORE_BLUEY -> 0.45F;
      };
   }

   public boolean m_6469_(DamageSource source, float amount) {
      // Story-owned characters reject every call without reaching the superclass; only non-owned
      // ones can take damage.
      return this.isStoryOwned() ? false : super.m_6469_(source, amount);
   }

   public boolean m_6094_() {
      return this.m_6084_();
   }

   public boolean m_7337_(Entity entity) {
      // Returns false for players. For another story character it returns true only if that one is
      // alive and the m_20365_ check fails; other entities fall back to the superclass.
      if (entity instanceof Player) {
         return false;
      } else {
         if (entity instanceof StoryCharacterEntity other) {
            return other.m_6084_() && !this.m_20365_(other);
         }

         return super.m_7337_(entity);
      }
   }

   public void m_7334_(Entity entity) {
      // Players and story characters are never passed to the superclass here; story characters are
      // kept apart by separateStoryPair instead.
      if (!(entity instanceof StoryCharacterEntity) && !(entity instanceof Player)) {
         if (!this.isStoryCollisionLocked()) {
            super.m_7334_(entity);
         }

      }
   }

   public boolean m_6785_(double distance) {
      return false;
   }

   public void m_7380_(CompoundTag tag) {
      super.m_7380_(tag);
      tag.m_128405_("CharacterKind", this.getKind().id());
      tag.m_128379_("Talking", this.isTalking());
      tag.m_128359_("StoryAnimation", this.getAnimationKey());
      tag.m_128356_("AnimationStart", this.getAnimationStart());
      tag.m_128379_("StoryOwned", this.isStoryOwned());
      tag.m_128379_("StoryDoorsAllowed", this.storyDoorsAllowed);
      // A GORE_BLUEY's follow target is not saved, so after loading it has no target.
      if (this.getKind() != CharacterKind.GORE_BLUEY) {
         this.f_19804_.m_135370_(DATA_FOLLOW_TARGET).ifPresent((uuid) -> {
            tag.m_128362_("FollowTarget", uuid);
         });
      }

   }

   public void m_7378_(CompoundTag tag) {
      super.m_7378_(tag);
      // The kind is applied first because setKind resets door permission, which is then overridden
      // from the tag for non-GORE kinds.
      this.setKind(CharacterKind.byId(tag.m_128451_("CharacterKind")));
      if (this.getKind() != CharacterKind.GORE_BLUEY) {
         // A tag without StoryDoorsAllowed counts as allowed; StoryOwned below uses the same
         // default of true.
         this.setStoryDoorsAllowed(!tag.m_128441_("StoryDoorsAllowed") || tag.m_128471_("StoryDoorsAllowed"));
      }

      this.setTalking(tag.m_128471_("Talking"));
      String animation = tag.m_128461_("StoryAnimation");
      // An empty animation value becomes idle, and GORE_BLUEY never resumes break_wall after
      // loading, because its break timer is not saved.
      if (animation.isEmpty() || this.getKind() == CharacterKind.GORE_BLUEY && "break_wall".equals(animation)) {
         animation = "idle";
      }

      this.f_19804_.m_135381_(DATA_ANIMATION, animation);
      this.f_19804_.m_135381_(DATA_ANIMATION_START, tag.m_128454_("AnimationStart"));
      this.setStoryOwned(!tag.m_128441_("StoryOwned") || tag.m_128471_("StoryOwned"));
      // Every other case calls clearFollowTarget, which also stops navigation and horizontal
      // motion, and cancels a GORE_BLUEY break action.
      if (this.getKind() != CharacterKind.GORE_BLUEY && tag.m_128403_("FollowTarget")) {
         this.setFollowTarget(tag.m_128342_("FollowTarget"));
      } else {
         this.clearFollowTarget();
      }

   }
}
