package app.widget;

/**
 * Told of each new value a widget takes.
 */
public interface OnValueChangedListener {
    void onValueChanged(int value);
}
