// Stand-in for the other mod's Wildfire effect; unpatched, a mob attacker crashes its tick.
package net.sweenus.simplyswords.effect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.sweenus.simplyswords.util.HelperMethods;

public class WildfireEffect {
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (HelperMethods.checkFriendlyFire(entity, (Player) entity.m_142581_())) {
            entity.fireTicks += 20;
        }
    }
}
