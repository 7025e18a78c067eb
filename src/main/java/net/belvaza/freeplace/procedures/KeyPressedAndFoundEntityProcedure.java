/*
 * Handles a right-click on a placed item's interaction hitbox by giving back the stored item and
 * removing the hitbox and its paired display. onRightClickEntity filters the event by hand and
 * passes the target and the player to execute. execute acts only on Interaction entities whose
 * persistent data has the free_place_mod flag that WhenKeyPressedSummonItemDisplayProcedure
 * writes.
 */
package net.belvaza.freeplace.procedures;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Interaction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class KeyPressedAndFoundEntityProcedure {
	@SubscribeEvent
	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		// Only the event whose hand equals the entity's m_7655_ result continues, so a click
		// reported once per hand runs execute at most once.
		if (event.getHand() != event.getEntity().m_7655_())
			return;
		execute(event.getTarget(), event.getEntity());
	}

	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if (entity instanceof Interaction && entity.getPersistentData().m_128471_("free_place_mod")) {
			ItemStack storedItem = ItemStack.m_41712_(entity.getPersistentData().m_128469_("item_stored"));
			// The stored stack is forced to a count of one, so a single item is returned whatever
			// count was saved.
			storedItem.m_41764_(1);

			if (!storedItem.m_41619_() && sourceentity instanceof Player owner && !owner.m_150109_().m_36054_(storedItem.m_41777_())) {
				owner.m_36176_(storedItem.m_41777_(), false);
			}

			// Entities are removed only when m_5776_ is false, while the item return above and the
			// swing below are not guarded this way.
			if (!entity.m_9236_().m_5776_()) {
				entity.m_142687_(Entity.RemovalReason.DISCARDED);

				// Remove the item display tagged with the same id as this hitbox
				String uuid = entity.getPersistentData().m_128461_("item_display_uuid");
				// The display carries the shared id as a tag from its summon command; any entity
				// within the hitbox's bounds grown by 2 whose tags contain that id is discarded.
				List<Entity> toRemove = entity.m_9236_().m_6443_(Entity.class, entity.m_20191_().m_82400_(2),
					e -> e.m_19880_().contains(uuid)
				);
				toRemove.forEach(e -> e.m_142687_(Entity.RemovalReason.DISCARDED));
			}

			if (sourceentity instanceof LivingEntity living)
				living.m_21011_(InteractionHand.MAIN_HAND, true);
		}
	}
}
