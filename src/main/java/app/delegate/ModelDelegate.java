package app.delegate;

/**
 * What a model hands its work to.
 */
public interface ModelDelegate {
}
