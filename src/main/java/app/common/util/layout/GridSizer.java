package app.common.util.layout;

/**
 * Sizes of grid cells.
 */
public class GridSizer {

    /**
     * The side of each of cells cells sharing length with gapCount gaps of gap.
     */
    public static int cellSize(int gap, int gapCount, int length, int cells) {
        // Integer division drops the remainder: (100 - 4 * 2) / 3 gives 30.
        return (length - gap * gapCount) / cells;
    }
}
