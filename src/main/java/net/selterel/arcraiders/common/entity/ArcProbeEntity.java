/*
 * Container entity that descends to the ground, sits there for a countdown, then rises away and
 * disappears. Its server tick keeps the chunk loaded with a refreshed ticket and steps a state
 * machine from falling to idling to leaving, with a repeating ping sound and block breaking when
 * it is blocked sideways in the air. Clients smooth received positions over ten ticks. It holds 27
 * item slots opened as a chest menu, with loot table and storage handled by the container-entity
 * helpers. The countdown and state are saved so a reloaded probe resumes where it was.
 */
package net.selterel.arcraiders.common.entity;

import net.selterel.arcraiders.config.CommonConfig;
import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.MSCMovingSound;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.selterel.arcraiders.util.MathUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.TicketType;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.ContainerEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class ArcProbeEntity extends Entity implements ContainerEntity, IArcEntity {
	
	/**
	 * Tickets of this type expire after 110 ticks; the tick renews one every 100 ticks, so the
	 * chunk stays loaded with a 10-tick overlap.
	 */
	public static final TicketType<BlockPos> PROBE = TicketType.m_9465_("probe", Vec3i::compareTo, 110);
	
	private NonNullList<ItemStack> itemStacks = NonNullList.m_122780_(27, ItemStack.f_41583_);
	private ResourceLocation lootTable;
	private long lootTableSeed;
	private double lerpX;
	private double lerpY;
	private double lerpZ;
	private double lerpYRot;
	private double lerpXRot;
	private int lerpSteps;
	/**
	 * Idle countdown in ticks; replaced on load by the saved value or a random configured
	 * duration.
	 */
	private int timer = 500;
	private State state = State.FALLING;
	/**
	 * Starts at 0 so the first server tick plays a ping straight away.
	 */
	private int pingTimer = 0;
	/**
	 * Reused for two one-shot sounds: the landing sound while falling and the engine sound while
	 * leaving; idling resets it between them.
	 */
	private boolean playedSound;
	
	public ArcProbeEntity(EntityType<?> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
	}
	
	@Override
	public void m_8119_() {
		if(this.m_9236_() instanceof ServerLevel server) {
			if(this.f_19797_ % 100 == 0) {
				server.m_7726_().m_8387_(PROBE, new ChunkPos(this.m_20183_()), 3, this.m_20183_());
			}
		}
		
		super.m_8119_();
		this.tickLerp();

		if (this.m_6109_()) {
			// The locally controlled copy falls at a fixed 0.5 blocks per tick with no horizontal
			// motion; only when leaving does it keep its accumulated upward Y velocity.
			double y = - 0.50;
			if(this.state == State.LEAVING) {
				y = this.m_20184_().f_82480_;
			}
			this.m_20334_(0.00, y, 0.00);
			this.m_6478_(MoverType.SELF, this.m_20184_());
		} else {
			// Copies not controlled here get no velocity and rely on the interpolation above.
			this.m_20256_(Vec3.f_82478_);
		}

		if (!this.m_9236_().f_46443_) {
			if(this.state == State.FALLING) {
				if(this.m_20096_()) {
					this.state = State.IDLING;
				}
				// The landing sound fires once when the probe first drops below Y 200 while still
				// falling.
				if(this.m_20186_() < 200 && !playedSound) {
					playedSound = true;
					m_9236_().m_5594_(null, this.m_20183_(), ArcSoundInit.ARC_PROBE_LAND.get(), SoundSource.HOSTILE, 25F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
				}
			} else if(this.state == State.IDLING) {
				this.playedSound = false;
				// From 500 the timer counts down to -1 over 501 ticks, and the switch to leaving
				// happens on the tick after that.
				if(this.timer >= 0) {
					timer -= 1;
				} else {
					this.state = State.LEAVING;
				}
			} else if(this.state == State.LEAVING) {
				if(!playedSound) {
					// Sends the moving engine sound to players within 250 blocks in the same
					// dimension so clients can attach it to this entity.
					ArcPacketHandler.getPlayChannel().send(PacketDistributor.NEAR.with(PacketDistributor.TargetPoint.p(this.m_20185_(), this.m_20186_(), this.m_20189_(), 250, this.m_9236_().m_46472_())), new MSCMovingSound(ArcSoundInit.SHREDDER_ENGINE.get().m_11660_(), 200, 0.5F + this.f_19796_.m_188501_() * 0.2F, this, SoundSource.HOSTILE));
					playedSound = true;
				}
				// Adds 0.05 upward each tick, so the rise keeps speeding up until the probe passes
				// Y 600 and is removed.
				this.m_246865_(new Vec3(0.0, 0.05, 0.0));
				if(this.m_20186_() > 600) {
					this.m_146870_();
				}
			}
			
			if(this.pingTimer > 0) {
				this.pingTimer -= 1;
			} else {
				this.m_9236_().m_5594_(null, this.m_20183_(), ArcSoundInit.ARC_PROBE.get(), SoundSource.HOSTILE, 8F, 1F);
				// Next ping after a random delay of 400 to 799 ticks.
				this.pingTimer = this.f_19796_.m_188503_(400) + 400;
			}
			// When blocked sideways while airborne, every block in the box grown by 0.2 is
			// destroyed with drops and a power-2 explosion limited to blocks goes off at eye
			// height.
			if(this.f_19863_ && !m_20096_()) {
				AABB aabb = this.m_20191_().m_82400_(0.2);
				for(BlockPos blockpos : BlockPos.m_121976_(Mth.m_14107_(aabb.f_82288_), Mth.m_14107_(aabb.f_82289_), Mth.m_14107_(aabb.f_82290_), Mth.m_14107_(aabb.f_82291_), Mth.m_14107_(aabb.f_82292_), Mth.m_14107_(aabb.f_82293_))) {
					this.m_9236_().m_46953_(blockpos, true, this);
				}
				m_9236_().m_254849_(this, this.m_20185_(), this.m_20188_(), this.m_20189_(), 2, Level.ExplosionInteraction.BLOCK);
			}
		}

		this.m_20101_();
		
		if(!m_20096_()) {
			this.boostParticles();
		}
	}
	
	public void setTimer(int ticks) {
		this.timer = ticks;
	}
	
	private void boostParticles() {
		// The bound is redrawn on every check; since it is at least 1 the loop runs at least once,
		// and it can run at most three times.
		for(int i = 0; i < f_19796_.m_188503_(3) + 1; i++) {
			this.m_9236_().m_6493_(ParticleTypes.f_123744_, true, this.m_20185_(), this.m_20186_() - 0.5, this.m_20189_(), MathUtils.rFloat(0.1F), -2, MathUtils.rFloat(0.1F));
			this.m_9236_().m_6493_(ParticleTypes.f_123755_, true, this.m_20185_(), this.m_20186_() - 0.5, this.m_20189_(), MathUtils.rFloat(0.1F), -2, MathUtils.rFloat(0.1F));
		}
	}
	
	/**
     * Stores the target position and rotation to interpolate towards over the next ticks.
     */
	public void m_6453_(double pX, double pY, double pZ, float pYaw, float pPitch, int pPosRotationIncrements, boolean pTeleport) {
		this.lerpX = pX;
		this.lerpY = pY;
		this.lerpZ = pZ;
		this.lerpYRot = pYaw;
		this.lerpXRot = pPitch;
		// Always ten steps; the increment argument and teleport flag are ignored.
		this.lerpSteps = 10;
	}
	
	private void tickLerp() {
		if (this.m_6109_()) {
			// The controlling side drops any pending interpolation and records its own position as
			// the synced base.
			this.lerpSteps = 0;
			this.m_217006_(this.m_20185_(), this.m_20186_(), this.m_20189_());
		}
		if (this.lerpSteps > 0) {
			// Each step covers 1/lerpSteps of the remaining gap, so a 10-block gap closes linearly
			// at 1 block per tick over ten ticks.
			double nextX = this.m_20185_() + (this.lerpX - this.m_20185_()) / this.lerpSteps;
			double nextY = this.m_20186_() + (this.lerpY - this.m_20186_()) / this.lerpSteps;
			double nextZ = this.m_20189_() + (this.lerpZ - this.m_20189_()) / this.lerpSteps;
			// The yaw difference is wrapped into the -180..180 range so the turn takes the shorter
			// way.
			double yawDelta = Mth.m_14175_(this.lerpYRot - this.m_146908_());
			this.m_146922_(this.m_146908_() + (float) yawDelta / this.lerpSteps);
			this.m_146926_(this.m_146909_() + (float) (this.lerpXRot - this.m_146909_()) / this.lerpSteps);
			--this.lerpSteps;
			this.m_6034_(nextX, nextY, nextZ);
			this.m_19915_(this.m_146908_(), this.m_146909_());
		}
	}
	
	@Nullable
	public ResourceLocation m_214142_() {
		return this.lootTable;
	}

	public void m_214199_(@Nullable ResourceLocation pLootTable) {
		this.lootTable = pLootTable;
	}

	public long m_213803_() {
		return this.lootTableSeed;
	}

	public boolean m_5829_() {
		return true;
	}
	
	@Override
	public boolean m_6094_() {
		return true;
	}
	
	@Override
	protected void m_8097_() {}
	
	@Override
	protected void m_7840_(double pY, boolean pOnGround, BlockState pState, BlockPos pPos) {}
	
	public void m_7380_(CompoundTag pCompound) {
		this.m_219943_(pCompound);
		pCompound.m_128405_("Timer", this.timer);
		// The state is stored by ordinal, so reordering the enum constants would change what saved
		// probes load as.
		pCompound.m_128405_("State", this.state.ordinal());
	}
	
	public void m_7378_(CompoundTag pCompound) {
		this.m_219934_(pCompound);
		if(pCompound.m_128441_("Timer")) {
			this.timer = pCompound.m_128451_("Timer");
		} else {
			// Without a saved timer the countdown is random in [d, 2d) for the configured duration
			// d, which must be positive because it is used as a random bound.
			this.timer = this.f_19796_.m_188503_(CommonConfig.arcProbeDuration.get()) + CommonConfig.arcProbeDuration.get();
		}
		if(pCompound.m_128441_("State")) {
			// A missing State key keeps the default of falling.
			this.state = State.values()[pCompound.m_128451_("State")];
		}
	}
	
	public void m_214065_(long pLootTableSeed) {
		this.lootTableSeed = pLootTableSeed;
	}
	
	public NonNullList<ItemStack> m_213659_() {
		return this.itemStacks;
	}

	public void m_213775_() {
		// Recreates all 27 slots as empty stacks.
		this.itemStacks = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
	}

	public int m_6643_() {
		return 27;
	}

	public ItemStack m_8020_(int pSlot) {
		return this.m_219947_(pSlot);
	}

	public ItemStack m_7407_(int pSlot, int pAmount) {
		return this.m_219936_(pSlot, pAmount);
	}

	public ItemStack m_8016_(int pSlot) {
		return this.m_219945_(pSlot);
	}

	public void m_6836_(int pSlot, ItemStack pStack) {
		this.m_219940_(pSlot, pStack);
	}

	public void m_6596_() {}

	public boolean m_6087_() {
		return true;
	}

	public boolean m_7313_(Entity pEntity) {
		return true;
	}

	public boolean m_6542_(Player pPlayer) {
		return this.m_219954_(pPlayer);
	}

	public void m_6211_() {
		this.m_219953_();
	}

	@Nullable
	public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
		// Opened as a three-row chest menu over this entity's 27 slots.
		return ChestMenu.m_39237_(pContainerId, pPlayerInventory, this);
	}
	
	public InteractionResult m_6096_(Player pPlayer, InteractionHand pHand) {
		InteractionResult interactionresult = this.m_268996_(pPlayer);
		if (interactionresult.m_19077_()) {
			// A successful interaction also emits a game event tied to the player.
			this.m_146852_(GameEvent.f_157803_, pPlayer);
		}
		return interactionresult;
	}
	
	enum State {
		FALLING,
		BOOSTING,
		IDLING,
		LEAVING;
	}
}
