package net.belvaza.freeplace;

import static host.StandInGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.*;

import host.StandInGame;
import net.belvaza.freeplace.network.FreePlaceModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.*;

class FreePlaceModTest {
	List<Entity> entities;

	@BeforeEach
	void freshWorld() throws Exception {
		StandInGame.load();
		entities = server.m_9236_().entities;
		entities.clear();
		server.m_150109_().items.clear();
		server.hand = ItemStack.f_41583_;
		play("N");
	}

	/**
	 * System.out is swapped only for the one tick, so the returned text holds just that tick's
	 * output.
	 */
	static String play(String line) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		StandInGame.tick(line);
		System.setOut(out);
		return printed.toString();
	}

	static FreePlaceModVariables.PlayerVariables vars(Player player) {
		return player.getCapability(FreePlaceModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	/**
	 * The order matches the sync message: yaw, pitch, roll, offsets x, y, z, then scale.
	 */
	static float[] values(Player player) {
		var v = vars(player);
		return new float[] { v.rotYaw, v.rotPitch, v.rotRoll, v.offsetX, v.offsetY, v.offsetZ, v.scale };
	}

	@Test
	void loadingRegistersTheSixKeysWithEnglishNames() {
		StringBuilder keys = new StringBuilder();
		StandInGame.keys.forEach(k -> keys.append((char) k.key).append(Component.m_237115_(k.name).getString()).append(';'));
		assertEquals("GPlace item;JPitch;HRoll;BHeight;KScale;NReset;", keys.toString());
	}

	@Test
	void placeSummonsDisplayThenHitboxAtTheLookedAtPoint() {
		play("B");
		String out = play("hold minecraft:diamond 2 look 45 60 G");
		assertTrue(out.matches("(?s).*summon item_display -0.66 0.05 0.66 .*diamond.*summon minecraft:interaction -0.66 -0.02 0.66 .*"), out);
		// The display, summoned first, is tagged with the item_display_uuid that is stored on the
		// hitbox.
		assertTrue(entities.get(0).m_19880_().contains(entities.get(1).getPersistentData().m_128461_("item_display_uuid")));
		assertEquals("1 minecraft:diamond", server.m_21205_().toString());
	}

	@Test
	void editKeysStepBothWaysAndSyncTheClient() {
		// One press each changes pitch from 0 to 5, roll from -90 to -85, offsetY from 0 to 0.05
		// and scale from 0.4 to 0.45; with shift held, the keys step back.
		assertTrue(play("J H B K").contains("[action bar] Pitch: 5.0"));
		assertArrayEquals(new float[] { 0, 5, -85, 0, .05f, 0, .45f }, values(server), 1e-5f);
		assertArrayEquals(values(server), values(client));
		play("J H B K shift");
		assertArrayEquals(new float[] { 0, 0, -90, 0, 0, 0, .4f }, values(server), 1e-5f);
		assertArrayEquals(values(server), values(client));
	}

	@Test
	void resetRestoresTheStartingValues() {
		play("J H B K");
		play("N");
		assertArrayEquals(new float[] { 0, 0, -90, 0, 0, 0, .4f }, values(server));
		assertArrayEquals(values(server), values(client));
	}

	@Test
	void pickUpGivesTheItemBackAndRemovesOnlyItsOwnDisplay() {
		play("hold minecraft:diamond 2 look 0 60 G");
		play("look 90 60 G");
		// The entities are display, hitbox, display, hitbox, so use 1 hits the first hitbox.
		List<Entity> second = List.copyOf(entities.subList(2, 4));
		play("use 1");
		assertEquals(second, entities);
		assertEquals("[1 minecraft:diamond]", server.m_150109_().items.toString());
	}

	@Test
	void queuedWorkRunsAfterItsTicksAndOnceWhenItThrows() {
		// The throwing job must run once and not be retried, and the later job must still run.
		List<String> ran = new ArrayList<>();
		FreePlaceMod.queueServerWork(1, () -> {
			ran.add("failing");
			throw new IllegalStateException("test");
		});
		FreePlaceMod.queueServerWork(2, () -> ran.add("late"));
		play("");
		play("");
		play("");
		assertEquals(List.of("failing", "late"), ran);
	}

	@Test
	void stepsStopAtTheirLimits() {
		var v = vars(server);
		// From 178, a step of 5 stops at 180; 1.48 + 0.05 stops at 1.5, and 1.28 + 0.05 stops at
		// 1.3.
		v.rotPitch = v.rotRoll = 178; v.offsetY = 1.48f; v.scale = 1.28f;
		play("J H B K");
		assertArrayEquals(new float[] { 0, 180, 180, 0, 1.5f, 0, 1.3f }, values(server));
		v.rotPitch = v.rotRoll = -178; v.offsetY = -1.48f; v.scale = .12f;
		play("J H B K shift");
		assertArrayEquals(new float[] { 0, -180, -180, 0, -1.5f, 0, .1f }, values(server));
	}

	@Test
	void nothingHappensWithAScreenOpenAnEmptyHandOrNoCommandPermission() {
		play("screen J");
		play("G");
		assertEquals(0, vars(server).rotPitch);
		server.permission = 0;
		play("hold minecraft:diamond 2 G");
		server.permission = 4;
		assertEquals("2 minecraft:diamond", server.m_21205_().toString());
		assertEquals(List.of(), entities);
	}

	@Test
	void pickUpDropsWhenTheInventoryIsFullAndLeavesForeignInteractions() {
		for (int i = 0; i < 36; i++) server.m_150109_().m_36054_(new ItemStack("minecraft:dirt", 1));
		play("hold minecraft:diamond 1 look 0 60 G");
		assertTrue(play("use 1").contains("[drop] 1 minecraft:diamond"));
		// A hitbox without the mod's data must survive use 0.
		play("/summon minecraft:interaction 0 0 2 {width:1f,height:1f}");
		play("use 0");
		assertEquals(1, entities.size());
	}
}
