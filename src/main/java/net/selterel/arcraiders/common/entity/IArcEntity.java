/*
 * Marker interface with no members. HornetEntity's TargetOrRetaliate filter rejects its
 * implementers.
 */
package net.selterel.arcraiders.common.entity;

public interface IArcEntity {
}
