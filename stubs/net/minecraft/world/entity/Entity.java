package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Stand-in (stubs/) for the game's entity: a named box at a position, with the state the mod reads.
 * There is no movement between ticks, so the partial tick changes nothing.
 */
public class Entity {
    private final Component name;
    private Vec3 position = new Vec3(0, 0, 0);
    public boolean invisible;

    public Entity(String name) {
        this.name = Component.literal(name);
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Vec3 position() {
        return position;
    }

    public Vec3 getPosition(float partialTick) {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    /** Every entity here is 0.6 wide and 1.8 tall, standing on its position. */
    public AABB getBoundingBox() {
        return new AABB(getX() - 0.3, getY(), getZ() - 0.3, getX() + 0.3, getY() + 1.8, getZ() + 0.3);
    }

    public float distanceTo(Entity other) {
        return (float) position.distanceTo(other.position);
    }

    public boolean isAlive() {
        return true;
    }

    /** Only a player can spectate, and the example's player never does. */
    public boolean isSpectator() {
        return false;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public Component getName() {
        return name;
    }
}
