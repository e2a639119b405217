/*
 * Patches the Wildfire effect's tick method so that attackers which are not players never reach
 * code that treats the attacker as a Player. On entry a per-thread flag is cleared. The redirected
 * attacker lookup then records whether the attacker is a non-player and, if so, hands the effect
 * null. The redirected friendly-fire check reads that flag to decide, and the flag is cleared
 * again on return. Keeping the flag in a ThreadLocal stops ticks running on different threads from
 * seeing each other's state.
 */
package network.vonix.simplyswordswildfirefix.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.sweenus.simplyswords.util.HelperMethods;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "net.sweenus.simplyswords.effect.WildfireEffect", remap = false)
public abstract class WildfireEffectMixin {

    // Remembers, for the current effect tick, whether the attacker was a non-player entity
    @Unique
    private static final ThreadLocal<Boolean> simplyswordswildfirefix$nonPlayerAttacker = new ThreadLocal<>();

    @Inject(method = "m_6742_", at = @At("HEAD"), remap = false)
    private void simplyswordswildfirefix$resetAttackerState(LivingEntity entity, int amplifier, CallbackInfo callback) {
        // Clearing at entry matters because the RETURN hook is skipped if an earlier tick threw,
        // which would otherwise leave a stale value behind.
        simplyswordswildfirefix$nonPlayerAttacker.remove();
    }

    // Hides non-player attackers from the effect so it never casts them to Player
    @Redirect(method = "m_6742_", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;m_142581_()Lnet/minecraft/world/entity/LivingEntity;"), remap = false)
    private LivingEntity simplyswordswildfirefix$adaptAttacker(LivingEntity entity) {
        LivingEntity attacker = entity.m_142581_();
        boolean nonPlayer = attacker != null && !(attacker instanceof Player);
        simplyswordswildfirefix$nonPlayerAttacker.set(nonPlayer);
        // A mob attacker sets the flag to true and yields null, a player sets it to false and is
        // returned, and no attacker sets it to false and yields null.
        return nonPlayer ? null : attacker;
    }

    // Non-player attackers always pass the friendly-fire check; a missing attacker never does
    @Redirect(method = "m_6742_", at = @At(value = "INVOKE", target = "Lnet/sweenus/simplyswords/util/HelperMethods;checkFriendlyFire(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/entity/player/Player;)Z"), remap = false)
    private boolean simplyswordswildfirefix$checkFriendlyFire(LivingEntity target, Player attacker) {
        // An unset flag reads as null here, and equals turns it into false.
        boolean nonPlayerAttacker = Boolean.TRUE.equals(simplyswordswildfirefix$nonPlayerAttacker.get());
        if (nonPlayerAttacker) return true;
        // A null attacker returns false without ever calling HelperMethods.
        return attacker != null && HelperMethods.checkFriendlyFire(target, attacker);
    }

    @Inject(method = "m_6742_", at = @At("RETURN"), remap = false)
    private void simplyswordswildfirefix$clearAttackerState(LivingEntity entity, int amplifier, CallbackInfo callback) {
        // This runs only on a normal return, so the HEAD reset is still needed.
        simplyswordswildfirefix$nonPlayerAttacker.remove();
    }
}
