package app.model;

import java.io.Serializable;

/**
 * Serializable holder of a label.
 */
public class NamedValue implements Serializable {
    /**
     * Only field carried when this object is serialized; it may be null.
     */
    public String label;
}
