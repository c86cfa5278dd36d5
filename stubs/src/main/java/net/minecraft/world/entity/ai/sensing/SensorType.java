// Stand-in for Minecraft 1.20.1's SensorType: only the element type of the sensor_type registry; SmartBrainLib sensors here are plain objects.
package net.minecraft.world.entity.ai.sensing;

public class SensorType<U> {
}
