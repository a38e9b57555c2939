/*
 * Abstract subclass of BaseHelper that adds only a public no-argument constructor.
 */
package app.accessibility;

import helpers.BaseHelper;

public abstract class AbstractListenerBaseP extends BaseHelper {
    public AbstractListenerBaseP() {
    }
}
