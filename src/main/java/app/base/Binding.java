package app.base;

/**
 * Marks the app's hand-written view bindings (app/binding): each holds the root view of one inflated
 * layout and the child views that its screen reads.
 */
public interface Binding {
}
