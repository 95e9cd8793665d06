// Stand-in for Forge's PlayerSleepInBedEvent: posted when a player tries a bed; a handler's problem refuses the sleep.
package net.minecraftforge.event.entity.player;

import javax.annotation.Nullable;
import net.minecraft.world.entity.player.Player;

public class PlayerSleepInBedEvent extends PlayerEvent {
    private Player.BedSleepingProblem result;

    public PlayerSleepInBedEvent(Player player) {
        super(player);
    }

    /** The problem that refuses the sleep, or null to let the game decide. */
    @Nullable
    public Player.BedSleepingProblem getResultStatus() {
        return result;
    }

    public void setResult(Player.BedSleepingProblem result) {
        this.result = result;
    }
}
