/*
 * Spawns a placed item on the server with two summon commands: an item_display showing the
 * main-hand stack and an interaction entity that stores the same stack as its hitbox. The position
 * comes from the Return*RaycastProcedure classes plus the player's offset variables, and the
 * rotation and scale come from the capability that EditItemTransformMessage edits. A random
 * numeric id links the pair as the display's tag and the interaction's item_display_uuid, which
 * KeyPressedAndFoundEntityProcedure uses to remove both.
 */
package net.belvaza.freeplace.procedures;

import java.util.Locale;

import net.belvaza.freeplace.network.FreePlaceModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class WhenKeyPressedSummonItemDisplayProcedure {
	public static void execute(Entity entity, double x, double y, double z) {
		if (entity == null)
			return;
		if (entity.m_9236_().m_5776_())
			return;
		if (entity.m_9236_() instanceof ServerLevel level) {
			ItemStack item = entity instanceof LivingEntity living ? living.m_21205_() : ItemStack.f_41583_;
			if (item.m_41619_())
				return;

			// Three zero-padded nine-digit draws make a 27-character id; a draw of 42 becomes
			// 000000042.
			String uuid = String.format("%09d%09d%09d",
				Mth.m_216271_(RandomSource.m_216327_(), 1, 999999999),
				Mth.m_216271_(RandomSource.m_216327_(), 1, 999999999),
				Mth.m_216271_(RandomSource.m_216327_(), 1, 999999999)
			);

			String itemDisplayTag = item.m_41739_(new CompoundTag()).toString();

			// Without the capability, a fresh PlayerVariables supplies its initial values, so
			// placement still proceeds.
			var vars = entity.getCapability(FreePlaceModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FreePlaceModVariables.PlayerVariables());

			double sx = ReturnXRaycastProcedure.execute(entity) + vars.offsetX;
			double sy = ReturnYRaycastProcedure.execute(entity) + vars.offsetY;
			// The hitbox uses the raycast Y without offsetY and is lowered a further 0.02, so
			// raising the display leaves its hitbox at the hit point.
			double syHitbox = ReturnYRaycastProcedure.execute(entity);
			double sz = ReturnZRaycastProcedure.execute(entity) + vars.offsetZ;

			float scale = vars.scale;

			float yawDeg = -vars.rotYaw;
			// Pitch adds the entity's m_146908_ value to rotPitch, and all three angles are
			// negated before conversion to radians.
			float pitchDeg = -(entity.m_146908_() + vars.rotPitch);
			float rollDeg = -vars.rotRoll;

			float yaw = (float) Math.toRadians(yawDeg);
			float pitch = (float) Math.toRadians(pitchDeg);
			float roll = (float) Math.toRadians(rollDeg);

			// Euler angles to quaternion for the display's right_rotation
			float cy = (float) Math.cos(yaw * 0.5), sy2 = (float) Math.sin(yaw * 0.5);
			float cp = (float) Math.cos(pitch * 0.5), sp = (float) Math.sin(pitch * 0.5);
			float cr = (float) Math.cos(roll * 0.5), sr = (float) Math.sin(roll * 0.5);

			// This is the standard Euler-to-quaternion product with roll about X, pitch about Y
			// and yaw about Z; after a reset (roll -90, negated to 90) with yaw and pitch at zero,
			// qw = qx ≈ 0.7071 and qy = qz = 0, a quarter turn about X.
			float qw = cr * cp * cy + sr * sp * sy2;
			float qx = sr * cp * cy - cr * sp * sy2;
			float qy = cr * sp * cy + sr * cp * sy2;
			float qz = cr * cp * sy2 - sr * sp * cy;

			// Locale.ROOT keeps dots as decimal separators so the command parses under any locale;
			// the quaternion values get an f suffix for float NBT.
			String display = String.format(Locale.ROOT,
				"summon item_display %.2f %.2f %.2f {Tags:[\"%s\"],item:%s,transformation:{left_rotation:[0.0,0.0,0.0,1.0],right_rotation:[%.6ff,%.6ff,%.6ff,%.6ff],translation:[0.0,0.0,0.0],scale:[%.2f,%.2f,%.2f]}}",
				sx, sy, sz, uuid, itemDisplayTag,
				qx, qy, qz, qw, scale, scale, scale
			);

			// Width and height both equal scale, so a display at scale 0.4 gets a 0.4 by 0.4
			// hitbox.
			String interaction = String.format(Locale.ROOT,
				"summon minecraft:interaction %.2f %.2f %.2f {width:%ff,height:%ff,ForgeData:{free_place_mod:1b,item_stored:%s,item_display_uuid:\"%s\"}}",
				sx, syHitbox - 0.02, sz, scale, scale, itemDisplayTag, uuid
			);

			CommandSourceStack src = entity.m_20203_().m_81324_();
			// Short-circuiting means the interaction is summoned only after the display command
			// returns a positive result, so a failed display leaves no hitbox behind.
			if (level.m_7654_().m_129892_().m_230957_(src, display) > 0
					&& level.m_7654_().m_129892_().m_230957_(src, interaction) > 0
					&& entity instanceof LivingEntity living) {
				// One item is taken from the main hand only when both summon commands succeeded.
				living.m_21205_().m_41774_(1);
			}
		}
	}
}
