package app.collage.callback;

/**
 * Marks the callback a collage cell reports to; the cell casts it to reach its activity.
 */
public interface CollageCallback {
}
