// Stand-in for NeoForge 21.1: plain state, only the members the mod and the stand-in host call.
package net.neoforged.fml.event;

/** Marks events that are posted on a mod's own bus. */
public interface IModBusEvent {
}
