// Minecraft stand-in: prints each command and runs summon.
package net.minecraft.commands;
import java.io.*;
import net.kyori.adventure.nbt.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
public class Commands {
	public int m_230957_(CommandSourceStack source, String command) {
		System.out.println("[command] " + command);
		String[] w = command.split(" ", 6);
		// Only summon runs, and only for an entity with permission 2 or more; Minecraft dispatches
		// every command.
		if (!w[0].equals("summon") || source.entity().permission < 2) return 0;
		Level level = source.entity().m_9236_();
		String type = w[1].contains(":") ? w[1] : "minecraft:" + w[1];
		double x = Double.parseDouble(w[2]), y = Double.parseDouble(w[3]), z = Double.parseDouble(w[4]);
		CompoundBinaryTag nbt;
		try { nbt = w.length > 5 ? TagStringIO.get().asCompound(w[5]) : CompoundBinaryTag.empty(); } catch (IOException e) { throw new UncheckedIOException(e); }
		Entity e = type.equals("minecraft:interaction") ? new Interaction(level, x, y, z, nbt) : new Entity(level, type, x, y, z);
		nbt.getList("Tags").forEach(t -> e.m_19880_().add(((StringBinaryTag) t).value()));
		e.getPersistentData().tag = nbt.getCompound("ForgeData");
		level.entities.add(e);
		return 1;
	}
}
