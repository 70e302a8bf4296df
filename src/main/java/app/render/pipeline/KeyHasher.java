/*
 * Declares one callback that maps any object to an int key.
 */
package app.render.pipeline;

public interface KeyHasher {

    int hashKey(Object object);

}
