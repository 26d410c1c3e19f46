package app.model;

/** Rectangle given by its four edges. */
public class Region {
    /**
     * Edges are plain ints with no check that left is at most right or top at most bottom.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;
}
