// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

/**
 * Concrete and built without arguments here; Minecraft's LivingEntity is abstract.
 */
public class LivingEntity {
    public LivingEntity lastAttacker;
    public int fireTicks;

    public LivingEntity m_142581_() {
        return lastAttacker;
    }
}
