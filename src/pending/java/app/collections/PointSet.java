/*
 * Marker interface that adds no members beyond those of PointCollection.
 */
package app.collections;

public interface PointSet extends PointCollection {
}
