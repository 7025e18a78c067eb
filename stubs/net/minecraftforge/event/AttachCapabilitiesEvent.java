// Forge stand-in.
package net.minecraftforge.event;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
public record AttachCapabilitiesEvent<T>(T getObject, List<ICapabilityProvider> providers) {
	/**
	 * The key is ignored; Forge throws on duplicate keys.
	 */
	public void addCapability(ResourceLocation key, ICapabilityProvider provider) { providers.add(provider); }
}
