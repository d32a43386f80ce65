package com.lanmetix.protectionstones.mixin;

import com.lanmetix.protectionstones.CBManager;
import com.lanmetix.protectionstones.CBRegion;
import com.lanmetix.protectionstones.flags.Flags;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2344.class)
public abstract class FarmlandMixin {
    // Stops farmland trampling in areas where block breaking is disabled, except for the owner and members.
    // Only the trampling step is cancelled, so the fall itself, with its damage, goes on as normal.
    @Inject(method = "turnToDirt", at = @At("HEAD"), cancellable = true)
    private static void onTurnToDirt(class_1297 entity, class_2680 state, class_1937 world, class_2338 pos, CallbackInfo ci) {
        // With no entity, the farmland dries out or is covered rather than trampled.
        if (entity == null || world.field_9236) return;
        String worldKey = world.method_27983().method_29177().toString();
        // Only the first area found here is checked, so overlapping areas after it are ignored;
        // with no area, trampling goes ahead as normal.
        CBRegion area = CBManager.INSTANCE.getAreasAt(pos, worldKey).stream().findFirst().orElse(null);
        if (area == null) return;
        // When BLOCK_BREAK is true, anyone can trample.
        if (area.getFlag(Flags.INSTANCE.getBLOCK_BREAK())) return;
        if (entity instanceof class_1657 player) {
            // The owner and members can still trample when breaking is off.
            if (area.getOwner().equals(player.method_5667()) || area.getMembers().contains(player.method_5667())) return;
            ci.cancel();
        } else {
            // Entities that aren't players can never trample here, since they have no owner or
            // member identity.
            ci.cancel();
        }
    }
}
