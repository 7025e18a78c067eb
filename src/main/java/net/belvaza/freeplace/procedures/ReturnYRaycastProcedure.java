/*
 * Makes the same cast as ReturnXRaycastProcedure, but returns the f_82480_ of the result's
 * m_82450_(), so each call casts its own ray.
 */
package net.belvaza.freeplace.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;

public class ReturnYRaycastProcedure {
	public static double execute(Entity entity) {
		return entity.m_9236_().m_45547_(new ClipContext(entity.m_20299_(1f), entity.m_20299_(1f).m_82549_(entity.m_20252_(1f).m_82490_(5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity)).m_82450_().f_82480_;
	}
}
