// Stand-in for Minecraft 1.20.1's Tiers: the vanilla tool tier the mod names (IRON).
package net.minecraft.world.item;

public enum Tiers implements Tier {
    IRON(250, 6.0F);

    private final int uses;
    private final float speed;

    Tiers(int uses, float speed) {
        this.uses = uses;
        this.speed = speed;
    }

    public int getUses() {
        return uses;
    }

    public float getSpeed() {
        return speed;
    }
}
