package com.evbefen.accessibilityalerts.fabric.mixin;

import com.evbefen.accessibilityalerts.alert.DamageAlerts;

import net.minecraft.client.Minecraft;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands each hit that the client is told of on its own player to {@link DamageAlerts}, on both
 * loaders.
 */
@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {
    @Inject(method = "handleDamageEvent", at = @At("HEAD"))
    private void accessibilityalerts$damage(DamageSource source, CallbackInfo ci) {
        // Other entities are hit too; only the local player's hits point the arc. A source with no
        // position passes null, which draws nothing.
        if ((Object) this == Minecraft.getInstance().player) {
            DamageAlerts.onDamage(source.getSourcePosition());
        }
    }
}
