// Stand-in for the other mod's friendly-fire check.
package net.sweenus.simplyswords.util;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class HelperMethods {
    public static boolean checkFriendlyFire(LivingEntity target, Player attacker) {
        return target != attacker;
    }
}
