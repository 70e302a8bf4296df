package app.core;

/** Told when the emoji metadata has loaded, or why loading failed. */
public interface InitCallback extends LoadCallback {
}
