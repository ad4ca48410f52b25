package app.collections;

import geometry.Point;

import java.util.ArrayList;

/**
 * An [ArrayList] of points; lookups and removals with anything other than a [Point] find nothing.
 */
public final class PointList extends ArrayList implements PointSequence {
    /**
     * Creates a [PointList] with the specified [initialCapacity].
     */
    public PointList(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * Returns true if the [element] is a point present in this list, false otherwise.
     */
    @Override public final boolean contains(Object element) {
        // A non-Point, null included, is reported absent without consulting the list, even if a
        // null was added.
        if (!(element instanceof Point)) return false;
        return super.contains(element);
    }

    /**
     * Returns the index of the first occurrence of the specified [element] in this list, or -1 if it is not contained in the list.
     */
    @Override public final int indexOf(Object element) {
        // Same rule as contains: any non-Point argument, null among them, gives -1.
        if (!(element instanceof Point)) return -1;
        return super.indexOf(element);
    }

    /**
     * Returns the index of the last occurrence of the specified [element] in this list, or -1 if it is not contained in the list.
     */
    @Override public final int lastIndexOf(Object element) {
        // Non-Point arguments give -1 here too, whatever the list holds.
        if (!(element instanceof Point)) return -1;
        return super.lastIndexOf(element);
    }

    /**
     * Removes the specified [element] from the list and shifts elements to the left as necessary.
     * @return true if the element has been successfully removed, or false if it was not in the list.
     */
    @Override public final boolean remove(Object element) {
        // Non-Point arguments remove nothing; removing by index is not affected.
        if (!(element instanceof Point)) return false;
        return super.remove(element);
    }

}
